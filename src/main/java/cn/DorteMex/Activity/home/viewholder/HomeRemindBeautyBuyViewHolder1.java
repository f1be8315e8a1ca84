/*
 * Shows a swipeable carousel of recommended beauty shops on the home page. bindData hides the
 * block when its input is missing or empty. Otherwise it sends an exposure event once for each new
 * set of tracking params, styles the split line, and hands the shop list to a Banner. The Banner
 * builds one BannerShopBeautyViewHolder per page. Each of those inflates an item layout and passes
 * binding to a ShopBeautyViewHolder, which fills in the shop's details and wires a click that
 * tracks the tap and opens the store detail screen.
 */
package cn.DorteMex.Activity.home.viewholder;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.ShopBeauty;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.router.RouterUtil;
import cn.talbelix.leftbanner.Banner;
import cn.talbelix.leftbanner.transformer.ScaleTransformer;
import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

import tracking.Tracking;

/**
 * 美容门店推荐轮播ViewHolder
 *
 */

public class HomeRemindBeautyBuyViewHolder1 extends BaseViewHolder {

    private SpliteLineView splitLineView;// 分割线
    private Banner banner;// 轮播图

    private int itemHeight;// 条目高度

    /**
     * Holds the params object of the last exposure event, so a rebind with params that serialize
     * the same way sends nothing again; because this is the same object that later gets module and
     * PID put into it, the next comparison is against those filled-in contents.
     */
    private JSONObject trackParams; // 埋点参数


    public HomeRemindBeautyBuyViewHolder1(View itemView) {
        super(itemView);

        splitLineView = getView(R.id.splitelines);
        banner = getView(R.id.speed_banner1);

        //轮播图条目宽高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Banner width comes from CGlobal.pageLoadCount. If that were 1440, the height would be
        // 360 and itemHeight 1440 * 55 / 360 = 220, with integer division dropping any fraction.
        layoutParams.width = CGlobal.pageLoadCount;
        layoutParams.height = layoutParams.width / 4;// 高宽比为 1:4
        itemHeight = layoutParams.width * 55 / 360;// 条目高度按宽度的 55/360 计算

        // Stays hidden until bindData gets usable data.
        setContentVisible(false);
    }


    public void bindData(HomePageModuleConfigModelsBean configBean, List<ShopBeauty> moduleInfo,
                         JSONObject params, boolean isHidden) {
        // Any null config, null or empty list, or hidden flag hides the whole holder and skips
        // both tracking and the banner setup.
        if (configBean == null || moduleInfo == null || moduleInfo.size() <= 0 || isHidden) {
            setContentVisible(false);
            return;
        } else {
            setContentVisible(true);
        }

        // 埋点
        String params1 = params != null ? params.toJSONString() : "";
        String params2 = trackParams != null ? trackParams.toJSONString() : "";
        // Both sides fall back to "" when null, so a null params on a holder that has never
        // tracked sends no event.
        if (!TextUtils.equals(params1, params2)) {
            trackParams = params;
            // 曝光埋点
            String handAreaProductPids = "";
            // Builds the PID value from the shop ids in list order, skipping null entries; the
            // last element uses the two-argument concat instead of the three-argument one.
            for (int i = 0; i < moduleInfo.size(); i++) {
                ShopBeauty item = moduleInfo.get(i);
                if (item != null) {
                    int shopId = item.getShopId();
                    if (i != moduleInfo.size() - 1) {
                        handAreaProductPids = ApiHelper.concat(handAreaProductPids, shopId, "");
                    } else {
                        handAreaProductPids = ApiHelper.concat(handAreaProductPids, shopId);
                    }
                }
            }
            params.put("module", "");
            params.put("PID", handAreaProductPids);
            // Fires the exposure event with the same params object, now carrying module and PID.
            Tracking.trackEvent("home_recommendation_show", params);
        }

        // The split line is styled before the banner is set up. The banner then autoplays every
        // 5000 ms, keeps as many pages offscreen as there are shops, and creates a
        // BannerShopBeautyViewHolder for each page through the constructor reference.
        splitLineView.setBindUI(configBean.getSpliteLine(), configBean.getMargin());

        // 轮播图
        banner.setAutoPlay(true)// 是否自动播放
                .setBannerStyle(0)// 指示器样式
                .setDelayTime(5000)// 自动播放间隔时间
                .setOffscreenPageLimit(moduleInfo.size())
                .setLayoutParams(0, itemHeight)// 条目尺寸
                .setOneLayoutParamsStyle(0, 0)
                .setPages(moduleInfo, BannerShopBeautyViewHolder::new)// 轮播条目数据绑定
                .setBannerAnimation(ScaleTransformer.class)// 轮播切换缩放动画
                .start();
    }

    /**
     * banner条目ViewHolder
     */
    public static class BannerShopBeautyViewHolder implements BannerViewHolder<ShopBeauty> {

