/*
 * Holds an ad's image string and package name as a plain mutable pair with accessors; nothing is
 * validated and both fields start null.
 */
package com.quarevan.hit.volm.dy.bean;

public class AdBean {
    private String adImg;
    private String packageName;

    public String getAdImg() {
        return this.adImg;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
