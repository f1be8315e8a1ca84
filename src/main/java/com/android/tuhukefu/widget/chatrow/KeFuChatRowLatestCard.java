/*
 * Renders a chat row from a message's latest-intent data: a title, an optional "check more" link,
 * a two-column grid of question items, and one of two detail cards, for a product or for an order.
 * onInflateView inflates the layout, onFindViewById caches the views and attaches the grid
 * adapter, and onSetUpView binds the data, choosing the card from whichever card info objects are
 * present. Taps on grid items go to itemClickListener.onTopNClick, and taps on the link go to
 * onLatestIntentClick. After binding, onViewUpdate shows or hides the progress and status
 * indicators based on the message's send status.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.intent.LatestIntentBean;
import com.android.tuhukefu.bean.intent.OrderCardInfoBean;
import com.android.tuhukefu.bean.intent.OrderDetailBean;
import com.android.tuhukefu.bean.intent.ProductCardInfoBean;
import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.android.tuhukefu.bean.intent.TopNCardInfoBean;
import com.android.tuhukefu.bean.intent.TopNInfoBean;
import com.android.tuhukefu.widget.adapter.intent.KeFuLatestCardIntentAdapter;
import com.dortemex.kefu.R;

import listeners.OnItemClickListener;

import java.util.List;

import cn.DorteMex.util.DensityUtils;
import app.util2.GlideUtils;

/**
 * View fields are looked up once in onFindViewById and reused on every bind. The grid adapter is
 * also created there, so onSetUpView depends on onFindViewById having run first.
 */
public class KeFuChatRowLatestCard extends KeFuChatRow {

    public TextView tvTitle, tvCheckMore, tv_goodsname, tv_goodsprice_hint, tv_goodsprice;
    public View iv_line;
    public ImageView iv_goods;
    public KeFuLatestCardIntentAdapter latestCardIntentAdapter;
    public RecyclerView gv_question_item;
    public ViewGroup ll_check_more, ll_order_card, rl_product_card;

    /**
     * Views of the order card, filled by setOrderView from an OrderDetailBean.
     */
    public TextView tv_order_time, tv_order_number, tv_order_status, tv_order_single_content, tv_order_content,
            tv_order_price, tv_order_count;
    public LinearLayout llImg;
    public ViewGroup ll_order_price_and_count, ll_price;

