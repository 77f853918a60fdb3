/*
 * Abstract base for activities that host fragments; it adds nothing to IxmevanFragmentActivity.
 */
package com.zaltanor.activity.base;

import org.ixmevan.base.IxmevanFragmentActivity;

public abstract class BaseFragmentActivity extends IxmevanFragmentActivity {
}
