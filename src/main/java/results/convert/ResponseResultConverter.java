/*
 * Wraps a finished Result in the given Response by storing it there and returning that same
 * Response object.
 */
package results.convert;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ResponseResultConverter implements PendingResultUtil.ResultConverter {
    public final Response response;

    public ResponseResultConverter(Response response) {
        this.response = response;
    }

    @Override
    public final Object convert(Result result) {
        // Each call overwrites the result held by the one shared Response.
        this.response.setResult(result);
        return this.response;
    }
}
