/*
 * Divides an area into a list of pixel rectangles, either four, six or nine equal cells or custom
 * fractional cells, and records which cell a touch lands in. A host calls readAttributes to take
 * the mode from its style, then setSize with its dimensions, which rebuilds the cells for the
 * current mode. setMode and setRatios also rebuild the list and clear the selection. onTouch
 * hit-tests the cells on ACTION_DOWN, stores the index of the first one containing the point in
 * selected, and uses the pressed flag to ignore further downs until the touch ends.
 */
package com.dortemex.splitview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拆分布局
 */
public class SplitLayout {

    /**
     * 四等分
     */
    public static final int MODE_FOUR = 1;
    /**
     * 六等分
     */
    public static final int MODE_SIX = 2;
    /**
     * 九等分
     */
    public static final int MODE_NINE = 3;
    /**
     * 自定义
     */
    public static final int MODE_CUSTOM = 4;

    /**
     * 当前模式
     */
    private int mode = 1;
    /**
     * 选中的小块
     */
    private int selected = -1;
    /**
     * 宽
     */
    private int width = -1;
    /**
     * 高
     */
    private int height = -1;
    /**
     * 小块的区域
     */
    private List<Rect> rects = new ArrayList<>();
    /**
     * 小块的区域（自定义时）
     */
    private List<RatioRect> ratios;
    /**
     * 是否已经按下
     */
    private boolean pressed = false;
    /**
     * 触摸的X坐标
     */
    private float touchX;
    /**
     * 触摸的Y坐标
     */
    private float touchY;

    /**
     * Draws nothing here; subclasses may override it to paint the cells and the selection.
     */
    protected void draw(Canvas canvas) {
    }

    /**
     * 重置
     */
    private void reset() {
        // Resets mode to four; setMode calls this first and then overwrites mode with the chosen
        // value.
        selected = -1;
        mode = 1;
    }

    /**
     * 构建自定义的矩形
     */
    private void buildCustomRects() {
        rects.clear();
        // With no ratios the list stays empty, so onTouch matches nothing and selected becomes -1.
        if (ratios == null) return;
        for (int i = 0; i < ratios.size(); i++) {
            RatioRect ratio = ratios.get(i);
            Rect rect = new Rect();
            // The cast truncates toward zero: width 1080 with ratio 0.333 gives 359.
            rect.left = (int) (width * ratio.left);
            rect.top = (int) (height * ratio.top);
            rect.right = (int) (width * ratio.right);
            rect.bottom = (int) (height * ratio.bottom);
            rects.add(rect);
        }
    }

    /**
     * 构建九等分的矩形
     */
    private void buildNineRects() {
        // 上左
        Rect rect1 = new Rect(0, 0, width * 1 / 3, height * 1 / 3);
        // 上中
        Rect rect2 = new Rect(width * 1 / 3, 0, width * 2 / 3, height * 1 / 3);
        // 上右
        Rect rect3 = new Rect(width * 2 / 3, 0, width, height * 1 / 3);
        // 中左
        Rect rect4 = new Rect(0, height * 1 / 3, width * 1 / 3, height * 2 / 3);
        // 中中
        Rect rect5 = new Rect(width * 1 / 3, height * 1 / 3, width * 2 / 3, height * 2 / 3);
        // 中右
        Rect rect6 = new Rect(width * 2 / 3, height * 1 / 3, width, height * 2 / 3);
        // 下左
        Rect rect7 = new Rect(0, height * 2 / 3, width * 1 / 3, height);
        // 下中
        Rect rect8 = new Rect(width * 1 / 3, height * 2 / 3, width * 2 / 3, height);
        // 下右
        Rect rect9 = new Rect(width * 2 / 3, height * 2 / 3, width, height);
        // Cells go in row-major order from top-left, the index onTouch stores. Multiplying before
        // dividing gives width 100 the edges 0, 33, 66 and 100, so the last column absorbs the
        // remainder.
        rects.clear();
        rects.add(rect1);
        rects.add(rect2);
        rects.add(rect3);
        rects.add(rect4);
        rects.add(rect5);
        rects.add(rect6);
        rects.add(rect7);
        rects.add(rect8);
        rects.add(rect9);
    }

