package core.purchase.google.billing.support.helper;

import android.util.Log;

/**
 * Posted to the main thread when a background billing thread has finished its work; notes it in
 * the log.
 */
public class ThreadDoneRunnable implements Runnable {
    private static final String TAG = "BillingThread";
    public final Thread thread;

    public ThreadDoneRunnable(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Only logs the name; the thread is held but never joined or stopped.
        Log.d(TAG, thread.getName() + " done");
    }
}
