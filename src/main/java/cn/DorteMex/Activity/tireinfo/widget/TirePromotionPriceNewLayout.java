/*
 * Renders one row of a promotion breakdown: a divider above all but the first row, an optional
 * tag, a description, and then a price line, a claim button for an unclaimed coupon, or expandable
 * rule text. init inflates the layout once and caches child views. setData rebinds them for each
 * item, and a null item hides the inflated root. Price types 0, 8, 1 and 2 are plain priced rows,
 * 7 is a coupon, and other types are tagged promotions. Claim taps go to the listener from
 * setCouponGetListener. Row taps toggle the isExpand flag and report the change to TireTrackUtil
 * with the caller's source string.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.TireTrackUtil;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TirePromotionCalculationFormulaDetailInfos;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The inflated root rl_root is the view that is shown, hidden and made clickable; this
 * RelativeLayout only hosts it.
 */
public class TirePromotionPriceNewLayout extends RelativeLayout {

    private THDesignTextView tv_tag_desc; //推广标签描述
    private THDesignTextView tv_price_desc; //推广标签信息

    private THDesignTextView tv_take_price; //价格
    private THDesignTextView tv_take_num; //购买数量

    private THDesignTextView tv_coupon_text; //购物券提示文字
    private THDesignButtonView btn_now_get; //立即领取 按钮

    private THDesignTextView tv_prmotion_info; //展开部分 推广信息 规则说明
    private IconFontTextView iftv_check_info; // 点击展开查看更多信息

    /**
     * iv_super_card shows the member card image for price types 1 and 2. iv_point_img is shown
     * only for type 11.
     */
    private ImageView iv_super_card;
    private ImageView iv_point_img;
    private View view_line;

    /**
     * Expansion state for the whole row. It is reset when setData binds an item with rules, so
     * each such item starts collapsed.
     */
    private boolean isExpand = false; // 展开状态

    private LinearLayout ll_tag;
    private LinearLayout ll_price_info; //购买商品的价格信息
    private RelativeLayout rl_root;

    /**
     * This listener is read when the claim button is tapped, not when setData runs, so it can be
     * set before or after binding. If it is null, a tap is only tracked.
     */
    private TirePromotionUsedLayout.CouponGetListener mCouponGetListener;

    public TirePromotionPriceNewLayout(Context context) {
        this(context, null);
    }

