/*
 * Constants for a Bluetooth device link: a service UUID, a notify UUID and a set of hex command
 * strings. Fields of an interface are implicitly public static final. Commands that contain %s are
 * templates whose slot must be filled before use; the others are used as they are.
 */
package com.evvinex.smartbattery.base;

import java.util.UUID;

public interface BluetoothCommand {
    /**
     * Both UUIDs share the standard Bluetooth base UUID suffix.
     */
    UUID UUID_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    UUID UUID_NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    String VISON_COMMAND = "DDA50500FFFB77";

    String DEVICE_INFO_COMMAND = "DDA50300FBF377";

    String HISTORY_RECORD_COMMAND_1 = "DDA50700FFFA77";

    String HISTORY_RECORD_COMMAND_2 = "DDA51700FFFA77";

    String HISTORY_RECORD_COMMAND_3 = "DDA52700FFFA77";

    String HISTORY_RECORD_COMMAND_4 = "DDA53700FFFA77";

    String HISTORY_RECORD_COMMAND_5 = "DDA54700FFFA77";

    String HISTORY_RECORD_COMMAND_6 = "DDA55700FFFA77";

    String VOLTAGE_INFO_COMMAND_OLD = "DDA50400F9F977";

    String WIFI_ACCOUNT_INFO_COMMAND = "DDA50C%sFFFA77";

    String VOLTAGE_INFO_COMMAND = "DDA50800FFFA77";

    String WIFI_CONNECT_COMMAND = "DDA50900FFFA77";

    /**
     * Has a %s slot between the fixed prefix and the trailing characters, which formatting must
     * supply.
     */
    String BMS_SET_TIME_COMMAND = "DDA50A00%sFFFA77";

    String BMS_GET_TIME_COMMAND = "DDA51A00FFFA77";

    String CLOSE_WIFI_CONNECT_COMMAND = "DDA50B00FFFA77";

    String BATTERY_HEALTH_COMMAND = "DDA50600FFFA77";

    String STOP_DISTRIBUTION_NETWORK_COMMAND = "DDA51900FFFA77";

    String DEVICE_CHARGE_CONTROL_COMMAND = "DDA50D%sFFFA77";

    String DEVICE_UPDATE_NO_COMMAND = "DDA50E%s7A7B77";
}
