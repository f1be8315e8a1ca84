/*
 * Binds one shop row in a tire shop list. bind styles the row by the shop's selected flag and the
 * isNewStyle flag, fills name, cover, address, distance and delivery fee, and shows a
 * delivery-time tag. It wires clicks back to the adapter's ShopListener: tapping the select area
 * reports the row position, while tapping the row reports the shop id, and only for the selected
 * shop. selectedCount is compared with the tag's available quantity to hide an in-stock tag the
 * shop cannot fill. Tapping the tag description opens a disclaimer page through the app's web view
 * route.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.tireinfo.adapter.TireShopAdapter;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ShopTag;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireShopInfoBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShopViewHolder extends BaseViewHolder {

    public ShopViewHolder(View view) {
        super(view);
    }

    /**
     * A null shopData returns without changing any view; a non-null one without shop info hides
     * the whole item.
     */
    public void bind(TireDefaultShopData shopData, int selectedCount, final int position, boolean isNewStyle,
                     final TireShopAdapter.ShopListener shopListener) {
        if (shopData != null) {
            // Selected rows show the extra area, the radius-8 background, the top title background
            // and the selected icon. Unselected rows use radius 20, and resource 0 clears the
            // title background.
            setViewVisibility(R.id.ll_shop_more, shopData.isSelected() ? View.VISIBLE : View.GONE);
            getView(R.id.ll_tire_shop_root).setBackgroundResource(shopData.isSelected() ? R.drawable
                    .shape_solid_f5f5f5_radius_8 : R.drawable.shape_solid_f5f5f5_radius_20);
            getView(R.id.rl_top_title).setBackgroundResource(shopData.isSelected() ? R.drawable
                    .shape_solid_fefefe_top_radius_8 : 0);
            setImageResource(R.id.img_shop_select, shopData.isSelected() ? R.drawable.img_shop_selected : R.drawable
                    .img_shop_unselect);

            final TireShopInfoBean shopInfoBean = shopData.getShopInfo();
            if (shopInfoBean != null) {
                // Made visible again because a holder whose previous item lacked shop info was set
                // GONE below.
                itemView.setVisibility(View.VISIBLE);
                String shopTypeDes = null;
                // Type 4 yields an empty label, and any type not listed leaves it null; both hide
                // the label and clear its background below.
                switch (shopData.getShopType()) {
                    case 4:
                        shopTypeDes = "";
                        break;
                    case 1:
                        shopTypeDes = getContext().getString(R.string.tag_recommend);
                        break;
                    case 2:
                        shopTypeDes = getContext().getString(R.string.last_service);
                        break;
                    case 3:
                        shopTypeDes = getContext().getString(R.string.have_been);
                        break;
                }
                setText(R.id.tv_shop_type, shopTypeDes);
                getView(R.id.tv_shop_type).setBackgroundResource(!CarTextUtils.isEmptyOrNull(shopTypeDes) ? R
                        .drawable.shape_6c6c6c_radius_2 : 0);
                setTextColor(R.id.tv_shop_type, Color.parseColor(isNewStyle ? "#4B5466" : "#666666"));
                setViewVisibility(R.id.tv_shop_type, !CarTextUtils.isEmptyOrNull(shopTypeDes) ? View.VISIBLE : View.GONE);

                setText(R.id.tv_store_name, shopInfoBean.getShopName());
                ((TextView) getView(R.id.tv_store_name)).setTypeface(null, shopData.isSelected() ? Typeface.BOLD :
                        Typeface.NORMAL);

                setTextColor(R.id.tv_store_name, Color.parseColor(isNewStyle ? "#050912" : "#333333"));
                // The cover falls back to the loading-failed drawable when the image cannot be
                // loaded.
                GlideImageLoader.getInstance(getContext()).loadWithError(R.drawable
                        .appoint_loading_failed, shopInfoBean.getImageUrl(), (ImageView) getView(R.id.img_shop_cover));
                setText(R.id.tv_store_address, shopInfoBean.getAddress());

                setTextColor(R.id.tv_store_address, Color.parseColor(isNewStyle ? "#4B5466" : "#666666"));

                String distance = shopData.getDistance();
                if (!CarTextUtils.isEmptyOrNull(distance)) {
                    setViewVisibility(R.id.tv_store_distance, View.VISIBLE);
                    // For a distance of "3.2" the text reads "3.2km"; an empty or null distance
                    // hides the view.
                    setText(R.id.tv_store_distance, distance + "km");
                    setTextColor(R.id.tv_store_distance, Color.parseColor(isNewStyle ? "#4B5466" : "#666666"));
                } else {
                    setViewVisibility(R.id.tv_store_distance, View.GONE);
                }

                // A formatted fee of exactly "0" shows the free-delivery text in white 10sp on a
                // gradient. Any other non-empty value, such as "5", reads 运费：¥5/条 in grey 12sp
                // with the background removed, which clears a gradient left by a recycled free
                // row. An empty result hides the view.
                String deliveryFee = StringUtils.formatPrice(shopData.getDeliveryFee());
                if (TextUtils.equals(deliveryFee, "0")) {
                    setText(R.id.tv_delivery_fee, getContext().getString(R.string.free_delivery_fee));
                    setTextColor(R.id.tv_delivery_fee, Color.WHITE);
                    setTextSize(R.id.tv_delivery_fee, 10);
                    getView(R.id.tv_delivery_fee).setBackgroundResource(isNewStyle ? R.drawable
                            .shape_gradient_ff270a_to_ff5500_radius_2 : R.drawable
                            .shape_gradient_f1627e_to_df3348_radius_2);
                    setViewVisibility(R.id.tv_delivery_fee, View.VISIBLE);
                } else if (!CarTextUtils.isEmptyOrNull(deliveryFee)) {
                    setText(R.id.tv_delivery_fee, "运费：¥" + deliveryFee + "/条");
                    setTextColor(R.id.tv_delivery_fee, Color.parseColor("#666666"));
                    setTextSize(R.id.tv_delivery_fee, 12);
                    getView(R.id.tv_delivery_fee).setBackground(null);
                    setViewVisibility(R.id.tv_delivery_fee, View.VISIBLE);
                } else {
                    setViewVisibility(R.id.tv_delivery_fee, View.GONE);
                }
                // New listeners replace the old ones on every bind, so the captured position and
                // shop always match the current item.
                getView(R.id.ll_select_shop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopListener != null) {
                            shopListener.onItemClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                getView(R.id.ll_tire_shop_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the selected shop reacts to row taps, passing its shop id rather
                        // than the position.
                        if (shopListener != null && shopData.isSelected()) {
                            shopListener.onItemAction(shopInfoBean.getShopId());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ShopTag shopTag = shopData.getShopTag();
                if (shopTag != null) {
                    // The row is made visible before the switch, so each tag type, and the
                    // empty-description check after it, can hide it again.
                    setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                    switch (shopTag.getTagType()) {
                        case 0:
                            // hide the tag when more tires are requested than the shop has in stock
                            int shopCount = shopTag.getAvailableQuantity();
                            setImageResource(R.id.iv_shop_timeliness, R.drawable.new_install_now_tag);
                            setViewVisibility(R.id.iv_shop_timeliness, View.VISIBLE);
                            // A value of -1 on either side skips the comparison and leaves the tag
                            // shown. For example, selecting 4 tires from a shop with 2 available
                            // hides the row, while selecting 2 of 4 shows it.
                            if (selectedCount != -1 && shopCount != -1) {
                                if (selectedCount > shopCount) {
                                    setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
                                } else {
                                    setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                                    setViewVisibility(R.id.iv_shop_timeliness, View.VISIBLE);
                                }
                            }
                            break;
                        case 1:
                            setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                            setViewVisibility(R.id.iv_shop_timeliness, View.VISIBLE);
                            setImageResource(R.id.iv_shop_timeliness, R.drawable.tomorrow_arrive_tag);
                            break;
                        case 2:
                            setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                            // Type 2 shows only the description text, without an icon.
                            setViewVisibility(R.id.iv_shop_timeliness, View.GONE);
                            break;
                        case 3:
                            setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                            setViewVisibility(R.id.iv_shop_timeliness, View.VISIBLE);
                            setImageResource(R.id.iv_shop_timeliness, R.drawable.today_arrival_detail);
                            break;
                        case 4:
                            setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                            setViewVisibility(R.id.iv_shop_timeliness, View.VISIBLE);
                            setImageResource(R.id.iv_shop_timeliness, R.drawable.img_predetermine);
                            break;
                    }
                    String timelinessDes = shopTag.getTagDesc();
                    // Runs after the switch, so an empty description hides the row whatever the
                    // tag type chose; a non-empty one never re-shows a row hidden by the stock
                    // check.
                    if (!CarTextUtils.isEmptyOrNull(timelinessDes)) {
                        setText(R.id.tv_shop_timeliness_des, timelinessDes);
                        setTextColor(R.id.tv_shop_timeliness_des, Color.parseColor(isNewStyle ? "#4B5466" : "#666666"));
                    } else {
                        setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
                    }
                    // Tapping the description opens the disclaimer page.
                    getView(R.id.tv_shop_timeliness_des).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDisclaimerClick(v);
                        }
                    });
                } else {
                    setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
                }

            } else {
                // Without shop info the item is hidden and nothing else is bound.
                itemView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Passes the page address under the "Url" key to the web view route and starts it from this
     * holder's context, then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onDisclaimerClick(View v) {
        Bundle bundle = StringUtils.createBundle("Url", "https://static.example/StaticPage/disclaimer/indexv2.html");
        StringUtils.buildRoute(FilterRouterAtivityEnums.webView, bundle).start(getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