        /**
         * Created in createView and used by bindView, so createView must run on an instance before
         * bindView does.
         */
        private ShopBeautyViewHolder itemHolder;

        /**
         * Inflates with a null parent and attachToRoot false, so the item's root is returned
         * unattached for the Banner to place.
         */
        @Override
        public View createView(Context context) {
            //创建自定义布局
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.include_beautybuy_item1, null, false);
            itemHolder = new ShopBeautyViewHolder(itemView);
            return itemView;
        }

        @Override
        public void bindView(Context context, int position, ShopBeauty entity) {
            // The page position is forwarded so the click event can report it as index.
            itemHolder.bindItem(entity, position);
        }
    }

    /**
     * 自定义条目ViewHolder
     */
    public static class ShopBeautyViewHolder extends BaseViewHolder {

        private ImageView image;// 图片
        private TextView selfOperatedImage;// 门店类型标识
        private TextView nameText;// 名字
        private TextView productText;// 产品名
        private TextView comentRateStr;// 评分文字
        private TextView distanceText;// 距离
        private TextView priceText;// 单个产品价格文字
        private StarBar rbar;// 星星
        private TextView otherText;// 是否有优惠

        public ShopBeautyViewHolder(View itemView) {
            super(itemView);

            image = getView(R.id.beautybuy_item_img1);
            selfOperatedImage = getView(R.id.beautybuy_item_img2);
            nameText = getView(R.id.beautybuy_item_text1);
            productText = getView(R.id.beautybuy_item_text2);
            distanceText = getView(R.id.beautybuy_item_text3);
            comentRateStr = getView(R.id.beautybuy_item_text3_0);
            priceText = getView(R.id.beautybuy_item_text5);
            rbar = getView(R.id.beautybuy_item_rbar);
            otherText = getView(R.id.beautybuy_item_text2_1);

            // Hidden until bindItem runs; data must be non-null there because it is dereferenced
            // right away.
            setContentVisible(false);
        }

        public void bindItem(ShopBeauty data, final int position) {
            setContentVisible(true);

            loadImage(data.getImage(), image);
            nameText.setText(data.getSimpleName());

            // 0x200 equals 512, so the badge shows exactly when that single bit of shopType is
            // set, whatever other bits are present.
            if ((data.getShopType() & 0x200) == 512) {
                selfOperatedImage.setVisibility(View.VISIBLE);
            } else {
                selfOperatedImage.setVisibility(View.GONE);
            }

            rbar.setRating((float) data.getCommentRate());
            comentRateStr.setText(data.getComentRateStr());

            // For integer distances above 1000 this prints whole thousands plus one digit of the
            // remainder: 2350 becomes 2/1000-part "2" and (350)/100 = "3", giving "2.3". Values up
            // to and including 1000 print unchanged, so 1000 shows as "1000".
            distanceText.setText((data.getDistance() > 1000 ? (data.getDistance() / 1000 + "." + (data.getDistance() % 1000) / 100) : data.getDistance()) + "");
            ShopBeauty.ProductBean mProduct = data.getProduct();
            // Without a product, the product, price and promotion texts are cleared and the tag
            // hidden, so a rebound view shows none of a previous shop's values.
            if (mProduct != null) {
                productText.setText(mProduct.getProductName());

                priceText.setText(mProduct.getPrice());
                String txt = "";
                if ("Groupon".equals(mProduct.getSalesStrategyType())) {
                    txt = "";
                } else if ("SalesPromotion".equals(mProduct.getSalesStrategyType())) {
                    txt = "";
                } else {
                    txt = "";
                }
                // The promotion label is shown only when txt is non-empty.
                if (TextUtils.equals(txt, "")) {
                    otherText.setVisibility(View.GONE);
                } else {
                    otherText.setVisibility(View.VISIBLE);
                }
                otherText.setText(txt);
            } else {
                productText.setText("");
                priceText.setText("");
                otherText.setVisibility(View.GONE);
                otherText.setText("");
            }

            // The listener captures data and position from this bind. pid falls back to "" when
            // there is no product.
            itemView.setOnClickListener(v -> {
                String pid = "";
                if (data.getProduct() != null) {
                    pid = data.getProduct().getPID();
                }
                JSONObject params = new JSONObject();
                params.put("module", "");
                params.put("", pid);
                params.put("index", position);
                Tracking.trackEvent("home_recommendation_click", params);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                // The numeric shop id is turned into a string through the builder before it is put
                // in the bundle.
                bundle.putString("shopID", ApiHelper.newBuilder("").append(data.getShopId()).toString());
                bundle.putString("", pid);
                // Resolves a route to StoresDetailActivity from the bundle and opens it with the
                // current car model from ModelsManager.
                RouterUtil.openWithModel(getContext(), RouterUtil.resolveUrl(bundle, StoresDetailActivity.class.getName()), ModelsManager.getInstance().getCurrentCar());
                HomeTrackUtil.trackHomeEntryDetail("", null, "false");

                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


}
