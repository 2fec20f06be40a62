package core.purchase.google.billing.support.helper;

import core.billing.google.play.client.BillingClientWrapper;

/**
 * Holds a billing client for a listener that is made before the client it listens to.
 */
public class BillingRequest {
    /**
     * Null until someone assigns it; readers must check first.
     */
    public BillingClientWrapper client;
}
