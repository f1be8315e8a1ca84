/*
 * Hands out animation transitions for image loads, but only for a first resource that did not come
 * from the memory cache; every other load gets the shared no-op transition. The animation can come
 * from a resource id, from one fixed Animation instance or from any provider. Each of these is
 * wrapped in a single AnimationTransition that is created on the first animated load and then
 * reused.
 */
package app.glide.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationTransitionFactory<R> implements TransitionFactory<R> {
    public final AnimationTransition.AnimationProvider animationFactory;
    /**
     * Null until the first load that passes the check in buildTransition, then returned for every
     * later animated load.
     */
    public ImageTransition<R> cachedTransition;

    public AnimationTransitionFactory(int animationId) {
        this(new ResourceAnimationFactory(animationId));
    }

    public AnimationTransitionFactory(Animation animation) {
        this(new InstanceAnimationFactory(animation));
    }

    public AnimationTransitionFactory(AnimationTransition.AnimationProvider animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public ImageTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource) {
        // For example, a first resource from DataSource.REMOTE is animated, while a MEMORY_CACHE
        // hit, or any source with isFirstResource false, gets no animation.
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.emptyTransition();
        }
        if (cachedTransition == null) {
            cachedTransition = new AnimationTransition<>(animationFactory);
        }
        return cachedTransition;
    }


    /**
     * An {@link AnimationTransition.AnimationProvider} that uses a constant {@link Animation} instance
     * for all loads.
     */
    public static class InstanceAnimationFactory implements AnimationTransition.AnimationProvider {
        /**
         * The same object is returned by every createAnimation call, so every view animated
         * through this provider shares one Animation instance.
         */
        public final Animation animation;

        public InstanceAnimationFactory(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation createAnimation(Context context) {
            return animation;
        }
    }

    /**
     * An {@link AnimationTransition.AnimationProvider} that creates an {@link Animation} from a
     * resource id to use for all loads.
     */
    public static class ResourceAnimationFactory implements AnimationTransition.AnimationProvider {
        public final int animationId;

        public ResourceAnimationFactory(int animationId) {
            this.animationId = animationId;
        }

        @Override
        public Animation createAnimation(Context context) {
            // Inflates a new Animation from the resource on each call, using the context of the
            // view being animated.
            return AnimationUtils.loadAnimation(context, animationId);
        }
    }

}
