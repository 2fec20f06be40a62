/*
 * Numbers ad formats from 0 to 6 and converts a code to a decrypted display name.
 */
package com.common.statistics.constant;

import static app.strings.StringDecryptor.decrypt;

public class PlatformType {
    public static final int NATIVE = 0;
    public static final int BANNER = 1;
    public static final int FULL = 2;
    public static final int NATIVE_FULL = 3;
    public static final int REWARDED = 4;
    public static final int MREC = 5;
    public static final int OPEN = 6;

    /**
     * Any code outside 0 to 6, such as 7 or -1, gets the decrypted fallback after all seven tests
     * fail.
     */
    public static String getName(int type) {
        if (type == NATIVE) {
            return decrypt(-89969421837911L);
        } else if (type == BANNER) {
            return decrypt(-89999486608983L);
        } else if (type == FULL) {
            return decrypt(-90029551380055L);
        } else if (type == NATIVE_FULL) {
            return decrypt(-90051026216535L);
        } else if (type == REWARDED) {
            return decrypt(-90102565824087L);
        } else if (type == MREC) {
            return decrypt(-90141220529751L);
        } else if (type == OPEN) {
            return decrypt(-90162695366231L);
        }
        return decrypt(-90184170202711L);
    }
}
