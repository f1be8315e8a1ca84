/*
 * Renders a product card from a JSON "goods_card" attribute on the message, and is marked
 * deprecated. onSetUpView parses the attribute. When it yields an id, getCommodityInfo first
 * checks CommodityCache, keyed by the message content, and otherwise requests the details through
 * KeFuClient. A successful fetch rewrites the message content to the product URL, fills the card
 * and caches the data under that URL. Tapping the card opens the product's app URL, and the send
 * button passes the product to the item click listener. onViewUpdate is empty, so status changes
 * never alter this row.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.CommodityInfoBean;
import com.android.tuhukefu.bean.GoodsBean;
import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.kefu.R;

import listeners.ApiCallback;

import app.kefu.CommodityCache;

import app.util2.GsonUtils2;
import app.util2.GlideUtils;
import app.util2.KeFuUtils;

@Deprecated
public class KeFuChatRowGoodsCard extends KeFuChatRow {

    /**
     * 整个卡片
     */
    private RelativeLayout rlGoodsFloating;

    /**
     * 商品名字
     */
    private TextView tvName;

    /**
     * 价格标签
     */
    private TextView tvTuHuPrice;

    /**
     * 价格
     */
    private TextView tvPrice;

    /**
     * 商品图片
     */
    private ImageView ivImg;

    /**
     * 发送商品卡片
     */
    private TextView tvSend;

    public KeFuChatRowGoodsCard(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * The cache lookup uses the message content, not the id, so a hit depends on an earlier fetch
     * having stored data under the current content.
     */
    private void getCommodityInfo(String id, String aid) {
        CommodityInfoBean bean = CommodityCache.getInstance().get(message.getContent());
        if (bean != null) {
            setCommodityInfo(bean);
            return;
        }

        // On failure nothing is done, so the card keeps the visibility it was inflated with.
        KeFuClient.getInstance().getCommodityInfo(id,aid, new ApiCallback<ApiResponseBean2<CommodityInfoBean>>() {
            @Override
            public void onSuccess(ApiResponseBean2<CommodityInfoBean> response) {
                if (response != null && response.getData() != null) {
                    // The content is replaced before put, so the cache key equals the product URL.
                    // A later setup of the same message object then finds the data without another
                    // request.
                    message.setContent(response.getData().getUrl());
                    setCommodityInfo(response.getData());
                    CommodityCache.getInstance().put(message.getContent(), response.getData());
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Makes the card visible and binds both click targets to this commodity, so a row reused for
     * another message must call this again to rebind.
     */
    private void setCommodityInfo(final CommodityInfoBean commodityInfo) {
        rlGoodsFloating.setVisibility(VISIBLE);
        rlGoodsFloating.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onUrlOpen(commodityInfo.getAppUrl());
            }
        });

        GlideUtils.loadImageSimple(context, ivImg, commodityInfo.getImageurl());
        tvName.setText(commodityInfo.getName());
        // Price and price label appear only when takePrice is non-empty and isShowPrice is true;
        // otherwise both are GONE.
        if (!TextUtils.isEmpty(commodityInfo.getTakePrice()) && commodityInfo.isShowPrice()) {
            tvTuHuPrice.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvTuHuPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        }
        // The price text is set even when it is hidden, for example "12.5" becomes "¥12.5".
        tvPrice.setText(String.format("¥%s", commodityInfo.getTakePrice()));
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onCommodityClick(commodityInfo);
            }
        });
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_goods_card, this);
    }

    @Override
    public void onFindViewById() {
        rlGoodsFloating = (RelativeLayout) findViewById(R.id.rl_goods_floating);
        tvName = (TextView) findViewById(R.id.tv_goodsname);
        tvTuHuPrice = (TextView) findViewById(R.id.tv_tuhuprice);
        tvPrice = (TextView) findViewById(R.id.tv_goodsprice);
        ivImg = (ImageView) findViewById(R.id.iv_goods);
        tvSend = (TextView) findViewById(R.id.tv_sendgoods);
    }

    @Override
    public void onSetUpView() {
        // A null parse result or an empty id hides the whole card, and no request is made.
        GoodsBean goodsBean = GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message,"goods_card"), GoodsBean.class);
        if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getId())) {
            getCommodityInfo(goodsBean.getId(),goodsBean.getAid());
        }else {
            rlGoodsFloating.setVisibility(View.GONE);
        }
    }
}
