/*
 * Shows a short-lived bar over an activity's window and removes any earlier bar. A TopBarBuilder
 * collects settings into a TopBarParams; build() turns them through toConfig into a config for a
 * new TopBarView, and show() also attaches that view. Attaching puts the bar into the content
 * frame when its gravity is bottom, and into the window's decor view otherwise, after telling any
 * bar already there to dismiss. A controller built with null params creates no view and instead
 * dismisses the first bar found in each of those two containers, which is how dismissAll works.
 */
package cn.DorteMex.view.topbar;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.view.Gravity;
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
 * @Description bar 控制器
 */
public class TopBarController {

    /**
     * These are the gravity values that setGravity expects. attach compares only against
     * GRAVITY_BOTTOM, so any other value is placed in the decor view, the same as GRAVITY_TOP.
     */
    public static final int GRAVITY_BOTTOM = Gravity.BOTTOM;

    public static final int GRAVITY_TOP = Gravity.TOP;

    public final Activity activity;

    /**
     * Null when the controller was made with null params; interrupt, dismissDelayed and attach
     * check for this and do nothing.
     */
    public TopBarView view;

    public static TopBarBuilder builder(Activity activity) {
        return new TopBarBuilder(activity);
    }

    /**
     * With null params the constructor only dismisses existing bars and leaves view null.
     * Otherwise it builds the view but does not attach it, so show() or attach() must follow.
     */
    public TopBarController(Activity activity, TopBarParams params) {
        this.activity = activity;
        if (params == null) {
            dismissPrevious();
        } else {
            view = new TopBarView(activity);
            view.setParams(toConfig(params));
        }
    }

    /**
     * Builds a throwaway controller with null params only for the side effect of dismissPrevious;
     * the new object is discarded.
     */
    public static void dismissAll(Activity activity) {
        new TopBarController(activity, null);
    }

    public static void attachTopBar(TopBarController controller) {
        controller.attach();
    }

