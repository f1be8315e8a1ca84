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
import com.android.tuhukefu.bean.DynamicOrderDataRegionBean;
import com.android.tuhukefu.widget.dialogframent.KeFuOrderChooseDialogFragment;

import java.util.List;

import app.util2.GlideUtils;
import listeners.OnItemClickListener;

/**
 * The order list of the order-choose dialog: an optional tips line on top, then one row per order
 * (number, status, first item image, item text, count, sum paid and the choose button). The
 * choose button hands the order to the item listener; a tap on the row opens its hotUrl, when it
 * has one, and then tells the router callback.
 */
public class KeFuOrderChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIPS = 1;
    private static final int TYPE_ORDER = 2;

    private final Context mContext;
    private List<DynamicOrderDataRegionBean> orderList;
    private String tipsInfo;
    private OnItemClickListener<DynamicOrderDataRegionBean> onItemClickListener;
    private KeFuOrderChooseDialogFragment.RouterClickCallback routerClickCompletedCallback;

    /** The list is kept as given, not copied; the caller notifies after changing it. */
    public KeFuOrderChooseAdapter(Context context, List<DynamicOrderDataRegionBean> orderList) {
        mContext = context;
        this.orderList = orderList;
    }

    /** Sets the tips line (none when empty) and the order list; the caller notifies. */
    public void setTipsInfo(String tipsInfo, List<DynamicOrderDataRegionBean> orderList) {
        this.tipsInfo = tipsInfo;
        this.orderList = orderList;
    }

    public void setOnItemClickListener(OnItemClickListener<DynamicOrderDataRegionBean> onItemClickListener) {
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
        int count = orderList != null ? orderList.size() : 0;
        return hasTips() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return hasTips() && position == 0 ? TYPE_TIPS : TYPE_ORDER;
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
        return new OrderHolder(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TIPS) {
            ((TextView) holder.itemView).setText(tipsInfo);
            return;
        }
        DynamicOrderDataRegionBean order = orderList.get(hasTips() ? position - 1 : position);
        OrderHolder orderHolder = (OrderHolder) holder;
        orderHolder.tvOrderId.setText(order.getOrderIdDesc());
        orderHolder.tvStatus.setText(order.getStatus());
        orderHolder.tvDesc.setText(order.getItemDesc());
        orderHolder.tvNum.setText(order.getNumDesc());
        orderHolder.tvSum.setText(order.getSumPaidDesc());
        List<String> images = order.getItemImgUrl();
        if (images != null && !images.isEmpty()) {
            orderHolder.ivImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageSimple(mContext, orderHolder.ivImg, images.get(0));
        } else {
            orderHolder.ivImg.setVisibility(View.GONE);
        }
        if (order.getChooseBtn() != null && !TextUtils.isEmpty(order.getChooseBtn().getBtnDisplayName())) {
            orderHolder.tvChoose.setVisibility(View.VISIBLE);
            orderHolder.tvChoose.setText(order.getChooseBtn().getBtnDisplayName());
        } else {
            orderHolder.tvChoose.setVisibility(View.GONE);
        }
        orderHolder.tvChoose.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(order);
            }
        });
        orderHolder.itemView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(order.getHotUrl())) {
                return;
            }
            KeFuManager.getInstance().routeUrl(mContext, order.getHotUrl());
            if (routerClickCompletedCallback != null) {
                routerClickCompletedCallback.onRouterClickCompleted();
            }
        });
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView tvOrderId;
        final TextView tvStatus;
        final ImageView ivImg;
        final TextView tvDesc;
        final TextView tvNum;
        final TextView tvSum;
        final TextView tvChoose;

        OrderHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout top = new LinearLayout(context);
            tvOrderId = new TextView(context);
            tvStatus = new TextView(context);
            top.addView(tvOrderId, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            top.addView(tvStatus);
            root.addView(top);
            LinearLayout middle = new LinearLayout(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    context.getResources().getDisplayMetrics());
            ivImg = new ImageView(context);
            middle.addView(ivImg, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            tvDesc = new TextView(context);
            tvNum = new TextView(context);
            tvSum = new TextView(context);
            texts.addView(tvDesc);
            texts.addView(tvNum);
            texts.addView(tvSum);
            middle.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(middle);
            tvChoose = new TextView(context);
            root.addView(tvChoose);
        }
    }
}
