/*
 * Reads the connected battery's clock over Bluetooth and writes the phone's current date and time
 * to it. A pull-to-refresh writes a fixed read frame; it starts on open through autoRefresh and
 * again when the time text is tapped. Confirming the dialog writes a set frame that carries the
 * time fields. Replies come as NotifyDataEvent on the bus, which this screen hears only between
 * onResume and onPause. A reply is matched by header and tail and parsed into the time text, and a
 * set reply also shows a success toast.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding4.view.RxView;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.SelectorUtil;
import com.evvinex.smartbattery.utils.StringUtils;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.CommonDialog;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName SynchDeviceTimeActivity
 * 同步设备时间
 **/
public class SynchDeviceTimeActivity extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.device_time_title)
    TextView deviceTimeTitle;
    @BindView(R.id.device_time)
    TextView deviceTime;
    @BindView(R.id.update_deive_time)
    TextView updateDeiveTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Taken from MyApplication at init; when it is null the refresh ends at once without writing
     * anything.
     */
    BluetoothLeDevice mDevice;
    /**
     * Built on the first tap of the update button and reused after that.
     */
    CommonDialog dialog;

    @Override
    public int layoutId() {
        return R.layout.activity_sync_device_time;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.date_time);
        title.setLeftButton(R.mipmap.back_icon, v -> finish());
        mDevice = MyApplication.getDevices();
        SelectorUtil.updateShapeStrokeColor(updateDeiveTime, "#427A7C");
        //设置 Header 为 Material风格
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // autoRefresh starts a refresh through the listener registered in onListenerCircle, which
        // writes the read frame.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mDevice != null) {
                // No timeout is set here; the refresh header stays until showDeviceNotifyData
                // finishes it on the next notification.
                BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex("DDA51A00FFFA77".toCharArray()));
            } else {
                // With no device nothing is written and no reply can come, so the refresh has to
                // be ended here or the header would keep spinning.
                refreshLayout.finishRefresh(true);
            }
        });

        // throttleFirst passes the first tap and drops further taps for 3 seconds, so quick taps
        // start at most one read.
        RxView.clicks(deviceTime)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<kotlin.Unit>() {
                    @Override
                    public void accept(kotlin.Unit unit) throws Throwable {
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration covers only the visible period, so notifications that arrive while the
        // screen is paused are not handled here.
        BusManager.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusManager.getBus().unregister(this);
    }

    @OnClick(R.id.update_deive_time)
    public void syncDeviceTime() {
        if (dialog == null) {
            // The time is read inside the right-button callback, so each confirmation sends the
            // time at that moment, not the time the dialog was built. The left callback is empty,
            // so choosing it sends nothing.
            dialog = new CommonDialog(this, getString(R.string.date_time), getString(R.string.sync_device_time_content), getString(R.string.no), getString(R.string.yes), new CommonDialog.ClickListner() {
                @Override
                public void onLeftBtnClickListener() {

                }

                @Override
                public void onRightBtnClickListener() {
                    BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(String.format("DDA50A00%sFFFA77", getTimeHex16()).toCharArray()));
                }
            });
        }
        dialog.show();
    }

    /**
     * Fields go out in the order year, month, day, hour, minute, each as two hex digits, as
     * handleData reads them.
     */
    private String getTimeHex16() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
// calendar月份是从0开始,所以month要加1
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
//// 24小时制
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // substring(2, 4) keeps the last two digits of a four-digit year, e.g. 2024 gives "24";
        // handleData adds "20" back before display.
        String cutYearStr = String.valueOf(year).substring(2, 4);
        System.out.println("year:" + year + " cutYearStr:" + cutYearStr + " month:" + month + "  day:" + day + " hour:" + hour + " minute:" + minute);
        return StringUtils.putTogetherJoint(StringUtils.cover10To16(cutYearStr)) + StringUtils.putTogetherJoint(StringUtils.cover10To16(String.valueOf(month))) + StringUtils.putTogetherJoint(StringUtils.cover10To16(String.valueOf(day))) + StringUtils.putTogetherJoint(StringUtils.cover10To16(String.valueOf(hour))) + StringUtils.putTogetherJoint(StringUtils.cover10To16(String.valueOf(minute)));
    }

    @Subscribe
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        // Runs before any check, so any notification ends the refresh, even one from another
        // device or one with a header this screen ignores.
        refreshLayout.finishRefresh(true);
        if (event == null || event.getData() == null) {
            return;
        }
        // Only replies from the same address as mDevice are used.
        if (event.getBluetoothLeDevice() == null || !event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            return;
        }
        StringBuilder outPutInfo = new StringBuilder();
        outPutInfo.append(HexUtil.encodeHexStr(event.getData()));
        // The two reply kinds are told apart by header: a read reply only updates the time text,
        // while a set reply also shows the toast.
        if (!TextUtils.isEmpty(outPutInfo.toString()) && outPutInfo.toString().startsWith("dda51a") && outPutInfo.toString().endsWith("fffa77")) {
            handleData("dda51a", outPutInfo.toString());
        } else if (!TextUtils.isEmpty(outPutInfo.toString()) && outPutInfo.toString().startsWith("dda50a") && outPutInfo.toString().endsWith("fffa77")) {
            handleData("dda50a", outPutInfo.toString());
            // The toast appears even if handleData fails to parse, because handleData swallows its
            // own errors.
            ToastUtil.show(R.string.set_device_time_success);
        }
        ViseLog.i("NotifyDataEvent:" + outPutInfo.toString());
    }

    /**
     * 解析设备返回的时间数据并显示
     */
    private void handleData(String dataHeader, String hexData) {
        // A payload that is too short makes substring throw; the exception is swallowed and
        // deviceTime keeps its previous text.
        try {
            if (!TextUtils.isEmpty(hexData) && hexData.startsWith(dataHeader) && hexData.endsWith("fffa77")) {
                // The payload is the text between the header and the first "fffa77". Its first two
                // characters are skipped, and the fields are read at [2..4) year, [4..6) month,
                // [6..8) day, [8..10) hour and [10..12) minute, the same order getTimeHex16 sends
                // them. For example, "00180c0f0e1e" yields the fields "18", "0c", "0f", "0e" and
                // "1e".
                String payload = hexData.substring(dataHeader.length(), hexData.indexOf("fffa77"));
                String year = StringUtils.putTogetherJoint(StringUtils.cover16To10(payload.substring(2, 4)));
                String month = StringUtils.putTogetherJoint(StringUtils.cover16To10(payload.substring(4, 6)));
                String day = StringUtils.putTogetherJoint(StringUtils.cover16To10(payload.substring(6, 8)));
                String hour = StringUtils.putTogetherJoint(StringUtils.cover16To10(payload.substring(8, 10)));
                String minute = StringUtils.putTogetherJoint(StringUtils.cover16To10(payload.substring(10, 12)));
                // Only two year digits are stored, so "20" is prefixed; a year field of "24"
                // displays as "2024-…".
                deviceTime.setText(String.format("20%s-%s-%s %s:%s", year, month, day, hour, minute));
            }
        } catch (Exception ignored) {
        }
    }
}
