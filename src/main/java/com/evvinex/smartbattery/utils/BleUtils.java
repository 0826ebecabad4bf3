package com.evvinex.smartbattery.utils;

import java.nio.charset.StandardCharsets;

public class BleUtils {

    /**
     * What parseAdertisedData found in a raw advertisement record.
     */
    public static class BleAdvertisedData {
        private final String mName;

        public BleAdvertisedData(String name) {
            this.mName = name;
        }

        /**
         * The advertised local name, or null when the record carries none.
         */
        public String getName() {
            return mName;
        }
    }

    /**
     * Walks the record's length-type-data entries and takes the complete local name (type 0x09),
     * or else the shortened one (0x08), as UTF-8. A null record gives a null name; a zero length,
     * or an entry running past the end, ends the walk.
     */
    public static BleAdvertisedData parseAdertisedData(byte[] scanRecord) {
        String name = null;
        if (scanRecord != null) {
            int index = 0;
            while (index < scanRecord.length) {
                int length = scanRecord[index] & 0xFF;
                if (length == 0 || index + length >= scanRecord.length) {
                    break;
                }
                int type = scanRecord[index + 1] & 0xFF;
                if (type == 0x09 || (type == 0x08 && name == null)) {
                    name = new String(scanRecord, index + 2, length - 1, StandardCharsets.UTF_8).trim();
                }
                index += length + 1;
            }
        }
        return new BleAdvertisedData(name);
    }
}
