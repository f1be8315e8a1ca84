/*
 * Holds one text view, looked up in initView, whose colour callers may change.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * 主页更多
 */

public class MoreView extends BaseRelativeLayout {
	
	private TextView more_text;

	public MoreView(Context context) {
		super(context);
	}

	public MoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.view_more;
	}

	@Override
	protected void initView() {
		more_text = getView(R.id.more_text);
	}
	
	/**
	 * A call made before initView has found more_text is dropped, not stored, so the colour must
	 * be set again afterwards.
	 */
	public void setTextColor(int color){
		if (more_text!=null) {
			more_text.setTextColor(color);
		}
	}
}
