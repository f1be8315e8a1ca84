/*
 * Builds the app's navigation table in one static method, mapping path strings such as
 * "/placeOrder" or "/bbs/topic" to activity classes through RouteMapper.addRoute. Each route gets
 * a RouteOptions that lists which query names are read as int, long, boolean, double or id values,
 * which are complex objects, and which names are aliased to other names. Interceptor name lists
 * are attached per activity class through RouteMapper.addInterceptors, in each block just before
 * that class's first addRoute. Many paths share one class, and often the very same options
 * instance. Everything runs in one try block that ends with RouteMapper.finishRegistration, so the
 * first exception stops registration at that point and is logged, not thrown.
 */
package app.router;

import cn.DorteMex.Activity.Address.AddAddressOnMapV3Activity;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutoCommentActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.ProductBuyFloatingActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.CaseStudyActivity;
import cn.DorteMex.Activity.AutomotiveProducts.MatchingProductActivity;
import cn.DorteMex.Activity.AutomotiveProducts.ProductDetailPage;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.ShopSearchResultActivity;
import cn.DorteMex.Activity.CommonProductList.CommonProductListRNPage;
import cn.DorteMex.Activity.Coupon.MyCenterCouponsActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.TirChoose.ChooseHubTypeActivity;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.ImageDetailActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.CertificationResultActivity;
import cn.DorteMex.Activity.JaldaTia.ConfirmAddCarResultActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaMoreInfoActivity;
import cn.DorteMex.Activity.JaldaTia.MaintenanceManualActivity;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.JaldaTia.RecogResultConfirmActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleCertificationAppealActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.AddNewCarActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.RecognitionLicenseActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MessageManage.MessageDetailActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralBillRecordActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeRecordActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.MessageSettingActity;
import cn.DorteMex.Activity.MyPersonCenter.MyExchangeUI;
import cn.DorteMex.Activity.MyPersonCenter.MyVipExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.BlackVipCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.browse.MyBrowseHistory;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyCouponsActivity;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.ModifiedPhoneSuccessfullyActivity;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.VerifyOriginalPhoneActivity;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterActivity;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.NewTypeFication.TypeSelectedUI;
import cn.DorteMex.Activity.OrderCenterCore.activity.OrderSuccessActivity;
import cn.DorteMex.Activity.OrderReturn.OrderGoodsReturnEdit;
import cn.DorteMex.Activity.OrderInfoAction.activity.AddressModificationActivity;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailFAQActivity;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailInfoActivity;
import cn.DorteMex.Activity.OrderInfoAction.presale.DeliverInfoActivity;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetailExtra;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetailNew;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter.OrderAfterResult;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoReturnUl;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.OrderRefund.activity.RefundBookingServicesActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerDetailActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerInfoActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerListActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerLogisticsActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerServiceActivity;
import cn.DorteMex.Activity.OrderSubmit.MaintenceOrderGoodsInfoView;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.OrderGridviewlist;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.SmallMaintenancePackageActivity;
import cn.DorteMex.Activity.OrderSubmit.TireRecyclerPressure;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.ThirdWebViewActivity;
import cn.DorteMex.Activity.ad.AdPreviewActivity;
import cn.DorteMex.Activity.melverix.MelveRixActivity;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.evaluation.EvaluateShopListActivity;
import cn.DorteMex.Activity.evaluation.EvaluateSuccessActivityNew;
import cn.DorteMex.Activity.forum.BBSEditorActivity;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.BBSReputationActivity;
import cn.DorteMex.Activity.forum.BBSSearchAct;
import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.BBSTopicListActivity;
import cn.DorteMex.Activity.forum.CarCirclesDetailActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSAttentionCarListActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSEditInfoActivity;
import cn.DorteMex.Activity.forum.PersonalPage.FansListActivity;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.InvoiceInfoActivity;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.login.CountryCodeActivity;
import cn.DorteMex.Activity.oilconsumption.OilAddRecord;
import cn.DorteMex.Activity.oilconsumption.OilConsumption;
import cn.DorteMex.Activity.painting.act.CarPaintingAct;
import cn.DorteMex.Activity.recommend.SimilarRecommendProductActivity;
import cn.DorteMex.Activity.repair.RepairMainAppealActivity;
import cn.DorteMex.Activity.repair.RepairSearchActivity;
import cn.DorteMex.Activity.saleService.AfterSaleAndComplaintActivity;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.setting.AccountSafeActivity;
import cn.DorteMex.Activity.setting.CommonUseActivity;
import cn.DorteMex.Activity.setting.PrivacySettingActivity;
import cn.DorteMex.Activity.setting.SettingPayAuthorityActivity;
import cn.DorteMex.Activity.setting.SettingPayOpenStatusActivity;
import cn.DorteMex.Activity.stores.comment.ProductCommentListActivity;
import cn.DorteMex.Activity.stores.desc.CommonListRNPage;
import cn.DorteMex.Activity.stores.desc.StoreAlbumActivity;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.stores.list.ServeStoreUIActivity;
import cn.DorteMex.Activity.stores.list.StoreTabSecondaryActivity;
import cn.DorteMex.Activity.stores.live.LiveActivity;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.map.MapUIV2;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Activity.stores.orderstoresearch.OrderStoreSearchActivity;
import cn.DorteMex.Activity.stores.painting.SprayPaintingStoreListActivity;
import cn.DorteMex.Activity.stores.poiSearch.StorePoiSearchActivity;
import cn.DorteMex.Activity.stores.product.StoreProductDetailActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity;
import cn.DorteMex.Activity.stores.search.StoreSearchActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureAddDeviceAct;
import cn.DorteMex.Activity.tuhuIoT.act.IoTTirePressureMainBugooAct;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceBindActivity;
import cn.DorteMex.Activity.tuhuIoT.act.SmartDeviceEntryActivity;
import cn.DorteMex.Activity.tuhuIoT.tjj.act.IoTTirePressureMainTJJAct;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.util.PoiSearchActivity;
import cn.DorteMex.Activity.util.WebViewActivity;
import cn.DorteMex.mediaComponent.ui.MediaPreviewActivity;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivityV1;
import cn.DorteMex.rn.debug.RNPackInfoActivity;
import cn.DorteMex.screenshot.ScreenshotFeedbackActivity;
import cn.DorteMex.screenshot.ScreenshotFeedbackEditActivity;
import cn.DorteMex.superplay.VideoDetailActivity;
import cn.DorteMex.test.AETestActivity;
import cn.DorteMex.util.share.activity.RouterShareActivity;
import cn.DorteMex.util.share.activity.WxMiniProgramActivity;

import cn.dortemex.router.api.RouteMapper;
import cn.dortemex.router.api.RouteOptions;
import cn.dortemex.router.api.RouteParams;

import java.util.HashMap;

import scanner.ScanCodeActivity;

/**
 * Holds no fields or instance state; its single static method is the whole interface, and each
 * call builds every RouteOptions, RouteParams and alias map anew.
 */
public final class RouteRegistry2 {

