package ui.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

public interface BlurAlgorithm {

    /**
     * Blur a bitmap.
     *
     * @param image     - bitmap to blur
     * @param radius    - blur radius
     * @return          - blurred bitmap
     */
    Bitmap blur(@NonNull Bitmap image, @NonNull float radius);

    /**
     * Free resources
     *
     */
    void destroy();

    /**
     * true if the blur canvas need not be pointed at the bitmap returned by {@link #blur}
     */
    boolean requiresPreScale();

    /**
     * Bitmap config
     */
    @NonNull
    Bitmap.Config getBitmapConfig();

    float getDownsampleFactor();

    /**
     * Draw the blurred bitmap on the canvas
     *
     * @param canvas    - canvas to draw on
     * @param bitmap    - blurred bitmap to display
     *
     */
    void drawBlurred(@NonNull Canvas canvas, @NonNull Bitmap bitmap);
}
