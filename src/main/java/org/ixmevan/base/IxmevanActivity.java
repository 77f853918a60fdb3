package org.ixmevan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Activity base class that keeps itself as mContext.
 */
public class IxmevanActivity extends Activity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once super.onCreate returns, so subclasses can use mContext after calling super.
        mContext = this;
    }

}
