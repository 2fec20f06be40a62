/*
 * Exception callback that ignores the exception it receives. It reads the AtomicReference's
 * current value and hands it to Objects.onNotNull together with ReferenceValueConsumer.INSTANCE.
 */
package app.wiring.network.cleanup;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceCallback implements Consumer<Exception> {

    public final AtomicReference reference;

    public ReferenceCallback(AtomicReference reference) {
        this.reference = reference;
    }

    @Override
    public void accept(Exception exception) {
        Objects.onNotNull(reference.get(), ReferenceValueConsumer.INSTANCE);
    }
}
