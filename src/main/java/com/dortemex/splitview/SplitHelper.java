/*
 * Divides a view's area into rectangles and records which one a press lands in. A style picks a
 * fixed grid (2x2, 3x2 or 3x3) or custom rectangles built from SplitRatio fractions. setStyle
 * rebuilds the list from the current viewWidth and viewHeight, so setSize must run with the real
 * size before hits are correct. onTouch tests each ACTION_DOWN against the list and stores the
 * result in clickedIndex, which the owning view reads when its click fires.
 */
package com.dortemex.splitview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

public class SplitHelper {
    public static final int STYLE_2X2 = 0x01;
    public static final int STYLE_3X2 = 0x02;
    public static final int STYLE_3X3 = 0x03;
    /**
     * 自定义布局，需要指定每个区域的起点比例和结束比例
     */
    public static final int STYLE_CUSTOM = 0x04;

    /**
     * Read from XML or set through setStyle; any value other than the four constants falls back to
     * STYLE_2X2.
     */
    public int style = STYLE_2X2;
    public List<SplitRatio> otherStyles;

    /**
     * Index into rects of the region holding the last press, or -1 when the press missed every
     * region or the style was just changed.
     */
    public int clickedIndex = -1;

    public int getClickedIndex() {
        return clickedIndex;
    }

    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.Split, defStyle, 0);
            // Only the field is set here; rectangles are built later, when setSize first sees a
            // real size.
            this.style = a.getInt(R.styleable.Split_style, STYLE_2X2);
            a.recycle();
        }
    }

    public final void reset() {
        clickedIndex = -1;
        this.style = STYLE_2X2;
    }

    /**
     * These stay -1 until the first setSize, so a style set before layout builds rectangles from
     * -1 and is rebuilt once the real size arrives.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;

    public void setSize(int width, int height) {
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            setStyle(style);
        }
    }

    public void draw(Canvas canvas) {
    }

    public float downX, downY;
    public boolean touchDown = false;

    public void onTouch(MotionEvent event, View contentView) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A second ACTION_DOWN before an up or cancel is ignored, which keeps the first
            // press's index.
            if (touchDown) {
                return;
            }
            touchDown = true;
            downX = event.getX();
            downY = event.getY();
            if (rects != null) {
                boolean inside = false;
                // Rect.contains counts left and top as inside and right and bottom as outside, so
                // in a 300-wide 2x2 grid x=150 hits index 1; when custom rectangles overlap, the
                // first match in list order wins.
                for (int i = 0; i < rects.size(); i++) {
                    Rect rect = rects.get(i);
                    if (rect.contains((int) downX, (int) downY)) {
                        clickedIndex = i;
                        // A redraw is requested only on a hit.
                        contentView.invalidate();
                        inside = true;
                        break;
                    }
                }
                if (!inside) {
                    clickedIndex = -1;
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            touchDown = false;
        }
    }

    public List<Rect> rects = new ArrayList<>();

    public void setOtherStyles(List<SplitRatio> otherStyles) {
        if (otherStyles != null) {
            // The given list itself is kept; with null, the custom style builds no rectangles, so
            // every press yields -1.
            this.otherStyles = otherStyles;
        } else {
            this.otherStyles = null;
        }
        setStyle(STYLE_CUSTOM);
    }


    public void setStyle(int style) {
        // reset clears clickedIndex first, so each style change drops the previous selection.
        reset();
        switch (style) {
            case STYLE_2X2:
                this.style = STYLE_2X2;
                buildGrid2x2();
                break;
            case STYLE_3X2:
                this.style = STYLE_3X2;
                buildGrid3x2();
                break;
            case STYLE_3X3:
                this.style = STYLE_3X3;
                buildGrid3x3();
                break;
            case STYLE_CUSTOM:
                this.style = STYLE_CUSTOM;
                buildCustomRects();
                break;
            default:
                this.style = STYLE_2X2;
                buildGrid2x2();
                break;
        }
    }

    public final void buildCustomRects() {
        rects.clear();
        if (otherStyles == null) {
            return;
        }
        for (int i = 0; i < otherStyles.size(); i++) {
            SplitRatio splitRatio = otherStyles.get(i);
            // Fractions are scaled by the view size and truncated, e.g. left 0.25, top 0, right
            // 0.75, bottom 0.5 on a 400x200 view gives (100, 0, 300, 100).
            Rect rect = new Rect(
                    (int) (viewWidth * splitRatio.left),
                    (int) (viewHeight * splitRatio.top),
                    (int) (viewWidth * splitRatio.right),
                    (int) (viewHeight * splitRatio.bottom)
            );
            rects.add(rect);
        }
    }


    public final void buildGrid3x3() {
        // Multiplying before dividing rounds each edge once, e.g. width 100 puts column edges at
        // 33 and 66, and the last column ends at viewWidth so it takes the leftover pixels;
        // rectangles are added row by row, left to right.
        Rect rect1 = new Rect(0, 0, viewWidth * 1 / 3, viewHeight * 1 / 3);
        Rect rect2 = new Rect(viewWidth * 1 / 3, 0, viewWidth * 2 / 3, viewHeight * 1 / 3);
        Rect rect3 = new Rect(viewWidth * 2 / 3, 0, viewWidth, viewHeight * 1 / 3);

        Rect rect4 = new Rect(0, viewHeight * 1 / 3, viewWidth * 1 / 3, viewHeight * 2 / 3);
        Rect rect5 = new Rect(viewWidth * 1 / 3, viewHeight * 1 / 3, viewWidth * 2 / 3, viewHeight * 2 / 3);
        Rect rect6 = new Rect(viewWidth * 2 / 3, viewHeight * 1 / 3, viewWidth, viewHeight * 2 / 3);

        Rect rect7 = new Rect(0, viewHeight * 2 / 3, viewWidth * 1 / 3, viewHeight);
        Rect rect8 = new Rect(viewWidth * 1 / 3, viewHeight * 2 / 3, viewWidth * 2 / 3, viewHeight);
        Rect rect9 = new Rect(viewWidth * 2 / 3, viewHeight * 2 / 3, viewWidth, viewHeight);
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

    public final void buildGrid3x2() {
        Rect rect1 = new Rect(0, 0, viewWidth * 1 / 3, viewHeight * 1 / 2);
        Rect rect2 = new Rect(viewWidth * 1 / 3, 0, viewWidth * 2 / 3, viewHeight * 1 / 2);
        Rect rect3 = new Rect(viewWidth * 2 / 3, 0, viewWidth, viewHeight * 1 / 2);

        Rect rect4 = new Rect(0, viewHeight * 1 / 2, viewWidth * 1 / 3, viewHeight);
        Rect rect5 = new Rect(viewWidth * 1 / 3, viewHeight * 1 / 2, viewWidth * 2 / 3, viewHeight);
        Rect rect6 = new Rect(viewWidth * 2 / 3, viewHeight * 1 / 2, viewWidth, viewHeight);
        rects.clear();
        rects.add(rect1);
        rects.add(rect2);
        rects.add(rect3);
        rects.add(rect4);
        rects.add(rect5);
        rects.add(rect6);
    }

    public final void buildGrid2x2() {
        // Indices 0 to 3 run top-left, top-right, bottom-left, bottom-right.
        Rect rect1 = new Rect(0, 0, viewWidth * 1 / 2, viewHeight * 1 / 2);
        Rect rect2 = new Rect(viewWidth * 1 / 2, 0, viewWidth, viewHeight * 1 / 2);
        Rect rect3 = new Rect(0, viewHeight * 1 / 2, viewWidth * 1 / 2, viewHeight);
        Rect rect4 = new Rect(viewWidth * 1 / 2, viewHeight * 1 / 2, viewWidth, viewHeight);
        rects.clear();
        rects.add(rect1);
        rects.add(rect2);
        rects.add(rect3);
        rects.add(rect4);
    }

    public interface SplitClickListener {
        /**
         * index is clickedIndex at click time, which is -1 when the press missed every region.
         */
        void onSplitClick(View view, int index);
    }

}
