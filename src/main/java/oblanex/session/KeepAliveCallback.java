/*
 * Finishes a keep-alive request to the asset pack service by completing the task through the base
 * callback, clearing the client's keepingAlive flag, and starting keep-alive again when the reply
 * asks for it.
 */
package oblanex.session;

import android.os.Bundle;

import com.google.android.play.core.tasks.i;

public final class KeepAliveCallback extends TaskCallback<Void> {
    public final AssetPackServiceClient manager;

    public KeepAliveCallback(AssetPackServiceClient service, i taskSource) {
        super(service, taskSource);
        this.manager = service;
    }

    @Override
    public final void a(Bundle bundle, Bundle bundle2) {
        super.a(bundle, bundle2);
        // compareAndSet clears the flag atomically, and a false result, meaning the flag was
        // already cleared, is only logged.
        if (!this.manager.keepingAlive.compareAndSet(true, false)) {
            AssetPackServiceClient.logger.d("Expected keepingAlive to be true, but was false.", new Object[0]);
        }
        if (bundle.getBoolean("keep_alive")) {
            this.manager.keepAlive();
        }
    }
}
