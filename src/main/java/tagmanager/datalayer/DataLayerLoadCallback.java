/*
 * Receives stored data layer entries on load, merges each one into the data layer, then releases
 * anything waiting for loading to finish.
 */
package tagmanager.datalayer;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.zzaq;

import java.util.List;

public final class DataLayerLoadCallback implements zzaq {
    public final DataLayer dataLayer;

    public DataLayerLoadCallback(DataLayer dataLayer) {
        this.dataLayer = dataLayer;
    }

    @Override
    public final void zzc(List<DataLayer.OooO00o_2> list) {
        for (DataLayer.OooO00o_2 entry : list) {
            // Each entry's two parts are combined by zzg and applied before the latch is released.
            DataLayer.zza(this.dataLayer, DataLayer.zzg(entry.OooO00o, entry.OooO0O0));
        }
        // countDown runs after the loop, including for an empty list, so waiters see every entry
        // applied.
        DataLayer.zza(this.dataLayer).countDown();
    }
}
