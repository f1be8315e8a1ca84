/*
 * Contract for opening a resource path on a worker thread and returning its FetchResult.
 */
package fetch;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface Fetcher {
    @NonNull
    @WorkerThread
    FetchResult open(@NonNull String uriPath) throws IOException;
}
