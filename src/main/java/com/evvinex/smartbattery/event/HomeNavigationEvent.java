/*
 * Event naming which home-screen destination to open, either adding a device or showing a device's
 * details. Its setter returns the event for chaining.
 */
package com.evvinex.smartbattery.event;

import com.vise.xsnow.event.IEvent;

public class HomeNavigationEvent implements IEvent {

    public enum HomeNavigat {
        ADD_DEVICE, DEVICE_DETAIL
    }

    private HomeNavigat homeNavigat;

    public HomeNavigat getHomeNavigat() {
        return homeNavigat;
    }

    public HomeNavigationEvent setHomeNavigat(HomeNavigat homeNavigat) {
        this.homeNavigat = homeNavigat;
        return this;
    }
}
