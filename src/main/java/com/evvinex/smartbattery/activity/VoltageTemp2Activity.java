/*
 * Polls the connected battery over Bluetooth for cell status and shows the parsed values in nine
 * text rows. The request frame is chosen once at start from the IS_NEW_DEVICES preference. Each
 * refresh restarts a runnable on the timer handler that writes that frame and reposts itself every
 * Constants.DELAY_MILLIS until onDestroy. Bus notifications, registered for the activity's whole
 * life, are appended to mOutputInfo until a complete frame with the right header and tail is
 * present. The frame is then parsed by handleData for the older frame or handleDataNewDevice for
 * the new one, and the buffer is cleared.
 */
package com.evvinex.smartbattery.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.StringUtils;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.Arrays;

/**
 * @ClassName VoltageTemp2Activity
 * 电芯状态
 **/

public class VoltageTemp2Activity extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.temperature_status)
    TextView temperatureStatus;
    @BindView(R.id.voltage_status_status)
    TextView voltageStatusStatus;
    @BindView(R.id.ucode_status)
    TextView ucodeStatus;
    @BindView(R.id.ucode2_status)
    TextView ucode2Status;
    @BindView(R.id.tcode_state)
    TextView tcodeState;
    @BindView(R.id.tcode2_state)
    TextView tcode2State;
    @BindView(R.id.tcode3_state)
    TextView tcode3State;
    @BindView(R.id.tcode4_state)
    TextView tcode4State;
    @BindView(R.id.status_code_state)
    TextView statusCodeState;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    BluetoothLeDevice mDevice;
    /**
     * Fixed at init; it also decides which header, tail and parser showDeviceNotifyData uses.
     */
    String bluetoothCommand;
    /**
     * Comes from the "FINAL_KEY1" extra and is shown uppercased in the tcode row by handleData;
     * when it is null the row shows empty text.
     */
    String temperatureHex16;

    /**
     * Holds hex text across notifications because a reply can arrive in several parts. It is
     * cleared after a complete frame, when it starts with neither known header, and in onDestroy.
     */
    StringBuilder mOutputInfo = new StringBuilder();

    @Override
    public int layoutId() {
        return R.layout.voltage_temp2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        BusManager.getBus().register(this);
        temperatureHex16 = getIntent().getStringExtra("FINAL_KEY1");
        title.setTitle(R.string.cell_status);
        title.setLeftButton(R.mipmap.back_icon, v -> finish());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        mDevice = MyApplication.getDevices();
        // With no device, no command is chosen and no refresh starts, so bluetoothCommand stays
        // null.
        if (mDevice != null) {
            if (PreferencesUtils.getBoolean(this, "IS_NEW_DEVICES")) {
                bluetoothCommand = "DDA50800FFFA77";
            } else {
                bluetoothCommand = "DDA50400F9F977";
            }
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mDevice != null) {
                // Removing the callback first keeps a single polling loop even when refresh is
                // pulled again and again. A delay of 0 sends the first write as soon as the
                // handler's thread reaches it.
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
                HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, 0);
            } else {
                refreshLayout.finishRefresh(true);
            }
        });
    }

    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(bluetoothCommand.toCharArray()));
            // The write reposts itself, so polling goes on after the refresh header has finished.
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(this, Constants.DELAY_MILLIS);
        }
    };

    @Subscribe
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        if (event == null || event.getData() == null || event.getBluetoothLeDevice() == null) {
            return;
        }
        if (!event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            return;
        }
        // The refresh ends on the first notification from this device, even before a frame is
        // complete.
        refreshLayout.finishRefresh(true);
        // The check runs on the buffer before appending. Example: an empty buffer is cleared (no
        // effect) and then receives "dda508…"; the next chunk is kept and appended because the
        // buffer now starts with "dda508". A buffer with any other start is dropped, so stray data
        // cannot block later frames.
        if (!mOutputInfo.toString().startsWith("dda504") && !mOutputInfo.toString().startsWith("dda508")) {
            mOutputInfo.delete(0, mOutputInfo.length());
        }
        mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));
        ViseLog.i("返回数:" + mOutputInfo.toString() + "  长度:" + mOutputInfo.toString().length());
        // The stored command is uppercase while the received hex is matched in lowercase.
        if (bluetoothCommand.equals("DDA50400F9F977")) {
            if (mOutputInfo.toString().startsWith("dda504") && mOutputInfo.toString().endsWith("f9f977")) {
                handleData(mOutputInfo.toString());
                mOutputInfo.delete(0, mOutputInfo.length());
            }
        } else {
            if (mOutputInfo.toString().startsWith("dda508") && mOutputInfo.toString().endsWith("fffa77")) {
                handleDataNewDevice(mOutputInfo.toString());
                mOutputInfo.delete(0, mOutputInfo.length());
            }
        }
    }

    private void handleDataNewDevice(String hexData) {
        // Uppercasing makes the raw hex fields appear in capitals.
        String hex = hexData.toUpperCase();
        String temperature = null;
        String voltageStatus = null;
        String ucode = null;
        String ucode2 = null;
        String tcode = null;
        String tcode2 = null;
        String tcode3 = null;
        String tcode4 = null;
        String statusCode = null;
        // 数据不足时, 后面的字段保持为 null
        try {
            // Offsets are character positions in the whole frame, header included: 8–10 voltage
            // status, 10–12 temperature, four 4-character groups from 12 to 28, tcode3 at 28–32,
            // tcode4 at 32–36 and the status code at 36–44. Each substring throws if the frame
            // ends before its end index.
            voltageStatus = hex.substring(2 * 4, 10);
            temperature = hex.substring(2 * 5, 12);
            ucode = hex.substring(2 * 6, 16);
            ucode2 = hex.substring(2 * 8, 20);
            tcode = hex.substring(2 * 10, 24);
            tcode2 = hex.substring(2 * 12, 28);
            tcode3 = hex.substring(2 * 14, 32);
            tcode4 = hex.substring(2 * 16, 36);
            statusCode = hex.substring(2 * 18, 44);
        } catch (Exception ignored) {
        }
        temperatureStatus.setText(StringUtils.cover16To10(temperature));
        voltageStatusStatus.setText(StringUtils.cover16To10(voltageStatus));
        // Fields left null by a short frame are still set; TextView.setText(null) shows empty
        // text.
        ucodeStatus.setText(ucode);
        ucode2Status.setText(ucode2);
        tcodeState.setText(tcode);
        tcode2State.setText(tcode2);
        tcode3State.setText(tcode3);
        tcode4State.setText(tcode4);
        statusCodeState.setText(statusCode);
    }

    /**
     * After the 6-character header, the first byte is cellNumber and batteryNumber = (cellNumber -
     * 2) / 2. For example, 0x12 = 18 gives 8 values, read as 4-character groups from
     * cellValues[4..8) to cellValues[32..36).
     */
    private void handleData(String hexData) {
        // Any failure skips every display update. This includes a short payload, or a cellNumber
        // below 4, which makes batteryNumber zero or negative so the array access or allocation
        // throws.
        try {
            // The payload stops at the first "f9f977".
            String payload = hexData.substring(6, hexData.indexOf("f9f977"));
            int cellNumber = Integer.valueOf(StringUtils.cover16To10(payload.substring(0, 2)));
            int batteryNumber = (cellNumber - 2) / 2;
            String cellValues = payload.substring(2, payload.length());
            int[] list = new int[batteryNumber];
            int front = 4, back = 8;
            for (int i = 0; i < batteryNumber; i++) {
                list[i] = Integer.valueOf(StringUtils.cover16To10(cellValues.substring(front, back)));
                front += 4;
                back += 4;
            }
            // 排序后取最高和最低电芯电压
            Arrays.sort(list);
            // After the ascending sort, the last value is the highest cell and the first is the
            // lowest.
            int ucode = list[batteryNumber - 1];
            int ucode2 = list[0];
            String ucode16 = StringUtils.cover10To16(ucode + "");
            String ucode2_16 = StringUtils.cover10To16(ucode2 + "");
            // Integer division: for example, 3350 and 3120 give 230 / 100 = 2.
            int voltageStatus = (ucode - ucode2) / 100;
            // A three-digit hex value is padded to four characters; for example, 3120 is 0xC30 and
            // shows as "0C30".
            if (ucode16.length() == 3) {
                ucode16 = "0" + ucode16;
            }
            if (ucode2_16.length() == 3) {
                ucode2_16 = "0" + ucode2_16;
            }
            temperatureStatus.setText(1 + "");//固定数据
            voltageStatusStatus.setText(voltageStatus + "");
            ucodeStatus.setText(ucode16 == null ? "" : ucode16.toUpperCase());
            ucode2Status.setText(ucode2_16 == null ? "" : ucode2_16.toUpperCase());
            tcodeState.setText(temperatureHex16 != null ? temperatureHex16.toUpperCase() : "");
            tcode2State.setText("FFFF");//固定数据
            tcode3State.setText("FFFF");//固定数据
            tcode4State.setText("FFFF");//固定数据
            statusCodeState.setText("FFFF");//固定数据
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After these steps there are no more writes and no more notifications for this screen:
        // the buffer is emptied, the polling runnable and every pending callback and message on
        // the timer handler are removed, and the bus registration is dropped.
        mOutputInfo.delete(0, mOutputInfo.length());
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacksAndMessages(null);
        BusManager.getBus().unregister(this);
    }
}
