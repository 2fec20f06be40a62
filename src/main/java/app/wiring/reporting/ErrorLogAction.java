/*
 * Flow error action that logs the throwable's message under LogDomain.CORE through the logger kept
 * in the given LoggerHolder.
 */
package app.wiring.reporting;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.flow.Action1;

public final class ErrorLogAction implements Action1<Throwable> {

    public final LoggerHolder loggerHolder;

    public ErrorLogAction(LoggerHolder loggerHolder) {
        this.loggerHolder = loggerHolder;
    }

    @Override
    public void invoke(Throwable throwable) {
        loggerHolder.logger.error(LogDomain.CORE, throwable.getMessage());
    }
}
