/*
 * Renders a received coupon card of the newer kind from a JSON attribute on the message. It shows
 * rich-text title content from the message body above the card. Unlike the countdown row, expiry
 * is checked once at setup. An expired card gets a disabled look and ignores taps, while a live
 * card opens its jumping URL through the item click listener. The discount area switches between a
 * percentage layout and an amount layout by promotion type. onViewUpdate toggles the send-progress
 * and status views from the message's send status.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

import com.android.tuhukefu.bean.CouponNewCardBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import java.util.Date;

import app.util2.DateUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;
import app.util.ClickThrottle;
import app.util2.StringUtils;
import markdown.RichTextLoader;

/**
 * 卡券消息
 * 优惠券
 */
public class KeFuChatCouponNewCardRow extends KeFuChatRow {

    private View rl_content_root;
    private TextView tv_title, tv_coupon_title, tv_coupon_content, tv_validity_time, tv_description, tv_description_man;
    private THDesignPriceLayoutView tv_discount, tv_discount_man;
    private THDesignButtonView btn_to_use;
    private ImageView iv_disable_cover, iv_disable_icon;
    /**
     * Two alternative discount groups, and only one is shown for a known promotion type.
     */
    private ViewGroup rl_discount_info_zhe, rl_discount_info_man;

    public KeFuChatCouponNewCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_content_root = findViewById(R.id.rl_content_root);
        iv_disable_icon = (ImageView) findViewById(R.id.iv_disable_icon);
        tv_coupon_title = (TextView) findViewById(R.id.tv_coupon_title);
        tv_coupon_content = (TextView) findViewById(R.id.tv_coupon_content);
        tv_validity_time = (TextView) findViewById(R.id.tv_validity_time);
        btn_to_use = (THDesignButtonView) findViewById(R.id.btn_to_use);
        iv_disable_cover = (ImageView) findViewById(R.id.iv_disable_cover);
        rl_discount_info_zhe = (ViewGroup) findViewById(R.id.rl_discount_info_zhe);
        rl_discount_info_man = (ViewGroup) findViewById(R.id.rl_discount_info_man);
        tv_discount = (THDesignPriceLayoutView) findViewById(R.id.tv_discount);
        tv_discount_man = (THDesignPriceLayoutView) findViewById(R.id.tv_discount_man);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_description_man = (TextView) findViewById(R.id.tv_description_man);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_coupon_new, this);
    }

    @Override
    public void onSetUpView() {
        // When the attribute is missing or fails to parse, discountCard is null and the row is
        // hidden.
        final CouponNewCardBean discountCard = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "discountNewCard"), CouponNewCardBean.class);
        if (discountCard != null) {
            setVisibility(VISIBLE);
            // Turns off Android's automatic link detection so that the links in the title come
            // only from the rich-text load.
            tv_title.setAutoLinkMask(0);
            RichTextLoader.with(context).load(tv_title, message.getContent());
            // Link taps in the title are handed to the item click listener together with this
            // message.
            tv_title.setMovementMethod(new LinkClickMovement(itemClickListener, message));

            tv_coupon_title.setText(discountCard.getTitle());
            tv_coupon_content.setText(discountCard.getSubtitle());
            // The expiry deadline is in seconds and is scaled to milliseconds; this row shows
            // minutes, not seconds.
            tv_validity_time.setText(new StringBuilder("有效期至")
                    .append(DateUtils.formatDateWithPattern(new Date(discountCard.getExpiredDDL() * 1000L), "yyyy.MM.dd HH:mm")).toString());

            btn_to_use.setText(discountCard.getButton());
            // Expired only when the clock is strictly past the deadline, so a card exactly at its
            // deadline still counts as usable.
            if (System.currentTimeMillis() > discountCard.getExpiredDDL() * 1000L) {
                btn_to_use.setVisibility(GONE);
                iv_disable_icon.setVisibility(VISIBLE);
                iv_disable_cover.setVisibility(VISIBLE);
                // Clearing clickable stops rl_content_root from handling taps, including a
                // listener kept from an earlier setup.
                rl_content_root.setClickable(false);
            } else {
                btn_to_use.setVisibility(VISIBLE);
                iv_disable_icon.setVisibility(GONE);
                iv_disable_cover.setVisibility(GONE);
                rl_content_root.setClickable(true);
                // Only a card that has not expired gets a tap listener.
                rl_content_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        //点击过快拦截
                        if (ClickThrottle.isFastClick()) {
                            // Taps within the throttle window are still reported to analytics but
                            // do nothing else.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // A card with an empty jumping URL reacts to taps with analytics only.
                        if (!TextUtils.isEmpty(discountCard.getJumpingUrl())) {
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(discountCard.getJumpingUrl());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            //(promotionType == 4 && 显示的话显示折扣力度)
            //            （promotionType == 0 && 显示的话显示满减力度）

            if (TextUtils.equals("4", discountCard.getPromotionType())) {
                // Promotion type "4" shows the percentage-style discount with the 折 unit next to
                // its condition.
                rl_discount_info_zhe.setVisibility(VISIBLE);
                rl_discount_info_man.setVisibility(GONE);

                tv_discount.setSalePrice(StringUtils.formatDecimal(discountCard.getCouponDiscount()), "折");
                tv_description.setText(discountCard.getCondition());
            } else if (TextUtils.equals("0", discountCard.getPromotionType())) {
                // Promotion type "0" shows an amount prefixed with ¥ and no unit. Any other type
                // leaves both groups as the layout or an earlier setup left them.
                rl_discount_info_zhe.setVisibility(GONE);
                rl_discount_info_man.setVisibility(VISIBLE);

                tv_discount_man.setSalePrice(new StringBuilder("¥").append(StringUtils.formatDecimal(discountCard.getCouponDiscount())).toString(), "");
                tv_description_man.setText(discountCard.getCondition());
            }
        } else {
            // Hiding the row is the only output for an unparsable card.
            setVisibility(GONE);
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage viewModel) {
        // CREATE and INPROGRESS show progress, FAIL shows the status view, and SUCCESS hides both;
        // each view is null-checked before use.
        switch (viewModel.getStatus()) {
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

    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

}
