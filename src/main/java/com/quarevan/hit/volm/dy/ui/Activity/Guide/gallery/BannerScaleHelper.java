/*
 * Keeps a snapping card carousel in step. selectPosition scrolls a BannerRecyclerView to a card,
 * records it as selected, tells the page listener and queues a ScaleItemsRunnable. scaleItems
 * shrinks and fades the snapped card and its two neighbours according to how far scrollOffset is
 * from the selected card. The snap helper decides which card is current and can have snapping
 * switched off. No scaling happens while itemWidth is 0.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Guide.gallery;

import app.core.main.base.common.ui.activity.guide.gallery.ScaleItemsRunnable;
import app.core.main.base.common.util.DensityUtils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerScaleHelper {
    public int itemSpacing;
    public BannerRecyclerView recyclerView;
    public int selectedPosition;
    public int lastSelectedPosition;
    public CardLinearSnapHelper snapHelper = new CardLinearSnapHelper();
    public int itemWidth;
    public int padding;
    public Context context;
    /**
     * Pixels scrolled relative to the selected card; selectPosition resets it to 0.
     */
    public int scrollOffset;

    public class CardLinearSnapHelper extends LinearSnapHelper {
        public boolean snapDisabled = false;
        /**
         * While snapping is disabled, the same array is zeroed and returned on every call;
         * otherwise each call replaces it with LinearSnapHelper's result.
         */
        public int[] distance = {0, 0};

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view) {
            // While snapping is disabled a zero distance is reported
            if (this.snapDisabled) {
                this.distance[0] = 0;
                this.distance[1] = 0;
            } else {
                this.distance = super.calculateDistanceToFinalSnap(layoutManager, view);
            }
            return this.distance;
        }
    }

    public void selectPosition(int position){
        // Does nothing until a RecyclerView is set; otherwise it places the card 45dp in from the
        // start edge, then resets scrollOffset so scaling measures from the new selection.
        if(recyclerView!=null){
            ((LinearLayoutManager)(recyclerView.getLayoutManager())).scrollToPositionWithOffset(position,  DensityUtils.dp2px(context, 45));
            scrollOffset=0;
            selectedPosition=position;
            if(recyclerView.pageChangeListener!=null){
                recyclerView.pageChangeListener.onPageSelected(position);
            }
            // Posted rather than run directly, so it runs later on the UI thread after this call
            // returns.
            recyclerView.post(new ScaleItemsRunnable(this));
        }
    }
    public static void scaleItems(BannerScaleHelper bannerScaleHelper) {
        View nextView;
        if (bannerScaleHelper.itemWidth == 0) {
            return;
        }
        // Scales and fades the current and neighbouring items by how far the scroll is from the snapped position
        int currentPosition = bannerScaleHelper.getCurrentPosition();
        // Example: with itemWidth 300, the current and selected card both at position 2, and
        // scrollOffset 150, the fraction is 0.5. The current card then scales to 0.95 in Y with
        // alpha 0.85, and each neighbour also reaches 0.95 and 0.85. The 0.0001 floor keeps the
        // factor above zero.
        double offsetFraction = (Math.abs(bannerScaleHelper.scrollOffset - ((currentPosition - bannerScaleHelper.selectedPosition) * bannerScaleHelper.itemWidth)) * 1.0d) / bannerScaleHelper.itemWidth;
        float factor = (float) Math.max(offsetFraction, 0.0001d);
        View previousView = currentPosition > 0 ? bannerScaleHelper.recyclerView.getLayoutManager().findViewByPosition(currentPosition - 1) : null;
        View currentView = bannerScaleHelper.recyclerView.getLayoutManager().findViewByPosition(currentPosition);
        if (currentPosition < bannerScaleHelper.recyclerView.getAdapter().getItemCount() - 1) {
            nextView = bannerScaleHelper.recyclerView.getLayoutManager().findViewByPosition(currentPosition + 1);
        } else {
            nextView = null;
        }
        if (previousView != null) {
            previousView.setScaleY(0.9f + (0.100000024f * factor));
            previousView.setAlpha((factor * 0.3f) + 0.7f);
        }
        if (currentView != null) {
            currentView.setScaleY(1.0f - (0.100000024f * factor));
            currentView.setAlpha(1.0f - (factor * 0.3f));
        }
        if (nextView != null) {
            nextView.setScaleY(0.9f + (0.100000024f * factor));
            nextView.setAlpha((factor * 0.3f) + 0.7f);
        }
    }

    public int getCurrentPosition() {
        if (this.recyclerView == null) {
            return 0;
        }
        // Adapter position of the view the snap helper picks from those laid out; 0 when no
        // RecyclerView is attached.
        return this.recyclerView.getLayoutManager().getPosition(this.snapHelper.findSnapView(this.recyclerView.getLayoutManager()));
    }
}
