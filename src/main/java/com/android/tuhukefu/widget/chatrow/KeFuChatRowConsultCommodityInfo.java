/*
 * Renders a chat row that shows a product card, built from the message's "commodityCard" JSON
 * attribute. onInflateView picks the received or sent layout by message direction, and
 * onFindViewById looks up its children. onSetUpView then fills those children from the parsed
 * CommodityInfoBean. The isRobot and isShowBtn attributes choose between two footers: a consult
 * footer (button, title, divider) or a second button that opens the product's app URL. Tapping
 * consult passes the bean to itemClickListener and marks the message hidden, and that flag keeps
 * the bubble hidden whenever the row is set up again. onViewUpdate maps the message's send status
 * onto the progress and status indicators.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.CommodityInfoBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;

/** 咨询商品卡片 */
public class KeFuChatRowConsultCommodityInfo extends KeFuChatRow {
    private TextView nameView;
    private RelativeLayout goodsCard;
    private RelativeLayout rlOrderExtInfo;
    private ImageView imageView;
    private TextView priceView;
    private TextView priceHintView;
    /**
     * Shown only in the non-consult footer, where a throttled tap opens the product's app URL.
     */
    private View btn_bug;
    private View btnConsult;

    private View viewTitleLine;
    private TextView tvConsultTitle;
    /**
     * Container for tv_time_hint, which shows the price timestamp; it is hidden only in the
     * non-consult footer when the bean has no current time.
     */
    private ViewGroup ll_bottom_hint;
    private TextView tv_time_hint;
    /**
     * Whole-card tap target; it opens the product's app URL when one exists.
     */
    private View rootGoodsCard;

    public KeFuChatRowConsultCommodityInfo(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        btnConsult = findViewById(R.id.btn_consult);
        ll_bottom_hint = (ViewGroup) findViewById(R.id.ll_bottom_hint);
        tv_time_hint = (TextView) findViewById(R.id.tv_time_hint);
        tvConsultTitle = (TextView) findViewById(R.id.tv_consult_title);
        viewTitleLine = findViewById(R.id.view_title_line);

        rootGoodsCard = findViewById(R.id.root_goods_card);
        goodsCard = (RelativeLayout) findViewById(R.id.rl_goods_card);
        rlOrderExtInfo = (RelativeLayout) findViewById(R.id.rl_order_ext_info);
        imageView = (ImageView) findViewById(R.id.iv_goods);
        nameView = (TextView) findViewById(R.id.tv_goodsname);
        priceView = (TextView) findViewById(R.id.tv_goodsprice);
        priceHintView = (TextView) findViewById(R.id.tv_goodsprice_hint);

        btn_bug = findViewById(R.id.btn_bug);
    }

    @Override
    public void onInflateView() {
        // RECEIVE selects the received layout and every other direction selects the send layout;
        // the layout is inflated directly into this row.
        inflater.inflate(message.getDirect() == KeFuMessage.Direct.RECEIVE ?
                R.layout.kefu_row_received_consult_commodity_info : R.layout.kefu_row_send_consult_commodity_info, this);
    }

    @Override
    public void onSetUpView() {
        String commodityInfoData = KeFuUtils.getStringAttribute(message, "commodityCard");
        // When no bean comes back, control goes to the final else, which only hides the goods
        // card.
        final CommodityInfoBean commodityInfo = GsonUtils2.fromJsonSafe(commodityInfoData, CommodityInfoBean.class);

        if (commodityInfo != null) {

            // Visibility is set in both directions, so a bubble hidden for an earlier message is
            // shown again for a message that is not hidden.
            if (message.isHidden()) {
                if (bubbleLayout != null)
                    bubbleLayout.setVisibility(GONE);
            } else {
                if (bubbleLayout != null)
                    bubbleLayout.setVisibility(VISIBLE);
            }
            if (ackedView != null) {
                // addRule changes the acknowledgement view's existing layout params in place,
                // pinning it to the parent's bottom edge.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            // Consult mode needs isRobot false and isShowBtn true. For example, isRobot=false with
            // isShowBtn=true shows the consult button, title and divider and hides btn_bug; every
            // other combination takes the else branch.
            if (!KeFuUtils.getBooleanAttribute(message, "isRobot")
                    && KeFuUtils.getBooleanAttribute(message, "isShowBtn")) {
                if (ll_bottom_hint != null) {
                    ll_bottom_hint.setVisibility(View.VISIBLE);
                }
                if (btn_bug != null) {
                    btn_bug.setVisibility(View.GONE);
                }
                if (btnConsult != null) {
                    btnConsult.setVisibility(View.VISIBLE);
                }
                if (tv_time_hint != null && !TextUtils.isEmpty(commodityInfo.getCurrentTime())) {
                    tv_time_hint.setVisibility(View.VISIBLE);
                    // For example, a current time of "12:00" produces "12:00  实时价格".
                    tv_time_hint.setText(commodityInfo.getCurrentTime() + "  实时价格");
                } else {
                    tv_time_hint.setVisibility(View.GONE);
                }

                if (tvConsultTitle != null) {
                    tvConsultTitle.setVisibility(View.VISIBLE);
                }
                if (viewTitleLine != null) {
                    viewTitleLine.setVisibility(View.VISIBLE);
                }
            } else {
                if (btnConsult != null) {
                    btnConsult.setVisibility(View.GONE);
                }
                btn_bug.setVisibility(View.VISIBLE);
                // The throttle drops rapid repeat taps, and the URL is opened only when a listener
                // is set and the app URL is non-empty.
                btn_bug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickThrottle.isFastClick()) return;
                        if (itemClickListener != null && !TextUtils.isEmpty(commodityInfo.getAppUrl())) {
                            itemClickListener.onUrlOpen(commodityInfo.getAppUrl());
                        }
                    }
                });

