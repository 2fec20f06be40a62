package app.core.main.base.common.ui.activity.theme.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.quarevan.hit.volm.dy.greendao.Skin;
import com.quarevan.hit.volm.dy.ui.Activity.Theme.adapter.ThemeAdapater;

/**
 * When a skin's completion animation ends, hides it and the progress views, and marks the
 * animation played so later binds don't replay it.
 */
public class CompleteAnimListener extends AnimatorListenerAdapter {
    public final ThemeAdapater adapter;
    public final LottieAnimationView completeAnim;
    public final View ivCircleProgress;
    public final Skin skin;

    public CompleteAnimListener(ThemeAdapater adapter, LottieAnimationView completeAnim, View ivCircleProgress,
                                Skin skin) {
        this.adapter = adapter;
        this.completeAnim = completeAnim;
        this.ivCircleProgress = ivCircleProgress;
        this.skin = skin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation and the progress ring are hidden together at the end.
        completeAnim.setVisibility(View.GONE);
        ivCircleProgress.setVisibility(View.GONE);
        // Keyed by skin id. False marks the completion animation as already played, and it stays
        // so until something else writes this skin's entry.
        adapter.animatedMap.put(skin.getId(), false);
    }
}
