/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: a device seen by a scan,
 * as the app reads it (name, address, signal, advertisement record). Parcelable, because screens
 * hand it to each other in intents and fragment arguments.
 */
package com.vise.baseble.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothLeDevice implements Parcelable {

    private final String name;
    private final String address;
    private final int rssi;
    private final byte[] scanRecord;

    public BluetoothLeDevice(String name, String address, int rssi, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    protected BluetoothLeDevice(Parcel in) {
        name = in.readString();
        address = in.readString();
        rssi = in.readInt();
        scanRecord = in.createByteArray();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Signal strength in dBm, a negative number.
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * The raw advertisement record the device sent.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel in) {
            return new BluetoothLeDevice(in);
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };

    @Override
    public String toString() {
        return "BluetoothLeDevice{name=" + name + ", address=" + address + ", rssi=" + rssi + "}";
    }
}
