package extra.sync.google.play.task.refresh;

import com.common.statistics.utils.action.Action1;
import com.quarevan.hit.volm.dy.util.BillingUtils;

import core.purchase.google.billing.support.helper.PurchaseStatusManager;

/**
 * Runs off the main thread after a purchase update: asks Play again for the subscriptions and
 * refreshes the status from the answer (3 subscribed, 1 not).
 */
public class RefreshTask implements Runnable {
    /**
     * Holds no state, so one shared instance can be run any number of times.
     */
    public static final Runnable instance = new RefreshTask();

    @Override
    public void run() {
        BillingUtils.querySubscriptions(BillingUtils.client, new Action1<Boolean>() {
            @Override
            public void call(Boolean active) {
                // Only 3 or 1 are set here; 0 remains until a first answer arrives.
                PurchaseStatusManager.getInstance().setStatus(active ? 3L : 1L);
            }
        });
    }
}
