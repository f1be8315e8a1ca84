/*
 * Supplies rows for a list of gift items, binding each one to the shared product_info layout
 * through a view holder that is built once per inflated view and then reused. Callers fill the
 * backing list with addItemData, which only appends, and empty it with clear, which also refreshes
 * the list. getView takes the item at the position, loads its image with a failure placeholder,
 * and shows the name and a count prefixed with x. It then formats the price, switching to a
 * struck-through marketing price when the price is zero, and hides the divider under the last row.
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

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.util.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsGiftsInfoAdapter extends android.widget.BaseAdapter {
    /**
     * Backing list, created empty in the constructor and after that only appended to or cleared,
     * never replaced.
     */
    private List<Gifts> giftsList;
    private Context mContex;
    private GlideImageLoader imgLoader;
    private DecimalFormat df;
    private LayoutInflater inflater;


    /**
     * Caches the child views of one inflated row so that recycled rows skip the findViewById
     * lookups; it is stored as the row's tag.
     */
    public class GiftViewHolder {
        public TextView titleText;
        public ImageView picImage;
        public TextView numText2;
        public TextView numText;
        public TextView priceText;
        public LinearLayout numLayout;
        public View divider;
    }

    public GoodsGiftsInfoAdapter(Context _mContex) {
        super();
        mContex = _mContex;
        imgLoader = GlideImageLoader.withContext(mContex);
        inflater = LayoutInflater.from(mContex);
        giftsList = new ArrayList<Gifts>(0);
        // Always two decimal places with at least one integer digit: 5 becomes 5.00 and 0.5
        // becomes 0.50.
        df = new DecimalFormat("######0.00");
    }

    /**
     * Appends without notifying the list, so new rows appear only after notifyDataSetChanged is
     * called; a null list is ignored and duplicate items are kept.
     */
    public void addItemData(List<Gifts> mGiftsList) {
        if (mGiftsList == null)
            return;
        giftsList.addAll(mGiftsList);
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
        // Ids are just positions, so they shift whenever the list is cleared or refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder giftViewHolder;
        if (convertView == null) {
            giftViewHolder = new GiftViewHolder();
            convertView = inflater.inflate(R.layout.product_info, null);
            giftViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_title);
            giftViewHolder.picImage = (ImageView) convertView
                    .findViewById(R.id.order_pic);
            giftViewHolder.numText2 = (TextView) convertView
                    .findViewById(R.id.tv_produce_num2);
            giftViewHolder.numText = (TextView) convertView
                    .findViewById(R.id.tv_prduce_num);
            giftViewHolder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_priduce_price1);
            giftViewHolder.numLayout = (LinearLayout) convertView
                    .findViewById(R.id.rl_produce_nums);
            giftViewHolder.divider = convertView
                    .findViewById(R.id.item_mycar_line1);

            convertView.setTag(giftViewHolder);
        } else {
            giftViewHolder = (GiftViewHolder) convertView.getTag();
        }

        Gifts gifts = giftsList.get(position);

        imgLoader.loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail,  gifts.getProductImage(), giftViewHolder.picImage);

        giftViewHolder.titleText.setText(gifts.getProductName());
        giftViewHolder.numText.setVisibility(View.VISIBLE);
        giftViewHolder.numText.setText(new StringBuilder("x").append(gifts.getProductNumber()).toString());
        // The quantity stepper is hidden; gift rows show the count only as text.
        giftViewHolder.numLayout.setVisibility(View.GONE);

        // A price that is null, blank or the literal text null leaves the price empty. Any other
        // price must parse as a double, or Double.parseDouble throws NumberFormatException out of
        // getView.
        if (gifts.getPrice()!=null && !"".equals(gifts.getPrice().trim()) && !"null".equals(gifts.getPrice())) {
            double price = Double.parseDouble(gifts.getPrice());
            // A zero price shows the marketing price instead, struck through in gray: price 0 with
            // marketing price 39 shows the RMB string followed by 39.00. With no marketing price,
            // the struck value is 0.00.
            if (price == 0) {
                if (gifts.getMarketingPrice() != null && !"".equals(gifts.getMarketingPrice()) && !"null".equals(gifts.getMarketingPrice())) {
                    double marketingPrice = Double.parseDouble(gifts.getMarketingPrice());
                    giftViewHolder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) + df.format(marketingPrice));

                } else {
                    giftViewHolder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) + df.format(price));

                }
                // Flags are combined with OR and AND-NOT so that other paint flags survive. The
                // strike must be set or cleared on each bind because a recycled view keeps the
                // previous row's flags.
                giftViewHolder.priceText.setPaintFlags(giftViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                giftViewHolder.priceText.setTextColor(Color.parseColor("#999999"));
            } else {
                giftViewHolder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) + df.format(price));
                giftViewHolder.priceText.setPaintFlags(giftViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //取消中划线
                giftViewHolder.priceText.setTextColor(Color.parseColor("#df3348"));
            }
        } else {
            giftViewHolder.priceText.setText("");
            giftViewHolder.priceText.setPaintFlags(giftViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The last row hides its divider, so no line is drawn below the final item.
        if (position == giftsList.size() - 1) {
            giftViewHolder.divider.setVisibility(View.GONE);
        } else {
            giftViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
