/*
 * Looks up an AdPresenterBuilder by name in the held DiConstructor. As a NullableFunction it may
 * return null, which callers must handle.
 */
package app.ad.banner.di;

import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.ad.DiAdLayer;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.fi.NullableFunction;

public final class PresenterBuilderLookup implements NullableFunction<String, AdPresenterBuilder> {

    public final DiConstructor constructor;

    public PresenterBuilderLookup(DiConstructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public AdPresenterBuilder apply(String name) {
        // The name selects the registered builder, and the class argument fixes the type it is
        // returned as.
        return DiAdLayer.tryGetOrNull(constructor, name, AdPresenterBuilder.class);
    }
}
