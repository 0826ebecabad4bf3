/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: the phone's side of the
 * link to one device (here always the simulated battery). It connects, keeps the bound write and
 * notify channels and the notify registration for as long as the link lasts, writes frames, and
 * hands every notification to the registered callback. Callbacks run on the main thread.
 */
package com.vise.baseble.core;

import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.sim.SimulatedBattery;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceMirror {

    /** Time a connection attempt takes before its outcome is known. */
    static final long CONNECT_DELAY_MS = 100;

    private final BluetoothLeDevice bluetoothLeDevice;
    private final DeviceMirrorPool deviceMirrorPool;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Characteristic bound for each use. */
    private final Map<PropertyType, UUID> channels = new EnumMap<>(PropertyType.class);

    private IConnectCallback connectCallback;
    private IBleCallback receiveCallback;
    private boolean connecting;
    private boolean connected;

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice, DeviceMirrorPool deviceMirrorPool) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        this.deviceMirrorPool = deviceMirrorPool;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    /**
     * Opens the link; the outcome comes to the callback. Already connected: success again.
     */
    public synchronized void connect(final IConnectCallback callback) {
        connectCallback = callback;
        if (connected) {
            handler.post(() -> callback.onConnectSuccess(DeviceMirror.this));
            return;
        }
        if (connecting) {
            return;
        }
        connecting = true;
        handler.postDelayed(this::finishConnect, CONNECT_DELAY_MS);
    }

    private void finishConnect() {
        IConnectCallback callback;
        int status = SimulatedBattery.get().connect(bluetoothLeDevice.getAddress());
        synchronized (this) {
            connecting = false;
            callback = connectCallback;
            if (status == SimulatedBattery.GATT_SUCCESS) {
                connected = true;
                deviceMirrorPool.addDeviceMirror(this);
            }
        }
        if (status == SimulatedBattery.GATT_SUCCESS) {
            callback.onConnectSuccess(this);
        } else {
            callback.onConnectFailure(new BleException(status, "Connect failed, gatt status " + status));
        }
    }

    /**
     * Binds the characteristic for the given use if the device has it. The descriptor may be null
     * (the standard client configuration descriptor is used for notify).
     */
    public synchronized boolean bindChannel(PropertyType propertyType, UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID) {
        if (!connected || propertyType == null || !SimulatedBattery.get().hasCharacteristic(serviceUUID, characteristicUUID)) {
            return false;
        }
        channels.put(propertyType, characteristicUUID);
        return true;
    }

    /**
     * Enables notifications on the bound notify channel; each one then goes to the callback
     * (replacing any earlier callback). The battery offers notifications, not indications.
     */
    public void registerNotify(boolean isIndication, final IBleCallback callback) {
        synchronized (this) {
            if (connected && channels.containsKey(PropertyType.PROPERTY_NOTIFY) && !isIndication) {
                receiveCallback = callback;
                return;
            }
        }
        handler.post(() -> callback.onFailure(new BleException(BleException.CODE_OTHER, "No notify channel to register")));
    }

    /**
     * Writes the frame to the bound write channel. False when nothing is bound or not connected.
     * The battery's answers arrive later as notifications.
     */
    public boolean writeData(byte[] data) {
        UUID characteristic;
        synchronized (this) {
            characteristic = channels.get(PropertyType.PROPERTY_WRITE);
            if (!connected || characteristic == null || data == null) {
                return false;
            }
        }
        List<byte[]> frames = SimulatedBattery.get().write(characteristic, data);
        for (final byte[] frame : frames) {
            handler.postDelayed(() -> notifyData(frame), SimulatedBattery.REPLY_DELAY_MS);
        }
        return true;
    }

    private void notifyData(byte[] frame) {
        IBleCallback callback;
        synchronized (this) {
            callback = connected && SimulatedBattery.CHARACTERISTIC.equals(channels.get(PropertyType.PROPERTY_NOTIFY)) ? receiveCallback : null;
        }
        if (callback != null) {
            callback.onSuccess(frame.clone(), bluetoothLeDevice);
        }
    }

    /**
     * Ends the link: the mirror leaves the pool at once, channels and registration are dropped,
     * undelivered notifications are lost, and onDisconnect follows on the main thread.
     */
    public void disconnect() {
        final IConnectCallback callback;
        synchronized (this) {
            connecting = false;
            handler.removeCallbacksAndMessages(null);
            if (!connected) {
                return;
            }
            connected = false;
            channels.clear();
            receiveCallback = null;
            deviceMirrorPool.removeDeviceMirror(this);
            callback = connectCallback;
        }
        if (callback != null) {
            handler.post(() -> callback.onDisconnect(SimulatedBattery.GATT_SUCCESS));
        }
    }
}
