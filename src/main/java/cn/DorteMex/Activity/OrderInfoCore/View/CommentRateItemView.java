/*
 * Shows one titled satisfaction question with a star bar, an optional verdict text and a flow of
 * remark labels, and writes the chosen score back into the CommentLabelBean given to init. The
 * constructors inflate nothing, so init must run once before any other use; it wires a rating
 * listener into the embedded CommentRateView and then replays a stored score of 1 to 5 through
 * that view. Each rating change swaps the bar's fill and empty drawables, sets or hides the
 * verdict, rebuilds the labels for that star count from the bean's per-star lists, and finally
 * reports the whole-number score to an optional RateChangeListener.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.CommentLabelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.StarLabelItemBean;
import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;

import java.util.List;

import app.util.ScreenUtils;

/**
 * @Description : 满意度调研评价
 */
public class CommentRateItemView extends LinearLayout {


    /**
     * Captured by init and reused by addRemarkView for the label views and dp conversions.
     */
    private Context context;
    private CommentLabelBean commentLabelBean;
    /**
     * When false, tvResult stays hidden for every rating; when true, ratings 1 to 5 show the
     * matching resultHints entry.
     */
    private boolean showHint;
    private CommentRateView rbSurvey;
    private TuHuFlowLayout flMark;
    private TextView tvTitle;
    private TextView tvResult;
    /**
     * Indexed by rating minus one, so rating 1 uses index 0 and rating 5 uses index 4; the switch
     * below needs exactly five entries.
     */
    private String[] resultHints = {"非常不满意", "不满意", "一般", "满意", "非常满意"};

    /**
     * Only a listener set before init hears the stored score that init replays at its end.
     */
    private RateChangeListener rateChangeListener;

    public void setRateChangeListener(RateChangeListener rateChangeListener) {
        this.rateChangeListener = rateChangeListener;
    }

    /**
     * None of the constructors inflate the layout, so every child view field stays null until init
     * is called.
     */
    public CommentRateItemView(Context context) {
        super(context);
    }

