/*
 * Moves the guide activity's ViewPager to the item at index 1 on any click, whatever page is
 * showing.
 */
package app.ui.guide.click;

import android.view.View;

import com.quarevan.hit.volm.dy.ui.Activity.Guide.GuideActivity;

public class GuideNextPageClickListener implements View.OnClickListener {
    public final GuideActivity guideActivity;

    public GuideNextPageClickListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        this.guideActivity.viewPager.setCurrentItem(1);
    }
}
