/*
 * Lists payment discount entries in a RecyclerView, one row per entry, with binding done by
 * PayMethodDiscountDetailViewHolder. Row taps reach the registered listener only for entries whose
 * detailShow is 1. setMarketList turns a lone detailShow-1 entry into one that shows its content
 * in place, so a single entry is not clickable.
 */
package com.dortemex.paysdk.ui.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;
import com.dortemex.paysdk.ui.widget.viewholder.PayMethodDiscountDetailViewHolder;

import java.util.List;

public class PayMethodDiscountDetailAdapter extends RecyclerView.Adapter<PayMethodDiscountDetailViewHolder> {

    private Context mContext;
    private List<PaymentDiscountInfoEntity> marketList;
    private OnItemPayMethodDiscountDetailClickListener onItemPayMethodDiscountDetailClickListener;

    public PayMethodDiscountDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, which also keeps onBindViewHolder from
        // reading a null list.
        return this.marketList == null ? 0 : marketList.size();
    }

    public void setMarketList(List<PaymentDiscountInfoEntity> marketList) {
        // Changes the given entity itself, so [entry(detailShow 1)] is stored as [entry(detailShow
        // 0, needShowContent true)]. Lists of two or more entries are stored untouched. The list
        // is only stored; redrawing the rows needs a separate notify call.
        if (marketList != null && marketList.size() == 1){
            PaymentDiscountInfoEntity entity = marketList.get(0);
            if (entity.getDetailShow() == 1) {
                entity.setDetailShow(0);
                entity.setNeedShowContent(true);
            }
        }
        this.marketList = marketList;
    }

    public interface OnItemPayMethodDiscountDetailClickListener {
        void onItemClick(PaymentDiscountInfoEntity paymentDiscountInfoEntity);
    }

    public void setOnItemPayMethodDiscountDetailClickListener(OnItemPayMethodDiscountDetailClickListener onItemPayMethodDiscountDetailClickListener) {
        this.onItemPayMethodDiscountDetailClickListener = onItemPayMethodDiscountDetailClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull PayMethodDiscountDetailViewHolder holder, int position) {
        PaymentDiscountInfoEntity item = marketList.get(position);
        holder.bindData(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is optional, and the analytics click tracking runs whether or not
                // the tap is forwarded.
                if (item.getDetailShow() == 1 && onItemPayMethodDiscountDetailClickListener != null) {
                    onItemPayMethodDiscountDetailClickListener.onItemClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public PayMethodDiscountDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayMethodDiscountDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.paysdk_dialog_fragment_cashier_item_discount_detail_layout, parent, false));
    }
}
