/*
 * A labelled five-star rating row. The constructor reads a title and starting score from XML
 * attributes, inflates a layout holding a title, a THDesignRate star bar and a result label, and
 * attaches a callback to the bar. Each rating change swaps the star drawables, shows the matching
 * entry of resultHints and forwards the raw rating to an optional RateChangeListener. setScore and
 * setTitle update the same widgets after construction, and setResultHints replaces the labels used
 * by later changes.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.designlibrary.R;

public class THDesignRateItemView extends LinearLayout {

    private Context context;
    private TextView tvTitle, tvResult;
    private THDesignRate rbSurvey;

    /**
     * Five labels indexed by whole-star rating minus one; setResultHints only accepts replacements
     * of exactly this length.
     */
    private String[] resultHints = new String[]{"非常不满意", "不满意", "一般", "满意", "非常满意"};

    private String title;
    /**
     * Starting score from the score attribute, default 0; only values 1 to 5 are ever passed to
     * the star bar.
     */
    private int score;

    private RateChangeListener rateChangeListener;

    public THDesignRateItemView(Context context) {
        this(context, null);
    }

    public THDesignRateItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignRateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Recycled in the finally block so the TypedArray is released even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignRateItemView);
        try {
            title = typedArray.getString(R.styleable.THDesignRateItemView_title);
            score = typedArray.getInt(R.styleable.THDesignRateItemView_score, 0);
        } finally {
            typedArray.recycle();
        }
        // Runs after the attributes are read because init applies both title and score.
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_design_rate_view, this);


        tvTitle = view.findViewById(R.id.tv_title);
        tvResult = view.findViewById(R.id.tv_result);
        rbSurvey = view.findViewById(R.id.rb_survey);


        rbSurvey.setOnRatingChangeListener(new THDesignRate.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float RatingCount) {
                // The float rating is truncated, e.g. 3.5 becomes 3 and shows resultHints[2];
                // values below 1 or of 6 and more match no case, so drawables and label stay as
                // they were, yet the listener below still gets the unrounded value.
                int grade = (int) RatingCount;
                switch (grade) {
                    case 1:
                        setProgressDrawable(getResources().getDrawable(R.drawable.design_rate_star_selected),
                                getResources().getDrawable(R.drawable.design_rate_star_no_selected));
                        tvResult.setText(resultHints[0]);
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 2:
                        setProgressDrawable(getResources().getDrawable(R.drawable.design_rate_star_selected),
                                getResources().getDrawable(R.drawable.design_rate_star_no_selected));
                        tvResult.setText(resultHints[1]);
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 3:
                        setProgressDrawable(getResources().getDrawable(R.drawable.design_rate_star_selected),
                                getResources().getDrawable(R.drawable.design_rate_star_no_selected));
                        tvResult.setText(resultHints[2]);
                        tvResult.setVisibility(VISIBLE);
                        break;
                    case 4:
                        setProgressDrawable(getResources().getDrawable(R.drawable.design_rate_star_selected),
                                getResources().getDrawable(R.drawable.design_rate_star_no_selected));
                        tvResult.setText(resultHints[3]);
                        tvResult.setVisibility(VISIBLE);
                        break;
                    // Only a full five-star rating uses the selected drawable for both fill and
                    // empty stars; ratings 1 to 4 pair selected with unselected.
                    case 5:
                        setProgressDrawable(getResources().getDrawable(R.drawable.design_rate_star_selected),
                                getResources().getDrawable(R.drawable.design_rate_star_selected));
                        tvResult.setText(resultHints[4]);
                        tvResult.setVisibility(VISIBLE);
                        break;
                }
                if (null != rateChangeListener)
                    rateChangeListener.onRateChanged(RatingCount);
            }
        });
        // Applied after the callback is attached; the range check keeps the default 0 and
        // out-of-range scores away from setStar.
        if (score > 0 && score < 6)
            rbSurvey.setStar(score);
        tvTitle.setText(title);
    }

    /**
     * light becomes the fill drawable and dark the empty one on the star bar.
     */
    private void setProgressDrawable(Drawable light, Drawable dark) {
        rbSurvey.setStarFillDrawable(light);
        rbSurvey.setStarEmptyDrawable(dark);
    }

    public void setRateChangeListener(RateChangeListener rateChangeListener) {
        this.rateChangeListener = rateChangeListener;
    }

    public void setResultHints(@NonNull String[] resultHints) {
        // Exactly five entries keep resultHints[0] to resultHints[4] valid in the rating switch.
        if (resultHints.length != 5)
            throw new IllegalArgumentException("resultHints length is 5");
        this.resultHints = resultHints;
    }

    /**
     * Updates the field and, as in init, applies a score of 1 to 5 to the rating bar, which also
     * refreshes the result label.
     */
    public void setScore(int score) {
        this.score = score;
        if (score > 0 && score < 6)
            rbSurvey.setStar(score);
        postInvalidate();
    }

    /**
     * Updates the field and the text shown by tvTitle.
     */
    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        postInvalidate();
    }

    public interface RateChangeListener {
        void onRateChanged(float RatingCount);
    }
}
