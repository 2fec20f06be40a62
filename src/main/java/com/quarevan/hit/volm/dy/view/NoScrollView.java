package com.quarevan.hit.volm.dy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that does not scroll by touch, so touches reach its children (the band sliders)
 * and the screen around it scrolls instead.
 */
public class NoScrollView extends ScrollView {
    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * It never intercepts or consumes touches, so children and the parent get them. Scrolling from
     * code still works.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
