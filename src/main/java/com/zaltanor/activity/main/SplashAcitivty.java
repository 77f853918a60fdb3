package com.zaltanor.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltanor.R;
import com.zaltanor.activity.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SplashAcitivty extends BaseActivity {
    @ViewInject(R.id.app_copyright)
    TextView app_copyright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ViewUtils.inject(this);
        // The name is appended to whatever text the layout already contains.
        app_copyright.setText(app_copyright.getText() + " " + getString(R.string.app_name));
        app_copyright.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        }, 3000);
    }


}
