/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: what a scan reports, on
 * the main thread.
 */
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public interface IScanCallback {

    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /**
     * The scan was stopped; the store holds every device it found.
     */
    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    /**
     * The scan ran its full period and stopped by itself.
     */
    void onScanTimeout();
}
