/*
 * Shows third-party banners in the shared carousel and opens a banner's link when it is tapped.
 * setBanners hides the holder for a null list. Otherwise it passes every image URL to the carousel
 * in list order and makes the holder visible, so carousel positions index straight into the list.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import listener.DisclaimerListener;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.Found.impl.IgetOneIntOneString;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdBannerData;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyBannerViewHolder extends BaseViewHolder {

    /**
     * 使用通用轮播图
     */
    private CommonActivityBanner banner;

    public ThirdPartyBannerViewHolder(View view) {
        super(view);
        banner = (CommonActivityBanner) getView(R.id.bannerLayout);
        // Multiplying before dividing keeps the integer result exact, so 1080 * 120 / 360 = 360
        // px.
        banner.setBannerImgHeight(CGlobal.screenWidth * 120 / 360);
    }

    public void setBanners(final List<ThirdBannerData> banners,final IgetOneIntOneString listener){
        if(banners == null) {
            setVisible(false);
            return;
        }
        List<String> list = new ArrayList<>();
        // An empty list still reaches the carousel with no URLs, and the holder is shown.
        for (int i = 0;i < banners.size();i++)
            list.add(banners.get(i).getImageUrl());
        banner.setBanner(activity, list, new DisclaimerListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position >= banners.size())
                    return;
                ThirdBannerData thirdBannerData = banners.get(position);
                // Tapping a banner whose link is empty opens nothing.
                if(!MyCenterUtil.isEmpty(thirdBannerData.getLinkUrl()))
                    RouterUtil.openWithIntent((Context) getActivity(), RouterUtil.buildUrlWithParams((Bundle) null, thirdBannerData.getLinkUrl()), (IgetIntent) null);
                IgetOneIntOneString callback = listener;
            }
        });
        setVisible(true);
    }

}
