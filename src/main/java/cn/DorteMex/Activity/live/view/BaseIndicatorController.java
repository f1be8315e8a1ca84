/*
 * Base for drawable animated indicators. A subclass draws in onDraw and supplies animators in
 * createAnimators, and this class runs those animators against an attached view. The view is held
 * weakly. Size queries return 0 and invalidation does nothing once it is gone or was never set.
 */
package cn.DorteMex.Activity.live.view;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseIndicatorController {

    /**
     * Null until initAnimators runs; controlAnimators does nothing while it is null.
     */
    private List<Animator> animators;
    /**
     * A weak reference, so the controller does not by itself keep the attached view from being
     * garbage collected.
     */
    private WeakReference<View> viewRef;

    public abstract void onDraw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimators();

    public int getViewHeight(){
        // Falls back to 0 both before setView is called and after the view has been collected.
        if (getView() == null) return 0;
        return getView().getHeight();
    }

    public View getView(){
        if (viewRef == null) return null;
        return viewRef.get();
    }

    public int getViewWidth(){
        if (getView() == null) return 0;
        return getView().getWidth();
    }

    public void initAnimators(){
        // Calls the subclass factory once per call. Calling it again replaces the list without
        // stopping the old animators.
        animators = createAnimators();
    }

    public void invalidateView() {
        if (getView() != null) {
            // postInvalidate rather than invalidate, so the redraw request may come from any
            // thread.
            getView().postInvalidate();
        }
    }

    /**
     * control all animators
     */
    public void controlAnimators(AnimStatus animStatus) {
        // Each status only acts on animators in the opposite state: START skips running ones,
        // while END and CANCEL skip idle ones. Calling it twice with the same status is harmless.
        if (animators == null) return;

        for (int i = 0; i < animators.size(); i++) {
            Animator animator = animators.get(i);
            boolean isStarted = animator.isRunning();
            switch (animStatus) {
                case START:
                    if (!isStarted) {
                        animator.start();
                    }
                    break;
                case END:
                    if (isStarted) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isStarted) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    /**
     * set attach view
     */
    public void setView(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * AnimStatus use control anim
     */
    public enum AnimStatus {
        START,
        END,
        CANCEL,
    }
}
