/*
 * Data layer store that holds nothing, where loading reports an empty list and the other two calls
 * do nothing.
 */
package tagmanager.datalayer;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.zzaq;

import java.util.ArrayList;
import java.util.List;

public final class DataLayerNoOpCallback implements DataLayer.OooO0OO_2 {
    /**
     * The callback must be a DataLayerLoadCallback or the cast throws, and the empty list still
     * releases its latch.
     */
    @Override
    public final void OooO0O0(zzaq callback) {
        ((DataLayerLoadCallback) callback).zzc(new ArrayList());
    }

    @Override
    public final void OooO0OO(String str) {
    }

    @Override
    public final void OooO00o(List<DataLayer.OooO00o_2> list, long j) {
    }
}
