package org.ixmevan.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment base class that keeps its activity as mContext and its inflated view in view.
 */
public abstract class IxmevanFragment extends Fragment {

    protected Context mContext;
    protected View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set on attach, so mContext is there before onCreateView and onViewCreated.
        mContext = activity;
    }

    protected void init() {
    }

    protected void widgetInit() {
    }
}
