package app.glide.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTransition<R> implements ImageTransition<R> {
    /**
     * A factory class that creates new {@link Animation}s to run.
     */
    public interface AnimationProvider {
        /**
         * Returns a new {@link Animation} to run against the {@link android.view.View} for the given
         * context.
         *
         * @param context A {@link Context} that can be used to load resources.
         */
        public Animation createAnimation(Context context);
    }

    public final AnimationProvider animationProvider;

    public AnimationTransition(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    @Override
    public boolean applyTransition(R current, TransitionTarget target) {
        View view = target.getView();
        if (view != null) {
            // Any running animation is cleared first so the new one starts from its beginning.
            view.clearAnimation();
            view.startAnimation(animationProvider.createAnimation(view.getContext()));
        }
        // Returns false, so the caller still sets the resource and the animation only plays on the
        // view.
        return false;
    }
}
