/*
 * Event reporting the state of a Bluetooth LE scan: whether it timed out, whether it finished, and
 * the store of devices found. Setters return the event so it can be built in one chained
 * expression.
 */
package com.evvinex.smartbattery.event;

import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.xsnow.event.IEvent;

public class ScanEvent implements IEvent {

    /**
     * Timeout and finish are separate flags, both false until set, so a receiver checks each one.
     */
    private boolean isScanTimeout;

    private boolean isScanFinish;

    /**
     * Null until a setter supplies it.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStore;

    public boolean isScanTimeout() {
        return isScanTimeout;
    }

    public ScanEvent setScanTimeout(boolean scanTimeout) {
        isScanTimeout = scanTimeout;
        return this;
    }

    public boolean isScanFinish() {
        return isScanFinish;
    }

    public ScanEvent setScanFinish(boolean scanFinish) {
        isScanFinish = scanFinish;
        return this;
    }

    public BluetoothLeDeviceStore getBluetoothLeDeviceStore() {
        return bluetoothLeDeviceStore;
    }

    public ScanEvent setBluetoothLeDeviceStore(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
        this.bluetoothLeDeviceStore = bluetoothLeDeviceStore;
        return this;
    }
}
