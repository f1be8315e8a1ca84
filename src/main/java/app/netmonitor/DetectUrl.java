/*
 * Wraps one non-null URL string that NetMonitor requests as a reference address.
 */
package app.netmonitor;

import androidx.annotation.NonNull;

public final class DetectUrl {
    @NonNull
    public final String url;

    public DetectUrl(@NonNull String url) {
        this.url = url;
    }
}
