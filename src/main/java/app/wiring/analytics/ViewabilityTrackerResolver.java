/*
 * Resolves a viewability tracker from a vendor key. The argument is cast to String and used as the
 * name under which a WebViewViewabilityTracker is requested from the DiConstructor.
 */
package app.wiring.analytics;

import com.smaato.sdk.core.analytics.DiAnalyticsLayer;
import com.smaato.sdk.core.analytics.WebViewViewabilityTracker;
import com.smaato.sdk.core.di.DiConstructor;

public final class ViewabilityTrackerResolver implements DiAnalyticsLayer.OooO0O0_2 {

    public final DiConstructor diConstructor;

    public ViewabilityTrackerResolver(DiConstructor diConstructor) {
        this.diConstructor = diConstructor;
    }

    @Override
    public Object apply(Object vendor) {
        // A vendor that is not a String fails at this cast with a ClassCastException.
        return diConstructor.get((String) vendor, WebViewViewabilityTracker.class);
    }
}
