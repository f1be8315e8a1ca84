/*
 * Custom view that draws a vertical wheel of strings centred on the selected index, lets the user
 * drag it, and settles it back onto an item. Drag moves shift scrollOffset and step selectedIndex
 * whenever the offset passes half an item spacing. On release, a Timer task posts a message every
 * 10 ms to ViewHandler, which calls scrollStep to pull the offset toward zero. When a settle
 * reaches zero, the listener receives the selected string and its index. onMeasure must run before
 * drawing or touch handling, since it sets the centre, fade range and spacing those steps use.
 */
package cn.DorteMex.weidget.picker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ScreenUtils;
import cn.DorteMex.designlibrary.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * picker 选择 view
 */
public class THDesignPickerItemView extends View {

    public Context context;
    public Paint paint;
    public float centerX;
    public float centerY;
    public float textSize;

    /**
     * Pixels removed from the offset per 10 ms tick. Example: an offset of 25 goes to 15, then 5,
     * then snaps to 0 on the third tick.
     */
    public static final float SCROLL_STEP = 10f;
    public OnSelectListener listener;
    public int selectedIndex = 0;
    public float itemSpacing;
    /**
     * Pixel shift of the whole wheel from its resting position. A downward drag makes it positive,
     * and settling brings it back to 0.
     */
    public float scrollOffset;
    public int lightColor;
    public int firstDarkColor;
    public int secondDarkColor;
    /**
     * A quarter of the measured height. At this distance from centre, text reaches its lowest
     * alpha.
     */
    public float fadeRange;

    public float lastTouchY;
    public float scrollThreshold;

    public List<String> dataList = new ArrayList<>();
    /**
     * Handler() binds to the Looper of the thread that builds the view, so scrollStep runs there
     * and not on the Timer thread.
     */
    public Handler handler = new ViewHandler(this);
    /**
     * The two values add up to 255, so drawn text alpha ranges from 120 to 255 and never fades out
     * completely.
     */
    public static final int ALPHA_BASE = 120;
    public static final int ALPHA_RANGE = 135;
    public TimerTask scrollTask;
    public boolean canScroll = true;

    public boolean canShowAnim = true;

    public ObjectAnimator pulseAnimator;

    /**
     * One timer serves every settle for the view's lifetime. Only release cancels and clears it.
     */
    public Timer timer = new Timer();

    /**
     * Constructor
     */
    public THDesignPickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Holds the view weakly so that queued messages do not keep a discarded view alive. Once the
     * view is gone, a message does nothing.
     */
    public static class ViewHandler extends Handler {

        public WeakReference<THDesignPickerItemView> viewRef;

        public ViewHandler(THDesignPickerItemView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            final THDesignPickerItemView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.scrollStep();
        }
    }

    /**
     * One settle tick: moves scrollOffset SCROLL_STEP pixels toward zero, or snaps it to zero once
     * it is within one step, then redraws.
     */
    public final void scrollStep() {
        // 如果是小于指定距离，直接将偏移量设置成0
        if (Math.abs(scrollOffset) < SCROLL_STEP) {
            scrollOffset = 0;
            // Callbacks fire only while a settle task exists, so snapping after setSelected or a
            // tiny release gives no notification. The task is cancelled before notifying so that
            // no further ticks arrive.
            if (scrollTask != null) {
                cancelScrollTask();
                if (listener != null && selectedIndex < dataList.size()) {
                    listener.onItemSelected(this, dataList.get(selectedIndex));
                    listener.onIndexChanged(selectedIndex);
                }
            }
        } // 滚动的方向相反
        else {
            if (scrollOffset > 0) {
                scrollOffset -= SCROLL_STEP;
            } else {
                scrollOffset += SCROLL_STEP;
            }
        }
        invalidate();
    }

    /**
     * Runs on the Timer's background thread, so it only posts an empty message and leaves all view
     * work to the handler.
     */
    public static class ScrollTask extends TimerTask {

        public WeakReference<Handler> handlerRef;

