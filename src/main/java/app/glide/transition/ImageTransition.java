package app.glide.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface ImageTransition<R> {
    /**
     * getCurrentDrawable may return null when nothing is shown yet. AnimationTransition and
     * ViewActionTransition also allow getView() to be null.
     */
    interface TransitionTarget {
        View getView();

        @Nullable
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }

    /**
     * Transition between the current {@link android.graphics.drawable.Drawable} loaded into the
     * {@link com.bumptech.glide.request.target.Target} to the new resource
     *
     * @param currentResource The new resource.
     * @param adapter         Provides access to the current {@link
     *                        android.graphics.drawable.Drawable} (if it exists) and methods to set the
     *                        new resource.
     * @return True if the transition was handled manually and we should not proceed with
     * automatic transitions, false otherwise.
     */
    public boolean applyTransition(R currentResource, TransitionTarget adapter);
}
