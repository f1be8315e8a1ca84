/*
 * Shows a name line and a body text that is cut to MAX lines with an ellipsis when longer. A tap
 * on either view expands or collapses the body. onFinishInflate takes the first two children as
 * these TextViews, so they must exist in that order before any setter runs. SetTextString lifts
 * the line limit and sets the text; the next pre-draw then reads the real line count once,
 * collapses the body if it is too long, and reports overflow. A LineChangeListener must be set
 * before text is set or a view is tapped, since both paths call it directly.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.LogUtil;

public class MaxTextViewLayout
  extends LinearLayout
  implements View.OnClickListener
{
  /**
   * Line limit of the collapsed state; both the pre-draw check and the toggle compare against it.
   */
  private int MAX = 1;
  LineChangeListener lineChange;
  /**
   * False until the pre-draw listener has measured the current text; SetTextString clears it for
   * each new text.
   */
  private boolean mHasMesure = false;
  private String mStr = "";
  TextView mTextView;
  /**
   * Full line count of the current text, read while the TextView still allows unlimited lines.
   */
  private int maxLines;
  TextView nameTextView;
  private ViewTreeObserver.OnPreDrawListener mPreDrawListener;
  
  public MaxTextViewLayout(Context context)
  {
    super(context);
  }
  
  public MaxTextViewLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public MaxTextViewLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  // Toggles between the collapsed and the fully expanded text
  @TargetApi(16)
  private void zhankai()
  {
    // Any limit above MAX counts as expanded, including the Integer.MAX_VALUE set by
    // SetTextString. So the first tap on text that never overflowed reports a collapse.
    if (this.mTextView.getMaxLines() > this.MAX)
    {
      this.mTextView.setMaxLines(this.MAX);
      this.mTextView.postInvalidate();
      this.lineChange.onExpandStateChanged(false);
      return;
    }
    this.mTextView.setMaxLines(Integer.MAX_VALUE);
    this.mTextView.postInvalidate();
    this.lineChange.onExpandStateChanged(true);
  }
  
  @Override
  public void onClick(View view)
  {
    zhankai();
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Child order is fixed: index 0 is the name and index 1 is the body. Children that are not
    // TextViews fail the cast.
    this.nameTextView = ((TextView)getChildAt(0));
    this.mTextView = ((TextView)getChildAt(1));
    this.nameTextView.setOnClickListener(this);
    this.mTextView.setOnClickListener(this);
  }
  
  public void setLine()
  {
    zhankai();
  }
  
  public void setLineChange(LineChangeListener lineChange)
  {
    this.lineChange = lineChange;
  }
  
  public void setNameTextView(String text)
  {
    this.nameTextView.setText(Html.fromHtml(text));
  }
  
  public void SetTextString(String text)
  {
    ViewTreeObserver viewTreeObserver = this.mTextView.getViewTreeObserver();
    this.mHasMesure = false;
    this.mStr = text;
    // The listener of the previous call is removed, so only one stays registered; the flag keeps
    // it to a single check.
    if (this.mPreDrawListener != null)
    {
      viewTreeObserver.removeOnPreDrawListener(this.mPreDrawListener);
    }
    this.mPreDrawListener = new ViewTreeObserver.OnPreDrawListener()
    {
      @Override
      public boolean onPreDraw()
      {
        // Check the full line count once, then collapse if it exceeds MAX
        if (!MaxTextViewLayout.this.mHasMesure)
        {
          // The count is the full one because SetTextString lifted the limit before setting the
          // text. Example: 4 lines against MAX 1 collapses the body and reports overflow true.
          MaxTextViewLayout.this.maxLines = MaxTextViewLayout.this.mTextView.getLineCount();
          LogUtil.log("_______maxLines______" + MaxTextViewLayout.this.maxLines + "MAX" + MaxTextViewLayout.this.MAX);
          if (MaxTextViewLayout.this.maxLines > MaxTextViewLayout.this.MAX)
          {
            MaxTextViewLayout.this.mTextView.setMaxLines(MaxTextViewLayout.this.MAX);
            MaxTextViewLayout.this.mTextView.setEllipsize(TextUtils.TruncateAt.END);
            MaxTextViewLayout.this.lineChange.onOverflowChanged(true);
          }
          else
          {
            MaxTextViewLayout.this.lineChange.onOverflowChanged(false);
          }
          MaxTextViewLayout.this.mHasMesure = true;
        }
        // Returning true lets every draw go ahead. The listener stays registered after the check,
        // and only the flag stops it from repeating.
        return true;
      }
    };
    viewTreeObserver.addOnPreDrawListener(this.mPreDrawListener);
    // Unlimited lines are set before the text, so the coming pre-draw sees the full line count
    // rather than a limit left by an earlier collapse.
    this.mTextView.setMaxLines(Integer.MAX_VALUE);
    this.mTextView.setText(Html.fromHtml(text));
  }
  
  public static abstract interface LineChangeListener
  {
    public abstract void onExpandStateChanged(boolean expanded);
    
    public abstract void onOverflowChanged(boolean overflow);
  }
}
