/*
 * Builds the app's route table in one pass. registerRoutes pairs each path string with an activity
 * class and an ExtraTypes object, which renames incoming keys, lists int and boolean extras, and
 * can describe typed objects; some activity classes also get named interceptors. Every addRoute
 * and addInterceptors call writes into the static Routers registry, so this class keeps no state
 * of its own. A few locals are reused: types, commonMap and the Object-typed holders are rebuilt
 * or reassigned between routes, and some ExtraTypes objects serve several paths.
 * finishRegistration is the final call, reached only when nothing before it has thrown.
 */
package com.dortemex.router.api;

import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.MatchingProductActivity;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.ShopSearchResultActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.CarItemActivityOld;
import cn.DorteMex.Activity.CentCoupon.GetCentsFirstActivity;
import cn.DorteMex.Activity.CentCoupon.GetCentsSecondActivity;
import cn.DorteMex.Activity.Coupon.MyActivtyContainer;
import cn.DorteMex.Activity.Found.DiscoveryH5Activity;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.CertificationResultActivity;
import cn.DorteMex.Activity.JaldaTia.ChangeModelsActivity;
import cn.DorteMex.Activity.JaldaTia.MaintenanceManualActivity;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleCertificationActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleCertificationAppealActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceAddListActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceListActivity;
import cn.DorteMex.Activity.MessageManage.MessageDetailActivity;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.Activity.MyPersonCenter.HuiYuanCenter;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeRecordActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeListActivity;
import cn.DorteMex.Activity.MyPersonCenter.MessageSettingActity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterModuleActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyExchangeUI;
import cn.DorteMex.Activity.MyPersonCenter.MyVipExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.BlackVipCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.browse.MyBrowseHistory;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui.MemberPermissionGalleryActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui.ShoppingPermissionListActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp.GrowthValueActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.CouponListActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.MemberMallActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyCouponsActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskActivity;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.ModifyPhoneActivity;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.NewTypeFication.TypeSelectedUI;
import cn.DorteMex.Activity.OrderCustomer.activity.CustomerDetailsActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerInfoActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerListActivity;
import cn.DorteMex.Activity.OrderReturn.OrderGoodsReturnEdit;
import cn.DorteMex.Activity.OrderInfoAction.presale.DeliverInfoActivity;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter.OrderAfterResult;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoReturnUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderSubmit.InvoiceInfoActivity;
import cn.DorteMex.Activity.OrderSubmit.MaintenceOrderGoodsInfoView;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.OrderGridviewlist;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoSuccess;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.SmallMaintenancePackageActivity;
import cn.DorteMex.Activity.OrderSubmit.TireRecyclerPressure;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.TirChoose.ChooseHubTypeActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTireScaleActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.ExactTireTypeActivity;
import cn.DorteMex.Activity.TirChoose.GuideTireListUI;
import cn.DorteMex.Activity.TirChoose.TirePkActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.WeiZhang.ViolationPayCostActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.melverix.MelveRixActivity;
import cn.DorteMex.Activity.battery.StorageBatteryActivity;
import cn.DorteMex.Activity.beauty.BeaityStoresListActivity;
import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.cpservice.ChePinServiceActivity;
import cn.DorteMex.Activity.forum.BBSAttentionCarActivity;
import cn.DorteMex.Activity.forum.BBSCategoryAct;
import cn.DorteMex.Activity.forum.BBSEditorAct;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.BBSReputationActivity;
import cn.DorteMex.Activity.forum.BBSSearchAct;
import cn.DorteMex.Activity.forum.BBSSearchResultActivity;
import cn.DorteMex.Activity.forum.BBSSortPlateActivity;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.PersonalPage.BBSAttentionCarListActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSPersonalActivity;
import cn.DorteMex.Activity.oilconsumption.OilAddRecord;
import cn.DorteMex.Activity.oilconsumption.OilConsumption;
import cn.DorteMex.Activity.painting.act.CarPaintingAct;
import cn.DorteMex.Activity.recommend.SimilarRecommendProductActivity;
import cn.DorteMex.Activity.saleService.AfterSaleAndComplaintActivity;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.shoppingcar.ui.AddOnItemAct;
import cn.DorteMex.Activity.shoppingcar.ui.AddToOrderActivity;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCarUI;
import cn.DorteMex.Activity.stores.comment.ProductCommentListActivity;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.stores.list.ServeStoreUIActivity;
import cn.DorteMex.Activity.stores.live.LiveActivity;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.Activity.stores.painting.SprayPaintingStoreListActivity;
import cn.DorteMex.Activity.stores.product.StoreProductDetailActivity;
import cn.DorteMex.Activity.stores.reservation.StoreAppointmentActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureAddDeviceAct;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureMainBugooAct;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceBindActivity;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceEntryActivity;
import cn.DorteMex.Activity.tuhuIoT.tjj.act.IoTTirePressureMainTJJAct;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.screenshot.ScreenshotFeedbackActivity;
import cn.DorteMex.screenshot.ScreenshotFeedbackEditActivity;
import cn.DorteMex.util.share.activity.RouterShareActivity;
import cn.DorteMex.util.share.activity.WxMiniProgramActivity;
import cn.dortemex.router.api.ObjectParamSpec;
import cn.dortemex.router.api.ExtraTypes;
import cn.dortemex.router.api.Routers;

