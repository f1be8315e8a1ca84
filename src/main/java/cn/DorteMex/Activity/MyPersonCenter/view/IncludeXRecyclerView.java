/*
 * A list view whose layout manager measures every item, so the list takes the size of its content
 * and can sit inside another scroller. onTouchEvent records where a press starts and swallows
 * small vertical moves before they reach scrolling. A null adapter is ignored. Any other adapter
 * first replaces the layout manager and item animator, then goes to the parent, so each call
 * throws away a layout manager set earlier.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.util.LogUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;

public class IncludeXRecyclerView
  extends XRecyclerView
{
  private Context context;
  /**
   * Y of the latest ACTION_DOWN; each move in the same gesture is compared against it.
   */
  private float touchDownY;
  
  public IncludeXRecyclerView(Context context)
  {
    super(context);
  }
  
  public IncludeXRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public IncludeXRecyclerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.touchDownY = event.getY();
      break;
    // Example: a press at y=100 and a move to y=106 differ by 6, so the move is consumed here. A
    // move to y=112 differs by 12 and reaches the parent handler.
    case MotionEvent.ACTION_MOVE:
      // Consume vertical moves shorter than 10px without scrolling
      if (Math.abs(event.getY() - this.touchDownY) < 10.0F) {
        return true;
      }
      break;
    default:
      break;
    }
    return super.onTouchEvent(event);
  }
  
  @Override
  public void setAdapter(RecyclerView.Adapter adapter)
  {
    // With a null adapter nothing changes: the current adapter, layout manager and animator stay
    // in place.
    if (adapter != null)
    {
      setLayoutManager(new MeasuringLayoutManager(this.context));
      setItemAnimator(new DefaultItemAnimator());
      super.setAdapter(adapter);
    }
  }
  
  // Sizes the list to its content so it can sit inside another scrolling container
  class MeasuringLayoutManager
    extends LinearLayoutManager
  {
    /**
     * Scratch buffer reused for every item: [0] is the width plus horizontal margins, [1] is the
     * height plus vertical margins.
     */
    private int[] childSize = new int[2];
    
    public MeasuringLayoutManager(Context context)
    {
      super(context);
    }
    
    public MeasuringLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
      super(context, orientation, reverseLayout);
    }
    
    public MeasuringLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
      super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
      int widthMode = View.MeasureSpec.getMode(widthSpec);
      int heightMode = View.MeasureSpec.getMode(heightSpec);
      int widthSize = View.MeasureSpec.getSize(widthSpec);
      int heightSize = View.MeasureSpec.getSize(heightSpec);
      LogUtil.log("onMeasure called");
      int height = 0;
      int width = 0;
      // Every item is created and measured on each pass. With zero items, width and height stay 0
      // unless a spec is EXACTLY.
      for (int position = 0; position < getItemCount(); position++)
      {
        // The cross-axis spec comes from the list; the scrolling axis is left UNSPECIFIED.
        measureChild(recycler, position, getOrientation() == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : widthSpec, getOrientation() == 0 ? heightSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), this.childSize);
        // Sum along the orientation, take the first item's size across it
        if (getOrientation() == 0)
        {
          width += this.childSize[0];
          if (position == 0) {
            height = this.childSize[1];
          }
        }
        else
        {
          // Example: a vertical list with items 50, 60 and 40 px tall, margins included, gets
          // height 150 and the width of the first item. Orientation 0 is
          // LinearLayoutManager.HORIZONTAL.
          height += this.childSize[1];
          if (position == 0) {
            width = this.childSize[0];
          }
        }
      }
      // An EXACTLY spec replaces the summed content size. AT_MOST and UNSPECIFIED keep the sum,
      // even when it is larger than an AT_MOST bound.
      if (widthMode == View.MeasureSpec.EXACTLY) {
        width = widthSize;
      }
      if (heightMode == View.MeasureSpec.EXACTLY) {
        height = heightSize;
      }
      setMeasuredDimension(width, height);
    }
    
    // Measures the item at position including its margins into measuredSize
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize)
    {
      try
      {
        // Fetches the view for the requested position so each item is measured on its own.
        View view = recycler.getViewForPosition(position);
        if (view != null)
        {
          // The layout manager's padding is subtracted as for a normal child. The item's own width
          // and height params choose between match-parent, wrap-content and a fixed size.
          RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
          view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width), ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
          measuredSize[0] = (view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
          measuredSize[1] = (layoutParams.topMargin + view.getMeasuredHeight() + layoutParams.bottomMargin);
          // The measured view goes back to the recycler so the later layout pass can reuse it.
          recycler.recycleView(view);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
