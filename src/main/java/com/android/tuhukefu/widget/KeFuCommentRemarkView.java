/*
 * A remark tag that can be toggled, showing the remark text of a SurveyRemarkBean. Checked remarks
 * use red text and the selected background; unchecked ones use grey text and the unselected
 * background. Each accepted tap flips the bean's check flag, restyles the tag to match and
 * notifies the UserClickListener. init reads remarkBean, and only the bean constructor assigns it
 * before init runs.
 */
package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ClickThrottle;

import com.android.tuhukefu.bean.SurveyRemarkBean;
import com.android.tuhukefu.widget.dialogframent.SurveyDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

public class KeFuCommentRemarkView extends LinearLayout {

    private TextView tvMark;


    private SurveyDialogFragment.UserClickListener userClickListener;

    /**
     * Kept so that the click handler can load drawables after construction.
     */
    private Context context;

    /**
     * The caller's bean object. Taps change its check flag directly, so the caller reads the
     * selection from the bean.
     */
    private SurveyRemarkBean remarkBean;

    public void setUserClickListener(SurveyDialogFragment.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }


    /**
     * The bean is assigned before init because init reads its remark and check state.
     */
    public KeFuCommentRemarkView(Context context, @NonNull SurveyRemarkBean remarkBean) {
        super(context);
        this.context = context;
        this.remarkBean = remarkBean;
        init(context);
    }

    public KeFuCommentRemarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeFuCommentRemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kefu_comment_remark, this);
        tvMark = view.findViewById(R.id.tv_remark);
        tvMark.setText(remarkBean.getRemark());
        // The starting style follows the bean's flag, so a remark that starts checked shows as
        // selected at once.
        if (remarkBean.isCheck()) {
            tvMark.setTextColor(Color.parseColor("#FF270A"));
            tvMark.setBackground(context.getResources().getDrawable(R.drawable.kefu_comment_check_selected));
        } else {
            tvMark.setTextColor(Color.parseColor("#667085"));
            tvMark.setBackground(context.getResources().getDrawable(R.drawable.kefu_comment_check_no_selected));
        }
        // A tap that ClickThrottle.isFastClickWithin(200L) rejects is still reported to analytics
        // but does not toggle.
        tvMark.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClickWithin(200L)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Checked becomes unchecked and the reverse. The listener is notified for both
                // directions, after the bean and the style are updated.
                if (remarkBean.isCheck()) {
                    remarkBean.setCheck(false);
                    tvMark.setTextColor(Color.parseColor("#667085"));
                    tvMark.setBackground(context.getResources().getDrawable(R.drawable.kefu_comment_check_no_selected));

                } else {
                    remarkBean.setCheck(true);
                    tvMark.setTextColor(Color.parseColor("#FF270A"));
                    tvMark.setBackground(context.getResources().getDrawable(R.drawable.kefu_comment_check_selected));
                }
                if (userClickListener != null) {
                    userClickListener.onUserClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

}
