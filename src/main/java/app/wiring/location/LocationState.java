/*
 * Immutable holder that pairs a LocationManager with AppMetaData for location code.
 */
package app.wiring.location;

import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.Objects;

public final class LocationState {
    @NonNull
    public final LocationManager locationManager;
    @NonNull
    public final AppMetaData appMetaData;

    public LocationState(@NonNull LocationManager locationManager, @NonNull AppMetaData appMetaData) {
        // Both arguments pass through Objects.requireNonNull, matching the @NonNull contract
        // declared on the fields.
        this.locationManager = Objects.requireNonNull(locationManager);
        this.appMetaData = Objects.requireNonNull(appMetaData);
    }
}
