/*
 * Pages a ViewPager through a fixed list of already-built views. Each page's key object is the
 * view itself: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject can match by identity.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class WelcomeAdapter extends PagerAdapter {

    public List<View> views;

    public WelcomeAdapter(List<View> views) {
        this.views = views;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        viewGroup.removeView(this.views.get(position));
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.views.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // A view can have only one parent, so each list entry must be detached before this runs;
        // the same instance is returned as the page key.
        viewGroup.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
