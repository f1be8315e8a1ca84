package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.shoppingcar.bean.CartGiftsEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

import java.util.List;

/**
 * Gift rows of a cart item: each row, inflated from the given layout, shows the gift description.
 * A null item leaves the previous text on a reused row.
 */
public class CartGiftAdapter extends RecyclerView.Adapter<CartGiftAdapter.GiftViewHolder> {

    private final Context context;
    private final List<CartGiftsEntity> items;
    private final int layoutId;

    public CartGiftAdapter(Context context, List<CartGiftsEntity> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        CartGiftsEntity item = items.get(position);
        if (item != null && holder.describe != null) {
            holder.describe.setText(CarTextUtils.emptyIfBlank(item.getGiftDescription()));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {

        final TextView describe;

        GiftViewHolder(View itemView) {
            super(itemView);
            describe = itemView.findViewById(R.id.tv_describe);
        }
    }
}