    /**
     * 构建六等分的矩形
     */
    private void buildSixRects() {
        // 上左
        Rect rect1 = new Rect(0, 0, width * 1 / 3, height * 1 / 2);
        // 上中
        Rect rect2 = new Rect(width * 1 / 3, 0, width * 2 / 3, height * 1 / 2);
        // 上右
        Rect rect3 = new Rect(width * 2 / 3, 0, width, height * 1 / 2);
        // 下左
        Rect rect4 = new Rect(0, height * 1 / 2, width * 1 / 3, height);
        // 下中
        Rect rect5 = new Rect(width * 1 / 3, height * 1 / 2, width * 2 / 3, height);
        // 下右
        Rect rect6 = new Rect(width * 2 / 3, height * 1 / 2, width, height);
        // Two rows of three columns; height 101 splits at 50, leaving the bottom row one pixel
        // taller.
        rects.clear();
        rects.add(rect1);
        rects.add(rect2);
        rects.add(rect3);
        rects.add(rect4);
        rects.add(rect5);
        rects.add(rect6);
    }

    /**
     * 构建四等分的矩形
     */
    private void buildFourRects() {
        // 上左
        Rect rect1 = new Rect(0, 0, width * 1 / 2, height * 1 / 2);
        // 上右
        Rect rect2 = new Rect(width * 1 / 2, 0, width, height * 1 / 2);
        // 下左
        Rect rect3 = new Rect(0, height * 1 / 2, width * 1 / 2, height);
        // 下右
        Rect rect4 = new Rect(width * 1 / 2, height * 1 / 2, width, height);
        // Quadrants in the order top-left, top-right, bottom-left, bottom-right; an odd width such
        // as 7 splits at 3.
        rects.clear();
        rects.add(rect1);
        rects.add(rect2);
        rects.add(rect3);
        rects.add(rect4);
    }

    /**
     * 获得当前选中的小块
     */
    protected int getSelected() {
        // -1 means no cell is selected, after a reset or a touch outside every cell.
        return selected;
    }

    /**
     * 获得参数
     */
    protected void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Without attributes the mode is left as it is.
        if (attrs != null) {
            final TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.Split, defStyle, 0);

            // Its default of 1 equals MODE_FOUR. Cells are not rebuilt here, so they follow the
            // new mode once setSize or setMode runs.
            mode = a.getInt(R.styleable.Split_style, 1);

            a.recycle();
        }
    }

    /**
     * 设置尺寸
     */
    protected void setSize(int w, int h) {
        // The initial -1 values make the first call with a real size rebuild; any rebuild also
        // clears the selection through setMode.
        if (width != w || height != h) {
            width = w;
            height = h;
            setMode(mode);
        }
    }

    /**
     * 触摸事件
     */
    protected void onTouch(MotionEvent event, View view) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second ACTION_DOWN before an up or cancel is ignored, so the first touch's
                // selection stands.
                if (pressed) return;
                pressed = true;
                touchX = event.getX();
                touchY = event.getY();
                if (rects == null) return;
                boolean contains = false;
                // Rect.contains excludes the right and bottom edges, so with width 100 in thirds,
                // x 33 falls in the middle column rather than the left.
                for (int i = 0; i < rects.size(); i++) {
                    Rect rect = rects.get(i);
                    if (rect.contains((int) touchX, (int) touchY)) {
                        selected = i;
                        // The view is redrawn only on a hit; a miss sets selected to -1 below
                        // without invalidating.
                        view.invalidate();
                        contains = true;
                        break;
                    }
                }
                if (!contains) selected = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Ending the press lets the next ACTION_DOWN be hit-tested again.
                pressed = false;
                break;
        }
    }

    /**
     * 设置比例（百分比）
     */
    protected void setRatios(List<RatioRect> ratios) {
        if (ratios != null) {
            this.ratios = ratios;
        } else {
            this.ratios = null;
        }
        // The list is kept by reference, so changes made to it later show up at the next rebuild;
        // a null list leaves no cells.
        setMode(MODE_CUSTOM);
    }

    /**
     * 设置模式
     */
    protected void setMode(int mode) {
        // Every mode change therefore clears the selection.
        reset();
        switch (mode) {
            // 四等分
            case MODE_FOUR:
                this.mode = MODE_FOUR;
                buildFourRects();
                break;
            // 六等分
            case MODE_SIX:
                this.mode = MODE_SIX;
                buildSixRects();
                break;
            // 九等分
            case MODE_NINE:
                this.mode = MODE_NINE;
                buildNineRects();
                break;
            // 自定义
            case MODE_CUSTOM:
                this.mode = MODE_CUSTOM;
                buildCustomRects();
                break;
            // 默认按四等分
            default:
                // Unknown values, such as an unexpected style attribute, fall back to four cells
                // and store MODE_FOUR.
                this.mode = MODE_FOUR;
                buildFourRects();
                break;
        }
    }

    /**
     * 小块点击监听
     */
    public interface OnSplitClickListener {
        /**
         * 点击事件
         */
        void onSplitClick(View view, int selected);
    }
}