        public ScrollTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            final Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }
            // 流程就是，在规定的时间内发送消息，处理消息即可
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * just a pulse animation
     */
    public void startPulseAnimation() {
        // Builds the animator once, lasting 200 ms, which fades the view out and back while
        // scaling it to 1.3 and back. A call made while it runs is ignored.
        if (!canShowAnim) {
            return;
        }
        if (pulseAnimator == null) {
            // 将属性动画保存起来
            final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f);
            final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f);
            final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f);

            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alpha, scaleX, scaleY)
                    .setDuration(200);
        }
        if (!pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a height of 300 px gives centerY 150 and fadeRange 75. itemSpacing is 40 dp,
        // and scrollThreshold is half of that.
        centerX = getMeasuredWidth() / 2.0f;
        centerY = getMeasuredHeight() / 2.0f;
        fadeRange = getMeasuredHeight() / 4.0f;
        itemSpacing = ScreenUtils.dp2px(context, 40.0f);
        scrollThreshold = itemSpacing / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Also covers an empty list, where index 0 equals size 0.
        if (selectedIndex >= dataList.size()) {
            return;
        }
        drawItemText(canvas, lightColor, scrollOffset, dataList.get(selectedIndex));

        // 绘制上方数据
        for (int i = 1; i <= selectedIndex; i++) {
            // The item directly above gets secondDarkColor and farther ones firstDarkColor. With
            // selectedIndex 2, index 1 is drawn one spacing up and index 0 two spacings up.
            if (i == 1) {
                drawItemText(canvas, secondDarkColor, scrollOffset - i * itemSpacing, dataList.get(selectedIndex - i));
            } else {
                drawItemText(canvas, firstDarkColor, scrollOffset - i * itemSpacing, dataList.get(selectedIndex - i));
            }
        }

        // 绘制下方数据
        for (int i = 1; i < dataList.size() - selectedIndex; i++) {
            // i stops at the last index: with 5 items and selectedIndex 2, i runs 1 and 2.
            if (i == 1) {
                drawItemText(canvas, secondDarkColor, scrollOffset + i * itemSpacing, dataList.get(selectedIndex + i));
            } else {
                drawItemText(canvas, firstDarkColor, scrollOffset + i * itemSpacing, dataList.get(selectedIndex + i));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 首先取消 scroll 任务，然后记录下位置
                cancelScrollTask();
                // The settle task was cancelled just before this, so the finger takes over from
                // the current offset.
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float currentY = event.getY();
                final float deltaY = currentY - lastTouchY;

                scrollOffset += deltaY;

                // At most one index step happens per MOVE event. Example: with spacing 120 and
                // threshold 60, an offset of 70 moves to the previous index and becomes -50, so
                // the text stays under the finger.
                if (scrollOffset > scrollThreshold) {
                    // At either end the offset is not clamped, so the wheel keeps following the
                    // finger and settles back after release.
                    if (selectedIndex == 0) {
                        lastTouchY = currentY;
                        invalidate();
                        return true;
                    }
                    selectedIndex--;
                    scrollOffset -= itemSpacing;
                } else if (scrollOffset < -scrollThreshold) {
                    if (selectedIndex == dataList.size() - 1) {
                        lastTouchY = currentY;
                        invalidate();
                        return true;
                    }
                    selectedIndex++;
                    scrollOffset += itemSpacing;
                }

                lastTouchY = currentY;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A negligible offset is zeroed directly with no settle task, so no selection
                // callback fires.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                    break;
                }

                // The old task is cancelled first so that only one task ticks the offset at a
                // time.
                cancelScrollTask();
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
                break;
        }

        // Returns true for every action so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * When canScroll is false, this returns false without dispatching, so onTouchEvent never sees
     * the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 如果不能滑动，直接返回 false
        return canScroll && super.dispatchTouchEvent(ev);
    }

    /**
     * 绘制 item 选项标签
     *
     * @param colorId 颜色
     * @param yOffset y 方向偏移
     * @param text    文本
     */
    public final void drawItemText(Canvas canvas, int colorId, float yOffset, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Example: with fadeRange 75 and yOffset 40, alpha is 1 - 0.284 = 0.716, and the paint
        // alpha becomes 120 + 96 = 216.
        float alpha = 1 - (float) Math.pow(yOffset / fadeRange, 2);
        alpha = alpha < 0 ? 0 : alpha;
        paint.setTextSize(textSize);
        paint.setColor(colorId);
        paint.setAlpha(ALPHA_BASE + (int) (ALPHA_RANGE * alpha));

        final Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting the midpoint of top and bottom moves the baseline so the glyphs are centred
        // vertically on centerY plus the offset.
        final float offsetY = yOffset + centerY - (metrics.top + metrics.bottom) / 2;

        canvas.drawText(text, centerX, offsetY, paint);
    }

    public final void cancelScrollTask() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            // purge drops cancelled tasks from the timer queue.
            timer.purge();
        }

    }

    public void setDataList(List<String> list) {
        // Null or empty input keeps the old list. A new list is stored by reference and resets the
        // selection to 0 without notifying.
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList = list;
        this.selectedIndex = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored. A valid change redraws but does not call the listener.
        if (index >= dataList.size() || index < 0) {
            return;
        }
        selectedIndex = index;
        invalidate();
    }

    /**
     * 设置选中监听器
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    // 释放资源
    public void release() {
        // The listener is cleared first so a pending tick cannot notify. Queued messages are then
        // dropped, and the timer is cancelled for good.
        this.listener = null;
        handler.removeCallbacksAndMessages(null);
        Animator animator = pulseAnimator;
        if (animator != null && animator.isRunning()) {
            pulseAnimator.cancel();
        }
        cancelScrollTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 初始化属性
    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        // Each colour falls back to a library colour resource when the layout leaves the attribute
        // unset.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.THDesignPickerItemView);
        lightColor = array.getColor(R.styleable.THDesignPickerItemView_lightColor,
                context.getResources().getColor(R.color.ued_blackblue9)); // 选中项颜色
        firstDarkColor = array.getColor(R.styleable.THDesignPickerItemView_firstDarkColor,
                context.getResources().getColor(R.color.ued_blackblue4)); // 距离当前项两个及以上 item 的颜色
        secondDarkColor = array.getColor(R.styleable.THDesignPickerItemView_secondDarkColor,
                context.getResources().getColor(R.color.ued_blackblue6)); // 与当前项相邻 item 的颜色
        // Defaults to 16 sp converted to pixels.
        textSize = array.getDimensionPixelSize(R.styleable.THDesignPickerItemView_textSize, ScreenUtils.sp2pxWithoutContext(16.0f)); // 字体大小
        array.recycle();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    // 选项选择回调接口
    public interface OnSelectListener {

        /**
         * 选中的 item
         */
        void onItemSelected(View view, String item);

        /**
         * Called right after onItemSelected with the index of the same item.
         */
        void onIndexChanged(int index);
    }
}
