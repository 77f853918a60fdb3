/*
 * Inflates the charging layout into the inherited view field. onViewCreated then builds an
 * AcceleratorManager over mContext and that view and registers it, and onDestroy unregisters it.
 */
package com.zaltanor.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltanor.R;
import com.zaltanor.activity.base.BaseFragment;

/**
 * The charging page: AcceleratorManager binds its views and listens to battery broadcasts while
 * the fragment lives.
 */
public class AcceleratorFragment extends BaseFragment {
    AcceleratorManager mAcceleratorManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and kept in view, which init later hands to the manager.
        view = inflater.inflate(R.layout.accelerator_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // Needs view to be set already, which is why init runs from onViewCreated; mContext was
        // set earlier, on attach.
        mAcceleratorManager = new AcceleratorManager(mContext, view);
        mAcceleratorManager.registerCharging();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAcceleratorManager.unregisterCharging();
    }
}
