/*
 * Event carrying a home-screen position together with the position before it, so a receiver can
 * tell where the change came from. Setters return the event for chaining, and unset values stay 0.
 */
package com.evvinex.smartbattery.event;

import com.vise.xsnow.event.IEvent;

public class HomePositionEvent implements IEvent {

    private int position;

    private int lastPosition;

    public int getPosition() {
        return position;
    }

    public HomePositionEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public HomePositionEvent setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        return this;
    }
}
