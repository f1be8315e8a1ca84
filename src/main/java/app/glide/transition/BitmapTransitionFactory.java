/*
 * Lets a transition factory built for drawables drive transitions for another resource type.
 * Subclasses turn the resource into a Bitmap. The bitmap is wrapped in a BitmapDrawable and handed
 * to whatever transition the wrapped factory chose.
 */
package app.glide.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapTransitionFactory<R> implements TransitionFactory<R> {

    public final TransitionFactory<Drawable> drawableFactory;

    public BitmapTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    public abstract Bitmap toBitmap(R resource);

    @Override
    public ImageTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource) {
        // The wrapped factory alone decides which transition to use, including the memory-cache
        // and first-resource cases. A new wrapper is made on each call.
        ImageTransition<Drawable> transition = drawableFactory.buildTransition(dataSource, isFirstResource);
        return new BitmapViewTransition(transition);
    }

    public final class BitmapViewTransition implements ImageTransition<R> {

        public final ImageTransition<Drawable> drawableTransition;

        public BitmapViewTransition(ImageTransition<Drawable> drawableTransition) {
            this.drawableTransition = drawableTransition;
        }

        @Override
        public boolean applyTransition(R resource, TransitionTarget target) {
            // The target's view must not be null here. Its Resources give the BitmapDrawable its
            // display density.
            Resources resources = target.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(resource));
            // The wrapped transition's result decides whether automatic transitions still run.
            return drawableTransition.applyTransition(drawable, target);
        }
    }

}
