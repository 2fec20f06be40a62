package core.purchase.google.billing.support.helper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.common.statistics.utils.action.Action0;

import java.util.List;

/**
 * Answer to the SKU details query of the first subscription: when Play knows the product, the
 * callback (if any) is told it is available.
 */
public class QuerySkuOneListener implements SkuDetailsResponseListener {
    public final Action0 availableProductCallback;

    public QuerySkuOneListener(Action0 availableProductCallback) {
        this.availableProductCallback = availableProductCallback;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult result, List<SkuDetails> list) {
        // All four checks must hold. An error code, a null or empty list or a null callback
        // reports nothing, so an unknown product stays silent.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null
                && !list.isEmpty() && availableProductCallback != null) {
            availableProductCallback.call();
        }
    }
}
