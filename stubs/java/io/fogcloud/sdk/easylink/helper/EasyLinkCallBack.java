/*
 * Stand-in for the EasyLink SDK (a protocol that hands Wi-Fi credentials to a device in
 * provisioning mode), written for this project: the outcome of a start or a stop, reported on
 * the main thread.
 */
package io.fogcloud.sdk.easylink.helper;

public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
