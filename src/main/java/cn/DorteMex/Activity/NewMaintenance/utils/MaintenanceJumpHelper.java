/*
 * Launches maintenance-related screens through Router and the core jump API, packing extras into
 * an Intent whose Bundle is handed to the route. The product-detail methods share
 * buildProductIntent, which splits a combined pid into product and variant ids; tire products go
 * to the tire route with extra flags, all other types to the item route. Place-order, login, web
 * view, customer-service and configured navigation jumps each build their own parameters. The
 * helper holds no state beyond its lazily created single instance.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import common.util.bundle.helper.ApiHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.NavAndroidBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.Router;

import com.dortemex.sdk.TuHuCoreInit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MaintenanceJumpHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MaintenanceJumpHelper instance;

    private MaintenanceJumpHelper() {
    }

    public static MaintenanceJumpHelper getInstance() {
        if (instance == null) {
            synchronized (MaintenanceJumpHelper.class) {
                if (instance == null) {
                    instance = new MaintenanceJumpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 确认下单参数
     *
     * @param goods        商品HashMap
     * @param bottomNotice 底部悬浮层
     */
    public void startPlaceOrder(Activity activity, boolean isContainOnly, HashMap<String, List<GoodsInfo>> goods, PriviRaDetailModel car,
                                List<OrderType> selectType, String acId, String givenAcid, List<PackageOrderType> typeList, BottomNoticeBeen bottomNotice, String shopId) {
        // The Intent serves only as a Bundle builder; its extras are copied into the place-order
        // route below.
        Intent i = new Intent();
        i.putExtra("Goods", goods);
        i.putExtra("typeService", (Serializable) selectType);
        i.putExtra("isContainOnly", isContainOnly);
        i.putExtra("BaoYangAnList", (Serializable) typeList);
        i.putExtra("car", car);
        // The vehicle is sent twice: as the car object and as JSON built from it by the
        // data-process helper.
        i.putExtra("Vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(car));
        i.putExtra("quanType", 2);
        i.putExtra("orderType", "BaoYang");
        // Optional values are added only when present, so the order page sees a missing key
        // instead of an empty string or null.
        if (!TextUtils.isEmpty(shopId)) {
            i.putExtra("shopId", shopId);
        }
        if (bottomNotice != null) {
            i.putExtra("bottomNotice", bottomNotice);
        }
        if (!TextUtils.isEmpty(acId)) {
            i.putExtra("ActivityNum", acId);
        }
        if (!TextUtils.isEmpty(givenAcid)) {
            i.putExtra("maintenanceDiscountAcid", givenAcid);
        }
        Router.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).putExtras(i.getExtras()).open(activity);
        // Applies the left-slide animation to the transition just started; it has to follow the
        // launch to affect it.
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    public void startLoginForReason(Fragment fragment, String str, int requestCode) {
        // The reason text is passed under the "reason" key, and the login route is opened with the
        // caller's requestCode from the fragment.
        Bundle bundle = ApiHelper.createBundle("reason", str);
        Router.fromUrl(FilterRouterAtivityEnums.login.getFormat())
                .putExtras(bundle)
                .requestCode(requestCode)
                .open(fragment);
    }

    public void openProductDetail(Activity activity, String changePack, String type, NewProduct product, String activityId, int requestCode, boolean hideMemberPrice, boolean hideRankingList) {
        if (product == null) return;
        // Passing null lets the builder create a fresh Intent; it returns null when pid or type is
        // empty, and then nothing opens.
        Intent intent = buildProductIntent(null, changePack, type, product.getPid(), product.getCount(), activityId, hideMemberPrice, hideRankingList);
        if (intent != null) {
            String path = "";
            // Only the exact type "tire" picks the tire route, which also gets whereInto 1 and a
            // close button flag; any other type opens the item page.
            if (TextUtils.equals("tire", type)) {
                path = FilterRouterAtivityEnums.tire.getFormat();
                intent.putExtra("whereInto", 1);
                intent.putExtra("showCloseButton", true);
            } else {
                path = FilterRouterAtivityEnums.item.getFormat();
            }
            Router.fromUrl(path).putExtras(intent.getExtras()).requestCode(requestCode).open(activity);
            activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    public void openProductDetailForResult(Fragment fragment, Intent extras, String changePack, String type, NewProduct product, String activityId, int requestCode, boolean hideMemberPrice, boolean hideRankingList) {
        // Guarding pid and type up front means the builder always returns an Intent here, either
        // the given extras or a new one.
        if (product == null || TextUtils.isEmpty(product.getPid()) || TextUtils.isEmpty(type)) return;
        Intent intent = buildProductIntent(extras, changePack, type, product.getPid(), product.getCount(), activityId, hideMemberPrice, hideRankingList);
        if (intent != null) {
            String path = "";
            if (TextUtils.equals("tire", type)) {
                path = FilterRouterAtivityEnums.tire.getFormat();
                intent.putExtra("whereInto", 1);
            } else {
                path = FilterRouterAtivityEnums.item.getFormat();
            }
            // Unlike openProductDetail, no transition animation is set and the tire route gets no
            // close button flag.
            Router.fromUrl(path).putExtras(intent.getExtras()).requestCode(requestCode).startFromFragment(fragment);
        }
    }


    /**
     * Fills i, or a new Intent when i is null, with product ids and purchase options; with an
     * empty pid or type it returns i unchanged, which may be null.
     */
    public Intent buildProductIntent(Intent i, String changePack, String type, String pid, String productNumber, String activityId, boolean hideMemberPrice, boolean hideRankingList) {
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(type)) {
            return i;
        }
        if (i == null) {
            i = new Intent();
        }
        // pid 格式为 "ProductID|VariantID"
        String[] ids = pid.split("\\|");
        // A pid made only of separators, such as "|", splits to an empty array, so the Intent
        // comes back without any product extras.
        if (ids.length == 0) return i;
        if (!TextUtils.isEmpty(ids[0])) {
            i.putExtra("ProductID", ids[0]);
        }
        // Example: "P100|V2" yields ProductID P100 and VariantID V2, while "P100" alone yields
        // only ProductID.
        if (ids.length > 1 && !TextUtils.isEmpty(ids[1])) {
            i.putExtra("VariantID", ids[1]);
        }
        i.putExtra("packageType", changePack);
        i.putExtra("baoyangType", type);
        i.putExtra("buyNum", productNumber);
        i.putExtra("sourceModuleType", activityId);
        i.putExtra("hideMemberPrice", hideMemberPrice);
        i.putExtra("hideRankingList", hideRankingList);
        return i;
    }

    public void openKeFuConsult(Activity context, List<NewMaintenanceCategory> categoryList, List<EasyMaintFloor> floorList, int categoryPosition, String activityId, PriviRaDetailModel priviRaDetail, String packageType, String promotionId, boolean fromDetail, double promotionRate, String exchangerId) {
        // Tracking parameters become the extend param as a JSON string, or an empty string when
        // none are built; priviRaDetail must be non-null because its vehicle id is read.
        JSONObject object = MaintenanceTrackHelper.getInstance().buildKeFuTrackParams(categoryList, floorList, categoryPosition, activityId, priviRaDetail, packageType, promotionId, fromDetail, promotionRate, exchangerId, false, "");
        KeFuHelper.getInstance()
                .setSourceType("1")
                .setEntryType("2")
                .setPageUrl("/maintenance")
                .setSourceText("保养")
                .setExtendParam(object != null ? object.toString() : "")
                .setVehicleId(priviRaDetail.getVehicleID())
                .start(context);
    }

    public void openFreightExplain(Activity activity) {
        String url = "https://wx.autoshop.example/FreightExplain/ByBuyProcess";
        openWebView(activity, url);
    }

    public void openWebView(Activity activity, String url) {
        Bundle bundle = ApiHelper.createBundle("Url", url);
        Router.fromUrl(FilterRouterAtivityEnums.webView.getFormat())
                .putExtras(bundle)
                .open(activity);
    }

    public void jumpByNavConfig(Activity activity, PriviRaDetailModel historyDetailModel, NavAndroidBeen navAndroidBeen) {
        // A missing config or blank method means no jump at all.
        if (navAndroidBeen == null || TextUtils.isEmpty(navAndroidBeen.getMethod())) {
            return;
        }
        ActivityJumpParam activityJumpParam = new ActivityJumpParam();
        activityJumpParam.setAppoperateval(navAndroidBeen.getMethod());
        activityJumpParam.setKeyvaluelenth(navAndroidBeen.getParameter());
        // Only when the target is this web view activity is the H5 address forwarded; other
        // targets get just method and parameter.
        if (TextUtils.equals(navAndroidBeen.getMethod(), "cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI")) {
            activityJumpParam.setJumph5url(navAndroidBeen.getH5Url());
        }
        // Hands the assembled param and the vehicle model to the core jump API.
        TuHuCoreInit.getInstance().jump(activity, activityJumpParam, historyDetailModel);
    }

    public void jumpByNoticeSetting(Activity activity, PriviRaDetailModel historyDetailModel, NoticeSetting navAndroidBeen) {
        // Same flow as jumpByNavConfig but fed from a notice setting's process and communication
        // fields, with no H5 address.
        if (navAndroidBeen == null || TextUtils.isEmpty(navAndroidBeen.getAndroidProcess())) {
            return;
        }
        ActivityJumpParam activityJumpParam = new ActivityJumpParam();
        activityJumpParam.setAppoperateval(navAndroidBeen.getAndroidProcess());
        activityJumpParam.setKeyvaluelenth(navAndroidBeen.getAndroidCommunication());
        TuHuCoreInit.getInstance().jump(activity, activityJumpParam, historyDetailModel);
    }
}
