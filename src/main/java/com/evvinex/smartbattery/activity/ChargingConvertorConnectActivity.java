/*
 * Shows a progress screen while a Wi-Fi SSID is sent to a charging convertor through the shared
 * WifiAccountHelper singleton, either to connect (operatorFlag 0) or to remove the binding (any
 * other value). onInitCircle reads the intent extras, lets changeUIByConnectState pick the images,
 * texts and errorMsg, starts the spinning image, and then calls sendWifiAccoutInfo. On success it
 * opens Main2Activity with FINAL_KEY1 set to true, shows a toast that depends on operatorFlag, and
 * finishes. On failure it shows one reused dialog whose buttons either finish the screen or call
 * the helper's retry().
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.utils.WifiAccountHelper;
import com.evvinex.smartbattery.weight.view.CommonDialog;

public class ChargingConvertorConnectActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.tv_help_center)
    TextView tvHelpCenter;
    @BindView(R.id.add_device)
    TextView addDevice;
    @BindView(R.id.device_address)
    TextView deviceAddress;
    @BindView(R.id.ble_connect_device_iv)
    ImageView bleConnectDeviceIv;
    @BindView(R.id.bluetooth_iv)
    ImageView bluetoothIv;
    @BindView(R.id.connect_bg_frmelayout)
    FrameLayout connectBgFrmelayout;
    @BindView(R.id.scan_device_loading)
    TextView scanDeviceLoading;

    /**
     * Built on the first failure and kept, so a repeated failure after a retry shows the same
     * dialog again.
     */
    CommonDialog failHintDialog;
    //连接状态
    boolean isConnect;
    //连接信标的wifi名称
    String wifiSsid;
    //是否需要对SSID进行16位转换
    boolean isNeedStrTo16;

    //操作标识 0-连接 其他-取消连接
    // {FINAL_KEY1 -> isConnect;FINAL_KEY2 -> operatorFlag;FINAL_KEY3 -> wifiSsid}
    int operatorFlag = 0;

    /**
     * Set by changeUIByConnectState to the connect or unbind failure text, and read later by the
     * failure dialog.
     */
    String errorMsg;

    @Override
    public int layoutId() {
        return R.layout.activity_charging_convertor_connect;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // The helper is initialised here, before sendWifiAccoutInfo is called further down.
        WifiAccountHelper.getInstance().onInitCircle();
        isConnect = getIntent().getBooleanExtra("FINAL_KEY1", false);
        operatorFlag = getIntent().getIntExtra("FINAL_KEY2", 0);
        // A missing FINAL_KEY3 extra falls back to the fixed SSID "DA0001"; isNeedStrTo16 is set
        // to true on both paths.
        if (getIntent().hasExtra("FINAL_KEY3")) {
            wifiSsid = getIntent().getStringExtra("FINAL_KEY3");
            isNeedStrTo16 = true;
        } else {
            isNeedStrTo16 = true;
            wifiSsid = "DA0001";
        }

        // Must run before sendWifiAccoutInfo, because the failure callback reads errorMsg and this
        // call is what assigns it.
        changeUIByConnectState(isConnect);

        startAnimator(bleConnectDeviceIv);

        WifiAccountHelper.getInstance().sendWifiAccoutInfo(isNeedStrTo16, wifiSsid, new WifiAccountHelper.WifiAccountHelperListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ChargingConvertorConnectActivity.this, Main2Activity.class);
                intent.putExtra("FINAL_KEY1", true);
                startActivity(intent);

                // The same operatorFlag that chose the screen texts also chooses the success
                // toast.
                if (operatorFlag == 0) {
                    ToastUtil.show("Connect charging convertor success...");
                } else {
                    ToastUtil.show("Remove charging convertor binding success...");
                }
                finish();
            }

            @Override
            public void onFaile() {

                if (failHintDialog == null) {
                    failHintDialog = new CommonDialog(ChargingConvertorConnectActivity.this, "Note", errorMsg, "Cancel", getString(R.string.try_again), new CommonDialog.ClickListner() {
                        @Override
                        public void onLeftBtnClickListener() {
                            finish();
                        }

                        @Override
                        public void onRightBtnClickListener() {
                            WifiAccountHelper.getInstance().retry();
                        }
                    });
                }
                // The text is set again on every failure, not only when the dialog is built, so
                // the dialog shows the current errorMsg.
                failHintDialog.setContentText(errorMsg);

                // If the activity is already finishing, for example after Back was pressed, its
                // window may be gone, so the dialog is not shown.
                if (!isFinishing()) {
                    failHintDialog.show();
                }
            }
        });
    }

    /**
     * Loads the rotate_360 animation and applies a linear interpolator, so the image turns at a
     * steady speed with no ease-in or ease-out.
     */
    private void startAnimator(View view) {
        Animation continuousRotate;
        //加载转动动画
        continuousRotate = AnimationUtils.loadAnimation(ChargingConvertorConnectActivity.this, R.anim.rotate_360);
        //匀速转动
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        continuousRotate.setInterpolator(linearInterpolator);
        view.startAnimation(continuousRotate);//开始动画
    }

    /**
     * The branch depends on operatorFlag, not on the isConnect argument. For example, flag 0 puts
     * "30" into the charging_convertor_operator_hint format and sets the connect failure text.
     * Flag 1 puts "5" into it and sets the unbind failure text.
     */
    private void changeUIByConnectState(boolean isConnect) {
        if (operatorFlag == 0) {
            bleConnectDeviceIv.setImageResource(R.mipmap.connect_device_bg);
            bluetoothIv.setImageResource(R.mipmap.reycle_icon);
            addDevice.setText(R.string.connect_charging_convertor);
            deviceAddress.setText(String.format(getString(R.string.charging_convertor_operator_hint), "30"));
            scanDeviceLoading.setText("Connecting...");

            errorMsg = getString(R.string.connect_charger_connect_fail);
        } else {
            bleConnectDeviceIv.setImageResource(R.mipmap.disconnect_device_bg);
            bluetoothIv.setImageResource(R.mipmap.unbind_icon);
            addDevice.setText(R.string.remove_connect_charging_convertor);
            deviceAddress.setText(String.format(getString(R.string.charging_convertor_operator_hint), "5"));
            scanDeviceLoading.setText(R.string.remove_binding);

            errorMsg = getString(R.string.connect_charger_unbind_fail);
        }
    }

    /**
     * Back closes only this screen, and the help entry opens HelpCenterActivity on top of it.
     */
    @OnClick({R.id.iv_back, R.id.tv_help_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_help_center:
                toActivity(HelpCenterActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
