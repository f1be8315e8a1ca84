package fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Result of an HttpUrlFetcher request; closing it disconnects the connection.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpUrlFetchResult implements FetchResult {

    @NonNull
    private final HttpURLConnection connection;

    public HttpUrlFetchResult(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean isSuccessful() {
        // Any 2xx status counts as success; a failure to read the status counts as error.
        try {
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    @NonNull
    @Override
    public InputStream openStream() throws IOException {
        return connection.getInputStream();
    }

    @Nullable
    @Override
    public String getContentType() {
        return connection.getContentType();
    }

    @Nullable
    @Override
    public String getErrorMessage() {
        // The status line is followed by the body of the error stream, line by line.
        try {
            if (isSuccessful()) {
                return null;
            }
            StringBuilder message = new StringBuilder("Unable to fetch ")
                    .append(connection.getURL())
                    .append(". Failed with ")
                    .append(connection.getResponseCode())
                    .append("\n");
            InputStream error = connection.getErrorStream();
            if (error != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(error));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        message.append(line).append('\n');
                    }
                } finally {
                    reader.close();
                }
            }
            return message.toString();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
