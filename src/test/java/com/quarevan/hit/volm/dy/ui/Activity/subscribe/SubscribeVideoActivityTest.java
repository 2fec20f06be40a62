/*
 * Checks the subscription pages against the static state in BillingUtils. With no Play Store the
 * client never connects and nothing is bought. With a subclassed client that records launches,
 * each page's buy button launches its own product id. The result dialog's title and message follow
 * purchaseState. Because this billing state is static rather than tied to one activity,
 * resetBilling clears every field and sets PurchaseStatusManager back to 0 before each test.
 */
package com.quarevan.hit.volm.dy.ui.Activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.util.BillingUtils;
import com.quarevan.hit.volm.dy.util.PurchaseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.dialog.rate.TipDialog;
import core.billing.google.play.client.BillingClientWrapper;
import core.billing.google.play.client.BillingListener;
import core.booster.app.main.module.utils.ThemePrefs;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;

import static strings.codec.lookup.StringDecoder.decode;

@RunWith(RobolectricTestRunner.class)
public class SubscribeVideoActivityTest {

    @Before
    public void resetBilling() {
        // These fields are static, so without this reset one test's client, connection flag or
        // purchase state could carry over into the next test.
        BillingUtils.client = null;
        BillingUtils.connected = false;
        BillingUtils.productId = null;
        BillingUtils.purchaseCallback = null;
        BillingUtils.currentSku = null;
        BillingUtils.purchaseState = 0;
        PurchaseStatusManager.getInstance().setStatus(0L);
    }

    /** No Play Store here: opening the page and its buy button get no connection, so nothing is launched. */
    @Test
    public void withoutPlayStoreTheAppAnswersUnpaid() {
        SubscribeVideoActivity activity = Robolectric.buildActivity(SubscribeVideoActivity.class).setup().get();
        // Opening the page tries to connect, and the failed attempt shows one toast.
        assertEquals(1, ShadowToast.shownToastCount());

        activity.btnBuyImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click asked the client to connect again, which failed again.
        assertEquals(2, ShadowToast.shownToastCount());
        // After the failed attempt the client exists but reports no connection, purchase state
        // stays 0 and the user is not subscribed.
        assertFalse(BillingUtils.client.isConnected());
        assertEquals(0, BillingUtils.purchaseState);
        assertFalse(PurchaseStatusManager.getInstance().isSubscribed());
    }

    /** Once connected, each page's buy button launches its own subscription on the billing client. */
    @Test
    public void buyButtonsLaunchThePurchaseOnTheClient() {
        // Stores one product id for each page under preference names looked up through
        // StringDecoder, so the test can tell which page launched which id.
        App.getContext().getSharedPreferences(decode(308), Context.MODE_MULTI_PROCESS).edit()
                .putString(decode(309), "sku.four").commit();
        App.getContext().getSharedPreferences(decode(305), Context.MODE_MULTI_PROCESS).edit()
                .putString(decode(306), "sku.two").commit();
        SubscribeVideoActivity a = Robolectric.buildActivity(SubscribeVideoActivity.class).setup().get();
        SubscribeVideoBActivity b = Robolectric.buildActivity(SubscribeVideoBActivity.class).setup().get();
        final List<String> launched = new ArrayList<String>();
        // The anonymous subclass records each requested sku instead of starting a real purchase,
        // and Silent ignores every listener callback.
        BillingUtils.client = new BillingClientWrapper(a, new Silent()) {
            @Override
            public void launchPurchase(Activity activity, String sku) {
                launched.add(sku);
            }
        };
        // Setting connected directly skips the connection step, so a click goes straight to
        // launchPurchase.
        BillingUtils.connected = true;

        a.btnBuyImageView.performClick();
        b.text_buynow.performClick();

        // Page A launches sku.four and page B launches sku.two, in click order, and launching sets
        // purchaseState to 1.
        assertEquals(List.of("sku.four", "sku.two"), launched);
        assertEquals(1, BillingUtils.purchaseState);
    }

    /** The result dialog follows the purchase state; a confirmed one shows the stored order id and token. */
    @Test
    public void resultDialogFollowsPurchaseState() {
        SubscribeVideoActivity activity = Robolectric.buildActivity(SubscribeVideoActivity.class).setup().get();

        // With no product id and purchaseState 0, the dialog shows the first title and message
        // pair.
        activity.buy_page_enter.performClick();
        assertDialog(decode(278), decode(279));

        BillingUtils.productId = "page";
        // A product id with purchaseState 1 selects a second title and message pair.
        BillingUtils.purchaseState = 1;
        activity.buy_page_enter.performClick();
        assertDialog(decode(281), decode(282));

        BillingUtils.productId = "page";
        BillingUtils.purchaseState = 2;
        BillingUtils.currentSku = "sku.four";
        // The stored list holds one PurchaseData whose JSON carries orderId GPA.1 and token tok.
        // With state 2 the message appends those two values on separate lines, and productId is
        // cleared afterwards.
        ThemePrefs.getInstance().putString(decode(267), new Gson().toJson(Collections.singletonList(new PurchaseData(
                "{\"orderId\":\"GPA.1\",\"productId\":\"sku.four\",\"purchaseToken\":\"tok\"}", "sig"))));
        activity.buy_page_enter.performClick();
        assertDialog(decode(284), decode(285) + "\nGPA.1\ntok");
        assertNull(BillingUtils.productId);
    }

    private static void assertDialog(String title, String message) {
        // Reads the most recently shown dialog, so each check has to follow the click that opened
        // its dialog.
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tip_title)).getText().toString());
        assertEquals(message, dialog.messageText.getText().toString());
    }

    /**
     * Listener with empty callbacks, needed only to construct the billing client wrapper.
     */
    private static class Silent implements BillingListener {
        public void onBillingConnected() {
        }

        public void onBillingError(int err, @Nullable Throwable e) {
        }

        public void onBillingDisconnected() {
        }

        public void onPurchasesUpdated(@NonNull List<Purchase> purchases) {
        }
    }
}
