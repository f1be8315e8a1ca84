/*
 * Wheel-style picker that draws a list of strings in a column around the view's centre. The
 * selected string is drawn in the light colour, and its neighbours are drawn one itemSpacing
 * apart, shrinking and fading as they move away from the centre. Dragging moves scrollOffset.
 * Passing half a spacing steps selectedIndex, or rotates the list when looping. On release, a
 * Timer task posts to the Handler every 10 ms, easing the offset back to zero and then reporting
 * the choice to the listener. All sizes come from onMeasure, and release() stops the timer,
 * messages and animator.
 */
package cn.DorteMex.datepicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dortemex.android.common.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @describe 时间选择控件
 */
public class PickerView extends View {
    private Context context;
    // 回弹时每次移动的距离
    private final static float SCROLL_STEP = 10f;
    /**
     * Alpha is ALPHA_BASE + ALPHA_RANGE * ratio, so it runs from 120 at the edge to 255 at the
     * centre.
     */
    private static final int ALPHA_BASE = 120;
    private static final int ALPHA_RANGE = 135;
    // 选择文字
    private List<String> items = new ArrayList<>();
    // 选项间间距
    private float itemSpacing;
    // 最小文字尺寸和尺寸范围
    private float minTextSize, textSizeRange;
    // 半径
    private float radius;
    // 当前项与偏移量
    private int selectedIndex;
    /**
     * Vertical shift in pixels of the selected item from the centre; a move event that pushes it
     * past half a spacing pulls it back by one itemSpacing.
     */
    private float scrollOffset;
    /**
     * Half of itemSpacing; crossing it while dragging changes the selected item.
     */
    private float dragThreshold;
    // 控件中心坐标
    private float centerX, centerY;
    private float lastTouchY;     // 上一次触摸的Y坐标

    /**
     * Shared by every rebound; release() cancels it and sets it to null.
     */
    private Timer timer;
    private TimerTask scrollTask;
    /**
     * Created in the constructor, so updateScroll runs on the Looper of the constructing thread
     * rather than on the Timer thread.
     */
    private Handler handler;

