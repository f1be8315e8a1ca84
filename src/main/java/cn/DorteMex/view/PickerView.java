/*
 * Draws a vertical wheel of strings and lets the user drag it to pick one. Dragging adds to a
 * pixel offset. Each time the offset passes half an item spacing, the list is rotated in place by
 * one and the offset is pulled back by a full spacing. On release, a Timer ticks every 10 ms into
 * a Handler, which walks the offset back to zero and then reports the centred item to the
 * listener. Each item is drawn with a text size and alpha taken from a parabola of its distance to
 * the centre.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    public interface ValueChangeListener {
        void onValueSelected(String newValue);
    }

    // Fields
    public static final String TAG = "PickerView";
    /**
     * Item pitch in pixels is minTextSize times this; with minTextSize 50 the pitch is 140 px and
     * a rotation fires at 70 px of drag.
     */
    public static final float SPACING_FACTOR = 2.8f;
    /**
     * Pixels the settle animation removes from the offset per 10 ms tick, so a 7 px offset settles
     * as 5, 3, 1, then snaps to 0.
     */
    public static final float FRICTION_STEP = 2f;
    /**
     * Both text-size defaults are replaced in onMeasure from the measured height.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    /**
     * Alpha runs from minAlpha at or beyond the curve edge up to maxAlpha exactly at the centre.
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private int textColor = Color.parseColor("#333333");

    // UI
    private Paint paint;
    private List<String> items;
    private float lastTouchY;
    /**
     * Vertical pixel shift of the whole wheel from rest; positive moves items down. It is kept
     * within about half a spacing by the rotations in handleActionMove.
     */
    private float offset = 0;

    // Size
    private boolean measured = false;
    private int viewHeight;
    private int viewWidth;

    // Current value
    private int selectedIndex;
    /**
     * Shared by the touch handlers, the attach/detach hooks and the Handler. A non-null scrollTask
     * means a settle animation is pending or running.
     */
    private Timer timer;
    private ScrollTask scrollTask;

    // Callback
    private ValueChangeListener listener;

    // Constructor
    public PickerView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initPaint();
    }

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    // Event handler
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp(event);
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, keeps the MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }

    private void handleActionDown(MotionEvent event) {
        // A new touch stops any running settle, so the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void handleActionMove(MotionEvent event) {
        // Offsets add up the finger delta since the previous event, not since DOWN.
        offset += (event.getY() - lastTouchY);
        float spacing = minTextSize * SPACING_FACTOR;
        if (offset > spacing / 2) {
            shiftItemsDown();
            // The index is only nudged on a larger overshoot of 95 px (minTextSize 50 × 3.8 / 2).
            // It stays above 2 here and below size-3 in the mirror branch.
            if (offset > minTextSize * 3.8f / 2) {
                if (selectedIndex > 2) {
                    selectedIndex = (selectedIndex - 1) % items.size();
                }
            }
            // Taking off a full pitch keeps the text continuous: an offset of 80 becomes -60 after
            // the list has rotated one item down.
            offset -= spacing;
        } else if (offset < -spacing / 2) {
            shiftItemsUp();
            if (offset < minTextSize * -3.8f / 2) {
                if (selectedIndex < items.size() - 3) {
                    selectedIndex = (selectedIndex + 1) % items.size();
                }
            }
            offset += spacing;
        }
        lastTouchY = event.getY();
        invalidate();//调用onDraw重绘
        return;
    }

    private void handleActionUp(MotionEvent event) {
        // A release with no real offset starts no animation, so the listener is not called.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // A cancelled TimerTask cannot be scheduled again, so each settle needs a new ScrollTask.
        scrollTask = new ScrollTask(handler);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(scrollTask, 0, 10);
        return;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a settle animation that was running when the view was detached.
        if (scrollTask != null) {
            scrollTask = new ScrollTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(scrollTask, 0, 10);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the Timer stops its thread and drops every task on it. It can't be reused,
        // which is why it is set to null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // The tick runs on the Timer thread, so it only posts a message. The offset is changed
            // and invalidate is called on the Handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Under 2 px the offset snaps to zero, so it never overshoots. Only the tick that
            // clears scrollTask calls notifySelected, so the listener fires once per settle.
            if (Math.abs(offset) < 2) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // offset / |offset| is the sign (±1), so each tick moves 2 px toward zero from
                // either side.
                offset -= offset / Math.abs(offset) * FRICTION_STEP;
            }
            invalidate();
        }
    };

    // Helper

    private void drawItems(Canvas canvas) {
        float centerX = (float) (viewWidth / 2.0);
        // The selected item moves with the finger by the current offset. Its size and alpha are
        // scaled by how far it has left the centre.
        float centerY = (float) (viewHeight / 2.0 + offset);
        // A quarter of the height is the reach of the curve; items farther away get minimum size
        // and alpha.
        float maxDisplacementV = viewHeight / 4.f;

        //中间只用画出来一个字
        float nowDisplayY = centerY;
        float nowDisplacement = computeCurve(maxDisplacementV, offset);

        float nowTextSize = 0;
        if (textSizeFitable) {
            nowTextSize = (maxTextSize - minTextSize) * nowDisplacement + minTextSize;
        } else {
            nowTextSize = DensityUtil.toPx(textSize);
        }
        paint.setTextSize(nowTextSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * nowDisplacement + minAlpha));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom centres the glyphs vertically on
        // nowDisplayY instead of sitting them on it.
        float baseline = (float) (nowDisplayY - (fm.bottom / 2.0 + fm.top / 2.0));
        canvas.drawText(items.get(selectedIndex), centerX, baseline, paint);

        //除中间外，上下各画出选中元素数目个数
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);

        }

        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }

    }


    // Draw the item "right" units to its correct location with corresponding textSize and alpha
    private void drawItem(Canvas canvas, int distance, int direction) {
        float spacing = minTextSize * SPACING_FACTOR;
        // Distance from the centre, with offset added for items below and taken off for items
        // above. With pitch 140, height 700 and offset 0, one item away gives 1 - (140/175)² =
        // 0.36, size 68 and alpha 168.
        float displacement = distance * spacing + direction * offset;
        float maxDisplacementV = viewHeight / 4.f;
        float nowDisplacement = computeCurve(maxDisplacementV, displacement);

        float nowTextSize = 0;
        if (textSizeFitable) {
            nowTextSize = (maxTextSize - minTextSize) * nowDisplacement + minTextSize;
        } else {
            nowTextSize = DensityUtil.toPx(textSize);
        }
        paint.setTextSize(nowTextSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * nowDisplacement + minAlpha));
        // This works out to centre + direction × distance × pitch + offset, so every item moves
        // with the same offset.
        float nowDisplayY = (float) (viewHeight / 2.0 + direction * displacement);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float baseline = (float) (nowDisplayY - (fm.bottom / 2.0 + fm.top / 2.0));
        canvas.drawText(items.get(selectedIndex + direction * distance), viewWidth / 2.f, baseline, paint);

    }

    // Moves the first item to the end
    private void shiftItemsUp() {
        // Rotation changes the caller's list, because setData keeps the list it is given rather
        // than a copy.
        if (items != null && items.size() > 0) {
            String item = items.get(0);
            items.remove(0);
            items.add(item);
        }
    }

    // Moves the last item to the front
    private void shiftItemsDown() {
        String item = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, item);
    }

    // 距中心越近返回值越大，范围为0到1
    private float computeCurve(float maxV, float i) {
        // Parabola: 1 at zero displacement, 0 at ±maxV, clamped at 0 beyond that.
        float changedV = (float) (1 - Math.pow(i / maxV, 2));
        if (changedV < 0) changedV = 0;
        return changedV;


    }

    private void notifySelected() {
        if (listener != null) {
            listener.onValueSelected(items.get(selectedIndex));
        }
    }

    // Getter & Setter

    public List<String> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    //Override methods

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits for onMeasure, since the sizes and spacing come from the measured height.
        if (measured && !items.isEmpty()) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Example: a height of 700 gives a text size of 100 at the centre and 50 at the edges.
        maxTextSize = viewHeight / 7.f;
        minTextSize = maxTextSize / 2.f;
        measured = true;
        invalidate();
    }

    public void setData(List<String> datas) {
        items = datas;
        // Centres the wheel on the middle item, e.g. index 2 of 5 or index 3 of 6.
        selectedIndex = datas.size() / 2;
        invalidate();
    }

    public String setDataKeepSelection(List<String> datas) {
        items = datas;
        // A selection past the end of the new list moves to its last item; otherwise the old index
        // is kept.
        if (datas.size() <= selectedIndex) {
            selectedIndex = items.size() - 1;
        }
        invalidate();
        return items.get(selectedIndex);
    }

    public String setDataCenter(List<String> datas) {
        items = datas;
        selectedIndex = datas.size() / 2;
        invalidate();
        return items.get(selectedIndex);
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * When false, drawing uses the fixed textSize passed through DensityUtil.toPx for every item
     * instead of the curve-based size.
     */
    boolean textSizeFitable = true;
    int textSize;

    public void setTextSizeFixed(boolean textSizeFitable, int textSize) {
        this.textSizeFitable = textSizeFitable;
        this.textSize = textSize;
    }

    /** The select listener as the date floatings and dialogs write it; it rides on the value listener. */
    public interface OnSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        // A null listener clears the value listener, so notifySelected skips the call.
        setOnValueChangeListener(listener == null ? null : new ValueChangeListener() {
            @Override
            public void onValueSelected(String newValue) {
                listener.onSelect(newValue);
            }
        });
    }

    public List<String> getDataList() {
        return getItems();
    }

    /** Moves the wheel to the item at index and redraws. */
    public void setSelected(int index) {
        // setSelectedIndex alone does not redraw; this adds the invalidate.
        setSelectedIndex(index);
        invalidate();
    }

    public int getmCurrentSelected() {
        return getSelectedIndex();
    }
}
