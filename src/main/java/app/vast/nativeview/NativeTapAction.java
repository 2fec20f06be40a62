/*
 * Runnable that reports a "tap" to a native video component by calling its OooOO0O with the view's
 * context and a null third argument.
 */
package app.vast.nativeview;

import android.view.View;

import com.verizon.ads.verizonnativecontroller.VerizonNativeVideoComponent;

public final class NativeTapAction implements Runnable {
    public final VerizonNativeVideoComponent component;

    public final View view;

    public NativeTapAction(final VerizonNativeVideoComponent component, final View view) {
        this.component = component;
        this.view = view;
    }

    @Override
    public final void run() {
        component.OooOO0O(view.getContext(), "tap", null);
    }
}
