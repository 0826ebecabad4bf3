/*
 * Stand-in for the EasyLink SDK (a protocol that hands Wi-Fi credentials to a device in
 * provisioning mode), written for this project: the phone's current Wi-Fi name.
 */
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class EasyLink {

    private final Context context;

    public EasyLink(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * SSID of the Wi-Fi network the phone is on, without the quotes Android puts around it;
     * "" when there is none.
     */
    public String getSSID() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
        if (ssid == null) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
