/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: receives notifications
 * from a device's notify channel, on the main thread.
 */
package com.vise.baseble.callback;

import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

public interface IBleCallback {

    /**
     * One notification: its payload and the device that sent it.
     */
    void onSuccess(byte[] data, BluetoothLeDevice bluetoothLeDevice);

    void onFailure(BleException exception);
}
