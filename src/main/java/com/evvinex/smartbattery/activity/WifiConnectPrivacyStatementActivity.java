/*
 * Shows the Wi-Fi connection privacy statement with Cancel and Agree buttons on views bound by
 * annotation. onInitCircle sets the title text, a back arrow that finishes the screen, and 30-unit
 * rounded corners on both buttons. onViewClicked either records acceptance and moves on to
 * WifiBindDeviceActivity, or goes back.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.SelectorUtil;
import com.evvinex.smartbattery.weight.view.title.Title;

public class WifiConnectPrivacyStatementActivity extends BaseActivity {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.agreement_title)
    TextView agreementTitle;
    @BindView(R.id.agreement_content)
    TextView agreementContent;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.aree_and_continue_tv)
    TextView areeAndContinueTv;


    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.wifi_connect_privacy_statement);
        title.setLeftButton(R.mipmap.back_icon, (View view) -> finish());
        SelectorUtil.updateShapeCorners(cancle, 30.0F);
        SelectorUtil.updateShapeCorners(areeAndContinueTv, 30.0F);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_connect_privacy_statement;
    }

    @OnClick({R.id.aree_and_continue_tv, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aree_and_continue_tv:
                // Acceptance is stored under this key in preferences, and the next screen also
                // gets FINAL_KEY1 = true in its intent.
                PreferencesUtils.putBoolean(this, "IS_READ_WIFI_CONNECT_STATEMENT", true);
                Intent intent = new Intent();
                intent.putExtra("FINAL_KEY1", true);
                toActivity(WifiBindDeviceActivity.class, intent);
                // Finishing after starting the next screen takes this statement off the back
                // stack, so Back from there does not return here.
                finish();
                break;
            case R.id.cancle:
                // Cancel behaves the same as the system Back key.
                onBackPressed();
                break;
        }
    }
}
