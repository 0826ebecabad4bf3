package com.evvinex.smartbattery.utils;

import android.os.Handler;
import android.os.Looper;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

/**
 * Sends a charging convertor's id to the connected battery (WIFI_ACCOUNT_INFO_COMMAND) and reports
 * the battery's answer. One request at a time; the screen calls onInitCircle before sending and
 * onDestory when it goes away.
 */
public class WifiAccountHelper {
    /**
     * The reply is matched on the lowercase hex of one notification, like the other commands'
     * replies: "dda50c" + length byte + result byte + "fffa77", where result 5A means success.
     */
    static final String PREFIX = "dda50c";
    static final String POSTFIX = "fffa77";
    static final String SUCCESS = "5a";
    /**
     * No reply within 30 s is a failure; 30 s is the wait the connect screen tells the user about.
     */
    static final long TIMEOUT_MILLIS = 30 * 1000;

    private static WifiAccountHelper instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            report(false);
        }
    };

    private boolean isNeedStrTo16;
    private String wifiSsid;
    private WifiAccountHelperListener listener;
    /**
     * True from a send until its one result has been reported.
     */
    private boolean isWaiting;

    public interface WifiAccountHelperListener {
        void onSuccess();

        void onFaile();
    }

    public static synchronized WifiAccountHelper getInstance() {
        if (instance == null) {
            instance = new WifiAccountHelper();
        }
        return instance;
    }

    /**
     * Starts listening for the battery's notifications.
     */
    public void onInitCircle() {
        BusManager.getBus().register(this);
    }

    /**
     * The caller's SSID is plain text (a Wi-Fi name such as "CH123456"), so it is sent as the hex of
     * its characters, as with isNeedStrTo16.
     */
    public void sendWifiAccoutInfo(String wifiSsid, WifiAccountHelperListener listener) {
        sendWifiAccoutInfo(true, wifiSsid, listener);
    }

    /**
     * With isNeedStrTo16 the id is turned into the hex of its characters first ("123456" is sent as
     * 313233343536). The listener gets exactly one onSuccess or onFaile, on the main thread.
     */
    public void sendWifiAccoutInfo(boolean isNeedStrTo16, String wifiSsid, WifiAccountHelperListener listener) {
        this.isNeedStrTo16 = isNeedStrTo16;
        this.wifiSsid = wifiSsid;
        this.listener = listener;
        send();
    }

    /**
     * Sends the last request again, to the same listener.
     */
    public void retry() {
        if (listener != null) {
            send();
        }
    }

    /**
     * Stops listening and drops the listener and a pending timeout; nothing is reported after this.
     * Safe to call without onInitCircle.
     */
    public void onDestory() {
        BusManager.getBus().unregister(this);
        mHandler.removeCallbacks(timeoutRunnable);
        listener = null;
        isWaiting = false;
    }

    /**
     * With no connected battery nothing is written (the frame is not even built), and the timeout
     * reports the failure.
     */
    private void send() {
        mHandler.removeCallbacks(timeoutRunnable);
        isWaiting = true;
        BluetoothLeDevice device = MyApplication.getDevices();
        if (device != null) {
            String data = isNeedStrTo16 ? StringUtils.strTo16(wifiSsid) : wifiSsid;
            BluetoothDeviceManager.getInstance().write(device,
                    HexUtil.decodeHex(String.format(BluetoothCommand.WIFI_ACCOUNT_INFO_COMMAND, data).toCharArray()));
        }
        mHandler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
    }

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        BluetoothLeDevice device = MyApplication.getDevices();
        if (event == null || event.getData() == null || event.getBluetoothLeDevice() == null || device == null
                || !event.getBluetoothLeDevice().getAddress().equals(device.getAddress())) {
            return;
        }
        String hex = HexUtil.encodeHexStr(event.getData());
        ViseLog.i("NotifyDataEvent:" + hex);
        if (hex.startsWith(PREFIX) && hex.endsWith(POSTFIX)) {
            // "dda50c015afffa77" gives "015a"; chars 2-4 are the result byte.
            String recv = hex.substring(PREFIX.length(), hex.indexOf(POSTFIX));
            report(recv.length() >= 4 && recv.substring(2, 4).equalsIgnoreCase(SUCCESS));
        }
    }

    /**
     * Reports on the main thread, once per send: later replies and the timeout are then ignored.
     */
    private void report(final boolean success) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isWaiting) {
                    return;
                }
                isWaiting = false;
                mHandler.removeCallbacks(timeoutRunnable);
                if (listener != null) {
                    if (success) {
                        listener.onSuccess();
                    } else {
                        listener.onFaile();
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
