/*
 * Shared time spans in milliseconds and decrypted names for a preferences file and two target
 * times.
 */
package com.common.statistics.constant;

import static app.strings.StringDecryptor.decrypt;

public class StatConstants {
    /**
     * Computed in int arithmetic before widening; 1000*60*60 = 3,600,000 fits in an int, and
     * DAY_MILLIS multiplies the long to get 86,400,000, so neither overflows.
     */
    public static final long HOUR_MILLIS = 1000 * 60 * 60;
    public static final long DAY_MILLIS = HOUR_MILLIS * 24;
    public static final String DEFAULT_SHAREPREFERENCES_FILE = decrypt(-89707428832855L);
    /**
     * These four fields are not final, so any code can reassign them at runtime.
     */
    public static String TARGET_TIME_8_HOUR = decrypt(-89857752688215L);
    public static String TARGET_TIME_1_HOUR = decrypt(-89913587263063L);
    public static long TIME_1_HOUR = HOUR_MILLIS;
    public static long TIME_8_HOUR = HOUR_MILLIS * 8;
}
