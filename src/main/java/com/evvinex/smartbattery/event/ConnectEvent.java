/*
 * Event carrying the outcome of a Bluetooth LE connection attempt or disconnection: the GATT
 * status code, success and disconnect flags, and the connected device's mirror. Each setter
 * returns the same event, so one chained expression can build and fill it before it is posted.
 */
package com.evvinex.smartbattery.event;

import com.vise.baseble.core.DeviceMirror;
import com.vise.xsnow.event.IEvent;

/**
 * Fields that are never set keep Java defaults: status 0, both flags false and a null mirror.
 */
public class ConnectEvent implements IEvent {

    /**
     * 连接返回的状态码
     */
    private int gattStatus;
    /**
     * 是否连接成功
     */
    private boolean isSuccess;
    /**
     * 是否断开连接
     */
    private boolean isDisconnected;
    /**
     * 连接设备的镜像
     */
    private DeviceMirror deviceMirror;

    public int getGattStatus() {
        return gattStatus;
    }

    public ConnectEvent setGattStatus(int gattStatus) {
        this.gattStatus = gattStatus;
        return this;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ConnectEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public ConnectEvent setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
        return this;
    }

    public DeviceMirror getDeviceMirror() {
        return deviceMirror;
    }

    public ConnectEvent setDeviceMirror(DeviceMirror deviceMirror) {
        this.deviceMirror = deviceMirror;
        return this;
    }
}
