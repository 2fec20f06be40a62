/*
 * Builds an AppConfigChecker for the DI container. It combines manifest entries fixed when the
 * factory is constructed with a logger and AppMetaData pulled from the DiConstructor on each get
 * call.
 */
package app.wiring;

import com.smaato.sdk.core.configcheck.AppConfigChecker;
import com.smaato.sdk.core.configcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;

public final class AppConfigCheckerFactory implements ClassFactory<AppConfigChecker> {

    public final ExpectedManifestEntries manifestEntries;

    public AppConfigCheckerFactory(ExpectedManifestEntries manifestEntries) {
        this.manifestEntries = manifestEntries;
    }

    @Override
    public AppConfigChecker get(DiConstructor diConstructor) {
        // Each call constructs a new checker; only manifestEntries is shared across calls.
        return new AppConfigChecker(
                DiLogLayer.getLoggerFrom(diConstructor),
                manifestEntries,
                diConstructor.get(AppMetaData.class)
        );
    }
}
