package cn.DorteMex.Activity.AutomotiveProducts.View;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Button;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShareInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TrafficInterceptionInfo;

/**
 * The actions of {@link CommonBottomBtnLayout}: the product page that shows the bar carries them
 * out (orders, share, remind, login, customer service, collection, logging).
 */
public interface CommonBottomBtnActionListener {

    void titleBarClick(String bannerContent);

    void commonButtonHasLoading();

    void refreshAccessoryInterface();

    void toMaintenanceList(String buttonTitle);

    void toMaintenanceOrder(boolean isPackage, String couponId, String buttonTitle);

    void toShare(ShareInfo shareInfo, boolean isShowPopShareFromUrl);

    void toChePingOrder(int orderType, String orderChannel);

    void doSetRemind(String buttonTitle, String remindParamUrl);

    void toLogin();

    void toMaintFloating();

    void doBtnClickMaintenanceExchange();

    void doBtnClickMaintenanceValueCardOrder(String couponId, int type);

    void doBtnClickMaintenancePackage(String couponId);

    void doBatteryBuyClick(String autoReceiveCouponType, String autoReceiveCouponRuleGuId, String buttonTitle);

    void doMaintenanceToChePingOrder(String couponId);

    void doBatteryListClick(String buttonTitle);

    void doTireBuy(boolean isPackage, String buttonTitle, Integer eventType, String routerUrl);

    void toPriceDetailFragment();

    void trafficInterception(TrafficInterceptionInfo trafficInterceptionInfo, int type, Button button);

    void buttonLog(String buttonTitle);

    void getCouponThenJump(String autoReceiveCouponRuleGuId, String routerUrl);

    void doClickKeFu(boolean fromFloating);

    void doBtnClickCollection();

    void resetTireByTimerEnd();
}
