/*
 * Tells a banner presenter listener that the ad's time to live has run out. The held presenter
 * holder is passed as the source, and the class is shaped as a Consumer so it can be applied to a
 * listener.
 */
package app.ad.banner.presenter.callback;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

import java.util.Objects;

public final class BannerTtlExpiredNotifier implements Consumer<BannerAdPresenter.Listener> {

    public final BannerAdPresenterHolder holder;

    public BannerTtlExpiredNotifier(BannerAdPresenterHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(BannerAdPresenter.Listener listener) {
        BannerAdPresenterHolder holder = this.holder;
        // Throws NullPointerException before notifying if the holder is null, so onTTLExpired
        // never gets a null argument.
        Objects.requireNonNull(holder);
        listener.onTTLExpired(holder);
    }
}
