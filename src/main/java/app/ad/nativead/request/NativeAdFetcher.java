/*
 * Sends a native ad request, parses the JSON body into an AdResponse and attaches the HTTP
 * headers. The client then processes the result, which is wrapped with the original
 * NativeAdRequest as a NativeAd. The response is closed on both success and failure, and on
 * failure any error from closing is added as suppressed to the first error.
 */
package app.ad.nativead.request;

import android.util.JsonReader;

import com.smaato.sdk.ad.SomaException;
import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.net.Request;
import com.smaato.sdk.net.Response;

import java.io.IOException;
import java.io.InputStreamReader;

public final class NativeAdFetcher implements Function1<Request, NativeAd> {

    public final NativeAdNetworkClient client;
    public final NativeAdRequest adRequest;

    public NativeAdFetcher(NativeAdNetworkClient client, NativeAdRequest adRequest) {
        this.client = client;
        this.adRequest = adRequest;
    }

    @Override
    public NativeAd apply(Request request) throws IOException {
        NativeAdNetworkClient client = this.client;
        NativeAdRequest adRequest = this.adRequest;
        Response response = client.httpClient.newCall(request).execute();
        NativeAd nativeAd;
        try {
            InputStreamReader in = new InputStreamReader(response.body().source());
            AdResponse adResponse = client.jsonAdapter.fromJson(new JsonReader(in));
            // A null parse result becomes a NO_CONTENT SomaException. The catch block below closes
            // the response and then rethrows it.
            if (adResponse == null) {
                throw new SomaException(SomaException.Type.NO_CONTENT, "ad response is null");
            }
            AdResponse.Builder builder = adResponse.newBuilder();
            // Headers are copied onto a rebuilt response because they come from the HTTP layer,
            // not from the parsed JSON body.
            builder.headers(response.headers());
            nativeAd = NativeAd.create(adRequest, client.processResponse(adRequest, builder.build()));
        } catch (Throwable throwable) {
            try {
                response.close();
            } catch (Throwable toSuppress) {
                throwable.addSuppressed(toSuppress);
            }
            throw throwable;
        }
        // Closed only after parsing and processing finish, because the reader streams directly
        // from the response body.
        response.close();
        return nativeAd;
    }
}
