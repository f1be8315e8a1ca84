/*
 * Turns a product's review totals into five dimension scores and draws them on a radar chart, with
 * one label per dimension placed around it. setProductStatistic must supply the totals before
 * bindData, which hands the data to updateScores. That method divides each dimension total by the
 * comment count and compares each result with the averages carried in the data to get an arrow and
 * a percent difference. updateComprehensiveScore then sets the overall score and
 * fillPerformanceItems builds the chart and its labels. The load listener gets true once the chart
 * is filled, and false when there are no statistics or no comments.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.DorteMex.Activity.tireinfo.entity.PerformanceItem;
import cn.DorteMex.Activity.tireinfo.widget.CircularLayout;
import cn.DorteMex.Activity.tireinfo.widget.RadarNewView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.ProductStatisticData;
import cn.DorteMex.domain.tireList.AverageScoreBean;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.DorteMex.util.LogUtil;

import com.core.android.widget.iconfont.IconFontTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 用雷达图展示轮胎各项性能评分
 **/
public class RadarNewHolder extends BaseHolder<ProductStatisticData> {


    @BindView(R.id.rv_fragment_tire_info_radar)
    RadarNewView mRadarView;
    @BindView(R.id.cl_fragment_tire_info_radar)
    CircularLayout mCircularLayout;
    @BindView(R.id.ll_fragment_tire_info_radar_view_root)
    LinearLayout mLlRadarViewRoot;
    @BindView(R.id.iv_comprehensive_arrow)
    IconFontTextView mIvComprehensiveArrow;
    @BindView(R.id.comprehensive_score_text)
    TextView mComprehensiveScoreText;
    @BindView(R.id.tv_comprehensive_score)
    TextView mTvComprehensiveScore;
    /**
     * Overall rating from the statistics, shown in the header when it is positive.
     */
    private double commentRate;
    /**
     * Average overall rating from the data's average bean, compared with commentRate to choose the
     * header arrow.
     */
    private double colligateScore;

    /**
     * The four parallel arrays share this index order: comfort, silence, control, oil saving,
     * wear. updateScores reads the getters in a different order, so it writes each array by these
     * indexes.
     */
    private String dimensionNames[] = {"舒适性", "静音性", "操控性", "节油性", "耐磨性"};
    private String dimensionScores[] = new String[5];
    private String dimensionTrends[] = new String[5];
    private String dimensionDiffs[] = new String[5];
    private ProductStatisticBean productStatistic;

