/*
 * Binds one ShopVo into a list row and gives it either an expanded selected look or a compact
 * unselected look, based on the shop's default flag. It fills in the name, cover image, tag,
 * address, distance and delivery-timeliness labels. setDataAndShow runs on each bind with the row
 * position and an optional listener. It clears the timeliness widgets before deciding on them,
 * then installs two click handlers whose effect also depends on the selected state. A null shop
 * hides the whole row.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.AutoShopAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AutoShopViewHolder extends CommonViewHolder {

    public AutoShopViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The position is passed back to the listener unchanged; with a null listener, clicks only
     * reach the analytics helper.
     */
    public void setDataAndShow(ShopVo shopVo, int position, AutoShopAdapter.OnShopSelectListener shopSelectListener) {

        if (shopVo != null) {

            itemView.setVisibility(View.VISIBLE);
            // A null default flag counts as unselected. This single value drives the extra area,
            // both backgrounds, the selection icon, the bold name and which of the two click
            // handlers acts.
            final boolean isSelected = shopVo.getDefaultShopFlag() != null && shopVo.getDefaultShopFlag();
            setViewVisibility(R.id.ll_shop_more, isSelected ? View.VISIBLE : View.GONE);
            getView(R.id.ll_tire_shop_root).setBackgroundResource(isSelected ? cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_8 : cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_20);
            getView(R.id.rl_top_title).setBackgroundResource(isSelected ? R.drawable.shape_solid_fefefe_top_radius_8 : 0);
            setImageResource(R.id.img_shop_select, isSelected ? R.drawable.img_shop_selected : R.drawable.img_shop_unselect);


            setText(cn.DorteMex.android.tire.R.id.tv_store_name, shopVo.getShopName());

            ((TextView) getView(cn.DorteMex.android.tire.R.id.tv_store_name)).setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            setTextColor(cn.DorteMex.android.tire.R.id.tv_store_name, Color.parseColor("#050912"));

            GlideImageLoader.withContext(getContext())
                    .loadRounded(R.drawable.appoint_loading_failed, R.drawable.appoint_loading_failed, shopVo.getShopImage(), (ImageView) getView(R.id.img_shop_cover), 4.0F);

            // The tag is shown only when non-empty, and its background is set only for non-blank
            // text, so a row without a tag carries no tag background.
            setViewVisibility(R.id.tv_shop_type, TextUtils.isEmpty(shopVo.getShopTag()) ? View.GONE : View.VISIBLE);
            setText(R.id.tv_shop_type, shopVo.getShopTag());
            getView(R.id.tv_shop_type).setBackgroundResource(!TextUtil.isBlankText(shopVo.getShopTag()) ? cn.dortemex.kf.R.drawable.shape_6c6c6c_radius_2 : 0);

            ((TextView) getView(R.id.tv_store_address)).setMaxLines(1);
            setText(R.id.tv_store_address, shopVo.getShopAddress());
            setTextColor(R.id.tv_store_address, Color.parseColor("#4B5466"));

            // The preformatted distanceContent wins, and the raw distance is the fallback. For
            // example, content "" with distance "1.2km" shows "1.2km"; if both are blank the view
            // is hidden.
            String distance = shopVo.getDistanceContent();
            if(TextUtils.isEmpty(distance)) {
                distance = shopVo.getDistance();
            }
            if (TextUtil.isBlankText(distance)) {
                setViewVisibility(R.id.tv_store_distance, View.GONE);
            } else {
                setViewVisibility(R.id.tv_store_distance, View.VISIBLE);
                setText(R.id.tv_store_distance, distance);
                setTextColor(R.id.tv_store_distance, Color.parseColor("#4B5466"));
            }

            // Reset before the conditional blocks so that a reused row does not keep labels, the
            // description or the disclaimer click listener from the shop bound before.
            setViewVisibility(R.id.tv_type_label, View.GONE);
            setViewVisibility(R.id.tv_logistics_message, View.GONE);
            getView(R.id.tv_shop_timeliness_des).setVisibility(View.GONE);
            getView(R.id.ll_shop_timeliness).setOnClickListener(null);
            getView(R.id.ll_shop_timeliness).setClickable(false);
            // The first pair of fields (labelTypeName, arrivalTime) fills the label and message
            // but does not show the description or make the area clickable.
            if(!TextUtils.isEmpty(shopVo.getLabelTypeName()) || !TextUtils.isEmpty(shopVo.getArrivalTime())) {
                setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                if(!TextUtils.isEmpty(shopVo.getLabelTypeName())) {
                    setViewVisibility(R.id.tv_type_label, View.VISIBLE);
                    setText(R.id.tv_type_label, shopVo.getLabelTypeName());
                    getView(R.id.tv_type_label).setBackgroundResource(cn.dortemex.kf.R.drawable.shape_round_dbefff_radius_2);
                }
                if(!TextUtils.isEmpty(shopVo.getArrivalTime())) {
                    setViewVisibility(R.id.tv_logistics_message, View.VISIBLE);
                    setText(R.id.tv_logistics_message, shopVo.getArrivalTime());
                }
            }
            // The second pair writes into the same two views, so it replaces the first pair's
            // text. For example, labelTypeName "A" plus arrivalTimeLabel "B" shows "B". Only this
            // pair reveals the description and routes a tap to the web-view page.
            if(!TextUtils.isEmpty(shopVo.getArrivalTimeLabel()) || !TextUtils.isEmpty(shopVo.getArrivalTimeText())) {
                setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                if (!TextUtils.isEmpty(shopVo.getArrivalTimeLabel())) {
                    setViewVisibility(R.id.tv_type_label, View.VISIBLE);
                    setText(R.id.tv_type_label, shopVo.getArrivalTimeLabel());
                    getView(R.id.tv_type_label).setBackgroundResource(cn.dortemex.kf.R.drawable.shape_round_dbefff_radius_2);
                }
                if (!TextUtils.isEmpty(shopVo.getArrivalTimeText())) {
                    setViewVisibility(R.id.tv_logistics_message, View.VISIBLE);
                    setText(R.id.tv_logistics_message, shopVo.getArrivalTimeText());
                }
                getView(R.id.tv_shop_timeliness_des).setVisibility(View.VISIBLE);
                getView(R.id.ll_shop_timeliness).setOnClickListener(v -> {
                    Bundle bundle = StringUtils.bundleOf("Url", "https://static.shopsite.example/StaticPage/disclaimer/indexv2.html");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).navigate(getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // This also hides the area when only the first pair is set; the check below
                // decides the final visibility.
                setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
            }

            // The final visibility covers all four fields. For example, with only labelTypeName
            // set, the else branch above hides the area and this line shows it again.
            if (!TextUtils.isEmpty(shopVo.getLabelTypeName()) || !TextUtils.isEmpty(shopVo.getArrivalTime())
                    || !TextUtils.isEmpty(shopVo.getArrivalTimeLabel()) || !TextUtils.isEmpty(shopVo.getArrivalTimeText())) {
                setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
            } else {
                setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
            }

            // Selection is reported only for a row that is not already the default, so tapping the
            // current shop does not re-select it.
            getView(R.id.ll_select_shop).setOnClickListener(v -> {
                if (shopSelectListener != null && !isSelected) {
                    shopSelectListener.onShopSelect(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Only the selected row reports a root click, passing the shop id, or 0 when the id is
            // null.
            getView(R.id.ll_tire_shop_root).setOnClickListener(v -> {
                if (shopSelectListener != null && isSelected) {
                    shopSelectListener.onShopClick(shopVo.getShopId() != null ? shopVo.getShopId() : 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
