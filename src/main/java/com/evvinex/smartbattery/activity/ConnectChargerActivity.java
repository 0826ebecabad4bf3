/*
 * Sends the SSID passed in FINAL_KEY1 to a charger through the WifiAccountHelper singleton. It
 * opens Main2Activity and finishes on success, and on failure it shows a toast plus a retry
 * dialog. The helper is initialised in onInitCircle and released in onDestroy, so its lifetime
 * follows this screen.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.utils.WifiAccountHelper;
import com.evvinex.smartbattery.weight.view.CommonDialog;

public class ConnectChargerActivity extends BaseActivity {


    /**
     * Built on the first failure only; its message is fixed at the connect-failure text.
     */
    CommonDialog failHintDialog;
    //连接信标的wifi名称
    String wifiSsid;

    @Override
    public int layoutId() {
        return R.layout.activity_connect_charger;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        WifiAccountHelper.getInstance().onInitCircle();
        // Read without a default, so a caller that leaves out FINAL_KEY1 passes null on to the
        // helper.
        wifiSsid = getIntent().getStringExtra("FINAL_KEY1");
        WifiAccountHelper.getInstance().sendWifiAccoutInfo(
                wifiSsid, new WifiAccountHelper.WifiAccountHelperListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ConnectChargerActivity.this, Main2Activity.class);
                intent.putExtra("FINAL_KEY1", true);
                startActivity(intent);
                ToastUtil.show(R.string.send_wifi_account_success);
                finish();
            }

            @Override
            public void onFaile() {
                ToastUtil.show("Connect Failure!");
                // Both the toast and the dialog appear on every failure; once the dialog exists,
                // later failures only show it again.
                if (failHintDialog == null) {
                    failHintDialog = new CommonDialog(ConnectChargerActivity.this, "Note", getString(R.string.connect_charger_connect_fail), "Cancel", getString(R.string.try_again), new CommonDialog.ClickListner() {
                        @Override
                        public void onLeftBtnClickListener() {
                            finish();
                        }

                        @Override
                        public void onRightBtnClickListener() {
                            // Retries through the same helper, so the listener given to
                            // sendWifiAccoutInfo receives the result again.
                            WifiAccountHelper.getInstance().retry();
                        }
                    });
                }
                failHintDialog.show();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.help_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.help_tv:
                // BrowserActivity gets a help title in FINAL_KEY1 and the page address in
                // FINAL_KEY2.
                Intent intent = new Intent();
                intent.putExtra("FINAL_KEY1", getString(R.string.connect_charger_help));
                intent.putExtra("FINAL_KEY2", "https://charger-docs.example/app/charger-help.html");
                toActivity(BrowserActivity.class, intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper along with this screen; the same singleton is initialised again the
        // next time onInitCircle runs.
        WifiAccountHelper.getInstance().onDestory();
    }

}
