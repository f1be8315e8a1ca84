/*
 * Divides a width by height area into hit-test rectangles and records which one an ACTION_DOWN
 * lands in. The area can be split into a 2×2, 3×2 or 3×3 grid, or into rectangles built from
 * fractional ratios. The style is chosen first, through readAttributes, setStyle or setRatios.
 * setSize then rebuilds the rectangles for the current style whenever the size changes. The
 * rectangle's index in rects is the value stored in selectedIndex, and all state is held in public
 * fields.
 */
package com.android.tuhukefu.widget.ae;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortemex.kefu.R;

import com.dortemex.splitview.SplitRatio;

import java.util.ArrayList;
import java.util.List;

public class SplitGridHelper {
    /**
     * Style codes, also read from the Split_style attribute; setStyle treats any other value as
     * STYLE_FOUR.
     */
    public static final int STYLE_FOUR   = 0x01;
    public static final int STYLE_SIX    = 0x02;
    public static final int STYLE_NINE   = 0x03;
    public static final int STYLE_CUSTOM = 0x04;

    public int style = STYLE_FOUR;
    /**
     * -1 means no rectangle is selected; setStyle resets it through reset().
     */
    public int selectedIndex = -1;
    /**
     * -1 until setSize runs, so before that every grid is built from negative sizes and gives
     * empty or degenerate rectangles.
     */
    public int width = -1, height = -1;
    /**
     * Grid rectangles are added row by row, left to right and top to bottom, so index 0 is the
     * top-left cell.
     */
    public List<Rect> rects = new ArrayList<>();
    /**
     * Fractions of width and height, used only by the custom style.
     */
    public List<SplitRatio> ratios;
    public float touchX, touchY;
    /**
     * True from an ACTION_DOWN until the next UP, CANCEL or POINTER_UP; another DOWN during that
     * time is ignored.
     */
    public boolean touching = false;

    // 1. 先设置style
    // 2. 再调用setSize设置位置
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void onDraw(Canvas canvas) {
    }