    /**
     * 把传入的 view 顶置
     *
     * @param parent 父级 view
     * @param view   目标 view
     */
    public final void bringToFront(final ViewGroup parent, final TopBarView view) {
        // A view that already has a parent is left where it is, so attaching the same bar twice
        // does not add it again.
        if (view.getParent() != null) {
            return;
        }
        int count = parent.getChildCount();
        // Every TopBarView already in the parent is dismissed. Its former dismiss listener, read
        // before the call, is then told type 4 (pushed out by a new view), whatever type the
        // dismissal itself reports.
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            if (child instanceof TopBarView) {
                final TopBarView tv = ((TopBarView) child);
                final TopBarDismissListener previousListener = tv.getDismissListenr();
                tv.dismiss(new TopBarDismissListener() {
                    @Override
                    public void onDismiss(int type) {
                        if (previousListener != null) {
                            previousListener.onDismiss(4);
                        }
                        // The new view is already added below; a dismissed one is not added back.
                    }
                });
            }
        }
        parent.removeView(view);
        // addView appends the bar as the last child, which is drawn above the earlier children.
        parent.addView(view);
    }

    public final void dismissPrevious() {
        // Both the decor view and its content frame are searched, because attach places bars in
        // either one depending on gravity.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup parent = root.findViewById(android.R.id.content);
        dismissIn(root);
        dismissIn(parent);
    }

    /**
     * 获取 view
     */
    public View getView() {
        return view;
    }

    /**
     * 中断自动消失
     */
    public void interrupt() {
        if (view != null) {
            view.interruptDismiss();
        }
    }

    /**
     * @param delay 延后多久消失
     */
    public void dismissDelayed(long delay) {
        // The delayed dismiss is only scheduled for a bar that is attached, so calling this before
        // show() or attach() has no effect.
        if (view != null && view.getParent() != null) {
            view.postDismiss(delay);
        }
    }

    public final void dismissIn(ViewGroup parent) {
        // Only the first TopBarView found is dismissed; the break stops the scan, so a second bar
        // in the same parent stays.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TopBarView) {
                ((TopBarView) child).dismiss();
                break;
            }
        }
    }

    /**
     * 将 view 置顶并显示
     */
    public final void attach() {
        if (view != null) {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            final ViewGroup parent = decorView.findViewById(android.R.id.content);
            if (view.getParent() == null) {
                // Bottom bars go into the content frame and every other gravity into the decor
                // view. The getParent check above means a bar that is already attached is not
                // moved.
                bringToFront(view.getLayoutGravity() == GRAVITY_BOTTOM ? parent : decorView, view);
            }
        }
    }

    /**
     * The view is set up from a cn.DorteMex.view.topbar.TopBarBuilder.TopBarConfig; the controller's params are copied
     * onto one field by field. Params without a counterpart in the view (touchable,
     * interruptible, cancelText, iconUrl, showListener) are not carried over.
     */
    static cn.DorteMex.view.topbar.TopBarBuilder.TopBarConfig toConfig(final TopBarParams params) {
        // Several fields change name on the way: swipeable becomes dismissible, textColor becomes
        // titleColor, subtitle becomes text, messageColor becomes textColor, and buttonColor
        // becomes actionColor. This makes the title colour and message colour easy to mix up.
        cn.DorteMex.view.topbar.TopBarBuilder.TopBarConfig config = new cn.DorteMex.view.topbar.TopBarBuilder.TopBarConfig();
        config.dismissible = params.swipeable;
        config.title = params.title;
        config.titleColor = params.textColor;
        config.text = params.subtitle;
        config.textColor = params.messageColor;
        config.actionText = params.actionText;
        config.actionColor = params.buttonColor;
        config.animated = params.animated;
        config.duration = params.durationMs;
        config.gravity = params.gravity;
        config.dismissListener = params.dismissListener;
        // A method reference on a null listener throws NullPointerException at once, so each
        // adaptation is guarded. An unset listener leaves the config field at its own default.
        if (params.actionListener != null) {
            config.actionListener = params.actionListener::onAction;
        }
        if (params.viewListener != null) {
            config.viewCallback = params.viewListener::onClick;
        }
        config.layoutRes = params.layoutRes;
        config.iconRes = params.iconResId;
        config.enterFromTopAnim = params.enterAnimTop;
        config.enterFromBottomAnim = params.enterAnimBottom;
        config.exitToTopAnim = params.exitAnimTop;
        config.exitToBottomAnim = params.exitAnimBottom;
        config.backgroundColor = params.backgroundColor;
        config.animatorSet = params.animator;
        return config;
    }

    /**
     * The onClick callback is handed to the config as viewCallback by toConfig.
     */
    public interface TopBarViewListener {

        /**
         * 布局生成的 view 被点击的时候
         *
         * @param view 生成的具体view（被点击的view）
         */
        void onClick(View view);
    }

    // 参数
    public static final class TopBarParams {

        public TopBarDismissListener dismissListener;
        public boolean touchable = true;

        public boolean interruptible;
        public boolean swipeable = true;

        public boolean animated = true;
        /**
         * The default display time is 2000 ms, that is two seconds, and it is copied to the
         * config's duration.
         */
        public long durationMs = 2000;
        public int gravity = GRAVITY_TOP;

        public TopBarActionListener actionListener;
        public String actionText;
        // 内容
        public String title;
        public String subtitle;

        /**
         * The colour fields hold whatever the builder setters received, which those setters
         * annotate as colour resource ids rather than resolved colours. They stay 0 unless a
         * setter is called.
         */
        public int backgroundColor;
        public int messageColor;
        public int textColor;
        public int buttonColor;

        /**
         * These are the default slide animations for each gravity. setEnterAnimations and
         * setExitAnimations replace the top and bottom pair together.
         */
        public int enterAnimTop = R.anim.slide_in_from_top;
        public int exitAnimTop = R.anim.slide_out_to_top;
        public int enterAnimBottom = R.anim.slide_in_from_bottom;
        public int exitAnimBottom = R.anim.slide_out_to_bottom;

        public int layoutRes;
        public int iconResId;
        public String iconUrl;
        public String cancelText;
        public AnimatorSet animator;
        public TopBarShowListener showListener;
        public TopBarViewListener viewListener;
    }

    /**
     * 构建 controller，可通过 show() 直接展示
     */
    public static class TopBarBuilder {

        public final Activity activity;

        /**
         * Every setter writes into this single params object. build() reads it when called, so
         * each call creates a controller from the settings at that moment.
         */
        public final TopBarParams params = new TopBarParams();

        public TopBarBuilder(Activity activity) {
            this.activity = activity;
        }

        public TopBarController build() {
            return new TopBarController(activity, params);
        }

        /**
         * Same as build() followed by attach(). The returned controller can still be used for
         * interrupt or dismissDelayed.
         */
        public TopBarController show() {
            TopBarController controller = build();
            attachTopBar(controller);
            return controller;
        }

        /**
         * 设置动画
         */
        public TopBarBuilder setEnterAnimator(@AnimatorRes int animatorId) {
            // The animator resource is inflated at once with the activity. Its root must be a set,
            // otherwise the cast throws ClassCastException.
            params.animator = (AnimatorSet) AnimatorInflater.loadAnimator(activity, animatorId);
            return this;
        }

        /**
         * 设置背景色
         */
        public TopBarBuilder setBackgroundColor(@ColorRes int backgroundColor) {
            params.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * 设置文字颜色
         */
        public TopBarBuilder setTextColor(@ColorRes int textColor) {
            params.textColor = textColor;
            return this;
        }

        /**
         * 设置展示时间
         */
        public TopBarBuilder setDuration(long durationMs) {
            params.durationMs = durationMs;
            return this;
        }

        /**
         * 设置标题
         */
        public TopBarBuilder setTitle(@StringRes int titleId) {
            // The string is resolved immediately through the activity. Both setTitle overloads
            // write the same field, so whichever runs last wins.
            params.title = activity.getString(titleId);
            return this;
        }

        /**
         * 设置子标题
         */
        public TopBarBuilder setSubtitle(String subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public TopBarBuilder setMessageColor(@ColorRes int messageColor) {
            params.messageColor = messageColor;
            return this;
        }

        /**
         * 设置 icon res
         */
        public TopBarBuilder setIcon(@DrawableRes int iconRes) {
            params.iconResId = iconRes;
            return this;
        }

        public TopBarBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * bar 消失回调
         */
        public TopBarBuilder setDismissListener(TopBarDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public TopBarBuilder setEnterAnimations(
                @AnimRes int enterAnimTop, @AnimRes int enterAnimBottom) {
            params.enterAnimTop = enterAnimTop;
            params.enterAnimBottom = enterAnimBottom;
            return this;
        }

        /**
         * 设置动画
         */
        public TopBarBuilder setExitAnimations(@AnimRes int exitAnimTop, @AnimRes int exitAnimBottom) {
            params.exitAnimTop = exitAnimTop;
            params.exitAnimBottom = exitAnimBottom;
            return this;
        }

        /**
         * setActionRes, setAction and setActionListener all overwrite actionListener.
         * setActionListener leaves any earlier action text as it is.
         */
        public TopBarBuilder setActionRes(@StringRes int actionId, TopBarActionListener listener) {
            params.actionText = activity.getString(actionId);
            params.actionListener = listener;
            return this;
        }

        public TopBarBuilder setActionListener(TopBarActionListener listener) {
            params.actionListener = listener;
            return this;
        }

        public TopBarBuilder setAction(String action, TopBarActionListener listener) {
            params.actionText = action;
            params.actionListener = listener;
            return this;
        }

        /**
         * 设置 cancel
         */
        public TopBarBuilder setCancelText(@StringRes int cancelId) {
            params.cancelText = activity.getString(cancelId);
            return this;
        }

        public TopBarBuilder setCancelText(String cancel) {
            params.cancelText = cancel;
            return this;
        }

        public TopBarBuilder setButtonColor(@ColorRes int buttonColor) {
            params.buttonColor = buttonColor;
            return this;
        }

        public TopBarBuilder setShowListener(TopBarShowListener listener) {
            params.showListener = listener;
            return this;
        }

        /**
         * 设置是否可中断
         */
        public TopBarBuilder setInterruptible(boolean interruptible) {
            params.interruptible = interruptible;
            return this;
        }

        /**
         * 设置有没动画
         */
        public TopBarBuilder setAnimated(boolean animated) {
            params.animated = animated;
            return this;
        }

        public TopBarBuilder setTouchable(boolean touchable) {
            params.touchable = touchable;
            return this;
        }

        /**
         * 设置是否可以被外力（下滑）消失
         */
        public TopBarBuilder setSwipeable(boolean swipeable) {
            params.swipeable = swipeable;
            return this;
        }

        /**
         * 设置自定义布局
         */
        public TopBarBuilder setLayout(@LayoutRes int layoutId) {
            params.layoutRes = layoutId;
            return this;
        }

        /**
         * 点击布局生成的 view 时候的回调
         */
        public TopBarBuilder setViewListener(TopBarViewListener listener) {
            params.viewListener = listener;
            return this;
        }

        /**
         * 设置 view 展示的位置（上 下）
         */
        public TopBarBuilder setGravity(int gravity) {
            // Expects GRAVITY_TOP or GRAVITY_BOTTOM; the value is not checked here.
            params.gravity = gravity;
            return this;
        }

        /**
         * @deprecated you can directly call {@link #setGravity(int)}
         */
        @Deprecated
        public TopBarBuilder setGravityCompat(int gravity) {
            return setGravity(gravity);
        }
    }
}
