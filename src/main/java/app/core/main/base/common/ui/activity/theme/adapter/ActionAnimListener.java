/*
 * Listens to a skin card's action animation, which a tap on the skin shows and plays, and sets
 * that view to GONE when the animation ends, so the card no longer shows it.
 */
package app.core.main.base.common.ui.activity.theme.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter.ThemeAdapater;

/**
 * Hides a skin's action animation once it has played.
 */
public class ActionAnimListener extends AnimatorListenerAdapter {
    public final ThemeAdapater adapter;
    public final BaseViewHolder helper;
    public final LottieAnimationView actionAnim;

    public ActionAnimListener(ThemeAdapater adapter, BaseViewHolder helper, LottieAnimationView actionAnim) {
        this.adapter = adapter;
        this.helper = helper;
        this.actionAnim = actionAnim;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE also frees the layout space the view took.
        actionAnim.setVisibility(View.GONE);
    }
}
