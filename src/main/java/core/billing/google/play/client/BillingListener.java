package core.billing.google.play.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What a {@link BillingClientWrapper} tells its owner: the connection state, errors (Play Billing
 * response codes) and completed purchase updates.
 */
public interface BillingListener {
    void onBillingConnected();

    /**
     * err is a BillingClient.BillingResponseCode. e is always null from BillingClientWrapper.
     */
    void onBillingError(int err, @Nullable Throwable e);

    void onBillingDisconnected();

    void onPurchasesUpdated(@NonNull List<Purchase> purchases);
}
