/*
 * Settings screen for the connected battery. It shows or hides rows from stored device flags and
 * global switches, then routes row clicks to other screens, dialogs or device actions. The device
 * comes from MyApplication.getDevices(): it is cached in mDevice at init and read again where a
 * click needs the current one. The charge-control row asks for a password and opens
 * ChargeControlActivity only after the server accepts it. The exit-WiFi row writes a fixed command
 * over Bluetooth, and replies arrive through the event bus in showDeviceNotifyData, which is
 * registered only between onResume and onPause.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.BaseResponse;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.common.SwitchStatusHelper;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.ChargeControlHintDialog;
import com.evvinex.smartbattery.weight.view.CommonDialog;
import com.evvinex.smartbattery.weight.view.DeviceConnectHelp;
import com.evvinex.smartbattery.weight.view.dialog.ChangeBluetoothIdDialog;
import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_date_time)
    RelativeLayout rlDateTime;
    @BindView(R.id.rl_smart_battery_his)
    RelativeLayout rlSmartBatteryHis;
    @BindView(R.id.rl_exit_wifi)
    RelativeLayout rlExitWifi;//退出wifi连接
    CommonDialog dialog;
    CommonDialog wifiDisconnectDialog;
    @BindView(R.id.charge_control_layout)
    RelativeLayout chargeControlLayout;//充电开关
    @BindView(R.id.change_bluetooth_id_iv_layout)
    RelativeLayout changeBluetoothIdLayout;
    /**
     * Device snapshot taken in onInitCircle and refreshed only by the charge-control click; while
     * it is null, the charge-control and history rows show the connect dialog instead.
     */
    BluetoothLeDevice mDevice;
    ChargeControlHintDialog controlHintDialog;

    /**
     * Device name with "DT" and spaces removed, sent as uid to the server; it keeps its last
     * value, initially empty, when the device has no usable name.
     */
    String bleSerialNumber="";

    ChangeBluetoothIdDialog changeBluetoothIdDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mDevice = MyApplication.getDevices();
        if (!PreferencesUtils.getBoolean(this, "IS_NEW_DEVICES") || !PreferencesUtils.getBoolean(this, "IS_DEVICE_48V")) {//不是48V的新设备时不显示这三项
            rlDateTime.setVisibility(View.GONE);
            rlSmartBatteryHis.setVisibility(View.GONE);
            rlExitWifi.setVisibility(View.GONE);
        }
        // Static switches decide whether the charge-control and change-ID rows appear at all,
        // independent of the device flags checked above.
        if (SwitchStatusHelper.CHARGE_CONTROL){
            chargeControlLayout.setVisibility(View.VISIBLE);
        }else {
            chargeControlLayout.setVisibility(View.GONE);
        }

        if (SwitchStatusHelper.CHANGE_BLUETOOTH_ID){
            changeBluetoothIdLayout.setVisibility(View.VISIBLE);
        }else {
            changeBluetoothIdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so bus notifications reach showDeviceNotifyData
        // only while this screen is in front.
        BusManager.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusManager.getBus().unregister(this);
    }

    @OnClick(R.id.rl_date_time)
    public void onRlDateTimeClicked() {
        toActivity(SynchDeviceTimeActivity.class);
    }

    @OnClick(R.id.rl_exit_wifi)
    public void onRlExitWifiClicked() {
        wifiDisConnection();
    }

    @OnClick(R.id.change_bluetooth_id_iv_layout)
    public void onChangeBluetoothIdClicked() {
        // Reads the current device rather than mDevice, so a device connected after this screen
        // opened is accepted here.
        BluetoothLeDevice device=MyApplication.getDevices();
        if (device==null){
            DeviceConnectHelp.showConnectDialog(this);
        }else {
            changeBluetoothIdDialog=new ChangeBluetoothIdDialog(this);
            changeBluetoothIdDialog.show();
        }
    }


    @OnClick({R.id.charge_control_layout,R.id.rl_setting_switch, R.id.rl_exit,R.id.iv_back,R.id.rl_smart_battery_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.charge_control_layout:
                // Checks the cached mDevice before refreshing it, so a device connected after
                // onInitCircle still gets the connect dialog here until the screen is rebuilt.
                if (mDevice==null){
                    DeviceConnectHelp.showConnectDialog(this);
                    return;
                }
                 mDevice = MyApplication.getDevices();
                if (mDevice!=null && mDevice.getName()!=null&&!mDevice.getName().isEmpty()){
                    // Example: a device named "DT 1234" gives the serial "1234".
                    bleSerialNumber = mDevice.getName().replace("DT", "").replace(" ", "");
                }
                // The dialog is built once and reused, and reuse clears the previous password; the
                // lambda reads the bleSerialNumber field when the password is submitted, so the
                // name refreshed just above is the one sent.
                if (controlHintDialog == null) {
                    controlHintDialog = new ChargeControlHintDialog(this,"" ,
                            inputPassword -> queryDeviceForceCharge(bleSerialNumber,inputPassword));
                } else {
                    controlHintDialog.setEditText("");
                }
                controlHintDialog.show();
                break;
            case R.id.rl_setting_switch:
                toActivity(SettingSwitchActivity.class);
                break;
            case R.id.rl_exit:
                exitApp();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_smart_battery_his:
                if (mDevice==null){
                    DeviceConnectHelp.showConnectDialog(this);
                    return;
                }
                toActivity(HistoryRecord2Activity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a JSON body of uid, timestamp, password, auth and time zone, Base64-encodes it and
     * sends it asynchronously; the progress indicator is hidden on every outcome.
     */
    private void queryDeviceForceCharge(String uid,String inputPassword) {
        showProgress();
        // The auth value is md5 of the SHA-256 of "uid|AUTH_SALT_PLACEHOLDER|timestamp". The
        // same timestamp is sent as "nwt" below.
        String timeStamp = TimeUtils.getTimeStamp();
        String sourceStr = uid + "|AUTH_SALT_PLACEHOLDER|" + timeStamp;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("nwt", timeStamp);
        map.put("pwd", inputPassword);
        map.put("auth", DigestUtils.md5(SHA256Util.getSHA256String(sourceStr)));
        map.put("tzone", Constants.TIEM_TZONE);
        String postbody = new Gson().toJson(map);

        RetrofitJavaService.userApi.queryDeviceForceCharge(new String(Base64Utils.encode(postbody.getBytes())))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgress();
                        // Only an HTTP 200 with a body is examined, and other HTTP codes show
                        // nothing. Inside that, a body code of 200 opens ChargeControlActivity and
                        // closes the password dialog; any other code shows the server message.
                        if (null != response.body() && response.code() == 200) {
                            if (null != response.body() && response.body().getCode() == 200) {
                                toActivity(ChargeControlActivity.class);
                                controlHintDialog.dismiss();
                            } else {
                                ToastUtil.show(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideProgress();
                        // A network failure is only logged, and the password dialog stays open for
                        // another try.
                        ViseLog.e(t.getMessage());
                    }
                });
    }


    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        // Only notifications from the same address as mDevice are considered; anything else is
        // ignored, including when no device was cached.
        if (event != null && event.getData() != null && event.getBluetoothLeDevice() != null && mDevice != null
                && event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            StringBuilder sb = new StringBuilder();
            sb.append(HexUtil.encodeHexStr(event.getData()));

            // A frame whose hex starts with dda50b and ends with fa77 is treated as the reply to
            // the command written by the exit-WiFi dialog; every frame from this device is logged
            // either way.
            if (!sb.toString().isEmpty() && sb.toString().startsWith("dda50b") && sb.toString().endsWith("fa77")) {
               ToastUtil.show(R.string.wifi_disconnection_success);
            }
            ViseLog.i("NotifyDataEvent:" + sb.toString());
        }
    }


    private void wifiDisConnection() {
        // The dialog is built once. Its right (yes) button writes the fixed command only if a
        // device is connected at that moment; the left (no) button has no action of its own here.
        if (wifiDisconnectDialog == null) {
            wifiDisconnectDialog = new CommonDialog(this, getString(R.string.exit_wifi_connection)
                    , getString(R.string.exit_wifi_connection_content)
                    ,getString(R.string.no),getString(R.string.yes),new CommonDialog.ClickListner() {
                @Override
                public void onLeftBtnClickListener() {

                }

                @Override
                public void onRightBtnClickListener() {
                    if (MyApplication.getDevices()!=null)
                    BluetoothDeviceManager.getInstance().write(MyApplication.getDevices(),HexUtil.decodeHex("DDA50B00FFFA77".toCharArray()));
                }
            });
        }
        wifiDisconnectDialog.show();
    }

    private void exitApp() {
        // Built once and reused. The left button, labelled with sure_ok_app, is the exiting one:
        // it clears the ViseBle state, finishes this screen and calls exitActivity.
        if (dialog == null) {
            dialog = new CommonDialog(this, getString(R.string.exit_program),
                    getString(R.string.sure_exit_app),
                    getString(R.string.sure_ok_app), getString(R.string.cancel_ok_app), new CommonDialog.ClickListner() {
                @Override
                public void onLeftBtnClickListener() {
                    ViseBle.getInstance().clear();
                    finish();
                    MyApplication.getInstance().exitActivity();
                }

                @Override
                public void onRightBtnClickListener() {

                }
            });
        }
        dialog.show();
        // Title visibility and right text color are applied after show() on every call, not only
        // when the dialog is first built.
        dialog.setTitleVisible(View.GONE);
        dialog.setRightTvColor(R.color.black);
    }

}
