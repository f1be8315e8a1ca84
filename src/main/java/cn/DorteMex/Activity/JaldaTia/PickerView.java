/*
 * Draws a vertical wheel of strings centred on selectedIndex, with each row's text size and alpha
 * shrinking the farther its centre lies from the middle of the view. A drag accumulates offset.
 * Each time offset passes half a row spacing, the list is rotated one place in place and offset is
 * pulled back by one spacing, sometimes moving selectedIndex as well. On release, a Timer task
 * fires every 10 ms and posts to the Handler, which steps offset 2 pixels toward zero on the main
 * thread and, once it settles, reports the selected string to the listener.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    /**
     * Distance between neighbouring row centres as a multiple of itemHalfHeight; with
     * itemHalfHeight 50 the spacing is 140 pixels.
     */
    public static final float ITEM_HEIGHT_RATIO = 2.8f;
    public static final float OVERLAP_RATIO = 2f;
    public static final String TAG = PickerView.class.getSimpleName();
    /**
     * 每个Item本来的高度
     */
    private float itemHeight = 80;
    /**
     * 每个Item本来的高度的一半
     */
    private float itemHalfHeight = itemHeight / 2;

    private int measuredWidth;
    private int measuredHeight;
    /**
     * 最大内容透明度
     */
    private float maxAlpha = 255;
    /**
     * 最小内容透明度
     */
    private float minAlpha = 120;

    private int textColor = Color.parseColor("#333333");

    /**
     * 内容面板Y方向偏移量
     */
    private float offset = 0;

    /**
     * Runs ScrollTask; created in initPaint, cancelled and cleared on detach, and recreated on the
     * next release if null.
     */
    private Timer timer;
    /**
     * Non-null while a settle animation runs; the Handler notifies the listener only while it is
     * set.
     */
    private ScrollTask scrollTask;

    /**
     * 选中回调
     */
    private OnItemSelectedListener listener;
    /**
     * Kept by reference: setItems stores the caller's list and the shift methods rotate it in
     * place, so it must support remove and add.
     */
    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    private int selectedIndex;
    private Paint paint;

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 回调选中
     */
    private void notifySelected() {
        if (listener != null) {
            listener.onItemSelected(items.get(selectedIndex));
        }
    }

    /**
     * 设置数据源
     *
     * @param items 数据源
     */
    public void setItems(List<String> items) {
        this.items = items;
        // Starts in the middle, e.g. 5 items select index 2 and 4 items also select index 2.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    /***
     * 设置数据源，返回当前选中Item。
     */
    public String setItemsAndGetSelected(List<String> items) {
        this.items = items;
        // Keeps the old selection when it still fits, otherwise uses the last item; e.g. old index
        // 6 with a 4-item list becomes 3.
        this.selectedIndex = this.items.size() <= selectedIndex ? this.items.size() - 1 : selectedIndex;
        invalidate();
        return this.items.get(selectedIndex);
    }

    /**
     * 选中某位置
     *
     * @param selected 指定位置
     */
    public void setSelectedIndex(int selected) {
        selectedIndex = selected;
    }

    /**
     * 当滚轮向上滚动时，数据向上平移一位
     */
    private void shiftItemsUp() {
        // Rotates left: [a,b,c] becomes [b,c,a], so each row's text moves one position up while
        // selectedIndex stays put.
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }

    /**
     * 当滚轮向下滚动时，数据向下平移一位
     */
    private void shiftItemsDown() {
        // Rotates right: [a,b,c] becomes [c,a,b].
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    /**
     * View是否已测量完成
     */
    private boolean measured = false;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredHeight = getMeasuredHeight();
        this.measuredWidth = getMeasuredWidth();
        /** 每个Item的实际高度*/
        this.itemHeight = measuredHeight / 7.0f;
        this.itemHalfHeight = itemHeight / 2;
        this.measured = true;
        this.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A cancelled Timer cannot schedule again, so it is dropped here and onActionUp builds a
        // new one.
        scrollTask = null;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Also creates the timer and an empty list, so onDraw and the touch handlers work before
        // setItems is called.
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes are only valid after onMeasure, so nothing is drawn before it or while the list is empty.
        if (measured && !items.isEmpty()) {
            drawItems(canvas);
        }
    }

    /**
     * 绘制Items.
     */
    private void drawItems(Canvas canvas) {
        /** 绘制中间item*/
        float deltaY = offset;
        // The centre row's distance is just the drag offset. A quarter of the height is the
        // falloff radius; with height 700 that is 175, so offset 0 gives scale 1 and text size
        // 100.
        float scale = computeScale(measuredHeight / 4f, deltaY);
        float textSize = (itemHeight - itemHalfHeight) * scale + itemHalfHeight;
        paint.setTextSize(textSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (measuredWidth / 2.0);
        float y = (float) (measuredHeight / 2.0 + deltaY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Font top is negative and bottom positive, so subtracting their average centres the
        // glyphs vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        /** 绘制上方item*/
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        /** 绘制下方item*/
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 绘制单个item.
     *
     * @param canvas canvas
     * @param index  下标
     * @param arrow  箭头指向
     */
    private void drawItem(Canvas canvas, int index, int arrow) {
        // Distance from the centre for the row on side arrow (-1 above, 1 below), shifted by the
        // drag. With spacing 140 and offset 0 the first row lies at 140, giving scale 1 -
        // (140/175)^2 = 0.36, text size 0.36*50 + 50 = 68 and alpha (int)(135*0.36 + 120) = 168.
        float deltaY = index * itemHalfHeight * ITEM_HEIGHT_RATIO + arrow * offset;
        float scale = computeScale(measuredHeight / 4f, deltaY);
        float textSize = (itemHeight - itemHalfHeight) * scale + itemHalfHeight;
        paint.setTextSize(textSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (measuredHeight / 2.0 + deltaY * arrow);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + arrow * index), (float) (measuredWidth / 2.0), baseline, paint);
    }

    /**
     * 缩放函数：距离中心越远缩放越小，最小为0
     */
    private float computeScale(float y0, float y) {
        // Parabolic falloff clamped at zero; any row at or beyond y0 from the centre draws at size
        // itemHalfHeight and alpha 120.
        float v = (float) (1 - Math.pow((y / y0), 2));
        v = (v < 0) ? 0 : v;
        return v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
            default:
                break;
        }
        // Consuming every event, including DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    /**手指按下时的Y坐标*/
    private float lastTouchY;

    private void onActionDown(MotionEvent event) {
        // A new touch stops a running settle animation so it does not fight the drag.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onActionMove(MotionEvent event) {
        offset += event.getY() - lastTouchY;
        /** 如果向下移动距离超过半个item间距*/
        if (offset > itemHalfHeight * ITEM_HEIGHT_RATIO / 2) {
            /** 数据平移*/
            shiftItemsDown();
            /** 移动距离足够大时*/
            if (offset > 3.8f * itemHalfHeight / 2 && selectedIndex > 2) {
                /** 选中项后移*/
                selectedIndex = --selectedIndex % items.size();
            }
            // Pulling back one spacing after the rotation keeps the drawn rows in place; e.g. with
            // itemHalfHeight 50, offset 80 passes the 70 threshold, the list shifts down and
            // offset becomes -60. The selection moves only when offset exceeds 95 and
            // selectedIndex is above 2.
            offset = offset - itemHalfHeight * ITEM_HEIGHT_RATIO;
        } else if (offset < -itemHalfHeight * ITEM_HEIGHT_RATIO / 2) {
            shiftItemsUp();
            /** 移动距离足够大时*/
            if (offset < -3.8f * itemHalfHeight / 2 && selectedIndex < (items.size() - 3)) {
                /** 选中项前移*/
                selectedIndex = ++selectedIndex % items.size();
            }
            // Mirror of the downward case; the selection moves forward only when offset is below
            // -95 (itemHalfHeight 50) and at least three items follow it.
            offset = offset + itemHalfHeight * ITEM_HEIGHT_RATIO;
        }
        // Resetting the reference point makes each move add only the new distance.
        lastTouchY = event.getY();
        invalidate();
    }

    private void onActionUp(MotionEvent event) {
        // Already aligned: no animation runs and the listener is not called.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer == null) {
            timer = new Timer();
        }
        scrollTask = new ScrollTask(handler);
        // Fires immediately, then every 10 ms until the Handler cancels it.
        timer.schedule(scrollTask, 0, 10);
    }


    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        public void run() {
            // Runs on the timer thread, so it only posts a message; offset and drawing change in
            // handleMessage.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Within 2 pixels the row snaps to centre and the task stops; the scrollTask check
            // makes the listener fire once per settle.
            if (Math.abs(offset) < 2) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // Moves 2 pixels toward zero per tick; e.g. offset -60 reaches 0 after 30 ticks,
                // about 300 ms, and the next tick stops the task.
                offset = offset - offset / Math.abs(offset) * 2;
            }
            invalidate();
        }
    };


    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

}
