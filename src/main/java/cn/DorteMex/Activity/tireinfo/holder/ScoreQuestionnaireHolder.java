/*
 * Drives the rating and questionnaire card on a tire detail page. The card has three panels inside
 * one root: a score panel with a rating bar and a flow of option tags, an entry to an external
 * questionnaire page, and a panel shown after a score is submitted. loadData fetches the
 * questionnaire, fills the panels and attaches a rating listener. That listener maps the chosen
 * star count to an option and rebuilds that option's tags, and the state it sets (optionId,
 * selectedOptionTags and each tag's select flag) is what submitScore later sends. The close
 * buttons hide single panels and hide the whole root once no panel is left.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;


import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.OptionTags;
import cn.DorteMex.domain.tireInfo.TireOuterQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionTagsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionTypeBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

public class ScoreQuestionnaireHolder extends TireHolder {

    @BindView(R.id.img_score_close)
    ImageView imgScoreClose;
    @BindView(R.id.rb_score_question)
    RatingBar rbScoreQuestion;
    @BindView(R.id.fl_score_tags)
    FlowLayout flScoreTags;
    @BindView(R.id.tv_score_submit)
    TextView tvScoreSubmit;
    @BindView(R.id.img_question_close)
    ImageView imgQuestionClose;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.ll_question_jump)
    LinearLayout llQuestionJump;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.rl_question_submit)
    RelativeLayout rlQuestionSubmit;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_score_question_root)
    LinearLayout llScoreQuestionRoot;

    /**
     * Kept from the latest successful response. The close-button tracking and the final load
     * result both check whether it is non-null.
     */
    private TireQuestionnaireData questionnaireData;
    /**
     * questionnaireId and questionId come from loadData. optionId is set by the rating listener
     * and is null until a star count that matches an option is chosen.
     */
    private String optionId, questionnaireId, questionId;
    /**
     * The tag list of the option that is currently chosen; the select flags on its beans are what
     * submitScore collects.
     */
    private List<TireQuestionOptionTagsBean> selectedOptionTags;


    public ScoreQuestionnaireHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected View createView() {
        return View.inflate(activity,R.layout.layout_score_questionnaire,null);
    }

    @Override
    public void bindData(Object object) {

    }

    @Override
    public View[] getTrackViews() {
        rootView.setTag(R.id.item_key,"评分与问卷");
        return new View[]{rootView};
    }

    @Override
    public void show() {
        // Only shows the root; loadData decides which inner panels are visible.
        llScoreQuestionRoot.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_question_close, R.id.img_score_close, R.id.tv_score_submit, R.id.img_submit_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing the thank-you panel hides the root when the score panel and the
            // questionnaire entry are both gone. If the entry is still visible, its top margin is
            // set to 0 so it sits at the top of the card.
            case R.id.img_submit_close:
                rlQuestionSubmit.setVisibility(View.GONE);
                if (llScore.getVisibility() == View.GONE&&rlQuestion.getVisibility()==View.GONE) {
                    llScoreQuestionRoot.setVisibility(View.GONE);
                } else if (rlQuestion.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlQuestion.getLayoutParams();
                    linearParams.topMargin = 0;
                    rlQuestion.setLayoutParams(linearParams);
                }
                trackScoreAction(activity.getString(R.string.tire_score_close));
                break;
            case R.id.img_question_close:
                // The root is hidden only if the score panel is already gone; the submit panel is
                // not checked here.
                rlQuestion.setVisibility(View.GONE);
                if (llScore.getVisibility() == View.GONE) {
                    llScoreQuestionRoot.setVisibility(View.GONE);
                }
                trackScoreAction(activity.getString(R.string.tire_score_close));
                break;
            case R.id.img_score_close:
                // Unlike the other close buttons, closing the score panel sends no tracking event.
                llScore.setVisibility(View.GONE);
                if (rlQuestion.getVisibility() == View.GONE) {
                    llScoreQuestionRoot.setVisibility(View.GONE);
                } else if (rlQuestion.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlQuestion.getLayoutParams();
                    linearParams.topMargin = 0;
                    rlQuestion.setLayoutParams(linearParams);
                }
                break;
            case R.id.tv_score_submit:
                // The submit action is tracked even when submitScore returns early, for example
                // when no score has been chosen.
                submitScore();
                trackScoreAction(activity.getString(R.string.submit_score));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the event only when a questionnaire has been loaded, because the tracker needs that
     * questionnaire's question type.
     */
    private void trackScoreAction(String s) {
        if (questionnaireData != null) {
            TireQuestionnaireBean questionnaireBean = questionnaireData.getTireQuestionnaire();
            if (questionnaireBean != null) {
                EventTracker.trackScoreClick(activity.getString(R.string.tire_detail_score), s, questionnaireBean.getTireQuestionType());
            }
        }
    }

    /**
     * 拉取评分与问卷数据，驱动评分条、标签以及调查问卷入口的展示状态。
     */
    public void loadData() {
        // Without a BaseRxFragment host, nothing is requested and loadFinishedListener is not
        // called.
        if (!(fragment instanceof BaseRxFragment)) {
            return;
        }
        CouponReceiver presenter = new CouponReceiver(activity);
        presenter.getDetailQuestionnaire2((BaseRxFragment) fragment, new CommonMaybeObserver<Response<TireQuestionnaireData>>() {
            @Override
            protected void onResponse(@Nullable Response<TireQuestionnaireData> response) {
                // If the holder is no longer attached, the views are left alone. The reported
                // result then depends on data from an earlier load, because the field has not been
                // assigned yet in this callback.
                if (!isAttached()) {
                    if (loadFinishedListener != null) {
                        loadFinishedListener.onLoadFinished(questionnaireData != null);
                    }
                    return;
                }
                // A null response skips all view updates and reaches the final callback, which
                // again reports whatever data an earlier load left.
                if (response != null) {
                    questionnaireData = response.getData();
                    if (questionnaireData == null) {
                        if (loadFinishedListener != null) {
                            loadFinishedListener.onLoadFinished(false);
                        }
                        return;
                    }
                    TireQuestionnaireBean questionnaireBean = questionnaireData.getTireQuestionnaire();
                    // The score panel is shown whenever a questionnaire is present, even if it has
                    // no question type; without one it is hidden.
                    if (questionnaireBean != null) {
                        questionnaireId = questionnaireBean.getQuestionnaireId();
                        EventTracker.trackScoreShow(activity.getString(R.string.tire_detail_score), questionnaireBean.getTireQuestionType());
                        TireQuestionTypeBean questionType = questionnaireBean.getTireQuestionType();
                        if (questionType != null) {
                            //问题类型分类：评分所需的数据
                            String question = questionType.getQuestion();
                            tvQuestionTitle.setText(question);
                            questionId = questionType.getQuestionId();
                            List<TireQuestionOptionsBean> options = questionType.getTireQuestionOptions();
                            // The rating listener is attached only when options exist; without
                            // them a star change sets no option and no tags.
                            if (options != null) {
                                rbScoreQuestion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                        //根据选中的分数值，确定选项Id
                                        ratingBar.setRating(rating);
                                        questionType.setRating(rating);
                                        // Changing the score clears the old tags and the old
                                        // option. A score with no matching option leaves optionId
                                        // and selectedOptionTags null.
                                        flScoreTags.removeAllViews();
                                        optionId = null;
                                        selectedOptionTags = null;
                                        // The rating is cut down to a whole number, so 3.5 stars
                                        // becomes 3 and looks up option "C". Stars 1 to 5 map to
                                        // option ids "A" to "E"; any other value keeps the initial
                                        // id.
                                        int score = (int) rating;
                                        String id = "";
                                        switch (score) {
                                            case 1:
                                                id = "A";
                                                break;
                                            case 2:
                                                id = "B";
                                                break;
                                            case 3:
                                                id = "C";
                                                break;
                                            case 4:
                                                id = "D";
                                                break;
                                            case 5:
                                                id = "E";
                                                break;
                                        }
                                        // The first option whose id matches wins. Its tags are
                                        // rebuilt through createTagView, which clears their select
                                        // flags, so each score change starts with no tags chosen.
                                        for (TireQuestionOptionsBean optionsBean : options) {
                                            if (optionsBean != null && TextUtils.equals(optionsBean.getOptionId(), id)) {
                                                optionId = optionsBean.getOptionId();
                                                selectedOptionTags = optionsBean.getTireQuestionOptionTags();
                                                if (selectedOptionTags != null) {
                                                    for (TireQuestionOptionTagsBean bean : selectedOptionTags) {
                                                        if (bean != null) {
                                                            flScoreTags.addView(createTagView(bean));
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        EventTracker.trackScoreShow(activity.getString(R.string.tire_detail_score), questionType);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                                    }
                                });
                            }
                            // Resets the bar to zero stars, so submitScore's zero check forces the
                            // user to pick a score after each load.
                            rbScoreQuestion.setRating(0);
                        }
                        llScore.setVisibility(View.VISIBLE);
                    } else {
                        llScore.setVisibility(View.GONE);
                    }
                    TireOuterQuestionnaireBean outerQuestionnaire = questionnaireData.getTireOuterQuestionnaire();
                    if (outerQuestionnaire != null) {
                        //外部问卷数据
                        String title = outerQuestionnaire.getTitle();
                        final String url = outerQuestionnaire.getUrl();
                        // The external questionnaire entry is shown only when both the title and
                        // the link are non-empty.
                        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
                            rlQuestion.setVisibility(View.GONE);
                        } else {
                            tvQuestion.setText(title);
                            llQuestionJump.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    // The link is handed to the web view route under the bundle
                                    // key "Url".
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Url", url);
                                    StringUtils.buildRouter(FilterRouterAtivityEnums.webView, bundle).start(activity);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                            rlQuestion.setVisibility(View.VISIBLE);
                            EventTracker.trackQuestionnaireShow(activity.getString(R.string.tire_detail_questionnaire));
                        }
                    } else {
                        rlQuestion.setVisibility(View.GONE);
                    }
                }
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(questionnaireData != null);
                }
            }
        });
    }

    private View createTagView(final TireQuestionOptionTagsBean bean) {
        // Clearing the flag here keeps the bean and the new unselected look in step when tags are
        // rebuilt after a score change.
        bean.setSelect(false);
        final TextView textView = new TextView(activity);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tags get a 4 dp margin on every side and 8/7/8/6 dp padding (left, top, right, bottom),
        // converted to pixels for the current screen density.
        int a1 = DensityUtil.dp2px(activity, 4f);
        linearLayoutParams.setMargins(a1, a1, a1, a1);
        textView.setLayoutParams(linearLayoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 设置图形
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(activity, 4f));// 设置圆角
        gradientDrawable.setColor(Color.parseColor("#F5F5F5"));//设置背景颜色
        textView.setBackground(gradientDrawable);
        textView.setPadding(DensityUtil.dp2px(activity, 8f), DensityUtil.dp2px(activity, 7f),
                DensityUtil.dp2px(activity, 8f), DensityUtil.dp2px(activity, 6f));
        textView.setIncludeFontPadding(false);
        /*设置文本居中*/
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(bean.getTagValue());
        // The gray background is passed in so that deselecting a tag can restore the same
        // drawable; v is this same TextView when the listener fires.
        textView.setOnClickListener(v -> onTagClick(bean, textView, gradientDrawable, v));
        return textView;
    }

    @SensorsDataInstrumented
    private void onTagClick(TireQuestionOptionTagsBean bean, TextView textView, GradientDrawable gradientDrawable, View v) {
        if (v instanceof TextView) {
            TextView view = (TextView) v;
            if (bean.isSelect()) {
                bean.setSelect(false);
                view.setTextColor(Color.parseColor("#333333"));
                textView.getPaint().setFakeBoldText(false);
                view.setBackground(gradientDrawable);
            } else {
                bean.setSelect(true);
                textView.getPaint().setFakeBoldText(true);
                view.setTextColor(Color.parseColor("#DF3348"));
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setShape(GradientDrawable.RECTANGLE); // 设置图形
                gradientDrawable1.setCornerRadius(DensityUtil.dp2px(activity, 4f));// 设置圆角
                gradientDrawable1.setColor(Color.parseColor("#fffbeaec"));//设置背景颜色
                gradientDrawable1.setStroke(DensityUtil.dp2px(activity, 0.5f), Color.parseColor("#DF3348"));
                view.setBackground(gradientDrawable1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交评分信息
     */
    private void submitScore() {
        if (!(fragment instanceof BaseRxFragment)) {
            return;
        }
        // A rating of zero means no score has been picked, so the user gets a prompt and nothing
        // is sent.
        if (rbScoreQuestion.getRating() == 0) {
            NotifyMsgHelper.showMessage(activity, "请选择分数");
            return;
        }
        ArrayList<OptionTags> list = new ArrayList<>();
        // Only tags of the currently chosen option can be sent, because selectedOptionTags is
        // replaced each time the score changes. Unselected and null beans are skipped, so the list
        // may be empty.
        if (selectedOptionTags != null) {
            for (TireQuestionOptionTagsBean bean : selectedOptionTags) {
                if (bean != null && bean.isSelect()) {
                    list.add(new OptionTags(bean.getTagId(), bean.getTagValue()));
                }
            }
        }
        // CouponReceiver is used through the QuestionnaireApi type here, so only that interface's
        // methods are called on it.
        cn.DorteMex.Activity.tireinfo.api.QuestionnaireApi presenter = new CouponReceiver(activity);
        TireQuestionReg reg = new TireQuestionReg();
        reg.setOptionTags(list);
        reg.setQuestionnaireId(questionnaireId);
        reg.setQuestionId(questionId);
        reg.setOptionId(optionId);

        presenter.submitTireQuestionnaire3((BaseRxFragment) fragment, reg, new CommonMaybeObserver<Response<String>>() {
            @Override
            protected void onResponse(@Nullable Response<String> stringResponse) {
                if (stringResponse != null) {
                    // Success is only a data value that equals the exact string "true". Then the
                    // score panel is swapped for the thank-you panel; any other value shows the
                    // server message if there is one, and a null response changes nothing.
                    boolean reply = TextUtils.equals(stringResponse.getData(), "true");
                    if (reply) {
                        llScore.setVisibility(View.GONE);
                        rlQuestionSubmit.setVisibility(View.VISIBLE);
                    } else {
                        if (!StringUtils.isEmpty(stringResponse.getMessage())) {
                            NotifyMsgHelper.showMessage(activity, stringResponse.getMessage());
                        }
                    }
                }
            }
        });
    }
}
