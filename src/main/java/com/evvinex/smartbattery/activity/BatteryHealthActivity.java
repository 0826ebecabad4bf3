/*
 * Shows a battery's available capacity by polling it over Bluetooth LE while the screen is open.
 * On start it registers for bus events, binds channels to the device passed in the intent and
 * starts a refresh. Each refresh restarts a loop on the shared timer handler that writes a fixed
 * read command and re-posts itself every 1500 ms. Replies reach showDeviceNotifyData as
 * NotifyDataEvent through the bus; it ends the refresh and, for an 8-byte reply from this device
 * with the expected header, shows the capacity. onDestroy unregisters from the bus and stops the
 * loop.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.StringUtils;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.io.UnsupportedEncodingException;

public class BatteryHealthActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_smart_battery_value)
    TextView tvSmartHealthValue;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Target device, read from the intent; it is used both to send commands and to filter incoming
     * events by address.
     */
    BluetoothLeDevice mDevice;

    /**
     * Rebuilt on every event, so it only ever holds one notification's hex text.
     */
    StringBuilder mOutputInfo = new StringBuilder();

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        BusManager.getBus().register(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // The device arrives as a parcelable extra, so the caller must put it under this key.
        mDevice = getIntent().getParcelableExtra("FINAL_KEY1");
        if (mDevice != null) {
            // A write channel and a notify channel are bound on the same service and
            // characteristic, so the command and its replies share one path; notifications are
            // enabled only after both are bound.
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE,
                    BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY,
                    BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);
        }
        // Starts a refresh so data is requested without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Removing first keeps repeated pulls from stacking several polling loops; a pull
            // restarts the loop with a fresh 1500 ms delay.
            HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, 1500);
        });
    }

    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            // Poll the battery every 1.5 s with the 0x06 read command
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex("DDA50600FFFA77".toCharArray()));
            // Rescheduling here keeps polling until onDestroy removes the callback.
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, 1500);
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_smartbattery_health_detail;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent data) {
        // Any event ends the refresh spinner, even one for another device or with a short reply.
        refreshLayout.finishRefresh(true);
        mOutputInfo = new StringBuilder();
        if ((data != null) && (data.getData() != null) && (data.getBluetoothLeDevice() != null) && data.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            mOutputInfo.append(HexUtil.encodeHexStr(data.getData()) + "\n");
            // A full reply is 8 bytes (16 hex chars) plus the line break
            if (mOutputInfo.toString().length() == 17) {

                byte[] byteArrays = mOutputInfo.toString().getBytes();
                // The header is the first six hex characters; a 17-character reply with any other
                // header shows the failure toast instead of a value.
                String header = mOutputInfo.toString().substring(0, 6);
                if (mOutputInfo.toString().length() == 17 && header.contains("dda506")) {
                    String availableCapacity = null;
                    try {
                        // The fifth byte of the reply holds the available capacity in hex
                        availableCapacity = new String(byteArrays, "gbk").substring(8, 10);
                        // The two hex digits are converted by StringUtils.cover16To10 before being
                        // shown as a percentage.
                        tvSmartHealthValue.setText("Available Capacity " + StringUtils.cover16To10(availableCapacity) + "%");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("返回数据失败");
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getBus().unregister(this);
        // Removing the callback stops the loop, since the runnable would otherwise keep re-posting
        // itself after the screen closes.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
    }
}
