/*
 * Supplies the SOMA API URL compiled into BuildConfig, through one shared stateless INSTANCE.
 */
package app.wiring;

import com.smaato.sdk.core.BuildConfig;
import com.smaato.sdk.inject.Provider;

public final class SomaApiUrlProvider implements Provider<String> {

    public static final SomaApiUrlProvider INSTANCE = new SomaApiUrlProvider();

    @Override
    public String get() {
        return BuildConfig.SOMA_API_URL;
    }
}
