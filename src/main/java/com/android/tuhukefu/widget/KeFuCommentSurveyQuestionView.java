/*
 * A clickable label for one survey question. It shows the name given to its constructor and, on
 * each accepted tap, passes that same name to a QuestionClickListener. It keeps no selection
 * state; it only reports taps. init reads name, and only the name constructor assigns it before
 * init runs.
 */
package com.android.tuhukefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ClickThrottle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

public class KeFuCommentSurveyQuestionView extends LinearLayout {

    private TextView tvMark;


    private QuestionClickListener userClickListener;

    private Context context;

    /**
     * The same string is shown in the label and passed to the listener on each tap.
     */
    private String name;

    public void setUserClickListener(QuestionClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }


    /**
     * The name is assigned before init because init shows it right away.
     */
    public KeFuCommentSurveyQuestionView(Context context, @NonNull String name) {
        super(context);
        this.context = context;
        this.name = name;
        init(context);
    }

    public KeFuCommentSurveyQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeFuCommentSurveyQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kefu_comment_survey_question, this);
        tvMark = view.findViewById(R.id.tv_remark);
        tvMark.setText(name);
        tvMark.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A tap that ClickThrottle.isFastClickWithin(200L) rejects is reported to
                // analytics but never reaches the listener.
                if (ClickThrottle.isFastClickWithin(200L)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With no listener set, a tap is only tracked.
                if (userClickListener != null) {
                    userClickListener.onQuestionClick(name);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Callback for a tapped question; its argument is the name this view was built with.
     */
    public interface QuestionClickListener{
        void onQuestionClick(String remark);
    }

}
