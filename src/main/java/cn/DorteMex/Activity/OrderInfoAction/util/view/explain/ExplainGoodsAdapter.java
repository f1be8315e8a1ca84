/*
 * Lists goods in a recycler view, one row per GoodsInfo with title, price, count and image. Data
 * arrives only through setData, which appends to one shared list. Each bind uses the row position
 * to show a top block on the first row, a bottom block on the last, and a divider on every other
 * row.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view.explain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExplainGoodsAdapter extends RecyclerView.Adapter<ExplainGoodsAdapter.GoodsViewHolder> {

    private Context context;
    private List<GoodsInfo> goodsList;

    public ExplainGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Until a non-null setData the list is null, so the count is zero and no bind runs.
        return goodsList != null ? goodsList.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        GoodsInfo goodsInfo = goodsList.get(position);
        holder.nameView.setText(goodsInfo.getOrderTitle());
        // parseDouble throws NumberFormatException if the price is null or not numeric.
        String price = "¥" + CarTextUtils.formatDecimalTwo(Double.parseDouble(goodsInfo.getOrderPrice()));
        holder.priceView.setText(price);
        holder.countView.setText(StringUtils.newBuilderString("x").append(goodsInfo.getOrderNum()).toString());
        GlideImageLoader.with(context).setLowQuality(true).loadImage(goodsInfo.getProduteImg(), holder.imageView);
        // With three goods, row 0 shows top block and divider, row 1 only the divider, row 2 the
        // bottom block without divider.
        holder.topView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A one-item list shows top and bottom blocks on the same row and no divider.
        holder.bottomView.setVisibility(goodsList.size() > 0 && goodsList.size() - 1 == position ? View.VISIBLE : View.GONE);
        holder.lineView.setVisibility(goodsList.size() - 1 == position ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the recycler view's layout params are not applied to the
        // root here.
        return new GoodsViewHolder(View.inflate(context, R.layout.explain_chemical_layout, null));
    }

    /**
     * Appends rather than replaces, so passing the same list twice duplicates rows; null is
     * ignored, and no change notification is sent.
     */
    public void setData(List<GoodsInfo> data) {
        if (data == null) {
            return;
        }
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        goodsList.addAll(data);
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        private final View topView;
        private final View lineView;
        private final View bottomView;
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView priceView;
        private final TextView countView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.order_confirm_top);
            bottomView = itemView.findViewById(R.id.order_confirm_bottom);
            lineView = itemView.findViewById(R.id.order_confirm_bottom_line);
            imageView = itemView.findViewById(R.id.order_confirm_merge_product_imageView);
            nameView = itemView.findViewById(R.id.order_confirm_merge_product_name);
            priceView = itemView.findViewById(R.id.order_confirm_merge_product_prices);
            countView = itemView.findViewById(R.id.order_confirm_merge_product_count);
        }
    }
}
