/*
 * Tries a BLE connection to the device passed in the intent, then waits for the result on the
 * event bus. onInitCircle registers for events, starts the ripple animation and asks
 * BluetoothDeviceManager to connect. showConnectedDevice then handles each ConnectEvent. On
 * success it moves to Main2Activity. On a failure that is not a disconnect it offers a retry
 * dialog. On a disconnect it goes to Main2Activity only if that screen is not on top and
 * MyApplication still holds a device. onDestroy unregisters from the bus and dismisses the dialog.
 */
package com.evvinex.smartbattery.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.ConnectEvent;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.CommonDialog;
import com.evvinex.smartbattery.weight.view.RippleBackground;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.log.ViseLog;
import com.vise.utils.view.ActivityUtil;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BleConnectActivity.java
 * @Description: 蓝牙连接效果
 */
public class BleConnectActivity extends BaseActivity {
    /**
     * The device read from the FINAL_KEY1 parcelable extra. The retry button reuses it, so a retry
     * targets the same device.
     */
    private BluetoothLeDevice mDevice;

    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.device_address)
    TextView tvDevice;
    @BindView(R.id.tv_help_center)
    TextView tvHelpCenter;
    @BindView(R.id.content)
    RippleBackground rippleBackground;

    /**
     * Replaced with a new set on each foundDevice call.
     */
    AnimatorSet animatorSet;
    /**
     * Created on the first failure and reused after that, so repeated failures show the same
     * dialog instead of stacking new ones.
     */
    CommonDialog connectFailDialog;


    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Registered before connect is requested, so this screen is already subscribed when a
        // ConnectEvent for this attempt is posted.
        BusManager.getBus().register(this);
        mDevice = getIntent().getParcelableExtra("FINAL_KEY1");
        if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
            ViseLog.i("connected:" + mDevice.getName());
        }
        rippleBackground.startRippleAnimation();
        BluetoothDeviceManager.getInstance().connect(mDevice);
        foundDevice();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitCircle. Without it, the bus could keep delivering
        // events to a destroyed activity.
        BusManager.getBus().unregister(this);
        // A dialog still showing when its window goes away causes a leaked-window error, so it is
        // dismissed here.
        if (connectFailDialog != null && connectFailDialog.isShowing()) {
            connectFailDialog.dismiss();
        }
    }


    @Override
    public int layoutId() {
        return R.layout.activity_ble_connect_device;
    }

    private void foundDevice() {
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        List<Animator> animatorList = new ArrayList<>();
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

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


    /**
     * The bus calls this for every ConnectEvent while the activity is registered, not just the
     * first, so one screen may see several results.
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event.isSuccess()) {
            rippleBackground.stopRippleAnimation();
            ToastUtil.show("Connect Success!");
            Intent intent = new Intent(BleConnectActivity.this, Main2Activity.class);
            // Here FINAL_KEY1 carries a boolean, while this screen reads FINAL_KEY1 as a
            // parcelable device. The type under this key depends on the target screen.
            intent.putExtra("FINAL_KEY1", true);
            startActivity(intent);
            // finish removes this screen, so going back from Main2Activity does not return to the
            // connecting animation.
            finish();
        } else if (!event.isSuccess() && !event.isDisconnected()) {
            ToastUtil.show("Connect Failure!");
            if (connectFailDialog == null) {
                connectFailDialog = new CommonDialog(BleConnectActivity.this, "Note", getString(R.string.bluetooth_connect_fail), "Cancel", getString(R.string.try_again),
                        new CommonDialog.ClickListner() {
                            @Override
                            public void onLeftBtnClickListener() {
                                finish();
                            }

                            @Override
                            public void onRightBtnClickListener() {
                                // Retries only if the manager does not already report the device
                                // as connected, and restarts the ripple that the success path
                                // would stop.
                                if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                                    rippleBackground.startRippleAnimation();
                                    BluetoothDeviceManager.getInstance().connect(mDevice);
                                }


                            }
                        });
            }
            connectFailDialog.show();
        } else if (!event.isSuccess() && event.isDisconnected()) {
            // Both conditions must hold. If Main2Activity is already on top, no second copy is
            // started. If MyApplication holds no device, this screen stays open.
            if (!ActivityUtil.isTopActivity(BleConnectActivity.this, "com.evvinex.smartbattery.activity.Main2Activity")&&MyApplication.getDevices()!=null) {
                Intent intent = new Intent(BleConnectActivity.this, Main2Activity.class);
                intent.putExtra("FINAL_KEY1", true);
                startActivity(intent);
                finish();
            }
        }
    }


}
