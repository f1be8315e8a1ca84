package app.glide.transition;

import android.view.View;

/**
 * Adapts a {@link ViewAction} to an Glide {@link
 * ImageTransition}.
 */
public class ViewActionTransition<R> implements ImageTransition<R> {

    public interface ViewAction {
        /**
         * Execute an action on the given {@link android.view.View}. This is where animation like
         * operations on any state like the visibility of the view should be done.
         *
         * @param view the view.
         */
        public void onViewReady(View view);
    }

    public final ViewAction viewAction;

    public ViewActionTransition(ViewAction viewAction) {
        this.viewAction = viewAction;
    }

    @Override
    public boolean applyTransition(R current, TransitionTarget target) {
        // The action is skipped when the target has no view.
        if (target.getView() != null) {
            viewAction.onViewReady(target.getView());
        }
        // Returns false so the resource is still set normally after the action.
        return false;
    }
}
