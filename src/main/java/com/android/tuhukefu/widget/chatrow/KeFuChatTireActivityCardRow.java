/*
 * Builds a tire promotion card from JSON in the message attribute "ltActivityCard", parsed into a
 * TireActivityCard. If parsing gives null, the whole row is hidden. Otherwise a tracking label is
 * taken from the two flags (promotion present, activity present), and a show event is sent once
 * per row. The row then fills the title, the collapsible promotion text, the coupon block, the
 * points line, the price view and a buy button that calls the item listener. onViewUpdate maps
 * send status to the spinner and failure marker. onSizeChanged asks the listener to scroll when
 * the row grows past what is visible.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.tire.TireActivityCard;
import com.android.tuhukefu.widget.CheckMoreTextLayout;
import com.android.tuhukefu.widget.KeFuActivityCouponItemView;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;
import app.util2.StringUtils;
import kefu.tracking.KeFuTracker;

/**
 * Detail：KeFu_轮胎活动卡片
 */

public class KeFuChatTireActivityCardRow extends KeFuChatRow {

    private TextView tv_activity_title;//活动标题
    private CheckMoreTextLayout tv_activity_content; //活动内容
    private ViewGroup ll_coupon;//优惠券layout
    private TextView tv_coupon_title;//优惠券说明标题
    private KeFuActivityCouponItemView view_coupon;//优惠券
    private ViewGroup  ll_activity_hint;//活动提示
    private TextView tv_activity_hint;//活动提示
    private ViewGroup rl_price;//价格layout
    private View view_price_top_line;//价格layout顶部线
    private THDesignPriceLayoutView lv_price;//价格
    private TextView tv_price_time_hint;//价格时间提示
    private THDesignButtonView btn_bug;//立即购买
    /**
     * Points row, shown only when the card has non-empty point text.
     */
    private LinearLayout ll_integral;
    private TextView tv_integral;

