/*
 * Shows a static layout whose only wired control, the iv_back image, closes the activity.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

public class RouterSettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;


    @Override
    public int layoutId() {
        return R.layout.activity_router_setting;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Checking the id keeps the handler correct if more ids are added to @OnClick.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
