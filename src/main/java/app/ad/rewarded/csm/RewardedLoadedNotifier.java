/*
 * Reports to a CSM presenter listener that a rewarded ad loaded. The presenter passed along is the
 * this$0 field of the held RewardedCsmAdPresenterImpl$OooO00o.
 */
package app.ad.rewarded.csm;

import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl$OooO00o;

public final class RewardedLoadedNotifier implements Consumer<CsmAdPresenter.Listener> {

    public final RewardedCsmAdPresenterImpl$OooO00o callbacks;

    public RewardedLoadedNotifier(RewardedCsmAdPresenterImpl$OooO00o callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void accept(CsmAdPresenter.Listener listener) {
        // The field is read at call time rather than captured when the object is constructed.
        listener.onAdLoaded(callbacks.this$0);
    }
}
