/*
 * Shows a received chat card for a coupon tied to a product, read from the message's
 * "discountWithProductCard" JSON attribute; the row hides itself when that attribute parses to
 * null. onInflateView supplies the layout, onFindViewById caches its child views into the fields,
 * and onSetUpView fills them from the coupon and the message content. onViewUpdate switches the
 * progress and status indicators inherited from KeFuChatRow by message status. Taps on the product
 * area and on the use button pass URLs to the shared itemClickListener rather than opening them
 * here.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.DateUtils;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;
import app.util.ClickThrottle;
import app.util2.StringUtils;

import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

import com.android.tuhukefu.bean.CouponWithProductCardBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import markdown.RichTextLoader;

import java.util.Date;

public class KeFuChatCouponWithProductCardRow extends KeFuChatRow {

    private TextView tv_title;
    private ImageView iv_product;
    private TextView tv_product_name;
    private THDesignPriceLayoutView tv_price;
    private TextView tv_origin_price;
    private TextView tv_discount;
    private TextView tv_validity_time;
    private THDesignButtonView btn_to_use;
    private ViewGroup rl_product;
    private View view_disable_mask;

    public KeFuChatCouponWithProductCardRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);

    }

    @Override
    public void onFindViewById() {
        tv_title = ((TextView) findViewById(R.id.tv_title));
        iv_product = findViewById(R.id.iv_product);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_price = findViewById(R.id.tv_price);
        tv_origin_price = findViewById(R.id.tv_origin_price);
        tv_discount = findViewById(R.id.tv_discount);
        tv_validity_time = findViewById(R.id.tv_validity_time);
        btn_to_use = findViewById(R.id.btn_to_use);
        rl_product = findViewById(R.id.rl_product);
        view_disable_mask = findViewById(R.id.view_disable_mask);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_coupon_with_product, this);
    }

    @Override
    public void onSetUpView() {
        // A null result sends control to the final else, which hides the whole row, so every use
        // of coupon below can assume it is non-null.
        final CouponWithProductCardBean coupon = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "discountWithProductCard"), CouponWithProductCardBean.class);
        if (coupon != null) {
            setVisibility(View.VISIBLE);
            rl_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickThrottle.isFastClick drops taps it treats as too close together, and
                    // itemClickListener may be unset, so both checks come before the URL is handed
                    // on.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onUrlOpen(coupon.getJumpingProductUrl());
                    }
                }
            });
            // Auto-link detection is cleared so that only the rich text loaded next, with
            // LinkClickMovement as its movement method, decides what in the title is clickable.
            tv_title.setAutoLinkMask(0);
            RichTextLoader.with(context).load(tv_title,message.getContent());
            tv_title.setMovementMethod(new LinkClickMovement(itemClickListener, message));
            GlideUtils.loadRoundImageSimple(context, iv_product, coupon.getProductImgUrl(), 4.0F);
            tv_product_name.setText(coupon.getTitle());
            // The unit part is added only when present: for unit "set" the second argument is
            // "/set", and without a unit it is an empty string; the first argument is always ¥
            // plus the StringUtils.formatDecimal text.
            if (!TextUtils.isEmpty(coupon.getAfterDiscountUnit())) {
                tv_price.setSalePrice(
                        new StringBuilder("¥").append(StringUtils.formatDecimal(coupon.getAfterDiscount())).toString(),
                        new StringBuilder("/").append(coupon.getAfterDiscountUnit()).toString()
                );
            } else {
                tv_price.setSalePrice(
                        new StringBuilder("¥").append(StringUtils.formatDecimal(coupon.getAfterDiscount())).toString(),
                        ""
                );
            }
            tv_origin_price.setText(
                    new StringBuilder("券前¥").append(StringUtils.formatDecimal(coupon.getBeforeDiscount())).toString());

            // Only promotion types "4" and "0" write the discount label, with suffixes 折 and 元;
            // any other type leaves tv_discount holding whatever text it already had.
            if (TextUtils.equals("4", coupon.getPromotionType())) {
                tv_discount.setText(StringUtils.formatDecimal(coupon.getCouponDiscount()) + "折");
            } else if (TextUtils.equals("0", coupon.getPromotionType())) {
                tv_discount.setText(StringUtils.formatDecimal(coupon.getCouponDiscount()) + "元");
            }

            // getExpiredDDL is treated as seconds since the epoch; the long literal 1000L makes
            // the product long arithmetic before it reaches Date and the comparison below.
            tv_validity_time.setText(new StringBuilder("有效期至").append(
                    DateUtils.formatDateWithPattern(new Date(coupon.getExpiredDDL() * 1000L), "yyyy.MM.dd HH:mm")
            ).toString());

            // Expiry is judged against the device clock when the row is set up, so a card set up
            // just before expiry keeps its active look until it is set up again.
            if (System.currentTimeMillis() > coupon.getExpiredDDL() * 1000L) {
                btn_to_use.setState(1);
                view_disable_mask.setVisibility(View.VISIBLE);
                btn_to_use.setText("券已过期");
            } else {
                view_disable_mask.setVisibility(View.GONE);
                btn_to_use.setState(0);
                // Server text replaces the default label only when non-empty.
                String btnText = "用券购买";
                if (!TextUtils.isEmpty(coupon.getButton())) {
                    btnText = coupon.getButton();
                }
                btn_to_use.setText(btnText);
                btn_to_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        if (itemClickListener != null) {
                            itemClickListener.onUrlOpen(coupon.getJumpingUrl());
                        }
                    }
                });
            }
        } else {
            setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Only the four listed statuses change the indicators; any other status leaves them as
        // they were.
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
        }
    }


    /**
     * Create and in-progress show the spinner and hide the status view, failure shows only the
     * status view, and success hides both; every helper null-checks the inherited views.
     */
    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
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

}
