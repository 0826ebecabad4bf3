package com.evvinex.smartbattery.event;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.event.IEvent;

/**
 * One BLE notification. Each setter returns this so the event can be built in one chain.
 * Screens reassemble frames that come in several notifications themselves.
 */
public class NotifyDataEvent implements IEvent {

    /**
     * 通知的原始数据
     */
    private byte[] data;
    /**
     * 发送通知的设备
     */
    private BluetoothLeDevice bluetoothLeDevice;

    public byte[] getData() {
        return data;
    }

    public NotifyDataEvent setData(byte[] data) {
        this.data = data;
        return this;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public NotifyDataEvent setBluetoothLeDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        return this;
    }
}
