/*
 * Reports to a rewarded CSM presenter listener that the ad started. The presenter passed along is
 * the this$0 field of the held RewardedCsmAdPresenterImpl$OooO00o.
 */
package app.ad.rewarded.csm;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl$OooO00o;

public final class RewardedStartedNotifier implements Consumer<RewardedCsmAdPresenter.Listener> {

    public final RewardedCsmAdPresenterImpl$OooO00o callbacks;

    public RewardedStartedNotifier(RewardedCsmAdPresenterImpl$OooO00o callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void accept(RewardedCsmAdPresenter.Listener listener) {
        // The field is read when the consumer is applied, so it reflects that field's value at
        // that moment.
        listener.onAdStarted(callbacks.this$0);
    }
}
