/*
 * Collects the home Wi-Fi name and password for a battery device and hands them to the connect
 * screen. onInitCircle fills the name field with the phone's current SSID, registers a
 * network-state receiver and shows a setup dialog once. onResume and the receiver keep a "connect
 * to Wi-Fi" prompt in step with the phone's Wi-Fi state. Tapping add device checks the connection,
 * writes the provisioning-start bytes to the stored Bluetooth device, and opens
 * WifiConnectDeviceActivity with the SSID in FINAL_KEY1 and the password in FINAL_KEY2.
 */
package com.evvinex.smartbattery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.retrofit.NetWorkUtils;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.evvinex.smartbattery.weight.view.DialogBleSetting;
import com.vise.baseble.utils.HexUtil;
import com.vise.utils.view.ActivityUtil;
import com.vise.utils.view.InputMethodUtil;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.api.EasylinkP2P;

/**
 * 配置设备wifi连接
 */
public class WifiBindDeviceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.tv_add_device)
    TextView tvAdd;
    @BindView(R.id.router_setting)
    TextView tvRouter;
    @BindView(R.id.iv_wifi_type_switch)
    ImageView ivNextWifi;

    @BindView(R.id.iv_eyes_default)
    ImageView ivWifiPass;
    @BindView(R.id.ed_wifi_name)
    EditText edWifiName;
    @BindView(R.id.ed_wifi_password)
    EditText edWifiPass;
    private String TAG = "---main---";
    private Context mContext;
    /**
     * checkWifiConnecte creates this dialog the first time it is needed and reuses it after that.
     * The receiver dismisses it once Wi-Fi reports CONNECTED.
     */
    CommonHintDialog hintDialog; //第一次校验是否连接了wifi

    /**
     * el supplies the SSID shown at start. elp2p supplies the SSID that is passed on and the one
     * the receiver writes into the name field.
     */
    EasyLink el;
    EasylinkP2P elp2p;
    //是否从设备详情界面进入的
    boolean isCommingDeviceDetailActivity = false;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // mContext must be set before elp2p is built from it on the next lines.
        mContext = this;
        el = new EasyLink(this);
        elp2p = new EasylinkP2P(mContext);
        listenwifichange();
        //默认显示当前wifi
        if (edWifiName != null) {
            edWifiName.setText(el.getSSID());
        }
        // A true value here makes onBackPressed use the normal back behaviour. If the extra is
        // absent, the flag stays false and back goes to Main2Activity.
        if (getIntent().hasExtra("FINAL_KEY1")) {
            isCommingDeviceDetailActivity = getIntent().getBooleanExtra("FINAL_KEY1", false);
        }
        //第一次进入本应用,提示配网信息
        if (PreferencesUtils.getBoolean(getApplication(), "FirstDistributionNetwork", true)) {
            DialogBleSetting dialog = new DialogBleSetting(this, "888") {
            };
            dialog.show();
            PreferencesUtils.putBoolean(getApplication(), "FirstDistributionNetwork", false);
        }



    }

    private void listenwifichange() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The receiver is registered once for each instance and unregistered in onDestroy, which
        // keeps the register and unregister calls paired.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_network2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are bound again on each resume. The Wi-Fi prompt is then checked whatever the
        // stored isFirstIn value is, since both branches make the same call.
        ButterKnife.bind(this);
        boolean isFirstLogin = PreferencesUtils.getBoolean(mContext, "isFirstIn", true);
        if (isFirstLogin) {
            checkWifiConnecte();
        } else {
            checkWifiConnecte();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @OnClick({R.id.iv_back, R.id.iv_wifi_type_switch, R.id.tv_add_device, R.id.iv_eyes_default, R.id.router_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_wifi_type_switch:
                //跳转到wifi设置页面
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.iv_eyes_default:
                // The selected state records whether the password is visible: selected means plain
                // text and not selected means masked. Each toggle flips the icon, the
                // transformation and the flag together.
                if (ivWifiPass.isSelected()) {
                    ivWifiPass.setSelected(false);
                    ivWifiPass.setImageResource(R.mipmap.eye_off);
                    // The cursor moves to the trimmed text length. That length is never more than
                    // the text length, so setSelection stays in range.
                    edWifiPass.setSelection(edWifiPass.getText().toString().trim().length());
                    edWifiPass.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    ivWifiPass.setImageResource(R.mipmap.eyes_on);
                    edWifiPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivWifiPass.setSelected(true);
                    edWifiPass.setSelection(edWifiPass.getText().toString().trim().length());
                }
                break;
            case R.id.tv_add_device:
                // Without Wi-Fi, the prompt is shown and nothing is written or opened.
                if (!NetWorkUtils.isWifiConnected(this)) {
                    checkWifiConnecte();
                    break;
                }
                String wifiSSID = new EasyLink(MyApplication.getInstance()).getSSID();
                // An SSID such as "CH123456" (CH prefix, exactly 8 characters) counts as the
                // device's own network and sends the user back to Wi-Fi settings. "CHome" (5
                // characters) or "Home1234" pass on to provisioning.
                if (wifiSSID.startsWith("CH") && wifiSSID.length() == 8) {
                    //当前wifi是设备自带WIFI,需要重新连接
                    new CommonHintDialog(this, "WiFi connection error", getString(R.string.wifi_connect_correct_hint), "retry wifi", () -> {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }).show();
                } else {
                    //写入特征数据
                    if (MyApplication.getDevices() != null)
                        BluetoothDeviceManager.getInstance().write(MyApplication.getDevices(), HexUtil.decodeHex("DDA50900FFFA77".toCharArray()));//启动配网

                    Intent intent = new Intent();
                    // The SSID sent is the phone's current network from elp2p, not the text in
                    // edWifiName. The password is trimmed before it is sent.
                    intent.putExtra("FINAL_KEY1", elp2p.getSSID());
                    intent.putExtra("FINAL_KEY2", edWifiPass.getText().toString().trim());
                    toActivity(WifiConnectDeviceActivity.class, intent);
                }
                break;
            case R.id.router_setting:
                toActivity(RouterSettingActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from the device detail screen, back behaves normally. Otherwise it opens
        // Main2Activity with FINAL_KEY1 set to true and closes this screen.
        if (isCommingDeviceDetailActivity) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra("FINAL_KEY1", true);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down, the soft keyboard is hidden when ActivityUtil.isShouldHideInput
        // approves it for the focused view. Other events go to the window first and fall back to
        // onTouchEvent if the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ActivityUtil.isShouldHideInput(v, ev)) {
                InputMethodUtil.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The prompt is shown only while Wi-Fi is not connected. A touch outside does not dismiss it,
     * it shows a close button, and its OK button opens the system Wi-Fi settings.
     */
    private void checkWifiConnecte() {
        //每次进入这个页面都应该连接wifi
        if (!NetWorkUtils.isWifiConnected(this)) {
            if (hintDialog == null) {
                hintDialog = new CommonHintDialog(this, getString(R.string.wifi_connect), getString(R.string.wifi_not_connected_hint), getString(R.string.connect_wifi), new CommonHintDialog.ClickListener() {
                    @Override
                    public void onOKClickListener() {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });
            }
            hintDialog.show();
            hintDialog.setDismissOnTouchOutside(false);
            hintDialog.setCloseViewVisible(View.VISIBLE);
        }
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only the CONNECTED state updates the name field and closes the prompt.
                // Connecting, disconnecting and other states leave both unchanged.
                if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    edWifiName.setText(elp2p.getSSID());
                    //关闭弹窗
                    if (hintDialog != null) hintDialog.dismiss();
                }
            }
        }
    };
}
