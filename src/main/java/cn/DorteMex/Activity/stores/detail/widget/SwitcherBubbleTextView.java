/*
 * Cycles a single-line bubble through a list of BubbleData entries inside a TextSwitcher, giving
 * each entry text and a small left icon. setDataList copies the list, hides the view when the list
 * is null or empty, and shows one entry directly or starts a timed loop. The loop runs in
 * AutoScrollHandler: each start message advances currentId, shows the next entry and re-posts
 * itself after the interval. setAnimDuration must run before any content is set, because it
 * registers makeView as the factory for the switcher's child views.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 气泡轮播自定义控件
 */
public class SwitcherBubbleTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public static final String TAG = "SwitcherBubbleTextView";

    /**
     * Inner, non-static handler so it can read dataList, currentId and time directly. Once the
     * weakly held Activity is gone, messages are dropped without re-posting, which ends the loop.
     */
    @SuppressLint("HandlerLeak")
    public class AutoScrollHandler extends Handler {
        public WeakReference activityRef;

        public AutoScrollHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case FLAG_START_AUTO_SCROLL:
                    if (dataList.size() > 0) {

                        // currentId starts at -1, so the first tick shows index 0. With three
                        // entries, ticks show 0, 1, 2, 0 and so on, because of the modulo below.
                        currentId = currentId + 1;
                        BubbleData data = dataList.get(currentId % dataList.size());

                        setContent(data);
                    }

                    // Message 0 is FLAG_START_AUTO_SCROLL, so this re-arms the next tick after
                    // time milliseconds.
                    handler.sendEmptyMessageDelayed(0, time);

                    break;
                case FLAG_STOP_AUTO_SCROLL:
                    // Cancels only ticks that have not fired yet.
                    handler.removeMessages(FLAG_START_AUTO_SCROLL);
                    break;
                default:
                    break;
            }
        }
    }

    private static final int STATE_PAUSE = 2;
    // 开始自动定时滚动
    private static final int FLAG_START_AUTO_SCROLL = 0;
    // 停止自动定时滚动
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private static final int STATE_SCROLL = 3;
    public static final String TYPE_PV = "pageView";
    public static final String TYPE_BUY = "buy";
    public static final String TYPE_FAV = "favorableRate";

    private AutoScrollHandler handler;

    // 定时滚动器状态: 预置为暂停状态
    private int mScrollState = STATE_PAUSE;
    /**
     * Index of the entry last shown; reset to -1 whenever a new list is set.
     */
    private int currentId = -1;

    /**
     * Interval between ticks, in milliseconds, because it is passed to sendEmptyMessageDelayed.
     */
    private long time = 5000;

    private List<BubbleData> dataList;

    private OnBubbleChangeListener onBubbleChangeListener;

    private Context mContext;

    public interface OnBubbleChangeListener {
        void onTypeChanged(String type);
    }

    public SwitcherBubbleTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public boolean isPause() {

        return mScrollState == STATE_PAUSE;
    }

    public boolean isScroll() {

        return mScrollState == STATE_SCROLL;
    }

    /**
     * Builds each child TextView the switcher alternates between: white 10sp text on one line,
     * ellipsized at the end, 20dp tall.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_store_detail_bubble));
        textView.setPadding(DisplayUtil.dpToPx(getContext(), 4f), DisplayUtil.dpToPx(getContext(), 3f), DisplayUtil.dpToPx(getContext(), 12f), DisplayUtil.dpToPx(getContext(), 3f));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(getContext(), 20f));
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing every pending message stops the loop when the view leaves the window;
        // mScrollState is left unchanged.
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The duration also serves as the pixel distance. For example, 300 slides new text in from 300
     * px below and old text out 300 px upward, each over 300 ms.
     */
    public void setAnimDuration(long duration) {
        setFactory(this);
        TranslateAnimation translateIn = new TranslateAnimation(0, 0, duration, 0);
        translateIn.setDuration(duration);
        translateIn.setInterpolator(new AccelerateInterpolator());

        TranslateAnimation translateOut = new TranslateAnimation(0, 0, 0, -duration);
        translateOut.setDuration(duration);
        translateOut.setInterpolator(new AccelerateInterpolator());

        setInAnimation(translateIn);
        setOutAnimation(translateOut);
    }

    public void setContent(BubbleData data) {
        // Grabbed before setText, which fills this hidden view and switches to it. The icon below
        // therefore lands on the view that is now displayed.
        TextView textView = (TextView) getNextView();
        SwitcherBubbleTextView.this.setText(TextUtils.isEmpty(data.getDesc()) ? "" : data.getDesc());
        Drawable drawable;
        // A String switch throws NullPointerException when the type is null. TYPE_BUY and any
        // unknown type both fall back to the default head icon.
        switch ((data.getType())) {
            case TYPE_BUY:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_setting_head_default);
                break;
            case TYPE_PV:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_bubble_pv);
                break;
            case TYPE_FAV:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_bubble_fav);
                break;
            default:
                drawable = mContext.getResources().getDrawable(R.drawable.icon_setting_head_default);
                break;
        }
        String headImg = data.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            // A remote head image replaces the type icon, with the default head drawable passed
            // along as the placeholder resource.
            GlideImageLoader.createForContext(mContext).loadCompoundIcon(mContext,
                    R.drawable.icon_setting_head_default,
                    headImg,
                    textView,
                    TYPE_BUY.equals(data.getType()));

        } else {
            // The local icon is sized to 12dp square with a 4dp gap before the text.
            drawable.setBounds(0, 0, DisplayUtil.dpToPx(mContext, 12f), DisplayUtil.dpToPx(mContext, 12f));
            textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(mContext, 4f));
            textView.setCompoundDrawables(drawable, null, null, null);
        }

        // Fires on every shown entry, including repeats while the loop cycles.
        if (onBubbleChangeListener != null) {
            onBubbleChangeListener.onTypeChanged(data.getType());
        }
    }

    public void setDataList(List<BubbleData> list) {
        // An empty or null list hides the view and leaves the previous data and any running loop
        // untouched.
        if (list == null || list.isEmpty()) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }
        // Pending ticks are cleared before the list is replaced, so an old loop cannot index into
        // the new data.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        dataList.clear();
        currentId = -1;
        dataList.addAll(list);
        BubbleData data = dataList.get(0);
        // Only lists with more than one entry start the 5000 ms loop. A single entry is shown
        // once, without a handler.
        if (dataList.size() > 1) {
            setIntervalSecond(5000);
        } else {
            setContent(data);
        }
    }

    /**
     * 设置轮播间隔并开始自动滚动
     */
    public void setIntervalSecond(long intervalSecond) {
        time = intervalSecond;
        // The context must be an Activity, otherwise this cast throws. A fresh handler replaces
        // any earlier one.
        handler = new AutoScrollHandler((Activity) getContext());
        startAutoScroll();
    }

    public void setOnBubbleChangeListener(OnBubbleChangeListener onBubbleChangeListener) {
        this.onBubbleChangeListener = onBubbleChangeListener;
    }

    public void startAutoScroll() {
        mScrollState = STATE_SCROLL;
        // Sends an immediate tick, so the first entry appears without waiting one interval. The
        // handler must already exist, which means setIntervalSecond has run.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        mScrollState = STATE_PAUSE;
        // Goes through the handler queue rather than removing messages directly, so a tick already
        // queued ahead of this message still runs and re-arms itself after it.
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }

    public SwitcherBubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        dataList = new ArrayList<>();
    }
}
