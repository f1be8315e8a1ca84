/*
 * Renders a tire-list questionnaire card with a star rating, tag chips for the chosen rating, a
 * submit button and two close buttons. setData first clears the previous item's ids, option tags
 * and rating, then binds the questionnaire and attaches its listeners. A rating change truncates
 * the star count to an integer, maps 1–5 to option ids "A"–"E", and draws the matching option's
 * tags into the flow layout; tapping a tag flips that bean's select flag. Submit reads the four
 * per-item fields and the selected tags into a TireQuestionReg for the adapter's listener. Each
 * close button marks the bean closed and reports the item position.
 */
package cn.DorteMex.Activity.TirChoose.view;

import cn.DorteMex.util.TrackUtil;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.OptionTags;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionTagsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionTypeBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.FlowLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method below uses the annotated views, so they must be bound in init before setData runs.
 */
public class ScoreQuestionnaireLayout extends LinearLayout {

    @BindView(R.id.ll_score_question_root)
    LinearLayout llScoreQuestionRoot;
    @BindView(R.id.ll_score_question)
    LinearLayout llScoreQuestion;
    @BindView(R.id.rb_score_question)
    RatingBar rbScoreQuestion;
    @BindView(R.id.tv_score_submit)
    TextView tvScoreSubmit;
    @BindView(R.id.fl_score_tags)
    FlowLayout flScoreTags;
    @BindView(R.id.img_score_close)
    ImageView imgScoreClose;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.rl_question_submit)
    RelativeLayout rlQuestionSubmit;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.img_submit_close)
    ImageView imgSubmitClose;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.textView37)
    TextView textView37;

    /**
     * These four fields hold the per-item submission state. setData resets them, the rating
     * listener fills them, and submitQuestionReg reads all of them.
     */
    private String mQuestionnaireId;
    private String mQuestionId;
    private String mOptionId;
    private List<TireQuestionOptionTagsBean> mTireQuestionOptionTags;
    /**
     * This flag is read once, when the view is constructed, so init and any later call on this
     * instance all use the same style.
     */
    private boolean isNewItem= NewItemFlags.isNewItem();

    public ScoreQuestionnaireLayout(Context context) {
        this(context, null);
    }

    public ScoreQuestionnaireLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why ButterKnife.bind(this) on the next line can find their ids; binding before
        // inflating would find no views.
        LayoutInflater.from(context).inflate(R.layout.layout_score_questionnaire, this);
        ButterKnife.bind(this);
        if(isNewItem){
            llScoreQuestion.setPadding(0,0,0,0);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The negative margins stretch the root past its parent's edges: 0 on the left, -4dp
            // on top, -8dp on the right and -12dp at the bottom.
            params.setMargins(0,DensityUtil.dp2px(context,-4f),DensityUtil.dp2px(context,-8f),DensityUtil.dp2px(context,-12f));
            llScoreQuestionRoot.setLayoutParams(params);
            tvScoreSubmit.setBackgroundResource(R.drawable.bg_ff270a_radius16);
        }

    }

    public void setData(TireQuestionnaireBean tireQuestionnaire, final int position, TireListAdapter.QuestionnaireListener onTireQuestionClickListener) {
        // Only the root is hidden here. The ids, rating and click handlers from the previous bind
        // are left as they were.
        if (tireQuestionnaire == null || onTireQuestionClickListener == null) {
            llScoreQuestionRoot.setVisibility(GONE);
            return;
        }
        viewTop.setVisibility(GONE);

        mQuestionnaireId = tireQuestionnaire.getQuestionnaireId();
        mQuestionId = null;
        mOptionId = null;
        mTireQuestionOptionTags = null;

        // The closed flag controls the whole card. The submitted flag only chooses between the
        // score panel and the submitted panel inside it.
        if (tireQuestionnaire.isClosed()) {
            llScoreQuestionRoot.setVisibility(GONE);
        } else {
            llScoreQuestionRoot.setVisibility(VISIBLE);
        }
        if (tireQuestionnaire.isSubmitted()) {
            llScore.setVisibility(GONE);
            rlQuestionSubmit.setVisibility(VISIBLE);
        } else {
            rlQuestionSubmit.setVisibility(GONE);
            llScore.setVisibility(VISIBLE);
        }

        // Cleared to 0 with no listener, so the stored rating set below always fires the new
        // listener, even when it equals the rating the view already shows.
        rbScoreQuestion.setOnRatingBarChangeListener(null);
        rbScoreQuestion.setRating(0);
        flScoreTags.removeAllViews();
        // With no question type, the title keeps its old text, mQuestionId stays null and the
        // rating stays 0, so submit only shows the toast.
        final TireQuestionTypeBean questionType = tireQuestionnaire.getTireQuestionType();
        if (questionType != null) {
            String question = questionType.getQuestion();
            tvQuestionTitle.setText(question);
            mQuestionId = questionType.getQuestionId();
            final List<TireQuestionOptionsBean> options = questionType.getTireQuestionOptions();
            if (options != null) {
                // The listener is attached only when options exist, so with no options a rating
                // change builds no tags and sets no option id.
                rbScoreQuestion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        ratingBar.setRating(rating);
                        // Writing the rating back to the bean lets the next setData for this item
                        // restore it.
                        questionType.setRating(rating);
                        flScoreTags.removeAllViews();
                        mOptionId = null;
                        mTireQuestionOptionTags = null;
                        String optionId;
                        // The cast truncates the rating, so 3.5 stars becomes 3 and maps to "C". A
                        // value of 0 or any value outside 1–5 maps to "".
                        switch ((int) rating) {
                            case 1:
                                optionId = "A";
                                break;
                            case 2:
                                optionId = "B";
                                break;
                            case 3:
                                optionId = "C";
                                break;
                            case 4:
                                optionId = "D";
                                break;
                            case 5:
                                optionId = "E";
                                break;
                            default:
                                optionId = "";
                        }
                        // The mapped letter is kept even when no option matches. For example,
                        // rating 2 gives "B" with no tags if the options lack "B".
                        mOptionId = optionId;
                        // Only the first option whose id equals the mapped letter is used; the
                        // loop breaks after drawing its tags.
                        for (TireQuestionOptionsBean tireQuestionOption : options) {
                            if (tireQuestionOption != null && TextUtils.equals(tireQuestionOption.getOptionId(), optionId)) {
                                mOptionId = tireQuestionOption.getOptionId();
                                mTireQuestionOptionTags = tireQuestionOption.getTireQuestionOptionTags();
                                if (mTireQuestionOptionTags != null) {
                                    for (TireQuestionOptionTagsBean tireQuestionOptionTags : mTireQuestionOptionTags) {
                                        if (tireQuestionOptionTags != null) {
                                            flScoreTags.addView(createScoreComment(tireQuestionOptionTags, fromUser));
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        // Only user-made changes are reported, so restoring the stored rating in
                        // setData sends no show event.
                        if (fromUser)
                            TrackUtil.reportShowTireQuestion(getContext().getString(R.string.tire_score), questionType);
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                    }
                });
            }
            // Set after the listener is attached so the stored rating rebuilds its tags. A stored
            // 0 leaves no option id and no tags.
            rbScoreQuestion.setRating(questionType.getRating());
        }
        tvScoreSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // An unrated card shows a toast and sends nothing to the listener. The views are
                // left for the listener to change.
                if (rbScoreQuestion.getRating() == 0) {
                    NotifyMsgHelper.showToast(getContext(), "请选择分数");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                onTireQuestionClickListener.onQuestionSubmitted(submitQuestionReg());
                clickTireDetailScore(getContext().getString(R.string.submit_score), questionType);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        imgSubmitClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Hides its own panel. The whole card is hidden only when the score panel is
                // already gone, and the listener is told which position closed.
                tireQuestionnaire.setClosed(true);
                rlQuestionSubmit.setVisibility(GONE);
                if (llScore.getVisibility() == GONE)
                    llScoreQuestionRoot.setVisibility(GONE);
                onTireQuestionClickListener.onScoreSelected(position);
                clickTireDetailScore(getContext().getString(R.string.tire_score_close), questionType);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        imgScoreClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Hides the score panel, and hides the card only when rlQuestion is already gone.
                // The bean's closed flag keeps the card hidden on the next setData.
                tireQuestionnaire.setClosed(true);
                llScore.setVisibility(GONE);
                if (rlQuestion.getVisibility() == GONE)
                    llScoreQuestionRoot.setVisibility(GONE);
                onTireQuestionClickListener.onScoreSelected(position);
                clickTireDetailScore(getContext().getString(R.string.tire_score_close), questionType);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Only tags whose select flag is true are sent. With no tags, or none selected, the request
     * carries an empty list rather than null.
     */
    private TireQuestionReg submitQuestionReg() {
        ArrayList<OptionTags> optionTagsList = new ArrayList<>();
        if (mTireQuestionOptionTags != null) {
            for (TireQuestionOptionTagsBean tireQuestionOptionTags : mTireQuestionOptionTags) {
                if (tireQuestionOptionTags != null && tireQuestionOptionTags.isSelect()) {
                    optionTagsList.add(new OptionTags(tireQuestionOptionTags.getTagId(), tireQuestionOptionTags.getTagValue()));
                }
            }
        }
        TireQuestionReg questionReg = new TireQuestionReg();
        questionReg.setOptionTags(optionTagsList);
        questionReg.setQuestionnaireId(mQuestionnaireId);
        questionReg.setQuestionId(mQuestionId);
        questionReg.setOptionId(mOptionId);
        return questionReg;
    }

    /**
     * A rating chosen by the user clears each tag's saved selection before drawing, so it starts
     * with nothing picked. A restore from setData keeps the saved choices.
     */
    private View createScoreComment(TireQuestionOptionTagsBean tagsBean, boolean fromUser) {
        if (fromUser) {
            tagsBean.setSelect(false);
        }
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int a = DensityUtil.dp2px(getContext(), 4f);
        params.setMargins(a, a, a, a);
        textView.setLayoutParams(params);
        // This chip's click listener swaps between the two backgrounds: the plain grey one here
        // and the outlined selected one below.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable1.setCornerRadius((float) DensityUtil.dp2px(getContext(), 4F));
        gradientDrawable1.setColor(Color.parseColor("#F5F5F5"));
        textView.setBackground(gradientDrawable1);
        textView.setPadding(DensityUtil.dp2px(getContext(), 8F), DensityUtil.dp2px(getContext(), 7F), DensityUtil.dp2px(getContext(), 8F), DensityUtil.dp2px(getContext(), 6F));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(tagsBean.getTagValue());
        //选中
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius((float) DensityUtil.dp2px(getContext(), 4F));
        gradientDrawable2.setColor(Color.parseColor("#fffbeaec"));
        gradientDrawable2.setStroke(DensityUtil.dp2px(getContext(), 0.5F), Color.parseColor("#DF3348"));

        // The initial style sets only the colour and background. Bold text is applied by the click
        // toggle.
        if (tagsBean.isSelect()) {
            textView.setTextColor(Color.parseColor("#DF3348"));
            textView.setBackground(gradientDrawable2);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackground(gradientDrawable1);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    // The click toggles the bean's flag, which submitQuestionReg reads when
                    // building the request, and restyles the chip to match.
                    if (tagsBean.isSelect()) {
                        tagsBean.setSelect(false);
                        textView.setTextColor(Color.parseColor("#333333"));
                        textView.getPaint().setFakeBoldText(false);
                        textView.setBackground(gradientDrawable1);
                    } else {
                        tagsBean.setSelect(true);
                        textView.setTextColor(Color.parseColor("#DF3348"));
                        textView.getPaint().setFakeBoldText(true);
                        textView.setBackground(gradientDrawable2);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return textView;
    }

    private void clickTireDetailScore(String score, TireQuestionTypeBean questionType) {
        // Every click report uses the tire_score string as its first label and the passed action
        // text, such as submit or close, as its second.
        TrackUtil.reportClickTireQuestion(getContext().getString(R.string.tire_score), score, questionType);
    }
}
