/*
 * Shows recommended shops as an auto-playing, scaled banner with one page per ShopBeauty. bindData
 * hides the module when there is no data or hasNext is set, and reports an exposure event only
 * when the tracking parameters differ from those stored at the last report; it then configures and
 * starts the banner. Each page comes from BannerShopBeautyViewHolder, which inflates a layout and
 * delegates to ShopBeautyViewHolder. That holder fills in shop, rating, distance and product text,
 * and on click sends a tracking event before opening the store details screen.
 */
package cn.DorteMex.Activity.home.viewholder;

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
import cn.DorteMex.Activity.home.entity.ShopBeauty;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.talbelix.leftbanner.Banner;
import cn.talbelix.leftbanner.transformer.ScaleTransformer;
import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

import tracking.Tracking;

public class HomeRemindBeautyBuyViewHolder extends BaseViewHolder {

    /**
     * Parameters of the last reported exposure, compared as JSON strings.
     */
    private JSONObject trackParams;

    public HomeRemindBeautyBuyViewHolder(View itemView) {
        super(itemView);
        // These fields are declared below the constructor but are still assigned here; field
        // position in Java does not affect this.
        splitLine = (SpliteLineView) getView(R.id.splitelines);
        banner = (Banner) getView(R.id.speed_banner1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The banner width comes from CGlobal.pageLoadCount, and the layout height is a quarter of
        // it. The page height used in bindData is width*55/360, so a width of 720 gives a layout
        // height of 180 and a page height of 110.
        params.width = CGlobal.pageLoadCount;
        params.height = params.width / 4;
        bannerHeight = params.width * 55 / 360;
        setItemVisible(false);
    }

    private SpliteLineView splitLine;
    private Banner banner;
    private int bannerHeight;

    public void bindData(ChannelModuleInfoBean infoBean, List<ShopBeauty> data, JSONObject trackParams, boolean hasNext) {
        if (infoBean == null || data == null || data.size() <= 0 || hasNext) {
            setItemVisible(false);
            return;
        }
        setModuleVisible(true, infoBean);
        String spids = "";
        // Null parameters on both sides compare equal, so two null binds in a row report nothing.
        String pTrack = trackParams != null ? trackParams.toJSONString() : "";
        String pOld = this.trackParams != null ? this.trackParams.toJSONString() : "";
        // report the exposure only when the tracking parameters change
        if (!TextUtils.equals(pTrack, pOld)) {
            // The stored reference is the same object the puts below modify, so the next
            // comparison sees the added module and PID keys.
            this.trackParams = trackParams;
            for (int i = 0; i < data.size(); i++) {
                ShopBeauty item = data.get(i);
                if (item == null) {
                    continue;
                }
                int shopId = item.getShopId();
                // Null entries are skipped, and the other shop ids are joined in list order into
                // spids.
                if (i != data.size() - 1) {
                    spids = spids + shopId + "";
                } else {
                    spids = spids + shopId;
                }
            }
            if (trackParams != null) {
                trackParams.put("module", "");
                trackParams.put("PID", spids);
                Tracking.track("home_recommendation_show", trackParams);
            }
        }

        splitLine.setVisibility(View.GONE);
        // An offscreen limit equal to the page count keeps every page alive, and pages advance
        // every 5000 ms.
        banner.setAutoPlay(true)
                .setBannerStyle(0)
                .setDelayTime(5000)
                .setOffscreenPageLimit(data.size())
                .setLayoutParams(0, bannerHeight)
                .setOneLayoutParamsStyle(0, 0)
                .setPages(data, () -> new BannerShopBeautyViewHolder())
                .setBannerAnimation(ScaleTransformer.class)
                .start();
    }

    /**
     * createView must run before bindView, because bindView uses the holder created there.
     */
    public static class BannerShopBeautyViewHolder implements BannerViewHolder<ShopBeauty> {

        private ShopBeautyViewHolder holder;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.include_beautybuy_item1, null, false);
            holder = new ShopBeautyViewHolder(view);
            return view;
        }

        @Override
        public void bindView(Context context, int position, ShopBeauty data) {
            holder.bind(data, position);
        }

    }

    public static class ShopBeautyViewHolder extends BaseViewHolder {
        private ImageView shopImage;
        private TextView flagView;
        private TextView nameView;
        private TextView productNameView;
        private TextView promotionView;
        private TextView distanceView;
        private TextView commentRateView;
        private TextView priceView;
        private StarBar ratingBar;


        public ShopBeautyViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) getView(R.id.beautybuy_item_img1);
            flagView = (TextView) getView(R.id.beautybuy_item_img2);
            nameView = (TextView) getView(R.id.beautybuy_item_text1);
            productNameView = (TextView) getView(R.id.beautybuy_item_text2);
            distanceView = (TextView) getView(R.id.beautybuy_item_text3);
            commentRateView = (TextView) getView(R.id.beautybuy_item_text3_0);
            priceView = (TextView) getView(R.id.beautybuy_item_text5);
            ratingBar = (StarBar) getView(R.id.beautybuy_item_rbar);
            promotionView=(TextView)getView(R.id.beautybuy_item_text2_1);
            setItemVisible(false);
        }

        public void bind(final ShopBeauty item, final int position) {
            setItemVisible(true);
            loadUrl(item.getImage(), shopImage);
            nameView.setText(item.getSimpleName());

            // Bit 512 of the shop type controls the flag view.
            if ((item.getShopType() & 512) == 512) {
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }
            ratingBar.setRating((float) item.getCommentRate());
            commentRateView.setText(item.getComentRateStr());

            // Distances above 1000 are split into the quotient by 1000 and the hundreds digit of
            // the remainder, joined by a dot; other distances are shown as they are.
            distanceView.setText(item.getDistance() > 1000 ? ((item.getDistance() / 1000) + "." + (item.getDistance() % 1000 / 100) + "") : item.getDistance() + "");
            if (item.getProduct() != null) {
                ShopBeauty.ProductBean product = item.getProduct();
                productNameView.setText(product.getProductName());
                priceView.setText(product.getPrice());
                String promotionStr = "";
                // The label depends on the sales strategy type, and below, the label view is
                // hidden whenever the chosen label matches the literal it is compared with.
                if ("Groupon".equals(product.getSalesStrategyType())) {
                    promotionStr = "";
                } else if ("SalesPromotion".equals(product.getSalesStrategyType())) {
                    promotionStr = "";
                }
                else {
                    promotionStr = "";
                }
                if (TextUtils.equals(promotionStr,"")){
                    promotionView.setVisibility(View.GONE);
                }else {
                    promotionView.setVisibility(View.VISIBLE);
                }
                promotionView.setText(promotionStr);
            } else {
                productNameView.setText("");
                priceView.setText("");
                promotionView.setVisibility(View.GONE);
                promotionView.setText("");
            }

            itemView.setOnClickListener(v ->  {
                if (ClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A product-less shop sends a blank pid; the click is tracked with the page
                // position before routing.
                String pid = item.getProduct() != null ? item.getProduct().getPID() : "";
                JSONObject object = new JSONObject();
                object.put("module", "");
                object.put("", pid);
                object.put("index", position);
                Tracking.track("home_recommendation_click", object);

                // The bundle carries type 3 and the shop id as a string; it is resolved to the
                // store details screen and opened with the current car model.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("shopID", "" + item.getShopId());
                bundle.putString("", pid);
                RouterUtil.openWithModel(getActivity(), RouterUtil.resolveUrl(bundle, StoresDetailActivity.class.getName()), ModelsManager.getInstance().getCurrentCar());
                HomeTrackUtil.trackHomeEntryDetail( "" + position, null, "false");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

}
