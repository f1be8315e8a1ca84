/*
 * Static helpers that style store, technician and comment views. They configure RecyclerView
 * layout managers and dividers, color status, busy-state, shop-type and promotion tags from
 * integer or string codes, and round scores and discount ratios. No state is kept between calls,
 * and each method writes straight into the views it is given. Several methods change the view only
 * for codes they recognise, so for any other code a recycled view keeps what an earlier call set.
 * setPromotionTag uses safeDivide to turn a discount percentage into the number shown before 折.
 */
package cn.DorteMex.Activity.stores.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.FullyGridLayoutManager;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.type.IStoreCommentType;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.FlowLayout;

import java.math.BigDecimal;

public class StoresViewUtil {

    /**
     * Tag values meaning selected and unselected; selectFilterTags stores the matching autoboxed 1
     * and 0 on each chip directly rather than through these constants.
     */
    public static final int TAG_UNSELECTED = 0;
    public static final int TAG_SELECTED = 1;

    //region ------------ 门店及技师相关 ------------

    public static void setCommentStyle(TextView tvItem, int type) {
        // Comment types 0, 1, 2 and 4 get #666666 text on the red-framed chip, and type 3 gets
        // lighter gray text on the gray chip. Any other value leaves the view's current colors and
        // background untouched.
        switch (type) {
            case IStoreCommentType.commentTypeZero:
            case IStoreCommentType.commentTypeOne:
            case IStoreCommentType.commentTypeTwo:
            case IStoreCommentType.commentTypeFour:
                tvItem.setTextColor(Color.parseColor("#666666"));
                tvItem.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
                break;
            case IStoreCommentType.commentTypeThree:
                tvItem.setTextColor(Color.parseColor("#9a9a9a"));
                tvItem.setBackgroundResource(R.drawable.shape_fragment_store_comment_gray);
                break;
        }
    }

