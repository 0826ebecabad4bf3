/*
 * Produces the MD5 of a string as 32 lowercase hex characters: md5 hashes the bytes and encodeHex
 * writes two characters per byte.
 */
package com.evvinex.smartbattery.utils;

import java.security.MessageDigest;

public class DigestUtils {

    private static final char[] DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String input) {
        if (input == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the default charset, so how non-ASCII input hashes depends on that
            // charset.
            messageDigest.update(input.getBytes());
            return new String(encodeHex(messageDigest.digest()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static char[] encodeHex(byte[] data) {
        int l = data.length;
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // The masks keep the signed byte from widening to a negative index: byte 0xA7 gives
            // 'a' from its high nibble and '7' from its low nibble.
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return out;
    }

}
