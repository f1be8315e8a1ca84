/*
 * Shows the products of a shipment as RecyclerView items, each with an image and a count badge.
 * setProducts supplies the list, onCreateViewHolder inflates activity_express_recycler_item with
 * the inflater built in the constructor, and onBindViewHolder fills one holder from the product at
 * that position.
 */
package cn.DorteMex.Activity.Adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressRecyclerAdapter extends RecyclerView.Adapter<OrderExpressRecyclerAdapter.ExpressHourHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 until setProducts receives a non-empty list.
     */
    private List<OrderExpressTProducts> products = new ArrayList<>(0);

    public OrderExpressRecyclerAdapter(Context context) {
        // With a null context neither context nor the inflater is set.
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
    }

    public void setProducts(List<OrderExpressTProducts> products) {
        // A null or empty list is ignored and the previous one stays; a non-empty list is kept by
        // reference.
        if (products != null && !products.isEmpty()) {
            this.products = products;
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ExpressHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        mView = inflater.inflate(R.layout.activity_express_recycler_item, parent, false);
        return new ExpressHourHolder(mView);
    }

    @Override
    public void onBindViewHolder(ExpressHourHolder holder, int position) {
        OrderExpressTProducts productsbean = products.get(position);
        // The badge shows only for a positive count, so 3 shows "3" and 0 hides it; setting alpha
        // to 255 makes the badge background fully opaque.
        if (productsbean.getProductNumber() > 0) {
            holder.countText.setText(ApiHelper.newBuilder("").append(productsbean.getProductNumber()).toString());
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.getBackground().setAlpha(255);
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        // Prefixing "" turns the image value into a String, so a null image becomes the text
        // "null"; pic_fail is passed to the loader together with it.
        ImageLoaderUtil.from(context).loadImage(R.drawable.pic_fail,
                "" + productsbean.getProductImage(), holder.image);
    }

    /**
     * Looks up the image and count views once, when the item view is created.
     */
    class ExpressHourHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView countText;

        public ExpressHourHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ex_img);
            countText = itemView.findViewById(R.id.ex_count);
        }

    }

}
