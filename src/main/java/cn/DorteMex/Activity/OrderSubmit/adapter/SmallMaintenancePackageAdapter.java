/*
 * Binds a list of service package items to rows showing a logo, a name, an optional advertisement,
 * one line per contained product with its count, a current price and a struck-through reference
 * price. Rows are recycled through a ViewHolder, so every bind resets each view an earlier bind
 * may have changed. Selection is drawn from each item's isChoose flag. Tapping the select icon
 * only reports the row index to the listener and does not change the flag here.
 */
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
import cn.DorteMex.android.R;
import cn.DorteMex.domain.TireServicePackageProduct;
import cn.DorteMex.domain.TireServiceSuperValueItemInfos;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SmallMaintenancePackageAdapter extends BaseAdapter<TireServiceSuperValueItemInfos> {
    /**
     * Receives the row index when the select icon is tapped; it must be non-null by then, as the
     * click handler calls it without a check.
     */
    private OnProductSelectListener mListener;
    private int position = 0;
    private Context mContext;

    public interface OnProductSelectListener {
        void onPositionSelected(int index);
    }

    /**
     * Returns null, not an empty list, when the data is null or empty, so callers must check for
     * null.
     */
    public List getData() {
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    public SmallMaintenancePackageAdapter(Context context, int selectPosition, List list, OnProductSelectListener listener) {
        super(context, list);
        mContext = context;
        position = selectPosition;
        mListener = listener;
    }

    /**
     * Any parse failure, including a null or non-numeric string, is logged and yields 0.0, which
     * the binding code treats as no reference price.
     */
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
        // A new row inflates the layout once and caches its child views in the tag; a recycled row
        // reads them back.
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


        // Position indexes the inherited list directly, so it must be within the list's size.
        TireServiceSuperValueItemInfos superValueItem = list.get(position);
        GlideImageLoader.with(mContext).loadWithRadius(superValueItem.getImageUrl(), viewHolder.logoImage, 4);
        viewHolder.nameText.setText(superValueItem.getProductName());
        if (!TextUtils.isEmpty(superValueItem.getAdvertisement())) {
            viewHolder.adText.setVisibility(View.VISIBLE);
            viewHolder.adText.setText(superValueItem.getAdvertisement());
        } else {
            viewHolder.adText.setVisibility(View.GONE);
        }
        // Product lines are rebuilt on every bind; without clearing, a recycled row would keep the
        // previous item's lines.
        viewHolder.productsLayout.removeAllViews();
        // getPackages must not return null, since its size is read without a check.
        if (superValueItem.getPackages().size() > 0) {
            for (int i = 0; i < superValueItem.getPackages().size(); i++) {
                TireServicePackageProduct product = superValueItem.getPackages().get(i);
                View view = View.inflate(mContext, R.layout.item_small_maintance_product, null);
                TextView nameText = view.findViewById(R.id.txt_product_name);
                TextView countText = view.findViewById(R.id.txt_product_num);
                nameText.setText(product.getDisplayName());
                // A count of 2 shows as "x2".
                countText.setText("x" + product.getNum());
                viewHolder.productsLayout.addView(view);
            }
        }

        // With no price the text is cleared, so a recycled row does not keep an old price.
        if (superValueItem.getPriceInfo() != null && !TextUtils.isEmpty(superValueItem.getPriceInfo().getPrice())) {
            viewHolder.priceText.setText(superValueItem.getPriceInfo().getPrice());
        } else {
            viewHolder.priceText.setText("");
        }

        // Shown only when the reference price parses above zero; "0", or text such as "abc" that
        // parses to 0, hides the view.
        if (superValueItem.getPriceInfo() != null && superValueItem.getPriceInfo().getReferencePrice() != null && getDoubleString(superValueItem.getPriceInfo().getReferencePrice()) > 0) {
            viewHolder.referencePriceText.setText("¥" + CarTextUtils.formatParsedDecimal(superValueItem.getPriceInfo().getReferencePrice()) );
            // Strike-through is added to the existing paint flags, such as anti-aliasing.
            viewHolder.referencePriceText.getPaint().setFlags(viewHolder.referencePriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.referencePriceText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.referencePriceText.setVisibility(View.GONE);
        }

        // Both branches set a background, so a recycled row never keeps the other state's icon.
        if (superValueItem.isChoose()) {
            viewHolder.selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.icon_small_maintance_selected));
        } else {
            viewHolder.selectImage.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_grey));
        }
        // A new listener is attached on every bind, so it captures this row's position rather than
        // the one the recycled view was first built for.
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                mListener.onPositionSelected(position);
                // The click is reported to the analytics SDK after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;

    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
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
