/*
 * Supplies rows for a list of service items, binding each to the product_info layout through a
 * view holder kept as the row's tag. addItemData appends items, and clear empties the list and
 * refreshes it. getView hides the order block of a row when the item asks to be filtered. It then
 * loads the image with a failure placeholder, shows the name, a count prefixed with x and a
 * formatted price, and hides the divider under the last row.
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
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsSeriverInfoAdapter extends android.widget.BaseAdapter {
    /**
     * Backing list, created in the constructor and after that only appended to or cleared.
     */
    private List<TrieServices> mTrieServices;
    private Context mContex;
    private GlideImageLoader imgLoader;
    private DecimalFormat df;
    private LayoutInflater inflater;

    /**
     * Caches one row's child views, including the order block that filtered items hide.
     */
    public class SeriverViewHolder {
        public TextView titleText;
        public ImageView picImage;
        public TextView numText2;
        public TextView numText;
        public TextView priceText;
        public LinearLayout numLayout;
        public View divider;
        public LinearLayout orderLayout;
    }

    public GoodsSeriverInfoAdapter(Context _mContex) {
        super();
        mContex = _mContex;
        imgLoader = GlideImageLoader.withContext(mContex);
        inflater = LayoutInflater.from(mContex);
        mTrieServices = new ArrayList<TrieServices>();
        // Two decimals with at least one integer digit: 30 becomes 30.00.
        df = new DecimalFormat("######0.00");
    }

    /**
     * Appends without refreshing, so notifyDataSetChanged must follow for the new rows to show. A
     * null list is ignored.
     */
    public void addItemData(List<TrieServices> mCTrieServices) {
        if (mCTrieServices == null)
            return;
        mTrieServices.addAll(mCTrieServices);
    }

    public void clear() {
        if (mTrieServices != null) {
            mTrieServices.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mTrieServices.size();
    }

    @Override
    public Object getItem(int position) {
        return mTrieServices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they change as the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeriverViewHolder serviceViewHolder;
        if (convertView == null) {
            serviceViewHolder = new SeriverViewHolder();
            convertView = inflater.inflate(R.layout.product_info, null);
            serviceViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_produce_title);
            serviceViewHolder.picImage = (ImageView) convertView
                    .findViewById(R.id.order_pic);
            serviceViewHolder.numText2 = (TextView) convertView
                    .findViewById(R.id.tv_produce_num2);
            serviceViewHolder.numText = (TextView) convertView
                    .findViewById(R.id.tv_prduce_num);
            serviceViewHolder.priceText = (TextView) convertView
                    .findViewById(R.id.tv_priduce_price1);
            serviceViewHolder.orderLayout = (LinearLayout) convertView
                    .findViewById(R.id.order);
            serviceViewHolder.numLayout = (LinearLayout) convertView
                    .findViewById(R.id.rl_produce_nums);
            serviceViewHolder.divider = convertView
                    .findViewById(R.id.item_mycar_line1);

            convertView.setTag(serviceViewHolder);
        } else {
            serviceViewHolder = (SeriverViewHolder) convertView.getTag();
        }

        TrieServices trieServices = mTrieServices.get(position);
        // Filtered items still bind all their data; only the order block is hidden. It is shown
        // again when a recycled view gets an unfiltered item.
        if (trieServices.isNeedFilter()) {
            serviceViewHolder.orderLayout.setVisibility(View.GONE);
        } else {
            serviceViewHolder.orderLayout.setVisibility(View.VISIBLE);
        }
        imgLoader.loadWithPlaceholderRes(cn.dortemex.kf.R.drawable.pic_fail,trieServices.getProductImage(), serviceViewHolder.picImage);
        serviceViewHolder.titleText.setText(trieServices.getProductName());
        serviceViewHolder.numText.setVisibility(View.VISIBLE);
        serviceViewHolder.numText.setText(new StringBuilder("x").append(trieServices.getProductNumber()).toString());
        serviceViewHolder.numLayout.setVisibility(View.GONE);

        // A null, empty or literal null price leaves the text empty, in red and without a strike.
        // A price made only of spaces passes this check and makes Double.parseDouble throw
        // NumberFormatException, as does any other text that is not a number.
        if (trieServices.getPrice()!=null && !"".equals(trieServices.getPrice())&& !"null".equals(trieServices.getPrice())) {
            double price = Double.parseDouble(trieServices.getPrice());
            // A zero price shows the marketing price struck through in gray: 0 with marketing
            // price 49 shows 49.00. With no marketing price, it shows 0.00 in red without a
            // strike.
            if (price == 0) {
                if (trieServices.getMarketingPrice() != null && !"".equals(trieServices.getMarketingPrice()) && !"null".equals(trieServices.getMarketingPrice())) {
                    double marketingPrice = Double.parseDouble(trieServices.getMarketingPrice());
                    serviceViewHolder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) + df.format(marketingPrice));
                    // The strike flag is set or cleared on every path because a recycled view
                    // keeps the previous row's paint flags; OR and AND-NOT leave the other flags
                    // unchanged.
                    serviceViewHolder.priceText.setPaintFlags(serviceViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    serviceViewHolder.priceText.setTextColor(Color.parseColor("#999999"));
                } else {
                    serviceViewHolder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) + df.format(price));
                    serviceViewHolder.priceText.setPaintFlags(serviceViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //取消中划线
                    serviceViewHolder.priceText.setTextColor(Color.parseColor("#df3348"));
                }
            } else {
                serviceViewHolder.priceText.setText(mContex.getString(cn.dortemex.kf.R.string.RMB) + df.format(price));
                serviceViewHolder.priceText.setPaintFlags(serviceViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //取消中划线
                serviceViewHolder.priceText.setTextColor(Color.parseColor("#df3348"));
            }
        } else {
            serviceViewHolder.priceText.setText("");
            serviceViewHolder.priceText.setPaintFlags(serviceViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //取消中划线
            serviceViewHolder.priceText.setTextColor(Color.parseColor("#df3348"));
        }

        // The last row hides its divider.
        if (position == mTrieServices.size() - 1) {
            serviceViewHolder.divider.setVisibility(View.GONE);
        } else {
            serviceViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
