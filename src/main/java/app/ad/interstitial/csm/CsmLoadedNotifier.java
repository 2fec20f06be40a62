/*
 * Reports to a CSM presenter listener that the ad loaded. The presenter passed along is the this$0
 * field of the held InterstitialCsmAdPresenterImpl$OooO00o.
 */
package app.ad.interstitial.csm;

import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl$OooO00o;

public final class CsmLoadedNotifier implements Consumer<CsmAdPresenter.Listener> {

    public final InterstitialCsmAdPresenterImpl$OooO00o callbacks;

    public CsmLoadedNotifier(InterstitialCsmAdPresenterImpl$OooO00o callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void accept(CsmAdPresenter.Listener listener) {
        // The field is read at call time, so the listener receives whatever presenter it refers to
        // then.
        listener.onAdLoaded(callbacks.this$0);
    }
}
