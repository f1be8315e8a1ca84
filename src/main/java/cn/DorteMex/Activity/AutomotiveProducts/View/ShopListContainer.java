package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.tire.AutoTireShopViewHolder;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop lists of the product purchase sheets.
 */
public final class ShopListContainer {

    private ShopListContainer() {
    }

    /**
     * The shops of the tire purchase sheet (layout_tire_shop rows bound by AutoTireShopViewHolder):
     * each row shows the tags of the chosen tire count; picking a row and opening the selected
     * row's shop are reported to the ShopClickListener.
     */
    public static class ShopAdapter extends RecyclerView.Adapter<AutoTireShopViewHolder> {

        private final Context context;
        private final List<ShopInfo> data = new ArrayList<>();
        private ShopClickListener shopClickListener;
        /** The tire count chosen in the sheet; -1 skips the count-dependent parts. */
        private int productNum = -1;

        public ShopAdapter(Context context) {
            this.context = context;
        }

        public void setShopClickListener(ShopClickListener shopClickListener) {
            this.shopClickListener = shopClickListener;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        /** Replaces the rows with the given shops (a null list empties the list). */
        public void setData(List<ShopInfo> shops) {
            if (shops != data) {
                data.clear();
                if (shops != null) {
                    data.addAll(shops);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AutoTireShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AutoTireShopViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_tire_shop, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AutoTireShopViewHolder holder, int position) {
            holder.setDataAndShow(data.get(position), productNum, position, shopClickListener);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public interface ShopClickListener {
            /** The row at position was picked. */
            void onShopClick(int position);

            /** The selected row was tapped: open the shop (the argument is the shop id). */
            void onShopDetailClick(int shopId);
        }
    }
}
