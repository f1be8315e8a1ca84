/*
 * Displays a list of simple orders, with each row showing status text on a tinted background, the
 * order number, product image, name, item count and total price. Rows are recycled through the
 * view-holder pattern, and images load asynchronously through FinalBitmap with a fallback drawable
 * on failure. addList appends without redrawing, and UpdaterStatus changes one order's status name
 * and color in place, so after either call the caller must run notifyDataSetChanged.
 */
package cn.DorteMex.Activity.Adapter;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @类名: SimpleOrderAdater
 * @描述: 简单订单adapter
 */
public class SimpleOrderAdater extends BaseAdapter {
    /**
     * Order rows in display order; getView reads entries by position and UpdaterStatus changes
     * them in place.
     */
    private List<SimpleOrderList> list;
    private FragmentActivity context;
    private FinalBitmap fb;

    public SimpleOrderAdater(FragmentActivity c) {
        this.context = c;
        fb = FinalBitmap.create(context);
        list = new ArrayList<>();
        // Only a load-failure image is configured, so the image view shows no placeholder while a
        // picture is loading.
        fb.configLoadfailImage(R.drawable.default_small);
    }

    /**
     * Appends without calling notifyDataSetChanged; a null argument is ignored and a null backing
     * list is recreated first.
     */
    public void addList(List<SimpleOrderList> _list) {
        if (_list != null) {
            if (list == null)
                list = new ArrayList<>();
            list.addAll(_list);
        }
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



    class OrderItemViewHolder {
        LinearLayout orderLayout;
        TextView stateText, numberText, detailsText, countText, priceText;
        ImageView productImage;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder holder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.orderitem, null);
            holder = new OrderItemViewHolder();
            holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.order);
            holder.stateText = (TextView) convertView.findViewById(R.id.order_state);
            holder.numberText = (TextView) convertView.findViewById(R.id.order_number);
            holder.detailsText = (TextView) convertView.findViewById(R.id.order_details);
            holder.countText = (TextView) convertView.findViewById(R.id.order_count);
            holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
            holder.productImage = (ImageView) convertView.findViewById(R.id.order_pic);
            holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);// 图片以中心宽高不变显示
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }

        holder.stateText.setText(list.get(position).getStatusName());

        try {
            // The color is a hex string without "#", for example "6EB010" becomes "#6EB010"; null
            // or the literal "null" removes the background.
            if (list.get(position).getColor() != null && !"null".equals(list.get(position).getColor())) {
                holder.stateText.setBackgroundColor(Color.parseColor("#" + list.get(position).getColor()));
                // Drawable alpha runs from 0 to 255, so 100 makes the tint about 39 percent
                // opaque.
                holder.stateText.getBackground().setAlpha(100);
            } else {
                holder.stateText.setBackgroundResource(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.stateText.setBackgroundColor(Color.parseColor("#333335"));
            holder.stateText.getBackground().setAlpha(100);
        }

        holder.numberText.setText("订单编号：" + list.get(position).getOrderNo());
        // The image URL is trimmed before display, because stray whitespace would make it a
        // different URL.
        fb.display(holder.productImage, list.get(position).getProductImg().toString().trim());

        holder.detailsText.setText(list.get(position).getProductName());

        holder.countText.setText("共" + list.get(position).getSumNumber() + "件");
        holder.priceText.setText("¥" + list.get(position).getSumMoney());

        return convertView;
    }

    /**
     * 更改状态为已完成
     *
     * @param id 列表位置
     */
    public void UpdaterStatus(int id) {

        // The list changes but is not redrawn; call notifyDataSetChanged after this. An id outside
        // the list throws IndexOutOfBoundsException.
        list.get(id).setStatusName("已完成");
        list.get(id).setColor("6EB010");
    }
}
