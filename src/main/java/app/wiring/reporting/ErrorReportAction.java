/*
 * Deferred error report that captures an AdLoaderException and a UbErrorReporting.Param up front.
 * When it is later handed a UbErrorReporting, it reports the exception's error type with that
 * param.
 */
package app.wiring.reporting;

import com.smaato.sdk.core.UbErrorReporting;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ErrorReportAction implements Consumer<UbErrorReporting> {

    public final AdLoaderException exception;
    public final UbErrorReporting.Param param;

    public ErrorReportAction(AdLoaderException exception, UbErrorReporting.Param param) {
        this.exception = exception;
        this.param = param;
    }

    @Override
    public void accept(UbErrorReporting errorReporting) {
        errorReporting.report(exception.getErrorType(), param);
    }
}
