/*
 * Lets the user choose how a Bluetooth-connected device joins Wi-Fi and starts that flow.
 * onInitCircle registers for bus events, reads the Wi-Fi name and password from the intent, and
 * opens write and notify channels on the device held by MyApplication. onDestroy removes the bus
 * registration. Device notifications arrive through showDeviceNotifyData. A popup menu sets
 * connectWay, and the Add Device click reads that value to pick between the Wi-Fi flow and the
 * hotspot flow.
 */
package com.evvinex.smartbattery.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.DisplayUtil;
import com.evvinex.smartbattery.weight.view.PopWinShare;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.api.EasylinkP2P;

import java.io.UnsupportedEncodingException;
import java.util.Timer;

public class WifiConnectWayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.tv_add_device)
    TextView tvAdd;
    @BindView(R.id.tv_wifi_network)
    TextView tvWifi;
    @BindView(R.id.tv_network_type)
    TextView tvWifiType;
    @BindView(R.id.tv_switch_network)
    TextView tvSType;
    @BindView(R.id.iv_xia_la)
    ImageView ivXia;

    PopWinShare popWinShare;
    SweetAlertDialog sweetAlertDialog;

    private Context mContext;
    private String wifiName;
    private String wifiPass;
    EasylinkP2P elp2p;

    /**
     * Holds the hex text of the latest notification and is rebuilt on each event, so no data
     * carries over from one frame to the next.
     */
    private StringBuilder mOutputInfo = new StringBuilder();
    private BluetoothLeDevice mDevice;
    boolean isSucess = false;
    /**
     * 1 selects the Wi-Fi flow and 2 selects the hotspot flow. The popup sets the value and the
     * Add Device click reads it, and the default is 1.
     */
    int connectWay = 1;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mContext = this;
        BusManager.getBus().register(this);
        new EasyLink(this);
        elp2p = new EasylinkP2P(mContext);
        wifiName = getIntent().getStringExtra("wifiName");
        wifiPass = getIntent().getStringExtra("wifiPass");

        //获取已连接的蓝牙设备
        mDevice = MyApplication.getDevices();
        if (null != mDevice) {
            // Binds a write channel and a notify channel on the same service and notify UUIDs,
            // then registers for notifications so that device frames reach the bus.
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
            //注册接收
            BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);

        }
    }

    @Subscribe
    public void showDeviceNotifyData(final NotifyDataEvent event) {
        // Starting from a fresh builder means each frame is checked on its own.
        mOutputInfo = new StringBuilder();
        // Only events that carry data and come from the same address as mDevice are handled.
        if (event != null && event.getData() != null && event.getBluetoothLeDevice() != null &&
                event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));
            ViseLog.i("旧设备-->" + mOutputInfo.toString() + mOutputInfo.length());
            // Frames whose hex starts with dda509 and ends with fa77 are dropped here, before the
            // length check.
            if (mOutputInfo.toString().isEmpty() || (mOutputInfo.toString().startsWith("dda509") && mOutputInfo.toString().endsWith("fa77"))) {
                return;
            }

            // Requires 20 hex characters, which is 10 bytes, and a fourth raw byte of 0x03.
            if (mOutputInfo.toString().length() == 20 && event.getData()[3] == 0x03) {
                ViseLog.i("----" + mOutputInfo.toString() + "--->" + mOutputInfo.length());
                byte[] mbyte = mOutputInfo.toString().getBytes();
                // For a 20-character string, last is characters 14 to 19 and head is characters 0
                // to 5.
                String last = mOutputInfo.substring(mOutputInfo.length() - 6, mOutputInfo.length());
                String head = mOutputInfo.toString().substring(0, 6);
                try {
                    if (head.contains("dda509") || last.contains("fffa77")) {
                        // Decodes the hex text's ASCII bytes as GBK and takes characters 8 to 13.
                        // The 20-character input is long enough for that range.
                        new String(mbyte, "gbk").substring(8, 14);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                isSucess = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitCircle, so the bus no longer holds this activity
        // after it is destroyed.
        BusManager.getBus().unregister(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_replace_wifi_methods;
    }


    @OnClick({R.id.iv_back, R.id.tv_add_device, R.id.tv_network_type, R.id.tv_wifi_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_device:
                //通知硬件加网
                if (connectWay == 1) {
                    // Sends a fixed command, parsed from its hex text, to the stored device, then
                    // passes the Wi-Fi name and password on as FINAL_KEY1 and FINAL_KEY2.
                    BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex("DDA50900FFFA77".toCharArray()));
                    Intent intent = new Intent();
                    intent.putExtra("FINAL_KEY1", wifiName);
                    intent.putExtra("FINAL_KEY2", wifiPass);
                    toActivity(WifiConnectDeviceActivity.class, intent);
                }
                // The hotspot flow starts without the Wi-Fi credentials.
                if (connectWay == 2)
                    toActivity(HotNetworkActivity.class);
                break;
            case R.id.tv_network_type:
                // Opens the same Wi-Fi connect screen but sends no credentials in the intent.
                toActivity(WifiConnectDeviceActivity.class);
                break;
            case R.id.tv_wifi_network:
                OnClickLintener onClickLintener = new OnClickLintener();
                // The popup is sized at 260 by 100 dp, converted to pixels for this display.
                popWinShare = new PopWinShare(WifiConnectWayActivity.this, onClickLintener                        //弹出消息
                        , DisplayUtil.dip2px(mContext, 260f)
                        , DisplayUtil.dip2px(mContext, 100f));
                // Shows the drop-down arrow when the popup content loses focus and hides it while
                // the content has focus.
                popWinShare.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    final Timer t = new Timer();

                    @Override
                    public void onFocusChange(View v,
                                              boolean hasFocus) {
                        if (!hasFocus) {
                            ivXia.setVisibility(View.VISIBLE);
                        } else {
                            ivXia.setVisibility(View.GONE);
                        }
                    }
                });
                // Making the popup focusable lets its content take focus, and that focus change
                // drives the arrow toggle above.
                popWinShare.setFocusable(true);
                // The popup is anchored under tvSType, shifted 60 down with no horizontal offset.
                popWinShare.showAsDropDown(tvSType, 0, 60);
                popWinShare.update();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the popup menu: each choice sets connectWay, shows a confirmation dialog and closes
     * the popup.
     */
    class OnClickLintener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_switch_hot:
                    // Only the choice is recorded here, and the next Add Device click acts on it.
                    connectWay = 2;
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setContentText(getResources().getString(R.string.switch_to_hot))
                            .show();
                    popWinShare.dismiss();
                    break;
                case R.id.ll_switch_wifi:
                    connectWay = 1;
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setContentText(getResources().getString(R.string.switch_to_wifi))
                            .show();
                    popWinShare.dismiss();
                    break;
            }
        }
    }
}