import java.util.HashMap;
import java.util.Map;

import scanner.ScanCodeActivity;

/**
 * Has no fields and no instance members, so everything it produces is held by Routers after
 * registerRoutes returns.
 */
public final class RouterMapping_app {
    // Registers every app route with its extras and interceptors; any failure stops registration silently.
    public static void registerRoutes() {
        // The one try block covers every call below. Class.forName and newInstance can throw
        // ClassNotFoundException, InstantiationException or IllegalAccessException, and a wrong
        // cast on the Object-typed holders throws ClassCastException. When that happens, every
        // route after the throwing line and the closing finishRegistration call are skipped, so
        // the order of these calls decides which routes exist after a failure.
        try {
            // An inline new ExtraTypes() with no setters called on it marks a route that
            // configures no renaming and no typed extras here. The same pattern recurs for many
            // plain routes further down.
            Routers.addRoute("/placeOrder/door2doorPickupInfoEdit", DeliveryVehicleActivity.class, new ExtraTypes());
            Routers.addRoute("/accessory_flagship_shop", FlagshipStoreHomeActivity.class, new ExtraTypes());
            // The search route gets its own ExtraTypes so its two renamings (keywords to
            // searchKey, brand to brandName) stay off every other route.
            ExtraTypes flagshipSearchTypes = new ExtraTypes();
            Map flagshipSearchKeys = new HashMap();
            flagshipSearchKeys.put("keywords", "searchKey");
            flagshipSearchKeys.put("brand", "brandName");
            flagshipSearchTypes.setKeyMapping(flagshipSearchKeys);
            Routers.addRoute("/accessory_flagship_shop/search", ShopSearchResultActivity.class, flagshipSearchTypes);
            Routers.addRoute("/accessory/compatibleList", MatchingProductActivity.class, new ExtraTypes());
            // webViewTypes is built once and given to both web view paths below. Anything set on
            // it before those two addRoute calls applies to both.
            ExtraTypes webViewTypes = new ExtraTypes();
            Map webViewKeys = new HashMap();
            webViewKeys.put("url", "Url");
            webViewKeys.put("title", "Name");
            webViewTypes.setKeyMapping(webViewKeys);
            // Interceptors are attached by passing the activity class, not a path. The call comes
            // before either web view route is added and names only activitywebrouter.
            Routers.addInterceptors(AutomotiveProductsWebViewUI.class, new String[]{"activitywebrouter"});
            // Splitting a string with no comma yields a one-element array. So navHidden is the
            // single int extra here, and isRecommendShare is the single boolean extra on the next
            // line.
            webViewTypes.setIntExtras("navHidden".split(","));
            webViewTypes.setBooleanExtras("isRecommendShare".split(","));
            // Both /webView and /explore/webView receive the identical webViewTypes object: same
            // url-to-Url and title-to-Name mapping, same extras.
            Routers.addRoute("/webView", AutomotiveProductsWebViewUI.class, webViewTypes);
            Routers.addRoute("/explore/webView", AutomotiveProductsWebViewUI.class, webViewTypes);
            // From here on, types is replaced with a fresh ExtraTypes before each route that needs
            // its own settings. That keeps one route's renaming or extras from carrying into the
            // next. The generic Map local is reused the same way, with a new HashMap each time.
            ExtraTypes types = new ExtraTypes();
            Map<String, String> searchKewwordsMap = new HashMap<>();
            searchKewwordsMap.put("pid", "ProductID");
            searchKewwordsMap.put("vid", "VariantID");
            searchKewwordsMap.put("aid", "activityId");
            types.setKeyMapping(searchKewwordsMap);
            types.setIntExtras("whereInto".split(","));
            // One comma list becomes three boolean names: hideMemberPrice, showCloseButton and
            // hideRankingList. whereInto on the line above is the only int name.
            types.setBooleanExtras("hideMemberPrice,showCloseButton,hideRankingList".split(","));
            Routers.addRoute("/accessory/item", AutomotiveProductsDetialUI.class, types);
            // addInterceptors here touches only the registry, not the new types object. So calling
            // it before setIntExtras gives the same outcome as calling it after.
            types = new ExtraTypes();
            Routers.addInterceptors(InvoiceStateActivity.class, new String[]{"login"});
            // orderId becomes the single int extra for the invoice success page. The same int name
            // is set again later for the invoice order selection, invoice type and order trace
            // routes.
            types.setIntExtras("orderId".split(","));
            Routers.addRoute("/order/invoice/success", InvoiceStateActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(GetCentsFirstActivity.class, new String[]{"login"});
            Routers.addRoute("/editCarInfoBasic", GetCentsFirstActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(GetCentsSecondActivity.class, new String[]{"login"});
            Routers.addRoute("/editCarInfoDetail", GetCentsSecondActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyActivtyContainer.class, new String[]{"login"});
            types.setIntExtras("index".split(","));
            Routers.addRoute("/coupons", MyActivtyContainer.class, types);
            types = new ExtraTypes();
            searchKewwordsMap = new HashMap();
            // Only id is renamed, to PKID. No int or boolean extras are set for this article
            // comment route.
            searchKewwordsMap.put("id", "PKID");
            types.setKeyMapping(searchKewwordsMap);
            Routers.addRoute("/explore/article/comment", DiscoveryH5Activity.class, types);
            types = new ExtraTypes();
            searchKewwordsMap = new HashMap();
            // pid, vid and aid are the same short keys that /accessory/item uses, but here pid and
            // vid map to productId and variantId in lower camel case rather than ProductID and
            // VariantID. The two detail routes therefore rename the same keys to different names.
            searchKewwordsMap.put("pid", "productId");
            searchKewwordsMap.put("vid", "variantId");
            searchKewwordsMap.put("aid", "activityId");
            types.setKeyMapping(searchKewwordsMap);
            Routers.addRoute("/wheelRim/item", HubDetailsActivity.class, types);
            types = new ExtraTypes();
            // hubSize is the only interceptor name given for the wheel rim list class.
            Routers.addInterceptors(HubListActivity.class, new String[]{"hubSize"});
            // Typed-object spec pattern: the class map pairs the key car with a Class, setKeys
            // lists car, and setType receives 8. The same steps repeat for /carParameters, /tire,
            // the traffic violation edit route and the comment detail routes. Each name given to
            // setKeys has an entry in its class map, so keep the two in step when adding a key.
            ObjectParamSpec commonMap = new ObjectParamSpec();
            // paramOrClass is declared as Object because it later holds Class values too. Every
            // cast on it must match what it holds at that moment, or a ClassCastException ends
            // registration through the catch.
            Object paramOrClass = new HashMap();
            ((Map) paramOrClass).put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
            // setType is called with the literal 8 here and in each other ObjectParamSpec block in
            // this method.
            commonMap.setType(8);
            commonMap.setClassMap((Map) paramOrClass);
            commonMap.setKeys("car".split(","));
            types.setCommonMap(commonMap);
            // HubListActivity receives both the hubSize interceptor and this types object carrying
            // the car object spec.
            Routers.addRoute("/wheelRim", HubListActivity.class, types);
            // paramOrClass now refers to a Class. The cast in the next addRoute succeeds only
            // because of this reassignment; the HashMap it held before would fail that cast.
            paramOrClass = VehicleCertificationAppealActivity.class;
            types = new ExtraTypes();
            // Three paths share one empty types object and the same appeal activity.
            // /carCertifyConfirm is bound again further down to VehicleCertificationActivity. What
            // a repeated path yields depends on Routers.addRoute, and moving either call changes
            // which one is registered last.
            Routers.addRoute("/carCertify/appeal", ((Class) paramOrClass), types);
            Routers.addRoute("/carCertifyConfirm", VehicleCertificationAppealActivity.class, types);
            Routers.addRoute("/carCertify/appeal/uploadIDCard", VehicleCertificationAppealActivity.class, types);
            Routers.addRoute("/carProfile/scanVehicleLicense", RecogResultConfirmActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // commonMap and paramOrClass are both replaced with new objects, so this car spec does
            // not share its class map with the wheel rim route's spec.
            commonMap = new ObjectParamSpec();
            paramOrClass = new HashMap();
            ((Map) paramOrClass).put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
            commonMap.setType(8);
            commonMap.setClassMap((Map) paramOrClass);
            commonMap.setKeys("car".split(","));
            types.setCommonMap(commonMap);
            // CurrentItem and carLevel become two int extras on top of the car object spec.
            // carLevel appears here as an extra name only, not as an interceptor.
            types.setIntExtras("CurrentItem,carLevel".split(","));
            Routers.addRoute("/carParameters", SelectCarPYMActivity.class, types);
            types = new ExtraTypes();
            // The interceptor names are passed in the order login, carLevel, as one array. The
            // same pair in the same order is given to several other car profile classes.
            Routers.addInterceptors(MaintenanceManualActivity.class, new String[]{"login", "carLevel"});
            // Both maintenance manual paths receive the same types object and the same activity
            // class.
            Routers.addRoute("/carProfile/maintenanceManual", MaintenanceManualActivity.class, types);
            Routers.addRoute("/carProfile/maintenanceManualNew", MaintenanceManualActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyGarageActivity.class, new String[]{"login"});
            Routers.addRoute("/carProfile/cars", MyGarageActivity.class, types);
            Routers.addRoute("/selectCar", ChangeModelsActivity.class, new ExtraTypes());
            paramOrClass = VehicleCertificationActivity.class;
            types = new ExtraTypes();
            Routers.addRoute("/carCertify", ((Class) paramOrClass), types);
            // Second registration of /carCertifyConfirm, this time with
            // VehicleCertificationActivity and the types object shared with /carCertify.
            Routers.addRoute("/carCertifyConfirm", VehicleCertificationActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyJaldaTiaActivity.class, new String[]{"login"});
            // The braces stay part of the name after split, so the one int extra is the literal
            // string {Distance_RoadMonth}, braces included.
            types.setIntExtras("{Distance_RoadMonth}".split(","));
            types.setBooleanExtras("isBYAdd".split(","));
            Routers.addRoute("/carProfile", MyJaldaTiaActivity.class, types);
            Routers.addRoute("/carCertify/result", CertificationResultActivity.class, new ExtraTypes());
            // maintenanceListClass holds the same Class as the literal passed to addInterceptors
            // on the following lines, so the interceptor and the route refer to one activity.
            Class maintenanceListClass = CarMaintenanceListActivity.class;
            types = new ExtraTypes();
            Routers.addInterceptors(CarMaintenanceListActivity.class, new String[]{"login", "carLevel"});
            Routers.addRoute("/carProfile/maintenanceRecords", maintenanceListClass, types);
            types = new ExtraTypes();
            Routers.addInterceptors(CarMaintenanceAddListActivity.class, new String[]{"login", "carLevel"});
            Routers.addRoute("/carProfile/maintenanceRecords/add", CarMaintenanceAddListActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MessageListActivity.class, new String[]{"login"});
            Routers.addRoute("/messageCenter", MessageListActivity.class, types);
            types = new ExtraTypes();
            // paramOrClass goes back to holding a HashMap for the message detail key mapping.
            // Later casts to Map depend on this reassignment.
            paramOrClass = new HashMap();
            ((Map) paramOrClass).put("id", "ConfigId");
            types.setKeyMapping((Map) paramOrClass);
            Routers.addInterceptors(MessageDetailActivity.class, new String[]{"login"});
            Routers.addRoute("/messageCenter/messages", MessageDetailActivity.class, types);
            // The third-party privilege list is registered with no interceptor. Its records route
            // just below adds login.
            Routers.addRoute("/3rdPartyPrivilege", ThirdPartyCodeListActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(IntegralExchangeRecordActivity.class, new String[]{"login"});
            Routers.addRoute("/3rdPartyPrivilege/records", IntegralExchangeRecordActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyIntegralCenterActivity.class, new String[]{"login"});
            Routers.addRoute("/jifen", MyIntegralCenterActivity.class, types);
            Routers.addRoute("/3rdItemDetail", ThirdPartyCodeExchangeActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // pid is renamed to productId for the points item detail. No int or boolean extras are
            // set.
            paramOrClass = new HashMap();
            ((Map) paramOrClass).put("pid", "productId");
            types.setKeyMapping((Map) paramOrClass);
            Routers.addInterceptors(IntegralExchangeActivity.class, new String[]{"login"});
            Routers.addRoute("/jifenItemDetail", IntegralExchangeActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyBrowseHistory.class, new String[]{"login"});
            Routers.addRoute("/browseHistory", MyBrowseHistory.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyVipExchangeActivity.class, new String[]{"login"});
            Routers.addRoute("/promoteCode/VIP", MyVipExchangeActivity.class, types);
            Routers.addRoute("/member/shoppingPrivilege", ShoppingPermissionListActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(MemberPermissionGalleryActivity.class, new String[]{"login"});
            Routers.addRoute("/member/privilegeDescription", MemberPermissionGalleryActivity.class, types);
            Routers.addRoute("/memberMall/coupons", CouponListActivity.class, new ExtraTypes());
            Routers.addRoute("/memberMall", MemberMallActivity.class, new ExtraTypes());
            Routers.addRoute("/memberTasks", MemberTaskActivity.class, new ExtraTypes());
            Routers.addRoute("/bindMobile", ModifyPhoneActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(MyCollectionUI.class, new String[]{"login"});
            types.setIntExtras("index".split(","));
            Routers.addRoute("/fav", MyCollectionUI.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(PersonalInfoEditUI.class, new String[]{"login"});
            Routers.addRoute("/personalInfo", PersonalInfoEditUI.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MemberOnlyCouponsActivity.class, new String[]{"login"});
            Routers.addRoute("/member/exclusiveCoupons", MemberOnlyCouponsActivity.class, types);
            types = new ExtraTypes();
            // blackVip follows login in the array, so both names are registered for this one
            // class.
            Routers.addInterceptors(BlackVipCenterActivity.class, new String[]{"login", "blackVip"});
            Routers.addRoute("/memberPlus", BlackVipCenterActivity.class, types);
            Routers.addRoute("/my/more", MyCenterModuleActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(MyExchangeUI.class, new String[]{"login"});
            Routers.addRoute("/promoteCode", MyExchangeUI.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MessageSettingActity.class, new String[]{"login"});
            Routers.addRoute("/settings/notifications", MessageSettingActity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(GrowthValueActivity.class, new String[]{"login"});
            Routers.addRoute("/growthHelp", GrowthValueActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(HuiYuanCenter.class, new String[]{"login"});
            Routers.addRoute("/memberCenter", HuiYuanCenter.class, types);
            types = new ExtraTypes();
            // Only carLevel is attached here, without login.
            Routers.addInterceptors(TypeSelectedUI.class, new String[]{"carLevel"});
            Routers.addRoute("/maintenance/selectService", TypeSelectedUI.class, types);
            Routers.addRoute("/maintenance/selectItem", ChangeProductActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(OrderAfterResult.class, new String[]{"login"});
            Routers.addRoute("/order/requestAfterSale/Success", OrderAfterResult.class, types);
            types = new ExtraTypes();
            // id becomes OrderID. The three names OrderTypeClasee, OrderInfoback and isFromMessage
            // become boolean extras through one comma list.
            paramOrClass = new HashMap();
            ((Map) paramOrClass).put("id", "OrderID");
            types.setKeyMapping((Map) paramOrClass);
            types.setBooleanExtras("OrderTypeClasee,OrderInfoback,isFromMessage".split(","));
            Routers.addRoute("/order", OrderInfomation.class, types);
            types = new ExtraTypes();
            paramOrClass = new HashMap();
            ((Map) paramOrClass).put("orderId", "OrderID");
            types.setKeyMapping((Map) paramOrClass);
            Routers.addRoute("/order/moneyTrace", OrderInfoReturnUl.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(MyOrderInfoUl.class, new String[]{"login"});
            Routers.addRoute("/orders", MyOrderInfoUl.class, types);
            types = new ExtraTypes();
            // Four int names come from one list: OrderId, ShopID, ShopCommentStatus and
            // OrderDetailID.
            types.setIntExtras("OrderId,ShopID,ShopCommentStatus,OrderDetailID".split(","));
            Routers.addRoute("/comment", EvaluateDetail.class, types);
            types = new ExtraTypes();
            // paramOrClass holds OrderGridviewlist.class for the addRoute cast below.
            // /placeOrder/itemList is registered again shortly after with
            // MaintenceOrderGoodsInfoView and an empty ExtraTypes.
            paramOrClass = OrderGridviewlist.class;
            Routers.addInterceptors(OrderGridviewlist.class, new String[]{"login"});
            types.setBooleanExtras("anfei".split(","));
            Routers.addRoute("/placeOrder/itemList", (Class) paramOrClass, types);
            types = new ExtraTypes();
            paramOrClass = new HashMap();
            ((Map) paramOrClass).put("orderid", "OrderNO");
            types.setKeyMapping((Map) paramOrClass);
            Routers.addInterceptors(OrderInfoSuccess.class, new String[]{"login"});
            Routers.addRoute("/checkout/success", OrderInfoSuccess.class, types);
            Routers.addRoute("/order/tpmList", TireRecyclerPressure.class, new ExtraTypes());
            types = new ExtraTypes();
            types.setIntExtras("orderId".split(","));
            Routers.addRoute("/order/invoice/selectOrders", InvoiceInfoActivity.class, types);
            // Second binding of /placeOrder/itemList, this time to a different class with no
            // extras configured.
            Routers.addRoute("/placeOrder/itemList", MaintenceOrderGoodsInfoView.class, new ExtraTypes());
            types = new ExtraTypes();
            // mapOrClass is passed to setKeyMapping while it holds the map. Reassigning the
            // variable to PayOrderConfirm.class afterwards changes only the local, not the map
            // already handed over.
            Object mapOrClass = new HashMap();
            ((Map) mapOrClass).put("orderId", "OrderID");
            types.setKeyMapping((Map) mapOrClass);
            mapOrClass = PayOrderConfirm.class;
            Routers.addInterceptors(PayOrderConfirm.class, new String[]{"login"});
            Routers.addRoute("/checkout", (Class) mapOrClass, types);
            Routers.addRoute("/placeOrder/maintenancePackages", SmallMaintenancePackageActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // placeOrderClass and the params array are locals. The class they name matches the
            // literal given to addInterceptors, so the interceptors and the route target one
            // activity.
            Class placeOrderClass = OrderConfirmUI.class;
            String[] params = {"login", "carLevel"};
            Routers.addInterceptors(OrderConfirmUI.class, params);
            Routers.addRoute("/placeOrder", placeOrderClass, types);
            types = new ExtraTypes();
            Routers.addInterceptors(BeaityStoresListActivity.class, new String[]{"carLevel"});
            Routers.addRoute("/beautyHome/shopList", BeaityStoresListActivity.class, types);
            types = new ExtraTypes();
            // Two interceptor names, carLevel then beautyRouter, are given for the beauty home
            // class.
            Routers.addInterceptors(BeautyHomeActivity.class, new String[]{"carLevel", "beautyRouter"});
            Routers.addRoute("/beautyHome", BeautyHomeActivity.class, types);
            Routers.addRoute("/findSimilar", SimilarRecommendProductActivity.class, new ExtraTypes());
            Routers.addRoute("/accessory", CarItemActivityOld.class, new ExtraTypes());
            Routers.addRoute("/guidetire", GuideTireListUI.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(ChooseHubTypeActivity.class, new String[]{"carLevel"});
            Routers.addRoute("/wheelRim/selectSpec", ChooseHubTypeActivity.class, types);
            Routers.addRoute("/tire/selectSpecFull", ChooseTireScaleActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(ChooseTyreTypeActivity.class, new String[]{"carLevel"});
            Routers.addRoute("/tire/selectSpec", ChooseTyreTypeActivity.class, types);
            Routers.addRoute("/tire/selectSpecByEngineType", ExactTireTypeActivity.class, new ExtraTypes());
            Routers.addRoute("/tire/pk", TirePkActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // The tire list route combines three settings: spec is renamed to carTypeSize, two
            // interceptors are attached, and an object spec with two keys is added.
            Object paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("spec", "carTypeSize");
            types.setKeyMapping((Map) paramOrCommonMap);
            // peltaVik and tireGuideRouter are the interceptor names for the tire list class,
            // passed in that order.
            Routers.addInterceptors(TireUI.class, new String[]{"peltaVik", "tireGuideRouter"});
            // This spec has two entries, carSize and car. Each is loaded by name and instantiated
            // once so that getClass can return its Class. setKeys lists both in the order carSize,
            // car.
            commonMap = new ObjectParamSpec();
            paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("carSize", Class.forName("cn.DorteMex.domain.PeltaVik").newInstance().getClass());
            ((Map) paramOrCommonMap).put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
            commonMap.setType(8);
            commonMap.setClassMap((Map) paramOrCommonMap);
            // Splitting carSize,car yields a two-element array, and each element has a matching
            // entry in the class map just built.
            commonMap.setKeys("carSize,car".split(","));
            types.setCommonMap(commonMap);
            Routers.addRoute("/tire", TireUI.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(WeiZhangActivity.class, new String[]{"login", "carLevel"});
            // paramOrCommonMap switches from a HashMap to an ObjectParamSpec, so the next several
            // calls cast it to ObjectParamSpec. It becomes a HashMap again for the forum topic
            // mapping.
            paramOrCommonMap = new ObjectParamSpec();
            // carClassMap is a typed local, so this block needs no cast when filling the class
            // map.
            Map<String, Class> carClassMap = new HashMap<String, Class>();
            carClassMap.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
            ((ObjectParamSpec) paramOrCommonMap).setType(8);
            ((ObjectParamSpec) paramOrCommonMap).setClassMap(carClassMap);
            ((ObjectParamSpec) paramOrCommonMap).setKeys("car".split(","));
            types.setCommonMap((ObjectParamSpec) paramOrCommonMap);
            // IsFromSY is the single boolean extra alongside the car object spec for the traffic
            // violation edit route.
            types.setBooleanExtras("IsFromSY".split(","));
            Routers.addRoute("/carProfile/trafficViolation/edit", WeiZhangActivity.class, types);
            types = new ExtraTypes();
            // checkViolations is the only interceptor name attached to the violation result list.
            Routers.addInterceptors(WeiZhangListActivity.class, new String[]{"checkViolations"});
            types.setBooleanExtras("is_from_weizhang_activity".split(","));
            Routers.addRoute("/carProfile/trafficViolation/result", WeiZhangListActivity.class, types);
            Routers.addRoute("/carProfile/trafficViolation/placeOrder", ViolationPayCostActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            Routers.addInterceptors(MelveRixActivity.class, new String[]{"carLevel"});
            Routers.addRoute("/glass", MelveRixActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(StorageBatteryActivity.class, new String[]{"carLevel"});
            Routers.addRoute("/battery", StorageBatteryActivity.class, types);
            Routers.addRoute("/selectCity", ChoiceCityActivity.class, new ExtraTypes());
            Routers.addRoute("/allServices", ChePinServiceActivity.class, new ExtraTypes());
            Routers.addRoute("/bbs/userFollowing", BBSAttentionCarListActivity.class, new ExtraTypes());
            Routers.addRoute("/bbs/user", BBSPersonalActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // Each forum route that uses id as an int extra builds its own ExtraTypes, even though
            // the settings are identical.
            types.setIntExtras("id".split(","));
            Routers.addRoute("/bbs/cars", BBSSortPlateActivity.class, types);
            Routers.addRoute("/bbs/topicsOnProduct", BBSListActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            types.setIntExtras("id".split(","));
            Routers.addRoute("/bbs/reputationList", BBSReputationActivity.class, types);
            Routers.addRoute("/bbs/search", BBSSearchAct.class, new ExtraTypes());
            types = new ExtraTypes();
            paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("id", "topicId");
            types.setKeyMapping((Map) paramOrCommonMap);
            types.setIntExtras("scrollToReply,topicType".split(","));
            types.setBooleanExtras("showReplyWindow,isVideoTopic".split(","));
            Routers.addRoute("/bbs/topic", BBSTopicDetailAct.class, types);
            types = new ExtraTypes();
            // boardId and type are the two int extras for creating a topic.
            types.setIntExtras("boardId,type".split(","));
            Routers.addRoute("/bbs/topic/create", BBSEditorAct.class, types);
            Routers.addRoute("/bbs/boards", BBSCategoryAct.class, new ExtraTypes());
            Routers.addRoute("/bbs/searchResult", BBSSearchResultActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // The board route renames id to topicId, the same mapping as the topic detail route,
            // through a separate map and types object.
            paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("id", "topicId");
            types.setKeyMapping((Map) paramOrCommonMap);
            Routers.addRoute("/bbs/board", BBSAttentionCarActivity.class, types);
            types = new ExtraTypes();
            types.setIntExtras("id".split(","));
            Routers.addRoute("/bbs/huati", BBSSubjectActivity.class, types);
            Routers.addRoute("/carProfile/refuel/add", OilAddRecord.class, new ExtraTypes());
            types = new ExtraTypes();
            // The refuel history attaches login and carLevel, while the add-record route just
            // above is registered with no interceptor.
            Routers.addInterceptors(OilConsumption.class, new String[]{"login", "carLevel"});
            Routers.addRoute("/carProfile/refuel", OilConsumption.class, types);
            types = new ExtraTypes();
            paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("orderId", "OrderId");
            types.setKeyMapping((Map) paramOrCommonMap);
            Routers.addRoute("/order/reqeustAfterSale", AfterSaleAndComplaintActivity.class, types);
            Routers.addRoute("/search", HomeSearchActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // keyword is renamed to s and category to Oid. Both /searchResult and
            // /accessory/category then receive this same types object.
            paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("keyword", "s");
            ((Map) paramOrCommonMap).put("category", "Oid");
            types.setKeyMapping((Map) paramOrCommonMap);
            Routers.addRoute("/searchResult", SearchResultListActivity.class, types);
            Routers.addRoute("/accessory/category", SearchResultListActivity.class, types);
            Routers.addRoute("/coudan", AddOnItemAct.class, new ExtraTypes());
            types = new ExtraTypes();
            paramOrCommonMap = new HashMap();
            ((Map) paramOrCommonMap).put("aid", "activityId");
            types.setKeyMapping((Map) paramOrCommonMap);
            Routers.addRoute("/activityCoudan", AddToOrderActivity.class, types);
            // mapOrClass now holds ShoppingCarUI.class for the cast in the /cart addRoute call.
            mapOrClass = ShoppingCarUI.class;
            types = new ExtraTypes();
            Routers.addInterceptors(ShoppingCarUI.class, new String[]{"login"});
            Routers.addRoute("/cart", (Class) mapOrClass, types);
            Routers.addRoute("/shop/service/comment", ProductCommentListActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // Four keys are renamed. VID and positionCategoryId both map to CategoryId, and
            // positionShopType maps to type, which the next lines also list as an int extra.
            mapOrClass = new HashMap();
            ((Map) mapOrClass).put("positionShopType", "type");
            ((Map) mapOrClass).put("shopID", "id");
            ((Map) mapOrClass).put("VID", "CategoryId");
            ((Map) mapOrClass).put("positionCategoryId", "CategoryId");
            types.setKeyMapping((Map) mapOrClass);
            types.setIntExtras("type".split(","));
            // ifFromSilun is the single boolean extra on the shop detail route.
            types.setBooleanExtras("ifFromSilun".split(","));
            Routers.addRoute("/shop", StoresDetailActivity.class, types);
            types = new ExtraTypes();
            types.setIntExtras("type".split(","));
            Routers.addRoute("/shopList", ServeStoreUIActivity.class, types);
            types = new ExtraTypes();
            // shopList is renamed to ServeStoreUI and is also listed as a boolean extra, so the
            // same name appears in both settings.
            mapOrClass = new HashMap();
            ((Map) mapOrClass).put("shopList", "ServeStoreUI");
            types.setKeyMapping((Map) mapOrClass);
            types.setIntExtras("type".split(","));
            types.setBooleanExtras("shopList".split(","));
            Routers.addRoute("/shopListMapView", MapUI.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(ServeStoreAZUI.class, new String[]{"login"});
            // serviceType and ShowType are the two int extras for shop selection during ordering.
            types.setIntExtras("serviceType,ShowType".split(","));
            Routers.addRoute("/placeOrder/selectShop", ServeStoreAZUI.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(StoreProductDetailActivity.class, new String[]{"login"});
            Routers.addRoute("/shop/item", StoreProductDetailActivity.class, types);
            Routers.addRoute("/order/booking", StoreAppointmentActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            mapOrClass = new HashMap();
            ((Map) mapOrClass).put("id", "ShopId");
            types.setKeyMapping((Map) mapOrClass);
            Routers.addRoute("/shop/live", LiveActivity.class, types);
            Routers.addRoute("/painting/shops", SprayPaintingStoreListActivity.class, new ExtraTypes());
            // technicianClass holds the same Class as the literal in the next binding, so both
            // forum technician paths point at one activity and share one types object.
            Class technicianClass = TechnicianDetailActivity.class;
            types = new ExtraTypes();
            Routers.addRoute("/bbs/techUser", technicianClass, types);
            Routers.addRoute("/bbs/user/comment", TechnicianDetailActivity.class, types);
            Routers.addRoute("/shop/techUsers", TechnicianListActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // The comment detail spec registers one key, Comment, whose Class comes from loading
            // and instantiating it by name.
            commonMap = new ObjectParamSpec();
            mapOrClass = new HashMap();
            ((Map) mapOrClass).put("Comment", Class.forName("cn.DorteMex.domain.Comments").newInstance().getClass());
            commonMap.setType(8);
            commonMap.setClassMap((Map) mapOrClass);
            commonMap.setKeys("Comment".split(","));
            types.setCommonMap(commonMap);
            // Position is the int extra beside the Comment object. All three comment paths below
            // receive this same types object.
            types.setIntExtras("Position".split(","));
            Routers.addRoute("/tire/item/comments/comment", CommentDetailActivity.class, types);
            Routers.addRoute("/wheelRim/item/comments/comment", CommentDetailActivity.class, types);
            Routers.addRoute("/accessory/item/comments/comment", CommentDetailActivity.class, types);
            types = new ExtraTypes();
            // Same pid, vid and aid mapping to ProductID, VariantID and activityId as
            // /accessory/item. Only showCloseButton is listed as a boolean, and whereInto as an
            // int.
            mapOrClass = new HashMap();
            ((Map) mapOrClass).put("pid", "ProductID");
            ((Map) mapOrClass).put("vid", "VariantID");
            ((Map) mapOrClass).put("aid", "activityId");
            types.setKeyMapping((Map) mapOrClass);
            types.setIntExtras("whereInto".split(","));
            types.setBooleanExtras("showCloseButton".split(","));
            Routers.addRoute("/tire/item", TireInfoUI.class, types);
            types = new ExtraTypes();
            // Six int names come from one list. The single types object is then given to six
            // paths, all bound to the same tab activity.
            types.setIntExtras("id,skinType,skinId,key,menu_id,cmsPreviewType".split(","));
            Routers.addRoute("/home", TuHuTabActivity.class, types);
            Routers.addRoute("/tab/shopList", TuHuTabActivity.class, types);
            Routers.addRoute("/my", TuHuTabActivity.class, types);
            Routers.addRoute("/bbs/tab/follow", TuHuTabActivity.class, types);
            Routers.addRoute("/bbs/tab/recommend", TuHuTabActivity.class, types);
            Routers.addRoute("/categoryHome", TuHuTabActivity.class, types);
            types = new ExtraTypes();
            // carLevel is an int extra on /addCar, with no interceptor attached.
            types.setIntExtras("carLevel".split(","));
            Routers.addRoute("/addCar", CarBrandActivity.class, types);
            types = new ExtraTypes();
            // carLevel is the only interceptor name for the painting home class.
            Routers.addInterceptors(CarPaintingAct.class, new String[]{"carLevel"});
            Routers.addRoute("/painting", CarPaintingAct.class, types);
            Routers.addRoute("/order/ship", DeliverInfoActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            types.setIntExtras("orderId".split(","));
            Routers.addRoute("/order/invoice/selectType", InvoiceActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(CustomerDetailsActivity.class, new String[]{"login"});
            Routers.addRoute("/refund", CustomerDetailsActivity.class, types);
            types = new ExtraTypes();
            Routers.addInterceptors(RefundCustomerListActivity.class, new String[]{"login"});
            Routers.addRoute("/refundList", RefundCustomerListActivity.class, types);
            types = new ExtraTypes();
            // orderListId is the one int extra for the refund creation form.
            types.setIntExtras("orderListId".split(","));
            Routers.addRoute("/refund/create", OrderGoodsReturnEdit.class, types);
            // The refund form that the order detail opens through this router (RouteRegistry2
            // binds the same path for the older one).
            types = new ExtraTypes();
            // refundReasonId is the int extra for the refund apply form.
            types.setIntExtras("refundReasonId".split(","));
            // The second interceptor name is passed exactly as written, after login.
            Routers.addInterceptors(RefundCustomerInfoActivity.class, new String[]{"login", "APPLY_REFUND_DETAIL_AB"});
            Routers.addRoute("/order/refund/apply", RefundCustomerInfoActivity.class, types);
            types = new ExtraTypes();
            // ChanId and threetype become int extras. /login and /register then share this types
            // object and the same activity class.
            types.setIntExtras("ChanId,threetype".split(","));
            Routers.addRoute("/login", LoginActivity.class, types);
            Routers.addRoute("/register", LoginActivity.class, types);
            types = new ExtraTypes();
            // orderId is the int extra for the logistics trace route.
            types.setIntExtras("orderId".split(","));
            Routers.addRoute("/order/trace", OrderExpressLogistics.class, types);
            Routers.addRoute("/settings", SettingsActivity.class, new ExtraTypes());
            // These device paths take plain ExtraTypes objects. /explore/smartDeviceDetail is
            // registered twice, with two different activity classes, and the later call comes
            // last.
            Routers.addRoute("/explore/addSmartDevice", IoTTirePressureAddDeviceAct.class, new ExtraTypes());
            Routers.addRoute("/explore/smartDeviceDetail", IoTTirePressureMainBugooAct.class, new ExtraTypes());
            Routers.addRoute("/explore/addSmartDeviceHome", SmartDeviceBindActivity.class, new ExtraTypes());
            Routers.addRoute("/explore/smartDevice", SmartDeviceEntryActivity.class, new ExtraTypes());
            Routers.addRoute("/explore/smartDeviceDetail", IoTTirePressureMainTJJAct.class, new ExtraTypes());
            Routers.addRoute("/share", RouterShareActivity.class, new ExtraTypes());
            types = new ExtraTypes();
            // type is the single int extra for the mini program route.
            types.setIntExtras("type".split(","));
            Routers.addRoute("/wechatMiniProgram", WxMiniProgramActivity.class, types);
            Routers.addRoute("/screenshotFeedbackSelect", ScreenshotFeedbackActivity.class, new ExtraTypes());
            Routers.addRoute("/screenshotFeedbackForm", ScreenshotFeedbackEditActivity.class, new ExtraTypes());
            Routers.addRoute("/scanQRCode", ScanCodeActivity.class, new ExtraTypes());
            // Called last and only when every call above it completed without throwing. A route
            // added after this line would be registered after finishRegistration.
            Routers.finishRegistration();
        } catch (Exception e) {
        }
    }
}
