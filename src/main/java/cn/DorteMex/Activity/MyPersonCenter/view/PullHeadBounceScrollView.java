/*
 * A scroll view with an elastic top. At its top edge, pulling down stretches a header view; at its
 * bottom edge, pushing up shifts the content by half the drag. onFinishInflate takes the first
 * child as the content container and that child's first child as the header, and uses the header's
 * first laid-out height as its rest height. Each touch passes through commOnTouchEvent before
 * normal scrolling. The content's rest bounds are saved on the first move at an edge. On release,
 * animation() slides the content back, shrinks the header to its rest height and notifies the
 * release listener.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.logger.AppLogger;

public class PullHeadBounceScrollView
  extends ScrollView
{
  private ViewGroup inner;
  /**
   * True once a move in the current gesture has set lastY.
   */
  private boolean isCount = false;
  private float lastY;
  private ViewGroup mTopView;
  /**
   * Rest height of the header in px: 224dp until the first layout replaces it with the header's
   * measured height.
   */
  private int mTopRange;
  /**
   * Extra px the header may stretch beyond mTopRange, 75dp.
   */
  private int marginRange;
  /**
   * Bounds of the content when an edge drag began; an empty rect means there is nothing to
   * restore.
   */
  private Rect normal = new Rect();
  private ScrollActionUpListener scrollActionUpListener;
  private ScrollChangedListener scrollChangedListener;
  
  public PullHeadBounceScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mTopRange = DensityUtil.dp2px(context, 224.0F);
    this.marginRange = DensityUtil.dp2px(context, 75.0F);
  }
  
  public void animation()
  {
    if (this.inner.getTop() != this.normal.top)
    {
      // The animation runs from the current top to the saved top, while the layout jumps at once
      // to the saved bounds. So the animation only draws the content sliding home.
      TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, this.inner.getTop(), this.normal.top);
      translateAnimation.setDuration(200L);
      this.inner.startAnimation(translateAnimation);
      this.inner.layout(this.normal.left, this.normal.top, this.normal.right, this.normal.bottom);
    }
    // Only a header taller than its rest height is shrunk; the offset passed on is the extra px.
    if ((this.mTopView.getLayoutParams().height > this.mTopRange) && (this.mTopRange > 0)) {
      resetTopView(this.mTopView.getLayoutParams().height - this.mTopRange);
    }
    // Clearing the rect makes isNeedAnimation false until the next edge drag saves bounds again.
    this.normal.setEmpty();
  }
  
  // Animates the stretched header back to its normal height
  private void resetTopView(int offset)
  {
    if (this.mTopRange > 0)
    {
      // Animates the excess from offset down to 0, and the duration scales with the stretch.
      // Example: with mTopRange 600 px and 150 px of stretch, 150*100/600 gives 25 ms.
      ValueAnimator animator = ObjectAnimator.ofInt(new int[] { offset, 0 }).setDuration(offset * 100 / this.mTopRange);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
          int value = (Integer) animation.getAnimatedValue();
          // Each frame sets the height to the rest height plus the remaining excess, so it ends
          // exactly at mTopRange.
          PullHeadBounceScrollView.this.mTopView.getLayoutParams().height = value + PullHeadBounceScrollView.this.mTopRange;
          PullHeadBounceScrollView.this.mTopView.requestLayout();
        }
      });
      animator.start();
    }
  }
  
  public void commOnTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_UP:
      // Every gesture ends here, so the next one starts without a previous position.
      this.isCount = false;
      if (isNeedAnimation())
      {
        animation();
        if (this.scrollActionUpListener != null) {
          this.scrollActionUpListener.onActionUp();
        }
      }
      break;
    case MotionEvent.ACTION_MOVE:
      {
        float preY = this.lastY;
        float nowY = event.getY();
        // Positive when the finger moves up, negative when it moves down. Example: lastY 300 and
        // nowY 320 give -20.
        int deltaY = (int) (preY - nowY);
        // The first move of a gesture has no valid previous position
        if (!this.isCount) {
          deltaY = 0;
        }
        this.lastY = nowY;
        int moveNum = isNeedMoveInt();
        AppLogger.log("ACTION_MOVE + moveNum:" + moveNum, new Object[0]);
        if (moveNum != 0)
        {
          // Bounds are saved only once, on the first move at an edge, before anything has moved.
          if (this.normal.isEmpty()) {
            this.normal.set(this.inner.getLeft(), this.inner.getTop(), this.inner.getRight(), this.inner.getBottom());
          }
          // Any downward move at either edge goes to the header branch, since moveNum is checked
          // only for moves that are not downward.
          if (deltaY < 0)
          {
            // Pulling down stretches the header up to its limit
            int height = this.mTopView.getLayoutParams().height - deltaY / 2;
            // Half the finger distance is applied: deltaY -20 grows the header by 10 px. A step
            // that would pass mTopRange + marginRange is dropped, not clamped.
            if (height <= this.mTopRange + this.marginRange)
            {
              this.mTopView.getLayoutParams().height = height;
              this.mTopView.requestLayout();
            }
          }
          else if (moveNum == -1)
          {
            // At the bottom edge, the content moves up by half the drag; the saved bounds let
            // animation() put it back.
            this.inner.layout(this.inner.getLeft(), this.inner.getTop() - deltaY / 2, this.inner.getRight(), this.inner.getBottom() - deltaY / 2);
          }
        }
        // Stays true after the first move; ACTION_UP clears it.

        this.isCount = true;
        break;
      }
    default:
      break;
    }
  }
  
  @Override
  protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
  {
    // Returning 0 stops the scroll view from scrolling on its own to bring a focused child onto
    // the screen.
    return 0;
  }
  
  public boolean isNeedAnimation()
  {
    return !this.normal.isEmpty();
  }
  
  public boolean isNeedMove()
  {
    // The bottom edge is reached when scrollY equals the content height minus the viewport height.
    int offset = this.inner.getMeasuredHeight() - getHeight();
    int scrollY = getScrollY();
    return (scrollY == 0) || (scrollY == offset);
  }
  
  // 1 when scrolled to the top, -1 when scrolled to the bottom, otherwise 0
  private int isNeedMoveInt()
  {
    int scrollY = getScrollY();
    if (scrollY == 0) {
      return 1;
    }
    return scrollY == this.inner.getMeasuredHeight() - getHeight() ? -1 : 0;
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Turns off the platform overscroll glow, so only this view's own stretch effect shows.
    setOverScrollMode(View.OVER_SCROLL_NEVER);
    if (getChildCount() > 0)
    {
      this.inner = ((ViewGroup)getChildAt(0));
      if (this.inner.getChildAt(0) != null)
      {
        this.mTopView = ((ViewGroup)this.inner.getChildAt(0));
        this.mTopView.animate().setInterpolator(new DecelerateInterpolator());
        this.mTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
          @Override
          public void onGlobalLayout()
          {
            // The listener removes itself on the first call, so the rest height comes only from
            // the first layout. A zero height keeps the 224dp default.
            PullHeadBounceScrollView.this.mTopView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (PullHeadBounceScrollView.this.mTopView.getHeight() > 0)
            {
              PullHeadBounceScrollView.this.mTopRange = PullHeadBounceScrollView.this.mTopView.getHeight();
              AppLogger.log("mTopRange" + PullHeadBounceScrollView.this.mTopRange, new Object[0]);
              // Writes the height into the layout params as a fixed value, which the stretch and
              // reset code then change.
              PullHeadBounceScrollView.this.mTopView.getLayoutParams().height = PullHeadBounceScrollView.this.mTopRange;
            }
          }
        });
      }
    }
  }
  
  @Override
  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop)
  {
    super.onScrollChanged(left, top, oldLeft, oldTop);
    if (this.scrollChangedListener != null) {
      // Passes the previous vertical offset first, then the new one.
      this.scrollChangedListener.onScrolled(oldTop, top);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Without a content child, no custom handling runs and the event goes straight to normal
    // scrolling.
    if (this.inner != null) {
      commOnTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }
  
  public void setOnScrollChangedListener(ScrollChangedListener scrollChangedListener)
  {
    this.scrollChangedListener = scrollChangedListener;
  }
  
  public void setScrollActionUpListener(ScrollActionUpListener scrollActionUpListener)
  {
    this.scrollActionUpListener = scrollActionUpListener;
  }
  
  public static abstract interface ScrollActionUpListener
  {
    public abstract void onActionUp();
  }
  
  public static abstract interface ScrollChangedListener
  {
    public abstract void onScrolled(int oldTop, int top);
  }
}
