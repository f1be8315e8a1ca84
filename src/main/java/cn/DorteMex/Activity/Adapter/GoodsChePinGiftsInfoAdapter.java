/*
 * Shows the gifts that come with a product, each with an image, a name, an "xN" quantity and a
 * price. A zero price is shown grey and struck through, using the marketing price when one is
 * given and 0.00 otherwise; a non-zero price is shown red with no strike. addItemData appends
 * without refreshing, while clear empties the list and refreshes. The last row hides its divider.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsChePinGiftsInfoAdapter extends android.widget.BaseAdapter {

    private Context mContex;
    private List<NewChePinProductGifts> giftsList;
    private GlideImageLoader imgLoader;
    private LayoutInflater inflater;
    /**
     * Formats amounts with at least one integer digit and exactly two decimals, e.g. 59.9 becomes
     * "59.90".
     */
    private DecimalFormat df;

    public GoodsChePinGiftsInfoAdapter(Context context) {
        this.mContex = context;
        imgLoader = GlideImageLoader.withContext(mContex);
        inflater = LayoutInflater.from(mContex);
        giftsList = new ArrayList<>(0);
        df = new DecimalFormat("######0.00");//格式化小数
    }

    /**
     * Appends to the current gifts without calling notifyDataSetChanged, so the caller must
     * refresh; null is ignored.
     */
    public void addItemData(List<NewChePinProductGifts> list) {
        if (list == null) {
            return;
        }
        giftsList.addAll(list);
    }

    public void clear() {
        if (giftsList != null) {
            giftsList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return giftsList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.product_info, null);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_title);
            holder.picture = (ImageView) convertView
                    .findViewById(R.id.order_pic);
            holder.subtitleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_num2);
            holder.quantityText = (TextView) convertView
                    .findViewById(R.id.tv_prduce_num);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_priduce_price1);
            holder.numberLayout = (LinearLayout) convertView.findViewById(R.id.rl_produce_nums);
            holder.divider = convertView.findViewById(R.id.item_mycar_line1);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder2) convertView.getTag();
        }

        NewChePinProductGifts items = giftsList.get(position);

        // Shows the pic_fail drawable while the image loads.
        imgLoader.loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail, items.getImageUrl(), holder.picture);
        holder.titleText.setText(items.getName());
        holder.quantityText.setVisibility(View.VISIBLE);
        // Quantity is shown with an "x" prefix, e.g. a count of 3 reads "x3".
        holder.quantityText.setText( new StringBuilder("x").append(items.getNum()).toString());
        // The quantity-edit layout is always hidden for gifts.
        holder.numberLayout.setVisibility(View.GONE);

        // With a null, blank or "null" price the price text is cleared along with the strike
        // flag; any other price that does not parse throws.
        if (items.getPrice() != null && !"".equals(items.getPrice().trim()) && !"null".equals(items.getPrice())) {
            double price = Double.parseDouble(items.getPrice());
            // Trace: price "0" with marketing price "59.9" shows the RMB string then "59.90",
            // struck through; with no marketing price it shows "0.00", struck through.
            if (price == 0) {
                if (items.getMarketingPrice() != null
                        && !"".equals(items.getMarketingPrice())
                        && !"null".equals(items.getMarketingPrice())) {
                    double price2 = Double.parseDouble(items.getMarketingPrice());
                    holder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) +
                            df.format(price2) + "");
                } else {
                    holder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) +
                            df.format(price) + "");
                }
                // The strike flag is ORed in so that the view's other paint flags are kept.
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceText.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) +
                        df.format(price) + "");
                // The strike flag is cleared explicitly because a recycled view may still carry it
                // from a zero-price row.
                holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.priceText.setTextColor(Color.parseColor("#df3348"));
            }
        } else {
            holder.priceText.setText("");
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // Both visibilities are set because rows are recycled, so only the final row loses its
        // divider.
        if (position == (giftsList.size() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder2 {

        public ImageView picture;

        public TextView titleText;
        public TextView subtitleText;
        public TextView quantityText;
        public TextView priceText;
        public LinearLayout numberLayout;

        public View divider;
    }
}
