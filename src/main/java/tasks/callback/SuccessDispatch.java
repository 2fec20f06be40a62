/*
 * Runnable that passes a task's result to the holder's success listener, but only if a listener is
 * still set when it runs.
 */
package tasks.callback;

import com.google.android.gms.tasks.Task;

public final class SuccessDispatch implements Runnable {
    public final SuccessListenerHolder owner;
    public final Task task;

    public SuccessDispatch(SuccessListenerHolder holder, Task task) {
        this.owner = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share the holder's lock, so a listener cleared under that
        // lock receives nothing.
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onSuccess(this.task.getResult());
            }
        }
    }
}
