package com.evvinex.smartbattery.event;

import com.vise.xsnow.event.IEvent;

/**
 * Event type TestActivity subscribes to; it carries nothing.
 */
public class TestIEvent implements IEvent {
}
