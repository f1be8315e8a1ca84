/*
 * Shows text collapsed to MAX lines, with a second view that toggles between 展开 and 收起 when the
 * text is longer. onFinishInflate expects the text at child 0 and the toggle at child 1, both
 * TextViews. SetTextString sets the text with no line limit. A one-shot pre-draw listener then
 * reads the real line count and applies the collapsed or saved state. A click on either child
 * flips the state and reports it with the row position through ExpandListener. setZhanKai changes
 * the state without reporting it, and setTextonClick turns toggling off.
 */
package cn.DorteMex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.LogUtil;

public class MaxTextLayout extends LinearLayout implements View.OnClickListener {

	private int MAX = 3;// 最大行数
	private int Layout_MeasuredHeight;// 父布局LinearLayout高度
	private int TextView_MeasuredHeight;// TextView高度
	private boolean isOpen = false;
	private int position;
	/**
	 * Set by the three-argument SetTextString. It tells the pre-draw pass to apply the saved
	 * isOpen state.
	 */
	private boolean isNewApi = false;
	/**
	 * While true, the pre-draw listener skips measuring and only removes itself. setHasMesure can
	 * set it from outside.
	 */
	private boolean hasMesure = false;

	private ExpandListener mClick;
	
	public MaxTextLayout(Context context) {
		super(context);
	}

	public MaxTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setMAX(int max){
		this.MAX=max;
	}
	public void setHasMesure(boolean b){
		this.hasMesure=b;
	}
	public void setmClick(ExpandListener mClick) {
		this.mClick = mClick;
	}
	
	/**
	 * For list rows: position is handed back in ExpandListener calls, and isOpen restores the
	 * row's saved state.
	 */
	public void SetTextString(String text, boolean isOpen,int position) {
		this.position=position;
		isNewApi = true;
		this.isOpen = isOpen;
		SetTextString(text);
	}
	private int maxLines;
	private String mStr = "";
	public void SetTextString(String text) {
		final ViewTreeObserver vto = mTextView.getViewTreeObserver();
		
		// Same text skips re-measuring; a new text adds a pre-draw listener that removes itself
		// once measured.
		if (!mStr.equals(text)) {
			hasMesure=false;
			mStr = text;
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
			        @Override
			        public boolean onPreDraw() {
			            if(!hasMesure){
			            	// 已经测量过就不再测量
				            maxLines = mTextView.getLineCount();
				            TextView_MeasuredHeight = mTextView.getMeasuredHeight();
				            LogUtil.c("_______maxLines______"+maxLines+"MAX"+MAX);
				            if (maxLines > MAX) {
				            	mTextView.setMaxLines(MAX);
								zhankaiBtn.setText("展开");
								zhankaiBtn.setVisibility(View.VISIBLE);
							}else {
								zhankaiBtn.setVisibility(View.GONE);
							}
				            hasMesure=true;
				            //如果是新版的需要设置默认状态
							if (isNewApi) {
								if (!isOpen) {
									mTextView.setMaxLines(MAX);
									mTextView.postInvalidate();
									zhankaiBtn.setText("展开");
								} else {
									mTextView.setMaxLines(Integer.MAX_VALUE);
									mTextView.postInvalidate();
									zhankaiBtn.setText("收起");
								}
							}
			            }
			            if (hasMesure) {
			            	mTextView.getViewTreeObserver().removeOnPreDrawListener(this);
			            }
			            return true;
			        }
			});
			// The limit is lifted before the text is set, so the pre-draw pass counts every line;
			// the text is parsed as HTML. Example: with MAX 3, five lines collapse to three and 展开
			// shows, while two lines hide the toggle.
			mTextView.setMaxLines(Integer.MAX_VALUE);
			mTextView.setText(Html.fromHtml(mStr));
		}
		
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setZhanKai(boolean isOpen){
		if (mTextView!=null) {
			if (isOpen) {
				// Expanding lifts the limit and collapsing never raises it above
				// MAX.
				mTextView.setMaxLines(Integer.MAX_VALUE);
				zhankaiBtn.setText("收起");
			}else{
				mTextView.setMaxLines(mTextView.getMaxLines()<MAX?mTextView.getMaxLines():MAX);
				zhankaiBtn.setText("展开");
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		LogUtil.c("___________MAX__"+mTextView.getMaxLines()+"--------MAX"+MAX+"Id"+mTextView.getId());
		//getMaxLines()方法要API 16也就是安卓4.1及以上版本才能用
			if (mTextView.getMaxLines() > MAX) { 
				mTextView.setMaxLines(MAX);
				mTextView.postInvalidate();
				zhankaiBtn.setText("展开");
				if (mClick != null) {
					mClick.onCollapse(position);
				}
			} else {
				mTextView.setMaxLines(Integer.MAX_VALUE);
				zhankaiBtn.setText("收起");
				mTextView.postInvalidate();
				if (mClick != null) {
					mClick.onExpand(position);
				}
			}
	}

	TextView mTextView;
	TextView zhankaiBtn;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTextView = (TextView) getChildAt(0);
		zhankaiBtn = (TextView) getChildAt(1);
		zhankaiBtn.setOnClickListener(this);
		mTextView.setOnClickListener(this);
	}
	public void setTextonClick(){
		mTextView.setOnClickListener(null);
		mTextView.setClickable(false);
		zhankaiBtn.setOnClickListener(null);
		zhankaiBtn.setClickable(false);
	}
	public interface ExpandListener {
		/**
		 * 该方法就是在文本展开时回调
		 * @param position
		 * 			该条目的位置
		 * 
		 */
		public void onExpand(int position);
		/**
		 * 该方法就是在文本折叠时回调
		 * 
		 * @param position
		 * 			该条目的位置
		 */
		public void onCollapse(int position);
	}
}
