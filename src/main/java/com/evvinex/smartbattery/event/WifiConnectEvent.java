/*
 * Event reporting whether a Wi-Fi connection succeeded. The flag is false until set, and the
 * setter returns the event for chaining.
 */
package com.evvinex.smartbattery.event;

import com.vise.xsnow.event.IEvent;

public class WifiConnectEvent implements IEvent {

    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public WifiConnectEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }
}
