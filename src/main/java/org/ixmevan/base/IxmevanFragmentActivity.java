package org.ixmevan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * FragmentActivity base class that keeps itself as mContext.
 */
public class IxmevanFragmentActivity extends FragmentActivity {

	protected Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set once super.onCreate returns, so subclasses can use mContext after calling super.
		mContext = this;
	}

}
