/*
 * Binds a beauty-shop card on the home page. It fills the shop image, name, a badge driven by a
 * bit in the shop type, the star rating, the comment rate and a formatted distance. It also shows
 * the attached product's name, price and sales-type mark. A click logs a recommendation event,
 * then opens the store detail screen, resolved from a bundle with the shop ID and product ID
 * together with the current car model.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.ShopBeauty;
import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import tracking.Tracking;

/**
 * 首页 美容 ViewHolder
 *
 */

public class ShopBeautyViewHolder extends BaseViewHolder {
    /**
     * 图标
     */
    private ImageView image;
    /**
     * 角标
     */
    private TextView badgeText;
    /**
     * 标题
     */
    private TextView nameText;
    /**
     * 副标题
     */
    private TextView subtitleText;
    /**
     * 距离
     */
    private TextView distanceText;
    /**
     * 评论率
     */
    private TextView commentRateText;
    /**
     * 商品价格
     */
    private TextView priceText;
    /**
     * 星星
     */
    private StarBar ratingBar;
    /**
     * 团、惠标示
     */
    private TextView salesTypeText;

    public ShopBeautyViewHolder(View itemView) {
        super(itemView);
        image = getView(R.id.beautybuy_item_img1);
        badgeText = getView(R.id.beautybuy_item_img2);
        nameText = getView(R.id.beautybuy_item_text1);
        subtitleText = getView(R.id.beautybuy_item_text2);
        distanceText = getView(R.id.beautybuy_item_text3);
        commentRateText = getView(R.id.beautybuy_item_text3_0);
        priceText = getView(R.id.beautybuy_item_text5);
        ratingBar = getView(R.id.beautybuy_item_rbar);
        salesTypeText = getView(R.id.beautybuy_item_text2_1);
    }

    /**
     * data is dereferenced straight away, so it must not be null. The product, by contrast, may be
     * absent.
     */
    public void bindData(final ShopBeauty data, final int position) {
        loadImage(data.getImage(), image);
        nameText.setText(data.getSimpleName());
        // The badge shows only when bit 512 of the shop type is set; other bits do not affect it.
        if ((data.getShopType() & 512) == 512) {
            badgeText.setVisibility(View.VISIBLE);
        } else {
            badgeText.setVisibility(View.GONE);
        }
        ratingBar.setRating((float) data.getCommentRate());
        commentRateText.setText(data.getComentRateStr());
        // Above 1000 the distance is shown in km with one truncated decimal; with integer
        // distances, 2350 gives "2.3km". Exactly 1000 is not above the limit and shows as "1000m".
        distanceText.setText(data.getDistance() > 1000 ? String.valueOf(data.getDistance() / 1000) + "." + String.valueOf(data.getDistance() % 1000 / 100) + "km" : String.valueOf(data.getDistance() + "m"));
        ShopBeauty.ProductBean productBean = data.getProduct();
        // With no product the subtitle and price are cleared and the sales mark is hidden.
        if (productBean != null) {
            subtitleText.setText(productBean.getProductName());
            priceText.setText(productBean.getPrice());
            String salesMark = "";
            // Only the exact strings "Groupon" and "SalesPromotion" produce a mark; any other
            // value, including null, leaves it empty and hidden.
            if ("Groupon".equals(productBean.getSalesStrategyType())) {
                salesMark = "团";
            } else if ("SalesPromotion".equals(productBean.getSalesStrategyType())) {
                salesMark = "惠";
            }
            if (TextUtils.equals(salesMark, "")) {
                salesTypeText.setVisibility(View.GONE);
            } else {
                salesTypeText.setVisibility(View.VISIBLE);
            }
            // The text is set even when empty, so a recycled view never keeps a previous mark.
            salesTypeText.setText(salesMark);
        } else {
            subtitleText.setText("");
            priceText.setText("");
            salesTypeText.setVisibility(View.GONE);
            salesTypeText.setText("");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a product the empty pid is both logged and sent as VID.
                String pid = "";
                if (data.getProduct() != null) {
                    pid = data.getProduct().getPID();
                }
                JSONObject jb = new JSONObject();
                jb.put("module", "美容");
                jb.put("项目", pid);
                jb.put("index", position);
                // The event carries the fixed module name, the product ID and the list position
                // captured at bind time.
                Tracking.logEvent("home_recommendation_click", jb);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                // Concatenating with "" turns the shop ID into a string, as the bundle entry
                // requires.
                bundle.putString("shopID", "" + data.getShopId());
                bundle.putString("VID", pid);

                // The bundle with type 3, shopID and VID is resolved into a route for the store
                // detail activity and opened with the current car model.
                RouterUtil.openWithModel(getActivity(), RouterUtil.resolveUrl(bundle, StoresDetailActivity.class.getName()), ModelsManager.getInstance().getCurrentCar());
                HomeTrackUtil.trackHomeEntryDetail("首页推荐模块", null, "false");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
