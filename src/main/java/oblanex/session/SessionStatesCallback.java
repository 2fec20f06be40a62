/*
 * Handles the asset pack service's session-state reply by parsing each returned bundle into pack
 * states, checking one pack per bundle, and completing the pending task with the names of packs
 * whose status db.a accepts.
 */
package oblanex.session;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.db;
import com.google.android.play.core.tasks.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SessionStatesCallback extends TaskCallback<List<String>> {
    public final AssetPackServiceClient manager;

    public SessionStatesCallback(AssetPackServiceClient service, i taskSource) {
        super(service, taskSource);
        this.manager = service;
    }

    @Override
    public final void a(List<Bundle> list) {
        // The shared callback monitor is notified before any parsing starts.
        CallbackMonitor.instance.onCallback();
        AssetPackServiceClient.logger.c("onGetSessionStates", new Object[0]);
        AssetPackServiceClient service = this.manager;
        ArrayList packNames = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Iterator packStates = AssetPackStates.a(list.get(i), service.stateHelper).packStates().values().iterator();
            // Only the first pack state in each bundle is examined, so any further packs in the
            // same bundle are ignored.
            AssetPackState assetPackState = packStates.hasNext() ? (AssetPackState) packStates.next() : null;
            // A missing pack is logged and its bundle skipped.
            if (assetPackState == null) {
                AssetPackServiceClient.logger.b("onGetSessionStates: Bundle contained no pack.", new Object[0]);
                continue;
            }
            if (db.a(assetPackState.status())) {
                packNames.add(assetPackState.name());
            }
        }
        // The task completes even when no pack qualifies or the input list is empty, and in both
        // cases it receives an empty list.
        this.completion.b(packNames);
    }
}
