/*
 * Edits the constraints of one ConstraintLayout through two ConstraintSets and a chained builder.
 * The constructor and applyBase hand the layout to baseSet. Each begin hands the layout to editSet
 * and returns the one ConstraintBegin, whose methods pass view ids, side constants and values to
 * editSet and return the builder. apply then hands the layout to editSet. The Animated variants
 * call TransitionManager.beginDelayedTransition first, so the change that follows in the same
 * frame is animated.
 */
package cn.DorteMex.Activity.forum.tools;

import android.transition.TransitionManager;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class ConstraintUtil {
    /**
     * baseSet is used only by the constructor and the applyBase methods; editSet is shared by
     * every begin call and by all builder methods.
     */
    private ConstraintSet editSet = new ConstraintSet(), baseSet = new ConstraintSet();
    private ConstraintLayout layout;

    public ConstraintUtil(ConstraintLayout layout) {
        this.layout = layout;
        baseSet.c(layout);
    }

    public void applyBase() {
        baseSet.a(layout);
    }

    /**
     * 因为效果动画的执行是异步的 :
     * 1. 先beginAnimte()进行设置好动画的执行过的
     * 2. 再执行apply()方法，将动画和布局一起提交
     */

    public void applyBaseAnimated() {
        TransitionManager.beginDelayedTransition(layout);
        baseSet.a(layout);
    }

    /**
     * Created on the first begin and reused, so every begin on this ConstraintUtil returns the
     * same builder.
     */
    private ConstraintBegin constraintBegin;

    public ConstraintBegin begin() {
        synchronized (ConstraintBegin.class) {
            if (constraintBegin == null) constraintBegin = new ConstraintBegin();
        }
        // Runs on every begin, even when the builder already exists.
        editSet.c(layout);
        return constraintBegin;
    }

    public ConstraintBegin beginAnimated() {
        // Only the transition is started here; the caller's chain must reach apply within the same
        // frame for the change to be animated.
        TransitionManager.beginDelayedTransition(layout);
        return begin();
    }

    /**
     * Inner class, so a builder reaches the editSet and layout of the ConstraintUtil that made it.
     */
    public class ConstraintBegin {
        public ConstraintBegin clear(@IdRes int... idRes) {
            // Each id is passed in turn; with no ids the loop makes no call.
            for (int i : idRes) editSet.a(i);
            return this;
        }

        public ConstraintBegin leftToLeftOf(@IdRes int start, @IdRes int end) {
            // The linking methods pass (start, a side constant for start, end, a side constant for
            // end) to editSet and differ only in those two constants.
            editSet.a(start, ConstraintSet.LEFT, end, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintBegin leftToRightOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.LEFT, end, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintBegin rightToLeftOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.RIGHT, end, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintBegin rightToRightOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.RIGHT, end, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintBegin bottomToBottomOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.BOTTOM, end, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintBegin bottomToTopOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.BOTTOM, end, ConstraintSet.TOP);
            return this;
        }

        public ConstraintBegin topToBottomOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.TOP, end, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintBegin topToTopOf(@IdRes int start, @IdRes int end) {
            editSet.a(start, ConstraintSet.TOP, end, ConstraintSet.TOP);
            return this;
        }

        public ConstraintBegin setVisibility(int startId, int visibility) {
            editSet.d(startId, visibility);
            return this;
        }

        public ConstraintBegin setAlpha(@IdRes int startId, int alpha) {
            editSet.g(startId, alpha);
            return this;
        }

        public ConstraintBegin setBottomMargin(@IdRes int startId, int margin) {
            // The margin setters pass the side constant as the middle argument and differ only in
            // that constant.
            editSet.e(startId, ConstraintSet.BOTTOM, margin);
            return this;
        }

        public ConstraintBegin setLeftMargin(@IdRes int startId, int margin) {
            editSet.e(startId, ConstraintSet.LEFT, margin);
            return this;
        }

        public ConstraintBegin setRightMargin(@IdRes int startId, int margin) {
            editSet.e(startId, ConstraintSet.RIGHT, margin);
            return this;
        }

        public ConstraintBegin setTopMargin(@IdRes int startId, int margin) {
            editSet.e(startId, ConstraintSet.TOP, margin);
            return this;
        }

        public ConstraintBegin setSize(@IdRes int id, int height) {
            editSet.l(id, height);
            return this;
        }

        public ConstraintBegin setMargins(@IdRes int startId, int left, int top, int right, int bottom) {
            // Chains the single-side setters in left, top, right, bottom order, so it equals
            // calling those four.
            setLeftMargin(startId, left).setTopMargin(startId, top).setRightMargin(startId, right).setBottomMargin(startId, bottom);
            return this;
        }

        public ConstraintBegin setRatio(@IdRes int id, String ratio) {
            editSet.a(id, ratio);
            return this;
        }

        public void apply() {
            // The only builder method that hands the layout to editSet; it returns nothing, so it
            // ends a chain.
            editSet.a(layout);
        }


    }
}
