/*
 * Shows live readings for the device held by MyApplication: voltage, current, remaining capacity,
 * temperature and the charge and discharge switches. onInitCircle first fills the screen from
 * stored preferences and intent extras, then, if a device exists, starts a loop on the shared
 * timer handler that writes a fixed read command at once and again every Constants.DELAY_MILLIS.
 * Replies come through the event bus in chunks; showDeviceNotifyData joins them in mOutputInfo
 * until a whole frame is present and passes it to receiveData. receiveData slices fixed hex fields
 * and hands each to a decoder that updates one view. onDestroy clears the buffer, stops the loop
 * and unregisters.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

/**
 * 类描述：电池信息界面
 */
public class BatteryInfoActivity extends BaseActivity {

    @BindView(R.id.tv_voltage_value)
    TextView tvVoltageValue; //电压值
    @BindView(R.id.tv_nc_value)
    TextView tvNCValue; //剩余电量
    @BindView(R.id.tv_current_value)
    TextView tvCurrentValue; //当前电流
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue; //当前温度
    @BindView(R.id.tv_temp_status)
    TextView tvTempStatus; //充电开关
    @BindView(R.id.tv_ds_status)
    TextView tvDsStatus;    //放电开关
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    private double ncValue;
    private String disSwitchStatus;
    private String chSwitchStatus;

    private double voltageValue;

    private double tempValue;

    //蓝牙相关的
    BluetoothLeDevice mDevice;
    private Float currentValue;

