/*
 * Shows a horizontal strip of image cards from drawable resource ids. createHolder inflates a card
 * and makes it 90dp narrower than the list. onBindViewHolder sets the card's padding and end
 * margins, its image, and a selection indicator whose drawable depends on the saved theme. The
 * selected position is set once in the constructor, and nothing here changes it afterwards.
 */
package com.quarevan.hit.volm.dy.ui.Activity.Guide;

import app.core.main.base.common.ui.activity.guide.gallery.BannerAdapterHelper;
import core.booster.app.main.module.utils.ThemePrefs;
import app.core.main.base.common.util.DensityUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.hit.volm.dy.R;

import java.util.ArrayList;
import java.util.List;

public class GuideBannerAdapter extends RecyclerView.Adapter {

    /**
     * The adapter position whose indicator is shown, compared in onBindViewHolder against each
     * holder's layout position.
     */
    public int selectedPosition = 0;
    public int themeType;

    public List<Integer> images;

    public BannerAdapterHelper adapterHelper;

    /**
     * The passed list is kept rather than copied, so later changes to it appear once the adapter
     * is notified; the empty ArrayList created first is discarded.
     */
    public GuideBannerAdapter(List<Integer> images, Context context, int selectedPosition) {
        this.themeType = 0;
        this.images = new ArrayList();
        this.adapterHelper = new BannerAdapterHelper();
        this.images = images;
        this.selectedPosition = selectedPosition;
        // Read from ThemePrefs key "theme_key_new", defaulting to 0; only 0 versus anything else
        // matters, since it picks the indicator drawable.
        this.themeType = ThemePrefs.getInstance().getInt("theme_key_new", 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View indicator;

        public ViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.vr);
            this.indicator = view.findViewById(R.id.h2);
        }
    }

    public ViewHolder createHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bt, viewGroup, false);
        // Each card is 90dp narrower than the list so neighbouring cards stay visible
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Reads the parent's current width, so the RecyclerView needs to have been measured before
        // holders are created.
        layoutParams.width = viewGroup.getWidth() - DensityUtils.dp2px(itemView.getContext(), 90);
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        View view = holder.itemView;
        int itemCount = getItemCount();
        // Example at a density of 2: padding is 10px, so in a three-item list item 0 gets a left
        // margin of 90px, item 2 a right margin of 90px, and item 1 none; a single item gets both.
        // Middle items still get explicit zeros so that a recycled end card loses its margin.
        int padding = DensityUtils.dp2px(view.getContext(), 5);
        view.setPadding(padding, 0, padding, 0);
        // The first and last items get an extra 40dp outer margin
        int leftMargin = position == 0 ? DensityUtils.dp2px(view.getContext(), 40) + padding : 0;
        int rightMargin = position == itemCount - 1 ? DensityUtils.dp2px(view.getContext(), 40) + padding : 0;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // setLayoutParams is skipped when the margins already match, which avoids a layout request
        // on every bind.
        if (marginLayoutParams.leftMargin != leftMargin || marginLayoutParams.topMargin != 0 || marginLayoutParams.rightMargin != rightMargin || marginLayoutParams.bottomMargin != 0) {
            marginLayoutParams.setMargins(leftMargin, 0, rightMargin, 0);
            view.setLayoutParams(marginLayoutParams);
        }
        // Compares the holder's layout position, not the bound index, so the two can differ while
        // updates are pending.
        holder.indicator.setVisibility(holder.getLayoutPosition() == this.selectedPosition ? View.VISIBLE : View.GONE);
        holder.indicator.setBackgroundResource(this.themeType == 0 ? R.drawable.ay : R.drawable.b0);
        holder.image.setImageResource(this.images.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.images.size();
    }
}
