/*
 * Notifies the rewarded session's listener of a click, passing the session itself, which is
 * reached through the held callbacks' this$0 field.
 */
package app.ad.rewarded;

public final class RewardedClickRunnable implements Runnable {

    public final RewardedAdSessionCallbacks callbacks;

    public RewardedClickRunnable(RewardedAdSessionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        RewardedAdSession rewardedAdSession = this.callbacks.this$0;
        rewardedAdSession.listener.onAdClicked(rewardedAdSession);
    }
}
