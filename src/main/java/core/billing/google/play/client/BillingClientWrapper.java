/*
 * Wraps a single BillingClient that serves as both its connection listener and its purchase
 * listener, so setup, disconnect and purchase results all go to the one BillingListener. The
 * constructor starts connecting at once, and ensureConnected reconnects only from the DISCONNECTED
 * state. querySkuDetails fills a cache keyed by SKU that launchPurchase reads, so a SKU's details
 * must be queried before its purchase can start. Every error reaches the listener as a response
 * code with a null throwable.
 */
package core.billing.google.play.client;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Play Billing client: connects at once, tells its {@link BillingListener} what happens, keeps
 * the SKU details it has queried and launches the purchase of one of them.
 */
public class BillingClientWrapper implements BillingClientStateListener, PurchasesUpdatedListener {
    public final BillingClient billingClient;
    private final BillingListener listener;
    /**
     * Holds details from every query response, keyed by SKU; a later response for the same SKU
     * replaces the entry.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    public BillingClientWrapper(Context context, BillingListener listener) {
        this.listener = listener;
        // The application context keeps the client independent of any single activity's lifetime.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    public boolean isConnected() {
        return billingClient.isReady();
    }

    /**
     * True when connected; otherwise starts connecting (unless already on the way) and returns
     * false, and the listener hears the outcome.
     */
    public boolean ensureConnected() {
        if (billingClient.isReady()) {
            return true;
        }
        // CONNECTING and CLOSING states are left alone, so repeated calls while a connection is
        // pending start no second one.
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient.startConnection(this);
        }
        return false;
    }

    public void querySkuDetails(List<String> skus, String skuType, final SkuDetailsResponseListener responseListener) {
        // The SKU list is copied into a new ArrayList before it goes into the params.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(new ArrayList<String>(skus)).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult result, List<SkuDetails> list) {
                // A null list adds nothing to the cache, but the caller still receives the result.
                if (list != null) {
                    for (SkuDetails details : list) {
                        skuDetails.put(details.getSku(), details);
                    }
                }
                responseListener.onSkuDetailsResponse(result, list);
            }
        });
    }

    /**
     * Opens Play's purchase screen for a SKU whose details were queried; an unknown SKU or a
     * refused launch goes to the listener as an error.
     */
    public void launchPurchase(Activity activity, String sku) {
        SkuDetails details = skuDetails.get(sku);
        if (details == null) {
            listener.onBillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, null);
            return;
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // Only the launch itself is checked here; the purchase outcome arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result.getResponseCode(), null);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onBillingConnected();
        } else {
            listener.onBillingError(result.getResponseCode(), null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        listener.onBillingDisconnected();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        // Any non-OK code, including a user cancel, is reported as an error. An OK result with a
        // null list is also reported as an error, with code OK.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        } else {
            listener.onBillingError(result.getResponseCode(), null);
        }
    }
}
