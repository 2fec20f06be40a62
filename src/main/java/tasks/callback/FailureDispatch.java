/*
 * Runnable that passes a task's exception to the holder's failure listener, but only if a listener
 * is still set when it runs.
 */
package tasks.callback;

import com.google.android.gms.tasks.Task;

public final class FailureDispatch implements Runnable {
    public final FailureListenerHolder owner;
    public final Task task;

    public FailureDispatch(FailureListenerHolder holder, Task task) {
        this.owner = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share the holder's lock, so a listener cleared under that
        // lock receives nothing.
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onFailure(this.task.getException());
            }
        }
    }
}
