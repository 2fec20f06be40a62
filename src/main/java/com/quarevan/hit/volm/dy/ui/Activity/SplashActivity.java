/*
 * Shows a launch animation, then sends the user on to either the guide screen or the main screen.
 * initSplash reads a stored preference to decide whether to skip the animation. After a short
 * delay it either opens the main screen directly or starts playback, and the animation's end
 * callback picks the next screen from showGuide. onDestroy cancels any running animation so that
 * it stops with the activity.
 */
package com.quarevan.hit.volm.dy.ui.Activity;

import core.booster.app.main.module.utils.ThemePrefs;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarevan.hit.volm.dy.App;
import com.quarevan.hit.volm.dy.MainActivity;
import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.common.BaseActivity;
import com.quarevan.hit.volm.dy.ui.Activity.Guide.GuideActivity;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.mm)
    public LottieAnimationView splashAnimation;
    /**
     * Decides where onAnimationEnd navigates; initSplash overwrites this default from the stored
     * flag.
     */
    public boolean showGuide = true;

    @Override
    public int getLayoutId() {
        return R.layout.ao;
    }

    @Override
    public void initSplash() {
        // The preference defaults to true, so on a first run with nothing stored the animation
        // plays; only a stored false skips it.
        final boolean skipSplash = !getSharedPreferences("judgeNeedSplash", MODE_PRIVATE).getBoolean("IsNeedSplash", true);
        if (skipSplash) {
            this.splashAnimation.cancelAnimation();
            this.splashAnimation.setVisibility(View.GONE);
        } else {
            this.splashAnimation.setVisibility(View.VISIBLE);
        }
        // Both the skip path and the play path are deferred by 130 ms rather than acting inside
        // initSplash.
        App.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is re-read inside the task because the activity may be unbound or
                // destroyed during the wait, which leaves splashAnimation null and makes the task
                // do nothing.
                LottieAnimationView lottieAnimationView = SplashActivity.this.splashAnimation;
                if (lottieAnimationView != null) {
                    if (skipSplash) {
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                        SplashActivity.this.finish();
                        return;
                    }
                    // The listener registered below receives the end of this playback and performs
                    // the navigation.
                    lottieAnimationView.playAnimation();
                }
            }
        }, 130L);
        // The guide is shown until the splash flag has been stored
        this.showGuide = !ThemePrefs.getInstance().getBoolean("key_app_splash", false);
        this.splashAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (SplashActivity.this.showGuide) {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, GuideActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * The remaining BaseActivity hooks need no work on this screen.
     */
    @Override
    public void onPermissionResult(int requestCode) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the animation once the screen is gone; the null check covers a view
        // field that was already cleared.
        LottieAnimationView lottieAnimationView = this.splashAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        super.onDestroy();
    }
}
