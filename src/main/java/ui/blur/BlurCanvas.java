package ui.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * Signals internally that blurred Canvas has been passed to the View.
 * Protects from recursive calls of BlurView.draw()
 *
 */
public class BlurCanvas extends Canvas {

    public BlurCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }
}
