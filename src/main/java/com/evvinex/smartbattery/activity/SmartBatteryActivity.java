/*
 * Shows a battery version string that the caller passes under the intent extra "FINAL_KEY1", and
 * closes when the back icon is tapped.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

public class SmartBatteryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_li_smart_version_code)
    TextView tvLiSmartCode;
    @BindView(R.id.tv_smart_version_code)
    TextView tvOneSmartCode;
    @BindView(R.id.tv_smart_battery_version_code)
    TextView tvSmartCode;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_software)
    TextView tvSoftware;
    String smartVersion;
    @Override
    public int layoutId() {
        return R.layout.activity_smart_battert_version_info;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // getStringExtra gives null when the caller did not put this extra, and that null is what
        // the label receives.
        smartVersion=getIntent().getStringExtra("FINAL_KEY1");
        tvSmartCode.setText(smartVersion);
    }

    /**
     * The handler is also bound to the software and company texts, but the switch acts only on the
     * back icon's id.
     */
    @OnClick({R.id.iv_back,R.id.tv_software,R.id.tv_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
