/*
 * Shows a tire grade as three segments, choosing a selected or unselected background for each from
 * the grade text passed to setData.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.StringUtil;

/**
 * 轮胎评分等级view
 */
public class TireReviewLevel extends LinearLayout {

    private View viewLeft;
    private View viewMiddle;
    private View viewRight;

    public TireReviewLevel(Context context) {
        this(context, null);
    }

    public TireReviewLevel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tire_review_level, this);
        viewLeft = findViewById(R.id.view_left);
        viewMiddle = findViewById(R.id.view_middle);
        viewRight = findViewById(R.id.view_right);
    }

    /**
     * 设置数据
     */
    public void setData(String mLevel) {
        // A null or empty level returns without touching visibility, so the view keeps its
        // previous state.
        if (!StringUtil.isEmpty(mLevel)) {
            this.setVisibility(VISIBLE);
            // The checks use contains and run in order, so "A+" must come before "A", which it
            // also contains. "A" lights two segments, "B+" matches "B" and lights one, and "C"
            // hides the view.
            if (mLevel.contains("A+")) {
                //是A+的话，全部高亮
                viewLeft.setBackgroundResource(R.drawable.bg_level_one_selected);
                viewMiddle.setBackgroundResource(R.drawable.bg_level_two_selected);
                viewRight.setBackgroundResource(R.drawable.bg_level_three_selected);
            } else if (mLevel.contains("A")){
                viewLeft.setBackgroundResource(R.drawable.bg_level_one_selected);
                viewMiddle.setBackgroundResource(R.drawable.bg_level_two_selected);
                viewRight.setBackgroundResource(R.drawable.bg_level_three_unselected);
            } else if (mLevel.contains("B")){
                viewLeft.setBackgroundResource(R.drawable.bg_level_one_selected);
                viewMiddle.setBackgroundResource(R.drawable.bg_level_two_unselected);
                viewRight.setBackgroundResource(R.drawable.bg_level_three_unselected);
            } else {
                this.setVisibility(GONE);
            }
        }
    }
}
