/*
 * Opens a URL with a plain HttpURLConnection GET request and hands the connected connection to
 * HttpUrlFetchResult.
 */
package fetch;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpUrlFetcher implements  Fetcher{

    @NonNull
    @Override
    public FetchResult open(@NonNull String uriPath) throws IOException {
        URL url = new URL(uriPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // Connecting before returning means connection failures are thrown as IOException from
        // open itself, not later from the result.
        conn.connect();
        return new HttpUrlFetchResult(conn);
    }
}
