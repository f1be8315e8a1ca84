/*
 * Renders a home-page module as an auto-playing, scaling image carousel. The constructor sizes the
 * banner once from CGlobal.pageLoadCount. bindData fills the banner from the module's content
 * list, but skips the rebuild when an MD5 of the list's JSON matches the tag stored on the banner.
 * Each page is built by the nested IMGSwitchViewHolder, which loads the image and sends taps to
 * MyHomeJumpUtil with the row position captured at bind time.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.MD5Util;
import cn.talbelix.leftbanner.Banner;
import cn.talbelix.leftbanner.transformer.ScaleTransformer;
import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 首页图片轮播1
 */

public class HomeIMGSwitchViewHolder1Ver1 extends BaseViewHolder {

    private SpliteLineView splitLineView;
    private Banner banner;
    private int itemMargin;
    private int spacing;

    public HomeIMGSwitchViewHolder1Ver1(View convertView) {
        super(convertView);
        splitLineView = getView(R.id.splitelines);
        banner = getView(R.id.speed_banner1);
        //动态调整图片尺寸
        android.widget.RelativeLayout.LayoutParams paramsview = (android.widget.RelativeLayout.LayoutParams) banner
                .getLayoutParams();
        // Height keeps a 1080:289 ratio and the item margin is one twelfth of the width;
        // multiplying before dividing limits integer truncation, e.g. width 1080 gives height 289
        // and margin 90.
        paramsview.width = CGlobal.pageLoadCount;
        int height = paramsview.width * 289;
        paramsview.height = height / 1080;
        itemMargin = (paramsview.width * 30) / 360;
        spacing = DensityUtils.dp2px(getActivity(), 5);
        // The row stays hidden until bindData finds content.
        setVisible(false);
    }

    public void bindData(final int position, final HomePageModuleConfigModelsBean eachBean) {
        // Starting hidden means a null or empty module leaves the row invisible.
        setVisible(false);
        if (eachBean == null) {
            return;
        }
        List<HomePageModuleContentConfigModels> banners = eachBean.getHomePageModuleContentConfigModels();
        if (banners == null || banners.size() == 0) {
            return;
        }
        //banner数据相同不用刷新
        String contentjson = new Gson().toJson(banners);
        String contentmd5 = MD5Util.md5(contentjson);
        Object tagObj = banner.getTag();
        if (tagObj != null && TextUtils.equals(contentmd5, tagObj.toString())) {
            setVisible(true);
            return;
        }
        banner.setTag(contentmd5);
        setVisible(true);
        splitLineView.setBindUI(eachBean.getSpliteLine(), eachBean.getMargin());
        //使用自定义
        banner.setAutoPlay(true)
                .setBannerStyle(0)
                .setDelayTime(5000)
                .setLayoutParams(spacing, itemMargin)
                .setOneLayoutParamsStyle(spacing, spacing)
                .setOffscreenPageLimit(banners.size())
                .setPages(banners, () -> new IMGSwitchViewHolder(position))
                .setBannerAnimation(ScaleTransformer.class)
                .start();
        int size = banners.size();
        for (int i = 0; i < size; i++) {
            HomePageModuleContentConfigModels model = banners.get(i);
            itemView.setTag(R.id.item_key, model.getUriCount());
            itemView.setTag(R.id.rank_key, model.getLinkUrl());
        }
    }


    /**
     * 轮播图
     *
     */
    public static class IMGSwitchViewHolder implements BannerViewHolder<HomePageModuleContentConfigModels> {
        private ImageView imageView;
        /**
         * Row position from bindData, used for click jumps; bindView's own position parameter is
         * the page index instead.
         */
        private int position;

        public IMGSwitchViewHolder(int position) {
            this.position = position;
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homeimgswitch_img, null, false);
            // Keeps the image reference that bindView later loads into and wires for clicks.
            imageView = (ImageView) view.findViewById(R.id.homeimgswitch_img);
            return view;
        }

        @Override
        public void bindView(Context context, int position, HomePageModuleContentConfigModels model) {
            if (model != null) {
                //优先加载
                if (position == 0) {
                    MyHomeCacheVer1.bindBannerFirstImage(context, imageView, model);
                } else {
                    ImageLoaderUtil.getInstance(context).setCacheable(true).loadImage(model.getBannerImageUrl(), imageView);
                }
                imageView.setOnClickListener(view -> {
                    // The context is cast to Activity, so the carousel must be created with an
                    // Activity context.
                    MyHomeJumpUtil.getInstance().jumpFromContentModelAt(this.position, model, (Activity) context, model.getLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }
}
