package extra.billing.google.play.query;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import core.billing.google.play.client.BillingClientWrapper;
import core.purchase.google.billing.support.helper.RestoreListener;

import java.util.List;

/**
 * Answer to a Play purchases query: hands the purchases to the restore listener and, when asked
 * to, first acknowledges the purchased ones not acknowledged yet (Play refunds those after three
 * days). A failed query leaves the status as it was.
 */
public class PurchaseQueryListener implements com.android.billingclient.api.PurchasesResponseListener {
    public final BillingClientWrapper client;
    public final RestoreListener listener;
    public final boolean acknowledge;

    public PurchaseQueryListener(BillingClientWrapper client, RestoreListener listener, boolean acknowledge) {
        this.client = client;
        this.listener = listener;
        this.acknowledge = acknowledge;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // Neither acknowledges nor calls the listener, so its callback never runs for a failed
            // query.
            return;
        }
        for (Purchase purchase : purchases) {
            // Only completed, unacknowledged purchases; pending ones wait until they complete.
            if (acknowledge && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && !purchase.isAcknowledged()) {
                // The result is ignored. A failed acknowledgement is only tried again by a later
                // query with acknowledge set.
                client.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            }
                        });
            }
        }
        // Runs without waiting for the acknowledgements; an empty list reports not subscribed.
        listener.onRestore(purchases);
    }
}
