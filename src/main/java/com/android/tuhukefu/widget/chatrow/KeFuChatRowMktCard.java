/*
 * Renders a marketing card chat row: an optional title and description, a banner image that opens
 * a link, a coupon block, and a recommended product list with a "more" link. Card data comes from
 * the message's latest-intent bean when present, otherwise from the JSON string attribute
 * "mktCardInfo". Each part is shown only when its data is present. Clicks go through ClickThrottle
 * and are forwarded to itemClickListener as URL opens, tire button clicks or text to send.
 * onViewUpdate then shows or hides the progress and status indicators based on the message's send
 * status.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.mkt.MktCardInfo;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.widget.KeFuActivityCouponItemView;
import com.android.tuhukefu.widget.KeFuMktProductItemView;
import com.dortemex.kefu.R;

import cn.DorteMex.util.DensityUtils;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;

public class KeFuChatRowMktCard extends KeFuChatRow {


    public KeFuChatRowMktCard(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Views looked up in onFindViewById and rebound on every onSetUpView call.
     */
    private ViewGroup ll_product_list, ll_bottom;
    private TextView tv_mkt_title, tv_mkt_content, tv_product_title;
    private View view_product_split, view_product_bottom_split;
    private ImageView iv_push_msg_image;
    private KeFuActivityCouponItemView view_coupon;

    @Override
    public void onFindViewById() {
        tv_mkt_title = findViewById(R.id.tv_mkt_title);
        tv_mkt_content = findViewById(R.id.tv_mkt_content);
        iv_push_msg_image = findViewById(R.id.iv_push_msg_image);
        view_coupon = findViewById(R.id.view_coupon);
        view_product_split = findViewById(R.id.view_product_split);
        view_product_bottom_split = findViewById(R.id.view_product_bottom_split);
        tv_product_title = findViewById(R.id.tv_product_title);
        ll_product_list = findViewById(R.id.ll_product_list);
        ll_bottom = findViewById(R.id.ll_bottom);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_mkt_card, this);
    }

    @Override
    public void onSetUpView() {
        final MktCardInfo mktCardInfo;
        // Prefers the object already on the latest-intent bean, and parses the string attribute
        // only when that object is absent.
        if(message.getLatestIntentBean() != null && message.getLatestIntentBean().getMktCardInfo() != null){
            mktCardInfo = message.getLatestIntentBean().getMktCardInfo();
        } else {
            String mktCardInfoStr = KeFuUtils.getStringAttribute(message, "mktCardInfo");
            mktCardInfo = GsonUtils2.fromJsonSafe(mktCardInfoStr, MktCardInfo.class);
        }
        // A null MktCardInfo, whether from either source or from a failed parse, hides the whole
        // row.
        if(mktCardInfo == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Title and description are each hidden when empty, so an empty string shows no blank
        // line.
        if(!TextUtils.isEmpty(mktCardInfo.getTitle())){
            tv_mkt_title.setVisibility(VISIBLE);
            tv_mkt_title.setText(mktCardInfo.getTitle());
        } else {
            tv_mkt_title.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(mktCardInfo.getDescription())){
            tv_mkt_content.setVisibility(VISIBLE);
            tv_mkt_content.setText(mktCardInfo.getDescription());
        } else {
            tv_mkt_content.setVisibility(GONE);
        }
        if(mktCardInfo.getBanner() != null && !TextUtils.isEmpty(mktCardInfo.getBanner().getImgUrl())){
            // banner keeps a 293:76 aspect ratio
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_push_msg_image.getLayoutParams();
            // The width is the content width minus 16dp, and the height follows from it. With a
            // width of 1000px, 1000*76/293 truncates to 259px. Multiplying before dividing keeps
            // the integer result close to the true ratio.
            layoutParams.width = KeFuUtils.getContentWidth(context) - DensityUtils.dp2px(context, 16.0F);
            layoutParams.height = layoutParams.width * 76 / 293;
            iv_push_msg_image.setLayoutParams(layoutParams);
            iv_push_msg_image.setVisibility(VISIBLE);
            GlideUtils.loadRoundImageSimple(context, iv_push_msg_image, mktCardInfo.getBanner().getImgUrl(), 8.0F);
            iv_push_msg_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When ClickThrottle reports a fast click, the tap is dropped, so a quick
                    // double tap opens at most one page.
                    if(ClickThrottle.isFastClick()){
                        return;
                    }
                    // The jump URL is checked at tap time, so a banner with an empty jump URL is
                    // still shown but does nothing when tapped.
                    if (itemClickListener != null && !TextUtils.isEmpty(mktCardInfo.getBanner().getJumpUrl())) {
                        itemClickListener.onUrlOpen(mktCardInfo.getBanner().getJumpUrl());
                    }
                }
            });
        } else {
            iv_push_msg_image.setVisibility(GONE);
        }
        // The coupon view receives the listener so its own buttons can report clicks. With no
        // coupon info, the view is hidden.
        if(mktCardInfo.getCouponsInfo() != null){
            view_coupon.init(mktCardInfo.getCouponsInfo(), itemClickListener);
        } else {
            view_coupon.setVisibility(GONE);
        }
        // The product section, its split lines and the bottom bar are shown or hidden together,
        // depending on whether recommend data exists.
        if(mktCardInfo.getRecommend() != null){
            ll_bottom.setVisibility(VISIBLE);
            view_product_split.setVisibility(VISIBLE);
            view_product_bottom_split.setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(mktCardInfo.getRecommend().getCardTitle())){
                tv_product_title.setText(mktCardInfo.getRecommend().getCardTitle());
                tv_product_title.setVisibility(VISIBLE);
            } else {
                tv_product_title.setVisibility(GONE);
            }
            if(mktCardInfo.getRecommend().getProductList() != null && mktCardInfo.getRecommend().getProductList().size()>0){
                ll_product_list.setVisibility(VISIBLE);
                // The old item views are removed before adding new ones, so rebinding a reused row
                // does not stack products.
                ll_product_list.removeAllViews();
                for (int i = 0; i < mktCardInfo.getRecommend().getProductList().size(); i++) {
                    final TireProductItemBean productBean = mktCardInfo.getRecommend().getProductList().get(i);
                    ll_product_list.addView(getProductItemView(productBean));
                }
            } else {
                ll_product_list.setVisibility(GONE);
            }
            if(!TextUtils.isEmpty(mktCardInfo.getRecommend().getMoreRecommendUrl())){
                // Without a "more" URL, the listener from an earlier bind of this view is cleared.
                ll_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle.isFastClick()){
                            return;
                        }
                        if(itemClickListener != null)
                            itemClickListener.onUrlOpen(mktCardInfo.getRecommend().getMoreRecommendUrl());
                    }
                });
            } else {
                ll_bottom.setOnClickListener(null);
            }
        } else {
            // Without recommend data, every product-section view is hidden.
            ll_bottom.setVisibility(GONE);
            tv_product_title.setVisibility(GONE);
            ll_product_list.setVisibility(GONE);
            view_product_split.setVisibility(GONE);
            view_product_bottom_split.setVisibility(GONE);
        }
    }

    /**
     * Builds one product item view, passing the product's own nowTime. Buy clicks forward both the
     * button and the product, while ask clicks send the question text as a chat message and ignore
     * qId.
     */
    private KeFuMktProductItemView getProductItemView(final TireProductItemBean productBean){
        KeFuMktProductItemView itemView = new KeFuMktProductItemView(context);
        itemView.init(productBean.getNowTime(), productBean, new KeFuMktProductItemView.ProductClickListener() {
            @Override
            public void onBuyClick(@NonNull DynamicBtnBean btnBean) {
                if (itemClickListener != null) {
                    itemClickListener.onTireBtnClick(btnBean, productBean);
                }
            }

            @Override
            public void onAskClick(@Nullable String qId, String questionText) {
                if (itemClickListener != null) {
                    itemClickListener.onSendText(questionText);
                }
            }
        });
        return itemView;
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        switch (msg.getStatus()) {
            case CREATE: {
                onMessageCreate();
                break;
            }
            case FAIL: {
                onMessageError();
                break;
            }
            case INPROGRESS: {
                onMessageInProgress();
                break;
            }
            case SUCCESS: {
                onMessageSuccess();
                break;
            }
            default:
                break;
        }
    }

    /**
     * progressBar and statusView are each null-checked, so a row without them still updates
     * without error.
     */
    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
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
