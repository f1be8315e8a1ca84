package app.glide.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Uses a {@link android.graphics.drawable.TransitionDrawable} to crossfade between the currently
 * displayed {@link android.graphics.drawable.Drawable} contained by the target (or a transparent
 * {@link android.graphics.drawable.ColorDrawable} if there is no such {@link
 * android.graphics.drawable.Drawable} and the new resource.
 */
public class CrossFadeTransition implements ImageTransition<Drawable> {

    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = isCrossFadeEnabled;
    }


    @Override
    public boolean applyTransition(Drawable current, TransitionTarget target) {
        Drawable previous = target.getCurrentDrawable();
        // With nothing displayed yet, the fade starts from transparent so the first image still
        // fades in.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{previous, current});
        // With cross-fade off, the old layer stays opaque while the new one fades in over it.
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(duration);
        target.setDrawable(transitionDrawable);

        // Returns true because the drawable has already been set on the target here.
        return true;
    }
}
