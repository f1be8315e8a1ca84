/*
 * A divider view whose visible height is set in dp from a count passed in by the caller. setBindUI
 * uses the count only when type is "1" and otherwise hides the divider. setBindFoundUI caps the
 * count at 10. Both then call initSpliteHeight, which looks up the three child views if initView
 * has not yet filled them. It then either shows and sizes those children or hides them and
 * collapses this view to zero height.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

/**
 * @category 分割线
 */
public class SpliteLineView extends BaseRelativeLayout {
	private android.widget.RelativeLayout spliteline_view;

	@Override
	protected int getLayoutID() {
		return R.layout.view_spliteline;
	}

	@Override
	protected void initView() {
		spliteline_view1 = getView(R.id.spliteline_view1);

		spliteline_view2 = getView(R.id.spliteline_view2);

		spliteline_view = (RelativeLayout) getView(R.id.spliteline_view);
	}

	public SpliteLineView(Context context) {
		super(context);
	}

	public SpliteLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpliteLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpliteLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setBindUI(String type, int splitenum) {
		int splite = 0;
		if ("1".equals(type)) {
			splite = splitenum;
		} else {
			splite = 0;
		}
		initSpliteHeight(splite);
	}

	public void setBindFoundUI(int splitenum) {
		// Values above 10 are capped: 14 becomes 10, while 6 stays 6 and 0 or negatives pass
		// through unchanged.
		splitenum = getSplitenum(splitenum, 10);
		initSpliteHeight(splitenum);
	}

	private int getSplitenum(int splitenum, int i) {
		if (splitenum <= i) {
			return splitenum;
		} else {
			return i;
		}
	}

	private View spliteline_view1;
	private View spliteline_view2;

	private void initSpliteHeight(int splitenum) {
		// If the fields have not been filled yet, they are looked up here so the size calls below
		// always have their views.
		if (spliteline_view1 == null) {
			initView();
		}
		if (splitenum > 0) {
			spliteline_view1.setVisibility(View.VISIBLE);
			spliteline_view2.setVisibility(View.VISIBLE);
			spliteline_view.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = spliteline_view2.getLayoutParams();
			// The inner line gets exactly splitenum dp, while its container and this view get half
			// a dp more: for splitenum 8, that is 8 dp inside and 8.5 dp outside. This view's own
			// layout params must already exist, so it has to be attached to or inflated into a
			// parent first.
			layoutParams.height = DensityUtil.dip2px(getActivity(), splitenum * 1.0f);
			spliteline_view.getLayoutParams().height = DensityUtil.dip2px(getActivity(), splitenum * 1.0f + 0.5f);

			getLayoutParams().height = DensityUtil.dip2px(getActivity(), splitenum * 1.0f + 0.5f);
		} else {
			spliteline_view1.setVisibility(View.GONE);
			spliteline_view2.setVisibility(View.GONE);
			spliteline_view.setVisibility(View.GONE);

			// Zero or negative counts collapse the whole view rather than leaving an empty gap.
			getLayoutParams().height = 0;
		}
	}
}
