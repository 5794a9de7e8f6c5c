package com.valvalia.topup.utils;

/** Turns localized input (Bengali, Arabic-Indic digits, bidi marks) into plain ASCII values. */
public final class I18nSanitizer {

    /** Every Unicode decimal digit (Bengali, Arabic-Indic ...) becomes its ASCII digit. */
    public static String normalizeDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return out.toString();
    }

    /** ASCII digits, without spaces and invisible format characters (bidi marks, joiners). */
    public static String sanitize(String text) {
        return normalizeDigits(text).replaceAll("[\\s\\p{Cf}]", "");
    }
}
