/*
 * Creates a TopBarView from settings gathered by the nested Builder and attaches it to an
 * activity's window, or dismisses a bar already shown there. Builder setters only fill one
 * TopBarConfig. build() hands that config to a new TopBarView without attaching it.
 * createAndShow() then adds the view to the content frame when gravity is GRAVITY_BOTTOM, or to
 * the decor view otherwise. When the target group already holds a TopBarView, that bar is
 * dismissed and its own dismiss listener told, while the new bar is added as the last child. The
 * static show(activity) path builds with no config and only dismisses.
 */
package cn.DorteMex.view.topbar;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.core.android.R;

/**
 * @usage displays a contextual popup window
 */
public class TopBarBuilder {

    /**
     * Same values as android.view.Gravity.TOP and Gravity.BOTTOM, so either set of constants can
     * be passed to setGravity.
     */
    public static final int GRAVITY_TOP = 48;
    public static final int GRAVITY_BOTTOM = 80;
    /**
     * Supplies the window, decor view and content frame used when attaching or dismissing, and the
     * strings for the resource setters.
     */
    private final Activity activity;
    /**
     * Stays null when constructed without a config, so attachIfDetached does nothing and
     * getTopBarView returns null for that instance.
     */
    private TopBarView layAlert;

    /**
     * A null config selects the dismiss path; otherwise the view is created and configured here
     * but not yet added to any parent.
     */
    private TopBarBuilder(Activity activity, TopBarConfig config) {
        this.activity = activity;
        if (config == null) {
            dismissExisting();
        } else {
            layAlert = new TopBarView(activity);
            layAlert.setParams(config);
        }
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Both the decor view and the content frame are searched because bars are attached to either
     * one depending on gravity.
     */
    private void dismissExisting() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup content = (ViewGroup) root.findViewById(android.R.id.content);
        dismissIn(root);
        dismissIn(content);
    }

    /**
     * Dismisses the top bar currently shown in the activity, if any.
     */
    public static void show(Activity activity) {
        new TopBarBuilder(activity, null);
    }

    /**
     * Only direct children are examined, and the loop stops at the first TopBarView, so at most
     * one bar per group is dismissed.
     */
    private void dismissIn(ViewGroup root) {
        View child;
        for (int i = 0, n = root.getChildCount(); i < n; i++) {
            child = root.getChildAt(i);
            if (child instanceof TopBarView) {
                ((TopBarView) child).dismiss();
                return;
            }
        }
    }

    private void attachIfDetached() {
        if (layAlert != null) {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup content = (ViewGroup) root.findViewById(android.R.id.content);
            // The parent check keeps an already attached view from being added a second time.
            if (layAlert.getParent() == null) {
                // Example: gravity 80 attaches under android.R.id.content; the default 48, or any
                // other value, attaches to the decor view itself.
                moveToFront(layAlert.getLayoutGravity() == GRAVITY_BOTTOM ? content : root, layAlert);
            }
        }
    }

