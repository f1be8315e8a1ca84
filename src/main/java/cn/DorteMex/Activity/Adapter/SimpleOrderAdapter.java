/*
 * Shows SimpleOrderList entries as plain order rows: status with an optional colored background,
 * order number, product image and name, item count and total price. It keeps an appendable list
 * and reuses rows through a ViewHolder in the view tag. Images load through one ImageLoader taken
 * at construction. UpdaterStatus lets a caller mark a row finished in the model before refreshing
 * the list.
 */
package cn.DorteMex.Activity.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import common.util.text.builder.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleOrderAdapter extends BaseAdapter {
    private FragmentActivity context;
    private List<SimpleOrderList> list;
    private ImageLoader imgLoader;

    public SimpleOrderAdapter(FragmentActivity context) {
        this.context = context;
        this.imgLoader = ImageLoader.getInstance(context);
        list = new ArrayList<>();
    }

    /**
     * Sets the item at row to a finished status name and a hex color given without '#', which
     * getView prefixes. Only the data changes, so the row shows it after notifyDataSetChanged. row
     * must lie between 0 and getCount() - 1, or List.get throws.
     */
    public void UpdaterStatus(int row) {
        list.get(row).setStatusName("已完成");
        list.get(row).setColor("6EB010");
    }

    /**
     * Appends and ignores null; no redraw is triggered here.
     */
    public void addList(List<SimpleOrderList> list) {
        if (list == null)
            return;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        /**
         * Looked up and kept, but getView never changes it.
         */
        LinearLayout orderLayout;
        TextView statusText, numberText, detailsText,
        countText, priceText;
        ImageView picImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(
                    R.layout.orderitem, null);
            holder = new ViewHolder();
            holder.orderLayout = (LinearLayout) convertView
                    .findViewById(R.id.order);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.order_state);
            holder.numberText = (TextView) convertView
                    .findViewById(R.id.order_number);
            holder.detailsText = (TextView) convertView
                    .findViewById(R.id.order_details);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.order_count);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.order_price);
            holder.picImage = (ImageView) convertView
                    .findViewById(R.id.order_pic);
            holder.picImage.setScaleType(ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.statusText.setText(list.get(position).getStatusName());
        try {
            // A null or "null" color clears the background, so a reused row does not keep an
            // earlier color.
            if(null == list.get(position).getColor() || "null".equals(list.get(position).getColor())){
                holder.statusText.setBackgroundResource(0);
            }else {
                // For example, color "6EB010" is parsed as "#6EB010" and drawn at alpha 100 of
                // 255. A malformed string throws and lands in the catch.
                holder.statusText.setBackgroundColor(Color.parseColor("#"+list.get(position).getColor()));
                holder.statusText.getBackground().setAlpha(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for any failure in the color step, at the same alpha.
            holder.statusText.setBackgroundColor(Color.parseColor("#333335"));
            holder.statusText.getBackground().setAlpha(100);
        }
        holder.numberText.setText(CommonUtils.newBuilder( "订单编号：")
                .append(list.get(position).getOrderNo()).toString());
        // trim strips surrounding whitespace from the image address before it is loaded, with
        // default_small passed alongside it.
        imgLoader.displayImage(R.drawable.default_small,list.get(position).getProductImg().trim(), holder.picImage);

        holder.detailsText.setText(list.get(position).getProductName());
        holder.countText.setText(CommonUtils.newBuilder( "共")
                .append(list.get(position).getSumNumber())
                .append("件").toString());
        holder.priceText.setText(CommonUtils.newBuilder( "¥")
                .append(list.get(position).getSumMoney()).toString());


        return convertView;
    }

}
