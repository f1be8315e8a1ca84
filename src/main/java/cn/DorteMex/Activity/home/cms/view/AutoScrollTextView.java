/*
 * Shows a rotating corner badge: each CornersBean in a list is shown in turn as one line of text
 * with its own background and text colors, sliding in from below. setDataList feeds the list, and
 * with more than one item it creates a ScrollHandler whose messages advance currentId, restyle the
 * view about to appear, set its text, then reschedule after the delay in time. Attaching and
 * detaching from the window clear queued messages, and attaching restarts the loop if the state is
 * scrolling. setAnimDuration must run before any text is set, since it installs this class as the
 * view factory.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    protected static final String TAG = "AutoScrollTV";
    private ScrollHandler handler;
    private float mTextSize = 16.0f;
    private int mPadding = 5;
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_SCROLL = 3;
    /**
     * Starts as paused; only startAutoScroll and stopAutoScroll change it, and onAttachedToWindow
     * reads it to decide whether to resume.
     */
    private int mScrollState = STATE_PAUSE;
    private Context mContext;
    /**
     * Index of the item shown last; it starts at -1 so the first handler message increments it to
     * 0 and shows item 0.
     */
    private int currentId = -1;
    /**
     * Delay in milliseconds between two handler messages.
     */
    private long time = 5000;

    private List<CornersBean> cornerList;
    /**
     * Colors read by makeView when it builds a child; setTextStyle overwrites them for each item.
     */
    int bgColor = Color.parseColor("#FF270A");
    int textColor = Color.parseColor("#FFFFFF");

    public AutoScrollTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        cornerList = new ArrayList<>();
    }

    public boolean isPause() {
        return mScrollState == STATE_PAUSE;
    }

    public boolean isScroll() {
        return mScrollState == STATE_SCROLL;
    }

    /**
     * Builds each child of the switcher once setFactory is called. The radii array holds x and y
     * pairs for top-left, top-right, bottom-right and bottom-left, so the first three corners are
     * rounded by 7dp and bottom-left stays square. Gravity pins the badge to the top-right of the
     * frame, and long text is cut to one line with an ellipsis.
     */
    @Override
    public View makeView() {
        TextView mText = new TextView(mContext);
        GradientDrawable gradientDrawable = new GradientDrawable();
        float lt = DensityUtil.dp2px(getContext(), 7.0f);
        float rt = DensityUtil.dp2px(getContext(), 7.0f);
        float rb = DensityUtil.dp2px(getContext(), 7.0f);
        gradientDrawable.setCornerRadii(new float[]{lt, lt, rb, rb, rt, rt, 0, 0});
        gradientDrawable.setColor(bgColor);
        mText.setBackground(gradientDrawable);
        mText.setPadding(DensityUtil.dp2px(getContext(), 4.0f), 0, DensityUtil.dp2px(getContext(), 4.0f), 0);
        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mText.setLayoutParams(layoutParams);
        mText.setMaxLines(1);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        return mText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Queued messages are cleared before one is sent, so reattaching never runs two loops at
        // once. Detaching leaves the state unchanged, which is why a scrolling view resumes here.
        if (handler != null && mScrollState == STATE_SCROLL) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only queued messages are dropped; mScrollState keeps its value.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public void setAnimDuration(long duration) {
        // Installs makeView as the factory, so the switcher has its two children before animations
        // or text are applied.
        setFactory(this);
        // The same value is used as the duration in milliseconds and as the vertical offset in
        // pixels. With 300, the new text starts 300px below and slides up over 300ms while the old
        // text moves 300px up.
        Animation animation_top_in = new TranslateAnimation(0.0f, 0.0f, duration, 0.0f);
        animation_top_in.setDuration(duration);
        animation_top_in.setInterpolator(new AccelerateInterpolator());
        Animation animation_top_out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -duration);
        animation_top_out.setDuration(duration);
        animation_top_out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(animation_top_in);
        setOutAnimation(animation_top_out);
    }

    public void setDataList(List<CornersBean> cornerList) {
        // Stops the current rotation before the list is replaced, so a queued message never reads
        // the new list with an old index.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        this.cornerList.clear();
        currentId = -1;
        if (cornerList != null && !cornerList.isEmpty()) {
            this.cornerList.addAll(cornerList);
            CornersBean cornersBean = this.cornerList.get(0);

            setTextStyle(cornersBean);

            // Only more than one item starts rotation, with a 5000ms delay. A single item is
            // styled and shown once with no handler created, and an empty or null list leaves the
            // last shown text in place.
            if (cornerList.size() > 1) {
                setIntervalSecond(5000);
            } else {
                setText(cornersBean.getCornerText());
            }
        }
    }

    private void setTextStyle(CornersBean cornersBean) {
        // home_red and white are passed to ColorUtil as the fallback colors for the bean's values.
        bgColor = ColorUtil.parseColor(cornersBean.getBgColor(), ContextCompat.getColor(getContext(), R.color.home_red));// 背景色
        textColor = ColorUtil.parseColor(cornersBean.getNoteColor(), Color.parseColor("#FFFFFF"));// 文字颜色
        // Styles the hidden child that the next setText will show, so this must run before setText
        // for the colors to match the new item. The updated fields also apply to later makeView
        // children.
        TextView nextView = (TextView) getNextView();
        nextView.setTextColor(textColor);

        GradientDrawable gradientDrawable = new GradientDrawable();
        float lt = DensityUtil.dp2px(getContext(), 7.0f);
        float rt = DensityUtil.dp2px(getContext(), 7.0f);
        float rb = DensityUtil.dp2px(getContext(), 7.0f);
        gradientDrawable.setCornerRadii(new float[]{lt, lt, rb, rb, rt, rt, 0, 0});
        gradientDrawable.setColor(bgColor);
        getNextView().setBackground(gradientDrawable);
    }

    /**
     * Drives the rotation loop and holds the Activity weakly. Once that Activity is collected, a
     * message is dropped without rescheduling, which ends the loop.
     */
    private class ScrollHandler extends Handler {
        private WeakReference activityRef;

        public ScrollHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case FLAG_START_AUTO_SCROLL:
                    if (cornerList.size() > 0) {
                        currentId++;
                        // The modulo wraps the index: with 3 items, currentId runs 0, 1, 2, 3 and
                        // shows items 0, 1, 2, 0.
                        CornersBean cornersBean = cornerList.get(currentId % cornerList.size());
                        setTextStyle(cornersBean);
                        setText(cornersBean.getCornerText());
                    }
                    // The message is rescheduled even with an empty list, so the loop keeps
                    // ticking until it is stopped or cleared.
                    handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                    break;

                case FLAG_STOP_AUTO_SCROLL:
                    // Removes the pending start message, which ends the loop until startAutoScroll
                    // sends a new one.
                    handler.removeMessages(FLAG_START_AUTO_SCROLL);
                    break;
            }
        }
    }

    /**
     * The argument is stored as milliseconds for sendEmptyMessageDelayed, and setDataList passes
     * 5000. The context is cast to Activity, so outside an Activity context this throws
     * ClassCastException. Each call makes a new handler and starts it at once.
     */
    public void setIntervalSecond(long second) {
        time = second;
        handler = new ScrollHandler((Activity) getContext());
        startAutoScroll();
    }

    public void setText(float px, int padding) {
        mTextSize = px;
        mPadding = padding;
    }

    /**
     * Needs a handler, and only setIntervalSecond creates one.
     */
    public void startAutoScroll() {
        mScrollState = STATE_SCROLL;
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        mScrollState = STATE_PAUSE;
        // Stopping is sent as a message rather than done directly, so it takes effect in queue
        // order on the handler thread.
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }
}
