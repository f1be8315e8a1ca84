/*
 * Shows one survey question: a title, a KeFuRatingBar, a result label and a flow of remark tags.
 * Building it with a SurveyRatingItemBean lets init inflate the layout and wire the rating
 * listener. init then restores a saved score from 1 to 5 and sets the title. Each rating change
 * writes the whole-number score back into the bean, swaps the star drawables, sets the label and
 * rebuilds the tags from the bean's remark groups for that score. Finally it notifies the
 * UserClickListener.
 */
package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tuhukefu.bean.SurveyRatingItemBean;
import com.android.tuhukefu.bean.SurveyRemarkBean;
import com.android.tuhukefu.bean.SurveyRemarkListBean;
import com.android.tuhukefu.widget.dialogframent.SurveyDialogFragment;
import com.dortemex.kefu.R;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.util.DensityUtils;

public class KeFuRatingSurveyItemView extends LinearLayout {

    /**
     * Used to build remark views; the attribute constructors leave it null.
     */
    private Context context;
    /**
     * Shared with the caller: each rating change writes its score into this bean.
     */
    private SurveyRatingItemBean surveyRatingItemBean;
    private SurveyDialogFragment.UserClickListener userClickListener;

    private TextView tvTitle;
    private TextView tvResult;
    private KeFuRatingBar rbSurvey;
    private KeFuFlowLayout flMark;

    /**
     * context and bean are stored before init, because init reads both to restore the score and
     * title.
     */
    public KeFuRatingSurveyItemView(Context context, @NonNull SurveyRatingItemBean bean) {
        super(context);
        this.context = context;
        surveyRatingItemBean = bean;
        init(context);
    }

    /**
     * Set after construction, so the score restored inside init never reaches this listener.
     */
    public void setUserClickListener(SurveyDialogFragment.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * These constructors leave surveyRatingItemBean null, so the view shows no title, restores no
     * score and offers no remark tags.
     */
    public KeFuRatingSurveyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeFuRatingSurveyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clears old tags first, so a new rating replaces the tags rather than adding to them. A null
     * or empty list hides the flow, and that early return is why the attribute constructors' null
     * context is never used here. Tags with empty text are skipped, so a list holding only those
     * leaves the flow visible but empty.
     */
    private void addRemarkView(List<SurveyRemarkBean> list) {
        flMark.removeAllViews();
        if (list == null || list.isEmpty()) {
            flMark.setVisibility(GONE);
            return;
        }
        flMark.setVisibility(VISIBLE);
        for (SurveyRemarkBean remarkBean : list) {
            if (TextUtils.isEmpty(remarkBean.getRemark())) {
                continue;
            }
            KeFuCommentRemarkView remarkView = new KeFuCommentRemarkView(context, remarkBean);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = DensityUtils.dp2px(context, 8.0F);
            lp.topMargin = DensityUtils.dp2px(context, 12.0F);
            flMark.addView(remarkView, lp);
        }
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout directly to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_kefu_rating_survey, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvResult = view.findViewById(R.id.tv_result);
        flMark = view.findViewById(R.id.fl_remark);
        rbSurvey = view.findViewById(R.id.rb_survey);
        rbSurvey.setOnRatingChangeListener(new KeFuRatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float RatingCount) {
                if (surveyRatingItemBean != null) {
                    // The float is cut to an int, so 3.5 is stored and labelled as 3. A rating of
                    // 0 matches no case below, which leaves the label and drawables as they were.
                    surveyRatingItemBean.setScore((int) RatingCount);
                }
                // KeFuRatingBar calls this listener before repainting, so drawables set here are
                // used in that same repaint. Scores 1 to 4 pair the selected fill with the
                // unselected empty image; at 5 every star is filled, so both are the selected
                // image.
                switch ((int) RatingCount){
                    case 1:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_rating_star_selected),
                                getResources().getDrawable(R.drawable.kefu_rating_star_no_selected));
                        tvResult.setText("非常不满意");
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 2:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_rating_star_selected),
                                getResources().getDrawable(R.drawable.kefu_rating_star_no_selected));
                        tvResult.setText("不满意");
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 3:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_rating_star_selected),
                                getResources().getDrawable(R.drawable.kefu_rating_star_no_selected));
                        tvResult.setText("一般");
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 4:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_rating_star_selected),
                                getResources().getDrawable(R.drawable.kefu_rating_star_no_selected));
                        tvResult.setText("满意");
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 5:
                        setProgressDrawable(getResources().getDrawable(R.drawable.kefu_rating_star_selected),
                                getResources().getDrawable(R.drawable.kefu_rating_star_selected));
                        tvResult.setText("非常满意");
                        tvResult.setVisibility(VISIBLE);
                        break;
                }

                // The last remark group whose score equals the rating wins; with no match, or no
                // bean, the empty list hides the tags.
                List<SurveyRemarkBean> remarkBeanList = new ArrayList<>();
                if (surveyRatingItemBean != null && surveyRatingItemBean.getRemarkList() != null && surveyRatingItemBean.getRemarkList().size() > 0) {
                    for (SurveyRemarkListBean remarkListBean : surveyRatingItemBean.getRemarkList()) {
                        if ((int) RatingCount == remarkListBean.getRemarkScore()) {
                            remarkBeanList = remarkListBean.getRemarkBeanList();
                        }
                    }
                }
                addRemarkView(remarkBeanList);
                // Fires after every rating change, whether it came from a tap or from a setStar
                // call.
                if (userClickListener != null) {
                    userClickListener.onUserClick();
                }
            }
        });
        if (surveyRatingItemBean == null) {
            return;
        }
        // Only scores 1 to 5 are restored. This setStar runs the listener above, which writes the
        // same score back and shows its label and tags.
        if (surveyRatingItemBean.getScore() > 0 && surveyRatingItemBean.getScore() < 6) {
            rbSurvey.setStar(surveyRatingItemBean.getScore());
        }
        tvTitle.setText(surveyRatingItemBean.getName());
    }

    /**
     * Only swaps the bar's stored drawables; they appear on the bar's next repaint.
     */
    private void setProgressDrawable(Drawable full_drawalbe, Drawable no_full_drawalbe) {
        rbSurvey.setStarFillDrawable(full_drawalbe);
        rbSurvey.setStarEmptyDrawable(no_full_drawalbe);
    }

}
