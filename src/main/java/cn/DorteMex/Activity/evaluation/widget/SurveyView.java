/*
 * Builds a single-choice survey row from a QuestionnaireModel that must hold exactly three
 * options, each with a label, an icon and a tappable layout. Only the four-argument constructor
 * stores the model and listener and runs initView; the other constructors produce an empty layout
 * whose widget fields stay null. Tapping an option first reports the question ids, option code and
 * texts to OptionClickListener, then redraws all three icons and labels so that only the tapped
 * one is highlighted. resetItemClickListener later detaches the taps and leaves the last
 * highlighted choice on screen.
 */
package cn.DorteMex.Activity.evaluation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.QuestionnaireItemModel;
import cn.DorteMex.domain.QuestionnaireModel;
import cn.DorteMex.ui.DTReportAPI;

//仅允许选择一项
public class SurveyView extends LinearLayout {
    private TextView tv_title;
    private TextView tv_option1;
    private TextView tv_option2;
    private TextView tv_option3;
    private ImageView iv_option1;
    private ImageView iv_option2;
    private ImageView iv_option3;
    private LinearLayout ll_option1;
    private LinearLayout ll_option2;
    private LinearLayout ll_option3;
    private Context context;
    /**
     * Read by initView and by the click lambdas on every tap, so its ids and content are the
     * values sent to the listener.
     */
    private QuestionnaireModel questionnaireModel;
    /**
     * The click lambdas read this field when a tap happens, so a listener set later through
     * setOptionClick replaces the one called by taps already wired.
     */
    private OptionClickListener optionClick;

    public SurveyView(Context context) {
        super(context);
    }

    public SurveyView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SurveyView(Context context, QuestionnaireModel questionnaireModel, OptionClickListener optionClickListener) {
        super(context);
        this.context = context;
        this.questionnaireModel = questionnaireModel;
        this.optionClick = optionClickListener;
        initView();
    }

