/*
 * Builds the app's navigation table at start-up: one static method runs a long, fixed sequence of
 * RouteTable calls that tie each path string to the activity class that handles it. Most paths get
 * their own RouteOptions, which declares which query parameter names are read as int, long or
 * boolean and which names are paired with other names in an alias map. Four blocks also attach an
 * object-valued parameter whose class is loaded by name. In each block that uses interceptors, the
 * interceptor names are attached to the activity class through a separate call before the class's
 * paths are registered. finishRegistration closes the sequence, and any exception stops the
 * remaining steps and is only logged.
 */
package app.router.routes;

import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutoCommentActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.CaseStudyActivity;
import cn.DorteMex.Activity.AutomotiveProducts.MatchingProductActivity;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.ShopSearchResultActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.CentCoupon.GetCentsFirstActivity;
import cn.DorteMex.Activity.CentCoupon.GetCentsSecondActivity;
import cn.DorteMex.Activity.Coupon.MyCenterCouponsActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.TirChoose.ChooseHubTypeActivity;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.InvoiceActivity;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.CarResultContentActivity;
import cn.DorteMex.Activity.JaldaTia.CertificationResultActivity;
import cn.DorteMex.Activity.JaldaTia.ChangeModelsActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaBasicInfoActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaMoreInfoActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaVehicleLicenseInfoActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaWatchArchiveActivity;
import cn.DorteMex.Activity.JaldaTia.MaintenanceManualActivity;
import cn.DorteMex.Activity.JaldaTia.MultiCarResultActivity;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.JaldaTia.PerfectArchivesActivity;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleCertificationActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleCertificationAppealActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceAddListActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceListActivity;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MessageManage.MessageDetailActivity;
import cn.DorteMex.Activity.MyPersonCenter.HuiYuanCenter;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralBillRecordActivity;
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
import cn.DorteMex.Activity.OrderReturn.OrderGoodsReturnEdit;
import cn.DorteMex.Activity.OrderInfoAction.activity.AddressModificationActivity;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailFAQActivity;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailInfoActivity;
import cn.DorteMex.Activity.OrderInfoAction.presale.DeliverInfoActivity;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter.OrderAfterResult;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoReturnUl;
import cn.DorteMex.Activity.OrderRefund.activity.RefundBookingServicesActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerDetailActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerInfoActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerListActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerLogisticsActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerServiceActivity;
import cn.DorteMex.Activity.OrderSubmit.InvoiceInfoActivity;
import cn.DorteMex.Activity.OrderSubmit.MaintenceOrderGoodsInfoView;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.OrderGridviewlist;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoSuccess;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.SmallMaintenancePackageActivity;
import cn.DorteMex.Activity.OrderSubmit.TireRecyclerPressure;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.WeiZhang.ViolationPayCostActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.melverix.MelveRixActivity;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.beauty.BeaityStoresListActivity;
import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.evaluation.EvaluateSuccessActivity;
import cn.DorteMex.Activity.forum.BBSBoardDetailActivity;
import cn.DorteMex.Activity.forum.BBSCarDetailUIActivity;
import cn.DorteMex.Activity.forum.BBSCategoryAct;
import cn.DorteMex.Activity.forum.BBSEditorAct;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.BBSReputationActivity;
import cn.DorteMex.Activity.forum.BBSSearchAct;
import cn.DorteMex.Activity.forum.BBSSearchResultActivity;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.BBSTopicListActivity;
import cn.DorteMex.Activity.forum.BBSVehiclePlateActivity;
import cn.DorteMex.Activity.forum.CarCirclesDetailActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSAttentionCarListActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSPersonalActivity;
import cn.DorteMex.Activity.live.activity.LiveListShowActivity;
import cn.DorteMex.Activity.live.activity.LiveUserActivity;
import cn.DorteMex.Activity.login.CountryCodeActivity;
import cn.DorteMex.Activity.oilconsumption.OilAddRecord;
import cn.DorteMex.Activity.oilconsumption.OilConsumption;
import cn.DorteMex.Activity.painting.act.CarPaintingAct;
import cn.DorteMex.Activity.recommend.SimilarRecommendProductActivity;
import cn.DorteMex.Activity.saleService.AfterSaleAndComplaintActivity;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.setting.PrivacySettingActivity;
import cn.DorteMex.Activity.shoppingcar.ui.AddOnItemAct;
import cn.DorteMex.Activity.shoppingcar.ui.AddToOrderActivity;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCartActThree;
import cn.DorteMex.Activity.stores.comment.ProductCommentListActivity;
import cn.DorteMex.Activity.stores.desc.StoreAlbumActivity;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.stores.list.ServeStoreUIActivity;
import cn.DorteMex.Activity.stores.list.StoreTabSecondaryActivity;
import cn.DorteMex.Activity.stores.live.LiveActivity;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.map.MapUIV2;
import cn.DorteMex.Activity.stores.order.OrderStoreDetailActivity;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.Activity.stores.painting.SprayPaintingStoreListActivity;
import cn.DorteMex.Activity.stores.poiSearch.StorePoiSearchActivity;
import cn.DorteMex.Activity.stores.product.StoreProductDetailActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity;
import cn.DorteMex.Activity.stores.search.StoreSearchActivity;
import cn.DorteMex.Activity.stores.search.StoreSearchResultAct;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.CommentListActivity;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureAddDeviceAct;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureMainBugooAct;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceBindActivity;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceEntryActivity;
import cn.DorteMex.Activity.tuhuIoT.tjj.act.IoTTirePressureMainTJJAct;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.util.WebViewActivity;
import cn.DorteMex.screenshot.ScreenshotFeedbackActivity;
import cn.DorteMex.screenshot.ScreenshotFeedbackEditActivity;
import cn.DorteMex.util.share.activity.ContactsChooseActivity;
import cn.DorteMex.util.share.activity.RouterShareActivity;
import cn.DorteMex.util.share.activity.WxMiniProgramActivity;
import cn.dortemex.router.api.ObjectParamSpec;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.RouteTable;

