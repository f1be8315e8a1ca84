package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatingEntity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import java.util.List;

/**
 * Callbacks a person-center page implements to render member and count data; each may receive
 * values straight from the network result.
 */
public interface PersonCenterView {

    /**
     * 展示用户等级信息
     */
    void showUserGrade(PersonCenterUserGrade grade);

    /**
     * 展示个人中心数量信息
     */
    void showQuantityBean(@Nullable PersonCenterQuantityBean quantityBean);

    /**
     * 显示是否Plus会员
     */
    void showPlusState(boolean isPlus);

    /**
     * 显示是否VIP会员
     */
    void showIsVip(boolean isVip);

    /**
     * 显示美容天气模块数据
     */
    void showBeautyWeather(BeautyWeatherModule module);

    /** A page of the guess-you-like feed arrived; null when the request failed. */
    void loadRecommendRes(UserRecommendFeedBean recommendRes);

    /** The guess-you-like feed is to be reloaded. */
    void onRecommendRefresh();

    /** Loading the page modules failed. */
    void onLoadError();

    /** The page modules arrived; may be null or empty. */
    void onModulesLoaded(@Nullable List<PersonCenterModule> modules);

    /** Shows the pop-layer image dialog. */
    void showImageDialog(String imageUrl);

    /** Shows the floating entry; fromNet is true when it was just loaded from the network. */
    void showFloatingEntity(boolean fromNet, @NonNull PersonCenterFloatingEntity entity);

    /** The birthday popup may be requested now; isDialog is true when it shows as a dialog. */
    void onBirthdayPopupRequest(boolean isDialog);
}