                // In this footer the bottom hint container follows the time text: it is shown
                // along with the text and hidden when the bean has no time.
                if (tv_time_hint != null) {
                    if (!TextUtils.isEmpty(commodityInfo.getCurrentTime())) {
                        if (ll_bottom_hint != null) {
                            ll_bottom_hint.setVisibility(View.VISIBLE);
                        }
                        tv_time_hint.setVisibility(View.VISIBLE);
                        tv_time_hint.setText(commodityInfo.getCurrentTime() + "  实时价格");
                    } else {
                        tv_time_hint.setVisibility(View.GONE);
                        if (ll_bottom_hint != null) {
                            ll_bottom_hint.setVisibility(View.GONE);
                        }
                    }
                }
                if (tvConsultTitle != null) {
                    tvConsultTitle.setVisibility(View.GONE);
                }
                if (viewTitleLine != null) {
                    viewTitleLine.setVisibility(View.GONE);
                }
            }

            goodsCard.setVisibility(View.VISIBLE);
            // The extra order section belongs to order cards, so it stays hidden on product cards.
            if (rlOrderExtInfo != null)
                rlOrderExtInfo.setVisibility(View.GONE);
            // Loads the product image with rounded corners of radius 8.
            GlideUtils.loadRoundImageSimple(context, imageView, commodityInfo.getImageurl(), 8.0F);
            priceHintView.setText("预估价");

            nameView.setText(commodityInfo.getName());
            // The price and its label appear only when takePrice is non-empty and isShowPrice is
            // true; either condition failing hides both.
            if (TextUtils.isEmpty(commodityInfo.getTakePrice()) || !commodityInfo.isShowPrice()) {
                priceView.setVisibility(View.GONE);
                priceHintView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceHintView.setVisibility(View.VISIBLE);
            }
            // The text is set even while hidden; for example, takePrice "199.00" produces
            // "¥199.00".
            priceView.setText(String.format("¥%s", commodityInfo.getTakePrice()));

            // A listener is only attached when a URL exists; otherwise any listener from an
            // earlier message on a rebound row is cleared.
            if (rootGoodsCard != null && !TextUtils.isEmpty(commodityInfo.getAppUrl())) {
                rootGoodsCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onUrlOpen(commodityInfo.getAppUrl());
                    }
                });
            } else if (rootGoodsCard != null) {
                rootGoodsCard.setOnClickListener(null);
            }
            if (btnConsult != null) {
                // Forwarding comes first, then setting the hidden flag, so the next onSetUpView
                // keeps the bubble gone; the bubble is also hidden right away for the current
                // display.
                btnConsult.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConsultBtnClick(commodityInfo);
                        message.setHidden(true);
                        if (bubbleLayout != null)
                            bubbleLayout.setVisibility(GONE);
                    }
                });
            }
        } else {
            goodsCard.setVisibility(View.GONE);
        }
    }

    /** 点击咨询 */
    private void onConsultBtnClick(CommodityInfoBean commodityInfo) {
        // Passes the bean to onCommodityClick; nothing happens when no listener is set.
        if (itemClickListener != null && commodityInfo != null) {
            itemClickListener.onCommodityClick(commodityInfo);
        }
    }

    /** 消息生成中的状态 */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /** 消息发送成功 */
    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /** 消息发送失败 */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    /** 消息发送中的状态 */
    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view, and SUCCESS hides
        // both; any other status leaves both views as they are.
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
}
