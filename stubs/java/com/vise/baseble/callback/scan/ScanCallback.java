/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: one scan. While it runs
 * it hears the simulated battery's advertisement and reports it; after SCAN_TIMEOUT_MS it stops
 * by itself. All reports come on the main thread.
 */
package com.vise.baseble.callback.scan;

import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.sim.SimulatedBattery;

public class ScanCallback {

    /** How long a scan runs unless stopped. */
    static final long SCAN_TIMEOUT_MS = 20000;
    /** Time until the battery's advertisement is heard after the scan starts. */
    static final long ADVERTISE_DELAY_MS = 100;

    private final IScanCallback scanCallback;
    private final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning;

    private final Runnable deviceFound = new Runnable() {
        @Override
        public void run() {
            BluetoothLeDevice device = SimulatedBattery.get().advertise();
            bluetoothLeDeviceStore.addDevice(device);
            scanCallback.onDeviceFound(device);
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            scanning = false;
            handler.removeCallbacks(deviceFound);
            scanCallback.onScanTimeout();
        }
    };

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * Starts the scan; a scan already running goes on as it is.
     */
    public void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        bluetoothLeDeviceStore.clear();
        handler.postDelayed(deviceFound, ADVERTISE_DELAY_MS);
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
    }

    /**
     * Stops a running scan and reports what it found.
     */
    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(deviceFound);
        handler.removeCallbacks(scanTimeout);
        scanCallback.onScanFinish(bluetoothLeDeviceStore);
    }
}
