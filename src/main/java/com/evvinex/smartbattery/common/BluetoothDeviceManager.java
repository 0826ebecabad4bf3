package com.evvinex.smartbattery.common;

import android.content.Context;

import com.evvinex.smartbattery.event.ConnectEvent;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.core.DeviceMirrorPool;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.util.UUID;

/**
 * The one way the screens reach the battery. Results come back only as events on the bus:
 * ConnectEvent for connect, connect failure and disconnect, NotifyDataEvent for each
 * notification, all posted on the main thread. A null device is ignored everywhere.
 * Bound channels and the notify registration live in the device's mirror, so they stay as long
 * as the device is connected and screens may write and listen without binding again.
 */
public class BluetoothDeviceManager {

    private static BluetoothDeviceManager instance;

    /**
     * Connection results of every device.
     */
    private final IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onConnectSuccess(DeviceMirror deviceMirror) {
            // The mirror is already in the pool, so MyApplication.getDevices() returns the device.
            BusManager.getBus().post(new ConnectEvent().setSuccess(true).setDisconnected(false)
                    .setGattStatus(0).setDeviceMirror(deviceMirror));
        }

        @Override
        public void onConnectFailure(BleException exception) {
            ViseLog.i("connect failure: " + exception.getDescription());
            BusManager.getBus().post(new ConnectEvent().setSuccess(false).setDisconnected(false)
                    .setGattStatus(exception.getCode()));
        }

        @Override
        public void onDisconnect(int gattStatus) {
            // The mirror has already left the pool, so MyApplication.getDevices() is null here.
            BusManager.getBus().post(new ConnectEvent().setSuccess(false).setDisconnected(true)
                    .setGattStatus(gattStatus));
        }
    };

    /**
     * Notifications of every device, one event each.
     */
    private final IBleCallback receiveCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothLeDevice bluetoothLeDevice) {
            BusManager.getBus().post(new NotifyDataEvent().setData(data).setBluetoothLeDevice(bluetoothLeDevice));
        }

        @Override
        public void onFailure(BleException exception) {
            ViseLog.i("notify failure: " + exception.getDescription());
        }
    };

    public static synchronized BluetoothDeviceManager getInstance() {
        if (instance == null) {
            instance = new BluetoothDeviceManager();
        }
        return instance;
    }

    public void init(Context context) {
        ViseBle.getInstance().init(context);
    }

    /**
     * The result arrives later as a ConnectEvent.
     */
    public void connect(BluetoothLeDevice bluetoothLeDevice) {
        if (bluetoothLeDevice == null) {
            return;
        }
        ViseBle.getInstance().connect(bluetoothLeDevice, connectCallback);
    }

    public boolean isConnected(BluetoothLeDevice bluetoothLeDevice) {
        return getDeviceMirror(bluetoothLeDevice) != null;
    }

    /**
     * Binds the write or notify channel of a connected device; does nothing otherwise.
     */
    public void bindChannel(BluetoothLeDevice bluetoothLeDevice, PropertyType propertyType, UUID serviceUUID,
                            UUID characteristicUUID, UUID descriptorUUID) {
        DeviceMirror deviceMirror = getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.bindChannel(propertyType, serviceUUID, characteristicUUID, descriptorUUID);
        }
    }

    /**
     * Turns on notifications of the bound notify channel; each one is then posted as a
     * NotifyDataEvent.
     */
    public void registerNotify(BluetoothLeDevice bluetoothLeDevice, boolean isIndicate) {
        DeviceMirror deviceMirror = getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.registerNotify(isIndicate, receiveCallback);
        }
    }

    /**
     * Writes to the bound write channel of a connected device; the answer comes as notifications.
     */
    public void write(BluetoothLeDevice bluetoothLeDevice, byte[] data) {
        DeviceMirror deviceMirror = getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.writeData(data);
        }
    }

    private DeviceMirror getDeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        DeviceMirrorPool deviceMirrorPool = ViseBle.getInstance().getDeviceMirrorPool();
        if (bluetoothLeDevice == null || deviceMirrorPool == null) {
            return null;
        }
        return deviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
    }
}
