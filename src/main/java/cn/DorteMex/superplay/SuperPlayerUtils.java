package cn.DorteMex.superplay;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Helpers for the super player's callers.
 */
public class SuperPlayerUtils {

    /**
     * The play direction for a video without its own: 1 (vertical) while the context's screen is
     * in portrait, 0 (horizontal) otherwise. A null context gives 0.
     */
    public static int getPlayDirection(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
    }
}