    private void initView() {
        // Without a model nothing is inflated, and the view stays an empty LinearLayout.
        if (questionnaireModel == null)
            return;
        // Inflating with this as the root attaches the layout to this view and returns this view
        // itself, so view below refers to the SurveyView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_comment_survey, this);
        // Any option count other than three hides the whole survey view and leaves the option
        // fields null; for example, a list of two items is never partly shown.
        if (questionnaireModel == null || questionnaireModel.getItemModelList() == null || questionnaireModel.getItemModelList().size() != 3) {
            view.setVisibility(GONE);
            return;
        }
        tv_title = view.findViewById(cn.dortemex.kf.R.id.tv_title);
        tv_option1 = view.findViewById(cn.dortemex.kf.R.id.tv_option1);
        tv_option2 = view.findViewById(cn.dortemex.kf.R.id.tv_option2);
        tv_option3 = view.findViewById(R.id.tv_option3);
        iv_option1 = view.findViewById(cn.dortemex.kf.R.id.iv_option1);
        iv_option2 = view.findViewById(cn.dortemex.kf.R.id.iv_option2);
        iv_option3 = view.findViewById(R.id.iv_option3);
        ll_option1 = view.findViewById(cn.dortemex.kf.R.id.ll_option1);
        ll_option2 = view.findViewById(cn.dortemex.kf.R.id.ll_option2);
        ll_option3 = view.findViewById(R.id.ll_option3);
        tv_title.setText(questionnaireModel.getContent());

        //设置文案
        try {
            final QuestionnaireItemModel item1 = questionnaireModel.getItemModelList().get(0);
            tv_option1.setText(item1.getOptionValue());
            // The icons are tagged 1, 2 and 3 in option order, and each option layout is tagged
            // with the paper archive id.
            iv_option1.setTag(1);
            ll_option1.setTag(questionnaireModel.getPaperArchiveId());
            // Taps are wired only when a listener was passed to the constructor; if it was null,
            // setOptionClick cannot make these options clickable.
            if (optionClick != null)
                ll_option1.setOnClickListener(v -> {
                    optionClick.onOptionClick(SurveyView.this, questionnaireModel.getPaperArchiveId(), questionnaireModel.getQuestionsId(), item1.getOptionCode(), ll_option1, questionnaireModel.getContent(), item1.getOptionValue());
                    // After the listener is called, the tapped option gets its highlighted icon
                    // and #333333 text while the other two get grey icons and #999999 text, which
                    // gives the single-choice look.
                    iv_option1.setImageResource(R.drawable.icon_recommend_positive);
                    iv_option2.setImageResource(R.drawable.icon_comment_satisfaction_gray);
                    iv_option3.setImageResource(R.drawable.icon_satisfaction_negative_gray);
                    tv_option1.setTextColor(Color.parseColor("#333333"));
                    tv_option2.setTextColor(Color.parseColor("#999999"));
                    tv_option3.setTextColor(Color.parseColor("#999999"));
                });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        try {
            final QuestionnaireItemModel item2 = questionnaireModel.getItemModelList().get(1);
            tv_option2.setText(item2.getOptionValue());
            iv_option2.setTag(2);
            ll_option2.setTag(questionnaireModel.getPaperArchiveId());
            if (optionClick != null)
                ll_option2.setOnClickListener(v -> {
                    optionClick.onOptionClick(SurveyView.this, questionnaireModel.getPaperArchiveId(), questionnaireModel.getQuestionsId(), item2.getOptionCode(), ll_option2, questionnaireModel.getContent(), item2.getOptionValue());
                    iv_option2.setImageResource(R.drawable.not_notice_mask_on);
                    iv_option1.setImageResource(R.drawable.icon_satisfaction_positive_gray);
                    iv_option3.setImageResource(R.drawable.icon_satisfaction_negative_gray);
                    tv_option2.setTextColor(Color.parseColor("#333333"));
                    tv_option1.setTextColor(Color.parseColor("#999999"));
                    tv_option3.setTextColor(Color.parseColor("#999999"));
                });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        try {
            final QuestionnaireItemModel item3 = questionnaireModel.getItemModelList().get(2);
            tv_option3.setText(item3.getOptionValue());
            iv_option3.setTag(3);
            ll_option3.setTag(questionnaireModel.getPaperArchiveId());
            if (optionClick != null)
                ll_option3.setOnClickListener(v -> {
                    optionClick.onOptionClick(SurveyView.this, questionnaireModel.getPaperArchiveId(), questionnaireModel.getQuestionsId(), item3.getOptionCode(), ll_option3, questionnaireModel.getContent(), item3.getOptionValue());
                    iv_option3.setImageResource(R.drawable.icon_recommend_negative);
                    iv_option1.setImageResource(R.drawable.icon_satisfaction_positive_gray);
                    iv_option2.setImageResource(R.drawable.icon_comment_satisfaction_gray);
                    tv_option3.setTextColor(Color.parseColor("#333333"));
                    tv_option1.setTextColor(Color.parseColor("#999999"));
                    tv_option2.setTextColor(Color.parseColor("#999999"));
                });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public void resetItemClickListener() {
        // Clearing all three listeners stops further taps, so the current highlight no longer
        // changes; if initView returned early the fields are null, and the resulting exception is
        // caught and reported.
        try {
            ll_option1.setOnClickListener(null);
            ll_option2.setOnClickListener(null);
            ll_option3.setOnClickListener(null);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public void setOptionClick(OptionClickListener optionClick) {
        this.optionClick = optionClick;
    }

    public interface OptionClickListener {
        /**
         * Receives the survey view, both ids, the chosen option code, the tapped option layout,
         * the question text and the option text, in that order.
         */
        void onOptionClick(SurveyView selfView, String paperArchiveId, String questionsId, String optionCode, View optionLayout, String questionContent,String optionContent);
    }

}
