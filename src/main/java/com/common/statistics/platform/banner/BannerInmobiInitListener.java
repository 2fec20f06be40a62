/*
 * Waits for InMobi SDK initialisation on behalf of one BannerInmobi. On success it calls
 * owner.load, which posts the load task. On an error it hands the request to owner.loader instead.
 */
package com.common.statistics.platform.banner;

import androidx.annotation.Nullable;

import com.common.statistics.utils.L;
import com.inmobi.sdk.SdkInitializationListener;

import app.strings.StringDecryptor;

public final class BannerInmobiInitListener implements SdkInitializationListener {
    public final BannerInmobi owner;

    public BannerInmobiInitListener(BannerInmobi owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializationComplete(@Nullable Error error) {
        // A non-null Error means initialisation failed, so no InMobi load is tried and the request
        // goes straight back to the loader.
        if (error != null) {
            L.log(StringDecryptor.decrypt(-58281153128023L) + error.getMessage());
            try {
                owner.loader.loadads(owner.request);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            L.log(StringDecryptor.decrypt(-58371347441239L));
            owner.load();
        }
    }
}
