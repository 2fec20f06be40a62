package core.purchase.google.billing.support.helper;

import android.widget.Toast;

import com.quarevan.hit.volm.dy.App;

/**
 * Shows a long toast; posted to the main thread by code running elsewhere.
 */
public class ToastRunnable implements Runnable {
    public final String msg;

    public ToastRunnable(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        // Toasts need a looper thread, hence the posting; the app context needs no activity.
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
