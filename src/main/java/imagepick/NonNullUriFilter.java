/*
 * Raw RxJava Predicate in ImagePicker.processUri that passes only non-null items, cast to Uri.
 */
package imagepick;

import android.net.Uri;

import io.reactivex.functions.Predicate;

public final class NonNullUriFilter implements Predicate {
    @Override
    public final boolean test(Object arg) {
        return (Uri) arg != null;
    }
}
