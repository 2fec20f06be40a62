/*
 * Shared, stateless click listener whose only effect on a click is logging a message through
 * VASTVideoView.Oooo.
 */
package app.vast.view;

import android.view.View;

import com.verizon.ads.vastcontroller.VASTVideoView;

public final class UnclickableRegionListener implements View.OnClickListener {
    public static final UnclickableRegionListener INSTANCE = new UnclickableRegionListener();

    @Override
    public final void onClick(View v) {
        VASTVideoView.Oooo.d("Clicked on an unclickable region.");
    }
}
