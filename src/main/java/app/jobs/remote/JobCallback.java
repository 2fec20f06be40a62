/*
 * Implements the receiving side of a job-finished binder callback, where transaction 1 carries an
 * optional Bundle and an int result. The stub decodes the bundle into a JobInvocation and removes
 * the job from its JobServiceConnection, unbinding once that connection has no jobs left. It then
 * removes and fires the matching ResultCallback, or reschedules the job instead. Both shared maps
 * are static and are locked in turn, connections first and then callbacks. When no callbacks
 * remain, the receiver service stops with its latest start id.
 */
package app.jobs.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.firebase.jobdispatcher.GooglePlayReceiver;

public interface JobCallback extends IInterface {
    abstract class JobCallbackStub extends Binder implements JobCallback {
        public JobCallbackStub() {
            // Registering under the descriptor lets a local lookup by that descriptor return this
            // object directly instead of a proxy.
            this.attachInterface(this, "com.firebase.jobdispatcher.IJobCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answered with the descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.firebase.jobdispatcher.IJobCallback");
                    return true;
                case 1:
                    data.enforceInterface("com.firebase.jobdispatcher.IJobCallback");
                    Bundle bundle;
                    // An int flag precedes the bundle: nonzero means a Bundle follows, and zero
                    // means null.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }

                    int result = data.readInt();
                    // The cast requires every concrete subclass to be
                    // JobServiceHolder.CallbackBinder; any other subclass throws
                    // ClassCastException here.
                    JobServiceHolder.CallbackBinder binder = (JobServiceHolder.CallbackBinder) this;
                    JobInvocation.Builder builder = GooglePlayReceiver.prefixedCoder.decode(bundle);
                    // A null builder is logged as an unknown invocation, no map is touched, and
                    // the transaction still returns true.
                    if (builder == null) {
                        Log.wtf("FJD.ExternalReceiver", "jobFinished: unknown invocation provided");
                    } else {
                        JobServiceHolder holder = binder.holder;
                        JobInvocation invocation = builder.build();

                        // drop the finished job from its service connection
                        SimpleArrayMap<String, JobServiceConnection> connections = JobServiceHolder.serviceConnections;
                        synchronized (connections) {
                            JobServiceConnection connection = connections.get(invocation.service);
                            if (connection != null) {
                                synchronized (connection) {
                                    connection.jobStatuses.remove(invocation);
                                    if (connection.jobStatuses.isEmpty()) {
                                        connection.unbind();
                                    }
                                }
                                // This check runs outside the connection lock, and the map entry
                                // is dropped only once the connection reports that it was unbound.
                                if (connection.wasUnbound()) {
                                    connections.remove(invocation.service);
                                }
                            }
                        }

                        // hand the result to the pending callback, or reschedule the job
                        GooglePlayReceiver receiver = (GooglePlayReceiver) holder.jobFinishedCallback;
                        SimpleArrayMap<String, SimpleArrayMap<String, ResultCallback>> callbacks = GooglePlayReceiver.callbacks;
                        synchronized (callbacks) {
                            try {
                                SimpleArrayMap<String, ResultCallback> serviceCallbacks = callbacks.get(invocation.service);
                                // An early return still runs the finally block below, so the
                                // receiver can stop when the callbacks map is empty.
                                if (serviceCallbacks == null) {
                                    return true;
                                }
                                ResultCallback callback = serviceCallbacks.remove(invocation.tag);
                                if (callback == null) {
                                    return true;
                                }
                                if (serviceCallbacks.isEmpty()) {
                                    callbacks.remove(invocation.service);
                                }
                                // For example, a recurring job with a content URI trigger that
                                // finishes with result 0 is rescheduled. Result 1, a one-off job
                                // or any other trigger sends the result instead.
                                if (invocation.isRecurring()
                                        && invocation.getTrigger() instanceof JobTrigger.ContentUriTrigger
                                        && result != 1) {
                                    receiver.reschedule(invocation);
                                } else {
                                    if (Log.isLoggable("FJD.GooglePlayReceiver", Log.VERBOSE)) {
                                        Log.v("FJD.GooglePlayReceiver",
                                                "sending jobFinished for " + invocation.tag + " = " + result);
                                    }
                                    try {
                                        callback.sendResult(result);
                                    } catch (Throwable e) {
                                        Log.e("FJD.GooglePlayReceiver", "Encountered error running callback", e.getCause());
                                    }
                                }
                            } finally {
                                if (callbacks.isEmpty()) {
                                    receiver.stopSelf(receiver.latestStartId);
                                }
                            }
                        }
                    }
                    return true;
                default:
                    // Unknown transaction codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
