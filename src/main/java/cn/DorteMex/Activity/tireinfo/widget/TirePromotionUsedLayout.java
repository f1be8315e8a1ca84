/*
 * Displays one promotion row from an inflated layout. The row is filled either from a coupon
 * PromotionInfo through setCouponData or from a promotion tag through setData. For a null argument
 * either setter hides the whole root. Otherwise it sets a badge, a content line and a description
 * that collapses and expands when the root is tapped, with each toggle reported to TireTrackUtil.
 * Only the coupon path shows the get-coupon controls, whose clicks reach the listener given to
 * setCouponGetListener. Views are looked up once at construction, and the setters reset the
 * visibility and listeners they touch, so the same view can be rebound.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.TirChoose.TireTrackUtil;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TirePromotionNewTag;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TirePromotionUsedLayout extends RelativeLayout {

    /**
     * Root of the inflated layout. Its visibility shows or hides the whole row, and its click
     * listener toggles the description.
     */
    private RelativeLayout rl_root;
    private THDesignTextView tv_promotion_name, tv_get_coupon_title;
    private ImageView iv_promotion_name_img;
    private THDesignTextView tv_promotion_content, tv_promotion_description;
    private IconFontTextView iftv_open_close;
    private THDesignButtonView btn_get_coupon;
    /**
     * May be null, in which case a get-coupon click is only tracked.
     */
    private CouponGetListener mCouponGetListener;

    public TirePromotionUsedLayout(Context context) {
        // Delegates so that both constructors reach init and inflate the layout.
        this(context, null);
    }

    public TirePromotionUsedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this as parent so the children attach directly. This must run before the
        // findViewById calls below, which would otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.tire_promotion_used_layout, this);
        rl_root = findViewById(R.id.rl_root);

        tv_promotion_name = findViewById(R.id.tv_promotion_name);
        iv_promotion_name_img = findViewById(R.id.iv_promotion_name_img);
        tv_promotion_content = findViewById(R.id.tv_promotion_content);
        tv_promotion_description = findViewById(R.id.tv_promotion_description);
        iftv_open_close = findViewById(R.id.iftv_open_close);
        tv_get_coupon_title = findViewById(R.id.tv_get_coupon_title);
        btn_get_coupon = findViewById(R.id.btn_get_coupon);
    }

    /**
     * 设置优惠券数据
     */
    public void setCouponData(
        final PromotionInfo promotionInfo,
        final String pageName) {
        // A null promotion hides the entire row rather than clearing each field.
        if (promotionInfo != null) {
            rl_root.setVisibility(VISIBLE);
            // The coupon path never shows the card image, so it is hidden in case an earlier
            // setData showed it.
            iv_promotion_name_img.setVisibility(GONE);
            if (promotionInfo.getCouponTag() != null) {
                tv_promotion_name.setVisibility(VISIBLE);
                tv_promotion_name.setText(StringUtil.toDisplayText(promotionInfo.getCouponTag()));
            } else {
                tv_promotion_name.setVisibility(GONE);
            }

            // Content stays empty, with its view still visible, for types other than 0 or 4 or
            // when both parts are null.
            String content = "";
            // For type 0, rule info and name are joined by a full-width bar, or either one is used
            // alone. Rule info "A" with name "B" gives "A｜B".
            if (promotionInfo.getPromotionType() == 0) {
                if (promotionInfo.getPromotionName() != null
                    && promotionInfo.getRuleInfo() == null) {
                    content = promotionInfo.getPromotionName();
                } else if (promotionInfo.getPromotionName() == null
                    && promotionInfo.getRuleInfo() != null) {
                    content = promotionInfo.getRuleInfo();
                } else if (promotionInfo.getPromotionName() != null
                    && promotionInfo.getRuleInfo() != null) {
                    content = promotionInfo.getRuleInfo() + "｜" + promotionInfo.getPromotionName();
                }
            } else if (promotionInfo.getPromotionType() == 4) {//折扣型
                if (promotionInfo.getPromotionName() != null
                    && promotionInfo.getDiscount() == null) {
                    content = promotionInfo.getPromotionName();
                } else if (promotionInfo.getPromotionName() == null
                    && promotionInfo.getDiscount() != null) {
                    content = promotionInfo.getDiscount() + "折";
                } else if (promotionInfo.getPromotionName() != null
                    && promotionInfo.getDiscount() != null) {
                    content =
                        promotionInfo.getDiscount() + "折" + "｜" + promotionInfo.getPromotionName();
                }
            }
            tv_promotion_content.setVisibility(VISIBLE);
            tv_promotion_content.setText(content);

            // As in setData, the description always starts collapsed, matching the down arrow.
            if (promotionInfo.getRuleDescription() != null) {
                tv_promotion_description.setVisibility(GONE);
                tv_promotion_description.setText(
                    StringUtil.toDisplayText(promotionInfo.getRuleDescription()));
                iftv_open_close.setVisibility(VISIBLE);
                iftv_open_close.setText(R.string.arrow_solid_down);
                // Reads the description's visibility at tap time instead of keeping a flag, so the
                // arrow and text stay in step after a rebind resets them. Each toggle is tracked
                // with the page name, a collapse or expand label and the coupon tag.
                rl_root.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (tv_promotion_description.getVisibility() == VISIBLE) {
                            tv_promotion_description.setVisibility(GONE);
                            TireTrackUtil.trackPromotionToggle(pageName, "收起", promotionInfo.getCouponTag());
                            iftv_open_close.setText(R.string.arrow_solid_down);
                        } else {
                            tv_promotion_description.setVisibility(VISIBLE);
                            TireTrackUtil.trackPromotionToggle(pageName, "展开", promotionInfo.getCouponTag());
                            iftv_open_close.setText(R.string.arrow_solid_up);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                tv_promotion_description.setVisibility(GONE);
                iftv_open_close.setVisibility(GONE);
                // Cleared so that a rebind without a description does not keep an older listener
                // that captured a previous promotion.
                rl_root.setOnClickListener(null);
            }

            // An already-claimed coupon hides both the title and the button. Otherwise both are
            // shown.
            if (promotionInfo.isGet()) {
                tv_get_coupon_title.setVisibility(GONE);
                btn_get_coupon.setVisibility(GONE);
            } else {

                tv_get_coupon_title.setVisibility(VISIBLE);
                btn_get_coupon.setVisibility(VISIBLE);
            }
            // Set whether or not the coupon is claimed, capturing this promotion. The click is
            // tracked with the rule id and a fixed source label before the listener is notified.
            btn_get_coupon.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    TireTrackUtil.trackCouponGetClick(pageName, promotionInfo.getRuleId(), "本单使用优惠");
                    if (mCouponGetListener != null) {
                        mCouponGetListener.onCouponClick(promotionInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            rl_root.setVisibility(GONE);
        }
    }

    /**
     * Can be called before or after binding, because the click handler reads the field at click
     * time. Passing null turns the callback off.
     */
    public void setCouponGetListener(CouponGetListener couponGetListener) {
        this.mCouponGetListener = couponGetListener;
    }

    /**
     * Receives the promotion bound by the most recent setCouponData.
     */
    public interface CouponGetListener {
        void onCouponClick(PromotionInfo promotionInfo);
    }

    /**
     * cardType picks the badge: 0 shows the tag name as text, 1 and 2 show drawable icons, and any
     * other value shows no badge.
     */
    public void setData(
        final TirePromotionNewTag model,
        final String pageName, int cardType) {
        // setData never shows the get-coupon controls, so they are hidden first in case the row
        // was last bound by setCouponData.
        tv_get_coupon_title.setVisibility(GONE);
        btn_get_coupon.setVisibility(GONE);
        if (model != null) {
            rl_root.setVisibility(VISIBLE);
            // cardType 0 with a null tag name falls through to the last branch and hides both
            // badge views.
            if (cardType == 0 && model.getTagName() != null) {
                tv_promotion_name.setVisibility(VISIBLE);
                iv_promotion_name_img.setVisibility(GONE);
                tv_promotion_name.setText(StringUtil.toDisplayText(model.getTagName()));
            } else if (cardType == 1) {
                iv_promotion_name_img.setVisibility(VISIBLE);
                iv_promotion_name_img.setImageResource(R.drawable.user_black_card_icon);
                tv_promotion_name.setVisibility(GONE);
            } else if (cardType == 2) {
                iv_promotion_name_img.setVisibility(VISIBLE);
                iv_promotion_name_img.setImageResource(R.drawable.user_super_card_icon);
                tv_promotion_name.setVisibility(GONE);
            } else {
                iv_promotion_name_img.setVisibility(GONE);
                tv_promotion_name.setVisibility(GONE);
            }

            // Unlike the coupon path, the content line is hidden when there is no title.
            if (model.getTitle() != null) {
                tv_promotion_content.setVisibility(VISIBLE);
                tv_promotion_content.setText(StringUtil.toDisplayText(model.getTitle()));
            } else {
                tv_promotion_content.setVisibility(GONE);
            }

            if (model.getDescription() != null) {
                iftv_open_close.setVisibility(VISIBLE);
                iftv_open_close.setText(R.string.arrow_solid_down);
                // The same toggle as the coupon path, but it tracks the tag name instead of the
                // coupon tag.
                rl_root.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (tv_promotion_description.getVisibility() == VISIBLE) {
                            tv_promotion_description.setVisibility(GONE);
                            TireTrackUtil.trackPromotionToggle(pageName, "收起", model.getTagName());
                            iftv_open_close.setText(R.string.arrow_solid_down);
                        } else {
                            tv_promotion_description.setVisibility(VISIBLE);
                            TireTrackUtil.trackPromotionToggle(pageName, "展开", model.getTagName());
                            iftv_open_close.setText(R.string.arrow_solid_up);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // The description is collapsed on every bind, even if the row was expanded before,
                // to match the down arrow set above.
                tv_promotion_description.setVisibility(GONE);
                tv_promotion_description.setText(StringUtil.toDisplayText(model.getDescription()));
            } else {
                iftv_open_close.setVisibility(GONE);
                tv_promotion_description.setVisibility(GONE);
                rl_root.setOnClickListener(null);
            }
        } else {
            // A null model hides the whole row, and the child views keep whatever state they had.
            rl_root.setVisibility(GONE);
        }
    }
}
