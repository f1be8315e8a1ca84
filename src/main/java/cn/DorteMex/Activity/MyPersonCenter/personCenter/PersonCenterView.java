/*
 * Receives the member information and module data that the presenter loads, and shows it on the
 * person-center screen.
 */
package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;

/**
 * showQuantityBean may get null, and showUserGrade and showBeautyWeather can too, since the
 * presenter forwards null results unchanged.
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

}
