/*
 * Grid that measures to its full height, so every row is laid out instead of scrolling inside a
 * bounded height.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FGridView extends GridView {
    public FGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, leaving 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
