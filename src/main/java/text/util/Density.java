package text.util;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A utility class which represents display density.
 */
public class Density {
    public final float density;

    /**
     * Creates a Density object with the density factor.
     */
    public static @NonNull Density of(float densityArgu) {
        return new Density(densityArgu);
    }

    public static @NonNull Density fromContext(@NonNull Context context) {
        return new Density(context.getResources().getDisplayMetrics().density);
    }

    public Density(float density) {
        this.density = density;
    }

    /**
     * Scale up/down the supplied pixels with density scale factor.
     *
     */
    public int dpToPx(int pixels) {
        return (int) (pixels * density + 0.5f);
    }
}
