/*
 * Supplies a flag value by reading zzlc.zzy() after loading the zzea flag definitions.
 */
package measurement.flags;

import com.google.android.gms.internal.measurement.zzlc;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class SessionFlagSupplier implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new SessionFlagSupplier();

    @Override
    public final Object value() {
        // Touches the flag definitions before reading the value.
        zzdz<Long> flag = zzea.zza;
        // The cast makes value() hand back a boxed Integer.
        return (int) zzlc.zzy();
    }
}
