/*
 * Keeps one shared Google Play billing connection in static fields and runs subscription purchase
 * flows through it. startBilling builds the wrapper once under a class lock, or reconnects an
 * existing one, and records the pending product id, payload and callback. Connection events then
 * query owned subscriptions and look up details for two subscription ids. launchPurchase and
 * launchPurchaseAlt buy one of those ids when connected, or fall back to startBilling. Purchase
 * updates are saved as JSON, checked again and logged, and showPurchaseUi later picks a dialog
 * from purchaseState. The sku getters read ids from shared preferences and seed defaults when a
 * key is missing.
 */
package com.quarevan.hit.volm.dy.util;

import core.billing.google.play.client.BillingClientWrapper;
import core.billing.google.play.client.BillingListener;
import core.purchase.google.billing.support.helper.QuerySkuOneListener;
import core.purchase.google.billing.support.helper.QuerySkuTwoListener;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;
import core.booster.app.main.module.utils.ThemePrefs;
import core.purchase.google.billing.support.helper.RestoreListener;
import core.purchase.google.billing.support.helper.ToastRunnable;
import core.booster.app.main.module.utils.stats.Analytics;
import core.config.remote.holder.ConfigHolder;
import core.config.remote.holder.ExecutorHolder;

import extra.billing.google.play.query.PurchaseQueryListener;

import extra.sync.google.play.task.refresh.BillingTasks;
import extra.sync.google.play.task.refresh.RefreshTask;

import core.ui.purchase.dialog.PurchaseDialogs;

