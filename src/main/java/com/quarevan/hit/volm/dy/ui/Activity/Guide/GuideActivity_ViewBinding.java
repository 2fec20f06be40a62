/*
 * Binds GuideActivity's content layout and pager from a root view, then clears them on unbind,
 * following ButterKnife's Unbinder contract; the fields hold views only between construction and
 * unbind.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Guide;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.hit.volm.dy.R;
import com.quarevan.hit.volm.dy.view.NoScrollViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and castView checks the view's
    // type, so a layout that doesn't match fails here rather than at first use.
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.h7, "field 'content'"), R.id.h7, "field 'content'", RelativeLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.yj, "field 'viewPager'"), R.id.yj, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.viewPager = null;
  }
}
