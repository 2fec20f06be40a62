/*
 * Declares the client side of a remote job service over Binder, with a proxy that writes each call
 * into a Parcel and sends it one-way to the remote IBinder. Both calls write the descriptor token,
 * an int 1 marking a present Bundle, and then the Bundle itself. After that, stopJob adds its
 * boolean as an int, and startJob adds the callback binder.
 */
package app.jobs.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteJobService extends IInterface {
    void stopJob(Bundle bundle, boolean sendResult) throws RemoteException;

    void startJob(Bundle bundle, JobCallback callback) throws RemoteException;

    abstract class RemoteJobServiceStub extends Binder implements RemoteJobService {
        public static final int NO_FLAGS = 0;

        public static class RemoteJobServiceProxy implements RemoteJobService {
            public IBinder remote;

            public RemoteJobServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void stopJob(Bundle bundle, boolean sendResult) throws RemoteException {
                Parcel parcel = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.firebase.jobdispatcher.IRemoteJobService");
                    // The presence marker is always 1, so a null bundle is never encoded as
                    // absent; calling writeToParcel on null throws NullPointerException.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, NO_FLAGS);
                    // false travels as 0 and true as 1.
                    parcel.writeInt(sendResult ? 1 : 0);
                    // Code 2 is stopJob and 1 is startJob. With IBinder.FLAG_ONEWAY no reply parcel
                    // is used and the call does not wait.
                    this.remote.transact(2, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel is returned to the pool even when transact throws.
                    parcel.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void startJob(Bundle bundle, JobCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken("com.firebase.jobdispatcher.IRemoteJobService");
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, NO_FLAGS);
                    // A non-null callback must be a JobCallbackStub or the cast throws, while a
                    // null callback writes a null binder.
                    parcel.writeStrongBinder(callback != null ? (JobCallback.JobCallbackStub) callback : null);
                    this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcel.recycle();
                }

            }
        }
    }
}
