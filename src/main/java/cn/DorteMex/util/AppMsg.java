package cn.DorteMex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页内提示条：在当前页面内容区顶部（或 setGravity 指定的位置）显示一条消息，到时自动收起。
 * 默认视图是一行文字（id 为 android.R.id.message），背景色取自 AppMsgConfig；也可以用 setView 换成自定义视图。
 */
public class AppMsg {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity activity;
    public View customView;
    public int yOffset;
    public boolean fullWidth;
    private View view;
    private int duration = 3000;
    private int gravity = Gravity.TOP;
    private boolean persistent;
    private FrameLayout.LayoutParams layoutParams;
    private Animation inAnimation;
    private Animation outAnimation;
    private final Runnable hideRunnable = this::cancel;

    public AppMsg(Activity activity) {
        this.activity = activity;
    }

    /**
     * 生成一条默认样式的提示：文字居左，背景色为 config 的颜色资源，显示 config 的时长
     */
    public static AppMsg makeText(Activity activity, CharSequence text, AppMsgConfig config) {
        AppMsg appMsg = new AppMsg(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(activity.getResources().getColor(config.background));
        TextView textView = new TextView(activity);
        textView.setId(android.R.id.message);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        appMsg.view = layout;
        appMsg.duration = config.duration;
        appMsg.fullWidth = true;
        return appMsg;
    }

    public View getView() {
        return customView != null ? customView : view;
    }

    public void setView(View view) {
        this.customView = view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        getLayoutParams().gravity = gravity;
    }

    /**
     * persistent 为 true 时点击提示不会收起，只在时长到后收起
     */
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        }
        return layoutParams;
    }

    public void setAnimations(int inAnimation, int outAnimation) {
        this.inAnimation = AnimationUtils.loadAnimation(activity, inAnimation);
        this.outAnimation = AnimationUtils.loadAnimation(activity, outAnimation);
    }

    public boolean isShowing() {
        View shown = getView();
        return shown != null && shown.getParent() != null;
    }

    public void show() {
        final View shown = getView();
        if (shown == null || activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = getLayoutParams();
        params.gravity = gravity;
        params.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : params.width;
        if (gravity == Gravity.BOTTOM) {
            params.bottomMargin = yOffset;
        } else {
            params.topMargin = yOffset;
        }
        if (!persistent) {
            shown.setOnClickListener(v -> cancel());
        }
        content.addView(shown, params);
        if (inAnimation != null) {
            shown.startAnimation(inAnimation);
        }
        HANDLER.postDelayed(hideRunnable, duration);
    }

    public void cancel() {
        HANDLER.removeCallbacks(hideRunnable);
        final View shown = getView();
        if (shown == null || !(shown.getParent() instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) shown.getParent();
        if (outAnimation != null) {
            shown.startAnimation(outAnimation);
        }
        parent.removeView(shown);
    }

    /**
     * 提示条的显示时长（毫秒）和背景色资源
     */
    public static class AppMsgConfig {
        final int duration;
        final int background;

        public AppMsgConfig(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }
}
