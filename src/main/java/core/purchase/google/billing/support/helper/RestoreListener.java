package core.purchase.google.billing.support.helper;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.common.statistics.utils.action.Action1;

import java.util.List;

/**
 * Tells its callback whether a list of purchases holds an active subscription: a purchase in the
 * PURCHASED state of one of the given SKUs.
 */
public class RestoreListener {
    public final List<String> skus;
    public final SharedPreferences prefs;
    public final Action1<Boolean> callback;

    public RestoreListener(List<String> skus, SharedPreferences prefs, Action1<Boolean> callback) {
        this.skus = skus;
        this.prefs = prefs;
        this.callback = callback;
    }

    /**
     * Calls the callback exactly once: true at the first match, otherwise false, also for an empty
     * list.
     */
    public void onRestore(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Pending or other states never count, even for a matching SKU.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // A purchase may carry several SKUs; one match is enough.
            for (String sku : purchase.getSkus()) {
                if (skus.contains(sku)) {
                    callback.call(true);
                    return;
                }
            }
        }
        callback.call(false);
    }
}