    /**
     * Dismisses every TopBarView already directly inside the group, then appends topBarView so it
     * is drawn above the other children. Returns at once if the view already has a parent.
     */
    private void moveToFront(final ViewGroup group, final TopBarView topBarView) {
        if (topBarView.getParent() != null) {
            return;
        }
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof TopBarView) {
                TopBarView temp = (TopBarView) childAt;
                // Captured before dismiss(listener) is called, so the earlier bar's own listener
                // is still notified after it is replaced by the wrapper below.
                final TopBarDismissListener previousListener = temp.getDismissListenr();
                temp.dismiss(new TopBarDismissListener() {
                    @Override
                    public void onDismiss(int triggerType) {
                        if (previousListener != null) {
                            // Passes the fixed trigger type 4 to the old listener rather than
                            // forwarding triggerType.
                            previousListener.onDismiss(4);
                        }
                        // The view is normally attached by the lines after the loop before this
                        // callback runs; this add only happens if it has been detached meanwhile.
                        if (topBarView.getParent() == null) {
                            group.removeView(topBarView);
                            group.addView(topBarView);
                        }
                    }
                });
            }
        }
        // removeView has nothing to remove here since the parent was checked to be null; addView
        // appends the view as the last, topmost child.
        group.removeView(topBarView);
        group.addView(topBarView);
    }

    /**
     * Returns the configured view, attached or not; null for the dismiss-only instance made by
     * show.
     */
    public View getTopBarView() {
        return layAlert;
    }

    /**
     * Stored in config.viewCallback and passed to TopBarView with the rest of the configuration.
     */
    public interface TopBarViewCallback {
        void onViewAction(View view);
    }

    /**
     * Each Builder owns one TopBarConfig that every setter writes into and that build() passes to
     * each new TopBarBuilder.
     */
    public static class Builder {

        private final TopBarConfig config = new TopBarConfig();

        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Attaches only after construction, because the TopBarView must exist before it can be
         * placed in the window.
         */
        public TopBarBuilder createAndShow() {
            TopBarBuilder build = build();
            build.attachIfDetached();
            return build;
        }

        /**
         * Returns a bar whose view is configured but detached; createAndShow is the path that puts
         * it on screen.
         */
        public TopBarBuilder build() {
            return new TopBarBuilder(activity, config);
        }

        public Builder setActionTextRes(@StringRes int res, ActionClickListener listener) {
            // The string is resolved immediately from the activity, so the config holds text
            // rather than a resource id.
            config.actionText = activity.getString(res);
            config.actionListener = listener;
            return this;
        }

        /**
         * Replaces only the listener and leaves any action text already set.
         */
        public Builder setActionListener(ActionClickListener listener) {
            config.actionListener = listener;
            return this;
        }

        public Builder setActionText(String text, ActionClickListener listener) {
            config.actionText = text;
            config.actionListener = listener;
            return this;
        }

        public Builder setActionColor(@ColorRes int res) {
            config.actionColor = res;
            return this;
        }

        /**
         * First argument becomes the enter-from-top animation and the second enter-from-bottom,
         * replacing the slide_in defaults.
         */
        public Builder setEnterAnimations(@AnimRes int animRes1, @AnimRes int animRes2) {
            config.enterFromTopAnim = animRes1;
            config.enterFromBottomAnim = animRes2;
            return this;
        }

        /**
         * Same ordering as setEnterAnimations: the top exit first, the bottom exit second.
         */
        public Builder setExitAnimations(@AnimRes int animRes1, @AnimRes int animRes2) {
            config.exitToTopAnim = animRes1;
            config.exitToBottomAnim = animRes2;
            return this;
        }

        public Builder setBackgroundColor(@ColorRes int color) {
            config.backgroundColor = color;
            return this;
        }

        /**
         * @param gravity int (Gravity.TOP Gravity.BOTTOM ..)
         */
        public Builder setGravity(int gravity) {
            // Only GRAVITY_BOTTOM changes where the view is attached; every other value sends it
            // to the decor view.
            config.gravity = gravity;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int res) {
            config.layoutRes = res;
            return this;
        }

        public Builder setViewCallback(TopBarViewCallback viewCallback) {
            config.viewCallback = viewCallback;
            return this;
        }

        public Builder setDuration(long duration) {
            config.duration = duration;
            return this;
        }

        public Builder setAnimated(boolean isAnimated) {
            config.animated = isAnimated;
            return this;
        }


        public Builder setIconRes(@DrawableRes int icon) {
            config.iconRes = icon;
            return this;
        }

        public Builder setEnterAnimator(@AnimatorRes int animatorRes) {
            // loadAnimator returns a generic Animator, so the resource's root element must be a
            // set or this cast throws ClassCastException.
            config.animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, animatorRes);
            return this;
        }

        @Deprecated
        public Builder setGravityLegacy(int gravity){
            // Delegates straight to setGravity with no extra handling.
            return setGravity(gravity);
        }

        public Builder setTextRes(@StringRes int text) {
            config.text = activity.getString(text);
            return this;
        }

        public Builder setText(String text) {
            config.text = text;
            return this;
        }

        public Builder setTextColor(@ColorRes int color) {
            config.textColor = color;
            return this;
        }

        public Builder setAnimator(TopBarClickListener barClickListener) {
            config.animator = barClickListener;
            return this;
        }

        public Builder setModal(boolean modalView) {
            config.modal = modalView;
            return this;
        }

        public Builder setDismissible(boolean cancelable) {
            config.dismissible = cancelable;
            return this;
        }

        public Builder setTitleRes(@StringRes int title) {
            config.title = activity.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setTitleColor(@ColorRes int color) {
            config.titleColor = color;
            return this;
        }

        /**
         * Replaces any earlier listener; a bar replaced by a later one receives trigger type 4
         * through it.
         */
        public Builder setDismissListener(TopBarDismissListener dismissListenr) {
            config.dismissListener = dismissListenr;
            return this;
        }

    }

    /**
     * Defaults: dismissible and animated true, duration 2000, top gravity and the slide
     * animations; color and resource fields are left at 0.
     */
    static final class TopBarConfig {
        public boolean dismissible = true;
        public boolean modal;
        public String title;
        public int titleColor;
        public String text;
        public int textColor;
        public String actionText;
        public int actionColor;
        public boolean animated = true;
        public long duration = 2000;
        public int gravity = GRAVITY_TOP;
        public TopBarDismissListener dismissListener;
        public ActionClickListener actionListener;
        public TopBarViewCallback viewCallback;
        @LayoutRes
        public int layoutRes;
        @DrawableRes
        public int iconRes;
        @AnimRes
        public int enterFromTopAnim = R.anim.slide_in_from_top;
        @AnimRes
        public int enterFromBottomAnim = R.anim.slide_in_from_bottom;
        @AnimRes
        public int exitToTopAnim = R.anim.slide_out_to_top;
        @AnimRes
        public int exitToBottomAnim = R.anim.slide_out_to_bottom;
        @ColorRes
        public int backgroundColor;
        public TopBarClickListener animator;
        public AnimatorSet animatorSet;
    }

}
