/*
 * Tests TipDialog's button and the not-purchased purchase dialog under Robolectric, using a real
 * started activity. The offer test swaps BillingUtils.client for a wrapper whose querySkuDetails
 * answers at once with OK and one SkuDetails. PurchaseDialogs.show therefore runs
 * QuerySkuOneListener and UpdateTipTextAction on the test thread before anything is asserted. The
 * offer text comes from a stored preference, not from the SKU that was queried.
 */
package app.ui.dialog.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static strings.codec.lookup.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.common.statistics.utils.action.Action0;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.util.BillingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import core.billing.google.play.client.BillingClientWrapper;
import core.billing.google.play.client.BillingListener;
import core.ui.purchase.dialog.PurchaseDialogs;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created, started and
     * resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The button closes the dialog, unless the options give it an action, which then runs instead. */
    @Test
    public void buttonClosesOrRunsTheAction() {
        // Default options carry no buttonAction, so the first dialog's button must dismiss it.
        TipDialog.TipDialogOptions options = new TipDialog.TipDialogOptions();
        TipDialog plain = new TipDialog(activity, options);
        plain.show();
        plain.findViewById(R.id.tip_button).performClick();
        assertFalse(plain.isShowing());

        final int[] runs = {0};
        options.buttonAction = new Action0() {
            @Override
            public void call() {
                runs[0]++;
            }
        };
        TipDialog withAction = new TipDialog(activity, options);
        withAction.show();
        withAction.findViewById(R.id.tip_button).performClick();
        // With an action set, the click runs it exactly once and the dialog stays open.
        assertTrue(withAction.isShowing());
        assertEquals(1, runs[0]);
    }

    /** A not-purchased dialog shows the offer once Play knows the SKU; a closed one is left as it was. */
    @Test
    public void offerFillsTheOpenDialogWhenTheSkuIsKnown() throws Exception {
        // Saves "sku.three" under the preference file and key given by decode(311) and
        // decode(312). The assertion below shows the offer text is built from this saved value
        // rather than from the "sku.four" that the query returns.
        activity.getSharedPreferences(decode(311), Context.MODE_MULTI_PROCESS).edit()
                .putString(decode(312), "sku.three").commit();
        // A minimal SkuDetails parsed from its JSON; it only has to make the list non-empty for
        // QuerySkuOneListener.
        final SkuDetails details = new SkuDetails("{\"productId\":\"sku.four\",\"type\":\"subs\"}");
        BillingUtils.client = new BillingClientWrapper(activity, new BillingListener() {
            public void onBillingConnected() {
            }

            public void onBillingError(int err, Throwable e) {
            }

            public void onBillingDisconnected() {
            }

            public void onPurchasesUpdated(List<Purchase> purchases) {
            }
        }) {
            // Answers synchronously with OK, so the offer update happens inside
            // PurchaseDialogs.show.
            @Override
            public void querySkuDetails(List<String> skus, String skuType, SkuDetailsResponseListener listener) {
                listener.onSkuDetailsResponse(BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(details));
            }
        };

        PurchaseDialogs.show(activity, "page", "title", "message", "ok", "sku.four");
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscription: sku.three", dialog.messageText.getText().toString());

        dialog.dismiss();
        // Reset the text on the dismissed dialog, then run the action again directly: on a dialog
        // that is no longer showing it must leave the text unchanged.
        dialog.messageText.setText("message");
        new UpdateTipTextAction(dialog).call();
        assertEquals("message", dialog.messageText.getText().toString());
    }
}
