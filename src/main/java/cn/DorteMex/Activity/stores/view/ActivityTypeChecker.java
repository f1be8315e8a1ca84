/*
 * Static helpers for store pages that turn numeric or string status codes from shop data into
 * text, colours, backgrounds and visibility on the TextView or ImageView passed in. They also set
 * up RecyclerViews and provide two number helpers. No state is kept between calls. Several methods
 * leave a view untouched for codes they do not recognise, so a reused view keeps whatever it
 * showed before for such codes.
 */
package cn.DorteMex.Activity.stores.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.FullyGridLayoutManager;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;

import java.math.BigDecimal;

/**
 * desc   : 门店页工具类
 */
public class ActivityTypeChecker {

    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_OUTLINED = 1;

    //0 不显示 1-3 闲忙满
    public static void applyStockLevel(int stockStatus, @NonNull TextView tvStockLeftTag, @NonNull TextView tvStockTextTag) {
        // Each visible state pairs a left tag coloured to match with a white-text status tag on a
        // matching background; codes outside 0 to 3 change nothing, so both views keep their
        // previous visibility, text and colours.
        if (stockStatus == 0) {
            tvStockLeftTag.setVisibility(View.GONE);
            tvStockTextTag.setVisibility(View.GONE);
        } else if (1 == stockStatus) {
            tvStockLeftTag.setVisibility(View.VISIBLE);
            tvStockTextTag.setVisibility(View.VISIBLE);
            tvStockLeftTag.setTextColor(Color.parseColor("#57AB0E"));
            tvStockLeftTag.setBackgroundResource(R.drawable.shape_green_solid_left_corner2);
            tvStockTextTag.setText("闲");
            tvStockTextTag.setTextColor(Color.WHITE);
            tvStockTextTag.setBackgroundResource(R.drawable.shape_green_solid_right_corner2);
        } else if (2 == stockStatus) {
            tvStockLeftTag.setVisibility(View.VISIBLE);
            tvStockTextTag.setVisibility(View.VISIBLE);
            tvStockLeftTag.setTextColor(Color.parseColor("#F6733B"));
            tvStockLeftTag.setBackgroundResource(R.drawable.shape_orange_solid_left_corner2);
            tvStockTextTag.setText("忙");
            tvStockTextTag.setTextColor(Color.WHITE);
            tvStockTextTag.setBackgroundResource(R.drawable.shape_orange_solid_right_corner2);
        } else if (3 == stockStatus) {
            tvStockLeftTag.setVisibility(View.VISIBLE);
            tvStockTextTag.setVisibility(View.VISIBLE);
            tvStockLeftTag.setTextColor(Color.parseColor("#DF3348"));
            tvStockLeftTag.setBackgroundResource(R.drawable.shape_red_solid_left_corner2);
            tvStockTextTag.setText("满");
            tvStockTextTag.setTextColor(Color.WHITE);
            tvStockTextTag.setBackgroundResource(R.drawable.shape_red_solid_right_corner2);
        }
    }

    /**
     * Later assignments overwrite earlier ones, so when several flags are set the image priority
     * is install-now, then arrive-today, then next-day; for example, next-day and today both true
     * shows today_arrival_detail.
     */
    public static void showInstallTags(@NonNull Shop shop, @NonNull ImageView icInstallTag) {
        icInstallTag.setVisibility(View.GONE);
        boolean nowInstall = shop.isInstallNow();
        boolean tomorrowPickUp = shop.isNextDayArrival();
        boolean todayPickUp = shop.isArrivalToday();
        if (nowInstall || tomorrowPickUp || todayPickUp) {
            icInstallTag.setVisibility(View.VISIBLE);
            if (tomorrowPickUp) icInstallTag.setImageResource(R.drawable.tomorrow_arrive_tag);
            if (todayPickUp) icInstallTag.setImageResource(R.drawable.today_arrival_detail);
            if (nowInstall) icInstallTag.setImageResource(R.drawable.new_install_now_tag);
        } else {
            icInstallTag.setVisibility(View.GONE);
        }
    }

