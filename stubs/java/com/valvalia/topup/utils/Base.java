package com.valvalia.topup.utils;

/**
 * Stand-in for the app's own string decoder, which is not part of this project. It decodes
 * nothing: it only puts back the ':' separators that its callers split the native value on, so
 * the plain local address of the native-lib stand-in passes through unchanged. join, decode and
 * combine are one method under the three names the callers use.
 */
public final class Base {

    public static String join(String first, String second) {
        return first + ":" + second + ":";
    }

    public static String decode(String first, String second) {
        return join(first, second);
    }

    public static String combine(String first, String second) {
        return join(first, second);
    }
}
