/*
 * A GridView that measures with an almost unlimited AT_MOST height, so its measured height covers
 * every row instead of the parent's limit.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

@Deprecated
public class XGGGridView extends GridView {

	public XGGGridView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	@Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
	
}
