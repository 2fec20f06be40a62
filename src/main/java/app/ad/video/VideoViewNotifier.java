/*
 * Registers the stored Android view with whichever VideoViewController this consumer is applied
 * to.
 */
package app.ad.video;

import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;

import app.measurement.sdk.library.core.events.VideoViewController;

public final class VideoViewNotifier implements Consumer<VideoViewController> {

    public final View view;

    public VideoViewNotifier(View view) {
        this.view = view;
    }

    @Override
    public void accept(VideoViewController videoViewController) {
        // The same view is registered each time the consumer is applied, once per controller it
        // receives.
        videoViewController.registerView(this.view);
    }
}
