/*
 * Builds the extras for each maintenance-flow screen and opens it through Router2, using route
 * formats from FilterRouterAtivityEnums. The place-order entry points form a chain: each one fills
 * in a default (isFq false, then a null address, then a null shop and empty instance ids) and
 * calls the next, until launchPlaceOrder packs the extras and navigates. The product-detail
 * openers first call putProductExtras or putProductExtrasWithPrice, which split a "pid|vid" string
 * into separate extras, and then pick the item or tire route. The jump helpers copy fields from
 * config beans into an ActivityJumpParam and hand it to LoginHelper. The only state is the lazily
 * created singleton, so every method works purely from its arguments.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.NavAndroidBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import app.core.support.LoginHelper;
import login.LoginChecker;
import app.router3.Router2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 保养流程页面跳转封装
 *
 */
public class MaintenanceNavigator {

    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see the reference before the object is fully constructed.
     */
    public static volatile MaintenanceNavigator instance;

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static MaintenanceNavigator getInstance() {
        if (instance == null) {
            synchronized (MaintenanceNavigator.class) {
                if (instance == null) {
                    instance = new MaintenanceNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * 保养主页 - 联系客服
     */
    public void contactKeFu(Activity activity,
                            List<NewMaintenanceCategory> categories,
                            List<EasyMaintFloor> easyMaintFloors,
                            int selectedPosition,
                            String source,
                            PriviRaDetailModel detailModel,
                            String baoYangType,
                            String pidCount,
                            boolean isAdviseStore,
                            double couponSaveMoney,
                            String activityCode) {
        // Returns early when the activity check fails or the login check reports that a login is
        // needed, so no selection snapshot is built and the customer-service page is not opened.
        if (Util.isContextInvalid(activity) || LoginChecker.getInstance().needLogin(activity)) return;
        // The current maintenance selection is serialized to JSON, with false and "" for the last
        // two arguments. It travels to customer service as the maintenance id, and a null result
        // becomes an empty string.
        JSONObject param = MaintenanceReportHelper.getInstance().submitMaintenanceConfirm(
                categories, easyMaintFloors, selectedPosition, source, detailModel,
                baoYangType, pidCount, isAdviseStore, couponSaveMoney, activityCode, false, "");
        // The page id, business source, page URL and source text are fixed for the maintenance
        // list. The vehicle id falls back to "" when no vehicle detail is given.
        KeFuHelper.getInstance()
                .setPageId("Page-Maintenance-list")
                .setBusinessSource("2")
                .setPageUrl("/maintenance")
                .setSourceText("保养")
                .setMaintenanceId(param != null ? param.toString() : "")
                .setVehicleId(detailModel != null ? detailModel.getVehicleID() : "")
                .start(activity);
    }

    /**
     * Returns the incoming intent unchanged, which may be null, when pids or baoYangType is empty.
     * Otherwise a null intent is replaced by a new one, so only the early return can yield null.
     * The other string extras are put even when they are null.
     */
    public Intent putProductExtras(Intent intent, String packageType, String baoYangType,
                                    String pids, String buyNum, String moduleType,
                                    boolean isActivityProduct, boolean isFq) {
        if (TextUtils.isEmpty(pids) || TextUtils.isEmpty(baoYangType)) return intent;

        if (intent == null) {
            intent = new Intent();
        }
        // String.split takes a regex, so the pipe must be escaped. A bare "|" would match the
        // empty string and split between every character.
        String[] pidVid = pids.split("\\|");

        // The string is already known to be non-empty, but one made only of separators still
        // splits to zero elements, because Java drops trailing empty strings. For example, "|" and
        // "||" give length 0, and the intent is returned without any extras.
        if (pidVid.length == 0) return intent;

        // Each half is added only if it is non-empty. "P1|V2" gives ProductID P1 and VariantID V2,
        // "P1" gives only ProductID, and "|V2" gives only VariantID.
        if (!TextUtils.isEmpty(pidVid[0])) {
            intent.putExtra("ProductID", pidVid[0]);
        }
        if (pidVid.length > 1 && !TextUtils.isEmpty(pidVid[1])) {
            intent.putExtra("VariantID", pidVid[1]);
        }
        intent.putExtra("packageType", packageType);
        intent.putExtra("baoyangType", baoYangType);
        intent.putExtra("buyNum", buyNum);
        intent.putExtra("sourceModuleType", moduleType);
        // The boolean flags are stored under page-facing keys: isActivityProduct becomes
        // hideMemberPrice and isFq becomes hideRankingList.
        intent.putExtra("hideMemberPrice",isActivityProduct);
        intent.putExtra("hideRankingList",isFq);
        return intent;
    }

    /**
     * Uses the same early returns and split rules as putProductExtras, then adds the price-related
     * extras under the keys below.
     */
    public Intent putProductExtrasWithPrice(Intent intent, String packageType, String baoYangType,
                                             String pids, String buyNum, String moduleType,
                                             boolean isActivityProduct, boolean isFq,
                                             String originalPrice, String showPriceInstanceId, String activityTag) {
        if (TextUtils.isEmpty(pids) || TextUtils.isEmpty(baoYangType)) return intent;

        if (intent == null) {
            intent = new Intent();
        }
        String[] pidVid = pids.split("\\|");

        if (pidVid.length == 0) return intent;

        if (!TextUtils.isEmpty(pidVid[0])) {
            intent.putExtra("ProductID", pidVid[0]);
        }
        if (pidVid.length > 1 && !TextUtils.isEmpty(pidVid[1])) {
            intent.putExtra("VariantID", pidVid[1]);
        }
        intent.putExtra("packageType", packageType);
        intent.putExtra("baoyangType", baoYangType);
        intent.putExtra("buyNum", buyNum);
        intent.putExtra("sourceModuleType", moduleType);
        intent.putExtra("hideMemberPrice", isActivityProduct);
        intent.putExtra("hideRankingList", isFq);
        
        // originalPrice is stored under "price" and showPriceInstanceId under "originalPID".
        intent.putExtra("price", originalPrice);
        intent.putExtra("originalPID", showPriceInstanceId);

        intent.putExtra("originalPrice", activityTag);
        
        return intent;
    }

    /**
     * 保养下单
     */
    public void openPlaceOrder(Activity activity, boolean isV4, HashMap<String, List<cn.DorteMex.domain.GoodsInfo>> packageProjects,
                               PriviRaDetailModel historyCar, List<OrderType> categorys, String comprehensiveBaoYang,
                               String cxOrderNumber,
                               List<PackageOrderType> cathectics, BottomNoticeBeen mMaintBottomNoticeBeen,
                               String originShopId) {
        // Delegates with isFq set to false, so orders placed through this entry are not marked
        // isMaintenanceSingle.
        openPlaceOrderForSingle(activity, isV4, packageProjects,
                historyCar, categorys, comprehensiveBaoYang, cxOrderNumber,
                cathectics, mMaintBottomNoticeBeen, originShopId, false);
    }

    /**
     * 保养下单------------下单那边的单独标识
     */
    public void openPlaceOrderForSingle(Activity activity, boolean isV4, HashMap<String, List<cn.DorteMex.domain.GoodsInfo>> packageProjects,
                                        PriviRaDetailModel historyCar, List<OrderType> categorys, String comprehensiveBaoYang,
                                        String cxOrderNumber,
                                        List<PackageOrderType> cathectics, BottomNoticeBeen mMaintBottomNoticeBeen,
                                        String originShopId, boolean isFq) {
        // Passes a null address. launchPlaceOrder still puts the key, so the order page receives a
        // null maintenanceInstallAddress.
        openPlaceOrderWithAddress(activity, isV4, packageProjects, historyCar,
                categorys, comprehensiveBaoYang, cxOrderNumber, cathectics,
                mMaintBottomNoticeBeen, originShopId, isFq, null);
    }

    /**
     * 保养下单 - 支持传入安装地址
     *
     * @param address 安装地址
     */
    public void openPlaceOrderWithAddress(Activity activity, boolean isV4, HashMap<String, List<cn.DorteMex.domain.GoodsInfo>> packageProjects,
                                          PriviRaDetailModel historyCar, List<OrderType> categorys, String comprehensiveBaoYang,
                                          String cxOrderNumber,
                                          List<PackageOrderType> cathectics, BottomNoticeBeen mMaintBottomNoticeBeen,
                                          String originShopId, boolean isFq, Address address) {
        // Passes a null shop and empty source and click instance ids.
        launchPlaceOrder(activity, isV4, packageProjects, historyCar, categorys,
                comprehensiveBaoYang, cxOrderNumber, cathectics, mMaintBottomNoticeBeen,
                originShopId, isFq, address, null, "", "");
    }

    /**
     * 保养下单 - 支持传入安装地址与门店
     *
     * @param address 安装地址
     * @param shop    门店
     */
    public void launchPlaceOrder(Activity activity, boolean isV4, HashMap<String, List<cn.DorteMex.domain.GoodsInfo>> packageProjects,
                                 PriviRaDetailModel historyCar, List<OrderType> categorys, String comprehensiveBaoYang,
                                 String cxOrderNumber,
                                 List<PackageOrderType> cathectics, BottomNoticeBeen mMaintBottomNoticeBeen,
                                 String originShopId, boolean isFq, Address address, Shop shop,
                                 String sourcePageInstanceId, String clickInstanceId) {

        // This Intent is only a carrier. Its extras bundle is taken with getExtras and handed to
        // Router2; the Intent itself is never started.
        Intent extra = new Intent();
        extra.putExtra("Goods", packageProjects);
        // The List values are cast to Serializable to pick the putExtra overload. If the runtime
        // list type is not Serializable, the cast throws ClassCastException, while a null list
        // passes.
        extra.putExtra("typeService", (Serializable) categorys);
        extra.putExtra("isContainOnly", isV4);
        extra.putExtra("BaoYangAnList", (Serializable) cathectics);
        extra.putExtra("car", historyCar);
        // The vehicle is sent twice: once as the model under "car" and once as a JSON string under
        // "Vehicle", built with -1 as the second argument.
        extra.putExtra("Vehicle", MaintenanceUtils.buildVehicleJsonString(historyCar, -1));
        extra.putExtra("quanType", 2);
        extra.putExtra("orderType", "BaoYang");
        // Shop id, activity number and discount id are added only when non-empty, so the order
        // page sees a missing key rather than an empty string.
        if (!TextUtils.isEmpty(originShopId)) {
            extra.putExtra("shopId", originShopId);
        }
        if (mMaintBottomNoticeBeen!=null){
            extra.putExtra("bottomNotice",mMaintBottomNoticeBeen);
        }
        if (!TextUtils.isEmpty(comprehensiveBaoYang)) {
            extra.putExtra("ActivityNum", comprehensiveBaoYang);
        }
        if (!TextUtils.isEmpty(cxOrderNumber)) {
            extra.putExtra("maintenanceDiscountAcid", cxOrderNumber);
        }
        extra.putExtra("isMaintenanceSingle", isFq);
        //安装地址
        extra.putExtra("maintenanceInstallAddress", address);
        //门店
        extra.putExtra("shop", shop);
        extra.putExtra("sourcePageInstanceId", sourcePageInstanceId);
        extra.putExtra("clickInstanceId", clickInstanceId);
        // Uses request code 10018, the same code as launchPlaceOrderPackage, so the caller's
        // result handling treats both launches alike.
        Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat())
                .withExtras(extra.getExtras())
                .withRequestCode(10018)
                .navigate(activity);
        // Called after navigate so the slide animation applies to the activity just started.
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }
    /**
     * A package variant of launchPlaceOrder without the bottom notice, address or shop. It adds
     * processType 8, sourcePath "maintenance_list", the source element, an optional user-shop
     * relation, optional scene package types and the pre-install service list.
     */
    public void launchPlaceOrderPackage(Activity activity, boolean isV4, HashMap<String, List<cn.DorteMex.domain.GoodsInfo>> packageProjects,
                                 PriviRaDetailModel historyCar, List<OrderType> categorys, String comprehensiveBaoYang,
                                 String cxOrderNumber,
                                 List<PackageOrderType> cathectics,
                                 String originShopId, String userShopRelation, boolean isFq,
                                 List<MaintenanceOrderScenePackageBean> scenePackageTypes, String sourceElement,
                                 List<InstallService> preInstallServiceList,String sourcePageInstanceId,String clickInstanceId
    ) {

        Intent extra = new Intent();
        extra.putExtra("Goods", packageProjects);
        extra.putExtra("typeService", (Serializable) categorys);
        extra.putExtra("isContainOnly", isV4);
        extra.putExtra("BaoYangAnList", (Serializable) cathectics);
        extra.putExtra("car", historyCar);
        extra.putExtra("Vehicle", MaintenanceUtils.buildVehicleJsonString(historyCar, -1));
        extra.putExtra("quanType", 2);
        extra.putExtra("orderType", "BaoYang");
        extra.putExtra("processType", 8);
        extra.putExtra("sourcePath", "maintenance_list");
        extra.putExtra("sourceElement", sourceElement);

        if (!TextUtils.isEmpty(originShopId)) {
            extra.putExtra("shopId", originShopId);
        }
        if (!TextUtils.isEmpty(userShopRelation)) {
            extra.putExtra("UserShopRelation", userShopRelation);
        }
        if (!TextUtils.isEmpty(comprehensiveBaoYang)) {
            extra.putExtra("ActivityNum", comprehensiveBaoYang);
        }
        if (!TextUtils.isEmpty(cxOrderNumber)) {
            extra.putExtra("maintenanceDiscountAcid", cxOrderNumber);
        }

        // Scene package types are attached only when the list is non-empty. An empty or null list
        // leaves the key absent.
        if (scenePackageTypes!=null&&scenePackageTypes.size()>0){
            extra.putExtra("scenePackageTypes",(Serializable)scenePackageTypes);
        }

        extra.putExtra("isMaintenanceSingle", isFq);
        // Always put, even when null. A null reference passes the Serializable cast.
        extra.putExtra("preInstallServiceList",(Serializable)preInstallServiceList);
        extra.putExtra("sourcePageInstanceId",sourcePageInstanceId);
        extra.putExtra("clickInstanceId",clickInstanceId);


        Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat())
                .withExtras(extra.getExtras())
                .withRequestCode(10018)
                .navigate(activity);
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    /**
     * 保养主页 - 导航栏跳转
     */
    public void jumpToNavTarget(Activity activity, PriviRaDetailModel vehicleDetail,
                                NavAndroidBeen navAndroidBeen) {
        // Returns when there is no bean or no target method. The method string becomes the jump
        // target and the parameter string becomes the key/value payload.
        if (navAndroidBeen == null || TextUtils.isEmpty(navAndroidBeen.getMethod())) return;
        ActivityJumpParam activityJumpParam = new ActivityJumpParam();
        activityJumpParam.setAppoperateval(navAndroidBeen.getMethod());
        activityJumpParam.setKeyvaluelenth(navAndroidBeen.getParameter());
        // The H5 URL is copied only when the target is the automotive products web page. For any
        // other target, getH5Url is ignored.
        if (TextUtils.equals(navAndroidBeen.getMethod(), "cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI")) {
            activityJumpParam.setJumph5url(navAndroidBeen.getH5Url());
        }
        LoginHelper.getInstance().jumpToActivity(activity, activityJumpParam, vehicleDetail);
    }

    /**
     * 保养弹窗 - 页面跳转
     */
    public void jumpToNoticeTarget(Activity activity, PriviRaDetailModel vehicleDetail,
                                   NoticeSetting notice) {
        // Same jump path as jumpToNavTarget, but the target comes from androidProcess and the
        // payload from androidCommunication. No H5 URL is ever set.
        if (notice == null || TextUtils.isEmpty(notice.getAndroidProcess())) return;
        ActivityJumpParam activityJumpParam = new ActivityJumpParam();
        activityJumpParam.setAppoperateval(notice.getAndroidProcess());
        activityJumpParam.setKeyvaluelenth(notice.getAndroidCommunication());
        LoginHelper.getInstance().jumpToActivity(activity, activityJumpParam, vehicleDetail);
    }

    /**
     * 保养页右上角配置 - 页面跳转; androidTarget is the config's Android page, as for a notice.
     */
    public void openTopRightLink(Activity activity, PriviRaDetailModel vehicleDetail, String androidTarget) {
        // Only the target is set, with no parameter payload or H5 URL.
        if (TextUtils.isEmpty(androidTarget)) return;
        ActivityJumpParam activityJumpParam = new ActivityJumpParam();
        activityJumpParam.setAppoperateval(androidTarget);
        LoginHelper.getInstance().jumpToActivity(activity, activityJumpParam, vehicleDetail);
    }

    /**
     * 打开 WebView 页面
     */
    public void openWebView(Activity activity, String url) {
        // The URL is sent to the web-view route under the key "Url", without a request code, so no
        // result is expected.
        Bundle bundle = StringUtils.bundleOf("Url", url);
        Router2.fromUrl(FilterRouterAtivityEnums.webView.getFormat())
                .withExtras(bundle)
                .navigate(activity);
    }

    /**
     * 打开登录页
     */
    public void openLoginPage(Activity activity, String reason, int requestCode) {
        // The reason is passed to the login page, and requestCode lets the calling activity tell
        // this login's result apart in its result callback.
        Bundle bundle = StringUtils.bundleOf("reason", reason);
        Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat())
                .withExtras(bundle)
                .withRequestCode(requestCode)
                .navigate(activity);
    }

    /**
     * Same as openLoginPage, but startFragment routes the result to the fragment instead of its
     * activity.
     */
    public void openLoginPageForFragment(Fragment fragment,String reason, int requestCode) {
        Bundle bundle = StringUtils.bundleOf("reason", reason);
        Router2.fromUrl(FilterRouterAtivityEnums.login.getFormat())
                .withExtras(bundle)
                .withRequestCode(requestCode)
                .startFragment(fragment);
    }

    /**
     * 打开运费说明页
     */
    public void openFreightExplain(Activity activity) {
        // Opens the freight explanation page at a fixed address through openWebView.
        openWebView(activity, "https://wx.example/FreightExplain/ByBuyProcess");
    }

    /**
     * 跳转到商品详情页
     */
    public void openProductItem(Activity activity, Intent intent, String packageType, String baoYangType,
                                NewProduct product, String moduleType, int requestCode,
                                boolean isActivityProduct, boolean isFq) {
        // A null product opens nothing.
        if (product == null) {
            return;
        }
        // The product's pid string goes through the "pid|vid" split, and its count becomes the
        // buyNum extra.
        Intent putIntent = putProductExtras(intent, packageType, baoYangType, product.getPid(),
                product.getCount(), moduleType, isActivityProduct, isFq);
        // putIntent can be null only when the caller passed a null intent and the pid or
        // baoYangType is empty. In that case nothing is opened.
        if (putIntent != null) {
            String itemUrl = FilterRouterAtivityEnums.item.getFormat();
            // A "tire" maintenance type goes to the tire detail route instead of the general item
            // route and adds whereInto 1. Every other type uses the item route.
            if (TextUtils.equals("tire", baoYangType)) {
                itemUrl = FilterRouterAtivityEnums.tire.getFormat();
                putIntent.putExtra("whereInto", 1);
            }
            Router2.fromUrl(itemUrl)
                    .withExtras(putIntent.getExtras())
                    .withRequestCode(requestCode)
                    .navigate(activity);
        }
    }

    /**
     * 跳转到商品详情页--------------换品用
     */
    public void openSwitchProduct(Activity activity,String packageType, String baoYangType,
                                  NewProduct product, String moduleType, int requestCode,
                                  boolean isActivityProduct, boolean isFq,boolean b,
                                  String originalPrice, String showPriceInstanceId, String activityTag) {
        if (product == null) {
            return;
        }
        // Always starts from a new Intent by passing null, so putIntent is null exactly when the
        // pid or baoYangType is empty.
        Intent putIntent = putProductExtrasWithPrice(null, packageType, baoYangType, product.getPid(),
                product.getCount(), moduleType, isActivityProduct, b,
                originalPrice, showPriceInstanceId, activityTag);
        if (putIntent!=null) {
            String itemUrl = FilterRouterAtivityEnums.item.getFormat();
            if (TextUtils.equals("tire", baoYangType)) {
                itemUrl = FilterRouterAtivityEnums.tire.getFormat();
                putIntent.putExtra("whereInto", 1);
                // The switch flow also asks the tire page to show a close button.
                putIntent.putExtra("showCloseButton", true);
            }
            // Added for both routes, so item and tire pages can tell they were opened from the
            // product-switch list.
            putIntent.putExtra("sourceFrom", "maintenanceSwitchList");
            Router2.fromUrl(itemUrl)
                    .withExtras(putIntent.getExtras())
                    .withRequestCode(requestCode)
                    .navigate(activity);
            activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    /**
     * 跳转到商品详情页---Fragment
     */
    public void openProductItemForFragment(Fragment fragment, Intent intent, String packageType, String baoYangType,
                                NewProduct product, String moduleType, int requestCode,
                                boolean isActivityProduct, boolean isFq) {
        if (product == null) {
            return;
        }
        Intent putIntent = putProductExtras(intent, packageType, baoYangType, product.getPid(),
                product.getCount(), moduleType, isActivityProduct, isFq);
        if (putIntent != null) {
            String itemUrl = FilterRouterAtivityEnums.item.getFormat();
            if (TextUtils.equals("tire", baoYangType)) {
                itemUrl = FilterRouterAtivityEnums.tire.getFormat();
                putIntent.putExtra("whereInto", 1);
            }
            // Unlike the activity variants, this one forwards the product's activity id when
            // activity info is present.
            if (product.getActivityInfo() != null) {
                putIntent.putExtra("activityId",product.getActivityInfo().getActivityId());
            }
            Router2.fromUrl(itemUrl)
                    .withExtras(putIntent.getExtras())
                    .withRequestCode(requestCode)
                    .startFragment(fragment);
        }
    }

}
