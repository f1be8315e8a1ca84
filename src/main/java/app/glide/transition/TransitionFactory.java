package app.glide.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    /**
     * Returns a new {@link ImageTransition}. If the loaded resource came from the memory cache,
     * it should almost always be rendered immediately, and not animated.
     *
     * @param dataSource The data source of the loaded resource.
     */
    ImageTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource);
}