    public TirePromotionPriceNewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this view as the parent attaches the children here. Each id must exist in the
     * inflated layout, or the field stays null and setData throws on it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tire_promotion_price_new_layout, this);
        rl_root = findViewById(R.id.rl_root);
        view_line = findViewById(R.id.view_line);

        ll_tag = findViewById(R.id.ll_tag);
        iv_point_img = findViewById(R.id.iv_point_img);
        tv_tag_desc = findViewById(R.id.tv_tag_desc);
        tv_price_desc = findViewById(R.id.tv_price_desc);

        ll_price_info = findViewById(R.id.ll_price_info);
        tv_take_price = findViewById(R.id.tv_take_price);
        tv_take_num = findViewById(R.id.tv_take_num);

        iftv_check_info = findViewById(R.id.iftv_check_info);

        tv_coupon_text = findViewById(R.id.tv_coupon_text);
        tv_prmotion_info = findViewById(R.id.tv_prmotion_info);
        btn_now_get = findViewById(R.id.btn_now_get);

        iv_super_card = findViewById(R.id.iv_super_card);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setCouponGetListener(TirePromotionUsedLayout.CouponGetListener listener) {
        this.mCouponGetListener = listener;
    }

    /**
     * source is passed unchanged to the expand and collapse tracking calls. Position 0 hides the
     * divider, and any other position shows it.
     */
    @SuppressLint("SetTextI18n")
    public void setData(String source, int position, int count, TirePromotionCalculationFormulaDetailInfos itemInfo) {
        // A null item hides rl_root while this layout keeps its own visibility. The next non-null
        // item makes rl_root visible again.
        if (itemInfo != null) {
            rl_root.setVisibility(View.VISIBLE);
            if (position == 0) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // Plain priced rows hide the tag, coupon text, claim button, rule text and arrow. The
            // row also loses any click listener left from an earlier binding.
            if (itemInfo.getPriceType() == 0 || itemInfo.getPriceType() == 8
                    || itemInfo.getPriceType() == 1 || itemInfo.getPriceType() == 2) {

                tv_coupon_text.setVisibility(View.GONE);
                tv_prmotion_info.setVisibility(View.GONE);
                btn_now_get.setVisibility(View.GONE);

                ll_tag.setVisibility(View.GONE);


                // Member types show a card image with the description only. Types 0 and 8 join the
                // name and description with one space, so name "A" and description "B" give "A B".
                if (itemInfo.getPriceType() == 1) {//黑卡
                    iv_super_card.setVisibility(VISIBLE);
                    tv_price_desc.setTextColor(Color.parseColor("#101C28"));
                    iv_super_card.setImageResource(R.drawable.black_card);

                    tv_price_desc.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));
                } else if (itemInfo.getPriceType() == 2) {//超级会员
                    iv_super_card.setVisibility(VISIBLE);
                    tv_price_desc.setTextColor(Color.parseColor("#805900"));
                    iv_super_card.setImageResource(R.drawable.super_member);

                    tv_price_desc.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));

                } else {
                    iv_super_card.setVisibility(GONE);
                    tv_price_desc.setTextColor(Color.parseColor("#101C28"));
                    tv_price_desc.setText(StringUtils.safeString(itemInfo.getPromotionName()) + " " + StringUtils.safeString(itemInfo.getPromotionDesc()));

                }


                ll_price_info.setVisibility(VISIBLE);
                // The price is prefixed with the yuan sign and formatted by StringUtils. The
                // quantity follows as "x" and the number, so 2 gives "x2".
                tv_take_price.setText("¥" + StringUtils.formatPrice(itemInfo.getPrice()));
                tv_take_price.setTextColor(Color.parseColor("#344054"));
                tv_take_num.setVisibility(VISIBLE);
                tv_take_num.setText("x" + StringUtils.safeString(String.valueOf(itemInfo.getQuantity())));
                iftv_check_info.setVisibility(GONE);
                rl_root.setOnClickListener(null);

            } else if (itemInfo.getPriceType() == 7) { //购物券

                // Coupon rows show the tag without the point image. The rest depends on whether
                // the promotion detail and coupon info are present and whether the coupon has been
                // claimed.
                iv_super_card.setVisibility(GONE);
                ll_tag.setVisibility(View.VISIBLE);
                ll_tag.setBackgroundResource(R.drawable.bg_shape_ff270a_radius_2);
                iv_point_img.setVisibility(View.GONE);

                tv_tag_desc.setText(StringUtils.safeString(itemInfo.getPromotionName()));
                tv_price_desc.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));
                tv_price_desc.setTextColor(Color.parseColor("#FF270A"));

                if (itemInfo.getPromotionDetail() != null) {
                    // A coupon is claimable only when coupon info exists and isGet is false.
                    // Missing coupon info goes to the claimed branch and shows the price line
                    // instead.
                    if (itemInfo.getPromotionDetail().getCouponInfo() != null
                            && !itemInfo.getPromotionDetail().getCouponInfo().isGet()) {
                        //可领取

                        ll_price_info.setVisibility(GONE);
                        tv_prmotion_info.setVisibility(GONE);
                        rl_root.setOnClickListener(null);

                        tv_coupon_text.setVisibility(VISIBLE);
                        btn_now_get.setVisibility(VISIBLE);

                        // The listener captures itemInfo, so a tap sends the coupon info of the
                        // item that was bound when this listener was set. Tracking runs after the
                        // callback.
                        btn_now_get.setOnClickListener(new OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (mCouponGetListener != null) mCouponGetListener.onCouponClick(itemInfo.getPromotionDetail().getCouponInfo());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });


                    } else {
                        //已领取

                        tv_coupon_text.setVisibility(GONE);
                        btn_now_get.setVisibility(GONE);

                        ll_price_info.setVisibility(View.VISIBLE);
                        tv_take_num.setVisibility(View.GONE);
                        // The calculation sign comes first, so a sign of "-" yields "-¥" followed
                        // by the formatted price. The quantity is hidden for coupons.
                        tv_take_price.setText(StringUtils.safeString(itemInfo.getCalculationSign()) + "¥" + StringUtils.formatPrice(itemInfo.getPrice()));
                        tv_take_price.setTextColor(Color.parseColor("#FF270A"));

                        if (itemInfo.getPromotionDetail() != null) {
                            if (itemInfo.getPromotionDetail().getCouponInfo() != null
                                    && itemInfo.getPromotionDetail().getCouponInfo().getRuleDescription() != null) {
                                tv_prmotion_info.setVisibility(GONE);
                                // Each such binding starts collapsed: the rule text is hidden, the
                                // flag is cleared and the arrow points down, which is the state
                                // the click handler expects.
                                isExpand = false;
                                iftv_check_info.setVisibility(VISIBLE);
                                tv_prmotion_info.setText(itemInfo.getPromotionDetail().getCouponInfo().getRuleDescription());
                                iftv_check_info.setText(R.string.icon_font_for_down_arrow);
                                // A tap anywhere on the row, not only on the arrow, toggles the
                                // rule text. Each toggle is tracked with the coupon's tag.
                                rl_root.setOnClickListener(new OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        if (isExpand) {
                                            tv_prmotion_info.setVisibility(View.GONE);
                                            iftv_check_info.setText(R.string.icon_font_for_down_arrow);
                                            TireTrackUtil.trackPromotionToggle(source,"收起", itemInfo.getPromotionDetail().getCouponInfo().getCouponTag());

                                        } else {
                                            tv_prmotion_info.setVisibility(View.VISIBLE);
                                            iftv_check_info.setText(R.string.icon_font_for_up_arrow);
                                            TireTrackUtil.trackPromotionToggle(source,"展开", itemInfo.getPromotionDetail().getCouponInfo().getCouponTag());
                                        }
                                        // The flag flips after the views change, so it records the
                                        // state now on screen.
                                        isExpand = !isExpand;
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            } else {
                                // Without rule text there is nothing to expand, so the arrow and
                                // the row click are removed.
                                iftv_check_info.setVisibility(GONE);
                                tv_prmotion_info.setVisibility(GONE);
                                rl_root.setOnClickListener(null);
                            }
                        }


                    }
                } else {

                    // With no promotion detail, the coupon shows only its signed price, with
                    // nothing to claim or expand.
                    btn_now_get.setVisibility(GONE);
                    tv_coupon_text.setVisibility(GONE);
                    ll_price_info.setVisibility(VISIBLE);
                    tv_take_num.setVisibility(GONE);
                    tv_prmotion_info.setVisibility(GONE);
                    iftv_check_info.setVisibility(GONE);
                    rl_root.setOnClickListener(null);

                    tv_take_price.setText(StringUtils.safeString(itemInfo.getCalculationSign()) + "¥" + StringUtils.formatPrice(itemInfo.getPrice()));
                    tv_take_price.setTextColor(Color.parseColor("#FF270A"));
                }


            } else {//其他
                // Other promotion types show the tag. The gradient point image appears only for
                // type 11; other types get the solid red tag background and no point image.
                tv_coupon_text.setVisibility(GONE);
                iv_super_card.setVisibility(GONE);
                ll_price_info.setVisibility(VISIBLE);
                btn_now_get.setVisibility(GONE);
                rl_root.setVisibility(View.VISIBLE);
                ll_tag.setVisibility(View.VISIBLE);
                if (itemInfo.getPriceType() == 11) {
                    iv_point_img.setVisibility(View.VISIBLE);
                    iv_point_img.setBackgroundResource(R.drawable.bg_ce0aff_to_ff270a_radius_2);
                } else {
                    iv_point_img.setVisibility(View.GONE);
                    ll_tag.setBackgroundResource(R.drawable.bg_shape_ff270a_radius_2);
                }
                // The name goes in the tag and the description beside it. The signed price appears
                // below, without a quantity.
                tv_price_desc.setTextColor(Color.parseColor("#FF270A"));

                tv_tag_desc.setText(StringUtils.safeString(itemInfo.getPromotionName()));
                tv_price_desc.setText(StringUtils.safeString(itemInfo.getPromotionDesc()));

                tv_take_price.setText(StringUtils.safeString(itemInfo.getCalculationSign()) + "¥" + StringUtils.formatPrice(itemInfo.getPrice()));

                tv_take_price.setTextColor(Color.parseColor("#FF270A"));
                tv_take_num.setVisibility(View.GONE);

                // Expansion is offered only when the detail, its promotion tag and that tag's
                // description are all non-null.
                if (itemInfo.getPromotionDetail() != null
                        && itemInfo.getPromotionDetail().getPromotionTag() != null
                        && itemInfo.getPromotionDetail().getPromotionTag().getDescription() != null) {
                    tv_prmotion_info.setVisibility(GONE);
                    isExpand = false;
                    iftv_check_info.setVisibility(VISIBLE);
                    tv_prmotion_info.setText(itemInfo.getPromotionDetail().getPromotionTag().getDescription());
                    iftv_check_info.setText(R.string.icon_font_for_down_arrow);
                    // This replaces any row click listener from an earlier binding. A row rebound
                    // to a type with no description has its old listener removed.
                    rl_root.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // This is the same toggle as for coupons, but it is tracked with the
                            // promotion tag's name.
                            if (isExpand) {
                                tv_prmotion_info.setVisibility(View.GONE);
                                iftv_check_info.setText(R.string.icon_font_for_down_arrow);
                                TireTrackUtil.trackPromotionToggle(source,"收起", itemInfo.getPromotionDetail().getPromotionTag().getTagName());

                            } else {

                                tv_prmotion_info.setVisibility(View.VISIBLE);
                                TireTrackUtil.trackPromotionToggle(source,"展开", itemInfo.getPromotionDetail().getPromotionTag().getTagName());
                                iftv_check_info.setText(R.string.icon_font_for_up_arrow);

                            }
                            isExpand = !isExpand;
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // A null anywhere in that chain collapses the row and removes its click
                    // listener.
                    iftv_check_info.setVisibility(GONE);
                    tv_prmotion_info.setVisibility(GONE);
                    rl_root.setOnClickListener(null);
                }

            }
        } else {
            rl_root.setVisibility(GONE);
        }

    }

}