    /**
     * Single-view form of applyStockLevel with the same codes 1 to 3; the text colour is set to
     * white even when the badge is hidden, and unknown codes leave text, background and visibility
     * as they were.
     */
    public static void applyStockBadge(int stock, @NonNull TextView stockBadge) {
        stockBadge.setTextColor(Color.WHITE);
        if (stock == 0) {
            stockBadge.setVisibility(View.GONE);
        } else if (1 == stock) {
            stockBadge.setText("闲");
            stockBadge.setVisibility(View.VISIBLE);
            stockBadge.setBackgroundResource(R.drawable.shape_solid_57ab0e_corner_2);
        } else if (2 == stock) {
            stockBadge.setText("忙");
            stockBadge.setVisibility(View.VISIBLE);
            stockBadge.setBackgroundResource(R.drawable.shape_solid_f6733b_corner_2);
        } else if (3 == stock) {
            stockBadge.setText("满");
            stockBadge.setVisibility(View.VISIBLE);
            stockBadge.setBackgroundResource(R.drawable.shape_solid_df3348_corner_2);
        }
    }

    /**
     * Every child of the FlowLayout is cast to TextView, so any other child type throws
     * ClassCastException. The view tag becomes 1 for highlighted chips and 0 for the rest. With
     * clearAll, every chip whose text starts with 全部 is highlighted. Otherwise only chips whose
     * text equals selected are highlighted, so a null or unmatched selected highlights none.
     */
    public static void updateFilterTags(FlowLayout tagsFlow, boolean clearAll, String selected) {
        for (int i = 0; i < tagsFlow.getChildCount(); i++) {
            TextView textView = (TextView) tagsFlow.getChildAt(i);
            String tag = textView.getText().toString();
            // Every chip gets the same red-outline background regardless of selection; only text
            // colour and tag mark the selected ones.
            textView.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
            if (clearAll) {
                if (tag.startsWith("全部")) {
                    textView.setTag(1);
                    textView.setTextColor(Color.parseColor("#DF3348"));
                } else {
                    textView.setTag(0);
                    textView.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                if (TextUtils.equals(selected, tag)) {
                    textView.setTag(1);
                    textView.setTextColor(Color.parseColor("#DF3348"));
                } else {
                    textView.setTag(0);
                    textView.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }

    /**
     * Going through Double.toString keeps the printed decimal form, and BigDecimal.divide with a
     * rounding mode keeps v1's scale. For example, divide(88.8, 10, 1) divides "88.8" by "10.0" at
     * scale 1 with ROUND_DOWN and gives 8.8. A v2 of zero throws ArithmeticException.
     */
    public static double divide(double v1, double v2, int roundingMode) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), roundingMode).doubleValue();
    }

    /**
     * 正数向上取到最接近的 0.5 的倍数
     */
    public static double roundHalf(double i) {
        // The cast truncates toward zero, so for negative input the fraction i - j is negative,
        // neither branch matches and the value comes back unchanged, e.g. -2.3 stays -2.3;
        // positive examples: 2.3 gives 2.5, 2.7 gives 3, and 2.5 or 3 are returned as is.
        int j = (int) i;
        if (i - j > 0 && i - j < 0.5f) {
            return j + 0.5;
        }
        if (i - j > 0.5f && i - j < 1) {
            return j + 1;
        }
        return i;
    }

    /**
     * Nested scrolling is turned off so the list does not scroll on its own inside a parent
     * scroller; each call adds another divider decoration, so repeated calls on one list stack
     * dividers.
     */
    public static void setupGridList(@NonNull Context context, @NonNull RecyclerView list, boolean showDivider, int spanCount) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, spanCount);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        if (showDivider) {
            list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(Color.parseColor("#d9d9d9"))
                    .sizeResId(R.dimen.margin_0dot5)
                    .build());
        }
    }

    public static void setupLinearList(@NonNull Context context, @NonNull RecyclerView list, boolean showDivider, int leftMargin) {
        // The application context is used for both the layout manager and the divider builder.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context.getApplicationContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        if (showDivider) {
            // leftMargin is a dimension resource id, not pixels, and 0 or less selects margin_41;
            // without showDivider a full-width divider is still added, so the flag only controls
            // the left inset.
            int left = leftMargin > 0 ? leftMargin : R.dimen.margin_41;
            list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context.getApplicationContext())
                    .color(Color.parseColor("#eeeeee"))
                    .sizeResId(R.dimen.margin_0dot5)
                    .marginResId(left, R.dimen.margin_0)
                    .build());
        } else {
            list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context.getApplicationContext())
                    .color(Color.parseColor("#eeeeee"))
                    .sizeResId(R.dimen.margin_0dot5)
                    .marginResId(R.dimen.margin_0, R.dimen.margin_0)
                    .build());
        }
    }

    /**
     * Same setup as setupPlainList but laid out horizontally; like it, no decoration is added.
     */
    public static void setupHorizontalList(@NonNull Context context, @NonNull RecyclerView list) {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context.getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
    }

    public static void setupPlainList(@NonNull Context context, @NonNull RecyclerView list) {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context.getApplicationContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
    }

    /**
     * Uses a stock LinearLayoutManager on the given context and skips the smooth-scrollbar and
     * auto-measure settings the other helpers apply.
     */
    public static void setupSimpleList(@NonNull Context context, @NonNull RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
    }

    /**
     * Types 0, 1, 2 and 4 get gray text on the red-outline shape and type 3 gets a lighter gray on
     * the gray shape; any other type leaves the view unchanged.
     */
    public static void applyCommentTag(TextView tvTag, int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 4:
                StringUtils.applyTextStyle("#666666", tvTag, R.drawable.shape_fragment_store_comment_red);
                break;
            case 3:
                StringUtils.applyTextStyle("#9a9a9a", tvTag, R.drawable.shape_fragment_store_comment_gray);
                break;
        }
    }

    /**
     * Types 2 to 4 share the gold outline, 5 is red and 1 is gray; 0 and any other value leave the
     * tag as it was.
     */
    public static void applyTagStroke(int type, @NonNull TextView tvTag) {
        switch (type) {
            case 2:
            case 3:
            case 4:
                StringUtils.applyTextStyle("#E2AE59", tvTag, R.drawable.shape_e2ae59_stroke_radius_2);
                break;
            case 5:
                StringUtils.applyTextStyle("#DF3348", tvTag, R.drawable.shape_df3348_stroke_radius_2);
                break;
            case 1:
                StringUtils.applyTextStyle("#999999", tvTag, R.drawable.shape_d9d9d9_stroke_radius_2);
                break;
        }
    }

    /**
     * Same type mapping as applyTagStroke, but with the drawable variants that include padding.
     */
    public static void applyPaddedTagStroke(int type, @NonNull TextView tvTag) {
        switch (type) {
            case 2:
            case 3:
            case 4:
                StringUtils.applyTextStyle("#E2AE59", tvTag, R.drawable.shape_e2ae59_stroke_radius_2_with_padding);
                break;
            case 5:
                StringUtils.applyTextStyle("#DF3348", tvTag, R.drawable.shape_df3348_stroke_radius_2_with_padding);
                break;
            case 1:
                StringUtils.applyTextStyle("#999999", tvTag, R.drawable.shape_d9d9d9_stroke_radius_2_with_padding);
                break;
        }
    }

    /**
     * 检查PromotionType
     * <p>
     * 商品名称标识优先级：团购＞限时优惠＞折扣＞特价＞满减
     *
     * @return true有促销活动  false无促销活动
     */
    public static boolean applyPromotionLabel(String type, TextView view, double discount) {
        // Only one type string is compared per call; view may be null, in which case just the
        // boolean is computed; Reduction and unknown types hide the label and return false, as
        // Default does.
        if (TextUtils.equals("Default", type)) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return false;
        }

        if (TextUtils.equals("Groupon", type)) {
            if (view != null) {
                view.setText("团购中");
                view.setVisibility(View.VISIBLE);
            }
            return true;
        }

        if (TextUtils.equals("SalesPromotion", type)) {
            if (view != null) {
                view.setText("限时优惠");
                view.setVisibility(View.VISIBLE);
            }
            return true;
        }

        if (TextUtils.equals("Discount", type)) { //打折
            // Only values strictly between 0 and 100 show a label. The text is discount divided by
            // 10, rounded down to one decimal, passed through formatParsedDecimal and followed by
            // 折, e.g. 85 becomes 8.5 before formatting. Other values hide the label and return
            // false.
            if (discount > 0 && discount < 100) {
                if (view != null) {
                    view.setText(CarTextUtils.formatParsedDecimal("" + divide(discount, 10, 1)) + "折");
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return false;
            }
            return true;
        }

        if (TextUtils.equals("Promotion", type)) {
            if (view != null) {
                view.setText("特价");
                view.setVisibility(View.VISIBLE);
            }
            return true;
        }

        if (TextUtils.equals("Reduction", type)) {
            if (view != null) view.setVisibility(View.GONE);
            return false;
        }

        if (view != null) view.setVisibility(View.GONE);
        return false;
    }

    /**
     * Unmatched tags use INVISIBLE rather than GONE, so the view keeps its layout space; text and
     * colours are only set in the two matched branches.
     */
    public static boolean applyGroupTag(String tag, @NonNull TextView view) {
        if (TextUtils.equals(tag, "Groupon")) {
            view.setText("团");
            view.setVisibility(View.VISIBLE);
            view.setTextColor(Color.parseColor("#DF3348"));
            view.setBackgroundResource(R.drawable.bg_shape_beauty_groupbuying_tag_c);
            return true;
        } else if (TextUtils.equals("SalesPromotion", tag)) {
            view.setVisibility(View.VISIBLE);
            view.setText("惠");
            view.setTextColor(Color.parseColor("#F79F07"));
            view.setBackgroundResource(R.drawable.bg_shape_beauty_timebuying_tag_c);
            return true;
        } else {
            view.setVisibility(View.INVISIBLE);
            return false;
        }
    }

    /**
     * Bits are tested in order, so 0x200 takes precedence over 0x1000: a shopLabel of 0x1200 shows
     * 工场店; with neither bit set and an empty shopTypeDesc nothing is changed, including
     * visibility.
     */
    public static void applyShopTypeTag(int shopLabel, String shopTypeDesc, @NonNull TextView tvShopLabel) {
        // 使用与运算，如果 shopLabel 与 0x200 置1的位置有对应，则会返回 0x200，否则返回0。
        // 例如：
        //   shopLabel = 0x200;
        //   shopLabel & 0x200 == shopLabel;
        if ((shopLabel & 0x200) == 0x200) {
            tvShopLabel.setText("工场店");
            tvShopLabel.setTextColor(Color.parseColor("#ffffff"));
            tvShopLabel.setBackgroundResource(R.drawable.shape_gradient_red_bg_radius_2);
        } else if ((shopLabel & 0x1000) == 0x1000) {
            tvShopLabel.setText("认证店");
            tvShopLabel.setTextColor(Color.parseColor("#DF3348"));
            tvShopLabel.setBackgroundResource(R.drawable.bg_shape_white_solid_df3348_stroke1_radius_2);
        } else if (!TextUtils.isEmpty(shopTypeDesc)) {
            // The free-text description uses the padded gray outline, unlike the two fixed labels
            // above.
            tvShopLabel.setTextColor(Color.parseColor("#999999"));
            tvShopLabel.setBackgroundResource(R.drawable.shape_d9d9d9_stroke_radius_2_with_padding);
            tvShopLabel.setText(shopTypeDesc);
        }
    }

    /**
     * Colours are strings from ShopTypeLabel passed to Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse; an empty border or background colour
     * skips the stroke or fill, and an empty text colour falls back to #333333.
     */
    public static void applyShopLabel(ShopTypeLabel shopLabel, @NonNull TextView tvShopLabel) {
        if (shopLabel == null || TextUtils.isEmpty(shopLabel.getText())) {
            tvShopLabel.setVisibility(View.GONE);
        } else {
            GradientDrawable drawable = StringUtils.newShapeDrawable(GradientDrawable.RECTANGLE);
            if (!TextUtils.isEmpty(shopLabel.getBorderColor())) {
                drawable.setStroke(DensityUtil2.dpToPxSystem(0.5f), Color.parseColor(shopLabel.getBorderColor()));
            }
            if (!TextUtils.isEmpty(shopLabel.getBackgroundColor())) {
                drawable.setColor(Color.parseColor(shopLabel.getBackgroundColor()));
            }
            // The same 2dp value sets both the corner radius and the horizontal padding; top
            // padding is 0 and bottom 1dp.
            float padding = DensityUtil2.dpToPxSystem(2);
            drawable.setCornerRadius(padding);
            tvShopLabel.setPadding(DensityUtil2.dpToPxSystem(2), 0, DensityUtil2.dpToPxSystem(2), DensityUtil2.dpToPxSystem(1));
            tvShopLabel.setTextColor(Color.parseColor(TextUtils.isEmpty(shopLabel.getTextColor()) ? "#333333" : shopLabel.getTextColor()));
            tvShopLabel.setBackground(drawable);
            tvShopLabel.setText(shopLabel.getText());
            tvShopLabel.setVisibility(View.VISIBLE);
        }
    }
}
