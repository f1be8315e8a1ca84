/*
 * HorizontalScrollView that forwards each scroll offset change to one optional listener, passing
 * itself along with the new and previous x and y. Setting a new listener replaces the old one, and
 * setting null stops the forwarding.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

  /**
   * The callback gets the view that scrolled plus its current and previous scroll offsets.
   */
  public interface OnScrollPositionChangedListener {
    void onScrollPositionChanged(ScrollListenerHorizontalScrollView view, int x, int y, int oldX,
        int oldY);
  }

  /**
   * Holds at most one listener; while it is null, only the base view handles scroll changes.
   */
  private OnScrollPositionChangedListener scrollViewListener = null;

  public ScrollListenerHorizontalScrollView(Context context) {
    super(context);
  }

  public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public OnScrollPositionChangedListener getScrollViewListener() {
    return scrollViewListener;
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    // The superclass runs its own scroll handling before the listener is called.
    super.onScrollChanged(x, y, oldX, oldY);
    if (scrollViewListener != null) {
      scrollViewListener.onScrollPositionChanged(this, x, y, oldX, oldY);
    }
  }

  /**
   * Passing null here turns off callbacks without any other effect on scrolling.
   */
  public void setScrollViewListener(OnScrollPositionChangedListener scrollViewListener) {
    this.scrollViewListener = scrollViewListener;
  }
}
