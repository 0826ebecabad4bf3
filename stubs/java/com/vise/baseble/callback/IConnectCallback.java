/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: the outcome of a
 * connection, reported on the main thread.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

public interface IConnectCallback {

    /**
     * The link is up; the mirror is already in the DeviceMirrorPool.
     */
    void onConnectSuccess(DeviceMirror deviceMirror);

    /**
     * The link could not be made; the exception code is the GATT status.
     */
    void onConnectFailure(BleException exception);

    /**
     * The link ended; the mirror has already left the DeviceMirrorPool.
     */
    void onDisconnect(int gattStatus);
}
