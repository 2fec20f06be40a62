package core.purchase.google.billing.support.helper;

import com.android.billingclient.api.BillingClient;

/**
 * The response code of a billing request that failed.
 */
public class ErrorCodes {
    /**
     * Shared and mutable; holds the generic ERROR code until overwritten.
     */
    public static int value = BillingClient.BillingResponseCode.ERROR;
}