    /**
     * Holds the hex text of one reply across notifications; it is kept only while it begins with
     * the frame header.
     */
    private StringBuilder mOutputInfo = new StringBuilder();
    /**
     * Writes the read command and then schedules itself again, so polling continues until
     * onDestroy removes it.
     */
    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex("DDA50300FBF377".toCharArray()));
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, Constants.DELAY_MILLIS);
        }
    };

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        BusManager.getBus().register(this);
        // These stored values fill the screen until the first reply arrives; current is stored in
        // mA, so 1000.0 shows "1000.0mA".
        currentValue = PreferencesUtils.getFloat(this, "currentValue");
        // tempValue is a double, so the division below keeps decimals: a stored 2534 shows 25.34℃,
        // while a stored 0 matches neither branch and leaves the view unchanged.
        tempValue = PreferencesUtils.getInt(this, "currentTempValue");

        // Both branches print the stored value as it is, so any number, positive, zero or
        // negative, is shown in mA.
        if (currentValue == 0 || currentValue > 0) {
            tvCurrentValue.setText(currentValue + "mA");
        } else if (currentValue < 0) {
            tvCurrentValue.setText(currentValue + "mA");
        }

        if (tempValue > 0) {
            tvTempValue.setText((tempValue / 100) + "℃");
        } else if (tempValue < 0) {
            tvTempValue.setText((tempValue / 100) + "℃");
        }

        if (MyApplication.getDevices() != null)
            tvDeviceName.setText(MyApplication.getDevices().getName());

        voltageValue = getIntent().getDoubleExtra("voltageValue", 0);
        // The extra is in 10 mV units, so 4000 shows 40.0V; a missing extra shows 0.0V.
        tvVoltageValue.setText(voltageValue / 100 + "V");

        ncValue = getIntent().getDoubleExtra("ncValue", 0);
        // The cast applies to ncValue before multiplying, so 123.7 becomes 123 and shows 1230mAh.
        tvNCValue.setText((int) ncValue * 10 + "mAh");

        chSwitchStatus = getIntent().getStringExtra("chSwitchStatus");
        tvTempStatus.setText(chSwitchStatus);


        disSwitchStatus = getIntent().getStringExtra("disSwitchStatus");
        tvDsStatus.setText(disSwitchStatus);

        mDevice = MyApplication.getDevices();
        // Polling starts only when a device exists; without one the screen keeps these initial
        // values.
        if (mDevice != null)
            HandlerThreadFactory.getTimerThreadHandler().post(sRunnable);
    }


    @Subscribe
    public synchronized void showDeviceNotifyData(NotifyDataEvent data) {
        if ((data != null) && (data.getData() != null) && (data.getBluetoothLeDevice() != null) && data.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            // A buffer not starting with the header is dropped, so a frame can only begin with a
            // chunk that itself starts with dda503; a buffer already longer than 42 characters is
            // dropped too.
            if (!mOutputInfo.toString().startsWith("dda503")) {
                mOutputInfo.delete(0, mOutputInfo.length());
            } else if (mOutputInfo.toString().length() > 42) {
                mOutputInfo.delete(0, mOutputInfo.length());
            }

            mOutputInfo.append(HexUtil.encodeHexStr(data.getData()));
            ViseLog.i("showDeviceNotifyData: " + mOutputInfo.toString() + "  length--->" + mOutputInfo.toString().length());

            // A frame is complete at 42 hex characters (21 bytes), or at 38 when the latest
            // chunk's fourth byte is 0x0c, and must start with dda503 and end with f377. Example:
            // a 40-character chunk starting with the header, then a 2-character chunk that leaves
            // the buffer ending in f377, reaches 42 and is decoded.
            if ((mOutputInfo.toString().startsWith("dda503") && mOutputInfo.toString().endsWith("f377") && mOutputInfo.toString().length() == 42)) {
                receiveData(mOutputInfo.toString().getBytes());
                // Clearing after decoding lets the next chunk start a new frame.
                mOutputInfo.delete(0, mOutputInfo.length());
            } else if (mOutputInfo.toString().startsWith("dda503") && mOutputInfo.toString().endsWith("f377") && mOutputInfo.toString().length() == 38 && data.getData()[3] == 0x0c) {
                receiveData(mOutputInfo.toString().getBytes());
                mOutputInfo.delete(0, mOutputInfo.length());
            }

        }
    }

    private void receiveData(byte[] bytes) {
        try {
            // The hex bytes are ASCII, so GBK decoding gives back the same text.
            String result = new String(bytes, "GBK");
            // Fields are read by hex-character position, two characters per byte: 8 to 11 voltage,
            // 12 to 15 current, 16 to 19 remaining capacity, 26 to 27 switch bits, 28 to 31
            // temperature.
            String voltageResult = result.substring(8, 12);
            String currentResult = result.substring(12, 16);
            String ncResult = result.substring(16, 20);
            String disStatus = result.substring(26, 28);
            String tempResult = result.substring(28, 32);
            handleVoltageValue(voltageResult);
            handleCurrentValue(currentResult);
            handleTempValue(tempResult);
            decodeHEXNc(ncResult);
            decodeHEXSwitch(disStatus);
        } catch (UnsupportedEncodingException e) {
        }
    }


    //返回电量，传入16进制数据
    private void decodeHEXNc(String hex) {
        // Example: 01F4 is 500, shown as 5000mAh.
        BigInteger bigInteger = new BigInteger(hex, 16);
        ncValue = Double.valueOf(bigInteger.intValue());  //单位10mAh
        tvNCValue.setText((int) ncValue * 10 + "mAh");
    }

    // Bit 0 is the charge switch, bit 1 the discharge switch
    private int decodeHEXSwitch(String hex) {
        // Example: 03 shows both switches ON; 02 shows charge OFF and discharge ON.
        BigInteger bigInteger = new BigInteger(hex, 16);
        int intSwitch = bigInteger.intValue();
        if ((intSwitch & (1)) >= 1) {
            tvTempStatus.setText("ON");
        } else {
            tvTempStatus.setText("OFF");
        }

        if ((intSwitch & (2)) >= 1) {
            tvDsStatus.setText("ON");
        } else {
            tvDsStatus.setText("OFF");
        }
        return intSwitch;
    }


    private void handleVoltageValue(String voltageValue) {
        // Example: 0FA0 is 4000, shown as 40.0V.
        BigInteger bigInteger = new BigInteger(voltageValue, 16);
        this.voltageValue = Double.valueOf(bigInteger.intValue());  //单位10mv
        tvVoltageValue.setText((this.voltageValue) / 100 + "V");

    }


    private void handleCurrentValue(String currentValue) {
        BigInteger bigInteger = new BigInteger(currentValue, 16);
        int currentValueInt = bigInteger.intValue();   //单位是10mA
        //第一个字节最高位，0 为正数，1 是负数。
        if ((currentValueInt & (1 << 15)) > 1) {
            Double milliamps = Double.valueOf(currentValueInt & 0x7fff) * 10;
            tvCurrentValue.setText("-" + milliamps + "mA");
        } else {
            Double milliamps = Double.valueOf(currentValueInt & 0x7fff) * 10;
            tvCurrentValue.setText(milliamps + "mA");
        }
    }


    private void handleTempValue(String tempValue) {
        BigInteger bigInteger = new BigInteger(tempValue, 16);
        int tempValueInt = bigInteger.intValue();

        //第一个字节最高位，0 为正数，1 是负数。
        if ((tempValueInt & (1 << 15)) > 1) {
            double celsius = Double.valueOf(tempValueInt & 0x7fff) / 100;
            tvTempValue.setText("-" + celsius + "℃");
        } else {
            // Bit 15 is clear in this branch, so the value needs no mask.
            double celsius = Double.valueOf(tempValueInt) / 100;
            tvTempValue.setText(celsius + "℃");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_smart_battery_list;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOutputInfo.delete(0, mOutputInfo.length());
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        // This clears every pending task on the shared timer handler, not only this activity's
        // polling loop.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacksAndMessages(null);
        BusManager.getBus().unregister(this);
    }
}
