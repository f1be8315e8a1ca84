/*
 * Spacer line whose height is set from bound data. setBindUI shows both inner views and makes them
 * and this view cont dp tall only when style is "1" and cont is positive. Any other style, or a
 * zero or negative cont, hides both inner views and gives this view zero height. The layout comes
 * from view_spliteline through BaseRelativeLayout, and initView binds the two inner views.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

public class SpliteLineView extends BaseRelativeLayout {
    private View spliteline_view2;
    private RelativeLayout spliteline_view;

    public SpliteLineView(Context context) {
        super(context);
    }

    public SpliteLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpliteLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpliteLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.view_spliteline;
    }

    @Override
    protected void initView() {
        spliteline_view2 = getView(R.id.spliteline_view2);
        spliteline_view = (RelativeLayout) getView(R.id.spliteline_view);
    }

    /**
     * Style is compared as the string "1", so a null style takes the collapse path without
     * throwing.
     */
    public void setBindUI(String style, int cont) {
        if ("1".equals(style)) {
            initSpliteHeight(cont);
        } else {
            initSpliteHeight(0);
        }
    }

    private void initSpliteHeight(int height) {
        // Binds the inner views again if they are not yet set, so this method can run before the
        // base class has called initView.
        if (spliteline_view2 == null) {
            initView();
        }
        if (height > 0) {
            spliteline_view2.setVisibility(View.VISIBLE);
            spliteline_view.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mLayoutParams = spliteline_view2.getLayoutParams();
            // For example, cont 8 becomes 8dp converted to pixels for the Activity's display
            // density, and the same value is applied to all three views.
            mLayoutParams.height = DensityUtil.dp2px(getActivity(), (height * 1.0f));

            spliteline_view.getLayoutParams().height = DensityUtil.dp2px(getActivity(), (height * 1.0f));

            // This view must already have layout params, as it does once added to a parent, or
            // this line fails.
            getLayoutParams().height = DensityUtil.dp2px(getActivity(), (height * 1.0f));
        } else {
            spliteline_view2.setVisibility(View.GONE);
            spliteline_view.setVisibility(View.GONE);
            getLayoutParams().height = 0;
        }
    }

}
