/*
 * Draws a filled bar under each visible child of a RecyclerView and reserves that same height
 * below each item, so items never overlap the bars. The colour and height can be changed in a
 * chained call.
 */
package cn.DorteMex.Activity.TirChoose.view.fixtablelayout.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SingleLineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The constructor always overwrites this default.
     */
    private int dividerHeight = 0x04;
    private int dividerColor = Color.BLACK;

    private Paint dividerPaint;

    public SingleLineItemDecoration(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        this.dividerColor = dividerColor;

        dividerPaint = new Paint();
        dividerPaint.setColor(this.dividerColor);
        // The alpha is set after the colour because Paint.setColor replaces the alpha. For the
        // same reason, setDividerColor later drops this 240 and uses the new colour's own alpha.
        dividerPaint.setAlpha(240);
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bar drawn in onDraw fills exactly this gap between child.getBottom() and the next
        // item.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        onDraw(canvas, parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The bar uses the child's layout bottom, so it does not follow a child's translation
            // during animations.
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + dividerHeight, dividerPaint);
        }
    }

    public SingleLineItemDecoration setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        dividerPaint.setColor(dividerColor);
        return this;
    }

    public SingleLineItemDecoration setDividerHeight(int dividerHeight) {
        // The new height is used the next time RecyclerView asks for item offsets.
        this.dividerHeight = dividerHeight;
        return this;
    }
}
