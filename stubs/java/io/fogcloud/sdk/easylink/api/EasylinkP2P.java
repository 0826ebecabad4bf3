/*
 * Stand-in for the EasyLink SDK (a protocol that hands Wi-Fi credentials to a device in
 * provisioning mode), written for this project. The only device is the simulated battery: it
 * takes the credentials when it has been put into provisioning mode (DDA509... written over BLE,
 * see SimulatedBattery.isInProvisioningMode) and an SSID is given; then success is reported
 * shortly after the start. Otherwise nobody answers and failure is reported once runSecond
 * seconds have passed. All reports come on the main thread.
 */
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vise.baseble.sim.SimulatedBattery;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

public class EasylinkP2P {

    /** Time until a device in provisioning mode has taken the credentials. */
    static final long PICKUP_DELAY_MS = 500;

    private final EasyLink easyLink;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EasylinkP2P(Context context) {
        easyLink = new EasyLink(context);
    }

    public String getSSID() {
        return easyLink.getSSID();
    }

    /**
     * Starts sending the credentials; a send already running is replaced.
     */
    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callBack) {
        handler.removeCallbacksAndMessages(null);
        final long runMillis = Math.max(0, params.runSecond) * 1000L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SimulatedBattery.isInProvisioningMode() && !TextUtils.isEmpty(params.ssid)) {
                    callBack.onSuccess(0, "Device received the Wi-Fi information");
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(-1, "No device answered within " + params.runSecond + " s");
                        }
                    }, Math.max(0, runMillis - PICKUP_DELAY_MS));
                }
            }
        }, Math.min(PICKUP_DELAY_MS, runMillis));
    }

    /**
     * Stops sending; nothing more is reported for the start. Always succeeds.
     */
    public void stopEasyLink(final EasyLinkCallBack callBack) {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(0, "Stopped");
            }
        });
    }
}
