/*
 * A GridView whose measured height grows to fit all its rows, because onMeasure swaps the parent's
 * height limit for a far larger one.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    
    public MyGridView(Context context) {
        super(context);

    }
    
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height becomes AT_MOST Integer.MAX_VALUE >> 2, which keeps the size inside the 30 bits a
     * MeasureSpec holds for size, since its top two bits store the mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // override the measuredHeight to max out
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // then call super with this modification
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
