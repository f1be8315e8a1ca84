/*
 * Shows a list of return orders, one row per OrderReturnListDao, with thumbnail, name, quantity
 * and status. The row header and the price line depend on the status text: rows under review or
 * rejected show the application time instead of the return number, and only rows waiting for or
 * done with a refund show a price. addList appends without refreshing, so the caller notifies the
 * list afterwards, while getClear empties and refreshes in one step.
 */
package cn.DorteMex.Activity.OrderReturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderReturn.daomain.OrderReturnListDao;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderinfoReturnAdapter extends BaseAdapter {

    private ImageLoader imgLoader;
    private LayoutInflater layoutInflater;
    private List<OrderReturnListDao> list = new ArrayList<OrderReturnListDao>(0);

    /**
     * A null context leaves the loader and inflater unset, and getView then cannot build rows.
     */
    public OrderinfoReturnAdapter(Context mContext) {
        if (mContext != null) {
            imgLoader = ImageLoader.getInstance(mContext);
            layoutInflater = LayoutInflater.from(mContext);
        }
    }

    public void addList(List<OrderReturnListDao> return_list) {
        if (return_list != null) {
            if (list == null)
                list = new ArrayList<OrderReturnListDao>(0);
            list.addAll(return_list);
        }
    }

    public void getClear() {
        list.clear();
        notifyDataSetChanged();
    }

    public int getCount() {

        // Returns 0 for a null or empty list; getmListSzie gives the same value.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public int getmListSzie() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnItemHolder holder = null;
        if (convertView == null) {
            holder = new ReturnItemHolder();
            convertView = layoutInflater.inflate(
                    R.layout.activity_my_orderinfo_return_orderitem, null);

            holder.orderNumberText = (TextView) convertView.findViewById(R.id.order_number);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.order_showStatusname);
            holder.orderIcon = (ImageView) convertView.findViewById(R.id.order_ico);
            holder.detailsText = (TextView) convertView.findViewById(R.id.order_details);
            holder.countText = (TextView) convertView.findViewById(R.id.order_count);
            holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
            holder.bottomView = convertView.findViewById(R.id.bootem_view);
            holder.priceLayout = (RelativeLayout) convertView
                    .findViewById(R.id.order_price_layout);
            convertView.setTag(holder);

        } else {
            holder = (ReturnItemHolder) convertView.getTag();
        }

        // These statuses mean pending review and review rejected; such rows show the application
        // time, all others the return order number.
        if ("退货待审核".equals(list.get(position).getTaskStatus())|| "审核未通过".equals(list.get(position).getTaskStatus())) {
            holder.orderNumberText.setText("申请时间：" + list.get(position).getCreateTime());
        } else {
            holder.orderNumberText.setText("退货单号：" + list.get(position).getOBTaskId());

        }

        holder.statusText.setText("" + list.get(position).getTaskStatus());
        imgLoader.loadImage(R.drawable.default_small, list.get(position).getImageUrl(),
                holder.orderIcon);
        holder.detailsText.setText("" + list.get(position).getName());
        holder.countText.setText("x " + list.get(position).getNum());

        // These statuses mean pending refund and refund succeeded. The price is parsed as a double
        // and rounded half-up to two places, so 12.345 shows as ¥ 12.35 and 5 as ¥ 5.00.
        if ("待退款".equals(list.get(position).getTaskStatus()) || "退款成功".equals(list.get(position).getTaskStatus())) {
            try {
                BigDecimal priceDou = BigDecimal.valueOf(Double.valueOf(list.get(position).getPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
                holder.priceText.setText("¥ " + priceDou);

                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.bottomView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                // A null or non-numeric price is logged, and the price row and divider are
                // hidden.
                e.printStackTrace();
                holder.bottomView.setVisibility(View.GONE);
                holder.priceLayout.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets both price views, so a recycled row never keeps a price from the
            // order it showed before.
            holder.bottomView.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's views and is stored as the row's tag, so findViewById runs only when a row
     * is first inflated.
     */
    class ReturnItemHolder {
        TextView orderNumberText, statusText, detailsText, countText, priceText;

        ImageView orderIcon;
        RelativeLayout priceLayout;
        View bottomView;
    }
}
