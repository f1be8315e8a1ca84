/*
 * Renders a received chat message as a tire after-sales case card, built from the message's
 * "serviceCaseCard" JSON attribute. onSetUpView parses that attribute and hides the row when
 * parsing gives null. It tracks one view event per row, then shows or hides each optional section:
 * a horizontal timeline, the order summary, a shop block with a call entry, and a flow of action
 * buttons. Button taps are tracked and routed to itemClickListener by button type. The shop call
 * entry opens a dialog that masks the number and hands it to the system dialer. onViewUpdate maps
 * the send status to the progress and status indicators.
 */
package com.android.tuhukefu.widget.chatrow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.weidget.THDesignButtonView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardBean;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardBtnBean;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardOrderBean;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardShopInfoBean;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardTimeLine;
import com.android.tuhukefu.widget.KeFuFlowLayout;
import com.android.tuhukefu.widget.adapter.TimeLineAdapter;
import com.dortemex.kefu.R;

import java.util.List;

import cn.DorteMex.util.DensityUtils;
import app.util2.GlideUtils;
import app.util2.GsonUtils2;
import app.util2.KeFuUtils;
import app.util.ClickThrottle;
import kefu.tracking.KeFuTracker;

public class KeFuChatTireAfterSalesCardRow extends KeFuChatRow {

    private TextView tv_title;
    private TextView tv_content;
    private RecyclerView rv_node_line;
    private ViewGroup ll_product;
    private ImageView iv_product;
    private TextView tv_product_name;
    private TextView tv_product_price_title;
    private TextView tv_product_price;
    private TextView tv_product_order_status;
    private ViewGroup ll_shop;
    private TextView tv_shop_name;
    private TextView tv_shop_address;
    /**
     * ll_call is the tappable call area; tv_call inside it only carries the label text from the
     * shop info.
     */
    private View ll_call;

    private TextView tv_call;
    /**
     * Holds the generated action buttons; initOptionBtn clears and refills it on every setup that
     * has buttons.
     */
    private KeFuFlowLayout flOptionBtn;

