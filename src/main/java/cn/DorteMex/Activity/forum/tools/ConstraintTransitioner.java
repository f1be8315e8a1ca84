/*
 * Lets callers change constraints of a ConstraintLayout's children through a chain of calls,
 * optionally animated by TransitionManager. Two ConstraintSet snapshots are kept: endSet is cloned
 * once in the constructor, and startSet is re-cloned from the layout's live constraints each time
 * the builder is handed out. Builder methods edit only startSet and return the same builder, and
 * nothing changes on screen until ConstraintBuilder.applyTo pushes startSet to the layout. The
 * calls must come in this order: startTransition or getBuilder, then the edits, then applyTo.
 * applyEndSet and transitionToEndSet put back the constructor-time snapshot.
 */
package cn.DorteMex.Activity.forum.tools;

import android.transition.TransitionManager;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * 传入一个 {@link ConstraintLayout} ，在之后的布局修改中使用一个连贯的、易读的方式为 ConstraintLayout 内部元素修改约束，
 * 并且可以通过 {@link TransitionManager} 为修改的过程添加过渡动画。
 * 内部缓存 {@link ConstraintSet} 及 Builder，不用每次频繁的创建对象
 */
public class ConstraintTransitioner {

    /**
     * The layout that both snapshots are cloned from and applied to.
     */
    private ConstraintLayout constraintLayout;

    /**
     * Working copy that the builder edits. It is overwritten on every getBuilder call, so edits
     * from an earlier chain that never reached applyTo are dropped.
     */
    private ConstraintSet startSet;
    /**
     * Captured once in the constructor and never edited by the builder, so restoring it always
     * returns to the layout's initial constraints.
     */
    private ConstraintSet endSet;

    /**
     * Created lazily and reused for every chain. It holds no state of its own, because all edits
     * go to startSet.
     */
    private ConstraintBuilder builder;

    public ConstraintTransitioner(ConstraintLayout constraintLayout) {
        this.startSet = new ConstraintSet();
        this.endSet = new ConstraintSet();
        this.constraintLayout = constraintLayout;
        this.endSet.clone(constraintLayout);
    }

    public ConstraintBuilder getBuilder() {
        synchronized (ConstraintBuilder.class) {
            if (this.builder == null) {
                this.builder = new ConstraintBuilder();
            }
        }
        // Re-cloning on each call makes every chain start from what is currently applied to the
        // layout, not from leftovers of an earlier chain.
        startSet.clone(constraintLayout);
        return this.builder;
    }


    /**
     * 使用转化的形式更新 ConstraintSet
     * @return ConstraintBuilder 以连贯的修改及更新布局
     */
    public ConstraintBuilder startTransition() {
        // beginDelayedTransition has to run before the constraints change. It records the current
        // state and animates toward the state produced by the next layout pass, which the chain's
        // applyTo triggers.
        TransitionManager.beginDelayedTransition(constraintLayout);
        return getBuilder();
    }

    /**
     * 应用构造时保存的 ConstraintSet 。
     */
    public void applyEndSet() {
        // Applied immediately with no transition.
        endSet.applyTo(constraintLayout);
    }

    /**
     * 使用转化的形式恢复构造时保存的 ConstraintSet 。
     */
    public void transitionToEndSet() {
        TransitionManager.beginDelayedTransition(constraintLayout);
        endSet.applyTo(constraintLayout);
    }

    /**
     * Non-static inner class, so every method reaches the enclosing instance's startSet and
     * constraintLayout.
     */
    public class ConstraintBuilder {
        /**
         * Each connect method links one side of viewId to one side of toViewId in startSet.
         * toViewId may be ConstraintSet.PARENT_ID to attach the view to the layout itself.
         */
        public ConstraintBuilder connectBottomToBottom(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.BOTTOM, toViewId, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintBuilder connectBottomToTop(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.BOTTOM, toViewId, ConstraintSet.TOP);
            return this;
        }

        public ConstraintBuilder connectLeftToLeft(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.LEFT, toViewId, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintBuilder connectLeftToRight(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.LEFT, toViewId, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintBuilder connectRightToLeft(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.RIGHT, toViewId, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintBuilder connectRightToRight(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.RIGHT, toViewId, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintBuilder connectTopToBottom(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.TOP, toViewId, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintBuilder connectTopToTop(@IdRes int viewId, @IdRes int toViewId) {
            startSet.connect(viewId, ConstraintSet.TOP, toViewId, ConstraintSet.TOP);
            return this;
        }

        public ConstraintBuilder setSize(int width, int height) {
            startSet.constrainWidth(width, height); // minified call mapped to the served API: the first argument stands for the view id
            return this;
        }

        /**
         * Removes every constraint of each listed view from startSet. Passing no ids does nothing.
         */
        public ConstraintBuilder clearConstraints(@IdRes int... viewIds) {
            for (int viewId : viewIds) {
                startSet.clear(viewId);
            }
            return this;
        }

        /**
         * Ends the chain and is the only builder call that makes the edits visible. It returns
         * nothing.
         */
        public void applyTo() {
            startSet.applyTo(constraintLayout);
        }

        public ConstraintBuilder setVisibility(@IdRes int viewId, int visibility) {
            startSet.setVisibility(viewId, visibility);
            return this;
        }

        /**
         * Delegates to the four single-side setters. ConstraintSet.setMargin takes pixel values.
         */
        public ConstraintBuilder setMargins(@IdRes int viewId, int left, int top, int right, int bottom) {
            setMarginLeft(viewId, left);
            setMarginTop(viewId, top);
            setMarginRight(viewId, right);
            setMarginBottom(viewId, bottom);
            return this;
        }

        public ConstraintBuilder setMarginBottom(@IdRes int viewId, int marginBottom) {
            startSet.setMargin(viewId, ConstraintSet.BOTTOM, marginBottom);
            return this;
        }

        public ConstraintBuilder setMarginLeft(@IdRes int viewId, int marginLeft) {
            startSet.setMargin(viewId, ConstraintSet.LEFT, marginLeft);
            return this;
        }

        public ConstraintBuilder setMarginRight(@IdRes int viewId, int marginRight) {
            startSet.setMargin(viewId, ConstraintSet.RIGHT, marginRight);
            return this;
        }

        public ConstraintBuilder setMarginTop(@IdRes int viewId, int marginTop) {
            startSet.setMargin(viewId, ConstraintSet.TOP, marginTop);
            return this;
        }

        /**
         * ratio is a ConstraintSet ratio string such as "16:9". It affects only a dimension that
         * is set to match constraints (0dp).
         */
        public ConstraintBuilder setDimensionRatio(@IdRes int viewId, String ratio) {
            startSet.setDimensionRatio(viewId, ratio);
            return this;
        }

        public ConstraintBuilder setAlpha(@IdRes int viewId, int alpha) {
            startSet.setAlpha(viewId, alpha);
            return this;
        }
    }
}
