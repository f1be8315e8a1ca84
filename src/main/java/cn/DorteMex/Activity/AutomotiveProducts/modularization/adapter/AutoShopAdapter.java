package cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.AutoShopViewHolder;
import cn.DorteMex.android.R;

/**
 * Recommended-shop rows of the purchase floating layer (layout_auto_shop), bound by
 * AutoShopViewHolder; selecting or opening a shop is reported to the OnShopSelectListener.
 */
public class AutoShopAdapter extends RecyclerView.Adapter<AutoShopViewHolder> {

    private final Context context;
    private final List<ShopVo> data = new ArrayList<>();
    private OnShopSelectListener onShopSelectListener;

    public AutoShopAdapter(Context context) {
        this.context = context;
    }

    public void setOnShopSelectListener(OnShopSelectListener listener) {
        this.onShopSelectListener = listener;
    }

    /** Replaces the rows with the given shops (a null list empties the adapter). */
    public void reSetData(List<ShopVo> shops) {
        data.clear();
        if (shops != null) {
            data.addAll(shops);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AutoShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoShopViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_auto_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AutoShopViewHolder holder, int position) {
        holder.setDataAndShow(data.get(position), position, onShopSelectListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The view holder reports onShopSelect(position) / onShopClick(shopId); the floating layers
     * implement them as onShopSelected / onShopJump.
     */
    public interface OnShopSelectListener {
        /** A shop row that is not selected yet was picked. */
        void onShopSelected(int position);

        /** The selected shop row was tapped (the argument is the shop id). */
        void onShopJump(int shopId);

        default void onShopSelect(int position) {
            onShopSelected(position);
        }

        default void onShopClick(int shopId) {
            onShopJump(shopId);
        }
    }
}
