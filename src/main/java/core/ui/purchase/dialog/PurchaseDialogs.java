package core.ui.purchase.dialog;

import android.app.Activity;

import app.ui.dialog.rate.TipDialog;
import app.ui.dialog.rate.UpdateTipTextAction;

import com.android.billingclient.api.BillingClient;
import com.quarevan.hit.volm.dy.util.BillingUtils;

import core.purchase.google.billing.support.helper.QuerySkuOneListener;

import java.util.Collections;

/**
 * The purchase result dialogs (a {@link TipDialog} each): one for a purchase not made, whose
 * message turns into the subscription offer once Play knows the SKU, and one for a confirmed
 * purchase that also shows its order id and token.
 */
public class PurchaseDialogs {

    public static void show(Activity activity, String productId, String title, String message,
                            String button, String sku) {
        // Shown before the query, so the offer text can replace the message later.
        TipDialog dialog = open(activity, title, message, button);
        // Without a client, the plain message stays and no query is made.
        if (BillingUtils.client != null) {
            // Asks for just this SKU as a subscription; a known SKU triggers the dialog's update
            // action.
            BillingUtils.client.querySkuDetails(Collections.singletonList(sku), BillingClient.SkuType.SUBS,
                    new QuerySkuOneListener(new UpdateTipTextAction(dialog)));
        }
    }

    public static void showWithTokens(Activity activity, String productId, String title, String message,
                                      String button, String sku, String orderId, String purchaseToken) {
        // Order id and token each get their own line under the message; a null one prints as
        // "null".
        open(activity, title, message + "\n" + orderId + "\n" + purchaseToken, button);
    }

    private static TipDialog open(Activity activity, String title, String message, String button) {
        TipDialog.TipDialogOptions options = new TipDialog.TipDialogOptions();
        options.title = title;
        options.message = message;
        options.buttonText = button;
        TipDialog dialog = new TipDialog(activity, options);
        dialog.show();
        return dialog;
    }
}
