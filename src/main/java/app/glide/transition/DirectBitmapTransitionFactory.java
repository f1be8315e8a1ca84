/*
 * Covers resources that are already Bitmaps: toBitmap returns the loaded Bitmap unchanged, so each
 * transition wraps it directly in a BitmapDrawable.
 */
package app.glide.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DirectBitmapTransitionFactory extends BitmapTransitionFactory<Bitmap> {

    public DirectBitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
        super(drawableFactory);
    }

    @NonNull
    @Override
    public Bitmap toBitmap(@NonNull Bitmap resource) {
        return resource;
    }


}
