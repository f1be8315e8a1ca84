/*
 * Shows an order's products in a RecyclerView, each row an image and a quantity badge. setData
 * supplies the list, onCreateViewHolder inflates the item layout, and onBindViewHolder fills the
 * holder's two views from the product at that position.
 */
package cn.DorteMex.Activity.Orderlogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressRecyclerAdapter extends RecyclerView.Adapter<OrderExpressRecyclerAdapter.ExpressHourHolder> {

    private List<ExpressProducts> products = new ArrayList<>(0);
    private Context context;
    private LayoutInflater inflater;

    /**
     * A null context leaves both context and inflater unset.
     */
    public OrderExpressRecyclerAdapter(Context context) {
        if (context != null) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }

    public void setData(List<ExpressProducts> orderLogistics) {
        // Null or empty input is ignored and the previous list stays; the method does not notify
        // the adapter, so the caller triggers the refresh.
        if (orderLogistics != null && !orderLogistics.isEmpty()) {
            this.products = orderLogistics;
        }
    }

    @Override
    public ExpressHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.activity_express_recycler_item, parent, false);
        return new ExpressHourHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExpressHourHolder holder, int position) {
        ExpressProducts product = products.get(position);
        // A quantity of 3 shows the badge as x3; zero or less hides it with GONE so it takes no
        // space.
        if (product.getProductNumber() > 0) {
            holder.countView.setText(new StringBuilder("x").append(product.getProductNumber()).toString());
            holder.countView.setVisibility(View.VISIBLE);
            // Full opacity is set on the badge background each time it is shown.
            holder.countView.getBackground().setAlpha(255);
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        // The image value is concatenated into a String before it is handed to the loader along
        // with the pic_fail drawable.
        ImageLoaderUtil.getInstance(context).loadImage(R.drawable.pic_fail, "" + product.getProductImage(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ExpressHourHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView countView;

        public ExpressHourHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ex_img);
            countView = itemView.findViewById(R.id.ex_count);
        }
    }
}
