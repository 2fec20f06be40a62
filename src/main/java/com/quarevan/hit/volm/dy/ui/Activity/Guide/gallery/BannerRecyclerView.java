package com.quarevan.hit.volm.dy.ui.Activity.Guide.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The guide's horizontal card list; tells its listener which card is selected.
 */
public class BannerRecyclerView extends RecyclerView {
    /**
     * This stays null until a screen sets it. GuideActivity sets it and also calls it itself when
     * scrolling settles on a new card.
     */
    public OnPageChangeListener pageChangeListener;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * Only the (Context, AttributeSet) constructor exists, which is the one layout inflation uses.
     */
    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
