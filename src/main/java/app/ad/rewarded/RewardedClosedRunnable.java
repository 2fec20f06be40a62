/*
 * Notifies the rewarded session's listener that the ad closed, passing the session itself, which
 * is reached through the held callbacks' this$0 field.
 */
package app.ad.rewarded;

public final class RewardedClosedRunnable implements Runnable {

    public final RewardedAdSessionCallbacks callbacks;

    public RewardedClosedRunnable(RewardedAdSessionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        RewardedAdSession rewardedAdSession = this.callbacks.this$0;
        rewardedAdSession.listener.onAdClosed(rewardedAdSession);
    }
}
