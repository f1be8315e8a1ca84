/*
 * Computes the boolean returned to the prefetch framework through IPreRequestFilter, from the
 * route URL and the intent Bundle. Two routes have dedicated rules and return at once. For any
 * other URL the result is true when its bizMark is listed for it in the remote PromotionBizMark
 * config, or when the bundle carries noNeedPreRequest "1".
 */
package cn.DorteMex.prefetch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.location.LocationPrefs;
import app.support.GsonUtils2;

import vehicle.classes.PriviRaDetailLookup;

import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.TuHuApplication;

import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import filter.IPreRequestFilter;

import java.util.List;

public class PreRequestFilter implements IPreRequestFilter {
    /**
     * The bundle must not be null, since every branch reads from it.
     */
    @Override
    public boolean shouldPreRequest(Context context, Bundle bundle, String url) {
        // 洗车入口根据定位与车型信息判断
        if (TextUtils.equals(url, "/enhancedWebView?url=wash")) {
            // True when the stored latitude or longitude is empty, or when the vehicle class does
            // not resolve to a car with a vehicle ID.
            return isMissingVehicleInfo(context, bundle);
        }
        if (TextUtils.equals(url, "/enhancedWebView?url=mtuOrderDetail")) {
            // True unless sourcePage is exactly "orderList"; that includes the case where
            // sourcePage is absent.
            return isNotFromOrderList(bundle);
        }

        if (hasPromotionMark(bundle, url)) {
            return true;
        }

        // 外部传入 noNeedPreRequest 为 1 时不进行预请求
        if (bundle.containsKey("noNeedPreRequest") && TextUtils.equals(bundle.getString("noNeedPreRequest"), "1")) {
            return true;
        }
        return false;
    }

    public final boolean isNotFromOrderList(Bundle bundle) {
        return !TextUtils.equals(bundle.getString("sourcePage"),"orderList");
    }

    /**
     * The config is a JSON list such as [{"routerUrl":"/a","bizMarks":["m1"]}]. With that config,
     * url "/a" and bizMark "m1" give true, while bizMark "m2" or url "/b" give false. An empty
     * bizMark or url, an empty or unparsable config, or any exception also gives false.
     */
    public final boolean hasPromotionMark(Bundle bundle, String url) {
        String carId = bundle.getString("bizMark");
        if (TextUtils.isEmpty(carId) || TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            String config = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.PromotionBizMark, "");
            if (TextUtils.isEmpty(config)) {
                return false;
            }
            List<PromotionBizMark> list = GsonUtils2.parseList(config, PromotionBizMark.class);
            if (list == null || list.isEmpty()) {
                return false;
            }

            for (PromotionBizMark promotionBizMark : list) {
                if (TextUtils.equals(promotionBizMark.routerUrl, url)) {
                    if (promotionBizMark.bizMarks != null && promotionBizMark.bizMarks.contains(carId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    public static class PromotionBizMark {
        public String routerUrl;
        public List<String> bizMarks;
    }

    /**
     * The checks short-circuit in order, so getCarById is called a second time only after the
     * first call found a car.
     */
    public final boolean isMissingVehicleInfo(Context context, Bundle bundle) {
        LocationHelper.getLatitude();
        LocationHelper.getLongitude();
        String carId = bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
        return TextUtils.isEmpty(LocationPrefs.getLat(TuHuApplication.getInstance(), ""))
                || TextUtils.isEmpty(LocationPrefs.getLng(TuHuApplication.getInstance(), ""))
                || ModelsManager.getInstance().getCarById(carId) == null
                || TextUtils.isEmpty(ModelsManager.getInstance().getCarById(carId).getVehicleID());
    }
}