    public KeFuChatTireAfterSalesCardRow(Context context, final KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_tire_after_sales_card, this);
    }

    @Override
    public void onFindViewById() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        rv_node_line = findViewById(R.id.rv_node_line);
        ll_product = findViewById(R.id.ll_product);
        iv_product = findViewById(R.id.iv_product);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_product_price_title = findViewById(R.id.tv_product_price_title);
        tv_product_price = findViewById(R.id.tv_product_price);
        tv_product_order_status = findViewById(R.id.tv_product_order_status);
        ll_shop = findViewById(R.id.ll_shop);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        ll_call = findViewById(R.id.ll_call);
        tv_call = findViewById(R.id.tv_call);
        flOptionBtn = findViewById(R.id.ll_option_btn);
    }

    @Override
    public void onSetUpView() {
        // A null parse result hides the whole row; otherwise every section below decides its own
        // visibility.
        String cardStr = KeFuUtils.getStringAttribute(message, "serviceCaseCard");
        TireAfterSalesCardBean afterSalesCardBean = GsonUtils2.fromJsonSafe(cardStr, TireAfterSalesCardBean.class);

        if (afterSalesCardBean != null) {
            setVisibility(View.VISIBLE);
            if (!hasShowElement) {
                // Concatenating with "" passes the numeric serviceCaseId as a String id.
                // hasShowElement keeps this to one event per row instance.
                KeFuTracker.getInstance().trackCardView(getContext(), afterSalesCardBean.getServiceCaseId() + "", message);
                hasShowElement = true;
            }

            // Title and node speech are set without emptiness checks, so null or empty values
            // simply leave these views blank.
            tv_title.setText(afterSalesCardBean.getTitle());
            tv_content.setText(afterSalesCardBean.getNodeSpeech());
            if (afterSalesCardBean.getTimeLine() != null) {
                rv_node_line.setVisibility(View.VISIBLE);
                initTimeLine(afterSalesCardBean.getTimeLine());
            } else {
                rv_node_line.setVisibility(View.GONE);
            }

            if (afterSalesCardBean.getOrderCard() != null) {
                ll_product.setVisibility(View.VISIBLE);
                initOrderView(afterSalesCardBean.getOrderCard());
            } else {
                ll_product.setVisibility(View.GONE);
            }

            // The shop block needs an otherCard of type "shop" with non-null info. Any other type,
            // or missing info, hides it.
            if (afterSalesCardBean.getOtherCard() != null && TextUtils.equals(afterSalesCardBean.getOtherCard().getType(), "shop")) {
                if (afterSalesCardBean.getOtherCard().getInfo() != null) {
                    ll_shop.setVisibility(View.VISIBLE);
                    initShopView(afterSalesCardBean.getOtherCard().getInfo());
                } else {
                    ll_shop.setVisibility(View.GONE);
                }
            } else {
                ll_shop.setVisibility(View.GONE);
            }

            // An empty button list is treated like null, so the flow layout is hidden rather than
            // shown with nothing in it.
            if (afterSalesCardBean.getButton() != null && !afterSalesCardBean.getButton().isEmpty()) {
                flOptionBtn.setVisibility(View.VISIBLE);
                initOptionBtn(afterSalesCardBean.getServiceCaseId(), afterSalesCardBean.getButton());
            } else {
                flOptionBtn.setVisibility(View.GONE);
            }

        } else {
            setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Only these four statuses change the indicators; any other status leaves them unchanged.
        // Each helper skips a null progressBar or statusView.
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

    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * Failure is the only status that shows statusView.
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the horizontal timeline on every call. A new layout manager and adapter replace any
     * earlier ones, so a rebound row shows only the current message's nodes.
     */
    private void initTimeLine(TireAfterSalesCardTimeLine timeLine) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rv_node_line.getLayoutParams();
        // With more than three nodes the right margin drops to 0 so the list reaches the row's
        // right edge; with three or fewer, or no list, a 12dp margin is kept.
        if (timeLine.getTimeLineList() != null && timeLine.getTimeLineList().size() > 3) {
            linearParams.rightMargin = DensityUtils.dp2px(context, 0.0F);
        } else {
            linearParams.rightMargin = DensityUtils.dp2px(context, 12.0F);
        }

        rv_node_line.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        TimeLineAdapter adapter = new TimeLineAdapter(context, timeLine);
        rv_node_line.setAdapter(adapter);
        // concurrentTimeLine is treated as a 1-based position when it is at least 1. For example,
        // 3 scrolls to adapter index 2, while 0 or a negative value is passed through unchanged.
        if (timeLine.getConcurrentTimeLine() >= 1) {
            rv_node_line.scrollToPosition(timeLine.getConcurrentTimeLine() - 1);
        } else {
            rv_node_line.scrollToPosition(timeLine.getConcurrentTimeLine());
        }
    }

    private void initOrderView(@NonNull TireAfterSalesCardOrderBean orderBean) {
        GlideUtils.loadRoundImageSimple(context, iv_product, orderBean.getProductImg(), 4.0F);
        tv_product_name.setText(orderBean.getProductName());
        // The price is prefixed with the yuan sign as-is, so a price of 399 displays as "¥399"
        // with no formatting of decimals.
        tv_product_price.setText(new StringBuilder("¥").append(orderBean.getPrice()).toString());
        tv_product_price_title.setText(orderBean.getPriceKey());
        tv_product_order_status.setText(orderBean.getOrderStatus());
    }

    private void initShopView(@NonNull TireAfterSalesCardShopInfoBean shopInfo) {
        tv_shop_name.setText(shopInfo.getShopName());
        tv_shop_address.setText(shopInfo.getShopAddress());
        tv_call.setText(shopInfo.getButton());

        ll_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((ClickThrottle.isFastClick()))
                    return;
                // The call dialog opens only for a non-empty number longer than 8 characters. This
                // also keeps the masking substrings in showCallPhoneDialog within range.
                if (!TextUtils.isEmpty(shopInfo.getShopTel()) && shopInfo.getShopTel().length() > 8) {
                    showCallPhoneDialog(shopInfo.getShopTel());
                }
            }
        });
    }

    /**
     * Builds one design button per entry, laid out by the flow layout. The tap handling always
     * uses the same serviceCaseId passed in here.
     */
    private void initOptionBtn(long serviceCaseId, @NonNull List<TireAfterSalesCardBtnBean> btnList) {
        if (flOptionBtn != null) {
            // Clearing first keeps repeated setups from stacking duplicate buttons.
            flOptionBtn.removeAllViews();
            for (int i = 0; i < btnList.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 28.0F));
                TireAfterSalesCardBtnBean btn;
                // A single button fills the row width. With two or more, each gets half of
                // (content width minus 24dp), and even indexes carry an 8dp right gap, so buttons
                // pair up two per line.
                if (btnList.size() == 1) {
                    btn = btnList.get(0);

                    params.topMargin = DensityUtils.dp2px(context, 8.0F);
                } else {
                    btn = btnList.get(i);

                    // For example, a 700px content width at density 3 gives (700 - 72) / 2 = 314px
                    // per button.
                    params.width = (KeFuUtils.getContentWidth(context) - DensityUtils.dp2px(context, 24.0F)) / 2;
                    params.topMargin = DensityUtils.dp2px(context, 8.0F);
                    if (i % 2 == 0) {
                        params.rightMargin = DensityUtils.dp2px(context, 8.0F);
                    } else {
                        params.rightMargin = 0;
                    }
                }
                THDesignButtonView optionBtn;

                // A null priority is mapped to "" because switching on a null String throws
                // NullPointerException. "priority1" selects style 0, "priority2" selects style 1,
                // and anything else, including null, selects style 2.
                switch (btn.getPriority() == null ? "" : btn.getPriority()) {
                    case "priority1":
                        optionBtn = new THDesignButtonView(context, 0, 24);
                        break;
                    case "priority2":
                        optionBtn = new THDesignButtonView(context, 1, 24);
                        break;
                    default:
                        optionBtn = new THDesignButtonView(context, 2, 24);
                        break;
                }
                optionBtn.setText(btn.getButtonName());
                // State 0 needs the button to be clickable and the message not flagged to hide
                // after-sale buttons; otherwise state 1. The click listener below is attached
                // either way.
                optionBtn.setState(btn.isCanClick() && !message.isHidBtnForAfterTireSale() ? 0 : 1);
                TireAfterSalesCardBtnBean finalBtn = btn;
                optionBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((ClickThrottle.isFastClick()))
                            return;
                        KeFuTracker.getInstance().trackCardClick(getContext(), serviceCaseId + "", finalBtn.getButtonName(), message);
                        // Every unthrottled tap is tracked first. Only "jumpUrl" and "clickAPI"
                        // types trigger a callback; other types are tracked and nothing else
                        // happens.
                        if (TextUtils.equals(finalBtn.getButtonType(), "jumpUrl")) {
                            if (itemClickListener != null)
                                itemClickListener.onUrlOpen(finalBtn.getUrl());
                        } else if (TextUtils.equals(finalBtn.getButtonType(), "clickAPI")) {
                            if (itemClickListener != null)
                                itemClickListener.onAfterSalesClick(message, finalBtn.getButtonName(), serviceCaseId);
                        }
                    }
                });
                flOptionBtn.addView(optionBtn, params);
            }
        }
    }


    /**
     * Shows a dialog with the masked number and a call button. Precondition: shopTel has at least
     * 7 characters, or substring throws; the caller shown only passes numbers longer than 8.
     */
    public void showCallPhoneDialog(final String shopTel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_kefu_call_phone, null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true).create();
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        THDesignButtonView btnCall = view.findViewById(R.id.btn_call);
        // Keeps the first three characters and everything from index 7, with four stars in
        // between. An 11-character number therefore shows its first 3 and last 4 characters.
        String subStr = shopTel.substring(0, 3) + "****" + shopTel.substring(7);
        btnCall.setText("呼叫 " + subStr);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((ClickThrottle.isFastClick())) {
                    return;
                }
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself. The dialog is dismissed first so it does not stay over the dialer.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(new StringBuilder("tel:").append(shopTel).toString());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        dialog.show();
        // These window changes come after show(), once the dialog has set up its window. They give
        // a transparent background behind the custom layout and a fixed 270dp width with height
        // following the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = DensityUtils.dp2px(context, 270.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
        }
    }

}