    /**
     * The null check leaves the angle offset unset if the field has not been filled by the time
     * super returns.
     */
    public RadarNewHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
        if (mCircularLayout != null) {
            mCircularLayout.setAngleOffset(0);
        }
    }

    /**
     * Builds every per-dimension string from productStatistic and the averages in data, then hands
     * them to updateComprehensiveScore to draw. Each path ends by reporting to the load listener.
     */
    private void updateScores(ProductStatisticData data) {
        if (productStatistic != null) {
            double comfortRatio = 0;
            double controlRatio = 0;
            double oilSaveRatio = 0;
            double silenceRatio = 0;
            double wearResistanceRatio = 0;

            int comfortScore = productStatistic.getComfortScore();
            int controlScore = productStatistic.getControlScore();
            int oilSaveScore = productStatistic.getOilSaveScore();
            int silenceScore = productStatistic.getSilenceScore();
            int wearResistanceScore = productStatistic.getWearResistanceScore();
            int commentTimes = productStatistic.getCommentTimes();
            commentRate = productStatistic.getCommentRate();

            // Returning here, before any division, means formatRatio and computeRatio never divide
            // by a zero comment count.
            if (commentTimes == 0) {
                mLlRadarViewRoot.setVisibility(View.GONE);
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(false);
                }
                return;
            }
            // Display strings with two decimals. For example, a comfort total of 45 over 10
            // comments gives "4.50".
            String formatComfortRatio = formatRatio(comfortScore, commentTimes);
            String formatControlRatio = formatRatio(controlScore, commentTimes);
            String formatOilSaveRatio = formatRatio(oilSaveScore, commentTimes);
            String formatSilenceRatio = formatRatio(silenceScore, commentTimes);
            String formatWearResistanceRatio = formatRatio(wearResistanceScore, commentTimes);

            dimensionScores[0] = formatComfortRatio;
            dimensionScores[1] = formatSilenceRatio;
            dimensionScores[2] = formatControlRatio;
            dimensionScores[3] = formatOilSaveRatio;
            dimensionScores[4] = formatWearResistanceRatio;


            // The six-decimal ratios are used for the trend and difference, so these compare a
            // more precise value than the label shows.
            comfortRatio = computeRatio(comfortScore, commentTimes);
            controlRatio = computeRatio(controlScore, commentTimes);
            oilSaveRatio = computeRatio(oilSaveScore, commentTimes);
            silenceRatio = computeRatio(silenceScore, commentTimes);
            wearResistanceRatio = computeRatio(wearResistanceScore, commentTimes);

            // data is dereferenced without a check, so bindData needs a non-null argument whenever
            // statistics are set.
            AverageScoreBean averageScoreBean = data.getAverageScoreBean();
            if (averageScoreBean != null) {
                double averageComfortScore = averageScoreBean.getComfortScore();
                double averageControlScore = averageScoreBean.getControlScore();
                double averageOilSaveScore = averageScoreBean.getOilSaveScore();
                double averageSilenceScore = averageScoreBean.getSilenceScore();
                double averageWeatResistanceScore = averageScoreBean.getWearResistanceScore();
                colligateScore = averageScoreBean.getColligateScore();
                dimensionTrends[0] = compareTrend(comfortRatio, averageComfortScore);
                dimensionTrends[1] = compareTrend(silenceRatio, averageSilenceScore);
                dimensionTrends[2] = compareTrend(controlRatio, averageControlScore);
                dimensionTrends[3] = compareTrend(oilSaveRatio, averageOilSaveScore);
                dimensionTrends[4] = compareTrend(wearResistanceRatio, averageWeatResistanceScore);
                dimensionDiffs[0] = formatDiffPercent(comfortRatio, averageComfortScore);
                dimensionDiffs[1] = formatDiffPercent(silenceRatio, averageSilenceScore);
                dimensionDiffs[2] = formatDiffPercent(controlRatio, averageControlScore);
                dimensionDiffs[3] = formatDiffPercent(oilSaveRatio, averageOilSaveScore);
                dimensionDiffs[4] = formatDiffPercent(wearResistanceRatio, averageWeatResistanceScore);
            } else {
                dimensionTrends[0] = null;
                dimensionTrends[1] = null;
                dimensionTrends[2] = null;
                dimensionTrends[3] = null;
                dimensionTrends[4] = null;
            }

            updateComprehensiveScore();
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(true);
            }
        } else {
            mLlRadarViewRoot.setVisibility(View.GONE);
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    /**
     * The header score and arrow change only when commentRate is positive. The arrow is set only
     * when the average is also positive: red up when commentRate is at least the average, dark
     * down otherwise. For example, 4.6 against 4.5 gives a red up arrow and the text "4.60". The
     * radar is drawn in every case.
     */
    private void updateComprehensiveScore() {
        if (commentRate > 0) {
            if (colligateScore > 0) {
                if (commentRate >= colligateScore) {
                    mTvComprehensiveScore.setTextColor(Color.parseColor("#df3348"));
                    mIvComprehensiveArrow.setText(activity.getResources().getString(R.string.bold_arrow_up));
                    mIvComprehensiveArrow.setTextColor(Color.parseColor("#df3348"));
                } else {
                    mTvComprehensiveScore.setTextColor(Color.parseColor("#333333"));
                    mIvComprehensiveArrow.setText(activity.getResources().getString(R.string.bold_arrow_down));
                    mIvComprehensiveArrow.setTextColor(Color.parseColor("#333333"));
                }
            }
            mComprehensiveScoreText.setText("综合评分");
            String format = new DecimalFormat("0.00").format(commentRate);
            mTvComprehensiveScore.setText(format);
        }

        // The items are passed in dimensionNames order, so the labels appear around the chart in
        // that order.
        mRadarView.setRadarColor(Color.parseColor("#DF3348"));
        mRadarView.setStrokeWidth(4f);
        mRadarView.setFillEnabled(true);
        fillPerformanceItems(
                mRadarView,
                mCircularLayout,
                new PerformanceItem(dimensionScores[0], dimensionNames[0], dimensionTrends[0], dimensionDiffs[0]),
                new PerformanceItem(dimensionScores[1], dimensionNames[1], dimensionTrends[1], dimensionDiffs[1]),
                new PerformanceItem(dimensionScores[2], dimensionNames[2], dimensionTrends[2], dimensionDiffs[2]),
                new PerformanceItem(dimensionScores[3], dimensionNames[3], dimensionTrends[3], dimensionDiffs[3]),
                new PerformanceItem(dimensionScores[4], dimensionNames[4], dimensionTrends[4], dimensionDiffs[4]));
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_tire_info_radar_evaluation_new, null);
    }

    /**
     * Shows the root only; it does not recompute any scores.
     */
    @Override
    public void show() {
        mLlRadarViewRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before bindData. If it is left null, binding hides the block.
     */
    public void setProductStatistic(ProductStatisticBean productStatistic) {
        this.productStatistic = productStatistic;
    }

    @Override
    public void bindData(ProductStatisticData data) {
        updateScores(data);
    }

    /**
     * 精确到小数点后面两位的格式
     */
    private String formatRatio(int score, int commentTimes) {
        // The quotient is rounded half-up to two places. "#0.00" then keeps the trailing zeros, so
        // 9/2 gives "4.50" and 14/3 gives "4.67".
        Double ratio = new BigDecimal(score * 1.0 / (commentTimes * 1.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("#0.00").format(ratio);
    }

    /**
     * Labels are cleared before one item view is inflated per PerformanceItem, so binding again
     * replaces the labels instead of adding more.
     */
    private void fillPerformanceItems(RadarNewView radarView, CircularLayout layout, PerformanceItem... items) {
        radarView.setValues(1, toRadarValues(items));
        layout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            PerformanceItem item = items[i];
            RelativeLayout child = (RelativeLayout) LayoutInflater.from(activity).inflate(
                    R.layout.item_fragment_tire_info_performance_new, layout, false);
            final TextView titleText = (TextView) child.findViewById(R.id.tv_fragment_tire_info_performance_title);
            TextView scoreText = (TextView) child.findViewById(R.id.tv_fragment_tire_info_performance_score);
            IconFontTextView evaluateText = (IconFontTextView) child.findViewById(R.id.tv_fragment_tire_info_performance_evaluate);

            // An empty score or title leaves the text that the item layout already has.
            if (!TextUtils.isEmpty(item.getScore())) {
                scoreText.setText(item.getScore());
            }

            if (!TextUtils.isEmpty(item.getTitle())) {
                titleText.setText(item.getTitle());
            }

            String evaluate = item.getEvaluate();
            LogUtil.debug("tag....." + evaluate);
            if (!TextUtils.isEmpty(evaluate)) {
                // Only "↓" gives the dark down arrow. Any other non-empty value, "↑" included,
                // gives a red up arrow and a red score.
                if ("↓".equals(evaluate)) {
                    scoreText.setTextColor(Color.parseColor("#333333"));
                    evaluateText.setTextColor(Color.parseColor("#333333"));
                    evaluateText.setText(activity.getResources().getString(R.string.bold_arrow_down));
                } else {
                    scoreText.setTextColor(Color.parseColor("#df3348"));
                    evaluateText.setTextColor(Color.parseColor("#df3348"));
                    evaluateText.setText(activity.getResources().getString(R.string.bold_arrow_up));
                }
            }
            // A null or empty evaluate hides the arrow view, which happens for every item when no
            // averages were given.
            if (TextUtils.isEmpty(evaluate)) {
                evaluateText.setVisibility(View.GONE);
            }
            layout.addView(child);
        }
    }

    /**
     * Each value is the score minus a base of 4. For example, "4.50" becomes 0.5, and "3.80" falls
     * below the base and stays 0. A null score (NullPointerException) or an unparseable one
     * (NumberFormatException) keeps the 0.1 fallback, which is positive and so is drawn as 0.1.
     */
    private float[] toRadarValues(PerformanceItem... items) {
        float[] values = new float[items.length];
        for (int i = 0; i < items.length; i++) {
            float min = 4;
            float value = 0.1f;
            try {
                value = Float.parseFloat(items[i].getScore()) - min;
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // 只保留高出基准值的部分
            if (value > 0) {
                values[i] = value;
            }
        }
        return values;
    }

    /**
     * 求精度维度值
     */
    private double computeRatio(int score, int commentTimes) {
        // Same division as formatRatio, rounded half-up to six places. For example, 14/3 gives
        // 4.666667.
        double ratio = new BigDecimal(score * 1.0 / (commentTimes * 1.0)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        return ratio;
    }

    /**
     * 求维度值平均值百分比
     */
    private String formatDiffPercent(double productStatisticScore, double avgScore) {
        // The absolute difference is taken as a percent of the average. For example, 4.6 against
        // 4.0 gives 15.0 and the text "15.0%". An average of 0 yields infinity or NaN. These skip
        // the BigDecimal rounding, which cannot take them, and are printed as "Infinity%" or
        // "NaN%".
        double percent = Math.abs((productStatisticScore - avgScore) / avgScore) * 100;
        double dimensionPercent = Double.isInfinite(percent) || Double.isNaN(percent) ? percent
                : new BigDecimal(percent).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        StringBuilder builder = new StringBuilder();
        // Any rounded percent below 0.1, including an exact match at 0.0, is shown as "0.1%".
        builder.append(String.valueOf(dimensionPercent < 0.1 ? 0.1 : dimensionPercent));
        builder.append("%");
        return builder.toString();
    }

    /**
     * 求维度趋势值
     */
    private String compareTrend(double productStatisticScore, double avgScore) {
        // The 0.01 margin treats small gaps as no change. For example, 4.005 against 4.0 falls
        // inside (-0.01, 0.01) and reaches the final return.
        if (productStatisticScore - avgScore >= 0.01) {
            return "↑"; // 向上
        } else if (productStatisticScore - avgScore <= -0.01) {
            return "↓"; // 向下
        }
        return "↑"; // 分值相等的情况也显示向上箭头
    }
}
