/*
 * Maps integer ad-platform codes to display names. The constants number the networks from -2 to
 * 16, and getName returns a decrypted name for each of them, plus a decrypted fallback for any
 * other code.
 */
package com.common.statistics.constant;

import static app.strings.StringDecryptor.decrypt;

public class PlatformName {

    public static final int BACK_FILL = -2;
    public static final int CUSTOM = -1;
    public static final int ADMOB = 0;
    public static final int FACEBOOK = 1;
    public static final int FLURRY = 2;
    public static final int MOBFOX = 3;
    public static final int IRONSOURCE = 4;
    public static final int SMAATO = 5;
    public static final int ADCOLONY = 6;
    public static final int VERIZON_MEDIA = 7;
    public static final int MOPUB = 8;
    public static final int MAX = 9;
    public static final int UNITY = 10;
    public static final int MINTEGRAL = 11;
    public static final int PANGLE = 12;
    public static final int INMOBI = 13;
    public static final int VUNGLE = 14;
    public static final int MOBILE_FUSE = 15;
    public static final int PUB_MATIC = 16;

    /**
     * A chain of equality tests, one per constant in declaration order. For example, getName(9)
     * fails eleven tests (codes -2 through 8) before returning the MAX entry, while getName(17) or
     * getName(-3) reaches the fallback. A new platform needs both a constant and a branch here, or
     * its code falls through to the fallback.
     */
    public static String getName(int platform) {
        if (platform == BACK_FILL) {
            return decrypt(-87937902306903L);
        } else if (platform == CUSTOM) {
            return decrypt(-87976557012567L);
        } else if (platform == ADMOB) {
            return decrypt(-88006621783639L);
        } else if (platform == FACEBOOK) {
            return decrypt(-88032391587415L);
        } else if (platform == FLURRY) {
            return decrypt(-88071046293079L);
        } else if (platform == MOBFOX) {
            return decrypt(-88101111064151L);
        } else if (platform == IRONSOURCE) {
            return decrypt(-88131175835223L);
        } else if (platform == SMAATO) {
            return decrypt(-88178420475479L);
        } else if (platform == ADCOLONY) {
            return decrypt(-88208485246551L);
        } else if (platform == VERIZON_MEDIA) {
            return decrypt(-88247139952215L);
        } else if (platform == MOPUB) {
            return decrypt(-88307269494359L);
        } else if (platform == MAX) {
            return decrypt(-88333039298135L);
        } else if (platform == UNITY) {
            return decrypt(-88350219167319L);
        } else if (platform == MINTEGRAL) {
            return decrypt(-88375988971095L);
        } else if (platform == PANGLE) {
            return decrypt(-88418938644055L);
        } else if (platform == INMOBI) {
            return decrypt(-88449003415127L);
        } else if (platform == VUNGLE) {
            return decrypt(-88479068186199L);
        } else if (platform == MOBILE_FUSE) {
            return decrypt(-88509132957271L);
        } else if (platform == PUB_MATIC) {
            return decrypt(-88560672564823L);
        }
        return decrypt(-88599327270487L);
    }
}
