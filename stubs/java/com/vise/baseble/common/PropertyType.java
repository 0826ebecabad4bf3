/*
 * Replacement for the ViseBle library, standing in for a real BLE radio: what a bound channel is
 * used for on its characteristic.
 */
package com.vise.baseble.common;

public enum PropertyType {
    PROPERTY_WRITE,
    PROPERTY_NOTIFY
}
