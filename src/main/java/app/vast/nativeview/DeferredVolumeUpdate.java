/*
 * Runnable that passes a volume level to a native video component by wrapping it in an
 * ApplyVolumeTask, which runs at once or is deferred.
 */
package app.vast.nativeview;

import com.verizon.ads.verizonnativecontroller.VerizonNativeVideoComponent;

public final class DeferredVolumeUpdate implements Runnable {

    public final VerizonNativeVideoComponent component;

    public final float volume;

    public DeferredVolumeUpdate(final VerizonNativeVideoComponent component, final float volume) {
        this.component = component;
        this.volume = volume;
    }

    @Override
    public final void run() {
        // The task is built before the check, so the same component and volume reach it on either
        // path.
        ApplyVolumeTask task = new ApplyVolumeTask(component, volume);
        // Run now if the component is ready, otherwise queue it for later.
        if (component.OooOo0 != null) {
            task.run();
        } else {
            component.OooOOOo.add(task);
        }
    }
}
