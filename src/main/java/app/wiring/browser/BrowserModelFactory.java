/*
 * Builds a BrowserController, the type this ClassFactory produces, not a BrowserModel. Each get
 * call pulls a logger, the BrowserModel, a URL creator, a deep-link resolver and the
 * ClipboardManager from the DiConstructor and passes them to the constructor in that order.
 */
package app.wiring.browser;

import android.content.ClipboardManager;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.deeplink.DiDeepLinkLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.network.DiNetworkLayer;

public final class BrowserModelFactory implements ClassFactory<BrowserController> {

    public static final BrowserModelFactory INSTANCE = new BrowserModelFactory();

    @Override
    public BrowserController get(DiConstructor diConstructor) {
        return new BrowserController(
                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get(BrowserModel.class),
                DiNetworkLayer.getUrlCreatorFrom(diConstructor),
                DiDeepLinkLayer.getLinkResolverFrom(diConstructor),
                diConstructor.get(ClipboardManager.class));
    }
}
