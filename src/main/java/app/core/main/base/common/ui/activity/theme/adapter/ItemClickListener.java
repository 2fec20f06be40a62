package app.core.main.base.common.ui.activity.theme.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter.ThemeAdapater;

import core.booster.app.main.module.utils.stats.Analytics;
import core.purchase.google.billing.support.helper.PurchaseStatusManager;

/**
 * A tap on a skin: plays the action animation and hands the skin to the adapter's listener,
 * unless it is a member skin without a subscription or its files are not downloaded yet.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ThemeAdapater adapter;
    public final Skin skin;
    public final String name;
    public final LottieAnimationView actionAnim;
    public final BaseViewHolder helper;

    public ItemClickListener(ThemeAdapater adapter, Skin skin, String name, LottieAnimationView actionAnim,
                             BaseViewHolder helper) {
        this.adapter = adapter;
        this.skin = skin;
        this.name = name;
        this.actionAnim = actionAnim;
        this.helper = helper;
    }

    /** A member skin stays locked unless subscribed: says so and answers true. */
    public static boolean refuseLocked(Context context, Skin skin) {
        // Membership is checked first, so free skins never query the subscription status.
        if (skin.getMember() && !PurchaseStatusManager.getInstance().isSubscribed()) {
            Toast.makeText(context, R.string.skin_member_only, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // && binds tighter than ||. The tap is ignored when the skin is locked, or when its id is
        // 3 or more and it has no skin URL. Ids 0 to 2 pass even with an empty URL.
        if (refuseLocked(adapter.activity, skin)
                || skin.getId() >= 3 && TextUtils.isEmpty(skin.getSkinUrl())) {
            return;
        }
        Analytics.logEvent("skin", name, "pick", "interaction", "click");
        // The view is made visible before it plays, because ActionAnimListener leaves it GONE
        // after the previous run.
        actionAnim.setVisibility(View.VISIBLE);
        actionAnim.playAnimation();
        adapter.listener.onSkinSelected(skin);
    }
}
