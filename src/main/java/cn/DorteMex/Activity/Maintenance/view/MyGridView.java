/*
 * A GridView that asks its parent for an almost unbounded height, so it lays out every row at
 * once, and that declines its own touch events.
 */
package cn.DorteMex.Activity.Maintenance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

  public MyGridView(Context context) {
    super(context);
  }

  public MyGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MyGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The right shift keeps the size inside MeasureSpec's size bits.
    super.onMeasure(widthMeasureSpec, MeasureSpec
        .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }

}
