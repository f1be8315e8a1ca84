/*
 * Declares the data requests behind the person-center screen. Each query hands its result to an
 * ApiCallback, while dislikeRecommendProduct is fire-and-forget and takes no callback.
 */
package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.BirthdayPopupImage;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterConfigs;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatings;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;

import com.android.tuhukefu.callback.ApiCallback;

/**
 * PersonCenterModelImpl implements it against Retrofit services for one fragment.
 * PersonCenterPresenterImpl calls it and forwards the results to its views. The weather query
 * takes a city and province name, and the floating query takes a position id that the presenter
 * supplies as "20" or "21".
 */
public interface PersonCenterModel {

    /**
     * 查询Plus会员信息
     */
    void requestPlusInfo(ApiCallback<MemberPlusInfo> callback);

    /**
     * 查询VIP会员信息
     */
    void requestVipInfo(ApiCallback<Boolean> callback);

    /**
     * 查询个人中心数量信息
     */
    void requestQuantityBean(ApiCallback<PersonCenterQuantityBean> callback);

    /**
     * 获取用户猜你喜欢数据
     */
    void requestUserFeeds(UserFeedsReq req, ApiCallback<UserFeedsData> callback);

    /**
     * 不喜欢推荐商品
     *
     * @param productId 商品id
     */
    void dislikeRecommendProduct(String productId, String abtestId);

    /**
     * 请求个人中心浮层接口数据
     *
     * @param floatPosition 请求浮层位置id
     */
    void requestFloatings(String floatPosition, ApiCallback<PersonCenterFloatings> callback);

    /**
     * 领取生日积分
     */
    void requestBirthdayReward(ApiCallback<Boolean> callback);

    /**
     * 查询用户资料
     */
    void requestUserData(ApiCallback<UserData> callback);

    /**
     * 获取生日弹窗资源
     */
    void requestBirthdayPopup(ApiCallback<BirthdayPopupImage> callback);

    /**
     * 获取个人中心页面配置接口
     */
    void requestPageConfigs(ApiCallback<PersonCenterConfigs> callback);

    /**
     * 查询用户等级信息
     */
    void requestUserGrade(ApiCallback<PersonCenterUserGrade> callback);

    /**
     * 查询美容天气模块数据
     *
     * @param cityName     城市名
     * @param provinceName 省份名
     */
    void requestBeautyWeather(String cityName, String provinceName, ApiCallback<BeautyWeatherModule> callback);

}