    public void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (null != attrs) {
            // Only sets style, defaulting to STYLE_FOUR; no rectangles are built until setSize or
            // setStyle runs.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Split, defStyle, 0);
            style = ta.getInt(R.styleable.Split_style, STYLE_FOUR);
            ta.recycle();
        }
    }

    /**
     * Also puts style back to STYLE_FOUR, so setStyle must assign this.style after calling this,
     * which each branch does.
     */
    public final void reset() {
        selectedIndex = -1;
        style = STYLE_FOUR;
    }

    public void setSize(int width, int height) {
        // Returns early for an unchanged size, so a style change after sizing has to go through
        // setStyle or setRatios to rebuild.
        if (this.width == width && this.height == height) return;
        this.width = width;
        this.height = height;

        // Rebuilds with the current style; the custom style reuses the stored ratios.
        setStyle(style);

    }

    public void onTouchEvent(MotionEvent event, View view) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (touching) return;
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                if (rects == null) {
                    return;
                }
                boolean isSelected = false;
                int i = 0;
                // The first rectangle that contains the point wins. Rect.contains includes the
                // left and top edges but not the right and bottom ones. For example, with a four
                // grid of width 100, x = 50 selects index 1, not index 0.
                for (i = 0; i < rects.size(); i++) {
                    Rect rect = rects.get(i);
                    if (rect.contains((int) touchX, (int) touchY)) {
                        selectedIndex = i;
                        // Redraws only on a hit; a miss clears the selection without invalidating.
                        view.invalidate();
                        isSelected = true;
                        break;
                    }
                }
                if (!isSelected) {
                    selectedIndex = -1;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Ends the gesture but keeps selectedIndex as it was set on the DOWN.
                touching = false;
                break;
        }
    }

    public final void buildCustomRects() {
        // With null ratios the list stays empty, so every touch misses.
        rects.clear();
        if (ratios == null) {
            return;
        }
        for (int i = 0; i < ratios.size(); i++) {
            SplitRatio splitRatio = ratios.get(i);
            // Each ratio is multiplied by the size and truncated; for width 200, left 0.25 and
            // right 0.5 give x from 50 to 100.
            Rect rect = new Rect(
                    (int) (width * splitRatio.left),
                    (int) (height * splitRatio.top),
                    (int) (width * splitRatio.right),
                    (int) (height * splitRatio.bottom));
            rects.add(rect);

        }
    }

    public void setRatios(List<SplitRatio> ratios) {
        if (ratios != null) {
            this.ratios = ratios;
        } else {
            this.ratios = null;
        }
        // Switches to the custom style and rebuilds right away from the current width and height.
        setStyle(STYLE_CUSTOM);
    }

    public void setStyle(int style) {
        reset();
        switch (style) {
            case STYLE_FOUR:
                this.style = STYLE_FOUR;
                buildFourGrid();
                break;
            case STYLE_SIX:
                this.style = STYLE_SIX;
                buildSixGrid();
                break;
            case STYLE_NINE:
                this.style = STYLE_NINE;
                buildNineGrid();
                break;
            case STYLE_CUSTOM:
                this.style = STYLE_CUSTOM;
                buildCustomRects();
                break;
            default:
                this.style = STYLE_FOUR;
                buildFourGrid();
                break;
        }
    }

    public final void buildNineGrid() {
        // Integer math multiplies before dividing; for width 100 the column edges are 33 and 66,
        // so the last column is 34 wide. Neighbouring cells share their edge values.
        Rect left_top     = new Rect(0, 0, width * 1 / 3, height * 1 / 3);
        Rect top          = new Rect(width * 1 / 3, 0, width * 2 / 3, height * 1 / 3);
        Rect right_top    = new Rect(width * 2 / 3, 0, width, height * 1 / 3);
        Rect left         = new Rect(0, height * 1 / 3, width * 1 / 3, height * 2 / 3);
        Rect center       = new Rect(width * 1 / 3, height * 1 / 3, width * 2 / 3, height * 2 / 3);
        Rect right        = new Rect(width * 2 / 3, height * 1 / 3, width, height * 2 / 3);
        Rect left_bottom  = new Rect(0, height * 2 / 3, width * 1 / 3, height);
        Rect bottom       = new Rect(width * 1 / 3, height * 2 / 3, width * 2 / 3, height);
        Rect rightBottom  = new Rect(width * 2 / 3, height * 2 / 3, width, height);

        rects.clear();
        rects.add(left_top);
        rects.add(top);
        rects.add(right_top);
        rects.add(left);
        rects.add(center);
        rects.add(right);
        rects.add(left_bottom);
        rects.add(bottom);
        rects.add(rightBottom);
    }


    public final void buildSixGrid() {
        // Three columns and two rows; for height 101 the row split is at 50.
        Rect left_top    = new Rect(0, 0, width * 1 / 3, height * 1 / 2);
        Rect top         = new Rect(width * 1 / 3, 0, width * 2 / 3, height * 1 / 2);
        Rect right_top   = new Rect(width * 2 / 3, 0, width, height * 1 / 2);
        Rect left_bottom = new Rect(0, height * 1 / 2, width * 1 / 3, height);
        Rect bottom      = new Rect(width * 1 / 3, height * 1 / 2, width * 2 / 3, height);
        Rect rightBottom = new Rect(width * 2 / 3, height * 1 / 2, width, height);

        rects.clear();
        rects.add(left_top);
        rects.add(top);
        rects.add(right_top);
        rects.add(left_bottom);
        rects.add(bottom);
        rects.add(rightBottom);
    }

    public final void buildFourGrid() {
        // Two columns and two rows split at half the width and half the height, truncated.
        Rect left_top = new Rect(0, 0, width * 1 / 2, height * 1 / 2);
        Rect top_right = new Rect(width * 1 / 2, 0, width, height * 1 / 2);
        Rect left_bottom = new Rect(0, height * 1 / 2, width * 1 / 2, height);
        Rect right_bottom = new Rect(width * 1 / 2, height * 1 / 2, width, height);

        rects.clear();
        rects.add(left_top);
        rects.add(top_right);
        rects.add(left_bottom);
        rects.add(right_bottom);
    }

    /**
     * Callback type; this class stores no listener and never calls it.
     */
    public interface OnSplitClickListener {
        void onSplitClick(View view, int position);
    }

}
