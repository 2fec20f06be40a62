/*
 * Robolectric tests of how BillingUtils stores purchases locally in ThemePrefs under the key
 * decode(267). Completed purchases from a billing update are written there and read back by
 * getLocalPurchases. A stored value that cannot be read comes back as an empty list and the key is
 * removed.
 */
package com.quarevan.hit.volm.dy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static strings.codec.lookup.StringDecoder.decode;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.quarevan.hit.volm.dy.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import core.booster.app.main.module.utils.ThemePrefs;
import core.config.remote.holder.ExecutorHolder;

@RunWith(RobolectricTestRunner.class)
public class BillingUtilsTest {

    /** Play's purchase update keeps the completed purchases as Base64 JSON; they read back as the same purchases. */
    @Test
    public void updatedPurchasesAreStoredAndReadBack() throws Exception {
        // Clearing client makes startBilling create a new one, whose onPurchasesUpdated is then
        // called directly.
        BillingUtils.client = null;
        BillingUtils.startBilling("page", null, App.getContext(), null, null);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Two purchases go in, with purchaseState 0 and 4. Only GPA.1, with state 0, reads back,
        // so the other is not kept.
        BillingUtils.client.onPurchasesUpdated(ok, Arrays.asList(
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"sku.a\",\"purchaseState\":0}", "sig1"),
                new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"sku.a\",\"purchaseState\":4}", "sig2")));
        // Let the refresh that the update queued finish before the test ends.
        final CountDownLatch done = new CountDownLatch(1);
        // Submits a countdown after the refresh the update queued, then waits up to 5 s for it.
        ExecutorHolder.executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs any results posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored string does not contain the order ids in plain text.
        assertFalse(ThemePrefs.getInstance().getString(decode(267), null).contains("GPA"));
        List<Purchase> local = BillingUtils.getLocalPurchases();
        assertEquals(1, local.size());
        assertEquals("GPA.1", local.get(0).getOrderId());
        assertEquals("sig1", local.get(0).getSignature());
    }

    /** Unreadable stored purchases read as none and are cleared, so the next read does not fail again. */
    @Test
    public void unreadableStoreIsCleared() {
        // Stores an entry whose data field does not read as a purchase.
        ThemePrefs.getInstance().putString(decode(267), "[{\"data\":\"bm90IGpzb24=\"}]");

        assertTrue(BillingUtils.getLocalPurchases().isEmpty());
        // After the failed read, the key is gone.
        assertNull(ThemePrefs.getInstance().getString(decode(267), null));
    }
}
