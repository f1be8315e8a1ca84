package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import cn.DorteMex.domain.home.UserFeedsReq;

/**
 * Actions the person-center page triggers; results are delivered to the view or page attached to
 * the implementation.
 */
public interface PersonCenterPresenter {

    /**
     * 记录生日弹窗展示次数
     */
    void openPopupPage();

    /**
     * 不喜欢推荐商品
     *
     * @param pid 商品id
     */
    void dislikeProduct(String pid, String supplier);

    /**
     * 领取生日积分
     */
    void receiveIntegralReward();

    /**
     * 请求位置为20的个人中心浮层数据
     */
    void loadTopFloating();

    /**
     * 加载个人中心页面配置
     */
    void loadPageConfigs();

    /**
     * 请求位置为21的个人中心浮层数据
     */
    void loadBottomFloating();

    /**
     * 加载用户等级信息
     */
    void loadUserGrade();

    /**
     * 加载生日弹窗资源
     */
    void getBirthdayPopup();

    /**
     * 加载Plus会员信息
     */
    void getPlusInfo();

    /**
     * 加载个人中心数量信息
     */
    void getQuantityBean();

    /**
     * 加载VIP会员信息
     */
    void getVipInfo();

    /**
     * 加载美容天气模块数据
     *
     * @param cityName     城市名称
     * @param provinceName 省份名称
     */
    void loadBeautyWeather(String cityName, String provinceName);

    /**
     * 加载猜你喜欢推荐流数据
     *
     * @param req 请求猜你喜欢用户信息
     */
    void loadUserFeeds(UserFeedsReq req);

    /** Loads the page modules for the person-center screen. */
    void loadModules();

    /** Loads the pop-layer (birthday popup) image for the screen. */
    void loadPopLayer();

    /** Loads the floating entry for the screen. */
    void loadFloatingEntry();

    /** The pop-layer image was clicked. */
    void onDialogImageClick();

    /** The pop-layer dialog was dismissed. */
    void onDialogDismiss();
}
