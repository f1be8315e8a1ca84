/*
 * Renders one term of a promotion price formula: the price, a quantity on the first term, the
 * operator sign before later terms, and a label block styled by the item's price type. init
 * inflates the layout into this LinearLayout once and caches its child views. setData is then
 * called for each item with its zero-based position and the total item count. Position picks the
 * first, middle or last styling, and a count of exactly 4 switches widths and margins to narrower
 * values. Because a view may be bound again with other data, every branch sets the visibility of
 * the views it controls instead of relying on earlier state.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TirePromotionCalculationFormulaDetailInfos;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;

/**
 * 轮胎价格展示布局
 */
public class TirePromotionPriceLayout extends LinearLayout {
    private THDesignTextView tv_promotion_name;
    private THDesignTextView tv_promotion_description;
    private THDesignTextView tv_unit;
    private THDesignPriceLayoutView th_price_layout_view;
    private TextView tv_reduce;
    private ImageView iv_member_icon;
    private LinearLayout ll_promotion_type;

    /**
     * Delegates with null attributes so that both constructors inflate through init.
     */
    public TirePromotionPriceLayout(Context context) {
        this(context, null);
    }

    public TirePromotionPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this view as the parent attaches the layout's children here, so the
     * findViewById calls below search them. Every id must exist in that layout, or the field stays
     * null and setData throws on it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tire_promotion_price_layout, this);
        th_price_layout_view = findViewById(R.id.th_price_layout_view);
        tv_unit = findViewById(R.id.tv_unit);
        tv_promotion_name = findViewById(R.id.tv_promotion_name);
        tv_promotion_description = findViewById(R.id.tv_promotion_description);
        tv_reduce = findViewById(R.id.tv_reduce);
        iv_member_icon = findViewById(R.id.iv_member_icon);
        ll_promotion_type = findViewById(R.id.ll_promotion_type);
    }

    /**
     * itemInfo is dereferenced at once, so it must not be null. position is compared with 0 before
     * count - 1, so with count 1 the only item takes the first-term styling. For count 3, position
     * 0 is first, 2 is last and 1 falls to the final branch, which applies the same styling as the
     * last term.
     */
    public void setData(int position, int count, TirePromotionCalculationFormulaDetailInfos itemInfo) {

        // Clearing tags and blanking the compare price keeps a rebound view from still showing
        // them for an earlier item.
        th_price_layout_view.clearTag();
        th_price_layout_view.setSalePrice(StringUtils.safeString(String.valueOf(itemInfo.getPrice())), "");
        th_price_layout_view.setComparePrice("", "", false);

        // The sign gets 4dp side margins when count is 4 and 8dp otherwise, with dp2px converting
        // to pixels for the screen density. These params are applied even to the first term, where
        // the sign is then hidden.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (count == 4) {
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 4.0f), 0, DensityUtil.dp2px(getContext(), 4.0f), 0);
        } else {
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 8.0f), 0, DensityUtil.dp2px(getContext(), 8.0f), 0);
        }
        tv_reduce.setLayoutParams(layoutParams);


        LinearLayout.LayoutParams layoutParams1;

        if (position == 0) {
            //  如果是首项 不显示减 且优惠描述靠左
            th_price_layout_view.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue9), 0);
            tv_unit.setVisibility(View.VISIBLE);
            // A quantity of 2 shows as "x2".
            tv_unit.setText("x" + itemInfo.getQuantity());

            // With four terms the label block is fixed at 68dp wide; with any other count it wraps
            // its content.
            if (count == 4) {
                layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 68.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            ll_promotion_type.setLayoutParams(layoutParams1);


            tv_reduce.setVisibility(View.GONE);
            // The layoutParams variable is reused here for the description; the sign keeps the
            // params already applied to it above.
            if (itemInfo.getPriceType() == 8) {
                layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // The description gets 1dp margins on the left, right and bottom, and none on top.
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 1.0f), 0, DensityUtil.dp2px(getContext(), 1.0f), DensityUtil.dp2px(getContext(), 1.0f));
            tv_promotion_description.setLayoutParams(layoutParams);

        } else if (position == count - 1) {
            // Later terms show a red price and the item's calculation sign in place of the
            // quantity.
            th_price_layout_view.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6), 0);
            tv_unit.setVisibility(View.GONE);
            tv_reduce.setVisibility(View.VISIBLE);
            tv_reduce.setText(itemInfo.getCalculationSign());
            // Label block width is 54dp with four terms and 84dp otherwise.
            if (count == 4) {
                layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 54.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 84.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            ll_promotion_type.setLayoutParams(layoutParams1);


            layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 1.0f), 0, DensityUtil.dp2px(getContext(), 1.0f), DensityUtil.dp2px(getContext(), 1.0f));
            tv_promotion_description.setLayoutParams(layoutParams);
        } else {
            th_price_layout_view.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6), 0);
            tv_unit.setVisibility(View.GONE);

            tv_reduce.setVisibility(View.VISIBLE);
            tv_reduce.setText(itemInfo.getCalculationSign());
            if (count == 4) {
                layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 54.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 84.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            ll_promotion_type.setLayoutParams(layoutParams1);


            layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dp2px(getContext(), 1.0f), 0, DensityUtil.dp2px(getContext(), 1.0f), DensityUtil.dp2px(getContext(), 1.0f));
            tv_promotion_description.setLayoutParams(layoutParams);
        }

        // The description is made visible before the type branches, so that only a null
        // description in this call can hide it.
        tv_promotion_description.setVisibility(View.VISIBLE);
        // Types 0 and 8 show the promotion name in dark text. Types 1 and 2 swap the name for a
        // member image. Any other type takes the red styling in the last branch.
        if (itemInfo.getPriceType() == 0 || itemInfo.getPriceType() == 8) {
            iv_member_icon.setVisibility(View.GONE);
            tv_promotion_name.setVisibility(View.VISIBLE);
            tv_promotion_name.setText(StringUtils.safeString(itemInfo.getPromotionName()));
            tv_promotion_name.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue8));
            ll_promotion_type.setBackgroundResource(R.drawable.bg_blackblue2_radius_8);

            // The description is hidden only on null; it is made visible before these branches, so
            // a reused view shows it again when later data has a description.
            if (itemInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(View.GONE);
            }
            tv_promotion_description.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue7));
            tv_promotion_description.setBackgroundResource(R.drawable.bg_gray1_radius_8);
        } else if (itemInfo.getPriceType() == 1) {//黑卡
            // The member image takes the place of the text name, so the name is hidden.
            iv_member_icon.setVisibility(View.VISIBLE);
            tv_promotion_name.setVisibility(View.GONE);
            iv_member_icon.setImageResource(R.drawable.black_card_text);
            ll_promotion_type.setBackgroundResource(R.drawable.bg_434043_to_0a0a0a_82_radius_8);

            if (itemInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(View.GONE);
            }
            tv_promotion_description.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue9));
            tv_promotion_description.setBackgroundResource(R.drawable.bg_gray1_radius_8);
        } else if (itemInfo.getPriceType() == 2) {//超级会员
            iv_member_icon.setVisibility(View.VISIBLE);
            tv_promotion_name.setVisibility(View.GONE);
            iv_member_icon.setImageResource(R.drawable.super_card_text);
            ll_promotion_type.setBackgroundResource(R.drawable.bg_f5daa9_to_f1c88e_270_radius_8);

            if (itemInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(View.GONE);
            }
            tv_promotion_description.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));
            // This color is parsed from a hex string on each call rather than read from resources.
            tv_promotion_description.setTextColor(Color.parseColor("#733700"));
            tv_promotion_description.setBackgroundResource(R.drawable.bg_gray1_radius_8);
        } else {
            // Any price type not matched above gets a red name, a red description and a red label
            // background.
            iv_member_icon.setVisibility(View.GONE);
            tv_promotion_name.setVisibility(View.VISIBLE);
            tv_promotion_name.setText(StringUtils.safeString(itemInfo.getPromotionName()));
            tv_promotion_name.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6));
            ll_promotion_type.setBackgroundResource(R.drawable.bg_red2_radius_8);

            if (itemInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(View.GONE);
            }
            tv_promotion_description.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6));
            tv_promotion_description.setBackgroundResource(R.drawable.bg_gray1_radius_8);
        }
    }

}
