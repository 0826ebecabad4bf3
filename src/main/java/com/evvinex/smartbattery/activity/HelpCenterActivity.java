/*
 * Shows a help screen whose layout is handed to the base activity through layoutId, and closes the
 * screen when the back icon is tapped; the click wiring that reaches onViewClicked lives in
 * HelpCenterActivity_ViewBinding.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public int layoutId() {
        return R.layout.activity_scan_device_help_center;

    }

    @OnClick( R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
