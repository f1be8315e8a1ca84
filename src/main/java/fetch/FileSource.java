package fetch;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Supplies a local file as the source instead of a fetched stream.
 */
public interface FileSource {

    /**
     * @return the source file
     */
    @NonNull
    File getFile();
}
