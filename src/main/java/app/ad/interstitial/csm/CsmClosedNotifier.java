/*
 * Reports to an interstitial CSM presenter listener that the ad closed. The presenter passed along
 * is the one reached through the this$0 field of the held InterstitialCsmAdPresenterImpl$OooO00o.
 */
package app.ad.interstitial.csm;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl$OooO00o;

public final class CsmClosedNotifier implements Consumer<InterstitialCsmAdPresenter.Listener> {

    public final InterstitialCsmAdPresenterImpl$OooO00o callbacks;

    public CsmClosedNotifier(InterstitialCsmAdPresenterImpl$OooO00o callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void accept(InterstitialCsmAdPresenter.Listener listener) {
        // this$0 is read when the consumer runs, not when it is constructed.
        listener.onAdClosed(callbacks.this$0);
    }
}
