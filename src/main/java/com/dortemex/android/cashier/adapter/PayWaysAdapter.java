package com.dortemex.android.cashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.dortemex.android.cashier.entity.HuaBeiEntity;
import com.dortemex.android.cashier.entity.HuaBeiInfoEntity;
import com.dortemex.android.cashier.entity.PayWayEntity;
import com.dortemex.android.cashier.viewholder.PayWayViewHolder;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay ways of the cashier: one PayWayViewHolder row per way. The checked Huabei way
 * ("ALIPAY_HUABEI") also shows its instalment grid; picking an instalment checks it alone and
 * makes it the selected one. Taps go to the item click listener: a row (unless the way is not
 * clickable), a discount line that has more to show, an instalment.
 */
public class PayWaysAdapter extends RecyclerView.Adapter<PayWayViewHolder> {

    private static final String HUABEI = "ALIPAY_HUABEI";

    private final Context context;
    private List<PayWayEntity> payWayEntityList = new ArrayList<>();
    private HuaBeiInfoEntity huaBeiInfo;
    private HuaBeiEntity selectHuaBeiEntity;
    private ItemClickListener itemClickListener;

    public PayWaysAdapter(Context context) {
        this.context = context;
    }

    public void setPayWayEntityList(List<PayWayEntity> payWayEntityList) {
        this.payWayEntityList = payWayEntityList != null ? payWayEntityList : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The instalment options; the one marked checked becomes the selected one.
     */
    public void setHuaBeiInfo(HuaBeiInfoEntity huaBeiInfo) {
        this.huaBeiInfo = huaBeiInfo;
        if (huaBeiInfo != null && huaBeiInfo.getHuaBeiInfo() != null) {
            for (HuaBeiEntity entity : huaBeiInfo.getHuaBeiInfo()) {
                if (entity.isChecked()) {
                    selectHuaBeiEntity = entity;
                    break;
                }
            }
        }
    }

    public HuaBeiEntity getSelectHuaBeiEntity() {
        return selectHuaBeiEntity;
    }

    public void setSelectHuaBeiEntity(HuaBeiEntity selectHuaBeiEntity) {
        this.selectHuaBeiEntity = selectHuaBeiEntity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public PayWayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_pay_way, parent, false);
        return new PayWayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayWayViewHolder holder, int position) {
        final PayWayEntity payWayEntity = payWayEntityList.get(position);
        final int itemPosition = position;
        holder.bindDataToView(payWayEntity);
        holder.foldPayMethodToView(-1, position);

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null && !payWayEntity.isNoClickable()) {
                itemClickListener.onItemClick(itemPosition, payWayEntity);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        final List<PaymentDiscountInfoEntity> discountInfoList = payWayEntity.getMarketCopyWritingInfos();
        if (holder.enableClickDiscountView(discountInfoList)) {
            holder.pay_method_discount_desc.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onDiscountClick(itemPosition, discountInfoList);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.pay_method_discount_desc.setOnClickListener(null);
            holder.pay_method_discount_desc.setClickable(false);
        }

        if (TextUtils.equals(HUABEI, payWayEntity.getCode()) && payWayEntity.isChecked()
                && huaBeiInfo != null && huaBeiInfo.getHuaBeiInfo() != null && !huaBeiInfo.getHuaBeiInfo().isEmpty()) {
            final List<HuaBeiEntity> huaBeiList = huaBeiInfo.getHuaBeiInfo();
            holder.huaBeiRateAdapter = new HuaBeiRateAdapter(context, huaBeiList);
            holder.gv_huabei.setAdapter(holder.huaBeiRateAdapter);
            holder.gv_huabei.setVisibility(View.VISIBLE);
            holder.gv_huabei.setOnItemClickListener((parent, view, index, id) -> {
                HuaBeiEntity picked = huaBeiList.get(index);
                for (HuaBeiEntity entity : huaBeiList) {
                    entity.setChecked(entity == picked);
                }
                selectHuaBeiEntity = picked;
                notifyItemChanged(itemPosition);
                if (itemClickListener != null) {
                    itemClickListener.onHuaBeiClick(itemPosition, picked);
                }
            });
        } else {
            holder.gv_huabei.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return payWayEntityList.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, PayWayEntity payWayEntity);

        void onDiscountClick(int position, List<PaymentDiscountInfoEntity> discountInfoList);

        void onHuaBeiClick(int position, HuaBeiEntity huaBeiEntity);
    }
}