    private Paint paint;
    private int lightColor, darkColor;    // 选中项与非选中项颜色
    private OnPickerListener listener;
    /**
     * canScroll gates dispatchTouchEvent, canLoop picks rotation over index stepping, and
     * canShowAnim gates the pulse.
     */
    private boolean canScroll = true, canLoop = true, canShowAnim = true;
    // 脉冲动画
    private ObjectAnimator animator;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        timer = new Timer();
        handler = new WeakHandler(this);
        initPaint();
    }

    /**
     * Holds the view only weakly, so queued messages do not keep it alive; any message, whatever
     * its what, runs one updateScroll tick.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<PickerView> viewRef;

        private WeakHandler(PickerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView view = viewRef.get();
            if (view == null) return;

            view.updateScroll();
        }
    }

    /**
     * Runs on the Timer thread and only posts message 0, so the offset and invalidate() are
     * handled on the Handler's thread.
     */
    private static class WeakTimerTask extends TimerTask {
        private WeakReference<Handler> handlerRef;

        private WeakTimerTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) return;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * purge() removes cancelled tasks from the timer queue; the null check covers the state after
     * release().
     */
    private void cancelScrollTask() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) timer.purge();
    }

    private void drawItem(Canvas canvas, int textColor, float offsetY, String itemText) {
        if (TextUtils.isEmpty(itemText)) return;

        // Example with radius 100 and offsetY 50: ratio is 1 - 0.25 = 0.75, so the size is
        // minTextSize + 0.75 * textSizeRange and alpha is (int) 101.25 + 120 = 221. Once |offsetY|
        // reaches radius, ratio is clamped to 0, giving the smallest size and alpha 120.
        float ratio = 1 - (float) Math.pow(offsetY / radius, 2); // 勾股定律
        if (ratio < 0) ratio = 0;
        float fontSize = minTextSize + textSizeRange * ratio;

        paint.setTextSize(fontSize); // 缩放效果
        paint.setColor(textColor);
        paint.setAlpha((int) (ALPHA_RANGE * ratio) + ALPHA_BASE); // 渐变效果

        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting the midpoint of top and bottom centres the glyphs vertically on centerY +
        // offsetY instead of placing the baseline there.
        float baselineY = centerY + offsetY - (metrics.top + metrics.bottom) / 2;
        canvas.drawText(itemText, centerX, baselineY, paint);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        lightColor = ContextCompat.getColor(context, R.color.date_picker_text_light);
        darkColor = ContextCompat.getColor(context, R.color.date_picker_text_dark);
    }

    /**
     * Example for a 700 px height: centerY 350, radius 175, largest text 100, minTextSize about
     * 45.5, textSizeRange about 54.5, itemSpacing about 127.3 and dragThreshold about 63.6.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2F;
        centerY = getMeasuredHeight() / 2F;
        radius = getMeasuredHeight() / 4F;

        minTextSize = getMeasuredHeight() / 7F / 2.2F;
        textSizeRange = getMeasuredHeight() / 7F - minTextSize;
        itemSpacing = minTextSize * 2.8F;
        dragThreshold = itemSpacing / 2F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also guards an empty list, where index 0 is out of range.
        if (selectedIndex >= items.size()) return;

        // 绘制选中项（居中选择文字）
        drawItem(canvas, lightColor, scrollOffset, items.get(selectedIndex));

        // 绘制上部分数据（当前项上方的数据）
        for (int i = 1; i <= selectedIndex; i++) {
            // Every item is drawn, not only visible ones; those beyond the bounds are clipped by
            // the canvas.
            drawItem(canvas, darkColor, scrollOffset - i * itemSpacing, items.get(selectedIndex - i));
        }

        // 绘制下半部分数据（当前项下方的数据）
        for (int i = 1; i < items.size() - selectedIndex; i++) {
            drawItem(canvas, darkColor, scrollOffset + i * itemSpacing, items.get(selectedIndex + i));
        }
    }

    /**
     * Every event is consumed by returning true, so this view keeps the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops a rebound that is still running, leaving the offset where
                // the finger caught it.
                cancelScrollTask();
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE: {
                float currentY = event.getY();
                float deltaY = currentY - lastTouchY;
                scrollOffset += deltaY;

                // Example with spacing 127 and threshold 63.5: offset 70 moves to the previous
                // item and becomes 70 - 127 = -57, so the text stays under the finger.
                if (scrollOffset > dragThreshold) { // 滑动超过半项高度，更新数据
                    if (!canLoop) {
                        // At the first item in non-loop mode, the offset keeps growing with no
                        // step; the rebound on release brings it back.
                        if (selectedIndex == 0) {
                            lastTouchY = currentY;
                            invalidate();
                            return true;
                        }
                        selectedIndex--;
                    } else {
                        // In loop mode the index stays put and the list rotates, so the previous
                        // item moves into selectedIndex.
                        rotateBackward();
                    }
                    scrollOffset -= itemSpacing;
                } else if (scrollOffset < -dragThreshold) {
                    if (!canLoop) {
                        if (selectedIndex == items.size() - 1) {
                            lastTouchY = currentY;
                            invalidate();
                            return true;
                        }
                        selectedIndex++;
                    } else {
                        rotateForward();
                    }
                    scrollOffset += itemSpacing;
                }

                lastTouchY = currentY;
                invalidate();
            }
            break;

            case MotionEvent.ACTION_UP:
                // A tap or an offset already near zero snaps to rest without scheduling a rebound
                // or calling the listener.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                } else { // 在触摸结束时重置位置
                    cancelScrollTask();
                    scrollTask = new WeakTimerTask(handler);
                    // Starts at once and repeats every SCROLL_STEP (10) ms until updateScroll
                    // cancels the task.
                    timer.schedule(scrollTask, 0, (long) SCROLL_STEP);
                }
                break;
        }
        return true;
    }

    /**
     * Each tick moves the offset 10 px toward zero; for example 25 goes to 15, then 5, then 0. The
     * scrollTask check makes the listener fire once, on the tick that ends the rebound, and not on
     * messages still queued after that.
     */
    private void updateScroll() {
        if (Math.abs(scrollOffset) < SCROLL_STEP) {
            scrollOffset = 0;
            if (scrollTask != null) {
                cancelScrollTask();
                if (this.listener != null && selectedIndex < items.size()) {
                    listener.onSelected(this, items.get(selectedIndex));
                    listener.onIndexChanged(selectedIndex);
                }
            }
        } else {
            if (scrollOffset > 0) {
                scrollOffset -= SCROLL_STEP;
            } else {
                scrollOffset += SCROLL_STEP;
            }
        }

        invalidate();
    }

    /**
     * Moves the first item to the end, changing the list in place; since setItems keeps the
     * caller's list, the caller sees the new order.
     */
    private void rotateForward() {
        if (!canLoop) return;
        if (!items.isEmpty()) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * Moves the last item to the front, the reverse of rotateForward.
     */
    private void rotateBackward() {
        if (!canLoop) return;
        if (!items.isEmpty()) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With canScroll false, events are never delivered and false is returned, so the view
        // ignores touches.
        return canScroll && super.dispatchTouchEvent(event);
    }

    public void release() {
        // 解除外部引用
        listener = null;
        // Drops rebound ticks already queued, so updateScroll does not run after release.
        handler.removeCallbacksAndMessages(null);

        if (animator != null && animator.isRunning()) animator.cancel();

        cancelScrollTask();
        if (timer != null) {
            // The timer is cancelled for good and set to null.
            timer.cancel();
            timer = null;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * 设置选择数据列表，设置后重置为首项并刷新到UI
     */
    public void setItems(List<String> items) {
        // Null or empty lists are ignored, keeping the previous items; the list is kept by
        // reference, not copied.
        if (items != null && !items.isEmpty()) {
            this.items = items;
            this.selectedIndex = 0;
            invalidate();
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setListener(OnPickerListener listener) {
        this.listener = listener;
    }

    /**
     * In loop mode the list is rotated so the chosen item sits at size / 2, with items on both
     * sides. For example, size 7 and index 5 give offset -2: two forward rotations leave it at
     * index 3. Index 1 gives offset 2: two backward rotations also land at 3.
     */
    public void setSelectedIndex(int index) {
        if (index >= items.size()) {
            return;
        }
        selectedIndex = index;
        if (canLoop) {
            int offset = items.size() / 2 - selectedIndex;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++) {
                    rotateForward();
                    selectedIndex--;
                }
            } else if (offset > 0) {
                for (int i = 0; i < offset; i++) {
                    rotateBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * The animator is built once and reused. For 200 ms it fades the whole view out and back while
     * scaling it to 1.3 and back, and it is not restarted while running.
     */
    public void startPulseAnimation() {
        if (!canShowAnim) return;

        if (animator == null) {
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
            animator = ObjectAnimator.ofPropertyValuesHolder(this, alpha, scaleX, scaleY).setDuration(200);
        }
        if (!animator.isRunning()) animator.start();
    }

    /**
     * Called after a rebound ends: first with the selected string, then with selectedIndex, which
     * in loop mode is a position in the rotated list.
     */
    public interface OnPickerListener {
        void onSelected(View choosePickView, String str);

        void onIndexChanged(int index);
    }
}