    /**
     * 设置垂直列表的样式
     *
     * @param isFromDetail   是否使用左侧留白的分割线
     * @param dividerPadLeft 分割线左侧留白的资源, 不大于 0 时使用默认值
     */
    public static void setupFullyLinearList(@NonNull Context context,
                                            @NonNull RecyclerView recyclerView,
                                            boolean isFromDetail,
                                            int dividerPadLeft) {
        boolean enableSmoothScroll = true;
        // The layout manager, and the divider builder below, receive the application context
        // rather than the context passed in.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context.getApplicationContext());
        layoutManager.setSmoothScrollbarEnabled(enableSmoothScroll);
        // Auto-measure together with disabled nested scrolling lets the list size itself to all of
        // its rows inside an enclosing scroll container.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // On detail pages the divider is indented on the left: a positive dividerPadLeft is used
        // as a dimension resource id, and 0 or a negative value falls back to margin_41. The right
        // margin is margin_0 in both branches.
        if (isFromDetail) {
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context.getApplicationContext())
                    .color(Color.parseColor("#eeeeee"))
                    .sizeResId(R.dimen.margin_0dot5)
                    .marginResId((dividerPadLeft > 0 ? dividerPadLeft : R.dimen.margin_41), R.dimen.margin_0)
                    .build());
        } else {
            // Outside detail pages the #eeeeee divider spans the full width, with zero margin on
            // both sides.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context.getApplicationContext())
                    .color(Color.parseColor("#eeeeee"))
                    .sizeResId(R.dimen.margin_0dot5)
                    .marginResId(R.dimen.margin_0, R.dimen.margin_0)
                    .build());
        }
    }

    /**
     * 技师列表的状态标签
     */
    public static void setStatusTagStyle(int type, @NonNull TextView tvTips) {
        // Status 5 is red, 2 to 4 share amber and 1 is gray, each with a padded stroke drawable.
        // Any other value, including 0, returns without touching the view, so it keeps its earlier
        // styling.
        switch (type) {
            case 5:
                tvTips.setTextColor(Color.parseColor("#DF3348"));
                tvTips.setBackgroundResource(R.drawable.shape_df3348_stroke_radius_2_with_padding);
                break;
            case 4:
            case 3:
            case 2:
                tvTips.setTextColor(Color.parseColor("#E2AE59"));
                tvTips.setBackgroundResource(R.drawable.shape_e2ae59_stroke_radius_2_with_padding);
                break;
            case 1:
                tvTips.setTextColor(Color.parseColor("#999999"));
                tvTips.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2_with_padding);
                break;
            default:
                break;
        }
    }

    /**
     * 评论筛选标签的样式
     *
     * @param isShowingAll true, 显示全部
     * @param text         选中状态的标签item.txt
     */
    public static void selectFilterTags(FlowLayout mFlowLayout, boolean isShowingAll, String text) {
        // selectedFlag only carries the autoboxed tag value for the current chip. Every FlowLayout
        // child is cast to TextView, so a child of any other type throws ClassCastException.
        Integer selectedFlag = 0;
        for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
            TextView tvItem = (TextView) mFlowLayout.getChildAt(i);
            String txt = tvItem.getText().toString();
            // Every chip gets the red-framed background whether or not it is selected; only the
            // text color and the tag mark the selected one.
            tvItem.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
            // In show-all mode any chip whose text starts with 全部 is selected and text is ignored.
            // Otherwise a chip is selected only when its text equals text exactly, so a null text
            // selects nothing, because chip text from toString is never null. Example: text 好评
            // turns only the chip reading 好评 #DF3348 and sets the rest to #666666.
            if (isShowingAll) {
                if (txt.startsWith("全部")) {
                    tvItem.setTag(selectedFlag = 1);
                    tvItem.setTextColor(Color.parseColor("#DF3348"));
                } else {
                    tvItem.setTag(selectedFlag = 0);
                    tvItem.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                if (TextUtils.equals(text, txt)) {
                    tvItem.setTag(selectedFlag = 1);
                    tvItem.setTextColor(Color.parseColor("#DF3348"));
                } else {
                    tvItem.setTag(selectedFlag = 0);
                    tvItem.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }

    /**
     * 设置水平列表的样式
     */
    public static void setupHorizontalList(@NonNull Context context,
                                           @NonNull RecyclerView recyclerView) {
        boolean enableSmoothScroll = true;
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context.getApplicationContext());
        // Same setup as setupFullyLinearList without any divider, but with a horizontal
        // orientation.
        layoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(enableSmoothScroll);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置垂直列表的样式
     */
    public static void setupVerticalList(@NonNull Context context,
                                         @NonNull RecyclerView recyclerView) {
        // Uses the stock LinearLayoutManager with the caller's context instead of
        // FullyLinearLayoutManager, and adds no divider. LinearLayout.VERTICAL has the same value
        // as the RecyclerView vertical constant.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置网格列表的方法
     *
     * @param context      上下文环境
     * @param recyclerView List控件实体
     * @param isFromDetail 是否展示分割线
     * @param spanCount    网格列数
     */
    public static void setupGridList(@NonNull Context context,
                                     @NonNull RecyclerView recyclerView,
                                     boolean isFromDetail,
                                     int spanCount) {
        boolean enableSmoothScroll = true;
        // spanCount is passed straight through as the column count. Unlike the linear helpers,
        // this keeps the caller's context instead of the application context.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, spanCount);
        layoutManager.setSmoothScrollbarEnabled(enableSmoothScroll);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Only detail pages get a divider here: a #d9d9d9 line at margin_0dot5 thickness, with no
        // margin set on the builder.
        if (isFromDetail) {
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.parseColor("#d9d9d9"))
                    .sizeResId(R.dimen.margin_0dot5)
                    .build());
        }
    }

    /**
     * 技师列表的状态标签
     */
    public static void setStrokeTagStyle(int type, @NonNull TextView tvTips) {
        // Maps codes exactly as setStatusTagStyle does, but uses the stroke drawables without
        // built-in padding; unknown codes again leave the view as it was.
        switch (type) {
            case 5:
                tvTips.setTextColor(Color.parseColor("#DF3348"));
                tvTips.setBackgroundResource(R.drawable.shape_df3348_stroke_radius_2);
                break;
            case 4:
            case 3:
            case 2:
                tvTips.setTextColor(Color.parseColor("#E2AE59"));
                tvTips.setBackgroundResource(R.drawable.shape_e2ae59_stroke_radius_2);
                break;
            case 1:
                tvTips.setTextColor(Color.parseColor("#999999"));
                tvTips.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2);
                break;
            default:
                break;
        }
    }

    /**
     * 门店的忙闲标签
     */
    public static void setBusyStateTags(int busyState,
                                        @NonNull TextView tvStartTag,
                                        @NonNull TextView tvStopTag) {
        // The start tag only receives a color and background, never text, so its label comes from
        // the layout or an earlier call; the stop tag reads 闲, 忙 or 满. States 2 and 3 share the
        // orange start text color but differ in background, orange versus red. Values outside 0 to
        // 3 change nothing.
        if (busyState == 0) {
            tvStartTag.setVisibility(View.GONE);
            tvStopTag.setVisibility(View.GONE);
        } else if (1 == busyState) {
            tvStartTag.setVisibility(View.VISIBLE);
            tvStopTag.setVisibility(View.VISIBLE);
            tvStartTag.setTextColor(Color.parseColor("#57AB0E"));
            tvStartTag.setBackgroundResource(R.drawable.shape_green_solid_left_corner2);
            tvStopTag.setText("闲");
            tvStopTag.setTextColor(Color.WHITE);
            tvStopTag.setBackgroundResource(R.drawable.shape_green_solid_right_corner2);
        } else if (2 == busyState) {
            tvStartTag.setVisibility(View.VISIBLE);
            tvStopTag.setVisibility(View.VISIBLE);
            tvStartTag.setTextColor(Color.parseColor("#F6733B"));
            tvStartTag.setBackgroundResource(R.drawable.shape_orange_solid_left_corner2);
            tvStopTag.setText("忙");
            tvStopTag.setTextColor(Color.WHITE);
            tvStopTag.setBackgroundResource(R.drawable.shape_orange_solid_right_corner2);
        } else if (3 == busyState) {
            tvStartTag.setVisibility(View.VISIBLE);
            tvStopTag.setVisibility(View.VISIBLE);
            tvStartTag.setTextColor(Color.parseColor("#F6733B"));
            tvStartTag.setBackgroundResource(R.drawable.shape_red_solid_left_corner2);
            tvStopTag.setText("满");
            tvStopTag.setTextColor(Color.WHITE);
            tvStopTag.setBackgroundResource(R.drawable.shape_red_solid_right_corner2);
        }
    }

    /**
     * 忙闲状态标签
     *
     * @param busyState 忙闲状态
     */
    public static void setBusyStateTag(int busyState, @NonNull TextView tagItem) {
        // The text turns white before the branch, even for state 0 or an unknown state. Unknown
        // states otherwise leave text, background and visibility as they were.
        tagItem.setTextColor(Color.WHITE);
        if (busyState == 0) {
            tagItem.setVisibility(View.GONE);
        } else if (1 == busyState) {
            tagItem.setText("闲");
            tagItem.setVisibility(View.VISIBLE);
            tagItem.setBackgroundResource(R.drawable.shape_solid_57ab0e_corner_2);
        } else if (2 == busyState) {
            tagItem.setText("忙");
            tagItem.setVisibility(View.VISIBLE);
            tagItem.setBackgroundResource(R.drawable.shape_solid_f6733b_corner_2);
        } else if (3 == busyState) {
            tagItem.setText("满");
            tagItem.setVisibility(View.VISIBLE);
            tagItem.setBackgroundResource(R.drawable.shape_solid_df3348_corner_2);
        }
    }

    /**
     * 设置标签
     *
     * @param shop           门店对象
     * @param ivShopArrival  显示对象
     */
    public static void setShopArrivalTag(@NonNull Shop shop,
                                          @NonNull ImageView ivShopArrival){
        // The tag starts hidden. When several arrival flags are true, later assignments overwrite
        // earlier ones, so install-now wins over today, and today wins over next-day. Example:
        // today and next-day both true shows today_arrival_detail.
        ivShopArrival.setVisibility(View.GONE);
        boolean mInstallNow = shop.isInstallNow();
        boolean isNextDeliver = shop.isNextDayArrival();
        boolean isTodayReach = shop.isArrivalToday();
        if (mInstallNow || isNextDeliver || isTodayReach) {
            ivShopArrival.setVisibility(View.VISIBLE);
            if (isNextDeliver) {
                ivShopArrival.setImageResource(R.drawable.tomorrow_arrive_tag);
            }
            if (isTodayReach) {
                ivShopArrival.setImageResource(R.drawable.today_arrival_detail);
            }
            if (mInstallNow) {
                ivShopArrival.setImageResource(R.drawable.new_install_now_tag);
            }
        } else {
            ivShopArrival.setVisibility(View.GONE);
        }
    }

    /**
     * 门店的标记属性标签
     *
     * @param shopProperty 认证店:4096，工场店:512，其余情况使用 adshoptag 字段
     * @param adshoptag    其余情况显示的标签文字
     * @param tvShopType   显示对象
     */
    public static void setShopTypeTag(int shopProperty,
                                      String adshoptag,
                                      @NonNull TextView tvShopType) {
        // Bit 512 is tested before 4096, so a shop with both bits set, such as 4608, shows 工场店.
        // When neither bit is set and adshoptag is empty, the view keeps its previous text and
        // style, and its visibility is never changed here.
        if ((shopProperty & 512) == 512) {
            tvShopType.setText("工场店");
            tvShopType.setTextColor(Color.parseColor("#ffffff"));
            tvShopType.setBackgroundResource(R.drawable.shape_gradient_red_bg_radius_2);
        } else if ((shopProperty & 4096) == 4096) {
            tvShopType.setText("认证店");
            tvShopType.setTextColor(Color.parseColor("#DF3348"));
            tvShopType.setBackgroundResource(R.drawable.bg_shape_white_solid_df3348_stroke1_radius_2);
        } else {
            if (!TextUtils.isEmpty(adshoptag)) {
                tvShopType.setTextColor(Color.parseColor("#999999"));
                tvShopType.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2_with_padding);
                tvShopType.setText(adshoptag);
            }
        }
    }

    /**
     * 门店类型标签样式。
     */
    public static void applyShopTypeLabel(ShopTypeLabel label, @NonNull TextView tvShopType){
        // A null label or an empty label text hides the view and returns before any color string
        // is parsed.
        if(label == null || TextUtils.isEmpty(label.getText())){
            tvShopType.setVisibility(View.GONE);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Border and fill are each optional. Color.parseColor throws IllegalArgumentException for
        // a non-empty string it cannot parse, so every label color must be in a format it accepts.
        if(!TextUtils.isEmpty(label.getBorderColor())) {
            background.setStroke(DensityUtils.dp2px(0.5f), Color.parseColor(label.getBorderColor()));
        }
        if(!TextUtils.isEmpty(label.getBackgroundColor())) {
            background.setColor(Color.parseColor(label.getBackgroundColor()));
        }
        // Corner radius and padding are converted from dp to pixels with DensityUtils: 2dp on the
        // left and right, 0 on top and 1dp at the bottom. The text color falls back to #333333
        // when the label gives none.
        background.setCornerRadius(DensityUtils.dp2px(2.0f));
        tvShopType.setPadding(DensityUtils.dp2px(2.0f), 0, DensityUtils.dp2px(2.0f), DensityUtils.dp2px(1.0f));
        tvShopType.setTextColor(Color.parseColor(TextUtils.isEmpty(label.getTextColor()) ? "#333333" : label.getTextColor()));
        tvShopType.setBackground(background);
        tvShopType.setText(label.getText());
        // Visibility is restored last, because an earlier call with an empty label may have hidden
        // this same view.
        tvShopType.setVisibility(View.VISIBLE);
    }

    /**
     * 门店的特别属性标签
     *
     * @param promotionType 门店的活动类型
     * @param tvTag         显示对象
     * @param result        折扣活动中的折扣比例
     * @return true, 显示了标签 否则 false
     */
    public static boolean setPromotionTag(String promotionType,
                                          @NonNull TextView tvTag,
                                          double result) {
        // Only Groupon, SalesPromotion, Promotion, and Discount with a ratio strictly between 0
        // and 100 show the tag and return true. Default, Reduction, Discount outside that range
        // and any other string, including null, hide it and return false. This method never sets
        // text color or background.
        if (TextUtils.equals("Default", promotionType)) {
            tvTag.setVisibility(View.GONE);
        }else if (TextUtils.equals("Groupon", promotionType)) {
            tvTag.setText("团购中");
            tvTag.setVisibility(View.VISIBLE);
            return true;
        } else if (TextUtils.equals("SalesPromotion", promotionType)) {
            tvTag.setText("限时优惠");
            tvTag.setVisibility(View.VISIBLE);
            return true;
        } else if (TextUtils.equals("Discount", promotionType)&& (result > 0 && result < 100))  {
            // The percentage is divided by 10 with BigDecimal rounding mode 1 (ROUND_DOWN).
            // Example: result 85 gives 8.5, which goes through StringUtil.formatPriceString before
            // 折 is appended.
            tvTag.setText(StringUtil.formatPriceString("" + safeDivide(result, 10.0, 1)) + "折");
            tvTag.setVisibility(View.VISIBLE);
            return true;
        } else if (TextUtils.equals("Promotion", promotionType)) {
            tvTag.setText("特价");
            tvTag.setVisibility(View.VISIBLE);
            return true;
        } else if (TextUtils.equals("Reduction", promotionType)) {
            tvTag.setVisibility(View.GONE);
        }else {
            tvTag.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 套餐活动标签
     *
     * @return true, 显示了标签 否则 false
     */
    public static boolean setGrouponTag(String promotionType, @NonNull TextView tvTag){
        // Groupon shows 团 in red and SalesPromotion shows 惠 in orange, each with its own
        // background. Anything else makes the tag INVISIBLE rather than GONE, so it still takes up
        // layout space.
        if(TextUtils.equals(promotionType, "Groupon")){
            tvTag.setText("团");
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setTextColor(Color.parseColor("#DF3348"));
            tvTag.setBackgroundResource(R.drawable.bg_shape_beauty_groupbuying_tag_c);
            return true;
        }else if(TextUtils.equals("SalesPromotion", promotionType)){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("惠");
            tvTag.setTextColor(Color.parseColor("#F79F07"));
            tvTag.setBackgroundResource(R.drawable.bg_shape_beauty_timebuying_tag_c);
            return true;
        }
        tvTag.setVisibility(View.INVISIBLE);
        return false;
    }

    /**
     * 将标分值保留为半分的形式
     *
     * @param score 评分 3.3543
     * @return 3.5, 3.0
     */
    public static double roundToHalf(double score) {
        // A fraction strictly between 0 and 0.5 becomes .5, and one strictly between 0.5 and 1
        // rounds up to the next whole number; exact .0 and .5 pass through. Example: 3.3543 has
        // fraction 0.3543 and becomes 3.5, and 3.7 becomes 4.0. For negative scores the cast
        // truncates toward zero, so the fraction is negative and the score comes back unchanged.
        int point = (int) score;
        double trueScore = score - point;
        if (trueScore > 0 && trueScore < 0.5) {
            score = 0.5 + point;
        } else if (trueScore > 0.5 && trueScore < 1) {
            score = point + 1;
        }
        return score;
    }

    /**
     * 实现精准计算
     *
     * @param roundingMode BigDecimal 的舍入模式, 结果保留被除数的小数位数
     */
    public static double safeDivide(double divisor, double dividend, int roundingMode) {
        // Both values go through Double.toString, so BigDecimal sees their short decimal form,
        // such as 0.1, rather than the exact binary expansion. The first argument is the
        // numerator, and the result keeps its scale. Example with rounding mode 1: 85.0 / 10.0
        // gives 8.5, while 88.88 / 10.0 gives 8.88. A zero second argument throws
        // ArithmeticException, and a rounding mode outside 0 to 7 throws IllegalArgumentException.
        BigDecimal bigDecimalDivisor = new BigDecimal(Double.toString(divisor));
        BigDecimal bigDecimalDividend = new BigDecimal(Double.toString(dividend));
        return bigDecimalDivisor.divide(bigDecimalDividend, roundingMode).doubleValue();
    }

    //endregion ------------ 门店及技师相关 ------------

}
