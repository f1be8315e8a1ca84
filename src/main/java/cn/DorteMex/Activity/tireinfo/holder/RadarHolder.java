/*
 * Shows a tire's per-attribute review scores as a radar chart, with one icon card per attribute
 * placed around a circular layout and an overall score above them. The caller sets the statistic
 * bean through setStatisticBean, then calls bindData. bindData averages each attribute's score sum
 * over the comment count, compares each average with the averages in the passed data, and fills
 * three parallel arrays. refreshViews then turns those arrays into PerformanceItems, which
 * fillRadarItems renders. If there is no bean or there are no comments, the root view is hidden
 * and the inherited loadFinishedListener receives false.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.DorteMex.Activity.tireinfo.entity.PerformanceItem;
import cn.DorteMex.Activity.tireinfo.widget.CircularLayout;
import cn.DorteMex.Activity.tireinfo.widget.RadarView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.ProductStatisticData;
import cn.DorteMex.domain.tireList.AverageScoreBean;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.DorteMex.util.LogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class RadarHolder extends BaseHolder<ProductStatisticData> {

    @BindView(R.id.comprehensive_score_text)
    TextView mComprehensiveScoreText;
    @BindView(R.id.tv_comprehensive_score)
    TextView mTvComprehensiveScore;
    @BindView(R.id.iv_comprehensive_arrow)
    ImageView mIvComprehensiveArrow;
    @BindView(R.id.rv_fragment_tire_info_radar)
    RadarView mRadarView;
    @BindView(R.id.cl_fragment_tire_info_radar)
    CircularLayout mCircularLayout;
    @BindView(R.id.ll_fragment_tire_info_radar_view_root)
    LinearLayout mLlRadarViewRoot;

    public RadarHolder(AppCompatActivity activity, Fragment fragment) {
        super(activity, fragment);
        // The offset is applied only if the field was already populated during super(...);
        // otherwise the circular layout keeps its own setting.
        if (mCircularLayout != null) {
            mCircularLayout.setAngleOffset(0);
        }
    }

    /**
     * Index order is comfort, silence, control, oil saving, wear resistance, and it must match
     * titles and the three score arrays, because refreshViews pairs them by index.
     */
    private int[] iconIds = new int[]{
            R.drawable.fragment_tire_info_comfort,
            R.drawable.fragment_tire_info_silence,
            R.drawable.fragment_tire_info_control,
            R.drawable.fragment_tire_info_oil_save,
            R.drawable.fragment_tire_info_wear_resistance};
    private String[] titles = new String[]{"舒适性", "静音性", "操控性", "节油性", "耐磨性"};
    /**
     * Each entry is a two-decimal average such as "4.50", written by bindData in the same index
     * order as titles.
     */
    private String[] scoreTexts = new String[5];
    /**
     * Holds "↑" or "↓" per attribute, or null when no average data was supplied.
     */
    private String[] trendArrows = new String[5];
    /**
     * Holds a percentage deviation from the average, such as "7.1%", or null when there is no
     * average or that average is 0.
     */
    private String[] ratioTexts = new String[5];

    /**
     * Comes straight from the statistic bean and is shown as the overall score only when it is
     * greater than 0.
     */
    private double commentRate;
    /**
     * Holds the colligate score from the average bean, or 0 when that bean is absent; 0 disables
     * the up/down colouring in refreshViews.
     */
    private double averageScore;
    /**
     * Must be set before bindData runs; while it is null, bindData hides the whole section.
     */
    private ProductStatisticBean statisticBean;

    private void refreshViews() {
        // When commentRate is 0 or less, the overall-score views are left untouched, but the radar
        // chart is still rebuilt below.
        if(commentRate > 0){
            if(averageScore > 0){
                // The comparison uses >=, so a rate equal to the average counts as up and gets the
                // red colour and upward arrow.
                if(commentRate >= averageScore){
                    mTvComprehensiveScore.setTextColor(Color.parseColor("#df3348"));
                    mIvComprehensiveArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_up));
                }else{
                    mTvComprehensiveScore.setTextColor(Color.parseColor("#f57c33"));
                    mIvComprehensiveArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.red_arrow_down));
                }
            }
            mComprehensiveScoreText.setText("综合评分");
            // The pattern always gives two decimals, so 4.5 shows as "4.50".
            DecimalFormat df   = new DecimalFormat("0.00");
            String format = df.format(commentRate);
            mTvComprehensiveScore.setText(format);
        }
        mRadarView.setLineColor(Color.parseColor("#bfbfbf"));
        mRadarView.setLineWidth(1f);
        // The five items follow the fixed index order, with the arrow passed fourth and the ratio
        // fifth; fillRadarItems later compares the evaluate text with "↓".
        fillRadarItems(mRadarView, mCircularLayout,
                new PerformanceItem(scoreTexts[0], iconIds[0], titles[0], trendArrows[0], ratioTexts[0]),
                new PerformanceItem(scoreTexts[1], iconIds[1], titles[1], trendArrows[1], ratioTexts[1]),
                new PerformanceItem(scoreTexts[2], iconIds[2], titles[2], trendArrows[2], ratioTexts[2]),
                new PerformanceItem(scoreTexts[3], iconIds[3], titles[3], trendArrows[3], ratioTexts[3]),
                new PerformanceItem(scoreTexts[4], iconIds[4], titles[4], trendArrows[4], ratioTexts[4])
        );
    }

    @Override
    protected View createView() {
        // The layout is inflated without a parent, and the binding generated for this holder then
        // looks up its views by ID.
        return View.inflate(context, R.layout.include_fragment_tire_info_radar_evaluation, null);
    }

    @Override
    public void show() {
        // Undoes the GONE that bindData sets when there is nothing to show.
        mLlRadarViewRoot.setVisibility(View.VISIBLE);
    }

    /**
     * The data argument supplies only the average bean; the per-tire sums come from statisticBean,
     * which setStatisticBean must have set.
     */
    @Override
    public void bindData(ProductStatisticData data) {
        if (statisticBean != null) {
            // These are raw score sums over all comments, and each one is divided by commentTimes
            // below.
            int comfortScore = statisticBean.getComfortScore();
            int controlScore = statisticBean.getControlScore();
            int oilSaveScore = statisticBean.getOilSaveScore();
            int silenceScore = statisticBean.getSilenceScore();
            int wearResistanceScore = statisticBean.getWearResistanceScore();
            int commentTimes = statisticBean.getCommentTimes();
            commentRate = statisticBean.getCommentRate();
            //没有评论时不显示雷达图
            if (commentTimes == 0) {
                mLlRadarViewRoot.setVisibility(View.GONE);
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(false);
                }
                return;
            }
            // For example, a comfort sum of 45 over 10 comments gives "4.50".
            String comfortScoreResult = formatScore(comfortScore, commentTimes);
            String sportyScoreResult = formatScore(controlScore, commentTimes);
            String economyScoreResult = formatScore(oilSaveScore, commentTimes);
            String silenceScoreResult = formatScore(silenceScore, commentTimes);
            String durableScoreResult = formatScore(wearResistanceScore, commentTimes);

            // The arrays are filled in display order rather than in the order the scores were
            // read, so slot 1 is silence and slot 2 is control, matching titles and iconIds.
            scoreTexts[0] = comfortScoreResult;
            scoreTexts[1] = silenceScoreResult;
            scoreTexts[2] = sportyScoreResult;
            scoreTexts[3] = economyScoreResult;
            scoreTexts[4] = durableScoreResult;

            // These six-decimal averages feed only the arrow and deviation comparisons. For
            // example, 47 over 11 gives 4.272727.
            double comfortRate = computeRatio(comfortScore, commentTimes);
            double sportyRate = computeRatio(controlScore, commentTimes);
            double economyRate = computeRatio(oilSaveScore, commentTimes);
            double silenceRate = computeRatio(silenceScore, commentTimes);
            double durableRate = computeRatio(wearResistanceScore, commentTimes);

            // averageScore is updated only here. When the average bean is null, it is reset to 0
            // so refreshViews skips the comparison.
            AverageScoreBean averageScoreBean = data.getAverageScoreBean();
            if (averageScoreBean != null) {
                double averageComfort = averageScoreBean.getComfortScore();
                double averageSporty = averageScoreBean.getControlScore();
                double averageEconomy = averageScoreBean.getOilSaveScore();
                double averageSilence = averageScoreBean.getSilenceScore();
                double averageDurable = averageScoreBean.getWearResistanceScore();
                averageScore = averageScoreBean.getColligateScore();
                trendArrows[0] = getTrendArrow(comfortRate, averageComfort);
                trendArrows[1] = getTrendArrow(silenceRate, averageSilence);
                trendArrows[2] = getTrendArrow(sportyRate, averageSporty);
                trendArrows[3] = getTrendArrow(economyRate, averageEconomy);
                trendArrows[4] = getTrendArrow(durableRate, averageDurable);
                ratioTexts[0] = formatDeviation(comfortRate, averageComfort);
                ratioTexts[1] = formatDeviation(silenceRate, averageSilence);
                ratioTexts[2] = formatDeviation(sportyRate, averageSporty);
                ratioTexts[3] = formatDeviation(economyRate, averageEconomy);
                ratioTexts[4] = formatDeviation(durableRate, averageDurable);
            } else {
                // ratioTexts is cleared here together with the arrows.
                averageScore = 0;
                ratioTexts[0] = null;
                ratioTexts[1] = null;
                ratioTexts[2] = null;
                ratioTexts[3] = null;
                ratioTexts[4] = null;
                trendArrows[0] = null;
                trendArrows[1] = null;
                trendArrows[2] = null;
                trendArrows[3] = null;
                trendArrows[4] = null;
            }
            // The views are redrawn only after all three arrays are filled for this bind, and only
            // then is success reported.
            refreshViews();
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(true);
            }
        } else {
            // No statistic bean means nothing can be drawn, so the section is hidden and a failed
            // load is reported.
            mLlRadarViewRoot.setVisibility(View.GONE);
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }

    /**
     * Only stores the bean; nothing is redrawn until bindData is called again.
     */
    public void setStatisticBean(ProductStatisticBean statisticBean) {
        this.statisticBean = statisticBean;
    }

    /**
     * 格式化星级评分，即格式化小数位数.
     */
    private String formatScore(int scoreSum, int commentTimes) {
        // The quotient is rounded half-up to two places with BigDecimal and then formatted with
        // two fixed decimals, so 47/11 = 4.2727… becomes "4.27". commentTimes must be non-zero,
        // because new BigDecimal rejects the infinite or NaN result; bindData returns before
        // reaching here when it is 0.
        double sum = (scoreSum * 1.0);
        double times = (commentTimes * 1.0);
        double dou = new BigDecimal(sum / times).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(dou);
    }

    /**
     * 填充数据
     *
     * @param radarView      蜘蛛图区域
     * @param circularLayout 数据区域
     */
    private void fillRadarItems(RadarView radarView, CircularLayout circularLayout, PerformanceItem... items) {
        // The chart values are derived from the score strings, so they always agree with the
        // scores printed on the cards.
        float[] values = toRadarValues(items);
        radarView.setData(1f, values);
        // Clearing first stops repeated binds from stacking duplicate cards. Because every card is
        // freshly inflated, a GONE set on an earlier card never carries over.
        circularLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            PerformanceItem item = items[i];
            // Passing the parent with attach=false gives the card the circular layout's layout
            // params, and addView at the end attaches it.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_fragment_tire_info_performance, circularLayout, false);
            ImageView mIvPerformanceIcon = (ImageView) itemView.findViewById(R.id.iv_fragment_tire_info_performance_icon);
            TextView mTvPerformanceTitle = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_performance_title);
            TextView mTvPerformanceScore = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_performance_score);
            TextView mTvPerformanceEvaluate = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_performance_evaluate);
            TextView mTvRatio = (TextView) itemView.findViewById(R.id.tv_fragment_tire_info_performance_ratio);
            // An icon ID of 0 means no drawable, so the layout's default background is kept.
            if (item.getIconId() != 0) {
                mIvPerformanceIcon.setBackgroundResource(item.getIconId());
            }
            // Null or empty values leave the inflated layout's default text in place.
            if (!TextUtils.isEmpty(item.getScore())) {
                mTvPerformanceScore.setText(item.getScore());
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                mTvPerformanceTitle.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getRatio())) {
                mTvRatio.setText(item.getRatio());
            }
            String text = item.getEvaluate();
            LogUtil.debug("tag....."+text);
            // "↓" colours the score and arrow orange; any other non-empty arrow, which is "↑"
            // here, colours them red. With no arrow, the arrow view is hidden.
            if (!TextUtils.isEmpty(text)) {
                mTvPerformanceEvaluate.setText(text);
                if ("↓".equals(text)) {
                    mTvPerformanceScore.setTextColor(Color.parseColor("#f57b33"));
                    mTvPerformanceEvaluate.setTextColor(Color.parseColor("#f57b33"));
                } else {
                    mTvPerformanceScore.setTextColor(Color.parseColor("#df3348"));
                    mTvPerformanceEvaluate.setTextColor(Color.parseColor("#df3348"));
                }
            } else {
                mTvPerformanceEvaluate.setVisibility(View.GONE);
            }
            circularLayout.addView(itemView);
        }
    }

    private float[] toRadarValues(PerformanceItem... items) {
        // Each card's value is its score minus 4. For example, "4.50" gives 0.5, while "3.80"
        // gives -0.2, which stays at the array default of 0.
        float[] values = new float[items.length];
        for (int i = 0; i < items.length; i++) {
            // This default survives only when parsing fails; Float.parseFloat throws
            // NullPointerException on a null score, so a null score plots as 0.1 rather than 0.
            float score = 0.1f;
            try {
                score = Float.parseFloat(items[i].getScore()) - 4f;
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Values of 0 or less are skipped, so those slots keep 0.
            if (score > 0) {
                values[i] = score;
            }
        }
        return values;
    }

    /**
     * 计算平均分，保留6位小数
     */
    private double computeRatio(int score, int sum) {
        // The division happens in double and is rounded half-up to six places, so 45/10 gives 4.5.
        // A sum of 0 would make BigDecimal throw, and bindData's zero-comment check prevents that.
        double scoreValue = (double) score;
        double sumValue = (double) sum;
        BigDecimal bigDecimal = new BigDecimal(scoreValue * 1.0 / sumValue * 1.0);
        return bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 与平均分之间的偏差百分比，最小为0.1%
     */
    private String formatDeviation(double cur, double nationWide) {
        // If nationWide is 0, no deviation is defined and no ratio text is shown.
        if (nationWide == 0) {
            return null;
        }
        // The deviation is absolute, so the direction shows only through the arrow. For example,
        // 4.5 against 4.2 gives |0.3/4.2|*100 = 7.142857, which rounds to 7.1 and is returned as
        // "7.1%".
        double deviationRatio = Math.abs((cur - nationWide) / nationWide) * 100;
        BigDecimal bigDecimal = new BigDecimal(deviationRatio).setScale(1, BigDecimal.ROUND_HALF_UP);
        double rounded = bigDecimal.doubleValue();
        // A very small gap such as 0.04% rounds to 0.0, and this floor shows it as "0.1%" instead.
        if (rounded < 0.1) {
            rounded = 0.1;
        }
        return String.valueOf(rounded) + "%";
    }

    private String getTrendArrow(double cur, double nationWide) {
        // Differences inside the open band (-0.01, 0.01) fall through to "↑", so only a drop of at
        // least 0.01 produces "↓". For example, 4.205 against 4.2 gives "↑".
        if (cur - nationWide >= 0.01) {
            return "↑";
        } else if (cur - nationWide <= -0.01) {
            return "↓";
        }
        return "↑";
    }
}
