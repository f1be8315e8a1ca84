/*
 * Supplies one shared no-op transition and one shared factory that always returns it.
 * applyTransition returns false, so the caller goes on with its automatic handling.
 */
package app.glide.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements ImageTransition<R> {
    /**
     * One instance serves every resource type. The unchecked casts below hold because
     * applyTransition never touches its arguments.
     */
    public static final NoTransition<?> EMPTY_TRANSITION = new NoTransition<>();
    public static final TransitionFactory<?> EMPTY_FACTORY = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> ImageTransition<R> emptyTransition() {
        return (ImageTransition<R>) EMPTY_TRANSITION;
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> emptyFactory() {
        return (TransitionFactory<R>) EMPTY_FACTORY;
    }

    @Override
    public boolean applyTransition(R current, TransitionTarget target) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public ImageTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource) {
            // Returns the same shared instance whatever the data source or isFirstResource.
            return (ImageTransition<R>) EMPTY_TRANSITION;
        }
    }
}
