/*
 * Hands Android's process-wide CookieManager to the DI container. Get ignores the DiConstructor,
 * so every call returns whatever CookieManager.getInstance() gives.
 */
package app.wiring.browser;

import android.webkit.CookieManager;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class CookieManagerFactory implements ClassFactory<CookieManager> {

    public static final CookieManagerFactory INSTANCE = new CookieManagerFactory();

    @Override
    public CookieManager get(DiConstructor diConstructor) {
        return CookieManager.getInstance();
    }
}