    /**
     * Registers the routes top to bottom in one pass. RouteMapper.finishRegistration runs only if
     * every earlier call returns normally, so code added to this method must not throw, or the
     * routes after it and the finishing call are skipped.
     */
    public static void registerRoutes() {
        // Catches Exception, which covers the checked ClassNotFoundException,
        // InstantiationException and IllegalAccessException thrown by the reflective loads further
        // down. An Error, such as a failed static initializer surfacing as
        // ExceptionInInitializerError, is not an Exception and passes out of this method.
        try {
            RouteOptions addressSearchOptions = new RouteOptions();
            // Every typed-parameter list in this method uses the same idiom: a comma-separated
            // literal split on ",". Here it yields the two-element array {"lat","lng"}, both
            // declared as doubles. This is the only setDoubleParams call in the method.
            addressSearchOptions.setDoubleParams("lat,lng".split(","));
            // No addInterceptors call in this method names AddAddressOnMapV3Activity, so this
            // route is registered with typed params only.
            RouteMapper.addRoute("/battery/addressSearch", AddAddressOnMapV3Activity.class, addressSearchOptions);
            RouteOptions addressEditOptions = new RouteOptions();
            // Interceptor lists are plain string arrays. A single-entry array like this one
            // attaches just "ADD_ADDRESS_AB" to AddTheAddressActivity.
            String[] addressEditInterceptors = {"ADD_ADDRESS_AB"};
            // The interceptors are bound to the class argument, not to a path, so they apply to
            // whatever paths later map to AddTheAddressActivity; here that is
            // "/placeOrder/addressEdit" alone.
            RouteMapper.addInterceptors(AddTheAddressActivity.class, addressEditInterceptors);
            RouteParams addressEditObjects = new RouteParams();
            // The raw HashMap maps each object-parameter name to the Class its value is read as.
            // The same pattern recurs for "/wheelRim", "/carParameters" and the comment-detail
            // routes.
            HashMap addressEditTypes = new HashMap<>();
            // Class.forName loads the domain type by name, newInstance runs its no-argument
            // constructor, and getClass hands back that same Class. The freshly built object is
            // thrown away. If the class cannot be found or has no accessible no-argument
            // constructor, the exception jumps to the catch, and every route from
            // "/placeOrder/addressEdit" onward stays unregistered.
            addressEditTypes.put("address", Class.forName("cn.DorteMex.domain.Address").newInstance().getClass());
            // Each of the four RouteParams built in this method is given this same type value of
            // 8.
            addressEditObjects.setType(8);
            addressEditObjects.setClasses(addressEditTypes);
            // The names array holds exactly the keys put into the classes map, here just
            // "address". Every RouteParams in this method keeps its names list and its map keys in
            // step.
            addressEditObjects.setNames("address".split(","));
            // Object params are attached to the options before addRoute, so the route is
            // registered with its "address" entry already in place.
            addressEditOptions.setObjectParams(addressEditObjects);
            RouteMapper.addRoute("/placeOrder/addressEdit", AddTheAddressActivity.class, addressEditOptions);
            RouteOptions addressListOptions = new RouteOptions();
            // Two interceptors are listed, "login" followed by "STORAGE_ADDRESS_LIB_AB". The
            // address list is one of many routes in this method whose arrays begin with "login".
            String[] addressListInterceptors = {"login", "STORAGE_ADDRESS_LIB_AB"};
            RouteMapper.addInterceptors(CheckAddressActivity.class, addressListInterceptors);
            // A one-name list: "turnType" contains no comma, so split returns the one-element
            // array {"turnType"}. The name "turnType" is declared int here, and again in the int
            // list of "/bbs/topic".
            addressListOptions.setIntParams("turnType".split(","));
            RouteMapper.addRoute("/placeOrder/addressList", CheckAddressActivity.class, addressListOptions);
            // A fresh empty RouteOptions registers the path with no typed params and no aliases,
            // and DeliveryVehicleActivity never receives interceptors in this method.
            RouteMapper.addRoute("/placeOrder/door2doorPickupInfoEdit", DeliveryVehicleActivity.class, new RouteOptions());

            RouteOptions buyFloatingOptions = new RouteOptions();
            // "priceBuyType" is declared int here and also in the five-name int list of the
            // product item routes.
            buyFloatingOptions.setIntParams("priceBuyType".split(","));
            RouteMapper.addRoute("/product/buy/floating", ProductBuyFloatingActivity.class, buyFloatingOptions);

            // The flagship home route takes no typed params, while its search page below gets
            // aliases.
            RouteMapper.addRoute("/accessory_flagship_shop", FlagshipStoreHomeActivity.class, new RouteOptions());
            RouteOptions flagshipSearchOptions = new RouteOptions();
            // Alias maps go from key to value, here "keywords" to "searchKey" and "brand" to
            // "brandName". There are two entries, so two names are remapped for
            // "/accessory_flagship_shop/search".
            HashMap<String, String> flagshipSearchAliases = new HashMap<>();
            flagshipSearchAliases.put("keywords", "searchKey");
            flagshipSearchAliases.put("brand", "brandName");
            flagshipSearchOptions.setParamAliases(flagshipSearchAliases);
            RouteMapper.addRoute("/accessory_flagship_shop/search", ShopSearchResultActivity.class, flagshipSearchOptions);

            RouteOptions accessoryCommentsOptions = new RouteOptions();
            // Four int names come out of the split: type, currentItem, businessLineCode and
            // labelId. The lower-case "currentItem" is a different string from the "CurrentItem"
            // declared int for "/carParameters".
            accessoryCommentsOptions.setIntParams("type,currentItem,businessLineCode,labelId".split(","));
            RouteMapper.addRoute("/accessory/item/comments/list", AutoCommentActivity.class, accessoryCommentsOptions);
            RouteOptions productItemOptions = new RouteOptions();
            // Three short keys map to longer names: "pid" to "ProductID", "vid" to "VariantID" and
            // "aid" to "activityId". The "/product/detail" map further down runs the other way,
            // mapping "ProductID" back to "pid".
            HashMap<String, String> productItemAliases = new HashMap<>();
            productItemAliases.put("pid", "ProductID");
            productItemAliases.put("vid", "VariantID");
            productItemAliases.put("aid", "activityId");
            productItemOptions.setParamAliases(productItemAliases);
            // Four interceptors are attached to AutomotiveProductsDetialUI. Because they are bound
            // to the class, they cover "/accessory/item", "/tire/item" and "/wheelRim/item"
            // together.
            String[] productItemInterceptors = {"RN_CAR_LEVEL", "PRODUCT_DETAIL_INTERCEPTOR",
                    "COMMON_PRODUCT_DETAIL_INTERCEPTOR", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(AutomotiveProductsDetialUI.class, productItemInterceptors);
            // The split yields five int names (whereInto, commentIndex, shopId, priceBuyType,
            // count). The boolean list on the next call yields four names.
            productItemOptions.setIntParams("whereInto,commentIndex,shopId,priceBuyType,count".split(","));
            productItemOptions.setBooleanParams("hideMemberPrice,showCloseButton,hideRankingList,useShopStockStrategy".split(","));
            // productItemOptions is passed by reference to all three addRoute calls, so the
            // accessory, tire and wheel-rim item paths are declared with identical aliases and
            // typed params.
            RouteMapper.addRoute("/accessory/item", AutomotiveProductsDetialUI.class, productItemOptions);
            RouteMapper.addRoute("/tire/item", AutomotiveProductsDetialUI.class, productItemOptions);
            RouteMapper.addRoute("/wheelRim/item", AutomotiveProductsDetialUI.class, productItemOptions);

            RouteOptions webViewOptions = new RouteOptions();
            HashMap<String, String> webViewAliases = new HashMap<>();
            // Two aliases, "url" to "Url" and "title" to "Name". "/test/ae" also maps "url" to
            // "Url", but it builds its own map.
            webViewAliases.put("url", "Url");
            webViewAliases.put("title", "Name");
            webViewOptions.setParamAliases(webViewAliases);
            // Four interceptors, ending in "RN_LOGIN" and "RN_CAR_LEVEL". The same two names
            // appear in the "/valtaRa", search and tab lists.
            String[] webViewInterceptors = {"webViewOptionsRouter", "webViewRouter", "RN_LOGIN", "RN_CAR_LEVEL"};
            RouteMapper.addInterceptors(AutomotiveProductsWebViewUI.class, webViewInterceptors);
            // Three names that look like flags (navHidden, fullScreen, forcePortrait) are declared
            // int, not boolean; only "isRecommendShare" goes in the boolean list. "/thirdWebView"
            // declares "fullScreen" as an int as well.
            webViewOptions.setIntParams("navHidden,fullScreen,forcePortrait".split(","));
            webViewOptions.setBooleanParams("isRecommendShare".split(","));
            // "/webView" and "/explore/webView" share webViewOptions and the class-bound
            // interceptor list, so they are configured the same way.
            RouteMapper.addRoute("/webView", AutomotiveProductsWebViewUI.class, webViewOptions);
            RouteMapper.addRoute("/explore/webView", AutomotiveProductsWebViewUI.class, webViewOptions);
            // The case-study and compatible-list routes are registered with empty options and no
            // interceptors.
            RouteMapper.addRoute("/autoproduct/case", CaseStudyActivity.class, new RouteOptions());
            RouteMapper.addRoute("/accessory/compatibleList", MatchingProductActivity.class, new RouteOptions());

            RouteOptions productDetailOptions = new RouteOptions();
            HashMap<String, String> productDetailAliases = new HashMap<>();
            // Six alias entries with repeated targets: "ProductID" and "productId" both map to
            // "pid", and "VariantID" and "variantId" both map to "vid". The other two entries are
            // "activityId" to "aid" and "upstreamPrice" to "sourcePrice".
            productDetailAliases.put("ProductID", "pid");
            productDetailAliases.put("productId", "pid");
            productDetailAliases.put("VariantID", "vid");
            productDetailAliases.put("variantId", "vid");
            productDetailAliases.put("activityId", "aid");
            productDetailAliases.put("upstreamPrice", "sourcePrice");
            productDetailOptions.setParamAliases(productDetailAliases);
            // Of the two interceptors, "PRE_FETCH_INFO" is shared with the product item routes,
            // "/valtaRa", "/battery", "/placeOrder" and both search routes.
            String[] productDetailInterceptors = {"COMMON_PRODUCT_DETAIL_BFF_AB", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(ProductDetailPage.class, productDetailInterceptors);
            RouteMapper.addRoute("/product/detail", ProductDetailPage.class, productDetailOptions);
            RouteOptions valtaRaOptions = new RouteOptions();
            HashMap<String, String> valtaRaAliases = new HashMap<>();
            // One alias, "component" to "module". The "/search" and "/searchResult" maps carry the
            // same entry.
            valtaRaAliases.put("component", "module");
            valtaRaOptions.setParamAliases(valtaRaAliases);
            // Four interceptors are attached to CommonProductListRNPage. "/valtaRa" is the only
            // path in this method that maps to that class.
            String[] valtaRaInterceptors = {"RN_LOGIN", "RN_CAR_LEVEL", "MODULE_CHANNEL_ROUTER_AB", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(CommonProductListRNPage.class, valtaRaInterceptors);
            RouteMapper.addRoute("/valtaRa", CommonProductListRNPage.class, valtaRaOptions);
            // The picture check-and-delete screen is registered bare.
            RouteMapper.addRoute("/bbs/image", CheckAndDeletePicturesActivity.class, new RouteOptions());

            RouteOptions selectSpecOptions = new RouteOptions();
            // "carLevel" is the only interceptor here. selectSpecOptions stays empty and serves
            // only to carry the route.
            String[] selectSpecInterceptors = {"carLevel"};
            RouteMapper.addInterceptors(ChooseHubTypeActivity.class, selectSpecInterceptors);
            RouteMapper.addRoute("/wheelRim/selectSpec", ChooseHubTypeActivity.class, selectSpecOptions);

            RouteOptions wheelRimOptions = new RouteOptions();
            // "hubSize" is attached to HubListActivity, which serves "/wheelRim" alone.
            String[] wheelRimInterceptors = {"hubSize"};
            RouteMapper.addInterceptors(HubListActivity.class, wheelRimInterceptors);
            // Built like the address object params: one "car" entry, type 8, and a names list
            // matching the map key.
            RouteParams wheelRimObjects = new RouteParams();
            HashMap wheelRimTypes = new HashMap<>();
            // cn.DorteMex.domain.PriviRaDetailModel is loaded and instantiated again for
            // /carParameters further down. Each call builds its own instance.
            wheelRimTypes.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
            wheelRimObjects.setType(8);
            wheelRimObjects.setClasses(wheelRimTypes);
            wheelRimObjects.setNames("car".split(","));
            wheelRimOptions.setObjectParams(wheelRimObjects);
            // The interceptor, the object param and the route itself are all set up before
            // addRoute, so "/wheelRim" is registered complete.
            RouteMapper.addRoute("/wheelRim", HubListActivity.class, wheelRimOptions);

            RouteOptions addCarOptions = new RouteOptions();
            // "ADD_CAR_AB" is the only interceptor on AddNewCarActivity, which serves "/addCar"
            // alone.
            String[] addCarInterceptors = {"ADD_CAR_AB"};
            RouteMapper.addInterceptors(AddNewCarActivity.class, addCarInterceptors);
            // Two int names (carLevel, viewStyle) and three booleans (isManual, onlyAddModels,
            // jumpCompleteCar). "jumpCompleteCar" is a boolean on "/carProfile/scanResult" and
            // "/carParameters" too.
            addCarOptions.setIntParams("carLevel,viewStyle".split(","));
            addCarOptions.setBooleanParams("isManual,onlyAddModels,jumpCompleteCar".split(","));
            RouteMapper.addRoute("/addCar", AddNewCarActivity.class, addCarOptions);

            RouteOptions carCertifyOptions = new RouteOptions();
            // "CERTIFY_ROUTER_PROCESSOR" is bound to RecognitionLicenseActivity and so covers both
            // paths registered below.
            String[] carCertifyInterceptors = {"CERTIFY_ROUTER_PROCESSOR"};
            RouteMapper.addInterceptors(RecognitionLicenseActivity.class, carCertifyInterceptors);
            carCertifyOptions.setIntParams("showType,specialStatus,plateNoType".split(","));
            // Five boolean names come out of the split. Together with the three ints above, both
            // certification paths share this typed-param set through the same carCertifyOptions
            // instance.
            carCertifyOptions.setBooleanParams("showNavigation,onlyGetVinCode,isFromAddCar,jumpCompleteCar,multiVehicle".split(","));
            RouteMapper.addRoute("/carProfile/scanResult", RecognitionLicenseActivity.class, carCertifyOptions);
            RouteMapper.addRoute("/carCertify", RecognitionLicenseActivity.class, carCertifyOptions);

            RouteOptions carParametersOptions = new RouteOptions();
            // "SELECT_CAR_PYM_AB" is attached to SelectCarPYMActivity.
            String[] carParametersInterceptors = {"SELECT_CAR_PYM_AB"};
            RouteMapper.addInterceptors(SelectCarPYMActivity.class, carParametersInterceptors);
            RouteParams carParametersObjects = new RouteParams();
            HashMap carParametersTypes = new HashMap<>();
            // Repeats the reflective load done for "/wheelRim", giving the same single "car"
            // object param of type 8. A failure here would leave "/carParameters" and everything
            // after it unregistered.
            carParametersTypes.put("car", Class.forName("cn.DorteMex.domain.PriviRaDetailModel").newInstance().getClass());
            carParametersObjects.setType(8);
            carParametersObjects.setClasses(carParametersTypes);
            carParametersObjects.setNames("car".split(","));
            carParametersOptions.setObjectParams(carParametersObjects);
            // Three ints, "CurrentItem", "carLevel" and "viewStyle", plus two booleans on the next
            // call. "carLevel" and "viewStyle" match the int names on "/addCar".
            carParametersOptions.setIntParams("CurrentItem,carLevel,viewStyle".split(","));
            carParametersOptions.setBooleanParams("useVehicle,jumpCompleteCar".split(","));
            RouteMapper.addRoute("/carParameters", SelectCarPYMActivity.class, carParametersOptions);
            // The certification result screen gets empty options, unlike the certification paths
            // above.
            RouteMapper.addRoute("/carCertify/result", CertificationResultActivity.class, new RouteOptions());

            RouteOptions vehicleConditionOptions = new RouteOptions();
            // One interceptor, "JaldaTiaArchives_AB"; "viewStyle" is the only int param.
            String[] vehicleConditionInterceptors = {"JaldaTiaArchives_AB"};
            RouteMapper.addInterceptors(ConfirmAddCarResultActivity.class, vehicleConditionInterceptors);
            vehicleConditionOptions.setIntParams("viewStyle".split(","));
            RouteMapper.addRoute("/carProfile/fillInVehicleCondition", ConfirmAddCarResultActivity.class, vehicleConditionOptions);

            RouteOptions maintenanceManualOptions = new RouteOptions();
            // Two interceptors in the order "login", "carLevel". The same pair guards
            // "/carProfile/refuel".
            String[] maintenanceManualInterceptors = {"login", "carLevel"};
            RouteMapper.addInterceptors(MaintenanceManualActivity.class, maintenanceManualInterceptors);
            // The old and "New" manual paths share maintenanceManualOptions and the class-bound
            // interceptors, so both open MaintenanceManualActivity with the same checks.
            RouteMapper.addRoute("/carProfile/maintenanceManual", MaintenanceManualActivity.class, maintenanceManualOptions);
            RouteMapper.addRoute("/carProfile/maintenanceManualNew", MaintenanceManualActivity.class, maintenanceManualOptions);

            RouteOptions garageOptions = new RouteOptions();
            String[] garageInterceptors = {"login"};
            RouteMapper.addInterceptors(MyGarageActivity.class, garageInterceptors);
            // A single boolean name. The garage route otherwise relies on "login" alone.
            garageOptions.setBooleanParams("isFromMyJaldaTiaActivity".split(","));
            RouteMapper.addRoute("/carProfile/cars", MyGarageActivity.class, garageOptions);

            // The license scan confirmation route is registered bare.
            RouteMapper.addRoute("/carProfile/scanVehicleLicense", RecogResultConfirmActivity.class, new RouteOptions());

            RouteOptions certifyAppealOptions = new RouteOptions();
            // "APPEAL_ROUTER_PROCESSOR" is bound to VehicleCertificationAppealActivity, so it runs
            // for all three appeal-related paths below.
            String[] certifyAppealInterceptors = {"APPEAL_ROUTER_PROCESSOR"};
            RouteMapper.addInterceptors(VehicleCertificationAppealActivity.class, certifyAppealInterceptors);
            // Two ints (showViewType, position) and one boolean (fromRN), shared by the three
            // paths through certifyAppealOptions.
            certifyAppealOptions.setIntParams("showViewType,position".split(","));
            certifyAppealOptions.setBooleanParams("fromRN".split(","));
            RouteMapper.addRoute("/carCertify/appeal", VehicleCertificationAppealActivity.class, certifyAppealOptions);
            // "/carCertifyConfirm" and "/carCertify/appeal/uploadIDCard" reuse the appeal options
            // unchanged, so they differ from "/carCertify/appeal" only by path.
            RouteMapper.addRoute("/carCertifyConfirm", VehicleCertificationAppealActivity.class, certifyAppealOptions);
            RouteMapper.addRoute("/carCertify/appeal/uploadIDCard", VehicleCertificationAppealActivity.class, certifyAppealOptions);
            RouteOptions messageCenterOptions = new RouteOptions();
            // "login" guards both the message center and its detail route. Each class gets its own
            // one-entry array.
            String[] messageCenterInterceptors = {"login"};
            RouteMapper.addInterceptors(MessageBoxActivity.class, messageCenterInterceptors);
            RouteMapper.addRoute("/messageCenter", MessageBoxActivity.class, messageCenterOptions);
            RouteOptions messagesOptions = new RouteOptions();
            HashMap<String, String> messagesAliases = new HashMap<>();
            // One alias, "type" to "configType", used only for "/messageCenter/messages".
            messagesAliases.put("type", "configType");
            messagesOptions.setParamAliases(messagesAliases);
            String[] messagesInterceptors = {"login"};
            RouteMapper.addInterceptors(MessageDetailActivity.class, messagesInterceptors);
            RouteMapper.addRoute("/messageCenter/messages", MessageDetailActivity.class, messagesOptions);

            RouteOptions jifenDetailOptions = new RouteOptions();
            // The points pages ("/jifenDetail", "/jifenItemDetail", "/jifen") and the third-party
            // records page all carry only "login".
            String[] jifenDetailInterceptors = {"login"};
            RouteMapper.addInterceptors(IntegralBillRecordActivity.class, jifenDetailInterceptors);
            RouteMapper.addRoute("/jifenDetail", IntegralBillRecordActivity.class, jifenDetailOptions);
            RouteOptions jifenItemOptions = new RouteOptions();
            HashMap<String, String> jifenItemAliases = new HashMap<>();
            // "pid" maps to "productId" here. In the "/product/detail" map, the key "productId"
            // maps the other way, to "pid".
            jifenItemAliases.put("pid", "productId");
            jifenItemOptions.setParamAliases(jifenItemAliases);
            String[] jifenItemInterceptors = {"login"};
            RouteMapper.addInterceptors(IntegralExchangeActivity.class, jifenItemInterceptors);
            RouteMapper.addRoute("/jifenItemDetail", IntegralExchangeActivity.class, jifenItemOptions);
            RouteOptions privilegeRecordsOptions = new RouteOptions();
            String[] privilegeRecordsInterceptors = {"login"};
            RouteMapper.addInterceptors(IntegralExchangeRecordActivity.class, privilegeRecordsInterceptors);
            RouteMapper.addRoute("/3rdPartyPrivilege/records", IntegralExchangeRecordActivity.class, privilegeRecordsOptions);

            RouteOptions jifenOptions = new RouteOptions();
            String[] jifenInterceptors = {"login"};
            RouteMapper.addInterceptors(MyIntegralCenterActivity.class, jifenInterceptors);
            RouteMapper.addRoute("/jifen", MyIntegralCenterActivity.class, jifenOptions);
            // Unlike the neighbouring points routes, "/3rdItemDetail" gets no interceptors.
            RouteMapper.addRoute("/3rdItemDetail", ThirdPartyCodeExchangeActivity.class, new RouteOptions());

            RouteOptions memberPlusOptions = new RouteOptions();
            // Two interceptors, "login" then "blackVip". "/memberPlus" is the only route with
            // "blackVip".
            String[] memberPlusInterceptors = {"login", "blackVip"};
            RouteMapper.addInterceptors(BlackVipCenterActivity.class, memberPlusInterceptors);
            RouteMapper.addRoute("/memberPlus", BlackVipCenterActivity.class, memberPlusOptions);

            RouteOptions browseHistoryOptions = new RouteOptions();
            // Browse history and favourites each attach only "login", using separate arrays and
            // options objects.
            String[] browseHistoryInterceptors = {"login"};
            RouteMapper.addInterceptors(MyBrowseHistory.class, browseHistoryInterceptors);
            RouteMapper.addRoute("/browseHistory", MyBrowseHistory.class, browseHistoryOptions);
            RouteOptions favOptions = new RouteOptions();
            String[] favInterceptors = {"login"};
            RouteMapper.addInterceptors(MyCollectionUI.class, favInterceptors);
            RouteMapper.addRoute("/fav", MyCollectionUI.class, favOptions);

            RouteOptions exclusiveCouponsOptions = new RouteOptions();
            // "login" guards the exclusive coupons route. The three routes that follow are
            // registered with empty options and no interceptors.
            String[] exclusiveCouponsInterceptors = {"login"};
            RouteMapper.addInterceptors(MemberOnlyCouponsActivity.class, exclusiveCouponsInterceptors);
            RouteMapper.addRoute("/member/exclusiveCoupons", MemberOnlyCouponsActivity.class, exclusiveCouponsOptions);
            RouteMapper.addRoute("/bindMobileSuccess", ModifiedPhoneSuccessfullyActivity.class, new RouteOptions());
            RouteMapper.addRoute("/bindMobile", VerifyOriginalPhoneActivity.class, new RouteOptions());
            RouteMapper.addRoute("/my/center", MyCenterActivity.class, new RouteOptions());

            RouteOptions notificationsOptions = new RouteOptions();
            // The notification, promote-code, VIP promote-code and personal-info routes repeat the
            // same pattern: a one-entry "login" array, then a route with otherwise empty options.
            String[] notificationsInterceptors = {"login"};
            RouteMapper.addInterceptors(MessageSettingActity.class, notificationsInterceptors);
            RouteMapper.addRoute("/settings/notifications", MessageSettingActity.class, notificationsOptions);
            RouteOptions promoteCodeOptions = new RouteOptions();
            String[] promoteCodeInterceptors = {"login"};
            RouteMapper.addInterceptors(MyExchangeUI.class, promoteCodeInterceptors);
            RouteMapper.addRoute("/promoteCode", MyExchangeUI.class, promoteCodeOptions);
            RouteOptions vipPromoteCodeOptions = new RouteOptions();
            String[] vipPromoteCodeInterceptors = {"login"};
            RouteMapper.addInterceptors(MyVipExchangeActivity.class, vipPromoteCodeInterceptors);
            RouteMapper.addRoute("/promoteCode/VIP", MyVipExchangeActivity.class, vipPromoteCodeOptions);
            RouteOptions personalInfoOptions = new RouteOptions();
            String[] personalInfoInterceptors = {"login"};
            RouteMapper.addInterceptors(PersonalInfoEditUI.class, personalInfoInterceptors);
            RouteMapper.addRoute("/personalInfo", PersonalInfoEditUI.class, personalInfoOptions);

            RouteOptions selectServiceOptions = new RouteOptions();
            // "carLevel" alone on TypeSelectedUI. "/maintenance/selectItem" right after it gets
            // nothing.
            String[] selectServiceInterceptors = {"carLevel"};
            RouteMapper.addInterceptors(TypeSelectedUI.class, selectServiceInterceptors);
            RouteMapper.addRoute("/maintenance/selectService", TypeSelectedUI.class, selectServiceOptions);

            RouteMapper.addRoute("/maintenance/selectItem", ChangeProductActivity.class, new RouteOptions());

            RouteOptions checkoutSuccessOptions = new RouteOptions();
            HashMap<String, String> checkoutSuccessAliases = new HashMap<>();
            // One alias, "orderid" (all lower case) to "OrderNO". Other order routes use "orderId"
            // or "id" as the key instead.
            checkoutSuccessAliases.put("orderid", "OrderNO");
            checkoutSuccessOptions.setParamAliases(checkoutSuccessAliases);
            String[] checkoutSuccessInterceptors = {"login"};
            RouteMapper.addInterceptors(OrderSuccessActivity.class, checkoutSuccessInterceptors);
            RouteMapper.addRoute("/checkout/success", OrderSuccessActivity.class, checkoutSuccessOptions);

            RouteOptions refundCreateOptions = new RouteOptions();
            // A single int, "orderListId". The refund-create route has no interceptors.
            refundCreateOptions.setIntParams("orderListId".split(","));
            RouteMapper.addRoute("/refund/create", OrderGoodsReturnEdit.class, refundCreateOptions);
            RouteMapper.addRoute("/order/updateReceivingInfo", AddressModificationActivity.class, new RouteOptions());
            RouteOptions orderShipOptions = new RouteOptions();
            // "requestCode" is also the first of nine int names on "/placeOrder".
            orderShipOptions.setIntParams("requestCode".split(","));
            RouteMapper.addRoute("/order/ship", DeliverInfoActivity.class, orderShipOptions);
            RouteOptions afterSaleSuccessOptions = new RouteOptions();
            // "login" guards the after-sale success screen.
            String[] afterSaleSuccessInterceptors = {"login"};
            RouteMapper.addInterceptors(OrderAfterResult.class, afterSaleSuccessInterceptors);
            RouteMapper.addRoute("/order/requestAfterSale/Success", OrderAfterResult.class, afterSaleSuccessOptions);
            RouteOptions moneyTraceOptions = new RouteOptions();
            // "orderId" to "OrderID", the same entry as the checkout map.
            // "/order/reqeustAfterSale" and the comment routes map "orderId" to "OrderId" instead,
            // with a lower-case d.
            HashMap<String, String> moneyTraceAliases = new HashMap<>();
            moneyTraceAliases.put("orderId", "OrderID");
            moneyTraceOptions.setParamAliases(moneyTraceAliases);
            RouteMapper.addRoute("/order/moneyTrace", OrderInfoReturnUl.class, moneyTraceOptions);

            RouteOptions pickUpServiceOptions = new RouteOptions();
            // "login" plus the int "afterSaleId". The same int name is declared on
            // "/order/refund/detail" and "/order/editLogisticsInfo".
            String[] pickUpServiceInterceptors = {"login"};
            RouteMapper.addInterceptors(RefundBookingServicesActivity.class, pickUpServiceInterceptors);
            pickUpServiceOptions.setIntParams("afterSaleId".split(","));
            RouteMapper.addRoute("/refund/appointmentPickUpService", RefundBookingServicesActivity.class, pickUpServiceOptions);

            RouteOptions refundDetailOptions = new RouteOptions();
            // Two interceptors, "login" then "AFTER_SALE_DETAIL_AB". The apply route below uses
            // "APPLY_REFUND_DETAIL_AB" in the second position.
            String[] refundDetailInterceptors = {"login", "AFTER_SALE_DETAIL_AB"};
            RouteMapper.addInterceptors(RefundCustomerDetailActivity.class, refundDetailInterceptors);
            refundDetailOptions.setIntParams("afterSaleId".split(","));
            RouteMapper.addRoute("/order/refund/detail", RefundCustomerDetailActivity.class, refundDetailOptions);
            RouteOptions refundApplyOptions = new RouteOptions();
            String[] refundApplyInterceptors = {"login", "APPLY_REFUND_DETAIL_AB"};
            RouteMapper.addInterceptors(RefundCustomerInfoActivity.class, refundApplyInterceptors);
            refundApplyOptions.setIntParams("refundReasonId".split(","));
            RouteMapper.addRoute("/order/refund/apply", RefundCustomerInfoActivity.class, refundApplyOptions);
            // The refund list and the selected-service route each get only "login" and no typed
            // params.
            RouteOptions refundListOptions = new RouteOptions();
            String[] refundListInterceptors = {"login"};
            RouteMapper.addInterceptors(RefundCustomerListActivity.class, refundListInterceptors);
            RouteMapper.addRoute("/refundList", RefundCustomerListActivity.class, refundListOptions);
            RouteOptions editLogisticsOptions = new RouteOptions();
            String[] editLogisticsInterceptors = {"login"};
            RouteMapper.addInterceptors(RefundCustomerLogisticsActivity.class, editLogisticsInterceptors);
            editLogisticsOptions.setIntParams("afterSaleId".split(","));
            // "/order/editLogisticsInfo" is declared with the same single "afterSaleId" int as the
            // two refund routes above it.
            RouteMapper.addRoute("/order/editLogisticsInfo", RefundCustomerLogisticsActivity.class, editLogisticsOptions);
            RouteOptions selectedServiceOptions = new RouteOptions();
            String[] selectedServiceInterceptors = {"login"};
            RouteMapper.addInterceptors(RefundCustomerServiceActivity.class, selectedServiceInterceptors);
            RouteMapper.addRoute("/order/refund/selcetedService", RefundCustomerServiceActivity.class, selectedServiceOptions);

            RouteOptions placeOrderOptions = new RouteOptions();
            // Four interceptors on OrderConfirmUI: "login", "carLevel", "maintenanceOrderRouter",
            // "PRE_FETCH_INFO". This is the longest list in the order section.
            String[] placeOrderInterceptors = {"login", "carLevel", "maintenanceOrderRouter", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(OrderConfirmUI.class, placeOrderInterceptors);
            // Nine int names come out of the split, from requestCode through redemptionType.
            placeOrderOptions.setIntParams("requestCode,processType,BookType,isOnlyStore,stages,tirePreSaleGroupIndex,sourceType,installType,redemptionType".split(","));
            // "ttiStartTime" is the only long param declared anywhere in this method.
            placeOrderOptions.setLongParams("ttiStartTime".split(","));
            // Nine boolean names. "tireStockout" and "stockOut" are separate entries.
            placeOrderOptions.setBooleanParams("IsNeedAzYf,isContainOnly,isStoresConfirm,hasStages,tireStockout,stockOut,isEntirePaint,isMaintenanceSingle,isMaintenanceEasy".split(","));
            RouteMapper.addRoute("/placeOrder", OrderConfirmUI.class, placeOrderOptions);
            RouteOptions itemListOptions = new RouteOptions();
            String[] itemListInterceptors = {"login"};
            RouteMapper.addInterceptors(OrderGridviewlist.class, itemListInterceptors);
            // A single boolean, "anfei", used as it stands.
            itemListOptions.setBooleanParams("anfei".split(","));
            // /placeOrder/itemList opens OrderGridviewlist: its callers hand on the order's "Order_Goods".
            RouteMapper.addRoute("/placeOrder/itemList", OrderGridviewlist.class, itemListOptions);
            RouteOptions checkoutOptions = new RouteOptions();
            HashMap<String, String> checkoutAliases = new HashMap<>();
            // "orderId" to "OrderID". This route and "/order/moneyTrace" use identical aliases but
            // build separate maps.
            checkoutAliases.put("orderId", "OrderID");
            checkoutOptions.setParamAliases(checkoutAliases);
            // Two interceptors, "login" then "ORDER_PAY_ROUTE".
            String[] checkoutInterceptors = {"login", "ORDER_PAY_ROUTE"};
            RouteMapper.addInterceptors(PayOrderConfirm.class, checkoutInterceptors);
            RouteMapper.addRoute("/checkout", PayOrderConfirm.class, checkoutOptions);

            // The maintenance packages, tire pressure list and ad preview routes take no params or
            // interceptors.
            RouteMapper.addRoute("/placeOrder/maintenancePackages", SmallMaintenancePackageActivity.class, new RouteOptions());
            RouteMapper.addRoute("/order/tpmList", TireRecyclerPressure.class, new RouteOptions());

            RouteMapper.addRoute("/adPreview", AdPreviewActivity.class, new RouteOptions());

            RouteOptions glassOptions = new RouteOptions();
            HashMap<String, String> glassAliases = new HashMap<>();
            // Two aliases: "skuId" to "pid", and "aid" to "activityID". This target is spelled
            // with a capital D, unlike the "activityId" used for the product item routes.
            glassAliases.put("skuId", "pid");
            glassAliases.put("aid", "activityID");
            glassOptions.setParamAliases(glassAliases);
            String[] glassInterceptors = {"carLevel"};
            RouteMapper.addInterceptors(MelveRixActivity.class, glassInterceptors);
            RouteMapper.addRoute("/glass", MelveRixActivity.class, glassOptions);

            RouteOptions batteryOptions = new RouteOptions();
            // Two interceptors, "carLevel" then "PRE_FETCH_INFO".
            String[] batteryInterceptors = {"carLevel", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(StorageBatteryNewActivity.class, batteryInterceptors);
            RouteMapper.addRoute("/battery", StorageBatteryNewActivity.class, batteryOptions);
            // The city picker is registered bare.
            RouteMapper.addRoute("/selectCity", ChoiceCityActivity.class, new RouteOptions());
            RouteOptions orderCommentOptions = new RouteOptions();
            // "EVALUATE_LIST_AB" alone guards the order comment list.
            String[] orderCommentInterceptors = {"EVALUATE_LIST_AB"};
            RouteMapper.addInterceptors(EvaluateShopListActivity.class, orderCommentInterceptors);
            RouteMapper.addRoute("/order/comment", EvaluateShopListActivity.class, orderCommentOptions);

            RouteOptions userFollowingOptions = new RouteOptions();
            // "backToCircleTab" is an int here and on "/bbs/topic", "/bbs/fansList",
            // "/bbs/topic/create" and "/bbs/carcommunity/detail".
            userFollowingOptions.setIntParams("backToCircleTab".split(","));
            RouteMapper.addRoute("/bbs/userFollowing", BBSAttentionCarListActivity.class, userFollowingOptions);
            RouteMapper.addRoute("/bbs/user/edit", BBSEditInfoActivity.class, new RouteOptions());
            RouteOptions topicsOnProductOptions = new RouteOptions();
            // "BBS_ASK_LIST_INTERCEPTOR" guards the product topic list; the next call declares
            // "askABType" as an int.
            String[] topicsOnProductInterceptors = {"BBS_ASK_LIST_INTERCEPTOR"};
            RouteMapper.addInterceptors(BBSListActivity.class, topicsOnProductInterceptors);
            topicsOnProductOptions.setIntParams("askABType".split(","));
            RouteMapper.addRoute("/bbs/topicsOnProduct", BBSListActivity.class, topicsOnProductOptions);
            RouteOptions reputationListOptions = new RouteOptions();
            // "/bbs/reputationList" and "/bbs/huati" each declare a single int "id", on separate
            // options objects.
            reputationListOptions.setIntParams("id".split(","));
            RouteMapper.addRoute("/bbs/reputationList", BBSReputationActivity.class, reputationListOptions);
            RouteMapper.addRoute("/bbs/search", BBSSearchAct.class, new RouteOptions());
            RouteOptions subjectOptions = new RouteOptions();
            subjectOptions.setIntParams("id".split(","));
            RouteMapper.addRoute("/bbs/huati", BBSSubjectActivity.class, subjectOptions);
            RouteOptions topicOptions = new RouteOptions();
            HashMap<String, String> topicAliases = new HashMap<>();
            // One alias, "id" to "topicId". "/bbs/topic/create" uses the same entry.
            topicAliases.put("id", "topicId");
            topicOptions.setParamAliases(topicAliases);
            String[] topicInterceptors = {"BBS_TOPIC_DETAIL_ENTER"};
            RouteMapper.addInterceptors(BBSTopicDetailAct.class, topicInterceptors);
            // Nine int names and, on the next call, two booleans. Several of the ints
            // (isShowHomeButton, scrollToReply, isCarCirclePage, justVideo) read like flags but
            // are in the int list.
            topicOptions.setIntParams("isShowHomeButton,scrollToReply,topicType,circleId,backToCircleTab,isCarCirclePage,checkMoreCircle,turnType,justVideo".split(","));
            topicOptions.setBooleanParams("showReplyWindow,isVideoTopic".split(","));
            RouteMapper.addRoute("/bbs/topic", BBSTopicDetailAct.class, topicOptions);
            // The topic list, invoice type and order-selection routes, and the country-code picker
            // are all registered with empty options.
            RouteMapper.addRoute("/bbs/topiclist", BBSTopicListActivity.class, new RouteOptions());

            RouteMapper.addRoute("/order/invoice/selectType", InvoiceActivity.class, new RouteOptions());
            RouteMapper.addRoute("/order/invoice/selectOrders", InvoiceInfoActivity.class, new RouteOptions());
            RouteMapper.addRoute("/selectCountryCode", CountryCodeActivity.class, new RouteOptions());

            // The add-refuel-record route is registered without interceptors. The main
            // "/carProfile/refuel" route below gets "login" and "carLevel".
            RouteMapper.addRoute("/carProfile/refuel/add", OilAddRecord.class, new RouteOptions());
            RouteOptions refuelOptions = new RouteOptions();
            String[] refuelInterceptors = {"login", "carLevel"};
            RouteMapper.addInterceptors(OilConsumption.class, refuelInterceptors);
            RouteMapper.addRoute("/carProfile/refuel", OilConsumption.class, refuelOptions);

            RouteOptions findSimilarOptions = new RouteOptions();
            // A single int, "aggId", for the similar-products route.
            findSimilarOptions.setIntParams("aggId".split(","));
            RouteMapper.addRoute("/findSimilar", SimilarRecommendProductActivity.class, findSimilarOptions);
            RouteOptions afterSaleOptions = new RouteOptions();
            HashMap<String, String> afterSaleAliases = new HashMap<>();
            // "orderId" to "OrderId". The path string is registered exactly as spelled,
            // "/order/reqeustAfterSale".
            afterSaleAliases.put("orderId", "OrderId");
            afterSaleOptions.setParamAliases(afterSaleAliases);
            RouteMapper.addRoute("/order/reqeustAfterSale", AfterSaleAndComplaintActivity.class, afterSaleOptions);

            RouteOptions searchOptions = new RouteOptions();
            HashMap<String, String> searchAliases = new HashMap<>();
            // "component" to "module", matching the "/valtaRa" and "/searchResult" maps.
            searchAliases.put("component", "module");
            searchOptions.setParamAliases(searchAliases);
            // The search pages are the native screens (the table first named their React Native hosts):
            // they need no RN bundle, so the RN bundle check (RN_FAIL_UPDATE_PAGE_ROUTER) is not in their chain.
            String[] searchInterceptors = {"RN_LOGIN", "RN_CAR_LEVEL", "SEARCH", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(HomeSearchActivity.class, searchInterceptors);
            RouteMapper.addRoute("/search", HomeSearchActivity.class, searchOptions);
            RouteOptions searchResultOptions = new RouteOptions();
            HashMap<String, String> searchResultAliases = new HashMap<>();
            // Same alias as "/search". The interceptor list differs only in its third entry,
            // "SEARCH_RESULT" instead of "SEARCH".
            searchResultAliases.put("component", "module");
            searchResultOptions.setParamAliases(searchResultAliases);
            String[] searchResultInterceptors = {"RN_LOGIN", "RN_CAR_LEVEL", "SEARCH_RESULT", "PRE_FETCH_INFO"};
            RouteMapper.addInterceptors(SearchResultListActivity.class, searchResultInterceptors);
            RouteMapper.addRoute("/searchResult", SearchResultListActivity.class, searchResultOptions);
            RouteOptions accountSafeOptions = new RouteOptions();
            // "login" guards account safety. The common-settings and privacy routes below have
            // none.
            String[] accountSafeInterceptors = {"login"};
            RouteMapper.addInterceptors(AccountSafeActivity.class, accountSafeInterceptors);
            RouteMapper.addRoute("/settings/accountSafe", AccountSafeActivity.class, accountSafeOptions);
            RouteMapper.addRoute("/settings/commonSettings", CommonUseActivity.class, new RouteOptions());
            RouteMapper.addRoute("/settings/privacy", PrivacySettingActivity.class, new RouteOptions());
            // The service-comment and shop-comment routes both take empty options.
            RouteMapper.addRoute("/shop/service/comment", ProductCommentListActivity.class, new RouteOptions());
            RouteMapper.addRoute("/shop/comments", CommonListRNPage.class, new RouteOptions());
            RouteOptions shopPhotosOptions = new RouteOptions();
            // "RN_SHOP_IMG_LIST" is the only interceptor on the shop album.
            String[] shopPhotosInterceptors = {"RN_SHOP_IMG_LIST"};
            RouteMapper.addInterceptors(StoreAlbumActivity.class, shopPhotosInterceptors);
            RouteMapper.addRoute("/shopDetail/photos", StoreAlbumActivity.class, shopPhotosOptions);

            RouteOptions shopOptions = new RouteOptions();
            HashMap<String, String> shopAliases = new HashMap<>();
            // Five alias entries reduce to three targets: "shopId" and "shopID" both map to "id",
            // "VID" and "positionCategoryId" both map to "CategoryId", and "positionShopType" maps
            // to "type".
            shopAliases.put("positionShopType", "type");
            shopAliases.put("shopId", "id");
            shopAliases.put("shopID", "id");
            shopAliases.put("VID", "CategoryId");
            shopAliases.put("positionCategoryId", "CategoryId");
            shopOptions.setParamAliases(shopAliases);
            String[] shopInterceptors = {"SHOP_DETAIL_AB"};
            RouteMapper.addInterceptors(StoresDetailActivity.class, shopInterceptors);
            // The int name "type" and the id name "id" are both alias targets from the map above.
            // An incoming "positionShopType" or "shopID" therefore names a typed param once
            // aliased, assuming aliases are applied before the types are looked up.
            shopOptions.setIntParams("type".split(","));
            shopOptions.setBooleanParams("ifFromSilun,hideBottom".split(","));
            shopOptions.setIdParams("id".split(","));
            // "/shop" and "/placeOrder/selectShop/shopDetail" share shopOptions and the
            // "SHOP_DETAIL_AB" interceptor on StoresDetailActivity.
            RouteMapper.addRoute("/shop", StoresDetailActivity.class, shopOptions);
            RouteMapper.addRoute("/placeOrder/selectShop/shopDetail", StoresDetailActivity.class, shopOptions);
            RouteOptions shopListOptions = new RouteOptions();
            // A single int, "type", on its own options object; the map routes below declare the
            // same int.
            shopListOptions.setIntParams("type".split(","));
            RouteMapper.addRoute("/shopList", ServeStoreUIActivity.class, shopListOptions);
            RouteOptions shopLiveOptions = new RouteOptions();
            HashMap<String, String> shopLiveAliases = new HashMap<>();
            // "id" to "ShopId", the reverse direction of the "/shop" entries. The id param
            // "ShopId" is again the alias target.
            shopLiveAliases.put("id", "ShopId");
            shopLiveOptions.setParamAliases(shopLiveAliases);
            shopLiveOptions.setIdParams("ShopId".split(","));
            RouteMapper.addRoute("/shop/live", LiveActivity.class, shopLiveOptions);

            RouteOptions shopListMapOptions = new RouteOptions();
            HashMap<String, String> shopListMapAliases = new HashMap<>();
            // "shopList" maps to "ServeStoreUI" and is also listed as a boolean. The two map
            // routes each build this identical setup separately.
            shopListMapAliases.put("shopList", "ServeStoreUI");
            shopListMapOptions.setParamAliases(shopListMapAliases);
            shopListMapOptions.setIntParams("type".split(","));
            shopListMapOptions.setBooleanParams("shopList".split(","));
            // The list-map route opens MapUI, while "/shopMapView" below opens MapUIV2 with the
            // same params.
            RouteMapper.addRoute("/shopListMapView", MapUI.class, shopListMapOptions);
            RouteOptions shopMapOptions = new RouteOptions();
            HashMap<String, String> shopMapAliases = new HashMap<>();
            shopMapAliases.put("shopList", "ServeStoreUI");
            shopMapOptions.setParamAliases(shopMapAliases);
            shopMapOptions.setIntParams("type".split(","));
            shopMapOptions.setBooleanParams("shopList".split(","));
            RouteMapper.addRoute("/shopMapView", MapUIV2.class, shopMapOptions);

            // The painting shop list is registered bare.
            RouteMapper.addRoute("/painting/shops", SprayPaintingStoreListActivity.class, new RouteOptions());

            RouteOptions shopItemOptions = new RouteOptions();
            // Three interceptors listed as "carLevel", "login", "STORE_PRODUCT_DETAIL_AB".
            // "carLevel" comes first here, whereas "/placeOrder" lists "login" first.
            String[] shopItemInterceptors = {"carLevel", "login", "STORE_PRODUCT_DETAIL_AB"};
            RouteMapper.addInterceptors(StoreProductDetailActivity.class, shopItemInterceptors);
            RouteMapper.addRoute("/shop/item", StoreProductDetailActivity.class, shopItemOptions);

            RouteOptions techUserOptions = new RouteOptions();
            // "/bbs/techUser" and "/bbs/user/comment" share one empty techUserOptions. The
            // technician list route gets its own.
            RouteMapper.addRoute("/bbs/techUser", TechnicianDetailActivity.class, techUserOptions);
            RouteMapper.addRoute("/bbs/user/comment", TechnicianDetailActivity.class, techUserOptions);
            RouteMapper.addRoute("/shop/techUsers", TechnicianListActivity.class, new RouteOptions());

            RouteOptions commentDetailOptions = new RouteOptions();
            String[] commentDetailInterceptors = {"COMMENT_DETAIL_AB"};
            RouteMapper.addInterceptors(CommentDetailActivity.class, commentDetailInterceptors);
            RouteParams commentDetailObjects = new RouteParams();
            // Two object entries, "Comment" and "params", each loaded reflectively. The names list
            // "Comment,params" splits into exactly those two keys.
            HashMap commentDetailTypes = new HashMap<>();
            commentDetailTypes.put("Comment", Class.forName("cn.DorteMex.domain.Comments").newInstance().getClass());
            // The second reflective load also runs the no-argument constructor and discards the
            // instance. If either load fails, all four comment-detail routes and everything after
            // them stay unregistered.
            commentDetailTypes.put("params",
                    Class.forName("cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity").newInstance().getClass());
            commentDetailObjects.setType(8);
            commentDetailObjects.setClasses(commentDetailTypes);
            commentDetailObjects.setNames("Comment,params".split(","));
            commentDetailOptions.setObjectParams(commentDetailObjects);
            // "Position" (capital P) is the only int. "COMMENT_DETAIL_AB" is bound to
            // CommentDetailActivity.
            commentDetailOptions.setIntParams("Position".split(","));
            // Four paths (tire, wheel-rim and accessory comment detail, and "/shop/commentDetail")
            // reuse commentDetailOptions and its object params.
            RouteMapper.addRoute("/tire/item/comments/comment", CommentDetailActivity.class, commentDetailOptions);
            RouteMapper.addRoute("/wheelRim/item/comments/comment", CommentDetailActivity.class, commentDetailOptions);
            RouteMapper.addRoute("/accessory/item/comments/comment", CommentDetailActivity.class, commentDetailOptions);
            RouteMapper.addRoute("/shop/commentDetail", CommentDetailActivity.class, commentDetailOptions);

            // The smart device routes all use empty RouteOptions and never receive interceptors.
            RouteMapper.addRoute("/explore/addSmartDevice", IoTTirePressureAddDeviceAct.class, new RouteOptions());
            RouteMapper.addRoute("/explore/smartDeviceDetail", IoTTirePressureMainBugooAct.class, new RouteOptions());

            RouteMapper.addRoute("/explore/addSmartDeviceHome", SmartDeviceBindActivity.class, new RouteOptions());
            RouteMapper.addRoute("/explore/smartDevice", SmartDeviceEntryActivity.class, new RouteOptions());
            RouteMapper.addRoute("/explore/smartDeviceDetail", IoTTirePressureMainTJJAct.class, new RouteOptions());

            RouteOptions tabOptions = new RouteOptions();
            // "RN_LOGIN" and "RN_CAR_LEVEL" are bound to TuHuTabActivity and so apply to all nine
            // tab paths registered below.
            String[] tabInterceptors = {"RN_LOGIN", "RN_CAR_LEVEL"};
            RouteMapper.addInterceptors(TuHuTabActivity.class, tabInterceptors);
            // Eleven int names, from id through certStatus, including "menu_id" with an
            // underscore. The next call adds three booleans, with "isOnline" and "online" as
            // separate names.
            tabOptions.setIntParams("id,skinType,skinId,key,menu_id,cmsPreviewType,moduleId,itemId,cornerId,ruleId,certStatus".split(","));
            tabOptions.setBooleanParams("isOnline,online,isBlock".split(","));
            // The nine paths from "/home" through "/bbs/tab/recommend" all pass the same
            // tabOptions instance, so they share identical typed params.
            RouteMapper.addRoute("/home", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/tab/shopList", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/my", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/bbs/qa", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/bbs/community", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/bbs/community/ranking", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/bbs/carcommunity", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/bbs/tab/follow", TuHuTabActivity.class, tabOptions);
            RouteMapper.addRoute("/bbs/tab/recommend", TuHuTabActivity.class, tabOptions);

            // The web view activity and the image/video browser are registered bare.
            RouteMapper.addRoute("/webViewActivity", WebViewActivity.class, new RouteOptions());
            RouteMapper.addRoute("/imageVideoBrowser", ImageDetailActivity.class, new RouteOptions());
            RouteOptions loginOptions = new RouteOptions();
            // Two ints, "ChanId" and "threetype". "/login" and "/register" share loginOptions and
            // both open LoginActivity.
            loginOptions.setIntParams("ChanId,threetype".split(","));
            RouteMapper.addRoute("/login", LoginActivity.class, loginOptions);
            RouteMapper.addRoute("/register", LoginActivity.class, loginOptions);
            RouteOptions photoViewOptions = new RouteOptions();
            // One int, "ItemPosition", and one boolean, "hasVideo".
            photoViewOptions.setIntParams("ItemPosition".split(","));
            photoViewOptions.setBooleanParams("hasVideo".split(","));
            RouteMapper.addRoute("/photo/view", PhotoViewUI.class, photoViewOptions);
            // Settings takes empty options, with no interceptor.
            RouteMapper.addRoute("/settings", SettingsActivity.class, new RouteOptions());
            RouteOptions thirdWebViewOptions = new RouteOptions();
            // "fullScreen" is an int here, as it is on "/webView".
            thirdWebViewOptions.setIntParams("fullScreen".split(","));
            RouteMapper.addRoute("/thirdWebView", ThirdWebViewActivity.class, thirdWebViewOptions);
            // The pack-info debug page and the two screenshot feedback routes take no params.
            RouteMapper.addRoute("/debug/rnPackInfo", RNPackInfoActivity.class, new RouteOptions());
            RouteMapper.addRoute("/screenshotFeedbackSelect", ScreenshotFeedbackActivity.class, new RouteOptions());
            RouteMapper.addRoute("/screenshotFeedbackForm", ScreenshotFeedbackEditActivity.class, new RouteOptions());

            // The video detail route is registered bare.
            RouteMapper.addRoute("/videoDetail", VideoDetailActivity.class, new RouteOptions());

            RouteOptions aeTestOptions = new RouteOptions();
            HashMap<String, String> aeTestAliases = new HashMap<>();
            // One alias, "url" to "Url", in a map separate from the web view map.
            aeTestAliases.put("url", "Url");
            aeTestOptions.setParamAliases(aeTestAliases);
            RouteMapper.addRoute("/test/ae", AETestActivity.class, aeTestOptions);

            // The share route is registered with empty options.
            RouteMapper.addRoute("/share", RouterShareActivity.class, new RouteOptions());
            RouteOptions miniProgramOptions = new RouteOptions();
            // A single int, "type", for the mini-program route.
            miniProgramOptions.setIntParams("type".split(","));
            RouteMapper.addRoute("/wechatMiniProgram", WxMiniProgramActivity.class, miniProgramOptions);
            // ScanCodeActivity comes from the scanner package, not from the cn.DorteMex tree like
            // the other classes here.
            RouteMapper.addRoute("/scanQRCode", ScanCodeActivity.class, new RouteOptions());
            // The shop address search and shop search routes take empty options.
            RouteMapper.addRoute("/shop/searchAddress", StorePoiSearchActivity.class, new RouteOptions());
            RouteMapper.addRoute("/shop/search", StoreSearchActivity.class, new RouteOptions());
            RouteOptions selectShopOptions = new RouteOptions();
            // "serveStoreRouter" is the only interceptor on OrderStoreListLuBanActivity.
            String[] selectShopInterceptors = {"serveStoreRouter"};
            RouteMapper.addInterceptors(OrderStoreListLuBanActivity.class, selectShopInterceptors);
            // Six int names, with both "ShowType" and "showType" listed as separate entries. The
            // next call adds six booleans.
            selectShopOptions.setIntParams("serviceType,ShowType,intoTypeIndex,processType,showType,toChangeStorePage".split(","));
            selectShopOptions.setBooleanParams("isSupportMap,isStoreViewMap,SelectResult,filterTireStore,isRemoveCheckBox,isHazardousChemical".split(","));
            RouteMapper.addRoute("/placeOrder/selectShop", OrderStoreListLuBanActivity.class, selectShopOptions);
            // The secondary shop tab page is registered bare.
            RouteMapper.addRoute("/shopList/second", StoreTabSecondaryActivity.class, new RouteOptions());
            RouteOptions bookingOptions = new RouteOptions();
            // The booking and booking detail routes each declare ints "receiveStatus" and
            // "source", on separate options objects.
            bookingOptions.setIntParams("receiveStatus,source".split(","));
            RouteMapper.addRoute("/order/booking", AppointmentActivity.class, bookingOptions);
            RouteOptions bookingDetailOptions = new RouteOptions();
            bookingDetailOptions.setIntParams("receiveStatus,source".split(","));
            RouteMapper.addRoute("/order/booking/detail", AppointmentDetailActivity.class, bookingDetailOptions);
            // The in-order shop search is registered bare.
            RouteMapper.addRoute("/placeOrder/selectShop/search", OrderStoreSearchActivity.class, new RouteOptions());
            RouteOptions archivesMoreOptions = new RouteOptions();
            // "login" guards the extra archive info page.
            String[] archivesMoreInterceptors = {"login"};
            RouteMapper.addInterceptors(JaldaTiaMoreInfoActivity.class, archivesMoreInterceptors);
            RouteMapper.addRoute("/carProfile/archives/more", JaldaTiaMoreInfoActivity.class, archivesMoreOptions);
            RouteOptions carProfileOptions = new RouteOptions();
            // Two interceptors, "login" then "LOVE_CAR_ARCHIVES_AB". "isBYAdd" is the only
            // boolean.
            String[] carProfileInterceptors = {"login", "LOVE_CAR_ARCHIVES_AB"};
            RouteMapper.addInterceptors(MyJaldaTiaActivity.class, carProfileInterceptors);
            carProfileOptions.setIntParams("{Distance_RoadMonth}".split(","));
            carProfileOptions.setBooleanParams("isBYAdd".split(","));
            RouteMapper.addRoute("/carProfile", MyJaldaTiaActivity.class, carProfileOptions);
            RouteOptions orderTraceOptions = new RouteOptions();
            // "login" guards the order logistics trace.
            String[] orderTraceInterceptors = {"login"};
            RouteMapper.addInterceptors(OrderExpressLogistics.class, orderTraceInterceptors);
            RouteMapper.addRoute("/order/trace", OrderExpressLogistics.class, orderTraceOptions);
            RouteOptions fansListOptions = new RouteOptions();
            // Two ints, "id" and "backToCircleTab".
            fansListOptions.setIntParams("id,backToCircleTab".split(","));
            RouteMapper.addRoute("/bbs/fansList", FansListActivity.class, fansListOptions);

            RouteOptions topicCreateOptions = new RouteOptions();
            HashMap<String, String> topicCreateAliases = new HashMap<>();
            // "id" to "topicId", the same alias as "/bbs/topic". "login" is bound to
            // BBSEditorActivity.
            topicCreateAliases.put("id", "topicId");
            topicCreateOptions.setParamAliases(topicCreateAliases);
            String[] topicCreateInterceptors = {"login"};
            RouteMapper.addInterceptors(BBSEditorActivity.class, topicCreateInterceptors);
            // Eight int names, including "askABType", which "/bbs/topicsOnProduct" also declares.
            topicCreateOptions.setIntParams("type,sourceType,backToCircleTab,interestsId,subjectType,askABType,needJumpToAskListPage,reEditPublishedTopic".split(","));
            RouteMapper.addRoute("/bbs/topic/create", BBSEditorActivity.class, topicCreateOptions);
            RouteOptions circleDetailOptions = new RouteOptions();
            // "BBS_CIRCLE_DETAIL" is bound to CarCirclesDetailActivity, so it applies to both
            // circle detail paths.
            String[] circleDetailInterceptors = {"BBS_CIRCLE_DETAIL"};
            RouteMapper.addInterceptors(CarCirclesDetailActivity.class, circleDetailInterceptors);
            // Eight int names and one boolean, "requestCircleIdByCar", shared by
            // "/bbs/carcommunity/detail" and "/circles/detail" through one options instance.
            circleDetailOptions.setIntParams("circleId,circleType,backToCircleTab,topicId,tab,needOnSticky,filterType,autoAddCircle".split(","));
            circleDetailOptions.setBooleanParams("requestCircleIdByCar".split(","));
            RouteMapper.addRoute("/bbs/carcommunity/detail", CarCirclesDetailActivity.class, circleDetailOptions);
            RouteMapper.addRoute("/circles/detail", CarCirclesDetailActivity.class, circleDetailOptions);
            RouteOptions invoiceSuccessOptions = new RouteOptions();
            // "login" guards the invoice success screen. The order FAQ route below it is bare.
            String[] invoiceSuccessInterceptors = {"login"};
            RouteMapper.addInterceptors(InvoiceStateActivity.class, invoiceSuccessInterceptors);
            RouteMapper.addRoute("/order/invoice/success", InvoiceStateActivity.class, invoiceSuccessOptions);
            RouteMapper.addRoute("/order/faq", OrderDetailFAQActivity.class, new RouteOptions());
            RouteOptions orderOptions = new RouteOptions();
            HashMap<String, String> orderAliases = new HashMap<>();
            // "id" to "OrderID". Three booleans and the "ORDER_DETAIL_AB" interceptor complete the
            // order detail setup.
            orderAliases.put("id", "OrderID");
            orderOptions.setParamAliases(orderAliases);
            String[] orderInterceptors = {"ORDER_DETAIL_AB"};
            RouteMapper.addInterceptors(OrderDetailInfoActivity.class, orderInterceptors);
            orderOptions.setBooleanParams("OrderTypeClasee,OrderInfoback,isFromMessage".split(","));
            RouteMapper.addRoute("/order", OrderDetailInfoActivity.class, orderOptions);
            // Both pay-authority settings routes are registered with empty options.
            RouteMapper.addRoute("/settings/payAuthority", SettingPayAuthorityActivity.class, new RouteOptions());
            RouteMapper.addRoute("/settings/payAuthority/detail", SettingPayOpenStatusActivity.class, new RouteOptions());
            RouteOptions couponsOptions = new RouteOptions();
            // Two interceptors, "login" then "couponInterceptor", and one int, "index".
            String[] couponsInterceptors = {"login", "couponInterceptor"};
            RouteMapper.addInterceptors(MyCenterCouponsActivity.class, couponsInterceptors);
            couponsOptions.setIntParams("index".split(","));
            RouteMapper.addRoute("/coupons", MyCenterCouponsActivity.class, couponsOptions);
            RouteOptions paintingOptions = new RouteOptions();
            // "carLevel" alone guards the painting page.
            String[] paintingInterceptors = {"carLevel"};
            RouteMapper.addInterceptors(CarPaintingAct.class, paintingInterceptors);
            RouteMapper.addRoute("/painting", CarPaintingAct.class, paintingOptions);
            RouteOptions extraCommentOptions = new RouteOptions();
            HashMap<String, String> extraCommentAliases = new HashMap<>();
            // "/extraComment" and "/comment" declare the same alias ("orderId" to "OrderId") and
            // the same ints, each on its own object; only "/comment" gets an interceptor
            // ("EVALUATE_AB").
            extraCommentAliases.put("orderId", "OrderId");
            extraCommentOptions.setParamAliases(extraCommentAliases);
            extraCommentOptions.setIntParams("ShopID,ShopCommentStatus".split(","));
            RouteMapper.addRoute("/extraComment", EvaluateDetailExtra.class, extraCommentOptions);
            RouteOptions commentOptions = new RouteOptions();
            HashMap<String, String> commentAliases = new HashMap<>();
            commentAliases.put("orderId", "OrderId");
            commentOptions.setParamAliases(commentAliases);
            String[] commentInterceptors = {"EVALUATE_AB"};
            RouteMapper.addInterceptors(EvaluateDetailNew.class, commentInterceptors);
            commentOptions.setIntParams("ShopID,ShopCommentStatus".split(","));
            RouteMapper.addRoute("/comment", EvaluateDetailNew.class, commentOptions);
            RouteOptions ordersOptions = new RouteOptions();
            // "login" guards the order list.
            String[] ordersInterceptors = {"login"};
            RouteMapper.addInterceptors(MyOrderInfoUl.class, ordersInterceptors);
            RouteMapper.addRoute("/orders", MyOrderInfoUl.class, ordersOptions);
            RouteOptions mainAppealOptions = new RouteOptions();
            // The two repair routes each bind "RN_LOGIN" and "carLevel", mixing the RN-prefixed
            // login name with the plain "carLevel".
            String[] mainAppealInterceptors = {"RN_LOGIN", "carLevel"};
            RouteMapper.addInterceptors(RepairMainAppealActivity.class, mainAppealInterceptors);
            RouteMapper.addRoute("/repair/mainAppeal", RepairMainAppealActivity.class, mainAppealOptions);
            RouteOptions repairSearchOptions = new RouteOptions();
            String[] repairSearchInterceptors = {"RN_LOGIN", "carLevel"};
            RouteMapper.addInterceptors(RepairSearchActivity.class, repairSearchInterceptors);
            RouteMapper.addRoute("/repair/search", RepairSearchActivity.class, repairSearchOptions);
            RouteOptions commentCompleteOptions = new RouteOptions();
            // "login" guards the comment-complete screen.
            String[] commentCompleteInterceptors = {"login"};
            RouteMapper.addInterceptors(EvaluateSuccessActivityNew.class, commentCompleteInterceptors);
            RouteMapper.addRoute("/commentComplete", EvaluateSuccessActivityNew.class, commentCompleteOptions);
            // The POI search and media preview routes are registered bare.
            RouteMapper.addRoute("/poiSearch", PoiSearchActivity.class, new RouteOptions());
            RouteMapper.addRoute("/bbs/mediaPreview", MediaPreviewActivity.class, new RouteOptions());
            RouteOptions selectMediaOptions = new RouteOptions();
            // Six int names, from selectTabIndex to maxVideoDuration, for "/bbs/selectMedia".
            // "/selectMedia" opens MediaSelectActivityV1 with no params.
            selectMediaOptions.setIntParams("selectTabIndex,maxVideoSize,maxImageSize,maxNum,model,maxVideoDuration".split(","));
            RouteMapper.addRoute("/bbs/selectMedia", MediaSelectActivity.class, selectMediaOptions);
            RouteMapper.addRoute("/selectMedia", MediaSelectActivityV1.class, new RouteOptions());
            // Reached only when every addInterceptors, addRoute and reflective load above has
            // returned normally. Any exception skips this call along with the remaining
            // registrations.
            RouteMapper.finishRegistration();
        } catch (Exception ex) {
            // a failed registration leaves the remaining routes unregistered
            android.util.Log.e("RouteRegistry2", "registerRoutes failed", ex);
        }
    }
}
