package com.evvinex.smartbattery.utils;

import java.security.MessageDigest;

public class SHA256Util {

    /**
     * Returns 64 lowercase hex characters. Like DigestUtils.md5, getBytes() uses the platform
     * default charset.
     */
    public static String getSHA256String(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(input.getBytes());
            return new String(DigestUtils.encodeHex(messageDigest.digest()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