    public KeFuChatTireActivityCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        tv_activity_title =  findViewById(R.id.tv_activity_title);
        tv_activity_content =  findViewById(R.id.tv_activity_content);
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_coupon_title =  findViewById(R.id.tv_coupon_title);
        view_coupon =  findViewById(R.id.view_coupon);
        ll_activity_hint = findViewById(R.id.ll_activity_hint);
        tv_activity_hint =  findViewById(R.id.tv_activity_hint);
        rl_price = findViewById(R.id.rl_price);
        view_price_top_line =   findViewById(R.id.view_price_top_line);
        lv_price =  findViewById(R.id.lv_price);
        tv_price_time_hint =  findViewById(R.id.tv_price_time_hint);
        btn_bug =  findViewById(R.id.btn_bug);
        ll_integral =  findViewById(R.id.ll_integral);
        tv_integral =  findViewById(R.id.tv_integral);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_tire_activity_card, this);
    }

    @Override
    public void onSetUpView() {

        String content = KeFuUtils.getStringAttribute(message, "ltActivityCard");
        // A null result leads to the final else branch, which hides the whole row.
        TireActivityCard tireActivityCard = GsonUtils2.fromJsonSafe(content, TireActivityCard.class);

        if (tireActivityCard != null) {
            boolean hasPromotion = tireActivityCard.isHasPromotion();
            // The four checks below cover every combination of the two flags, so exactly one label
            // replaces this empty value; for example, a promotion with no activity gets the third
            // label.
            String trackContent = "";

            if (hasPromotion && tireActivityCard.isHasActivity()) {
                trackContent = "轮胎活动解释卡片——有活动有券";
            }
            if (!hasPromotion && tireActivityCard.isHasActivity()) {
                trackContent = "轮胎活动解释卡片——有活动无券";
            }
            if (hasPromotion && !tireActivityCard.isHasActivity()) {
                trackContent = "轮胎活动解释卡片——无活动有券";
            }
            if (!hasPromotion && !tireActivityCard.isHasActivity()) {
                trackContent = "轮胎活动解释卡片——无活动无券";
            }

            // Sets visibility back explicitly, because an earlier setup with no card may have left
            // this row GONE.
            setVisibility(VISIBLE);
            // hasShowElement is inherited; once it is true, later setups of this row send no
            // further show event.
            if (!hasShowElement) {
                KeFuTracker.getInstance().trackTireActivityShow(getContext(), trackContent, message);
                hasShowElement = true;
            }

            if (!TextUtils.isEmpty(tireActivityCard.getTitle())) {
                tv_activity_title.setText(tireActivityCard.getTitle());
                tv_activity_title.setVisibility(VISIBLE);
            } else {
                tv_activity_title.setVisibility(GONE);
            }

            if (tireActivityCard.getActivityInfo() != null) {
                if (!TextUtils.isEmpty(tireActivityCard.getActivityInfo().getPromotionWords())) {
                    tv_activity_content.setVisibility(VISIBLE);
                    // The expanded or collapsed state is read from the message, and the listener
                    // writes every toggle back to it, so the state lasts across setups.
                    if (message.isShowMoreBtn()) {
                        tv_activity_content.setShowMoreBtn(true);
                    } else {
                        tv_activity_content.setShowMoreBtn(false);
                    }
                    tv_activity_content.setOnBtnClickListener(new CheckMoreTextLayout.OnMoreBtnClickListener() {
                        @Override
                        public void onShowMore() {
                            message.setShowMoreBtn(true);
                        }

                        @Override
                        public void onHideMore() {
                            message.setShowMoreBtn(false);
                        }
                    });
                    tv_activity_content.setText(tireActivityCard.getActivityInfo().getPromotionWords());
                } else {
                    tv_activity_content.setVisibility(GONE);
                }
            } else {
                tv_activity_content.setVisibility(GONE);
            }

            // The coupon block needs both the promotion flag and non-null coupon info; otherwise
            // it is hidden.
            if (!hasPromotion || tireActivityCard.getCouponsInfo() == null ) {
                ll_coupon.setVisibility(GONE);
            } else {
                ll_coupon.setVisibility(VISIBLE);
                tv_coupon_title.setText(tireActivityCard.getCouponsInfo().getActivityTitle());
                view_coupon.init(tireActivityCard.getCouponsInfo(), null);
            }

            if (!TextUtils.isEmpty(tireActivityCard.getPointTxt())) {
                ll_integral.setVisibility(VISIBLE);
                tv_integral.setText(tireActivityCard.getPointTxt());
            } else {
                ll_integral.setVisibility(GONE);
            }

            // The time-limited hint block is always hidden on this card.
            ll_activity_hint.setVisibility(GONE);//限时优惠
            // The take price becomes text by plain string concatenation with no number formatting,
            // unlike the reference price below, which goes through formatDecimal; a null or empty
            // unit becomes "".
            lv_price.setSalePrice(tireActivityCard.getTakePrice() + "", TextUtils.isEmpty(tireActivityCard.getUnitDesc()) ? "" : tireActivityCard.getUnitDesc());//吊牌价
            // A reference price of exactly 0 clears the compare price with empty strings.
            if (tireActivityCard.getReferencePrice() != 0) {//门店售价
                lv_price.setComparePrice(!TextUtils.isEmpty(tireActivityCard.getReferencePriceDesc()) ? tireActivityCard.getReferencePriceDesc() : "", StringUtils.formatDecimal(tireActivityCard.getReferencePrice()), false);
            } else {
                lv_price.setComparePrice("","",false);
            }
            // Level 1 uses the black tag, level 2 the super-VIP tag, and any other level the
            // common tag; a null description becomes "".
            if (tireActivityCard.getPriceLevel() == 1) {
                lv_price.setBlackTag(StringUtils.nullToEmpty(tireActivityCard.getTakePriceDesc()));
            } else if (tireActivityCard.getPriceLevel() == 2) {
                lv_price.setSuperVipTag(StringUtils.nullToEmpty(tireActivityCard.getTakePriceDesc()));
            } else {
                lv_price.setCommonDescTag(StringUtils.nullToEmpty(tireActivityCard.getTakePriceDesc()));
            }
            // The current-time text is followed by two spaces and a fixed label.
            tv_price_time_hint.setText(tireActivityCard.getCurrentTime()+"  "+"实时价格");

                // trackContent is assigned more than once, so it is not effectively final; this
                // final copy lets the anonymous listener capture it.
                final String finalTrackContent = trackContent;
                btn_bug.setOnClickListener(
                        new OnClickListener() {
                            public void onClick(View v) {
                                // Fast repeat taps return here, so they send neither the click
                                // callback nor the click event.
                                if (ClickThrottle.isFastClick()) {
                                    return;
                                }
                                if (itemClickListener != null) {
                                    itemClickListener.onTireActivityClick(message, tireActivityCard);
                                }

                                // The click event is sent even when there is no item listener.
                                KeFuTracker.getInstance().trackTireActivityClick(getContext(), finalTrackContent, message);
                            }
                        }
                );
            } else {
                setVisibility(GONE);
            }
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Any status not listed leaves the spinner and failure marker as they are.
        switch (msg.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;

        }
    }

    /**
     * The status handlers work as follows: CREATE and INPROGRESS show the spinner and hide the
     * failure marker, SUCCESS hides both, and FAIL shows only the marker.
     */
    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(VISIBLE);
        }
    }

    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Acts only on growth after a first layout (old height above 0) and only when a listener
        // can do the scrolling.
        if (oldh > 0 && h > oldh && itemClickListener != null) {
            Rect visibleRect = new Rect();
            // Fills the rect with the part of this row that is visible, in the row's own
            // coordinates.
            getLocalVisibleRect(visibleRect);
            int visibleHeight = visibleRect.bottom - visibleRect.top;
            // A top of 0 means the top edge is visible and the bottom is cut off.
            if (h > visibleHeight && visibleRect.top == 0) {
                // Scrolls by the hidden height plus 42dp; for example, h 600 with 450 visible at
                // density 2 asks for 150 + 84 = 234 px.
                itemClickListener.onScrollBy(position, h - visibleHeight + DensityUtils.dpToPx(context, 42.0F));
            }
        }
    }
}
