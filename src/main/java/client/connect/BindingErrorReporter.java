/*
 * Reports a failed service binding to the stored progress callbacks while the owner's lock is
 * held, passing a ConnectionResult with status code 16 and no resolution PendingIntent.
 */
package client.connect;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.common.internal.BaseGmsClient;

import javax.annotation.concurrent.GuardedBy;

public final class BindingErrorReporter extends LockedStateTask {
    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public BindingErrorReporter(zabd owner, BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks) {
        super(owner);
        this.callbacks = connectionProgressReportCallbacks;
    }

    @Override
    @GuardedBy("mLock")
    public final void runLocked() {
        this.callbacks.onReportServiceBinding(new ConnectionResult(16, null));
    }
}
