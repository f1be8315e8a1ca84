/*
 * Shows price-range filter options from a caller-owned list of PriceRangeBean, each row with a
 * price text and a scale text. The caller toggles selected flags on its beans and then refreshes.
 * getView rereads both texts and the flag on each bind and colors the row to match. Rows are
 * inflated from item_tire_price_range and reused through a static holder kept in the view's tag.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextStyleHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.util.StringUtil;

import java.util.List;

/**
 * 价格区间筛选适配器
 */

public class TirePriceRangeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference from the constructor, so getCount follows the caller's list.
     */
    private List<PriceRangeBean> mPriceRangeList;

    public TirePriceRangeAdapter(@NonNull Context context, @NonNull List<PriceRangeBean> rangeList) {
        this.mContext = context;
        this.mPriceRangeList = rangeList;
    }

    @Override
    public int getCount() {
        return mPriceRangeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPriceRangeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceRangeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PriceRangeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tire_price_range, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_range);
            viewHolder.priceText = convertView.findViewById(R.id.tv_item_price_range);
            viewHolder.scaleText = convertView.findViewById(R.id.tv_item_tire_scale);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceRangeViewHolder) convertView.getTag();
        }

        PriceRangeBean priceRange = mPriceRangeList.get(position);
        if (priceRange != null) {
            boolean isSelected = priceRange.isSelected();
            // Both texts are set on every bind, so a reused row does not keep the previous range's
            // text.
            viewHolder.priceText.setText(StringUtil.nullToEmpty(priceRange.getPriceRange()));
            viewHolder.scaleText.setText(StringUtil.nullToEmpty(priceRange.getScale()));

            // When selected, the row gets bg_sx_box_on, the price in ensure and the scale in
            // ensure through TextStyleHelper. Otherwise it gets bg_sx_box_off, the price in gray33
            // and the scale in gray99. Each branch sets all three, so a reused row shows only the
            // current bean's state.
            if (isSelected) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_on);
                viewHolder.priceText.setTextColor(mContext.getResources().getColor(R.color.ensure));
                TextStyleHelper.setTextColor(mContext, R.color.ensure, viewHolder.scaleText);
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_off);
                viewHolder.priceText.setTextColor(mContext.getResources().getColor(R.color.gray33));
                viewHolder.scaleText.setTextColor(mContext.getResources().getColor(R.color.gray99));
            }
        }
        return convertView;
    }

    static class PriceRangeViewHolder {
        LinearLayout container;
        TextView priceText;
        TextView scaleText;
    }
}
