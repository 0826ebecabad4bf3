/*
 * Guides the user to join a Wi-Fi network in the system settings before continuing. One button
 * opens the settings, another moves on to WifiConnectDeviceActivity, and back closes the screen.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

public class HotNetworkActivity extends BaseActivity {
    @BindView(R.id.tv_add_device)
    TextView tvAdd;
    @Override
    public int layoutId() {
        return R.layout.activity_hot_network;
    }


    @OnClick({R.id.iv_back, R.id.tv_add_device, R.id.tv_sure_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_device:
                // Opened for a result so that onActivityResult runs when the user returns from the
                // settings.
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                break;
            case R.id.tv_sure_ok:
                toActivity(WifiConnectDeviceActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every return, whatever the request or result code, and relabels the button with
        // the connect-again text.
        tvAdd.setText(R.string.hot_again_connect);
    }
}
