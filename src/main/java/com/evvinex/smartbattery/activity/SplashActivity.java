/*
 * Shows the first-home layout for one second, then opens Main2Activity and finishes itself.
 */
package com.evvinex.smartbattery.activity;

import android.os.Handler;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_first_home;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                toActivity(Main2Activity.class);
                // Finishing here means that pressing back in Main2Activity does not return to the
                // splash screen.
                finish();
            }
        }, 1000);
    }
}
