package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.BaseAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.PriceInfoItemBean;
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean;
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemProductBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * The package list of the module order page (type other than 0 in SmallMaintenancePackageActivity):
 * the rows of SmallMaintenancePackageAdapter, filled from the order module's super-value items.
 */
public class ModuleSmallMaintenancePackageAdapter extends BaseAdapter<SuperValueItemProductBean> {
    private OnItemSelectListener mListener;
    private int position = 0;
    private Context mContext;

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * Returns null instead of an empty list when there are no items, as SmallMaintenancePackageAdapter.
     */
    public List<SuperValueItemProductBean> getData() {
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    public ModuleSmallMaintenancePackageAdapter(Context context, int selectPosition, List<SuperValueItemProductBean> list, OnItemSelectListener listener) {
        super(context, list);
        mContext = context;
        position = selectPosition;
        mListener = listener;
    }

    public Double getDoubleString(String data) {
        try {
            return Double.parseDouble(data);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0.00;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_small_maintenance_package,
                    null);
            viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.img_logo);
            viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.img_select_logo);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.adText = (TextView) convertView.findViewById(R.id.txt_ad);
            viewHolder.productsLayout = (LinearLayout) convertView.findViewById(R.id.lyt_product);
            viewHolder.priceText = (TuhuMediumTextView) convertView.findViewById(R.id.txt_order_price);
            viewHolder.referencePriceText = (TuhuRegularTextView) convertView.findViewById(R.id.txt_price_marketing);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SuperValueItemProductBean superValueItem = list.get(position);
        ProductItemInfosBean productInfo = superValueItem.getProductInfo();
        if (productInfo != null && productInfo.getProductBaseInfo() != null) {
            GlideImageLoader.with(mContext).loadWithRadius(productInfo.getProductBaseInfo().getProductImageUrl(), viewHolder.logoImage, 4);
            viewHolder.nameText.setText(productInfo.getProductBaseInfo().getProductName());
        }
        if (!TextUtils.isEmpty(superValueItem.getAdvertisement())) {
            viewHolder.adText.setVisibility(View.VISIBLE);
            viewHolder.adText.setText(superValueItem.getAdvertisement());
        } else {
            viewHolder.adText.setVisibility(View.GONE);
        }
        // Recycled rows keep product lines from the previous item, so these are cleared before
        // refilling.
        viewHolder.productsLayout.removeAllViews();
        if (productInfo != null && productInfo.getChildItemInfos() != null) {
            for (ProductItemInfosBean product : productInfo.getChildItemInfos()) {
                View view = View.inflate(mContext, R.layout.item_small_maintance_product, null);
                TextView nameText = view.findViewById(R.id.txt_product_name);
                TextView countText = view.findViewById(R.id.txt_product_num);
                if (product.getProductBaseInfo() != null) {
                    nameText.setText(product.getProductBaseInfo().getDisplayName());
                }
                countText.setText("x" + (product.getProductNum() == null ? 0 : product.getProductNum()));
                viewHolder.productsLayout.addView(view);
            }
        }

        PriceInfoItemBean priceInfo = productInfo == null ? null : productInfo.getPriceInfo();
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.getTakePrice())) {
            viewHolder.priceText.setText(priceInfo.getTakePrice());
        } else {
            viewHolder.priceText.setText("");
        }

        if (priceInfo != null && priceInfo.getReferencePrice() != null && getDoubleString(priceInfo.getReferencePrice()) > 0) {
            viewHolder.referencePriceText.setText("¥" + CarTextUtils.formatParsedDecimal(priceInfo.getReferencePrice()));
            viewHolder.referencePriceText.getPaint().setFlags(viewHolder.referencePriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.referencePriceText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.referencePriceText.setVisibility(View.GONE);
        }

        // The selected icon follows the item's isSelect flag (null counts as not selected).
        if (Boolean.TRUE.equals(superValueItem.isSelect())) {
            viewHolder.selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.icon_small_maintance_selected));
        } else {
            viewHolder.selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_grey));
        }
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                mListener.onItemSelect(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;

    }

    static class ViewHolder {
        ImageView logoImage;
        ImageView selectImage;
        TextView nameText;
        TextView adText;
        LinearLayout productsLayout;
        TuhuMediumTextView priceText;
        TuhuRegularTextView referencePriceText;
    }
}