import strings.codec.lookup.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.quarevan.hit.volm.dy.App;
import com.common.statistics.utils.StatTools;
import com.common.statistics.utils.action.Action0;
import com.common.statistics.utils.action.Action1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingUtils {
    /**
     * Shared wrapper created lazily by startBilling. Every launch and query here goes through it,
     * and connected only becomes true after its listener exists.
     */
    public static BillingClientWrapper client;
    /**
     * Pending product id from the latest startBilling. showPurchaseUi does nothing while it is
     * empty, and finishPurchase clears it.
     */
    public static String productId;
    public static String payload;
    /**
     * Only whether this is non-null matters here: after a confirmed update, a refresh task is
     * posted to the main thread, but this callback itself is never called.
     */
    public static Action0 purchaseCallback;
    /**
     * The billing listener flips this on connect and disconnect. The launch methods use it to
     * choose between buying and restarting billing.
     */
    public static boolean connected = false;
    /**
     * Every sku getter and onBillingConnected reassign this, so ensureDefaultPrefs writes to
     * whichever preferences file was opened last.
     */
    public static SharedPreferences prefs;
    /**
     * Subscription id of the last launch. showPurchaseUi falls back to getSkuFour when it is empty
     * and uses it to match stored purchases.
     */
    public static String currentSku = null;
    /**
     * Flow stage read by showPurchaseUi: 0 after startBilling, 1 after a purchase launch, and 2
     * once a subscription query after an update returns true.
     */
    public static int purchaseState = 0;

    static {
        // Runs StringDecoder.decode for each index from 326 to 346 when the class loads and
        // discards every result.
        StringDecoder.decode(326);
        StringDecoder.decode(327);
        StringDecoder.decode(328);
        StringDecoder.decode(329);
        StringDecoder.decode(330);
        StringDecoder.decode(331);
        StringDecoder.decode(332);
        StringDecoder.decode(333);
        StringDecoder.decode(334);
        StringDecoder.decode(335);
        StringDecoder.decode(336);
        StringDecoder.decode(337);
        StringDecoder.decode(338);
        StringDecoder.decode(339);
        StringDecoder.decode(340);
        StringDecoder.decode(341);
        StringDecoder.decode(342);
        StringDecoder.decode(343);
        StringDecoder.decode(344);
        StringDecoder.decode(345);
        StringDecoder.decode(346);

    }

    /**
     * The anonymous listener captures this first call's productId, payload and
     * availableProductCallback, so later calls do not change what it logs or reports. Any
     * exception is printed and swallowed, and a failure before the assignments below leaves the
     * previous request fields in place.
     */
    public static void startBilling(final String productId, String payload, final Context context,
                                    final Action0 availableProductCallback, Action0 purchaseCallback) {
        try {
            if (client == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two clients.
                synchronized (BillingUtils.class) {
                    if (client == null) {
                        client = new BillingClientWrapper(context, new BillingListener() {

                            @Override
                            public void onBillingError(int err, @Nullable Throwable e) {
                                // Error code -1 is dropped completely, with no toast and no
                                // analytics event.
                                if (err == -1)
                                    return;

                                // A toast appears only when the captured product id is non-empty.
                                // Off the main thread it is posted to the main looper, because a
                                // Toast needs a looper thread.
                                if (!TextUtils.isEmpty(productId)) {
                                    final String msg = StringDecoder.decode(258);
                                    if (Looper.myLooper() == Looper.getMainLooper())
                                        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
                                    else
                                        new Handler(Looper.getMainLooper()).post(new ToastRunnable(msg));
                                }

                                // 购买失败上报
                                try {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put(StringDecoder.decode(259), StringDecoder.decode(260));
                                    map.put(StringDecoder.decode(261), currentSku);
                                    map.put(StringDecoder.decode(262), ((ConfigHolder) null).getConfig().getId());
                                    // Logs the failure event with the captured product id and
                                    // payload. Any exception in this block is printed and does not
                                    // affect the rest of the listener.
                                    Analytics.logEvent(StringDecoder.decode(263),
                                            productId, payload,
                                            StringDecoder.decode(264),
                                            StringDecoder.decode(265));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }

                            @Override
                            public void onBillingDisconnected() {
                                // Only the flag changes, so launch calls go back through
                                // startBilling until the client reconnects.
                                connected = false;
                            }

                            @Override
                            public void onBillingConnected() {
                                connected = true;

                                // On every connection, owned subscriptions are queried again. The
                                // status manager is set to 3 when the callback gets true and to 1
                                // otherwise.
                                try {
                                    BillingUtils.querySubscriptions(BillingUtils.client, new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                PurchaseStatusManager.getInstance().setStatus(3L);
                                            } else {
                                                PurchaseStatusManager.getInstance().setStatus(1L);
                                            }
                                        }
                                    });
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }


                                // Mode 4 is Context.MODE_MULTI_PROCESS. The getSkuFour and
                                // getSkuTwo calls below reassign prefs again.
                                BillingUtils.prefs = App.getContext().getSharedPreferences(StringDecoder.decode(275), 4);
                                //查询item是否可以购买
                                ArrayList<String> skuFourList = new ArrayList<String>();
                                // Runs two separate detail queries, one per subscription id, and
                                // each reports to availableProductCallback through its own
                                // listener type.
                                skuFourList.add(BillingUtils.getSkuFour());
                                BillingUtils.client.querySkuDetails(skuFourList, BillingClient.SkuType.SUBS, new QuerySkuOneListener(availableProductCallback));
                                ArrayList<String> skuTwoList = new ArrayList<String>();
                                skuTwoList.add(BillingUtils.getSkuTwo());
                                BillingUtils.client.querySkuDetails(skuTwoList, BillingClient.SkuType.SUBS, new QuerySkuTwoListener(availableProductCallback));
                            }


                            @Override
                            public void onPurchasesUpdated(@NonNull List<Purchase> purchases) {
                                // Only purchases in the PURCHASED state are kept. If none remain,
                                // the list saved earlier is left as it is, not cleared.
                                List<PurchaseData> purchaseDatas = new ArrayList<PurchaseData>();

                                for (Purchase purchase : purchases) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        purchaseDatas.add(new PurchaseData(purchase.getOriginalJson(),
                                                purchase.getSignature()));
                                    }
                                }

                                if (!purchaseDatas.isEmpty()) {
                                    try {
                                        Gson gson = new Gson();
                                        // Saves a JSON array of PurchaseData whose fields hold
                                        // Base64 of the original JSON and signature.
                                        // getLocalPurchases reads back the same key.
                                        ThemePrefs.getInstance().putString(StringDecoder.decode(267),
                                                gson.toJson(purchaseDatas));
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }

                                try {
                                    // Unlike the connect path, a true result also sets
                                    // purchaseState to 2 and, if a purchase callback is pending,
                                    // posts BillingTasks.refresh to the main thread.
                                    BillingUtils.querySubscriptions(BillingUtils.client, new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                BillingUtils.purchaseState = 2;
                                                PurchaseStatusManager.getInstance().setStatus(3L);
                                                if (BillingUtils.purchaseCallback != null) {
                                                    new Handler(Looper.getMainLooper()).post(BillingTasks.refresh);
                                                }

                                            } else {
                                                PurchaseStatusManager.getInstance().setStatus(1L);
                                            }
                                        }
                                    });
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                                // 购买成功上报
                                try {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put(StringDecoder.decode(251), StringDecoder.decode(252));
                                    map.put(StringDecoder.decode(253), currentSku);
                                    map.put(StringDecoder.decode(254), ((ConfigHolder) null).getConfig().getId());

                                    // Logs the success event with the product id and payload
                                    // captured at client creation. Exceptions are printed and
                                    // swallowed.
                                    Analytics.logEvent(StringDecoder.decode(255),
                                            productId, payload,
                                            StringDecoder.decode(256),
                                            StringDecoder.decode(257));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                ((ExecutorHolder) null).executor.execute(RefreshTask.instance);


                            }
                        });
                    }
                }
            } else if (!client.isConnected()) {
                // An existing client that lost its connection is reconnected, not rebuilt, and its
                // listener keeps the values from the first call.
                client.ensureConnected();
            }
            // launchPurchase and showPurchaseUi read these statics, so each startBilling replaces
            // the pending request even though the listener keeps its old values.
            BillingUtils.productId = productId;
            BillingUtils.payload = payload;
            BillingUtils.purchaseCallback = purchaseCallback;
            purchaseState = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Rebuilds Purchase objects from the JSON saved by onPurchasesUpdated. Returns an empty list
     * when nothing is stored. On any parse failure it wipes the stored value, but items added
     * before the failure are still returned.
     */
    public static List<Purchase> getLocalPurchases() {
        List<Purchase> purchaseList = new ArrayList<Purchase>();

        // restore purchase data from local storage
        String localPurchases = ThemePrefs.getInstance().getString(StringDecoder.decode(267), null);

        if (!TextUtils.isEmpty(localPurchases)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PurchaseData>>() {
                }.getType();
                List<PurchaseData> purchaseDatas = gson.fromJson(localPurchases, type);
                for (PurchaseData purchaseData : purchaseDatas) {
                    // getData and getSignature undo the Base64 applied on save, which gives
                    // Purchase back the original JSON and signature.
                    purchaseList.add(new Purchase(purchaseData.getData(), purchaseData.getSignature()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ThemePrefs.getInstance().putString(StringDecoder.decode(267), null);
            }
        }

        return purchaseList;
    }

    /**
     * When not connected, it only restarts billing with the stored request and null callbacks,
     * which also clears purchaseCallback and sets purchaseState to 0, so the caller must try again
     * after connecting. Otherwise it records the getSkuFour id and sets stage 1 before launching.
     */
    public static void launchPurchase(Activity activity) {
        if (!connected) {
            BillingUtils.startBilling(productId, payload, activity, null, null);
        } else {
            currentSku = BillingUtils.getSkuFour();
            BillingUtils.purchaseState = 1;
            client.launchPurchase(activity, BillingUtils.getSkuFour());
        }
    }

    /**
     * Shows the dialog first, because showPurchaseUi needs productId, then clears the request
     * fields. The client and its connection stay alive for later calls.
     */
    public static void finishPurchase(Activity activity) {
        try {
            BillingUtils.showPurchaseUi(activity);

            // clear the pending purchase request, the client is kept
            if (BillingUtils.client != null) {
                BillingUtils.productId = null;
                BillingUtils.payload = null;
                BillingUtils.purchaseCallback = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @SuppressWarnings("unchecked")
    public static void showPurchaseUi(final Activity activity) {
        // Without a pending product id no dialog is shown.
        if (TextUtils.isEmpty(productId)) {
            return;
        }

        // Uses getSkuFour when no launch has recorded a sku.
        currentSku = TextUtils.isEmpty(currentSku) ? BillingUtils.getSkuFour() : currentSku;

        // These decoded values stay in use unless a stored purchase lists currentSku among its
        // skus. The first match wins.
        String orderId = StringDecoder.decode(276);
        String purchaseToken = StringDecoder.decode(277);

        try {
            List<Purchase> purchaseList = BillingUtils.getLocalPurchases();
            for (Purchase purchase : purchaseList) {
                if (purchase.getSkus().contains(currentSku)) {
                    orderId = purchase.getOrderId();
                    purchaseToken = purchase.getPurchaseToken();
                    break;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Stages 0 and 1 use the plain dialog with different texts. Any other value, which is 2 in
        // the code shown, also passes the order id and token and schedules a stats upload.
        if (purchaseState == 0) {
            PurchaseDialogs.show(activity, productId, StringDecoder.decode(278),
                    StringDecoder.decode(279),
                    StringDecoder.decode(280),
                    currentSku);
        } else if (purchaseState == 1) {
            PurchaseDialogs.show(activity, productId, StringDecoder.decode(281),
                    StringDecoder.decode(282),
                    StringDecoder.decode(283),
                    currentSku);
        } else {
            PurchaseDialogs.showWithTokens(activity, productId, StringDecoder.decode(284),
                    StringDecoder.decode(285),
                    StringDecoder.decode(286),
                    currentSku,
                    orderId,
                    purchaseToken);
            // The upload runs 6000 ms after the dialog appears and holds a reference to the
            // activity until then.
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StatTools.uploadData8Hours(activity);
                }
            }, 6000L);
        }

    }

    /**
     * Same flow as launchPurchase, but it buys the getSkuTwo subscription.
     */
    public static void launchPurchaseAlt(Activity activity) {
        if (!connected) {
            BillingUtils.startBilling(productId, payload, activity, null, null);
        } else {
            currentSku = BillingUtils.getSkuTwo();
            BillingUtils.purchaseState = 1;
            client.launchPurchase(activity, BillingUtils.getSkuTwo());
        }
    }


    /**
     * Builds the id list from two fixed decoded ids plus up to three read from preferences,
     * leaving out empty ones. The async query runs only if ensureConnected returns true; otherwise
     * nothing is queried and the callback is not called from here.
     */
    public static void querySubscriptions(final BillingClientWrapper client, final Action1<Boolean> callback) {
        Context context = App.context;
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(269), Context.MODE_MULTI_PROCESS);

        List<String> s = new ArrayList<String>();
        s.add(StringDecoder.decode(270));
        s.add(StringDecoder.decode(271));
        addNonEmpty(s, prefs.getString(StringDecoder.decode(272), null));
        addNonEmpty(s, prefs.getString(StringDecoder.decode(273), null));
        addNonEmpty(s, prefs.getString(StringDecoder.decode(274), null));

        final RestoreListener listener = new RestoreListener(s, prefs, callback);

        if (client.ensureConnected()) {
            client.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchaseQueryListener(client, listener, true));
        }
    }

    /**
     * Null and empty values are skipped, so missing preference keys add no blank ids.
     */
    public static void addNonEmpty(List<String> s, String value) {
        if (!TextUtils.isEmpty(value)) {
            s.add(value);
        }
    }


    /**
     * Checks six keys and writes a default for each one that is empty, using commit so the write
     * finishes before returning. It works on whichever file prefs last pointed at, so prefs must
     * already be set by a sku getter.
     */
    public static void ensureDefaultPrefs() {
        if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(287), null))) {
            prefs.edit().putString(StringDecoder.decode(288),
                    StringDecoder.decode(289))
                    .commit();
        }

        if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(290), null))) {
            prefs.edit().putString(StringDecoder.decode(291),
                    StringDecoder.decode(292))
                    .commit();
        }

        if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(293), null))) {
            prefs.edit().putString(StringDecoder.decode(294),
                    StringDecoder.decode(295))
                    .commit();
        }

        if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(296), null))) {
            prefs.edit().putString(StringDecoder.decode(297),
                    StringDecoder.decode(298))
                    .commit();
        }

        if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(299), null))) {
            prefs.edit().putString(StringDecoder.decode(300),
                    StringDecoder.decode(301))
                    .commit();
        }

        if (TextUtils.isEmpty(prefs.getString(StringDecoder.decode(302), null))) {
            prefs.edit().putString(StringDecoder.decode(303),
                    StringDecoder.decode(304))
                    .commit();
        }
    }

    /**
     * Returns the first key's value if it is non-empty. Otherwise it reads a second key and seeds
     * defaults only when that value is null. For example, a first key that is empty and a second
     * key holding "" return "".
     */
    public static String getSkuOne() {
        prefs = App.getContext().getSharedPreferences(StringDecoder.decode(315), Context.MODE_MULTI_PROCESS);

        String sku10 = prefs.getString(StringDecoder.decode(316), null);
        if (!TextUtils.isEmpty(sku10)) {
            return sku10;
        }
        sku10 = prefs.getString(StringDecoder.decode(317), null);
        if (sku10 == null) {
            BillingUtils.ensureDefaultPrefs();
            sku10 = BillingUtils.prefs.getString(StringDecoder.decode(318), null);
        }
        return sku10;
    }

    /**
     * Does one lookup before seeding. A stored empty string is returned as is, while a missing key
     * triggers ensureDefaultPrefs and a second read.
     */
    public static String getSkuTwo() {
        prefs = App.getContext().getSharedPreferences(StringDecoder.decode(305), Context.MODE_MULTI_PROCESS);

        String sku20 = prefs.getString(StringDecoder.decode(306), null);
        if (sku20 == null) {
            BillingUtils.ensureDefaultPrefs();
            sku20 = BillingUtils.prefs.getString(StringDecoder.decode(307), null);
        }
        return sku20;
    }

    /**
     * Same three-step lookup as getSkuOne. The read after seeding uses the same prefs object that
     * ensureDefaultPrefs wrote to.
     */
    public static String getSkuThree() {
        prefs = App.getContext().getSharedPreferences(StringDecoder.decode(311), Context.MODE_MULTI_PROCESS);

        String sku30 = prefs.getString(StringDecoder.decode(312), null);
        if (!TextUtils.isEmpty(sku30)) {
            return sku30;
        }
        sku30 = prefs.getString(StringDecoder.decode(313), null);
        if (sku30 == null) {
            BillingUtils.ensureDefaultPrefs();
            sku30 = prefs.getString(StringDecoder.decode(314), null);
        }
        return sku30;
    }

    /**
     * Same single-lookup pattern as getSkuTwo. launchPurchase, showPurchaseUi and the connect
     * handler all use this id.
     */
    public static String getSkuFour() {
        prefs = App.getContext().getSharedPreferences(StringDecoder.decode(308), Context.MODE_MULTI_PROCESS);

        String sku40 = prefs.getString(StringDecoder.decode(309), null);
        if (sku40 == null) {
            BillingUtils.ensureDefaultPrefs();
            sku40 = BillingUtils.prefs.getString(StringDecoder.decode(310), null);
        }
        return sku40;
    }
}
