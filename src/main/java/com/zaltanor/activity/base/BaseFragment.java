package com.zaltanor.activity.base;

import android.content.res.Resources;

import org.ixmevan.base.IxmevanFragment;

public abstract class BaseFragment extends IxmevanFragment {
    /**
     * Shorthand for subclasses to reach resources through the mContext they inherit from
     * IxmevanFragment.
     */
    public Resources resources() {
        return mContext.getResources();
    }
}
