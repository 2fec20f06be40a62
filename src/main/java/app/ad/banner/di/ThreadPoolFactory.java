/*
 * Supplies an ExecutorService backed by a fixed pool of two threads to the dependency container.
 */
package app.ad.banner.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolFactory implements ClassFactory<ExecutorService> {

    public static final ThreadPoolFactory INSTANCE = new ThreadPoolFactory();

    @Override
    public ExecutorService get(DiConstructor diConstructor) {
        // Each call creates a separate two-thread pool and ignores the container argument.
        return Executors.newFixedThreadPool(2);
    }
}
