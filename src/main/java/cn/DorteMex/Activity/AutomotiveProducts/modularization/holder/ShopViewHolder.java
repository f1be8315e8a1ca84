/*
 * Fills one shop row. A null shop hides the whole row. Otherwise the row is shown and its card
 * backgrounds are restyled, and the name, cover image, address and optional distance are set. Two
 * click handlers are wired: the select area reports the bound position to the adapter's listener,
 * and the card reports the shop id. Both handlers then pass the clicked view to the analytics
 * click tracker.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.ShopAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ShopViewHolder extends BaseViewHolder {
    public ShopViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    public void bind(ShopVo shopVo, int adapterPosition, ShopAdapter.ShopClickListener listener) {
        if (shopVo == null) {
            // A later bind with a non-null shop sets the item view back to VISIBLE if it is
            // reused.
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // The more section, backgrounds and selected icon are set for every non-null shop,
        // whatever state the reused view was left in.
        setViewVisibility(R.id.ll_shop_more, View.VISIBLE);
        getView(R.id.ll_tire_shop_root).setBackgroundResource(R.drawable.shape_solid_f5f5f5_radius_8);
        getView(R.id.rl_top_title).setBackgroundResource(R.drawable.shape_solid_fefefe_top_radius_8);
        setImageResource(R.id.img_shop_select,R.drawable.img_shop_selected);
        setText(R.id.tv_store_name,shopVo.getShopName());
        ((TextView) getView(R.id.tv_store_name)).setTypeface(null,Typeface.BOLD);
        setTextColor(R.id.tv_store_name, Color.parseColor("#050912"));
        cn.DorteMex.util.ImageLoader2.withContext(getContext()).loadWithError(R.drawable.appoint_loading_failed,shopVo.getShopImage(), (ImageView) getView(R.id.img_shop_cover));
        setText(R.id.tv_store_address,shopVo.getShopAddress());
        setTextColor(R.id.tv_store_address, Color.parseColor("#4B5466"));
        String distanceContent = shopVo.getDistanceContent();
        // A null or empty distance hides the view. The else branch sets it VISIBLE again because
        // the same item view can be bound again after an earlier row hid it.
        if (CarTextUtils.isEmptyOrNull(distanceContent)){
            setViewVisibility(R.id.tv_store_distance, View.GONE);
        }else {
            setViewVisibility(R.id.tv_store_distance, View.VISIBLE);
            setText(R.id.tv_store_distance,distanceContent);
            setTextColor(R.id.tv_store_distance, Color.parseColor("#4B5466"));
        }
        // The handlers are replaced on each bind, so a rebound view reports only its current shop
        // and position. The null check lets the row work before any listener is set.
        getView(R.id.ll_select_shop).setOnClickListener(v -> {
            if (listener != null ) {
                listener.onShopSelect(adapterPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The card handler closes over this shopVo, so it reports the id of the shop bound last,
        // not a position.
        getView(R.id.ll_tire_shop_root).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShopDetail(shopVo.getShopId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
