package app.core.main.base.common.ui.activity.guide.gallery;

import com.quarevan.hit.volm.dy.ui.Activity.Guide.gallery.BannerScaleHelper;

/**
 * Scales the cards around the selected one once the list has laid them out.
 */
public class ScaleItemsRunnable implements Runnable {
    public final BannerScaleHelper helper;

    public ScaleItemsRunnable(BannerScaleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Calls the static scaleItems with the stored helper; the runnable keeps no other state.
        BannerScaleHelper.scaleItems(this.helper);
    }
}
