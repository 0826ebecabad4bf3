/*
 * Lets the user switch the battery's charging on or off over Bluetooth LE and reports whether the
 * battery confirmed the change. A tap on either button stores a command flag and asks for
 * confirmation; confirming writes a framed hex command to the device held by MyApplication.
 * Replies arrive as NotifyDataEvent on the event bus and are filtered by device address and frame
 * markers. The code echoed in the reply is compared with the flag last sent to choose a success or
 * failure dialog. The activity registers on the bus while initialising and unregisters in
 * onDestroy.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.CommonDialog;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

public class ChargeControlActivity extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    BluetoothLeDevice mDevice;
    /**
     * Code placed in the command frame: "5A" when switching charging on, "5E" when switching it
     * off; a reply must echo the same value to count as success.
     */
    String commander_flag ="5A";
    CommonHintDialog hintDialog;
    CommonDialog operateDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_charge_control;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        BusManager.getBus().register(this);
        title.setTitle(R.string.charge_control);
        title.setLeftButton(R.mipmap.back_icon, view ->  finish());

        // Without a stored device no channel is bound, and every later write is skipped because
        // each one checks mDevice.
        mDevice = MyApplication.getDevices();
        if (mDevice != null){
            // Binds both a write channel and a notify channel on the same service, so commands can
            // be sent and replies come back as notifications.
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);
        }
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent)));
        // Pulls are switched off here, so the refresh listener registered later matters only if
        // refresh is enabled again.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mDevice != null) {
                // With the default flag "5A" the formatted string is "DDA50D5AFFFA77", which
                // decodeHex turns into 7 bytes.
                BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(String.format("DDA50D%sFFFA77", commander_flag).toCharArray()));

            } else {
                // Ends the refresh at once when there is no device, so the header does not keep
                // spinning.
                refreshLayout.finishRefresh(true);
            }
        });
    }

    void sendCommand(){
        if (mDevice != null) {
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(String.format("DDA50D%sFFFA77", commander_flag).toCharArray()));

        }
    }

    @Subscribe
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        // Ignores events that lack data or a device, and any notification from a device other than
        // the current one.
        if (event == null || event.getData() == null || event.getBluetoothLeDevice() == null || mDevice == null || !event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(HexUtil.encodeHexStr(event.getData()));

        // Only frames that start with dda50d and end with fffa77 are parsed, but every
        // notification that passes the guard is still shown in a toast and logged.
        if (!TextUtils.isEmpty(builder.toString()) && builder.toString().startsWith("dda50d") && builder.toString().endsWith("fffa77")) {
            handleData("dda50d", builder.toString());
        }
        ToastUtil.show(builder.toString(), 5000);
        ViseLog.i("NotifyDataEvent:" + builder.toString());
    }

    boolean flag =true;
    private void handleData(String dataHeader, String data) {
        flag = !flag;
        try {
            if (!TextUtils.isEmpty(data) && data.startsWith(dataHeader) && data.endsWith("fffa77")) {
                // The code is taken from the third and fourth hex characters after the header. For
                // "dda50d005afffa77" the middle is "005a" and the code is "5a", which matches "5A"
                // and yields the success message. A middle shorter than four characters throws and
                // is caught below.
                String switchCode = data.substring(dataHeader.length(), data.indexOf("fffa77")).substring(2, 4);
                if (switchCode.equalsIgnoreCase(commander_flag)) {
                    if(commander_flag.equalsIgnoreCase("5A"))showResultDialog("Turn On Charge Switch Success...");
                    else showResultDialog("Turn Off Charge Switch Success...");
                } else {
                    if(commander_flag.equalsIgnoreCase("5A")){
                        showResultDialog( "<font color='red'>Failed to turn on charging switch!</font>");
                    }else showResultDialog("<font color='red'>Failed to turn off charging switch!</font>");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showResultDialog(String msg){
        // The dialog is built once with the first message, so its content is reset on every call
        // to show the current result.
        if (hintDialog == null)
            hintDialog = new CommonHintDialog(ChargeControlActivity.this, "", msg, "OK", null);
        hintDialog.show();
        hintDialog.setContentHtml(msg);
    }

    void showOperateDialog(String msg){
        // Also built only once. The Yes button calls sendCommand, which reads commander_flag at
        // click time, so it sends whichever flag onClick set last.
        if (operateDialog == null)
            operateDialog = new CommonDialog(ChargeControlActivity.this, "", msg, "Yes", "No", new CommonDialog.ClickListner() {
                @Override
                public void onLeftBtnClickListener() {
                    sendCommand();
                }

                @Override
                public void onRightBtnClickListener() {
                    operateDialog.dismiss();
                }
            });
        operateDialog.setContentText(msg);
        operateDialog.show();
    }

    @OnClick({R.id.trun_on_tv, R.id.trun_off_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.trun_on_tv:
                // The flag must be set before the dialog opens because confirming sends whatever
                // value it holds.
                commander_flag = "5A";
                showOperateDialog("Are you sure to charge the battery at now?");
                break;
            case R.id.trun_off_tv:
                commander_flag = "5E";
                showOperateDialog("Are you sure to stop charging the battery?");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInitCircle so the bus stops delivering events to a
        // destroyed activity.
        BusManager.getBus().unregister(this);
    }

}
