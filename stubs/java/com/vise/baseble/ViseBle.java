/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: the entry point for
 * scanning, connecting and the pool of connected devices. The only device on the air is the
 * simulated battery (com.vise.baseble.sim.SimulatedBattery).
 */
package com.vise.baseble;

import android.content.Context;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.core.DeviceMirrorPool;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.sim.SimulatedBattery;

import java.util.ArrayList;
import java.util.List;

public class ViseBle {

    private static volatile ViseBle instance;

    private final List<ScanCallback> scanCallbacks = new ArrayList<>();
    /** Null until init. */
    private DeviceMirrorPool deviceMirrorPool;

    private ViseBle() {
    }

    public static ViseBle getInstance() {
        if (instance == null) {
            synchronized (ViseBle.class) {
                if (instance == null) {
                    instance = new ViseBle();
                }
            }
        }
        return instance;
    }

    /**
     * Starts BLE for the app: no device connected, no scan running, and the battery read afresh
     * from its file.
     */
    public synchronized void init(Context context) {
        scanCallbacks.clear();
        deviceMirrorPool = new DeviceMirrorPool();
        SimulatedBattery.load();
    }

    public synchronized void startScan(ScanCallback scanCallback) {
        if (scanCallback == null) {
            return;
        }
        if (!scanCallbacks.contains(scanCallback)) {
            scanCallbacks.add(scanCallback);
        }
        scanCallback.startScan();
    }

    public synchronized void stopScan(ScanCallback scanCallback) {
        if (scanCallback == null) {
            return;
        }
        scanCallbacks.remove(scanCallback);
        scanCallback.stopScan();
    }

    /**
     * Connects to the device; the outcome comes to the callback on the main thread.
     */
    public void connect(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        DeviceMirrorPool pool = getDeviceMirrorPool();
        if (bluetoothLeDevice == null || connectCallback == null || pool == null) {
            return;
        }
        DeviceMirror deviceMirror = pool.getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror == null) {
            deviceMirror = new DeviceMirror(bluetoothLeDevice, pool);
        }
        deviceMirror.connect(connectCallback);
    }

    /**
     * The pool of connected devices; null before init.
     */
    public synchronized DeviceMirrorPool getDeviceMirrorPool() {
        return deviceMirrorPool;
    }

    /**
     * Stops every scan and disconnects every device. The pool stays, empty.
     */
    public void clear() {
        List<ScanCallback> running;
        DeviceMirrorPool pool;
        synchronized (this) {
            running = new ArrayList<>(scanCallbacks);
            scanCallbacks.clear();
            pool = deviceMirrorPool;
        }
        for (ScanCallback scanCallback : running) {
            scanCallback.stopScan();
        }
        if (pool != null) {
            pool.disconnect();
        }
    }
}
