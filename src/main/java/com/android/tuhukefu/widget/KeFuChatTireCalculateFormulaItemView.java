/*
 * Renders one row of a tire price calculation breakdown, restyled on each call to setData from the
 * row's position among size rows and a CalculationFormulaDetailInfo. The row position picks the
 * price color, quantity suffix, calculation sign and layout widths: the first row differs, and the
 * last and middle rows are styled the same way. Separately, getPriceType picks the promotion badge
 * and description colors. Visibility, layout params and backgrounds are set on each call rather
 * than kept from the last one, so one view can be bound again with other data. init must have run,
 * as both constructors ensure, before setData is called.
 */
package com.android.tuhukefu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;
import app.util2.StringUtils;

import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

import com.android.tuhukefu.bean.CalculationFormulaDetailInfo;
import com.dortemex.kefu.R;

/**
 * describe 计算方式详情 item view
 */
public class KeFuChatTireCalculateFormulaItemView extends LinearLayout {

    /**
     * Child views are looked up once in init from the inflated layout and are restyled by every
     * setData call.
     */
    private THDesignPriceLayoutView th_price_layout_view;
    private THDesignTextView tv_unit;
    private THDesignTextView tv_promotion_name;
    private THDesignTextView tv_promotion_description;
    private TextView tv_reduce;
    private ImageView iv_member_icon;
    private LinearLayout ll_promotion_type;


    /**
     * Delegates with null attrs so that both construction paths inflate the layout and bind the
     * fields.
     */
    public KeFuChatTireCalculateFormulaItemView(Context context) {
        this(context, null);
    }

    public KeFuChatTireCalculateFormulaItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates into this view as root, so the layout's children become children of this
     * LinearLayout before the lookups below find them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.kefu_chat_tire_calculate_formula_item_layout, this);
        th_price_layout_view = findViewById(R.id.th_price_layout_view);
        tv_unit = findViewById(R.id.tv_unit);
        tv_promotion_name = findViewById(R.id.tv_promotion_name);
        tv_promotion_description = findViewById(R.id.tv_promotion_description);
        tv_reduce = findViewById(R.id.tv_reduce);
        iv_member_icon = findViewById(R.id.iv_member_icon);
        ll_promotion_type = findViewById(R.id.ll_promotion_type);
    }


    /**
     * index is the 0-based row position and size the row count; only index == 0 and index == size
     * - 1 are tested. With size 3, index 0 gets the first-row style and indexes 1 and 2 the red
     * style with a sign. With size 1, index 0 matches the first test, so the last-row branch is
     * never reached.
     */
    public void setData(int index, int size, CalculationFormulaDetailInfo detailInfo) {
        // The price layout may still show state from an earlier bind, so its tag and compare price
        // are cleared before the sale price is set.
        th_price_layout_view.clearTag();
        th_price_layout_view.setSalePrice(StringUtils.nullToEmpty(String.valueOf(detailInfo.getPrice())), "");
        th_price_layout_view.setComparePrice("", "", false);
        // Gives the sign view 4dp horizontal margins, converted to pixels for the screen density,
        // before any branch decides whether it is visible.
        LinearLayout.LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(ScreenUtils.dp2px(getContext(), 4.0F), 0, ScreenUtils.dp2px(getContext(), 4.0F), 0);
        tv_reduce.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3;
        // The first row is the base item: dark price, quantity shown, no sign in front of it.
        if (index == 0) {
            th_price_layout_view.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue9), 0);
            tv_unit.setVisibility(VISIBLE);
            // A quantity of 4 is shown as "x4".
            tv_unit.setText(new StringBuilder("x").append(detailInfo.getQuantity()).toString());
            layoutParams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The promotion block wraps its content here, but gets a fixed width on the other
            // rows.
            ll_promotion_type.setLayoutParams(layoutParams3);
            tv_reduce.setVisibility(GONE);
            // Price type 8 lets the first row's description fill the width; every other type wraps
            // its content.
            if (detailInfo.getPriceType() == 8) {
                layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Gives the description 1dp margins on the left, right and bottom.
            layoutParams2.setMargins(ScreenUtils.dp2px(getContext(), 1.0F), 0, ScreenUtils.dp2px(getContext(), 1.0F), ScreenUtils.dp2px(getContext(), 1.0F));
            tv_promotion_description.setLayoutParams(layoutParams2);
        } else if (index == size - 1) {
            th_price_layout_view.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6), 0);
            tv_unit.setVisibility(GONE);
            tv_reduce.setVisibility(VISIBLE);
            tv_reduce.setText(detailInfo.getCalculationSign());
            // A fixed 70dp width gives the promotion block the same width on every row after the
            // first.
            layoutParams3 = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 70.0F), LayoutParams.WRAP_CONTENT);
            ll_promotion_type.setLayoutParams(layoutParams3);
             layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(ScreenUtils.dp2px(getContext(), 1.0F), 0, ScreenUtils.dp2px(getContext(), 1.0F), ScreenUtils.dp2px(getContext(), 1.0F));
            tv_promotion_description.setLayoutParams(layoutParams2);
        } else {
            th_price_layout_view.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6), 0);
            tv_unit.setVisibility(GONE);
            tv_reduce.setVisibility(VISIBLE);
            tv_reduce.setText(detailInfo.getCalculationSign());
             layoutParams3 = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 70.0F), LayoutParams.WRAP_CONTENT);
            ll_promotion_type.setLayoutParams(layoutParams3);
             layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(ScreenUtils.dp2px(getContext(), 1.0F), 0, ScreenUtils.dp2px(getContext(), 1.0F), ScreenUtils.dp2px(getContext(), 1.0F));
            tv_promotion_description.setLayoutParams(layoutParams2);
        }

        // The description is made visible before the price-type branch, which is the only place
        // that can hide it again.
        tv_promotion_description.setVisibility(VISIBLE);
        // Price types 0 and 8 share the plain badge: promotion name in dark text on a grey shape,
        // with the member icon hidden.
        if (detailInfo.getPriceType() == 0 || detailInfo.getPriceType() == 8) {
            iv_member_icon.setVisibility(GONE);
            tv_promotion_name.setVisibility(VISIBLE);
            tv_promotion_name.setText(StringUtils.nullToEmpty(detailInfo.getPromotionName()));
            tv_promotion_name.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue8));
            ll_promotion_type.setBackgroundResource(R.drawable.kefu_shape_blackblue3_radius_8);
            // A null description hides the view; an empty string keeps it visible but blank.
            // It is set back to VISIBLE before this switch on every bind.
            if (detailInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(GONE);
            }
            tv_promotion_description.setText(StringUtils.nullToEmpty(detailInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue7));
            tv_promotion_description.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
        } else if (detailInfo.getPriceType() == 1) {
            iv_member_icon.setVisibility(VISIBLE);
            tv_promotion_name.setVisibility(GONE);
            iv_member_icon.setImageResource(R.drawable.black_card_text);
            ll_promotion_type.setBackgroundResource(R.drawable.kefu_shape_434043_to_0a0a0a_82_radius_8);
            if (detailInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(GONE);
            }
            tv_promotion_description.setText(StringUtils.nullToEmpty(detailInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue9));
            tv_promotion_description.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
        } else if (detailInfo.getPriceType() == 2) {
            iv_member_icon.setVisibility(VISIBLE);
            tv_promotion_name.setVisibility(GONE);
            iv_member_icon.setImageResource(R.drawable.super_card_text);
            ll_promotion_type.setBackgroundResource(R.drawable.kefu_shape_f5daa9_to_f1c88e_270_radius_8);
            if (detailInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(GONE);
            }
            tv_promotion_description.setText(StringUtils.nullToEmpty(detailInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(Color.parseColor("#733700"));
            tv_promotion_description.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
        } else {
            iv_member_icon.setVisibility(GONE);
            tv_promotion_name.setVisibility(VISIBLE);
            tv_promotion_name.setText(StringUtils.nullToEmpty(detailInfo.getPromotionName()));
            tv_promotion_name.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6));
            ll_promotion_type.setBackgroundResource(R.drawable.kefu_shape_red2_radius_8);
            if (detailInfo.getPromotionDesc() == null) {
                tv_promotion_description.setVisibility(GONE);
            }
            tv_promotion_description.setText(StringUtils.nullToEmpty(detailInfo.getPromotionDesc()));
            tv_promotion_description.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_red6));
            tv_promotion_description.setBackgroundResource(R.drawable.kefu_shape_white_solid_radius_8);
        }
    }
}
