package com.evtevia.shopassistant.utils;

public class MyStringUtils {

    /** True for null and for an empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
