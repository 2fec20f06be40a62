/*
 * Checks the subscription once, on a billing client created just for this call. When the client
 * connects, a new thread runs the subscription query and writes status 3 to PurchaseStatusManager
 * when a subscription is active and 1 otherwise. It then posts a ThreadDoneRunnable wrapping that
 * thread to App's handler. Errors, disconnects and purchase updates are ignored.
 */
package com.quarevan.hit.volm.dy.util;

import core.billing.google.play.client.BillingClientWrapper;
import core.billing.google.play.client.BillingListener;
import core.purchase.google.billing.support.helper.BillingRequest;
import core.purchase.google.billing.support.helper.ErrorCodes;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;
import core.purchase.google.billing.support.helper.ThreadDoneRunnable;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.quarevan.hit.volm.dy.App;
import com.common.statistics.utils.action.Action1;

import java.util.List;

/**
 * Refreshes the subscription status at start with a billing client of its own.
 */
public class BackgroundBillingUtil {

    public static void refresh(Context context) {
        final BillingRequest billingRequest = new BillingRequest();
        // The request object holds the client so the worker thread can reach it after the
        // connection.
        billingRequest.client = new BillingClientWrapper(context, new BillingListener() {
            @Override
            public void onBillingConnected() {
                // The query runs on its own worker thread, not on the thread that delivers the
                // connection callback.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The callback receives true when an active subscription is found, and
                            // the status is set from it in either case.
                            BillingUtils.querySubscriptions(billingRequest.client, new Action1<Boolean>() {
                                @Override
                                public void call(Boolean isSubscriptionActive) {
                                    if (isSubscriptionActive) {
                                        PurchaseStatusManager.getInstance().setStatus(3L);
                                    } else {
                                        PurchaseStatusManager.getInstance().setStatus(1L);
                                    }

                                }
                            });
                        } catch (Exception e) {
                            int errorCode = ErrorCodes.value;
                        }

                        // Created after the try, so it is posted whether the query returned or
                        // threw; App.handler runs it on that handler's thread.
                        ThreadDoneRunnable tdr = new ThreadDoneRunnable(this);
                        App.handler.post(tdr);
                    }
                }.start();
            }

            @Override
            public void onBillingError(int err, Throwable e) {
            }

            @Override
            public void onBillingDisconnected() {
            }

            @Override
            public void onPurchasesUpdated(@NonNull List<Purchase> purchases) {
            }

        });
    }
}
