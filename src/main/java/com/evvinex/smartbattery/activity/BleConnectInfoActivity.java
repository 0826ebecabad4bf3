/*
 * A menu screen for the connected battery that sends readings on to detail screens. onInitCircle
 * shows or hides the Wi-Fi row based on two stored flags, takes the current device from
 * MyApplication, and copies readings and status strings from its own intent extras into fields.
 * onViewClicked then packs a subset of those fields as extras for the chosen detail screen.
 * Nothing here queries the device, so every value shown downstream is whatever the launching
 * screen put into this intent.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.vise.baseble.model.BluetoothLeDevice;

public class BleConnectInfoActivity extends BaseActivity {
    @BindView(R.id.rl_smart_battery_health)
    RelativeLayout rlSmartHealth;

    @BindView(R.id.rl_smart_battery_info)
    RelativeLayout rlSmartInfo;

    @BindView(R.id.rl_smart_battery_pro)
    RelativeLayout rlSmartPro;

    @BindView(R.id.rl_smart_battery_cell)
    RelativeLayout rlSmartCell;

    /**
     * The only bound row whose state is set in code. The other rows are handled only through their
     * ids in onViewClicked.
     */
    @BindView(R.id.rl_smart_battery_wifi_more)
    RelativeLayout rlSmartWif;

    /**
     * Numeric readings default to 0 when the launching intent lacks the extra, so a missing value
     * looks the same as a real zero.
     */
    private double tempValue;
    private double voltageValue;
    private double currentValue;
    private double ncValue;
    /**
     * Passed on as FINAL_KEY1 to SmartWifiMoreInfoActivity.
     */
    private String bleSerialNumber;
    private String relay_adhesion;
    private String precharge_failed;
    /**
     * Read from the extra currentTempValueHex16 and passed unchanged to VoltageTemp2Activity as
     * FINAL_KEY1.
     */
    private String tempValueHex16;

    /**
     * Twelve strings passed through unchanged to BatteryprInfoActivity under the same keys. That
     * screen shows key _01 in its tvStatus_00 field, and so on.
     */
    private String proSwitchStatus_01;
    private String proSwitchStatus_02;
    private String proSwitchStatus_03;
    private String proSwitchStatus_04;
    private String proSwitchStatus_05;
    private String proSwitchStatus_06;
    private String proSwitchStatus_07;
    private String proSwitchStatus_08;
    private String proSwitchStatus_09;
    private String proSwitchStatus_10;
    private String proSwitchStatus_11;
    private String proSwitchStatus_12;
    private String chSwitchStatus;
    private String disSwitchStatus;

    /**
     * Null when MyApplication holds no device. deviceName then stays null, and the health screen
     * receives a null FINAL_KEY1 extra.
     */
    private BluetoothLeDevice mDevice;
    private String deviceName;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The Wi-Fi row appears only when both stored flags are true. Otherwise GONE removes it
        // from the layout so it takes no space.
        if (PreferencesUtils.getBoolean(this, "IS_NEW_DEVICES")&&PreferencesUtils.getBoolean(this, "IS_SUPPORT_WIFI")) {
            rlSmartWif.setVisibility(View.VISIBLE);
        } else {
            rlSmartWif.setVisibility(View.GONE);
        }


        mDevice = MyApplication.getDevices();
        if (mDevice != null) {
            deviceName = mDevice.getName();
        }
        // String extras come back as null when absent, and those nulls are passed on as they are
        // in onViewClicked.
        proSwitchStatus_01 = getIntent().getStringExtra("proSwitchStatus_01");
        proSwitchStatus_02 = getIntent().getStringExtra("proSwitchStatus_02");
        proSwitchStatus_03 = getIntent().getStringExtra("proSwitchStatus_03");
        proSwitchStatus_04 = getIntent().getStringExtra("proSwitchStatus_04");
        proSwitchStatus_05 = getIntent().getStringExtra("proSwitchStatus_05");
        proSwitchStatus_06 = getIntent().getStringExtra("proSwitchStatus_06");
        proSwitchStatus_07 = getIntent().getStringExtra("proSwitchStatus_07");
        proSwitchStatus_08 = getIntent().getStringExtra("proSwitchStatus_08");
        proSwitchStatus_09 = getIntent().getStringExtra("proSwitchStatus_09");
        proSwitchStatus_10 = getIntent().getStringExtra("proSwitchStatus_10");
        proSwitchStatus_11 = getIntent().getStringExtra("proSwitchStatus_11");
        proSwitchStatus_12 = getIntent().getStringExtra("proSwitchStatus_12");
        chSwitchStatus = getIntent().getStringExtra("chSwitchStatus");
        disSwitchStatus = getIntent().getStringExtra("disSwitchStatus");
        // getDoubleExtra returns the default 0 when the key is missing or holds a value of another
        // type.
        voltageValue = getIntent().getDoubleExtra("voltageValue", 0);
        ncValue = getIntent().getDoubleExtra("ncValue", 0);
        bleSerialNumber = getIntent().getStringExtra("bleSerialNumber");
        relay_adhesion = getIntent().getStringExtra("relay_adhesion");
        precharge_failed = getIntent().getStringExtra("precharge_failed");
        tempValue = getIntent().getDoubleExtra("tempValue", 0);
        tempValueHex16 = getIntent().getStringExtra("currentTempValueHex16");

    }

    @Override
    public int layoutId() {
        return R.layout.activity_blue_data_list;
    }

    @OnClick({R.id.iv_back, R.id.rl_smart_battery_health, R.id.rl_smart_battery_info, R.id.rl_smart_battery_pro, R.id.rl_smart_battery_cell, R.id.rl_smart_battery_wifi_more})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_smart_battery_health:
                // The health screen receives the device object itself rather than any readings.
                intent = new Intent();
                intent.putExtra("FINAL_KEY1", mDevice);
                intent.setClass(BleConnectInfoActivity.this, BatteryHealthActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_smart_battery_info:
                // The battery info screen gets only these five values. Serial number, relay and
                // protection strings are not sent to it.
                intent = new Intent();
                intent.putExtra("voltageValue", voltageValue);
                intent.putExtra("ncValue", ncValue);
                intent.putExtra("tempValue", tempValue);
                intent.putExtra("chSwitchStatus", chSwitchStatus);
                intent.putExtra("disSwitchStatus", disSwitchStatus);
                toActivity(BatteryInfoActivity.class, intent);
                break;
            case R.id.rl_smart_battery_pro:
                // Uses the same keys read in onInitCircle, plus relay_adhesion and
                // precharge_failed, so BatteryprInfoActivity can read each one by name.
                intent = new Intent();
                intent.putExtra("proSwitchStatus_01", proSwitchStatus_01);
                intent.putExtra("proSwitchStatus_02", proSwitchStatus_02);
                intent.putExtra("proSwitchStatus_03", proSwitchStatus_03);
                intent.putExtra("proSwitchStatus_04", proSwitchStatus_04);
                intent.putExtra("proSwitchStatus_05", proSwitchStatus_05);
                intent.putExtra("proSwitchStatus_06", proSwitchStatus_06);
                intent.putExtra("proSwitchStatus_07", proSwitchStatus_07);
                intent.putExtra("proSwitchStatus_08", proSwitchStatus_08);
                intent.putExtra("proSwitchStatus_09", proSwitchStatus_09);
                intent.putExtra("proSwitchStatus_10", proSwitchStatus_10);
                intent.putExtra("proSwitchStatus_11", proSwitchStatus_11);
                intent.putExtra("proSwitchStatus_12", proSwitchStatus_12);
                intent.putExtra("relay_adhesion", relay_adhesion);
                intent.putExtra("precharge_failed", precharge_failed);
                toActivity(BatteryprInfoActivity.class, intent);
                break;
            case R.id.rl_smart_battery_cell:
                // Unlike most branches, this one names its target in the Intent constructor and
                // starts it directly.
                intent = new Intent(BleConnectInfoActivity.this, VoltageTemp2Activity.class);
                intent.putExtra("FINAL_KEY1", tempValueHex16);
                startActivity(intent);
                break;
            case R.id.rl_smart_battery_wifi_more:
                // The Wi-Fi details open only when IS_OFFLIN is stored as true. Otherwise the hint
                // dialog is shown instead.
                if (PreferencesUtils.getBoolean(getApplication(), "IS_OFFLIN")) {
                    intent = new Intent();
                    intent.putExtra("FINAL_KEY1", bleSerialNumber);
                    intent.putExtra("BLUETOOTH_DEVICE_NAME", deviceName);
                    intent.setClass(BleConnectInfoActivity.this, SmartWifiMoreInfoActivity.class);
                    startActivity(intent);
                } else {
                    showWifiConnectHintDialog();

                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on each call. The callback passed to it opens WifiBindDeviceActivity.
     */
    private void showWifiConnectHintDialog() {
        new CommonHintDialog(this, getString(R.string.attention),
                getString(R.string.wifi_connect_distribution_network_hint), getString(R.string.menu_connect), () -> {
            toActivity(WifiBindDeviceActivity.class);
        }).show();
    }

}