    public KeFuChatRowLatestCard(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Caches the order card views. Each id must exist in kefu_row_latest_card, or findViewById
     * returns null and the later setText or setVisibility call throws.
     */
    private void onFindOrderView() {
        ll_order_card = findViewById(R.id.ll_order_card);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_order_status = findViewById(R.id.tv_order_status);
        llImg = findViewById(R.id.ll_img);
        tv_order_single_content = findViewById(R.id.tv_order_single_content);
        iv_line = findViewById(R.id.iv_line);
        ll_order_price_and_count = findViewById(R.id.ll_order_price_and_count);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_order_count = findViewById(R.id.tv_order_count);
        tv_order_content = findViewById(R.id.tv_order_content);
    }

    /**
     * Caches the product card views used by setProductView and by the visibility switch in
     * onSetUpView.
     */
    private void onFindProductView() {
        rl_product_card = findViewById(R.id.rl_product_card);
        iv_goods = findViewById(R.id.iv_goods);
        tv_goodsname = findViewById(R.id.tv_goodsname);
        ll_price = findViewById(R.id.ll_price);
        tv_goodsprice_hint = findViewById(R.id.tv_goodsprice_hint);
        tv_goodsprice = findViewById(R.id.tv_goodsprice);
    }

    @Override
    public void onFindViewById() {
        tvTitle = findViewById(R.id.tv_title);
        tvCheckMore = findViewById(R.id.tv_check_more);
        ll_check_more = findViewById(R.id.ll_check_more);
        onFindProductView();
        onFindOrderView();
        gv_question_item = findViewById(R.id.gv_question_item);
        // A span count of 2 lays the question items out two per row.
        gv_question_item.setLayoutManager(new GridLayoutManager(context, 2));
        latestCardIntentAdapter = new KeFuLatestCardIntentAdapter(context);
        gv_question_item.setAdapter(latestCardIntentAdapter);
    }

    @Override
    public void onInflateView() {
        // Inflates into this row itself, so the findViewById calls in onFindViewById search the
        // inflated children.
        inflater.inflate(R.layout.kefu_row_latest_card, this);
    }

    @Override
    public void onSetUpView() {
        // A message without latest-intent data hides the whole row and returns early, before the
        // click listener, the card data and the status indicators are set.
        if (message == null || message.getLatestIntentBean() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        final LatestIntentBean intentBean = message.getLatestIntentBean();
        // The listener reads itemClickListener when a tap happens, so a listener assigned after
        // binding is still reached.
        latestCardIntentAdapter.setOnItemClickListener(new OnItemClickListener<TopNInfoBean>() {
            @Override
            public void onItemClick(TopNInfoBean data) {
                if (itemClickListener != null) {
                    itemClickListener.onTopNClick(data);
                }
            }
        });
        // The three card checks are separate ifs, not an else-if chain. When several infos are
        // present, all of them run in the order top-N, product, order, and the last one's title,
        // link, card visibility and grid data are what remain. For example, with both product and
        // order info set, the order card is shown, the product card is hidden, and the grid holds
        // the order's list.
        if (intentBean.getSessionPreloadingTopNCardInfo() != null) {
            TopNCardInfoBean topNCardInfoBean = intentBean.getSessionPreloadingTopNCardInfo();
            tvTitle.setText(topNCardInfoBean.getTitle());
            tvCheckMore.setText(topNCardInfoBean.getSwitchContent());
            if (topNCardInfoBean.isShowSwitchButton()) {
                ll_check_more.setVisibility(VISIBLE);
                // The link reports the whole LatestIntentBean, not just this card's info, so the
                // handler can see every preloaded card.
                ll_check_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onLatestIntentClick(intentBean);
                        }
                    }
                });
            } else {
                ll_check_more.setVisibility(GONE);
            }
            // A top-N card shows only the header and the grid; both detail cards are hidden.
            ll_order_card.setVisibility(GONE);
            rl_product_card.setVisibility(GONE);
            latestCardIntentAdapter.setIntentData(topNCardInfoBean.getTopNInfoList());
        }

        if (intentBean.getSessionPreloadingProductCardInfo() != null) {
            ProductCardInfoBean productCardInfoBean = intentBean.getSessionPreloadingProductCardInfo();
            tvTitle.setText(productCardInfoBean.getTitle());
            tvCheckMore.setText(productCardInfoBean.getSwitchContent());
            if (productCardInfoBean.isShowSwitchButton()) {
                ll_check_more.setVisibility(VISIBLE);
                ll_check_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onLatestIntentClick(intentBean);
                        }
                    }
                });
            } else {
                ll_check_more.setVisibility(GONE);
            }
            ll_order_card.setVisibility(GONE);
            // The product card appears only when there is a scanned product; setProductView fills
            // it under the same condition.
            rl_product_card.setVisibility(productCardInfoBean.getScanProductDetail() != null ? VISIBLE : GONE);
            setProductView(productCardInfoBean);
            latestCardIntentAdapter.setIntentData(productCardInfoBean.getTopNDetailList());
        }

        if (intentBean.getSessionPreloadingOrderCardInfo() != null) {
            OrderCardInfoBean orderCardInfoBean = intentBean.getSessionPreloadingOrderCardInfo();
            tvTitle.setText(orderCardInfoBean.getTitle());
            tvCheckMore.setText(orderCardInfoBean.getSwitchContent());
            if (orderCardInfoBean.isShowSwitchButton()) {
                ll_check_more.setVisibility(VISIBLE);
                ll_check_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onLatestIntentClick(intentBean);
                        }
                    }
                });
            } else {
                ll_check_more.setVisibility(GONE);
            }
            ll_order_card.setVisibility(orderCardInfoBean.getOrderInfo() != null ? VISIBLE : GONE);
            rl_product_card.setVisibility(GONE);
            // setOrderView skips a null order info, in which case the order card stays hidden.
            setOrderView(orderCardInfoBean.getOrderInfo());
            latestCardIntentAdapter.setIntentData(orderCardInfoBean.getTopNDetailList());
        }
        // Status indicators are refreshed after every successful bind, using the same message.
        onViewUpdate(message);
    }

    private void setOrderView(OrderDetailBean orderInfo) {
        // Empty submit date or order number leaves those views with whatever text they held
        // before. Status and name are set without that check.
        if (orderInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderInfo.getSubmitDate())) {
            tv_order_time.setText(orderInfo.getSubmitDate());
        }
        if (!TextUtils.isEmpty(orderInfo.getOrderNo())) {
            tv_order_number.setText(orderInfo.getOrderNo());
        }
        tv_order_status.setText(orderInfo.getOrderStatus());
        tv_order_single_content.setText(orderInfo.getMostExpensiveName());
        tv_order_content.setText(orderInfo.getMostExpensiveName());
        // The price is a "¥" prefix plus sumMoney, so 199 shows as "¥199". The count wraps num, so
        // 3 shows as "共3件".
        StringBuilder priceName = new StringBuilder("¥");
        priceName.append(orderInfo.getSumMoney());
        tv_order_price.setText(priceName.toString());
        StringBuilder countName = new StringBuilder("共");
        countName.append(orderInfo.getNum());
        countName.append("件");
        tv_order_count.setText(countName.toString());
        List<ProductDetailBean> productInfoList = orderInfo.getProductInfoList();
        // With one product, the single-line name is shown; with more, the other content view is
        // shown. Both views hold the same name. A null or empty list leaves the visibility as it
        // was and shows no images. The old thumbnails are cleared first so a rebound row does not
        // keep or stack images from an earlier order.
        llImg.removeAllViews();
        if (productInfoList != null && productInfoList.size() > 0) {
            // Only a list of exactly one product can reach this branch, because an empty list was
            // excluded above.
            if (productInfoList.size() <= 1) {
                tv_order_single_content.setVisibility(VISIBLE);
                tv_order_content.setVisibility(GONE);
            } else {
                tv_order_single_content.setVisibility(GONE);
                tv_order_content.setVisibility(VISIBLE);
            }
            // One thumbnail per product, each 72dp square with an 8dp right margin, added left to
            // right in list order.
            for (int i = 0; i < productInfoList.size(); ++i) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(imageView.getContext(), 72.0F),
                        DensityUtils.dp2px(imageView.getContext(), 72.0F));
                layoutParams.rightMargin = DensityUtils.dp2px(imageView.getContext(), 8.0F);
                imageView.setLayoutParams(layoutParams);
                GlideUtils.loadRoundImageSimple(imageView.getContext(), imageView, productInfoList.get(i).getImageUrl(), 4.0F);
                llImg.addView(imageView);
            }
        }
    }

    /**
     * Fills the product card from the scanned product detail: name, a fixed "预估价" label, a
     * "¥"-prefixed estimated price and the image. Nothing is changed when the detail is null.
     */
    private void setProductView(@NonNull ProductCardInfoBean productCardInfoBean) {
        if (productCardInfoBean.getScanProductDetail() != null) {
            tv_goodsname.setText(productCardInfoBean.getScanProductDetail().getName());
            tv_goodsprice_hint.setText("预估价");
            StringBuilder nameSpan = new StringBuilder("¥");
            nameSpan.append(productCardInfoBean.getScanProductDetail().getEstimatedPrice());
            tv_goodsprice.setText(nameSpan.toString());
            GlideUtils.loadRoundImageSimple(context, iv_goods, productCardInfoBean.getScanProductDetail().getImageUrl(), 4.0F);
        }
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
            // Any other status leaves both indicators as they were.
            default:
                break;
        }
    }

    /**
     * Each helper null-checks progressBar and statusView, so it does nothing for a view the row
     * does not have.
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

    /**
     * Behaves the same as onMessageInProgress: the progress bar is shown and the status view
     * hidden.
     */
    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
