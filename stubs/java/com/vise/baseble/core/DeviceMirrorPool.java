/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: the devices that are
 * connected now, one mirror per address. A mirror joins when its link comes up and leaves when
 * the link ends.
 */
package com.vise.baseble.core;

import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceMirrorPool {

    private final Map<String, DeviceMirror> deviceMirrorMap = new LinkedHashMap<>();

    public DeviceMirrorPool() {
    }

    /**
     * The connected devices, oldest connection first; empty when none.
     */
    public synchronized List<BluetoothLeDevice> getDeviceList() {
        List<BluetoothLeDevice> devices = new ArrayList<>();
        for (DeviceMirror deviceMirror : deviceMirrorMap.values()) {
            devices.add(deviceMirror.getBluetoothLeDevice());
        }
        return devices;
    }

    /**
     * The mirror of a connected device, matched by address; null when it is not connected.
     */
    public synchronized DeviceMirror getDeviceMirror(BluetoothLeDevice device) {
        if (device == null || device.getAddress() == null) {
            return null;
        }
        return deviceMirrorMap.get(device.getAddress().toUpperCase());
    }

    /**
     * Disconnects every connected device.
     */
    public void disconnect() {
        List<DeviceMirror> deviceMirrors;
        synchronized (this) {
            deviceMirrors = new ArrayList<>(deviceMirrorMap.values());
        }
        for (DeviceMirror deviceMirror : deviceMirrors) {
            deviceMirror.disconnect();
        }
    }

    synchronized void addDeviceMirror(DeviceMirror deviceMirror) {
        deviceMirrorMap.put(deviceMirror.getBluetoothLeDevice().getAddress().toUpperCase(), deviceMirror);
    }

    synchronized void removeDeviceMirror(DeviceMirror deviceMirror) {
        String key = deviceMirror.getBluetoothLeDevice().getAddress().toUpperCase();
        if (deviceMirrorMap.get(key) == deviceMirror) {
            deviceMirrorMap.remove(key);
        }
    }
}
