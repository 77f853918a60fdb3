/*
 * Abstract base that the app's activities can extend; it adds nothing to IxmevanActivity.
 */
package com.zaltanor.activity.base;

import org.ixmevan.base.IxmevanActivity;

public abstract class BaseActivity extends IxmevanActivity {
}
