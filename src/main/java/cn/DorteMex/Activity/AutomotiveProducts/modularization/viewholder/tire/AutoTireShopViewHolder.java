/*
 * Binds a ShopInfo and the quantity the user chose into a tire-shop list row. The selected flag
 * sets the expanded or compact look and the bold name, and the shop module supplies the name,
 * image, address and distance. The tag list is chosen from the shop's number selectors by matching
 * the requested quantity. Tags from that list then fill the shop tag, the timeliness description
 * and a timeliness badge whose colours depend on the tag type. Freight info produces a
 * free-delivery or per-item fee label. Click handlers forward the row position or the shop id to
 * the optional listener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.tire;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.NumSelector;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TagInfo;
import cn.DorteMex.Activity.AutomotiveProducts.View.ShopListContainer;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopInfoShopModule;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignTagView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class AutoTireShopViewHolder extends CommonViewHolder {
    public AutoTireShopViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * num is the requested quantity. It selects the matching NumSelector and, for tag type 0, is
     * compared with the shop's available count; -1 skips that comparison.
     */
    public void setDataAndShow(ShopInfo shopInfo, int num, int position, ShopListContainer.ShopAdapter.ShopClickListener shopSelectListener) {
        if (shopInfo != null) {
            // The selected styling is applied before the shop-module check, so it runs even when
            // the row is then hidden for a null module.
            setViewVisibility(R.id.ll_shop_more, shopInfo.getSelected() ? View.VISIBLE : View.GONE);
            getView(R.id.ll_tire_shop_root).setBackgroundResource(shopInfo.getSelected() ? cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_8 : cn.dortemex.kf.R.drawable.shape_solid_f5f5f5_radius_20);
            getView(R.id.rl_top_title).setBackgroundResource(shopInfo.getSelected() ? R.drawable.shape_solid_fefefe_top_radius_8 : 0);
            setImageResource(R.id.img_shop_select, shopInfo.getSelected() ? R.drawable.img_shop_selected : R.drawable.img_shop_unselect);
            ShopInfoShopModule shop = shopInfo.getShopInfo();
            if (shop != null) {
                itemView.setVisibility(View.VISIBLE);
                // The last NumSelector whose num equals the requested quantity supplies the tags.
                // With selectors for 2 and 4 and num 4, the tags for 4 are used; with no match,
                // list stays null and the timeliness area is hidden further down.
                List<NumSelector> numSelectorsList = shop.getNumSelectors();
                List<TagInfo> list = null;
                if (numSelectorsList != null && numSelectorsList.size() > 0) {
                    for (NumSelector numSelector : numSelectorsList) {
                        if (numSelector != null && numSelector.getNum() != null && numSelector.getNum() == num) {
                            list = numSelector.getTagInfos();
                        }
                    }
                }
                // These start empty, so the description and shop tag are cleared when no matching
                // tag exists.
                String distance = "";
                String shopTagDesc = "";
                if (list != null && list.size() > 0) {
                    // The whole list is scanned: type 1001 gives the shop tag text and type 5
                    // gives the description text, and a later match of the same type overwrites an
                    // earlier one.
                    for (TagInfo tagInfo : list) {
                        if (tagInfo != null && tagInfo.getTagType() != null && tagInfo.getTagType() == 1001) {
                            shopTagDesc = tagInfo.getTagDesc();
                        }
                        if (tagInfo != null && tagInfo.getTagType() != null && tagInfo.getTagType() == 5) {
                            distance = TextUtil.nullToEmpty(tagInfo.getTagDesc());
                        }
                    }
                }
                setText(R.id.tv_shop_timeliness_des, distance);
                setTextColor(R.id.tv_shop_timeliness_des, Color.parseColor("#4B5466"));
                setText(R.id.tv_shop_type, shopTagDesc);
                // The background and the visibility use the same non-blank test, so a blank tag is
                // hidden with no background.
                getView(R.id.tv_shop_type).setBackgroundResource(!TextUtil.isBlankText(shopTagDesc) ? cn.dortemex.kf.R.drawable.shape_6c6c6c_radius_2 : 0);
                setTextColor(R.id.tv_shop_type, Color.parseColor("#4B5466"));
                setViewVisibility(R.id.tv_shop_type, !TextUtil.isBlankText(shopTagDesc) ? View.VISIBLE : View.GONE);
                setText(cn.DorteMex.android.tire.R.id.tv_store_name, shop.getShopName());
                ((TextView) getView(cn.DorteMex.android.tire.R.id.tv_store_name)).setTypeface(null, shopInfo.getSelected() ? Typeface.BOLD : Typeface.NORMAL);
                setTextColor(cn.DorteMex.android.tire.R.id.tv_store_name, Color.parseColor("#050912"));

                GlideImageLoader.withContext(getContext())
                        .loadWithPlaceholderRes(R.drawable.appoint_loading_failed, shop.getImageUrl(), (ImageView) getView(R.id.img_shop_cover));

                // The address view is hidden when the address info or its text is missing.
                if (shop.getAddressInfo() != null && !TextUtils.isEmpty(shop.getAddressInfo().getAddress())) {
                    setViewVisibility(R.id.tv_store_address, View.VISIBLE);
                    setText(R.id.tv_store_address, shop.getAddressInfo().getAddress());
                } else {
                    setViewVisibility(R.id.tv_store_address, View.GONE);
                }
                setTextColor(R.id.tv_store_address, Color.parseColor("#4B5466"));
                Double storeDistance = shop.getDistance();
                String distanceText = shop.getShowDistance();

                // A non-null showDistance is used even when empty. Otherwise the numeric distance
                // gets a "km" suffix, for example 3.5 gives "3.5km"; with neither, the view is
                // hidden.
                if (distanceText != null) {
                    setViewVisibility(R.id.tv_store_distance, View.VISIBLE);
                    setText(R.id.tv_store_distance, TextUtil.nullToEmpty(distanceText));
                    setTextColor(R.id.tv_store_distance, Color.parseColor("#4B5466"));
                } else if (storeDistance != null) {
                    setViewVisibility(R.id.tv_store_distance, View.VISIBLE);
                    setText(R.id.tv_store_distance, storeDistance + "km");
                    setTextColor(R.id.tv_store_distance, Color.parseColor("#4B5466"));
                } else {
                    setViewVisibility(R.id.tv_store_distance, View.GONE);
                }
                /**
                 * 配送信息
                 */
                if (shopInfo.getFreightInfo() != null && shopInfo.getFreightInfo().getDeliveryPriceInfo() != null &&
                        shopInfo.getFreightInfo().getDeliveryPriceInfo().getPrice() != null) {
                    // This block runs only with a non-null price; without one, the fee view's
                    // visibility is not changed here.
                    Double freightPrice = shopInfo.getFreightInfo().getDeliveryPriceInfo().getPrice();
                    boolean isDelivery = false;
                    // A null delivery flag counts as no delivery, which sends every price to the
                    // hidden branch.
                    if (shopInfo.getFreightInfo().isDelivery() != null) {
                        isDelivery = shopInfo.getFreightInfo().isDelivery();
                    }
                    // For example, price 0 with delivery shows the free-delivery string on a
                    // gradient background at size 10. Price 15.0 with delivery shows "运费 ¥15.0/条",
                    // because Double concatenation keeps the ".0". Any price without delivery
                    // hides the label.
                    if (freightPrice <= 0 && isDelivery) {
                        setText(R.id.tv_delivery_fee, getContext().getString(R.string.free_delivery_fee));
                        setTextColor(R.id.tv_delivery_fee, Color.WHITE);
                        setTextSize(R.id.tv_delivery_fee, 10);
                        getView(R.id.tv_delivery_fee).setBackgroundResource(cn.dortemex.kf.R.drawable.shape_gradient_ff270a_to_ff5500_radius_2);
                        setViewVisibility(R.id.tv_delivery_fee, View.VISIBLE);
                    } else if (freightPrice > 0 && isDelivery) {
                        setText(R.id.tv_delivery_fee, "运费 ¥" + freightPrice + "/条");
                        setTextColor(R.id.tv_delivery_fee, Color.parseColor("#666666"));
                        setTextSize(R.id.tv_delivery_fee, 12);
                        getView(R.id.tv_delivery_fee).setBackground(null);
                        setViewVisibility(R.id.tv_delivery_fee, View.VISIBLE);
                    } else {
                        setViewVisibility(R.id.tv_delivery_fee, View.GONE);
                    }
                }
                // The position is forwarded whether or not the row is already selected.
                getView(R.id.ll_select_shop).setOnClickListener(v -> {
                    if (shopSelectListener != null) {
                        shopSelectListener.onShopClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                // Only a selected row opens the shop detail, passing the module's shop id.
                getView(R.id.ll_tire_shop_root).setOnClickListener(v -> {
                    if (shopSelectListener != null && shopInfo.getSelected()) {
                        shopSelectListener.onShopDetailClick(shop.getShopId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Only the first non-null tag with a type sets the badge, because the break after
                // the switch leaves the loop. For example, tags [type 5, type 0] hit the default
                // case and hide the area, and the type-0 tag is never reached.
                if (list != null && list.size() > 0) {
                    for (TagInfo tagInfo : list) {
                        if (tagInfo != null && tagInfo.getTagType() != null) {
                            switch (tagInfo.getTagType()) {
                                case 0:
                                    // -1 marks an unknown available count and turns off the stock
                                    // comparison below.
                                    int availableNum = -1;
                                    if (shop.getShopAvailableNum() != null) {
                                        availableNum = shop.getShopAvailableNum();
                                    }
                                    if (TextUtil.isBlankText(tagInfo.getTagRemark())) {
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setVisibility(View.GONE);
                                    } else {
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setVisibility(View.VISIBLE);
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setText(TextUtil.nullToEmpty(tagInfo.getTagRemark()));
                                    }
                                    ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setTextColor(Color.parseColor("#007AF5"));
                                    ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setTagStrokeColor(Color.parseColor("#007AF5"));
                                    // With num 4 and 2 available, the area is hidden; with num 2
                                    // it is shown. If either value is -1, this case leaves the
                                    // area's visibility as it was.
                                    if (num != -1 && availableNum != -1) {
                                        if (num > availableNum) {
                                            //不显示
                                            setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
                                        } else {
                                            setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                                            setViewVisibility(R.id.tv_shop_timeliness, TextUtil.isBlankText(tagInfo.getTagRemark()) ? View.GONE : View.VISIBLE);
                                        }
                                    }
                                    break;
                                // Type 2 shows the area without the badge.
                                case 2:
                                    setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                                    setViewVisibility(R.id.tv_shop_timeliness, View.GONE);
                                    break;
                                // Types 1 and 3 share the blue badge. The badge is first made
                                // visible, then hidden again when the remark is blank.
                                case 1:
                                case 3:
                                    setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                                    setViewVisibility(R.id.tv_shop_timeliness, View.VISIBLE);
                                    if (TextUtil.isBlankText(tagInfo.getTagRemark())) {
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setVisibility(View.GONE);
                                    } else {
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setVisibility(View.VISIBLE);
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setText(TextUtil.nullToEmpty(tagInfo.getTagRemark()));
                                    }
                                    ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setTextColor(Color.parseColor("#007AF5"));
                                    ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setTagStrokeColor(Color.parseColor("#007AF5"));
                                    break;
                                // Type 4 uses an orange text colour with a lighter stroke and
                                // otherwise behaves like types 1 and 3.
                                case 4:
                                    setViewVisibility(R.id.ll_shop_timeliness, View.VISIBLE);
                                    setViewVisibility(R.id.tv_shop_timeliness, View.VISIBLE);
                                    if (TextUtil.isBlankText(tagInfo.getTagRemark())) {
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setVisibility(View.GONE);
                                    } else {
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setVisibility(View.VISIBLE);
                                        ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setText(TextUtil.nullToEmpty(tagInfo.getTagRemark()));
                                    }
                                    ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setTextColor(Color.parseColor("#FF6F00"));
                                    ((THDesignTagView) getView(R.id.tv_shop_timeliness)).setTagStrokeColor(Color.parseColor("#FFC599"));
                                    break;
                                // Any other tag type hides the whole timeliness area.
                                default:
                                    setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
                                    break;
                            }
                            break;
                        }
                    }
                    // The description opens the disclaimer page in the routed web view. This
                    // listener is set only when the tag list is non-empty.
                    getView(R.id.rl_shop_timeliness_des).setOnClickListener(v -> {
                        Bundle bundle = StringUtils.bundleOf("Url", "https://static.shopsite.example/StaticPage/disclaimer/indexv2.html");
                        RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).navigate(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                } else {
                    setViewVisibility(R.id.ll_shop_timeliness, View.GONE);
                }
            } else {
                // A null shop module hides the row, after the selected styling has already been
                // applied.
                itemView.setVisibility(View.GONE);
            }


        }
    }

}