    public CommentRateItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public CommentRateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Run once after construction: it inflates item_comment_rate_view into this view, and the bean
     * must be non-null because its score and name are used directly.
     */
    public void init(Context context, CommentLabelBean commentLabelBean, boolean showHint) {
        this.context = context;
        this.commentLabelBean = commentLabelBean;
        this.showHint = showHint;
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_rate_view, this);
        tvTitle = view.findViewById(cn.dortemex.kf.R.id.tv_title);
        tvResult = view.findViewById(cn.dortemex.kf.R.id.tv_result);
        flMark = view.findViewById(cn.dortemex.kf.R.id.fl_remark);
        rbSurvey = view.findViewById(cn.dortemex.kf.R.id.rb_survey);
        // Attached before the stored score is applied below, so that replay drives the same
        // drawable, verdict and label updates as a tap.
        rbSurvey.setOnRatingChangeListener(new CommentRateView.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                // Truncates the float; CommentRateView.setStar passes an int, and values outside 0
                // to 5 match no case and leave drawables and verdict unchanged.
                int intrating = (int) rating;
                switch (intrating) {
                    // Case 0 ends with its own break, so the final state for 0 is the hidden
                    // result.
                    case 0:
                        setProgressDrawable
                                (context.getResources().getDrawable(R.drawable.rate_star_no_selected),
                                        context.getResources().getDrawable(R.drawable.rate_star_no_selected));
                        tvResult.setVisibility(GONE);
                        break;

                    // Ratings 1 to 4 share one drawable pair; CommentRateView.setStar calls this
                    // listener before repainting, so the swap applies to that same repaint,
                    // filling the first rating stars and leaving the rest empty.
                    case 1:
                        setProgressDrawable
                                (context.getResources().getDrawable(R.drawable.rate_star_selected),
                                        context.getResources().getDrawable(R.drawable.rate_star_no_selected));

                        if (showHint) {
                            tvResult.setText(resultHints[0]);
                            tvResult.setVisibility(VISIBLE);
                        } else {
                            tvResult.setVisibility(GONE);
                        }
                        break;

                    case 2:
                        setProgressDrawable
                                (context.getResources().getDrawable(R.drawable.rate_star_selected),
                                        context.getResources().getDrawable(R.drawable.rate_star_no_selected));

                        if (showHint) {
                            tvResult.setText(resultHints[1]);
                            tvResult.setVisibility(VISIBLE);
                        } else {
                            tvResult.setVisibility(GONE);
                        }
                        break;

                    case 3:
                        setProgressDrawable
                                (context.getResources().getDrawable(R.drawable.rate_star_selected),
                                        context.getResources().getDrawable(R.drawable.rate_star_no_selected));

                        if (showHint) {
                            tvResult.setText(resultHints[2]);
                            tvResult.setVisibility(VISIBLE);
                        } else {
                            tvResult.setVisibility(GONE);
                        }
                        break;

                    case 4:
                        setProgressDrawable
                                (context.getResources().getDrawable(R.drawable.rate_star_selected),
                                        context.getResources().getDrawable(R.drawable.rate_star_no_selected));

                        if (showHint) {
                            tvResult.setText(resultHints[3]);
                            tvResult.setVisibility(VISIBLE);
                        } else {
                            tvResult.setVisibility(GONE);
                        }
                        break;

                    // Both drawables become the selected star, so all five stars render filled.
                    case 5:
                        setProgressDrawable
                                (context.getResources().getDrawable(R.drawable.rate_star_selected),
                                        context.getResources().getDrawable(R.drawable.rate_star_selected));

                        if (showHint) {
                            tvResult.setText(resultHints[4]);
                            tvResult.setVisibility(VISIBLE);
                        } else {
                            tvResult.setVisibility(GONE);
                        }
                        break;
                }
                // Stores the truncated value, e.g. 3.0 becomes 3, and also stores 0.
                commentLabelBean.setScore(intrating);
                // Labels are rebuilt only for a positive rating and only when the bean holds
                // exactly one list per star; a rating of 0 leaves the label area as it was.
                if (rating > 0 && commentLabelBean != null && commentLabelBean.getStarArray() != null && commentLabelBean.getStarArray().size() == 5) {
                    List<List<StarLabelItemBean>> starListArray = commentLabelBean.getStarArray();

                    // Maps the rating to its list, e.g. rating 4 reads index 3.
                    int ratDo = (int) (rating - 1);
                    if (starListArray.get(ratDo) != null && commentLabelBean.getStarArray().get(ratDo).size() > 0) {
                        addRemarkView(commentLabelBean.getStarArray().get(ratDo));
                    } else {
                        // A null or empty list for this star hides the label area.
                        addRemarkView(null);
                    }
                }
                if (rateChangeListener != null) {
                    rateChangeListener.onRateChanged(intrating);
                }
            }
        });

        // Only a stored score of 1 to 5 is replayed; setStar fires the listener above, so verdict,
        // labels and rateChangeListener all see it, while 0 keeps the empty bar painted by
        // CommentRateView's constructor.
        if (commentLabelBean != null && commentLabelBean.getScore() > 0 && commentLabelBean.getScore() < 6) {
            rbSurvey.setStar(commentLabelBean.getScore());
        }
        tvTitle.setText(commentLabelBean.getName());
    }


    /**
     * Only replaces the drawables held by rbSurvey; the setStar call in progress repaints the
     * stars with them.
     */
    private void setProgressDrawable(Drawable progressDrawable, Drawable secondaryProgressDrawable) {
        rbSurvey.setStarFillDrawable(progressDrawable);
        rbSurvey.setStarEmptyDrawable(secondaryProgressDrawable);
    }

    /**
     * 评价词
     */
    private void addRemarkView(List<StarLabelItemBean> labelList) {
        // Clears the previous rating's labels first, so switching stars never stacks two label
        // sets.
        flMark.removeAllViews();
        if (labelList == null || labelList.isEmpty()) {
            flMark.setVisibility(GONE);
            return;
        }
        flMark.setVisibility(VISIBLE);
        for (StarLabelItemBean labelItem : labelList) {
            String labelValue = labelItem.getLabelValue();
            // Labels with empty text get no view; if every label is empty the layout stays visible
            // with no children.
            if (TextUtils.isEmpty(labelValue)) {
                continue;
            }
            // Each shown label is reset to unchecked in the bean, so choices made under an earlier
            // rating are cleared when the rating changes.
            labelItem.setCheck(false);
            RatingSurveyRemarkView remarkView = new RatingSurveyRemarkView(context, labelItem);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = ScreenUtils.dp2px(context, 8);
            params.bottomMargin = ScreenUtils.dp2px(context, 12);
            flMark.addView(remarkView, params);
        }
    }

    /**
     * Receives the truncated star count, 0 to 5 when driven by CommentRateView's own taps.
     */
    public interface RateChangeListener {
        void onRateChanged(int rateScore);
    }
}
