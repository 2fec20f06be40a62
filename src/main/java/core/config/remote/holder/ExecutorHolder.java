package core.config.remote.holder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background thread that short tasks off the main thread run on.
 */
public class ExecutorHolder {
    /**
     * One thread, so tasks run one at a time, in submission order.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
