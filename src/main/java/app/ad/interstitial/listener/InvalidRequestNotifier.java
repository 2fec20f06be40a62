/*
 * Runnable that reports a failed interstitial load to an event listener. It wraps the stored
 * message and description in an InterstitialRequestError of type INVALID_REQUEST.
 */
package app.ad.interstitial.listener;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public final class InvalidRequestNotifier implements Runnable {

    public final EventListener listener;
    public final String message;
    public final String description;

    public InvalidRequestNotifier(EventListener listener, String message, String description) {
        this.listener = listener;
        this.message = message;
        this.description = description;
    }

    @Override
    public void run() {
        // A new error object is built on each run, so running it twice notifies the listener twice
        // with distinct error instances.
        listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST, message, description));
    }
}