import java.util.HashMap;

import scanner.ScanCodeActivity;

/**
 * Final class with no fields, so it keeps no state of its own. Everything it sets up is handed to
 * RouteTable through static calls, so the table holds these routes only after registerRoutes has
 * run.
 */
public final class RouteRegistry {

    // Registers every router path with its target activity, parameter options and interceptors.
    public static void registerRoutes() {
        // A single try covers the whole sequence. A failure at any step, such as one of the
        // Class.forName lookups below, skips every later registration and the closing
        // finishRegistration call. The only record of the failure is the log line in the catch.
        try {
            // Paths with no typed parameters, aliases or interceptors still get a new RouteOptions
            // rather than null. Every register call in this method passes an options object.
            RouteTable.register("/screenshotFeedbackSelect", ScreenshotFeedbackActivity.class, new RouteOptions());
            RouteTable.register("/screenshotFeedbackForm", ScreenshotFeedbackEditActivity.class, new RouteOptions());
            RouteTable.register("/share", RouterShareActivity.class, new RouteOptions());
            {
                // Each brace block declares its own options variable. The same local name can be
                // reused block after block without one route's settings carrying into the next
                // route.
                RouteOptions options = new RouteOptions();
                // split on a string with no comma yields a one-element array, here just type. This
                // is how a single parameter name is passed to the array-taking setters throughout
                // the method.
                options.setIntParams("type".split(","));
                RouteTable.register("/wechatMiniProgram", WxMiniProgramActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // The comma list splits into ten names, from id through ruleId, and all ten are
                // declared as int parameters for the tab paths below.
                options.setIntParams("id,skinType,skinId,key,menu_id,cmsPreviewType,moduleId,itemId,cornerId,ruleId".split(","));
                // Two boolean names, isOnline and online, are declared side by side, so both
                // spellings are typed the same way.
                options.setBooleanParams("isOnline,online".split(","));
                // One options object is shared by the nine paths from here to the end of the
                // block, and all nine open the same tab activity. A parameter added to these
                // setters applies to every one of those paths at once.
                RouteTable.register("/home", TuHuTabActivity.class, options);
                RouteTable.register("/tab/shopList", TuHuTabActivity.class, options);
                RouteTable.register("/my", TuHuTabActivity.class, options);
                RouteTable.register("/bbs/community", TuHuTabActivity.class, options);
                RouteTable.register("/bbs/qa", TuHuTabActivity.class, options);
                RouteTable.register("/bbs/reviews", TuHuTabActivity.class, options);
                RouteTable.register("/bbs/tab/follow", TuHuTabActivity.class, options);
                RouteTable.register("/bbs/tab/recommend", TuHuTabActivity.class, options);
                RouteTable.register("/categoryHome", TuHuTabActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // orderId is typed as int for the trace page. The refund apply and
                // service-selection routes further down declare the same name with setLongParams
                // instead.
                options.setIntParams("orderId".split(","));
                RouteTable.register("/order/trace", OrderExpressLogistics.class, options);
            }
            // The smart-device paths from here on pass empty options. No int, long or boolean
            // names and no aliases are declared for them in this method.
            RouteTable.register("/explore/addSmartDeviceHome", SmartDeviceBindActivity.class, new RouteOptions());
            RouteTable.register("/explore/smartDevice", SmartDeviceEntryActivity.class, new RouteOptions());
            RouteTable.register("/explore/smartDeviceDetail", IoTTirePressureMainBugooAct.class, new RouteOptions());
            RouteTable.register("/explore/addSmartDevice", IoTTirePressureAddDeviceAct.class, new RouteOptions());
            RouteTable.register("/explore/smartDeviceDetail", IoTTirePressureMainTJJAct.class, new RouteOptions());
            RouteTable.register("/order/tpmList", TireRecyclerPressure.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // The alias map is built fresh for each block that needs one. Here the single key
                // orderid is paired with OrderNO before the map is handed to setParamAliases.
                HashMap<String, String> map = new HashMap<>();
                map.put("orderid", "OrderNO");
                options.setParamAliases(map);
                // Interceptors are named by plain string literals with no shared constants in this
                // file. A misspelt name here is not caught by the compiler.
                String[] interceptors = {"login"};
                // registerInterceptors takes the activity class, not a path. In this block and in
                // every other interceptor block it is called before register, so the class already
                // carries its interceptor names when its path is added.
                RouteTable.registerInterceptors(OrderInfoSuccess.class, interceptors);
                RouteTable.register("/checkout/success", OrderInfoSuccess.class, options);
            }
            RouteTable.register("/placeOrder/maintenancePackages", SmallMaintenancePackageActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                map.put("orderId", "OrderID");
                options.setParamAliases(map);
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(PayOrderConfirm.class, interceptors);
                // This route pairs orderId with OrderID. The trace route above declares orderId as
                // an int parameter instead of aliasing it, so the same query name is handled per
                // route.
                RouteTable.register("/checkout", PayOrderConfirm.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(OrderGridviewlist.class, interceptors);
                // The interceptor call comes before this setter, which works because
                // registerInterceptors uses only the class and never the options. What each block
                // keeps is that all setters run before register.
                options.setBooleanParams("anfei".split(","));
                RouteTable.register("/placeOrder/itemList", OrderGridviewlist.class, options);
            }
            RouteTable.register("/placeOrder/itemList", MaintenceOrderGoodsInfoView.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                options.setIntParams("orderId".split(","));
                RouteTable.register("/order/invoice/selectOrders", InvoiceInfoActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // Two interceptor names are passed in this order, login then carLevel. The array
                // reaches RouteTable in exactly the order written.
                String[] interceptors = {"login", "carLevel"};
                RouteTable.registerInterceptors(OrderConfirmUI.class, interceptors);
                RouteTable.register("/placeOrder", OrderConfirmUI.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // carLevel is an int parameter name here, while many other blocks use the same
                // word as an interceptor name. The two are separate inputs to separate RouteTable
                // calls.
                options.setIntParams("carLevel".split(","));
                RouteTable.register("/addCar", CarBrandActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(CustomerDetailsActivity.class, interceptors);
                RouteTable.register("/refund", CustomerDetailsActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // orderListId is the only typed name for creating a refund. This route has no
                // interceptor, unlike the refund list and refund detail screens further down.
                options.setIntParams("orderListId".split(","));
                RouteTable.register("/refund/create", OrderGoodsReturnEdit.class, options);
            }
            RouteTable.register("/maintenance/selectItem", ChangeProductActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // Only carLevel guards the maintenance service selection. No login interceptor is
                // attached to this class.
                String[] interceptors = {"carLevel"};
                RouteTable.registerInterceptors(TypeSelectedUI.class, interceptors);
                RouteTable.register("/maintenance/selectService", TypeSelectedUI.class, options);
            }
            RouteTable.register("/webViewActivity", WebViewActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // aggId is the single int parameter for the similar-products screen. The options
                // carry no aliases or interceptors.
                options.setIntParams("aggId".split(","));
                RouteTable.register("/findSimilar", SimilarRecommendProductActivity.class, options);
            }
            RouteTable.register("/order/updateReceivingInfo", AddressModificationActivity.class, new RouteOptions());
            RouteTable.register("/order/ship", DeliverInfoActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                // The second and first car-info edit screens are each gated by login alone, and
                // neither declares typed parameters.
                RouteTable.registerInterceptors(GetCentsSecondActivity.class, interceptors);
                RouteTable.register("/editCarInfoDetail", GetCentsSecondActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(GetCentsFirstActivity.class, interceptors);
                RouteTable.register("/editCarInfoBasic", GetCentsFirstActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // Here orderId pairs with OrderId, which differs only in letter case. The checkout
                // block pairs the same key with OrderID, so each route keeps its own
                // capitalisation of the target name.
                map.put("orderId", "OrderId");
                options.setParamAliases(map);
                RouteTable.register("/order/reqeustAfterSale", AfterSaleAndComplaintActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // The second interceptor name is written in upper case with underscores, unlike
                // the other names in this method. Names are matched as literal strings, so the
                // spelling has to stay exactly as written.
                String[] interceptors = {"login", "SHOPPING_CART_API_SWITCH"};
                RouteTable.registerInterceptors(ShoppingCartActThree.class, interceptors);
                RouteTable.register("/cart", ShoppingCartActThree.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // aid is paired with activityId. The accessory product and wheel-rim detail blocks
                // below put the same pair into their own maps.
                map.put("aid", "activityId");
                options.setParamAliases(map);
                RouteTable.register("/activityCoudan", AddToOrderActivity.class, options);
            }
            RouteTable.register("/coudan", AddOnItemAct.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // Two interceptors guard store selection during checkout, in the order
                // order_store_list then serveStoreRouter.
                String[] interceptors = {"order_store_list", "serveStoreRouter"};
                RouteTable.registerInterceptors(ServeStoreAZUI.class, interceptors);
                // serviceType and ShowType are both int parameters and keep their mixed
                // capitalisation as given.
                options.setIntParams("serviceType,ShowType".split(","));
                RouteTable.register("/placeOrder/selectShop", ServeStoreAZUI.class, options);
            }
            RouteTable.register("/placeOrder/selectShop/shopDetail", OrderStoreDetailActivity.class, new RouteOptions());
            RouteTable.register("/shopDetail/photos", StoreAlbumActivity.class, new RouteOptions());
            RouteTable.register("/shop/service/comment", ProductCommentListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // Listed as carLevel then login, the reverse of the checkout and
                // maintenance-manual blocks. Any edit should keep the intended order, since the
                // array is passed as written.
                String[] interceptors = {"carLevel", "login"};
                RouteTable.registerInterceptors(StoreProductDetailActivity.class, interceptors);
                RouteTable.register("/shop/item", StoreProductDetailActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // Four alias keys map to three targets. VID and positionCategoryId both pair with
                // CategoryId, which a HashMap allows because only its keys must be unique.
                map.put("positionShopType", "type");
                map.put("shopID", "id");
                map.put("VID", "CategoryId");
                map.put("positionCategoryId", "CategoryId");
                options.setParamAliases(map);
                String[] interceptors = {"store_detail"};
                RouteTable.registerInterceptors(StoresDetailActivity.class, interceptors);
                // The int name is type, the value that positionShopType is paired with, and one
                // boolean is declared alongside it. The interceptor store_detail is attached
                // before these setters run.
                options.setIntParams("type".split(","));
                options.setBooleanParams("ifFromSilun".split(","));
                RouteTable.register("/shop", StoresDetailActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // shopList is both an alias key, paired with ServeStoreUI, and a boolean parameter
                // name in the same options object.
                map.put("shopList", "ServeStoreUI");
                options.setParamAliases(map);
                options.setIntParams("type".split(","));
                options.setBooleanParams("shopList".split(","));
                RouteTable.register("/shopMapView", MapUIV2.class, options);
            }
            {
                // This configuration is identical to the block above but uses a separate
                // RouteOptions instance, registered for MapUI instead of MapUIV2. A change to one
                // block does not reach the other.
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                map.put("shopList", "ServeStoreUI");
                options.setParamAliases(map);
                options.setIntParams("type".split(","));
                options.setBooleanParams("shopList".split(","));
                RouteTable.register("/shopListMapView", MapUI.class, options);
            }
            RouteTable.register("/painting/shops", SprayPaintingStoreListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // type is the single int parameter for the store list. The secondary store list
                // path near the end of the method uses plain options instead.
                options.setIntParams("type".split(","));
                RouteTable.register("/shopList", ServeStoreUIActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // id pairs with ShopId for the store live page. No parameter typing is declared
                // for it.
                map.put("id", "ShopId");
                options.setParamAliases(map);
                RouteTable.register("/shop/live", LiveActivity.class, options);
            }
            RouteTable.register("/shop/techUsers", TechnicianListActivity.class, new RouteOptions());
            {
                // One empty options object is shared by two paths, and both are registered for the
                // technician detail class.
                RouteOptions options = new RouteOptions();
                RouteTable.register("/bbs/techUser", TechnicianDetailActivity.class, options);
                RouteTable.register("/bbs/user/comment", TechnicianDetailActivity.class, options);
            }
            {
                // Many blocks from here on follow one pattern: empty options, a single login
                // interceptor on the class, then one path. Only the class and the path change
                // between them.
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(GrowthValueActivity.class, interceptors);
                RouteTable.register("/growthHelp", GrowthValueActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyCollectionUI.class, interceptors);
                // index is the only int name for the favourites screen. The coupons block near the
                // end declares the same name.
                options.setIntParams("index".split(","));
                RouteTable.register("/fav", MyCollectionUI.class, options);
            }
            RouteTable.register("/member/shoppingPrivilege", ShoppingPermissionListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MemberPermissionGalleryActivity.class, interceptors);
                RouteTable.register("/member/privilegeDescription", MemberPermissionGalleryActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyVipExchangeActivity.class, interceptors);
                RouteTable.register("/promoteCode/VIP", MyVipExchangeActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // blackVip is checked along with login for this page. No other block in the method
                // uses that interceptor name.
                String[] interceptors = {"login", "blackVip"};
                RouteTable.registerInterceptors(BlackVipCenterActivity.class, interceptors);
                RouteTable.register("/memberPlus", BlackVipCenterActivity.class, options);
            }
            RouteTable.register("/memberTasks", MemberTaskActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyExchangeUI.class, interceptors);
                RouteTable.register("/promoteCode", MyExchangeUI.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(IntegralExchangeRecordActivity.class, interceptors);
                RouteTable.register("/3rdPartyPrivilege/records", IntegralExchangeRecordActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(IntegralBillRecordActivity.class, interceptors);
                RouteTable.register("/jifenDetail", IntegralBillRecordActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyIntegralCenterActivity.class, interceptors);
                RouteTable.register("/jifen", MyIntegralCenterActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // pid pairs with productId for the points item detail. login is attached to the
                // class after the alias map is set.
                HashMap<String, String> map = new HashMap<>();
                map.put("pid", "productId");
                options.setParamAliases(map);
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(IntegralExchangeActivity.class, interceptors);
                RouteTable.register("/jifenItemDetail", IntegralExchangeActivity.class, options);
            }
            // These third-party and profile-menu screens pass empty options and no interceptors,
            // unlike the login-gated points pages just above.
            RouteTable.register("/3rdItemDetail", ThirdPartyCodeExchangeActivity.class, new RouteOptions());
            RouteTable.register("/3rdPartyPrivilege", ThirdPartyCodeListActivity.class, new RouteOptions());
            RouteTable.register("/my/more", MyCenterModuleActivity.class, new RouteOptions());
            // The contacts chooser's own @Router path (and the path enum's contactChoose, listed after "/my/more").
            RouteTable.register("/addressbook/contacts", ContactsChooseActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(PersonalInfoEditUI.class, interceptors);
                RouteTable.register("/personalInfo", PersonalInfoEditUI.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyBrowseHistory.class, interceptors);
                RouteTable.register("/browseHistory", MyBrowseHistory.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MemberOnlyCouponsActivity.class, interceptors);
                RouteTable.register("/member/exclusiveCoupons", MemberOnlyCouponsActivity.class, options);
            }
            // Binding a mobile number has no interceptor, while the personal info, history and
            // coupon pages around it require login.
            RouteTable.register("/bindMobile", ModifyPhoneActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(HuiYuanCenter.class, interceptors);
                RouteTable.register("/memberCenter", HuiYuanCenter.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MessageSettingActity.class, interceptors);
                RouteTable.register("/settings/notifications", MessageSettingActity.class, options);
            }
            RouteTable.register("/memberMall", MemberMallActivity.class, new RouteOptions());
            RouteTable.register("/memberMall/coupons", CouponListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // carLevel is the only interceptor on the beauty store list.
                String[] interceptors = {"carLevel"};
                RouteTable.registerInterceptors(BeaityStoresListActivity.class, interceptors);
                RouteTable.register("/beautyHome/shopList", BeaityStoresListActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // beautyRouter follows carLevel on the beauty home class, and no other block
                // attaches it.
                String[] interceptors = {"carLevel", "beautyRouter"};
                RouteTable.registerInterceptors(BeautyHomeActivity.class, interceptors);
                RouteTable.register("/beautyHome", BeautyHomeActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // keyword pairs with s and category with Oid. The same options object serves both
                // the search result path and the accessory category path below it.
                HashMap<String, String> map = new HashMap<>();
                map.put("keyword", "s");
                map.put("category", "Oid");
                options.setParamAliases(map);
                RouteTable.register("/searchResult", SearchResultListActivity.class, options);
                RouteTable.register("/accessory/category", SearchResultListActivity.class, options);
            }
            RouteTable.register("/search", HomeSearchActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MessageBoxActivity.class, interceptors);
                RouteTable.register("/messageCenter", MessageBoxActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // id pairs with ConfigId for the message list, and the class also requires login.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "ConfigId");
                options.setParamAliases(map);
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MessageDetailActivity.class, interceptors);
                RouteTable.register("/messageCenter/messages", MessageDetailActivity.class, options);
            }
            RouteTable.register("/bbs/topiclist", BBSTopicListActivity.class, new RouteOptions());
            RouteTable.register("/bbs/boards", BBSCategoryAct.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // id is declared int for the vehicle boards list.
                options.setIntParams("id".split(","));
                RouteTable.register("/bbs/cars", BBSVehiclePlateActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // id pairs with TYPE_ID, and the int list then names TYPE_ID, the value side of
                // the alias, not id. isShowHomeButton is the second int.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "TYPE_ID");
                options.setParamAliases(map);
                options.setIntParams("TYPE_ID,isShowHomeButton".split(","));
                RouteTable.register("/bbs/carBoard", BBSCarDetailUIActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                map.put("id", "TYPE_ID");
                options.setParamAliases(map);
                // Same alias as the car board block above, with only TYPE_ID typed as int.
                options.setIntParams("TYPE_ID".split(","));
                RouteTable.register("/bbs/board", BBSBoardDetailActivity.class, options);
            }
            RouteTable.register("/bbs/search", BBSSearchAct.class, new RouteOptions());
            RouteTable.register("/bbs/topicsOnProduct", BBSListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // boardId and type are int for creating a topic.
                options.setIntParams("boardId,type".split(","));
                RouteTable.register("/bbs/topic/create", BBSEditorAct.class, options);
            }
            RouteTable.register("/bbs/user", BBSPersonalActivity.class, new RouteOptions());
            RouteTable.register("/bbs/userFollowing", BBSAttentionCarListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                options.setIntParams("id".split(","));
                RouteTable.register("/bbs/reputationList", BBSReputationActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // id pairs with topicId. Five int names and two boolean names are declared here,
                // the widest typed set among the forum routes.
                map.put("id", "topicId");
                options.setParamAliases(map);
                options.setIntParams("isShowHomeButton,scrollToReply,topicType,circleId,backToCircleTab".split(","));
                options.setBooleanParams("showReplyWindow,isVideoTopic".split(","));
                RouteTable.register("/bbs/topic", BBSTopicDetailAct.class, options);
            }
            RouteTable.register("/bbs/searchResult", BBSSearchResultActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                options.setIntParams("id".split(","));
                RouteTable.register("/bbs/huati", BBSSubjectActivity.class, options);
            }
            // Adding a refuel record takes no interceptors, while the refuel overview below
            // requires both login and carLevel.
            RouteTable.register("/carProfile/refuel/add", OilAddRecord.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login", "carLevel"};
                RouteTable.registerInterceptors(OilConsumption.class, interceptors);
                RouteTable.register("/carProfile/refuel", OilConsumption.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // ChanId and threetype are int parameters for both login and register, which share
                // one options object and one activity.
                options.setIntParams("ChanId,threetype".split(","));
                RouteTable.register("/login", LoginActivity.class, options);
                RouteTable.register("/register", LoginActivity.class, options);
            }
            {
                // Three certification paths share one empty options object and the appeal
                // activity.
                RouteOptions options = new RouteOptions();
                RouteTable.register("/carCertify/appeal", VehicleCertificationAppealActivity.class, options);
                RouteTable.register("/carCertifyConfirm", VehicleCertificationAppealActivity.class, options);
                RouteTable.register("/carCertify/appeal/uploadIDCard", VehicleCertificationAppealActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // ObjectParamSpec describes one object-valued parameter: the key car, a one-entry
                // class map, and a type code passed as given.
                ObjectParamSpec builder = new ObjectParamSpec();
                // The map is raw because its value is a Class object rather than a string. The key
                // car matches the single key set on the spec.
                HashMap map = new HashMap<>();
                // Class.forName loads the model by name, newInstance builds one instance with its
                // no-argument constructor, and getClass returns that loaded class. A missing class
                // or an unusable constructor throws here, which ends the whole try block before
                // finishRegistration.
                map.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
                builder.setType(8);
                builder.setClassMap(map);
                builder.setKeys("car".split(","));
                options.setObjectParam(builder);
                // CurrentItem and carLevel are both int parameters, set alongside the object spec
                // on the same options.
                options.setIntParams("CurrentItem,carLevel".split(","));
                RouteTable.register("/carParameters", SelectCarPYMActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                RouteTable.register("/carCertify", VehicleCertificationActivity.class, options);
                RouteTable.register("/carCertifyConfirm", VehicleCertificationActivity.class, options);
            }
            RouteTable.register("/selectCar", ChangeModelsActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // Interceptors are attached to the class once, and the block then registers both
                // maintenance-manual paths for that class with the same options.
                String[] interceptors = {"login", "carLevel"};
                RouteTable.registerInterceptors(MaintenanceManualActivity.class, interceptors);
                RouteTable.register("/carProfile/maintenanceManual", MaintenanceManualActivity.class, options);
                RouteTable.register("/carProfile/maintenanceManualNew", MaintenanceManualActivity.class, options);
            }
            // The license scan, certification result and garage screens that follow are registered
            // one by one. Only the garage requires login.
            RouteTable.register("/carProfile/scanVehicleLicense", RecogResultConfirmActivity.class, new RouteOptions());
            RouteTable.register("/carCertify/result", CertificationResultActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyGarageActivity.class, interceptors);
                RouteTable.register("/carProfile/cars", MyGarageActivity.class, options);
            }
            RouteTable.register("/carResultContent", CarResultContentActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"carLevel"};
                // carLevel is the only interceptor on the painting screen.
                RouteTable.registerInterceptors(CarPaintingAct.class, interceptors);
                RouteTable.register("/painting", CarPaintingAct.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // roomId is paired with itself, so the map holds one entry whose key and value are
                // equal.
                map.put("roomId", "roomId");
                options.setParamAliases(map);
                RouteTable.register("/bbs/live", LiveUserActivity.class, options);
            }
            RouteTable.register("/bbs/liveList", LiveListShowActivity.class, new RouteOptions());
            RouteTable.register("/placeOrder/door2doorPickupInfoEdit", DeliveryVehicleActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // orderId pairs with OrderID, the same pair used by the checkout block.
                map.put("orderId", "OrderID");
                options.setParamAliases(map);
                RouteTable.register("/order/moneyTrace", OrderInfoReturnUl.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(OrderAfterResult.class, interceptors);
                RouteTable.register("/order/requestAfterSale/Success", OrderAfterResult.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // Four int names with leading capitals, from OrderId through OrderDetailID, are
                // declared for the comment screen.
                options.setIntParams("OrderId,ShopID,ShopCommentStatus,OrderDetailID".split(","));
                RouteTable.register("/comment", EvaluateDetail.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyOrderInfoUl.class, interceptors);
                RouteTable.register("/orders", MyOrderInfoUl.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // orderId is declared int for selecting an invoice type. The invoice success block
                // below declares it the same way and also adds login.
                options.setIntParams("orderId".split(","));
                RouteTable.register("/order/invoice/selectType", InvoiceActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(InvoiceStateActivity.class, interceptors);
                options.setIntParams("orderId".split(","));
                RouteTable.register("/order/invoice/success", InvoiceStateActivity.class, options);
            }
            RouteTable.register("/tire/item/comments/list", CommentListActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // This block follows the same spec pattern as the car blocks, but the key is
                // Comment and Position is typed int. The one options object serves three comment
                // detail paths: tire, wheel rim and accessory.
                ObjectParamSpec builder = new ObjectParamSpec();
                HashMap map = new HashMap<>();
                // Loading or constructing this model class can fail in the same way as the car
                // lookup, and a failure here also ends the try block.
                map.put("Comment", Class.forName("cn.DorteMex.domain.Comments").newInstance().getClass());
                builder.setType(8);
                builder.setClassMap(map);
                builder.setKeys("Comment".split(","));
                options.setObjectParam(builder);
                options.setIntParams("Position".split(","));
                RouteTable.register("/tire/item/comments/comment", CommentDetailActivity.class, options);
                RouteTable.register("/wheelRim/item/comments/comment", CommentDetailActivity.class, options);
                RouteTable.register("/accessory/item/comments/comment", CommentDetailActivity.class, options);
            }
            RouteTable.register("/commentComplete", EvaluateSuccessActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // pid, vid and aid pair with ProductID, VariantID and activityId. The wheel-rim
                // block below pairs pid and vid with productId and variantId instead, so the two
                // product screens use differently cased targets.
                map.put("pid", "ProductID");
                map.put("vid", "VariantID");
                map.put("aid", "activityId");
                options.setParamAliases(map);
                options.setIntParams("whereInto,commentIndex,shopId".split(","));
                // Three boolean names are declared for the accessory detail: hideMemberPrice,
                // showCloseButton and hideRankingList.
                options.setBooleanParams("hideMemberPrice,showCloseButton,hideRankingList".split(","));
                RouteTable.register("/accessory/item", AutomotiveProductsDetialUI.class, options);
            }
            RouteTable.register("/accessory/item/comments/list", AutoCommentActivity.class, new RouteOptions());
            RouteTable.register("/autoproduct/case", CaseStudyActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // url pairs with Url and title with Name. activitywebrouter is the only
                // interceptor on the web view class.
                map.put("url", "Url");
                map.put("title", "Name");
                options.setParamAliases(map);
                String[] interceptors = {"activitywebrouter"};
                RouteTable.registerInterceptors(AutomotiveProductsWebViewUI.class, interceptors);
                // navHidden and fullScreen are typed int, not boolean, while isRecommendShare is
                // boolean. The shared options then serve two web view paths.
                options.setIntParams("navHidden,fullScreen".split(","));
                options.setBooleanParams("isRecommendShare".split(","));
                RouteTable.register("/webView", AutomotiveProductsWebViewUI.class, options);
                RouteTable.register("/explore/webView", AutomotiveProductsWebViewUI.class, options);
            }
            RouteTable.register("/accessory_flagship_shop", FlagshipStoreHomeActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // keywords pairs with searchKey and brand with brandName for the flagship shop
                // search.
                map.put("keywords", "searchKey");
                map.put("brand", "brandName");
                options.setParamAliases(map);
                RouteTable.register("/accessory_flagship_shop/search", ShopSearchResultActivity.class, options);
            }
            RouteTable.register("/accessory/compatibleList", MatchingProductActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // Three interceptors are attached here in this order: login, carLevel and
                // maintRecordAbTest. No other block in the method passes more than two.
                String[] interceptors = {"login", "carLevel", "maintRecordAbTest"};
                RouteTable.registerInterceptors(CarMaintenanceListActivity.class, interceptors);
                RouteTable.register("/carProfile/maintenanceRecords", CarMaintenanceListActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login", "carLevel"};
                RouteTable.registerInterceptors(CarMaintenanceAddListActivity.class, interceptors);
                RouteTable.register("/carProfile/maintenanceRecords/add", CarMaintenanceAddListActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(RefundCustomerListActivity.class, interceptors);
                RouteTable.register("/refundList", RefundCustomerListActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(RefundCustomerInfoActivity.class, interceptors);
                // orderId is declared long here and in the next block, unlike the int orderId of
                // the trace and invoice routes.
                options.setLongParams("orderId".split(","));
                RouteTable.register("/order/refund/apply", RefundCustomerInfoActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(RefundCustomerServiceActivity.class, interceptors);
                options.setLongParams("orderId".split(","));
                RouteTable.register("/order/refund/selcetedService", RefundCustomerServiceActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(RefundCustomerDetailActivity.class, interceptors);
                // afterSaleId is int here and in the logistics and pick-up booking blocks that
                // follow. All three classes also require login.
                options.setIntParams("afterSaleId".split(","));
                RouteTable.register("/order/refund/detail", RefundCustomerDetailActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(RefundCustomerLogisticsActivity.class, interceptors);
                options.setIntParams("afterSaleId".split(","));
                RouteTable.register("/order/editLogisticsInfo", RefundCustomerLogisticsActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(RefundBookingServicesActivity.class, interceptors);
                options.setIntParams("afterSaleId".split(","));
                RouteTable.register("/refund/appointmentPickUpService", RefundBookingServicesActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"carLevel"};
                // carLevel is the only interceptor for the battery screen, and the glass block
                // below is set up the same way.
                RouteTable.registerInterceptors(StorageBatteryNewActivity.class, interceptors);
                RouteTable.register("/battery", StorageBatteryNewActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"carLevel"};
                RouteTable.registerInterceptors(MelveRixActivity.class, interceptors);
                RouteTable.register("/glass", MelveRixActivity.class, options);
            }
            // The privacy settings, photo viewer and violation payment screens that follow use
            // plain options with no interceptors.
            RouteTable.register("/settings/privacy", PrivacySettingActivity.class, new RouteOptions());
            RouteTable.register("/photo/view", PhotoViewUI.class, new RouteOptions());
            RouteTable.register("/carProfile/trafficViolation/placeOrder", ViolationPayCostActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // This block combines login and carLevel interceptors, a car object spec and the
                // boolean IsFromSY. The spec repeats the car lookup, so the model class is loaded
                // by name again here.
                String[] interceptors = {"login", "carLevel"};
                RouteTable.registerInterceptors(WeiZhangActivity.class, interceptors);
                ObjectParamSpec builder = new ObjectParamSpec();
                HashMap map = new HashMap<>();
                map.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
                builder.setType(8);
                builder.setClassMap(map);
                builder.setKeys("car".split(","));
                options.setObjectParam(builder);
                options.setBooleanParams("IsFromSY".split(","));
                RouteTable.register("/carProfile/trafficViolation/edit", WeiZhangActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // checkViolations is the only interceptor on the violation result class, and
                // is_from_weizhang_activity is its only boolean.
                String[] interceptors = {"checkViolations"};
                RouteTable.registerInterceptors(WeiZhangListActivity.class, interceptors);
                options.setBooleanParams("is_from_weizhang_activity".split(","));
                RouteTable.register("/carProfile/trafficViolation/result", WeiZhangListActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // pid and vid pair with lower-camel productId and variantId, and aid with
                // activityId as in the accessory block. commentIndex is the only int.
                HashMap<String, String> map = new HashMap<>();
                map.put("pid", "productId");
                map.put("vid", "variantId");
                map.put("aid", "activityId");
                options.setParamAliases(map);
                options.setIntParams("commentIndex".split(","));
                RouteTable.register("/wheelRim/item", HubDetailsActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // hubSize is attached to the wheel-rim list class, which also takes the car object
                // spec and declares no int or boolean names.
                String[] interceptors = {"hubSize"};
                RouteTable.registerInterceptors(HubListActivity.class, interceptors);
                ObjectParamSpec builder = new ObjectParamSpec();
                HashMap map = new HashMap<>();
                map.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
                builder.setType(8);
                builder.setClassMap(map);
                builder.setKeys("car".split(","));
                options.setObjectParam(builder);
                RouteTable.register("/wheelRim", HubListActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"carLevel"};
                // carLevel is the only interceptor for choosing a wheel-rim spec.
                RouteTable.registerInterceptors(ChooseHubTypeActivity.class, interceptors);
                RouteTable.register("/wheelRim/selectSpec", ChooseHubTypeActivity.class, options);
            }
            // The plain utility screens that follow, including the QR scanner from the scanner
            // package, are registered with empty options.
            RouteTable.register("/selectCountryCode", CountryCodeActivity.class, new RouteOptions());
            RouteTable.register("/selectCity", ChoiceCityActivity.class, new RouteOptions());
            RouteTable.register("/settings", SettingsActivity.class, new RouteOptions());
            RouteTable.register("/bbs/image", CheckAndDeletePicturesActivity.class, new RouteOptions());
            RouteTable.register("/scanQRCode", ScanCodeActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                HashMap<String, String> map = new HashMap<>();
                // id pairs with OrderID for order detail. The class is guarded by orderinfodetail
                // rather than login and declares three boolean names.
                map.put("id", "OrderID");
                options.setParamAliases(map);
                String[] interceptors = {"orderinfodetail"};
                RouteTable.registerInterceptors(OrderDetailInfoActivity.class, interceptors);
                options.setBooleanParams("OrderTypeClasee,OrderInfoback,isFromMessage".split(","));
                RouteTable.register("/order", OrderDetailInfoActivity.class, options);
            }
            RouteTable.register("/order/faq", OrderDetailFAQActivity.class, new RouteOptions());
            RouteTable.register("/shop/searchAddress", StorePoiSearchActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                // source is int for the booking detail screen. The booking screen below declares
                // the same name in a separate options instance.
                options.setIntParams("source".split(","));
                RouteTable.register("/order/booking/detail", AppointmentDetailActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                options.setIntParams("source".split(","));
                RouteTable.register("/order/booking", AppointmentActivity.class, options);
            }
            RouteTable.register("/shop/search", StoreSearchActivity.class, new RouteOptions());
            RouteTable.register("/shopList/second", StoreTabSecondaryActivity.class, new RouteOptions());
            RouteTable.register("/shop/searchResult", StoreSearchResultAct.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyCenterCouponsActivity.class, interceptors);
                // index is int for the coupons screen, matching the favourites block, and login is
                // attached first.
                options.setIntParams("index".split(","));
                RouteTable.register("/coupons", MyCenterCouponsActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                // circleId is int, and one options object serves both the forum car-community
                // detail path and the circles detail path.
                options.setIntParams("circleId".split(","));
                RouteTable.register("/bbs/carcommunity/detail", CarCirclesDetailActivity.class, options);
                RouteTable.register("/circles/detail", CarCirclesDetailActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                // The driving-license archive and the archive viewer that follows are each guarded
                // by login alone.
                RouteTable.registerInterceptors(JaldaTiaVehicleLicenseInfoActivity.class, interceptors);
                RouteTable.register("/carProfile/archives/drivingLicense", JaldaTiaVehicleLicenseInfoActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(JaldaTiaWatchArchiveActivity.class, interceptors);
                RouteTable.register("/carProfile/checkArchives", JaldaTiaWatchArchiveActivity.class, options);
            }
            RouteTable.register("/carMultiResultContent", MultiCarResultActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(MyJaldaTiaActivity.class, interceptors);
                // The name keeps its curly braces: split cuts only at commas, so the single int
                // parameter is the literal string {Distance_RoadMonth}, braces included.
                options.setIntParams("{Distance_RoadMonth}".split(","));
                options.setBooleanParams("isBYAdd".split(","));
                RouteTable.register("/carProfile", MyJaldaTiaActivity.class, options);
            }
            RouteTable.register("/carProfile/perfectArchives", PerfectArchivesActivity.class, new RouteOptions());
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                // The archive more-info and basic-info screens each take only the login
                // interceptor and empty options.
                RouteTable.registerInterceptors(JaldaTiaMoreInfoActivity.class, interceptors);
                RouteTable.register("/carProfile/archives/more", JaldaTiaMoreInfoActivity.class, options);
            }
            {
                RouteOptions options = new RouteOptions();
                String[] interceptors = {"login"};
                RouteTable.registerInterceptors(JaldaTiaBasicInfoActivity.class, interceptors);
                RouteTable.register("/carProfile/archives/carBasic", JaldaTiaBasicInfoActivity.class, options);
            }
            // This call runs only when every earlier step has succeeded, since any exception jumps
            // straight to the catch. New registrations must go above this call.
            RouteTable.finishRegistration();
        } catch (Exception ex) {
            // Catching Exception covers the checked reflection exceptions thrown by Class.forName
            // and newInstance. The failure is logged under the RouteRegistry tag and not rethrown,
            // so a caller of this void method cannot tell that registration stopped early.
            android.util.Log.e("RouteRegistry", "registerRoutes failed", ex);
        }
    }
}
