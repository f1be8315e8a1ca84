package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.DynamicProductBean;
import com.android.tuhukefu.widget.dialogframent.KeFuOrderChooseDialogFragment;

import java.util.List;

import app.util2.GlideUtils;
import listeners.OnItemClickListener;

/**
 * The goods list of the order-choose dialog: an optional tips line on top, then one row per
 * product (image, name, price name and price, choose button). The choose button hands the product
 * to the item listener; a tap on the row opens its hotUrl, when it has one, and then tells the
 * router callback.
 */
public class KeFuGoodsChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIPS = 1;
    private static final int TYPE_GOODS = 2;

    private final Context mContext;
    private List<DynamicProductBean> productList;
    private String tipsInfo;
    private OnItemClickListener<DynamicProductBean> onItemClickListener;
    private KeFuOrderChooseDialogFragment.RouterClickCallback routerClickCompletedCallback;

    /** The list is kept as given, not copied; the caller notifies after changing it. */
    public KeFuGoodsChooseAdapter(Context context, List<DynamicProductBean> productList) {
        mContext = context;
        this.productList = productList;
    }

    /** Sets the tips line (none when empty) and the product list. */
    public void setTipsInfo(String tipsInfo, List<DynamicProductBean> productList) {
        this.tipsInfo = tipsInfo;
        this.productList = productList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<DynamicProductBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRouterClickCompletedCallback(KeFuOrderChooseDialogFragment.RouterClickCallback callback) {
        this.routerClickCompletedCallback = callback;
    }

    private boolean hasTips() {
        return !TextUtils.isEmpty(tipsInfo);
    }

    @Override
    public int getItemCount() {
        int count = productList != null ? productList.size() : 0;
        return hasTips() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return hasTips() && position == 0 ? TYPE_TIPS : TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIPS) {
            TextView tips = new TextView(mContext);
            tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tips.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tips) {
            };
        }
        return new GoodsHolder(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TIPS) {
            ((TextView) holder.itemView).setText(tipsInfo);
            return;
        }
        DynamicProductBean product = productList.get(hasTips() ? position - 1 : position);
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        GlideUtils.loadImageSimple(mContext, goodsHolder.ivImg, product.getProductImage());
        goodsHolder.tvName.setText(product.getDisplayName());
        goodsHolder.tvPriceName.setText(product.getPriceName());
        goodsHolder.tvPrice.setText(product.getPriceDesc());
        if (product.getChooseBtn() != null && !TextUtils.isEmpty(product.getChooseBtn().getBtnDisplayName())) {
            goodsHolder.tvChoose.setVisibility(View.VISIBLE);
            goodsHolder.tvChoose.setText(product.getChooseBtn().getBtnDisplayName());
        } else {
            goodsHolder.tvChoose.setVisibility(View.GONE);
        }
        goodsHolder.tvChoose.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(product);
            }
        });
        goodsHolder.itemView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(product.getHotUrl())) {
                return;
            }
            KeFuManager.getInstance().routeUrl(mContext, product.getHotUrl());
            if (routerClickCompletedCallback != null) {
                routerClickCompletedCallback.onRouterClickCompleted();
            }
        });
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvName;
        final TextView tvPriceName;
        final TextView tvPrice;
        final TextView tvChoose;

        GoodsHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    context.getResources().getDisplayMetrics());
            ivImg = new ImageView(context);
            root.addView(ivImg, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            tvName = new TextView(context);
            LinearLayout price = new LinearLayout(context);
            tvPriceName = new TextView(context);
            tvPrice = new TextView(context);
            price.addView(tvPriceName);
            price.addView(tvPrice);
            texts.addView(tvName);
            texts.addView(price);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvChoose = new TextView(context);
            root.addView(tvChoose);
        }
    }
}
