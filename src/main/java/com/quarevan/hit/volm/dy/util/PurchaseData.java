/*
 * Holds one purchase's JSON and signature for Gson storage. Both are kept Base64-encoded in the
 * fields and decoded in the getters, so values passed to the constructor or setters come back
 * unchanged. Null or empty input is stored and returned as an empty string.
 */
package com.quarevan.hit.volm.dy.util;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseData implements Serializable {
    /**
     * The serialized names fix the JSON keys, so renaming a field keeps saved data readable.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("signature")
    private String signature;

    public PurchaseData(String data, String signature) {
        setData(data);
        setSignature(signature);
    }

    public String getData() {
        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            return new String(Base64.decode(data.getBytes(), Base64.NO_WRAP));
        }
    }

    public String getSignature() {
        if (TextUtils.isEmpty(signature)) {
            return "";
        } else {
            return new String(Base64.decode(signature.getBytes(), Base64.NO_WRAP));
        }
    }

    public void setData(String data) {
        if (TextUtils.isEmpty(data)) {
            this.data = "";
        } else {
            this.data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        }
    }

    public void setSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            this.signature = "";
        } else {
            this.signature = Base64.encodeToString(signature.getBytes(), Base64.NO_WRAP);
        }
    }

}
