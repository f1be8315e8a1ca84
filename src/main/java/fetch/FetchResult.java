package fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Callers must close the result to release the underlying connection or stream.
 */
public interface FetchResult extends Closeable {
    /**
     * open an input stream
     *
     * @return InputStream
     * @throws IOException exception
     */
    @NonNull
    InputStream openStream() throws IOException;

    /**
     * true -> success, false -> error
     *
     * @return true -> success, false -> error
     */
    boolean isSuccessful();

    /**
     * May be null when the source reports no content type.
     */
    @Nullable
    String getContentType();

    @Nullable
    String getErrorMessage();
}
