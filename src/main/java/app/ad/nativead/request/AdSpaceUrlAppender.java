/*
 * Rewrites a native ad network request so that its URI carries the ad space id from the held
 * NativeAdRequest as an adspace query parameter.
 */
package app.ad.nativead.request;

import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.net.Request;

public final class AdSpaceUrlAppender implements Function1<Request, Request> {

    public final NativeAdRequest adRequest;

    public AdSpaceUrlAppender(NativeAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public Request apply(Request request) {
        // Builds a new request rather than changing the input. For example, a URI ending in ?x=1
        // with ad space id 123 becomes ?x=1&adspace=123.
        return request.buildUpon().uri(request.uri().buildUpon()
                .appendQueryParameter("adspace", adRequest.adSpaceId()).build())
                .build();
    }
}
