/*
 * Runs the Wi-Fi provisioning step for a device and reports the outcome. onInitCircle reads the
 * SSID and password from the intent, registers on the event bus and schedules startConnectWifi.
 * The EasyLink callback stops the run and posts a WifiConnectEvent. receiveWifiConnectResult turns
 * that event into a success dialog leading to Main2Activity, or into WifiConnectFailActivity.
 * onDestroy cancels a pending start, stops EasyLink and unregisters from the bus.
 */
package com.evvinex.smartbattery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.WifiConnectEvent;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.vise.baseble.utils.HexUtil;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import java.lang.ref.WeakReference;

/**
 * 设备连接wifi中
 */
public class WifiConnectDeviceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    TextView ivBack;

    @BindView(R.id.logs)
    TextView logs;


    /**
     * MainHandler keeps the activity in a WeakReference, and the delayed task checks that
     * reference before it starts provisioning.
     */
    private final MainHandler mHandler = new MainHandler(this);
    protected static class MainHandler extends Handler {
        private final WeakReference<WifiConnectDeviceActivity> mActivity;

        public MainHandler(WifiConnectDeviceActivity activity) {
            mActivity = new WeakReference<WifiConnectDeviceActivity>(activity);
        }

    }
    private Context mContext;
    CommonHintDialog hintDialog;

    EasyLink el;
    EasylinkP2P elp2p;

    private String wifiName;
    private String wifiPass;
    /**
     * A single event object is reused for every result, with its flag set just before each post.
     */
    WifiConnectEvent wifiConnectEvent = new WifiConnectEvent();
    @Override
    public int layoutId() {
        return R.layout.activity_register_device_to_cloud;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mContext = this;
        // Registration happens before provisioning can start, so the result event can reach
        // receiveWifiConnectResult.
        BusManager.getBus().register(this);
        el = new EasyLink(this);
        elp2p = new EasylinkP2P(mContext);
        // These come from WifiBindDeviceActivity and are handed unchanged to EasyLinkParams. A
        // missing extra gives null.
        wifiName = getIntent().getStringExtra("FINAL_KEY1");
        wifiPass = getIntent().getStringExtra("FINAL_KEY2");
        // Provisioning starts 5 seconds (5 * 1000 ms) after the screen opens. onBackPressed and
        // onDestroy remove this callback, so leaving sooner cancels it.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (mHandler.mActivity.get() != null) startConnectWifi();
            }

        },  5 * 1000);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * On success, the dialog is created once and reused; its OK button opens Main2Activity with
     * FINAL_KEY1 set to true and closes this screen. On failure, the fail screen opens and this
     * one closes.
     */
    @Subscribe
    public void receiveWifiConnectResult(WifiConnectEvent event) {
        if (event.isSuccess()) {
            if (hintDialog==null) {
                hintDialog = new CommonHintDialog(this, "Distribution Success", getString(R.string.wifi_connect_success), getString(R.string.sure_ok), () -> {
                    Intent intent = new Intent(this, Main2Activity.class);
                    intent.putExtra("FINAL_KEY1", true);
                    startActivity(intent);
                    finish();
                });
            }
            hintDialog.show();
        } else {
            toActivity(WifiConnectFailActivity.class);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Provisioning started for this screen ends with it.
        mHandler.removeCallbacksAndMessages(null);
        // The result of stopping is ignored here, since the screen is already going away.
        elp2p.stopEasyLink(new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        BusManager.getBus().unregister(this);
    }



    /**
     * Starts EasyLink with the SSID and password from the previous screen, and the outcome arrives
     * in easyLinkCallBack.
     */
    private void startConnectWifi() {
        EasyLinkParams params = new EasyLinkParams();
        params.ssid = wifiName;
        params.password = wifiPass;
        params.sleeptime = 50;
        params.runSecond = 50;
        elp2p.startEasyLink(params, easyLinkCallBack);
    }



    /**
     * On success, the run is stopped first, and the posted flag follows the stop result: a
     * successful stop posts success, a failed stop posts failure. On failure, the event is posted
     * right away, and then the not-connected bytes are written to the stored Bluetooth device.
     */
    private EasyLinkCallBack easyLinkCallBack = new EasyLinkCallBack() {

        @Override
        public void onSuccess(int code, String message) {
            elp2p.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                    BusManager.getBus().post(wifiConnectEvent.setSuccess(true));
                }

                @Override
                public void onFailure(int code, String message) {
                    BusManager.getBus().post(wifiConnectEvent.setSuccess(false));
                }
            });
        }

        @Override
        public void onFailure(int code, String message) {
            elp2p.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {

                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
            // This is posted right after the stop request, not inside its callback, so it does not
            // wait for stopping to finish.
            BusManager.getBus().post(wifiConnectEvent.setSuccess(false));
            //写入没联网的字节
            BluetoothDeviceManager.getInstance().write(MyApplication.getDevices(), HexUtil.decodeHex("DDA51900FFFA77".toCharArray()));
        }
    };

}
