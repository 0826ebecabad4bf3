package com.evvinex.smartbattery.utils;

import java.math.BigInteger;
import java.util.Calendar;

public class StringUtils {

    /**
     * Hex text to decimal text with no padding: "14" gives "20", "05" gives "5", "0d48" gives
     * "3400". Text that is not hex throws NumberFormatException, which the frame parsers catch.
     * null, which VoltageTemp2Activity passes for a field missing from a short frame, stays null.
     */
    public static String cover16To10(String hex) {
        if (hex == null) {
            return null;
        }
        return String.valueOf(Long.parseLong(hex, 16));
    }

    /**
     * Decimal text to lowercase hex text with no padding: "3350" gives "d16", "255" gives "ff".
     */
    public static String cover10To16(String decimal) {
        return Long.toHexString(Long.parseLong(decimal));
    }

    /**
     * Hex text to binary text, four bits per hex digit, so the first character is the top bit:
     * "8066" gives "1000000001100110" and "0000" gives "0000000000000000".
     */
    public static String cover16To2(String hex) {
        String binary = new BigInteger(hex, 16).toString(2);
        StringBuilder builder = new StringBuilder();
        for (int i = binary.length(); i < hex.length() * 4; i++) {
            builder.append('0');
        }
        return builder.append(binary).toString();
    }

    /**
     * A one-character value gets a leading "0" ("5" gives "05"); longer values are unchanged.
     */
    public static String putTogetherJoint(String value) {
        if (value.length() < 2) {
            return "0" + value;
        }
        return value;
    }

    /**
     * Splits into two-character pieces: "140512" gives {"14", "05", "12"}. An odd length leaves a
     * last piece of one character.
     */
    public static String[] spitStr(String str) {
        int count = (str.length() + 1) / 2;
        String[] pieces = new String[count];
        for (int i = 0; i < count; i++) {
            pieces[i] = str.substring(i * 2, Math.min(i * 2 + 2, str.length()));
        }
        return pieces;
    }

    /**
     * Despite the name, reads hex text as character codes: "47" gives "G", "2d" gives "-",
     * "4745" gives "GE".
     */
    public static String convertStringToHex(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            builder.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return builder.toString();
    }

    /**
     * The first two digits of the current year, e.g. "20" in 2024, put before a two-digit year.
     */
    public static String getYearSub2() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(0, 2);
    }

    /**
     * A battery id has the shape of the serials the app uses (AA0010, CF0001, CJ8888, DA0001): two
     * letters then four digits. Letters of either case pass, because callers upper-case the name
     * before sending it.
     */
    public static boolean isDTNickName(String name) {
        return name != null && name.matches("[A-Za-z]{2}[0-9]{4}");
    }

    /**
     * Text to the uppercase hex of its character codes, two digits each: "AB1234" gives
     * "414231323334". Meant for ASCII text.
     */
    public static String strTo16(String str) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            String hex = Integer.toHexString(str.charAt(i)).toUpperCase();
            if (hex.length() < 2) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
