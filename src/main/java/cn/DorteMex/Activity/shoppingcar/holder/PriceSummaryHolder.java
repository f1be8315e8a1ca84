/*
 * Fills one price summary row from a ThreePriceSummaryBean: title, price text, an optional tip
 * line and a layout style chosen by type. The bean's font color is given without a leading '#', so
 * the code adds it and passes color050912 as the default to ColorUtil.parseColorWithDefault.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.shoppingcar.bean.ThreePriceSummaryBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;

public class PriceSummaryHolder extends BaseViewHolder {

    private TextView priceText;
    private TextView detailNameText;
    private TextView detailDesText;
    /**
     * Kept so bind can set the row's padding and reach its context.
     */
    private View itemView;

    public PriceSummaryHolder(View v) {
        super(v);
        itemView = v;
        detailNameText = itemView.findViewById(R.id.tv_detail_name);
        detailDesText = itemView.findViewById(R.id.tv_detail_des);
        priceText = itemView.findViewById(R.id.tv_price);
    }

    public void bind(ThreePriceSummaryBean item){
        // A null bean leaves every view as the previous bind set it.
        if(item != null){
            detailNameText.setText(CarTextUtils.emptyIfBlank(item.getTitle()));
            priceText.setText(CarTextUtils.emptyIfBlank(item.getPriceShow()));
            // With no font color, the price keeps whatever text color it already had, possibly one
            // set by an earlier bind of this reused holder.
            if(!TextUtils.isEmpty(item.getFontColor())){
                priceText.setTextColor(ColorUtil.parseColorWithDefault(StringUtils.newBuilderString("#").append(item.getFontColor()).toString(), itemView.getContext().getResources().getColor(R.color.color050912)));
            }

            // Only the first summary tip is shown; an empty or null list hides the line.
            if(item.getSummaryTip() != null && item.getSummaryTip().size() > 0){
                detailDesText.setVisibility(View.VISIBLE);
                detailDesText.setText(CarTextUtils.emptyIfBlank(item.getSummaryTip().get(0)));
            }else{
                detailDesText.setVisibility(View.GONE);
            }

            // Type is an Integer, so null is checked before the comparison. Type 5 gets 32dp top
            // padding, a bold 14sp title and a 16sp price with 8dp above it; any other type, null
            // included, gets 12dp, a normal 12sp title and a 14sp price. Both branches set the
            // same properties, so a reused row never keeps the other style.
            if(item.getType() != null && item.getType() == 5){
                itemView.setPadding(DensityUtil2.dpToPx(itemView.getContext(),20),
                        DensityUtil2.dpToPx(itemView.getContext(),32),
                        DensityUtil2.dpToPx(itemView.getContext(),20),0);
                detailNameText.setTextSize(14);
                detailNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                priceText.setTextSize(16);
                priceText.setPadding(0, DensityUtil2.dpToPx(itemView.getContext(), 8),0,0);
            }else{
                itemView.setPadding(DensityUtil2.dpToPx(itemView.getContext(),20),
                        DensityUtil2.dpToPx(itemView.getContext(), 12),
                        DensityUtil2.dpToPx(itemView.getContext(),20), 0);
                detailNameText.setTextSize(12);
                detailNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                priceText.setTextSize(14);
                priceText.setPadding(0,0,0,0);
            }
        }

    }

}
