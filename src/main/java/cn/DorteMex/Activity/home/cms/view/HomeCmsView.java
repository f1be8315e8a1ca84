/*
 * Contract for the home CMS header view as its caller drives it: car and city actions, location
 * requests and prompts, rolling default search words, lifecycle forwarding, scroll-driven alpha,
 * translation and title color changes, and queries for the full and sticky title heights.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Intent;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.entity.RollingWords;

import app.location2.LocationStatusListener;

import java.util.List;

import callback.DisclaimerListener;

public interface HomeCmsView {

    void getCar();

    void clickCity();

    //设置是否显示
    void setIsShow(boolean isShow);

    void setIgetOneInt(DisclaimerListener igetOneInt);

    void onResult(Intent data);

    //设置默认搜索词
    void setDefaultSearchWord(List<RollingWords> rollingWordsList);

    void requestLocation();

    void setLocationOKStatusListener(LocationStatusListener locationOKStatusListener);

    void showOpenLocationPopup();

    void setRollingControl(boolean rollingControl);

    void onResume();

    void onPause();

    void onDestroy();

    //导航栏变色
    void setTitleViewColor();

    void setChildAlpha(int alpha);

    void setTranslationY(float offset);

    void showTuHuView(boolean is);

    void netStatusChanged();

    int getTitleHeight();

    int getTitleStickyHeight();

    /**
     * Takes the CMS module with its page instance id and request id, the same trio that
     * HomeStickyBannerView.setStickBannerData receives, plus a flag for the scrolled state.
     */
    void setTitleViewColorData(CMSModuleEntity entity, String pageInstanceId, String requestId, boolean scroll);
}
