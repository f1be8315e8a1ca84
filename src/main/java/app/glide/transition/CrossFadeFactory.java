/*
 * Produces cross-fade transitions for drawables. The builder fixes the duration, 300 ms unless one
 * is given, and whether the TransitionDrawable cross-fade is on. The factory then returns one
 * cached CrossFadeTransition for any load not served from the memory cache, and the no-op
 * transition for memory-cache hits. isFirstResource is not consulted.
 */
package app.glide.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;
    public CrossFadeTransition transitionCache;

    public static class CrossFadeFactoryBuilder {
        public static final int DEFAULT_DURATION_MS = 300;

        public final int duration;
        /**
         * Stays false unless setCrossFadeEnabled is called before build().
         */
        public boolean crossFadeEnabled;

        public CrossFadeFactoryBuilder() {
            this(DEFAULT_DURATION_MS);
        }

        public CrossFadeFactoryBuilder(int durationMillis) {
            this.duration = durationMillis;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFadeEnabled);
        }

        /**
         * Sets whether {@link android.graphics.drawable.TransitionDrawable#setCrossFadeEnabled(boolean)} will be used.
         */
        public CrossFadeFactoryBuilder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            this.crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }
    }

    public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public ImageTransition<Drawable> buildTransition(DataSource dataSource,
                                                     boolean isFirstResource) {
        // Memory-cache hits are shown at once; any other source, first resource or not, gets the
        // cross-fade.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.emptyTransition();
        } else {
            return getOrCreateTransition();
        }
    }

    /**
     * Created on first use. Duration and flag are final, so one instance can serve every load.
     */
    public final ImageTransition<Drawable> getOrCreateTransition() {
        if (transitionCache == null) {
            transitionCache = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        return transitionCache;
    }
}
