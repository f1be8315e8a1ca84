/*
 * Builds a content-provider authority by appending .provider to the package name.
 */
package app.media2;

import android.content.Context;

public class ProviderUtils {
    public static String getProviderAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }
}
