/*
 * Tests RestoreListener through PurchaseQueryListener.onQueryPurchasesResponse. answer builds a
 * listener over the SKUs decode(270) and decode(271), whose callback writes 3 to the shared
 * PurchaseStatusManager for active and 1 for inactive. The test reads the status after each
 * answer. A failed query leaves the last status unchanged.
 */
package core.purchase.google.billing.support.helper;

import static org.junit.Assert.assertEquals;
import static strings.codec.lookup.StringDecoder.decode;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.common.statistics.utils.action.Action1;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import extra.billing.google.play.query.PurchaseQueryListener;

@RunWith(RobolectricTestRunner.class)
public class RestoreListenerTest {
    private final PurchaseStatusManager status = PurchaseStatusManager.getInstance();

    /** Only a purchased subscription of a known SKU counts as active; a failed query changes nothing. */
    @Test
    public void statusFollowsTheQueriedPurchases() throws JSONException {
        // Starting from 0 shows that the first answer really ran the callback.
        status.setStatus(0L);
        answer(BillingClient.BillingResponseCode.OK, purchase(decode(271), 0));
        // A known SKU with state 0 is active, giving 3.
        assertEquals(3L, status.getStatus());

        // The known SKU in state 4, plus an unknown SKU in state 0, is inactive, giving 1.
        answer(BillingClient.BillingResponseCode.OK, purchase(decode(271), 4), purchase("other.sku", 0));
        assertEquals(1L, status.getStatus());

        // A disconnected query skips the callback, so status stays 1 even for a purchase that
        // would otherwise count.
        answer(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, purchase(decode(270), 0));
        assertEquals(1L, status.getStatus());
    }

    private void answer(int code, Purchase... purchases) {
        RestoreListener restore = new RestoreListener(Arrays.asList(decode(270), decode(271)), null,
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean active) {
                        status.setStatus(active ? 3L : 1L);
                    }
                });
        new PurchaseQueryListener(null, restore, false).onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(code).build(), Arrays.asList(purchases));
    }

    /**
     * Builds a purchase from minimal JSON holding only the product id and state, with a fixed
     * signature.
     */
    private static Purchase purchase(String sku, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state + "}", "sig");
    }
}
