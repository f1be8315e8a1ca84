/*
 * Follows the same rule as AnimationTransitionFactory: memory-cache hits and non-first resources
 * get the no-op transition. Other loads get one cached ViewActionTransition that runs the given
 * ViewAction on the target's view.
 */
package app.glide.transition;

import com.bumptech.glide.load.DataSource;

public class ViewActionTransitionFactory<R> implements TransitionFactory<R> {
    public final ViewActionTransition.ViewAction viewAction;
    /**
     * Created on the first qualifying load and reused after that.
     */
    public ViewActionTransition<R> cachedTransition;

    public ViewActionTransitionFactory(ViewActionTransition.ViewAction viewAction) {
        this.viewAction = viewAction;
    }

    @Override
    public ImageTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.emptyTransition();
        }
        if (cachedTransition == null) {
            cachedTransition = new ViewActionTransition<>(viewAction);
        }
        return cachedTransition;
    }
}
