package extra.sync.google.play.task.refresh;

import com.common.statistics.utils.action.Action0;
import com.quarevan.hit.volm.dy.util.BillingUtils;

/**
 * Main-thread steps of the purchase flow.
 */
public class BillingTasks {
    /** Hands a confirmed purchase to the pending request's callback. */
    public static final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Read once into a local so the field can't turn null between the check and the call.
            Action0 callback = BillingUtils.purchaseCallback;
            if (callback != null) {
                callback.call();
            }
        }
    };
}
