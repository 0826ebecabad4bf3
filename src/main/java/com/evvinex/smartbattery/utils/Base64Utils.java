package com.evvinex.smartbattery.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * Standard Base64 with padding and no line breaks, since the text goes into a URL path.
     * Callers wrap the bytes in new String(...).
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
