/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: the devices a scan has
 * found, one entry per address (a later sighting replaces the earlier one).
 */
package com.vise.baseble.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BluetoothLeDeviceStore {

    private final Map<String, BluetoothLeDevice> deviceMap = new LinkedHashMap<>();

    public BluetoothLeDeviceStore() {
    }

    public void addDevice(BluetoothLeDevice device) {
        if (device == null) {
            return;
        }
        deviceMap.put(device.getAddress(), device);
    }

    public void clear() {
        deviceMap.clear();
    }
}
