/*
 * Polls a Bluetooth LE battery on a timer thread and rebuilds its answer frames from notify
 * events. It decodes voltage, current, capacity, charge level, temperature, status bits and charge
 * time into the screen and into preferences. sRunnable writes a fixed request, asks the server for
 * the device's online state when the saved flags allow it, and posts itself again. Notify events
 * reach showDeviceNotifyData, which gathers hex text in mOutputInfo and passes each whole frame to
 * receiveData. Refresh, hide/show and page events rebind the channels and restart the chain;
 * onPause, onDestroy and moving off page 0 remove it.
 */
package com.evvinex.smartbattery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BleConnectInfoActivity;
import com.evvinex.smartbattery.activity.ChargingConvertorActivity;
import com.evvinex.smartbattery.activity.HandlerThreadFactory;
import com.evvinex.smartbattery.activity.WifiBindDeviceActivity;
import com.evvinex.smartbattery.activity.WifiConnectPrivacyStatementActivity;
import com.evvinex.smartbattery.base.BaseFragment;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.bean.DevicesOfflineStateResponse;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.common.SwitchStatusHelper;
import com.evvinex.smartbattery.event.HomePositionEvent;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.StringUtils;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.weight.view.BatteryView2;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceDetailFragment extends BaseFragment {

    @BindView(R.id.tv_current_number)
    TextView tvCurrentNum;
    @BindView(R.id.tv_volatege_number)
    TextView tvVolategeNumber;
    @BindView(R.id.tv_temp_number)
    TextView tvTempNum;
    @BindView(R.id.tv_smart_info)
    TextView tvMoreInfo;
    @BindView(R.id.connect_state_tv)
    TextView connectStateTv;
    private String deviceName;
    @BindView(R.id.tv_current_remaining_time)
    TextView tvCurrentRemainTime;
    /**
     * Indexes 0 to 11 hold protection bits 0 to 11, and indexes 12 and 13 hold the two low switch
     * bits, each as "ON" or "OFF"; entries stay null until the first frame is decoded, and
     * onViewClicked passes them as extras.
     */
    private String[] proSwitchStatuses = new String[14];
    private double voltageValue;
    private double ncValue;
    private String bleSerialNumber;
    /**
     * Static, so every instance of this fragment shares the one device; it is re-read from
     * MyApplication on init, hide/show and page events, and showDeviceNotifyData only accepts data
     * whose address matches it.
     */
    private static BluetoothLeDevice mDevice;
    private double currentTempValue;
    /**
     * Raw four-digit hex of the temperature field, kept unconverted so the info screen can receive
     * it as is.
     */
    private String currentTempValueHex16;
    @BindView(R.id.horizontalBattery)
    BatteryView2 horizontalBattery;
    @BindView(R.id.hint_message_tv)
    TextView hintMessageTv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.unconnect_iv)
    ImageView unconnectIv;
    @BindView(R.id.wifi_connect_container_layout)
    ConstraintLayout wifiConnectContainerLayout;
    @BindView(R.id.connect_charger_layout)
    ConstraintLayout connect_charger_layout;
    //charger online status
    @BindView(R.id.connect_charger_state_tv)
    TextView connect_charger_state_tv;
    private double currentValue;
    CommonHintDialog hintDialog;
    /**
     * Charge level in percent from the last frame; setHintMessageTvValue reads it, so it must be
     * decoded before that method runs.
     */
    private int reminderSocValue;
    private String relay_adhesion = "OFF";
    private String precharge_failed = "OFF";
    /**
     * Reassembly buffer of lowercase hex text; one frame can arrive split over several
     * notifications, and it is cleared on refresh, after each whole frame and whenever it holds no
     * valid frame start.
     */
    private final StringBuilder mOutputInfo = new StringBuilder();


    /**
     * Each run posts itself again after Constants.DELAY_MILLIS, so one post starts an endless
     * chain on the timer handler that only removeCallbacks stops.
     */
    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            // Both flags are written by showDeviceNotifyData and decodeHEXProtection from earlier
            // frames, so the server query starts only after a frame has marked the device new and
            // Wi-Fi capable.
            boolean isNewDevices = PreferencesUtils.getBoolean(MyApplication.getInstance(), "IS_NEW_DEVICES");
            boolean isSupportWifi = PreferencesUtils.getBoolean(MyApplication.getInstance(), "IS_SUPPORT_WIFI");

            if (isNewDevices && isSupportWifi) {//Is Support WiFi
                //query device online
                DeviceDetailFragment.this.queryDeviceOfflineState();
            }

            // The request frame goes out on every tick; the answer comes back asynchronously as a
            // NotifyDataEvent, not as a return value.
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex("DDA50300FBF377".toCharArray()));

            HandlerThreadFactory.getTimerThreadHandler().postDelayed(DeviceDetailFragment.this.sRunnable, Constants.DELAY_MILLIS);
        }
    };

    /**
     * The given text is stored in the arguments under "FINAL_KEY1".
     */
    public static DeviceDetailFragment newInstance(String param) {
        DeviceDetailFragment fragment = new DeviceDetailFragment();
        Bundle args = new Bundle();
        args.putString("FINAL_KEY1", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the first setup: registers for bus events, which onDestroy undoes, then prepares
     * pull-to-refresh and the BLE channels and starts the first refresh when a device is set.
     */
    @Override
    public void onInitCircle() {
        super.onInitCircle();
        BusManager.getBus().register(this);

        mDevice = MyApplication.getDevices();
        if (mDevice != null) {
            deviceName = mDevice.getName();
            if (deviceName != null && !deviceName.isEmpty()) {
                // For example, a name of "DT 1234" becomes " 1234" and then "1234"; the result is
                // the uid in the server query and an extra for the info screen.
                bleSerialNumber = deviceName.replace("DT", "").replace(" ", "");
            }
        }

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        // Refreshing restarts polling instead of reading at once; with no device the refresh is
        // closed as failed, and the spinner is otherwise closed by the first matching notify or by
        // the server callback.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (MyApplication.getDevices() != null) {
                mOutputInfo.delete(0, mOutputInfo.length());

                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
                // With a null token this clears every callback and message on the shared timer
                // handler, not only sRunnable, before one new chain is posted 1.5 s later.
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacksAndMessages(null);
                HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable,1500);
            } else {
                refreshLayout.finishRefresh(false);
            }
        });


        //通道绑定
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE,
                BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
        //通道绑定
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY,
                BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
        // Ble数据监听注册
        BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);

        // autoRefresh fires the listener above, so this is what starts the first polling chain
        // once the channels are bound.
        if (mDevice != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ViseLog.i("DeviceDetailFragment onPause....");
        // Polling stops here, and onResume only logs, so it restarts through a refresh,
        // onHiddenChanged or a page event.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViseLog.i("DeviceDetailFragment onResume....");
    }

    @Override
    public void onDestroy() {
        // Removing the runnable first keeps the timer thread from writing for a destroyed
        // fragment, and unregistering matches the register in onInitCircle.
        super.onDestroy();
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        BusManager.getBus().unregister(this);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_device_details2;
    }

    /**
     * On becoming visible with a device, it rebinds the write and notify channels and calls
     * autoRefresh, which restarts polling through the refresh listener; hiding does not stop the
     * chain here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The device is re-read even when hidden, so the static mDevice follows MyApplication in
        // both cases.
        mDevice = MyApplication.getDevices();
        if (!hidden && mDevice != null) {
            deviceName = mDevice.getName();
            if (deviceName != null && !deviceName.isEmpty()) {
                bleSerialNumber = deviceName.replace("DT", "").replace(" ", "");
            }

            //通道绑定
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE,
                    BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            //通道绑定
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY,
                    BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            // Ble数据监听注册
            BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);

            refreshLayout.autoRefresh();
        }

        Log.i("devtag","DeviceDetailFragment onHiddenChanged ...");
    }


    /**
     * Page 0 is treated as this fragment's page: showing it rebinds and restarts polling after 500
     * ms, and any other page only removes the pending run; with no device nothing is done.
     */
    @Subscribe
    public void pageChanged(HomePositionEvent event) {

        mDevice = MyApplication.getDevices();
        if (mDevice != null) {
            if(event.getPosition() == 0){

                //通道绑定
                BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE,
                        BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
                //通道绑定
                BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY,
                        BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
                // Ble数据监听注册
                BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);
                // A pending run is removed first, so an event while polling runs keeps one chain.
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
                HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable,500);

            }else{
                //不在当前的fragment中，移除用来定义读取命令的消息
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
            }
        }

        Log.i("devtag","DeviceDetailFragment pageChanged : " + event.getPosition() + " lastPositon:" + event.getLastPosition());
    }



    //蓝牙返回数据
    @Subscribe
    public synchronized void showDeviceNotifyData(NotifyDataEvent event) {
        // Only events for the device in mDevice are used; the method is synchronized so that two
        // events can't interleave their appends in the shared buffer.
        if (event != null && event.getData() != null && event.getBluetoothLeDevice() != null && mDevice != null && event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            // Checked before appending: a buffer that does not begin with the frame header, or
            // that has already passed 42 characters, is dropped, so the new chunk starts a fresh
            // frame.
            if(!mOutputInfo.toString().startsWith("dda503") || mOutputInfo.toString().length() > 42){
                mOutputInfo.delete(0, mOutputInfo.length());
            }

            // Any data from the device ends the pull-to-refresh spinner as a success, even when
            // the frame is not yet whole.
            refreshLayout.finishRefresh(true);

            mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));

            ViseLog.i("showDeviceNotifyData: " + mOutputInfo.toString() + "  length--->" + mOutputInfo.toString().length());


            // A whole frame is 42 hex characters, or 21 bytes; for example, a 20-byte notification
            // gives 40 characters starting "dda503", and a following 1-byte one brings the total
            // to 42 ending "f377".
            if (mOutputInfo.toString().startsWith("dda503") && mOutputInfo.toString().endsWith("f377")
                    && mOutputInfo.toString().length() == 42) {

                // The flag is written before receiveData because receiveData reads it to choose
                // whether to show the remaining charge time.
                PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_NEW_DEVICES", true);
                receiveData(mOutputInfo.toString().getBytes());
                mOutputInfo.delete(0, mOutputInfo.length());
            } else if (mOutputInfo.toString().startsWith("dda503") && mOutputInfo.toString().endsWith("f377")
                    && mOutputInfo.toString().length() == 38
                    && (event.getData().length >= 4 && event.getData()[3] == 0x0C)) {
                // A 38-character frame is accepted only when the fourth byte of the latest
                // notification is 0x0C; it marks the device as not new, which also stops the
                // server query and hides the Wi-Fi panel.
                PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_NEW_DEVICES", false);
                receiveData(mOutputInfo.toString().getBytes());
                // receiveData skips the time field for such devices, so the text left from an
                // earlier frame is cleared and hidden here.
                tvCurrentRemainTime.setText("");
                //是否显示
                tvCurrentRemainTime.setVisibility(View.GONE);
                mOutputInfo.delete(0, mOutputInfo.length());
            }

        }
    }

    /**
     * The bytes are the ASCII hex text of the frame, so decoding them with "gbk" gives back the
     * same string and every offset below counts hex characters, two per byte.
     */
    private void receiveData(final byte[] args) {


        try {
            String frameHex = new String(args, "gbk");
            // Offsets 8 to 12 are frame bytes 4 and 5; each 16-bit field takes four characters and
            // the charge level and switch fields take two.
            String voltageHex = frameHex.substring(8, 12);
            String currentHex = frameHex.substring(12, 16);
            String ncHex = frameHex.substring(16, 20);
            String protectionHex = frameHex.substring(20, 24);
            String socHex = frameHex.substring(24, 26);
            String switchHex = frameHex.substring(26, 28);
            String tempHex = frameHex.substring(28, 32);
            String remainingTimeHex = frameHex.substring(32, 36);
            // Order matters: the charge level and temperature must be set before
            // setHintMessageTvValue, and decodeHEXProtection must write IS_SUPPORT_WIFI before
            // setWifiConnectContainerLayoutVisible reads it.
            decodeHEXVoltage(voltageHex);
            decodeHEXNc(ncHex);
            decodeHEXSoc(socHex);
            decodeHEXCurrent(currentHex);
            decodeHEXTemp(tempHex);
            decodeHEXProtection(protectionHex);
            decodeHEXSwitch(switchHex);
            // Only frames from new devices carry a time field worth showing, and isCharging also
            // shows or hides the time text.
            if (PreferencesUtils.getBoolean(MyApplication.getInstance(), "IS_NEW_DEVICES")) {
                boolean isCharging = isCharging(remainingTimeHex);
                //Fully charged in about  1 hours 42 minutes
                if (isCharging) {
                    decodeHEXRemainingTime(remainingTimeHex);
                }
            }
            setHintMessageTvValue();

            setWifiConnectContainerLayoutVisible();
        } catch (UnsupportedEncodingException e) {
            Log.i("TAG", "receiveData: " + e.getMessage());
        }
    }

    /**
     * is charging
     *
     * @param remainingTimeHex remaining time HEX value
     * @return
     */
    private boolean isCharging(String remainingTimeHex) {
        // The first binary digit that StringUtils.cover16To2 returns is taken as the charging
        // flag; the field's visibility is set as a side effect, so it changes even when no time is
        // written.
        boolean isCharging = StringUtils.cover16To2(remainingTimeHex).substring(0, 1).equals("1");
        if (isCharging) {
            //是否显示
            tvCurrentRemainTime.setVisibility(View.VISIBLE);
        } else {
            //是否显示
            tvCurrentRemainTime.setVisibility(View.GONE);
        }
        return isCharging;
    }

    //protection
    private int decodeHEXProtection(final String args) {
        // Each of the low 12 bits sets one entry; for example, 0x0005 turns entries 0 and 2 "ON"
        // and the rest "OFF".
        int parseInt = new BigInteger(args,16).intValue();
        if ((parseInt & 0x1) >= 1) {
            proSwitchStatuses[0] = "ON";
        } else {
            proSwitchStatuses[0] = "OFF";
        }
        // A masked bit is 0 or the bit's own value, so "> 1" and ">= 1" give the same answer for
        // every bit above bit 0.
        if ((parseInt & 0x2) > 1) {
            proSwitchStatuses[1] = "ON";
        } else {
            proSwitchStatuses[1] = "OFF";
        }
        if ((parseInt & 0x4) > 1) {
            proSwitchStatuses[2] = "ON";
        } else {
            proSwitchStatuses[2] = "OFF";
        }
        if ((parseInt & 0x8) > 1) {
            proSwitchStatuses[3] = "ON";
        } else {
            proSwitchStatuses[3] = "OFF";
        }
        if ((parseInt & 0x10) > 1) {
            proSwitchStatuses[4] = "ON";
        } else {
            proSwitchStatuses[4] = "OFF";
        }
        if ((parseInt & 0x20) > 1) {
            proSwitchStatuses[5] = "ON";
        } else {
            proSwitchStatuses[5] = "OFF";
        }
        if ((parseInt & 0x40) > 1) {
            proSwitchStatuses[6] = "ON";
        } else {
            proSwitchStatuses[6] = "OFF";
        }
        if ((parseInt & 0x80) > 1) {
            proSwitchStatuses[7] = "ON";
        } else {
            proSwitchStatuses[7] = "OFF";
        }
        if ((parseInt & 0x100) > 1) {
            proSwitchStatuses[8] = "ON";
        } else {
            proSwitchStatuses[8] = "OFF";
        }
        if ((parseInt & 0x200) > 1) {
            proSwitchStatuses[9] = "ON";
        } else {
            proSwitchStatuses[9] = "OFF";
        }
        if ((parseInt & 0x400) > 1) {
            proSwitchStatuses[10] = "ON";
        } else {
            proSwitchStatuses[10] = "OFF";
        }
        if ((parseInt & 0x800) > 1) {
            proSwitchStatuses[11] = "ON";
        } else {
            proSwitchStatuses[11] = "OFF";
        }
        // Here a set bit clears the flag: bit 0x1000 set stores IS_SUPPORT_WIFI as false, and bit
        // 0x2000 set stores IS_DEVICE_48V as false.
        if ((parseInt & 0x1000) >= 1) {
            PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_SUPPORT_WIFI", false);
            ViseLog.i("无wifi：" + parseInt);
        } else {
            PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_SUPPORT_WIFI", true);
            ViseLog.i("有wifi：" + parseInt);
        }
        ///24 v
        if ((parseInt & 0x2000) >= 1) {
            ViseLog.i("24V以下");
            PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_DEVICE_48V", false);
        } else {
            ViseLog.i("48V以下");
            PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_DEVICE_48V", true);
        }
        // The two top bits are kept as "ON"/"OFF" text only for the info screen extras.
        if ((parseInt & 0x4000) >= 1) {
            relay_adhesion = "ON";
        } else {
            relay_adhesion = "OFF";
        }
        if ((parseInt & 0x8000) >= 1) {
            precharge_failed = "ON";
        } else {
            precharge_failed = "OFF";
        }
        return parseInt;
    }

    //Get remaining charging time
    private void decodeHEXRemainingTime(final String args) {
        // The top bit marks a valid time and the low 15 bits are minutes; for example, 0x8066
        // gives 102 minutes, shown as 1 hours and 42 minutes.
        int parseInt = new BigInteger(args,16).intValue();
        if ((parseInt & 0x8000) > 1) {
            //remaining charering time
            int remainingTime = parseInt & 0x7FFF;
            ViseLog.i("剩余时间" + remainingTime);
            PreferencesUtils.putInt(getActivity(), "voltageValue", parseInt);

            //set remaining charering time
            String chargingRemainingTimeValue = "Fully charged battery in about " + " " + (remainingTime / 60) +
                    " hours " + (remainingTime % 60) + "  minutes";
            tvCurrentRemainTime.setText(chargingRemainingTimeValue);
        }
    }

    /**
     * The raw value is in hundredths of a volt; for example, "14b4" is 5300, shown as "53.0V",
     * while the raw 5300 is stored under "voltage".
     */
    private int decodeHEXVoltage(final String args) {
        int parseInt = new BigInteger(args,16).intValue();
        voltageValue = Double.valueOf(parseInt);
        tvVolategeNumber.setText(voltageValue / 100 + "V");
        PreferencesUtils.putInt(getActivity(), "voltage", parseInt);
        return parseInt;
    }

    /**
     * Besides the two switch entries, bit 0x80 sets the charger line to online or offline, and
     * onViewClicked later reads that text back.
     */
    private int decodeHEXSwitch(final String args) {
        int parseInt = new BigInteger(args,16).intValue();
        if ((parseInt & 0x1) >= 1) {
            proSwitchStatuses[12] = "ON";
        } else {
            proSwitchStatuses[12] = "OFF";
        }
        if ((parseInt & 0x2) >= 1) {
            proSwitchStatuses[13] = "ON";
        } else {
            proSwitchStatuses[13] = "OFF";
        }

        // This text is compared against R.string.online when the charger panel is tapped, so it
        // must keep that exact string.
        if ((parseInt & 0x80) >= 1) {
            connect_charger_state_tv.setText(R.string.online);
        } else {
            connect_charger_state_tv.setText(R.string.offline);
        }
        return parseInt;
    }


    /**
     * One byte read as a percentage, 0 to 255 from the field, passed to the battery view
     * unchanged.
     */
    private int decodeHEXSoc(final String args) {
        reminderSocValue = new BigInteger(args,16).intValue();
        horizontalBattery.setPower(reminderSocValue);
        return reminderSocValue;
    }


    /**
     * Stored only for the info screen extra "ncValue", with no scaling.
     */
    private void decodeHEXNc(final String args) {
        int parseInt = new BigInteger(args,16).intValue();
        ncValue = Double.valueOf(parseInt);
    }

    /**
     * Sign and magnitude: the top bit means discharging, and the low 15 bits count units of 10 mA.
     */
    private void decodeHEXCurrent(final String args) {
        int parseInt = new BigInteger(args,16).intValue();

        // For example, "8032" gives 50 × 10 = 500, shown as "-500.0mA" with the battery view set
        // to not charging, while "0032" shows "500.0mA" as charging.
        if ((parseInt & 0x8000) > 1) {
            int currentOfCharge = (parseInt & 0x7FFF) * 10;
            currentValue = Double.valueOf(currentOfCharge);
            // The stored value carries the sign, so readers of "currentValue" get negative numbers
            // while discharging.
            PreferencesUtils.putFloat(getActivity(), "currentValue", -(float) currentOfCharge);
            tvCurrentNum.setText("-" + currentValue + "mA");
            horizontalBattery.setCharging(false);
        } else {
            int currentOfCharge = (parseInt & 0x7FFF) * 10;
            currentValue = Double.valueOf(currentOfCharge);
            PreferencesUtils.putFloat(getActivity(), "currentValue", currentOfCharge);
            tvCurrentNum.setText(currentValue + "mA");
            horizontalBattery.setCharging(true);
        }
    }

    /**
     * Sign and magnitude in hundredths of a degree; for example, "8096" gives -1.5 ℃ and stores
     * -150, while "0a28" gives 26.0 ℃ and stores 2600.
     */
    private void decodeHEXTemp(final String args) {
        currentTempValueHex16 = args;
        int parseInt = new BigInteger(args,16).intValue();
        if ((parseInt & 0x8000) > 1) {
            int currentTemperature = parseInt & 0x7FFF;

            currentTempValue = -Double.valueOf(currentTemperature) / 100;
            PreferencesUtils.putInt(getActivity(), "currentTempValue", -currentTemperature);

            tvTempNum.setText(currentTempValue + "℃");
        } else {
            currentTempValue = Double.valueOf(parseInt) / 100;
            PreferencesUtils.putInt(getActivity(), "currentTempValue", parseInt);
            tvTempNum.setText(currentTempValue + "℃");
        }
    }

    /**
     * setHintMessageTvValue
     */
    private void setHintMessageTvValue() {
        // Builds up to two lines of warning from the last decoded charge level and temperature and
        // the reminder settings, and hides the view when both are empty.
        StringBuilder messageValue = new StringBuilder();
        // Unset values default to the levels that the settings screen shows (20 % and 55 ℃).
        int reminderTime = PreferencesUtils.getInt(getActivity(), "reminderTime", 20);
        int tempValue = PreferencesUtils.getInt(getActivity(), "tempValue", 55);

        // At 10 % or below the fixed warning wins and the set-value warning is skipped, even when
        // it is turned on.
        if (reminderSocValue <= 10) {
            //Low power reminder when at 10%.
            messageValue.append(getString(R.string.low_power_hint));
        } else if (PreferencesUtils.getBoolean(getActivity(), "isReminderTimeChecked", false)
                && reminderSocValue < reminderTime) {
            //Low power reminder when below the set value.
            String format = getString(R.string.low_power_set_value_hint, reminderTime) + "%";
            messageValue.append(format);
        }
        // The newline is added only when a charge warning is already present, so a lone
        // temperature warning has no leading blank line.
        if (PreferencesUtils.getBoolean(getActivity(), "isTempValueChecked", false) && currentTempValue < tempValue) {
            if (!TextUtils.isEmpty(messageValue)) {
                messageValue.append("\n");
            }
            messageValue.append(getString(R.string.temperature_set_value_hint, "" + tempValue));
        }

        if (!TextUtils.isEmpty(messageValue)) {
            hintMessageTv.setText(messageValue.toString());
            hintMessageTv.setVisibility(View.VISIBLE);
        } else {
            hintMessageTv.setVisibility(View.GONE);
        }
        Log.i("TAG", "setHintMessageTvValue: " + messageValue.toString());
    }

    /**
     * setWifiConnectContainerLayoutVisible
     */
    private void setWifiConnectContainerLayoutVisible() {
        // Both flags come from preferences written while decoding, so the panel follows the latest
        // frame.
        boolean isNewDevices = PreferencesUtils.getBoolean(MyApplication.getInstance(), "IS_NEW_DEVICES");
        boolean isSupportWifi = PreferencesUtils.getBoolean(MyApplication.getInstance(), "IS_SUPPORT_WIFI");

        if (isNewDevices && isSupportWifi) { //Is Support WiFi
            wifiConnectContainerLayout.setVisibility(View.VISIBLE);
            // When the device qualifies, the charger panel is only shown if
            // SwitchStatusHelper.CHARGER_CONN is set; otherwise it keeps its current visibility.
            if (SwitchStatusHelper.CHARGER_CONN){
                connect_charger_layout.setVisibility(View.VISIBLE);
            }
        } else {
            wifiConnectContainerLayout.setVisibility(View.GONE);
            connect_charger_layout.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for three views, which switches on the view id; each target screen gets its data
     * through the intent.
     */
    @OnClick({R.id.tv_smart_info, R.id.wifi_connect_container_layout,R.id.connect_charger_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Until the Wi-Fi statement has been read, the tap opens the statement screen instead
            // and the binding screen is not started.
            case R.id.wifi_connect_container_layout:
                // 判断是否已经阅读wifi 连接声明
                if(!PreferencesUtils.getBoolean(getActivity(),
                        "IS_READ_WIFI_CONNECT_STATEMENT", false)){
                    toActivity(WifiConnectPrivacyStatementActivity.class);
                    return;
                }
                intent.setClass(getActivity(), WifiBindDeviceActivity.class);
                intent.putExtra("FINAL_KEY1", true);
                startActivity(intent);
                break;
            case R.id.tv_smart_info:
                // The extras are the last decoded values; before any frame they are null or zero.
                intent.putExtra("proSwitchStatus_01", proSwitchStatuses[0]);
                intent.putExtra("proSwitchStatus_02", proSwitchStatuses[1]);
                intent.putExtra("proSwitchStatus_03", proSwitchStatuses[2]);
                intent.putExtra("proSwitchStatus_04", proSwitchStatuses[3]);
                intent.putExtra("proSwitchStatus_05", proSwitchStatuses[4]);
                intent.putExtra("proSwitchStatus_06", proSwitchStatuses[5]);
                intent.putExtra("proSwitchStatus_07", proSwitchStatuses[6]);
                intent.putExtra("proSwitchStatus_08", proSwitchStatuses[7]);
                intent.putExtra("proSwitchStatus_09", proSwitchStatuses[8]);
                intent.putExtra("proSwitchStatus_10", proSwitchStatuses[9]);
                intent.putExtra("proSwitchStatus_11", proSwitchStatuses[10]);
                intent.putExtra("proSwitchStatus_12", proSwitchStatuses[11]);
                intent.putExtra("chSwitchStatus", proSwitchStatuses[12]);
                intent.putExtra("disSwitchStatus", proSwitchStatuses[13]);
                intent.putExtra("voltageValue", voltageValue);
                intent.putExtra("ncValue", ncValue);
                intent.putExtra("bleSerialNumber", bleSerialNumber);
                intent.putExtra("tempValue", currentTempValue);
                intent.putExtra("currentTempValueHex16", currentTempValueHex16);
                intent.putExtra("relay_adhesion", relay_adhesion);
                intent.putExtra("precharge_failed", precharge_failed);
                intent.setClass(getActivity(), BleConnectInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.connect_charger_layout:
                // Online is judged from the displayed text set by decodeHEXSwitch, and that flag
                // is passed to the charger screen as "FINAL_KEY1".
                if(connect_charger_state_tv.getText().equals(getString(R.string.online))){
                    intent.putExtra("FINAL_KEY1",true);
                }else{
                    intent.putExtra("FINAL_KEY1",false);
                }
                toActivity(ChargingConvertorActivity.class,intent);
                break;
            default:
                break;
        }
    }

    private void toWifiConnecte() {
        if (hintDialog == null) {
            hintDialog = new CommonHintDialog(getActivity(),
                    getString(R.string.wifi_connect),
                    getString(R.string.wifi_not_connected_hint),
                    getString(R.string.connect_wifi),
                    new CommonHintDialog.ClickListener() {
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

    /**
     * Queries the online state of the device from the server.
     */
    private void queryDeviceOfflineState() {
        //uid + "|" + key + "|" + t
        String timeStamp = TimeUtils.getTimeStamp();
        // The sign text is the serial number, a fixed key and the timestamp joined by "|"; it is
        // hashed with SHA-256 and the hex result with MD5 to form "auth".
        String baseSign = bleSerialNumber + "|"
                + "YOUR_SIGN_KEY" + "|"
                + timeStamp;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", bleSerialNumber);
        params.put("nwt", timeStamp);
        params.put("auth", DigestUtils.md5(SHA256Util.getSHA256String(baseSign)));
        // The parameters are sent as JSON, Base64-encoded into a single string argument.
        String jsonBody = new Gson().toJson(params);
        Call<DevicesOfflineStateResponse> call = RetrofitJavaService.userApi.
                queryDeviceOfflineState(new String(Base64Utils.encode(jsonBody.getBytes())));

        // enqueue runs the call asynchronously, so this method returns at once while the timer
        // thread goes on polling.
        call.enqueue(new Callback<DevicesOfflineStateResponse>() {
            @Override
            public void onResponse(Call<DevicesOfflineStateResponse> call, Response<DevicesOfflineStateResponse> response) {
                // Both callbacks end the pull-to-refresh. A failed call leaves the previous online
                // state on screen. An answer after the view is gone is dropped.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh(true);
                if (response.body() != null && response.code() == 200) {
                    DevicesOfflineStateResponse offlineStateResponse = response.body();
                    // An online answer stores IS_OFFLIN as true; an offline answer, an empty body
                    // or a non-200 code shows offline and stores false.
                    if (offlineStateResponse != null && offlineStateResponse.isOn_online()) {
                        connectStateTv.setText(R.string.online);
                        unconnectIv.setVisibility(View.INVISIBLE);
                        PreferencesUtils.putBoolean(getActivity(), "IS_OFFLIN", true);
                    } else {
                        connectStateTv.setText(R.string.offline);
                        unconnectIv.setVisibility(View.VISIBLE);
                        PreferencesUtils.putBoolean(getActivity(), "IS_OFFLIN", false);
                    }
                } else {
                    connectStateTv.setText(R.string.offline);
                    unconnectIv.setVisibility(View.VISIBLE);
                    PreferencesUtils.putBoolean(getActivity(), "IS_OFFLIN", false);
                }
            }

            @Override
            public void onFailure(Call<DevicesOfflineStateResponse> call, Throwable t) {
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh(true);
                ViseLog.e(t.getMessage());
            }
        });
    }

    /**
     * Tapping the connect icon shows the Wi-Fi hint dialog, and its confirm button opens the
     * binding screen.
     */
    @OnClick(R.id.connect_iv)
    public void onViewClicked() {
        showWifiConnectHintDialog();
    }

    /**
     * 显示wifi连接提示对话框提示用户
     */
    private void showWifiConnectHintDialog() {
        // A new dialog is built on each call, and its button opens WifiBindDeviceActivity without
        // the statement check used for the Wi-Fi panel.
        new CommonHintDialog(
                getActivity(),
                getString(R.string.attention),
                getString(R.string.wifi_connect_distribution_network_hint),
                getString(R.string.menu_connect),
                () -> toActivity(WifiBindDeviceActivity.class)
        ).show();
    }
}
