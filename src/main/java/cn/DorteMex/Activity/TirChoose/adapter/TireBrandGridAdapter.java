/*
 * Fills a grid of brand tiles from a caller-supplied list of TireListBrandBean. Each tile shows a
 * Chinese and an English name split from one brand string. The list is kept by reference, so the
 * caller changes selection flags on its own beans and then refreshes the adapter. getView reads
 * isSelected on each bind to pick the highlighted or plain background and text colors. Rows are
 * inflated once from item_gridview_tire_brand and reused through a holder kept in the view's tag.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextStyleHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TireListBrandBean;

import java.util.List;

/**
 * 轮胎列表顶部品牌专区适配器
 */

public class TireBrandGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * This is the same list object the caller passed in, not a copy, so size changes made by the
     * caller show up in getCount.
     */
    private List<TireListBrandBean> mTireBrandList;

    public TireBrandGridAdapter(@NonNull Context context, @NonNull List<TireListBrandBean> promotionList) {
        this.mContext = context;
        this.mTireBrandList = promotionList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mTireBrandList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTireBrandList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireBrandGridViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TireBrandGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_gridview_tire_brand, parent, false);

            viewHolder.container = convertView.findViewById(R.id.ll_tire_list_item_tire_brand);
            viewHolder.nameCn = convertView.findViewById(R.id.tv_brand_name_cn);
            viewHolder.nameEn = convertView.findViewById(R.id.tv_brand_name_en);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireBrandGridViewHolder) convertView.getTag();
        }

        TireListBrandBean tireBrand = mTireBrandList.get(position);
        // Both branches set the background and both text colors, so a recycled tile does not keep
        // the previous brand's highlight.
        if(tireBrand.isSelected()) {
            viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_on);
            viewHolder.nameCn.setTextColor(mContext.getResources().getColor(R.color.ensure));
            TextStyleHelper.setTextColor(mContext, R.color.ensure, viewHolder.nameEn);
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_off);
            viewHolder.nameCn.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            TextStyleHelper.setTextColor(mContext, R.color.gray_33, viewHolder.nameEn);
        }

        String brandName = tireBrand.getBrandName();
        if (!TextUtils.isEmpty(brandName)) {
            // For example, "中文/English" splits into two parts shown on two lines. "A/B/C" splits
            // into three parts, so the whole string goes to the Chinese line. split drops trailing
            // empty parts, so "ABC/" gives one part and also takes the whole-string branch.
            String[] arr = brandName.split("/");
            if(arr!=null&&arr.length==2){
                viewHolder.nameCn.setText(arr[0]);
                viewHolder.nameEn.setText(arr[1]);
                viewHolder.nameEn.setVisibility(View.VISIBLE);
            }else{
                viewHolder.nameCn.setText(brandName);
                // INVISIBLE rather than GONE keeps the English line's space in the layout when a
                // brand has a single name.
                viewHolder.nameEn.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }

    class TireBrandGridViewHolder {
        LinearLayout container;
        TextView nameCn;
        TextView nameEn;
    }
}
