package imagepick;

import android.net.Uri;

import r10.r_2;

/**
 * Drops null results of copyToPhotoDir before listeners are notified.
 */
public final class NonNullUriFilter implements r_2 {
    @Override
    public final boolean test(Object arg) {
        return (Uri) arg != null;
    }
}
