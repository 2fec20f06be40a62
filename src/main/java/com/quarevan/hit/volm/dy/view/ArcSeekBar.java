/*
 * Keeps one progress value and redraws everything from it. setProgress, animateTo and touches all
 * go through the private setProgress, which clamps to 0..max, ignores an unchanged value,
 * invalidates and then tells the listener. onDraw works out the arc bounds, gradient and thumb
 * position from that value on every pass, so the colour setters only store a value and invalidate.
 * The tracking flag marks a drag from touch down to up or cancel, and updateFromTouch turns each
 * touch point's angle back into progress.
 */
package com.quarevan.hit.volm.dy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a 270-degree arc open at the bottom, progress 0 to 100: a track, a progress
 * arc in a gradient of the progress colours, a round thumb and a percentage label under the
 * centre. Dragging along the arc changes the progress; animateTo moves it without counting as a
 * user change.
 */
public class ArcSeekBar extends View {
    /**
     * Angles follow Canvas.drawArc: 0 points right and angles grow clockwise. Starting at 135
     * (lower left) and sweeping 270 ends at 405, the same as 45 (lower right), which leaves a
     * 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int max = 100;
    private int progress;
    private int mThumbColor = Color.WHITE;
    private int normalColor = Color.LTGRAY;
    /**
     * SweepGradient needs at least two colours, so the default repeats one colour and
     * setProgressColor should be given two or more.
     */
    private int[] progressColors = {Color.BLUE, Color.BLUE};
    /**
     * Set from touch down on this view until up or cancel; moves are followed only while it is
     * set.
     */
    private boolean tracking;
    /**
     * Kept so a new animateTo can cancel the running animation first.
     */
    private ValueAnimator animator;
    private OnChangeListener listener;

    /**
     * Told of every progress change, and when a drag starts and ends.
     */
    public interface OnChangeListener {
        /**
         * fromUser is true only for changes made by touch; setProgress(int) and animateTo pass
         * false.
         */
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    /**
     * Sizes are in dp scaled by density. The track and progress share one stroke width, which
     * onDraw also uses as the inset and as the thumb radius.
     */
    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(10 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(10 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(16 * density);
        labelPaint.setColor(Color.DKGRAY);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * Clamps before comparing. For example, 130 becomes 100, and if progress is already 100
     * nothing is redrawn and the listener hears nothing.
     */
    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    /**
     * Animates the progress from one value to another over the given time.
     */
    public void animateTo(int from, int to, int duration) {
        // Cancelling the previous animation first stops two animators from writing progress in
        // turn.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Passing false lets listeners that act only on user changes ignore animated
                // steps.
                setProgress((int) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    public void setmThumbColor(int color) {
        mThumbColor = color;
        invalidate();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setProgressColor(int... colors) {
        progressColors = colors;
        invalidate();
    }

    public void setLabelTextColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square is inset by one stroke width so the stroke and thumb stay inside the view. A
        // 300 by 200 view with a 30 px stroke gets a 140 px square at left 80, top 30.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);

        trackPaint.setColor(normalColor);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        // Sweep in degrees, for example progress 50 of 100 gives 135.
        float sweep = SWEEP_ANGLE * progress / max;
        SweepGradient gradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), progressColors, null);
        Matrix matrix = new Matrix();
        // The gradient's colours start at 0 degrees. Rotating it to 130, five degrees before the
        // arc begins, puts the first colour at the arc's start.
        matrix.setRotate(START_ANGLE - 5, arcRect.centerX(), arcRect.centerY());
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
        // At progress 0 the sweep is 0 and the arc is skipped, so only the track and thumb show.
        if (progress > 0) {
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }

        // The thumb sits on the stroke's centre line at the end of the progress. At 0 that is 135
        // degrees (lower left); at 100 it is 405, the same as 45 (lower right).
        double angle = Math.toRadians(START_ANGLE + sweep);
        float radius = size / 2f;
        float thumbX = (float) (arcRect.centerX() + radius * Math.cos(angle));
        float thumbY = (float) (arcRect.centerY() + radius * Math.sin(angle));
        thumbPaint.setColor(mThumbColor);
        canvas.drawCircle(thumbX, thumbY, trackPaint.getStrokeWidth(), thumbPaint);

        // The baseline sits half a text height above the square's bottom, inside the arc's open
        // gap.
        canvas.drawText(progress + "%", arcRect.centerX(), arcRect.bottom - labelPaint.getTextSize() / 2f, labelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means a disabled bar takes no touch sequence, so its parent may handle
        // it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                // Keeps scrolling parents from taking over the drag; the lock is released on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // The down point already sets progress, so a tap jumps straight to that spot.
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    updateFromTouch(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns a touch point into progress by its angle from the centre; the open gap at the bottom
     * goes to the nearer end.
     */
    private void updateFromTouch(float x, float y) {
        // The angle is measured around the view's centre, which is also the arc's centre. atan2
        // with y growing downward gives clockwise angles, matching drawArc.
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Adding 720 before the modulo keeps the result positive. A touch straight below the
        // centre is at 90 degrees and gives (90 - 135 + 720) % 360 = 315, inside the gap.
        float fromStart = (float) ((degrees - START_ANGLE + 720) % 360);
        if (fromStart > SWEEP_ANGLE) {
            // Values in the 270..360 gap past the midpoint 315 snap to 0 (lower-left end). The
            // rest snap to 270 (lower-right end), so exactly 315 gives full progress.
            fromStart = fromStart > (SWEEP_ANGLE + 360) / 2 ? 0 : SWEEP_ANGLE;
        }
        // Rounds to the nearest step, for example 135 degrees from the start gives 50.
        setProgress(Math.round(max * fromStart / SWEEP_ANGLE), true);
    }
}
