/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: a failed BLE operation.
 * For a failed connection the code is the GATT status (133 when the device does not answer);
 * other failures use -1.
 */
package com.vise.baseble.exception;

public class BleException extends Exception {

    public static final int CODE_OTHER = -1;

    private final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return getMessage();
    }
}
