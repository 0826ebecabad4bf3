/*
 * Stand-in for the EasyLink SDK (a protocol that hands Wi-Fi credentials to a device in
 * provisioning mode), written for this project: what to send and for how long.
 */
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    /** Pause between packets, in ms. */
    public int sleeptime;
    /** How long to keep sending before giving up, in seconds. */
    public int runSecond;
}
