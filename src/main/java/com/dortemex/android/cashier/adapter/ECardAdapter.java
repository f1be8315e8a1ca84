package com.dortemex.android.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.android.cashier.viewholder.ECardViewHolder;
import com.dortemex.paysdk.model.CardListModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * E-card list of the cashier's e-card dialog: one ECardViewHolder row per card; a tap on a row is
 * passed to the item click listener with its position and card.
 */
public class ECardAdapter extends RecyclerView.Adapter<ECardViewHolder> {

    private final Context context;
    private List<CardListModel> cardListModelList = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ECardAdapter(Context context) {
        this.context = context;
    }

    public List<CardListModel> getCardListModelList() {
        return cardListModelList;
    }

    public void setCardListModelList(List<CardListModel> cardListModelList) {
        this.cardListModelList = cardListModelList != null ? cardListModelList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ECardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.view_holder_e_card, parent, false);
        return new ECardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ECardViewHolder holder, int position) {
        final CardListModel cardListModel = cardListModelList.get(position);
        holder.bindDataToView(cardListModel);
        final int itemPosition = position;
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemPosition, cardListModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return cardListModelList.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, CardListModel cardListModel);
    }
}
