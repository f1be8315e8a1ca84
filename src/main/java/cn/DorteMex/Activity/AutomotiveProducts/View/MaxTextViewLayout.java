/*
 * Shows HTML text in its first child, a TextView, collapsed to MAX lines, with its second child,
 * an ImageView, as the expand and collapse toggle. SetTextString sets the full text and registers
 * a pre-draw listener. On the first draw after that, the listener counts the lines and decides
 * whether to clamp the text and show the toggle. A click on either child switches between MAX and
 * unlimited lines and reports the stored position to OnExpandListener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;

public class MaxTextViewLayout extends LinearLayout  implements View.OnClickListener{
	private Thread thread;
	private static final int TIME = 20;

	private int maxLines;
	private int TextView_MeasuredHeight;
	private int Layout_MeasuredHeight;
	private int MAX = 2;
	/**
	 * Cleared by each SetTextString so the next pre-draw measures exactly once; setHasMesure can
	 * force or skip a new measurement.
	 */
	private boolean hasMesure = false;
	private int position;
	private boolean isOpen = false;
	/**
	 * Set by the three-argument SetTextString and never cleared; after that, every measurement
	 * also applies the isOpen state given there.
	 */
	private boolean isNewApi = false;
	
	private OnExpandListener mClick;
	
	private String mStr = "";

	private ViewTreeObserver.OnPreDrawListener mPreDrawListener;
	
	public void setHasMesure(boolean hasMesure) {
		this.hasMesure = hasMesure;
	}
	
	public void setmClick(OnExpandListener mClick) {
		this.mClick = mClick;
	}
	
	/**
	 * Takes effect at the next measurement or click, so it should be called before SetTextString.
	 */
	public void setMAX(int m) {
		MAX = m;
	}

	public MaxTextViewLayout(Context context) {
		this(context, null);
	}

	public MaxTextViewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaxTextViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void SetTextString(String text,boolean isOpen,int position)
	{
		this.position=position;
		isNewApi=true;
		this.isOpen=isOpen;

		SetTextString(text);
	}

	public void SetTextString(final String text) {
		ViewTreeObserver vto = mTextView.getViewTreeObserver();
		hasMesure = false;
		mStr = text;
		// The listener from the previous call is removed, so only one stays registered; only the
		// first draw after each call does any work, because of hasMesure.
		if (mPreDrawListener != null) {
			mTextView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
		}
		mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (!hasMesure) {
					// The count covers the full text, because SetTextString lifts the line limit
					// before setting it. Example: with MAX 2, five lines are clamped to 2 and the
					// toggle shows c_open, while two lines hide the toggle.
					maxLines = mTextView.getLineCount();
					TextView_MeasuredHeight = mTextView.getMeasuredHeight();
					LogUtil.logDebug("_______maxLines______" + maxLines+"MAX"+MAX);

					if (maxLines > MAX) {
						mTextView.setMaxLines(MAX);
						zhankaiBtn.setBackgroundResource(R.drawable.c_open);
						zhankaiBtn.setVisibility(View.VISIBLE);
					} else {
						zhankaiBtn.setVisibility(View.GONE);
					}
					hasMesure = true;
					if(isNewApi)
					{
						if(!isOpen)
						{
							mTextView.setMaxLines(MAX);
							mTextView.postInvalidate();
							zhankaiBtn.setBackgroundResource(R.drawable.c_open);

						}else
						{
							mTextView.setMaxLines(Integer.MAX_VALUE);
							mTextView.postInvalidate();
							zhankaiBtn.setBackgroundResource(R.drawable.c_close);

						}

					}
				}
				// Returning true lets the current draw go ahead.
				return true;
			}
		};
		vto.addOnPreDrawListener(mPreDrawListener);
		mTextView.setMaxLines(Integer.MAX_VALUE);
		mTextView.setText(Html.fromHtml(mStr));
 
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onClick(View v) {
		
		// A limit above MAX means the text is expanded, so this click collapses it;
		// TextView.getMaxLines needs API 16, which matches the annotation.
		if (mTextView.getMaxLines() > MAX) {
			mTextView.setMaxLines(MAX);
			mTextView.postInvalidate();
			zhankaiBtn.setBackgroundResource(R.drawable.c_open);
			if(mClick != null)
				mClick.onCollapse(position);

		} else {
			mTextView.setMaxLines(Integer.MAX_VALUE);
			zhankaiBtn.setBackgroundResource(R.drawable.c_close);

			mTextView.postInvalidate();
			if(mClick != null)
			mClick.onExpand(position);

		}
		
	}

	TextView mTextView;
	ImageView zhankaiBtn;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children are cast by index, so the layout must hold a TextView first and an ImageView
		// second.
		mTextView = (TextView) getChildAt(0);
		zhankaiBtn = (ImageView) getChildAt(1);
		zhankaiBtn.setOnClickListener(this);
		mTextView.setOnClickListener(this);
	}
	
	public void setTextonClick() {
		mTextView = (TextView) getChildAt(0);

		// Leaves only the toggle image as a click target.
		mTextView.setOnClickListener(null);
		mTextView.setClickable(false);
		
	}

	public interface OnExpandListener {
		/**
		 * Called when the text expands
		 * 
		 * @param position
		 */
		public void onExpand(int position);

		/**
		 * Called when the text collapses
		 * 
		 * @param position
		 */
		public void onCollapse(int position);
	}
}
