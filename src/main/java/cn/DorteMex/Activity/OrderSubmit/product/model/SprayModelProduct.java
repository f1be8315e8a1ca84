/*
 * Builds the parameters for the spray-paint order endpoints of OrderInfoAllLoadService from a
 * CreateOrderRequest and returns the resulting Observables. The three loaders (promotion, default
 * shop and service charge) flatten request fields into a string map. createSprayOrder instead
 * packs the order, its surfaces and the default car into one JSON string. Every method first
 * rereads a config flag into the shared field newO2OSiteActive, which picks the RetrofitManager
 * instance, then composes the call with BaseObserverSchedulers.a bound to the activity.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SpraySurfaceListData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.SprayContract;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

public class SprayModelProduct implements SprayContract.Model {


    /**
     * Overwritten at the start of every method from SetInitDate.configure, so it holds only the
     * value read by the latest call. A value of 1 selects RetrofitManager instance 10; any other
     * value selects instance 1.
     */
    int newO2OSiteActive;


    @Override
    public Observable<SprayPromotionData> loadSprayPromotion(BaseRxActivity activity, CreateOrderRequest request) {

        // Returns null rather than an Observable, so callers must check the result before
        // composing or subscribing to it.
        if (activity == null || request == null) {
            return null;
        }

        newO2OSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        Map<String, String> map = new HashMap<>(0);
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        // A null or empty goods list adds no parameter at all, so the request goes out with an
        // empty map, not even version or isEntireCarPaint.
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            if (goodsInfo.size() > 0) {
                // Only the first goods item's product and variant IDs are sent; any later items
                // are ignored.
                map.put("productId", goodsInfo.get(0).getProductID());
                map.put("variantId", goodsInfo.get(0).getVariantID());
            }
            if (!MyCenterUtil.isNullOrEmpty(request.province)) {
                map.put("province", request.province);
            }
            if (!MyCenterUtil.isNullOrEmpty(request.city)) {
                map.put("city", request.city);
                // cityId is sent only together with a non-empty city, and concatenation with ""
                // turns it into text.
                map.put("cityId", request.cityId + "");
            }
            if (!MyCenterUtil.isNullOrEmpty(request.shopId)) {
                map.put("shopId", request.shopId);
            }

            if (!MyCenterUtil.isNullOrEmpty(request.mians)) {
                map.put("mians", request.mians);
            }
            // Fixed at "1" for this endpoint, while createSprayOrder puts Version 2 into its JSON.
            map.put("version", "1");
            map.put("isEntireCarPaint", request.isEntireCarPaint + "");
        }

        // The flag value chooses the RetrofitManager instance, and compose attaches the
        // activity-bound schedulers before the Observable is handed back.
        return RetrofitManager.getInstance(newO2OSiteActive == 1 ? 10 : 1)
                .createService(OrderInfoAllLoadService.class).getSpraySelectPaintPromotion(map)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable));


    }

    @Override
    public Observable<SprayDefaultShopData> loadSprayDefaultShop(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        newO2OSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        Map map = new HashMap(0);
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            if (goodsInfo.size() > 0) {
                map.put("productId", goodsInfo.get(0).getProductID());
                map.put("variantId", goodsInfo.get(0).getVariantID());
            }
            if (!MyCenterUtil.isNullOrEmpty(request.province)) {
                map.put("province", request.province);
            }
            if (!MyCenterUtil.isNullOrEmpty(request.city)) {
                map.put("city", request.city);
            }
            PriviRaDetailModel car = request.car;
            // vehicleId is sent only when a car is present and its vehicle ID is non-empty.
            if (car != null && !MyCenterUtil.isNullOrEmpty(car.getVehicleID())) {
                map.put("vehicleId", car.getVehicleID() + "");
            }

            if (!MyCenterUtil.isNullOrEmpty(request.shopId)) {
                // This endpoint gets the key "ShopId", capitalised, while the other two loaders
                // send "shopId"; any change must match the key each endpoint reads.
                map.put("ShopId", request.shopId);
            }

            if (!MyCenterUtil.isNullOrEmpty(request.mians)) {
                map.put("mians", request.mians);
            }

            // Each coordinate is taken from LocationModelIF first, falling back to
            // TuhuLocationSenario with a "" default. If both are empty the coordinate stays "", so
            // LatBegin and LngBegin are always present whenever the goods list is non-empty.
            String lat = "";
            String lng = "";
            //默认定位
            if (!MyCenterUtil.isNullOrEmpty(LocationModelIF.getLatitude())) {
                lat = LocationModelIF.getLatitude();
            } else {
                if (!MyCenterUtil.isNullOrEmpty(TuhuLocationSenario.getLat(activity, ""))) {
                    lat = TuhuLocationSenario.getLat(activity, "");
                }

            }
            if (!MyCenterUtil.isNullOrEmpty(LocationModelIF.getLongitude())) {
                lng = LocationModelIF.getLongitude();
            } else {
                if (!MyCenterUtil.isNullOrEmpty(TuhuLocationSenario.getLng(activity, ""))) {
                    lng = TuhuLocationSenario.getLng(activity, "");
                }

            }
            map.put("LatBegin", MyCenterUtil.nonNullString(lat));

            map.put("LngBegin", MyCenterUtil.nonNullString(lng));

            map.put("isEntireCarPaint", request.isEntireCarPaint + "");
        }

        return RetrofitManager.getInstance(newO2OSiteActive == 1 ? 10 : 1)
                .createService(OrderInfoAllLoadService.class).getSprayPaintDefaultShop(map)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable));
    }

    @Override
    public Observable<SprayServiceChargeData> loadSprayServiceCharge(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        newO2OSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        // Sends the same parameters as loadSprayDefaultShop, plus cityId and a lowercase "shopId"
        // key.
        Map map = new HashMap(0);
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            if (goodsInfo.size() > 0) {
                map.put("productId", goodsInfo.get(0).getProductID());
                map.put("variantId", goodsInfo.get(0).getVariantID());
            }
            if (!MyCenterUtil.isNullOrEmpty(request.province)) {
                map.put("province", request.province);
            }
            if (!MyCenterUtil.isNullOrEmpty(request.city)) {
                map.put("city", request.city);
                map.put("cityId", request.cityId + "");
            }
            if (!MyCenterUtil.isNullOrEmpty(request.shopId)) {
                map.put("shopId", request.shopId);
            }
            String lat = "";
            String lng = "";
            //默认定位
            if (!MyCenterUtil.isNullOrEmpty(LocationModelIF.getLatitude())) {
                lat = LocationModelIF.getLatitude();
            } else {
                if (!MyCenterUtil.isNullOrEmpty(TuhuLocationSenario.getLat(activity, ""))) {
                    lat = TuhuLocationSenario.getLat(activity, "");
                }

            }
            if (!MyCenterUtil.isNullOrEmpty(LocationModelIF.getLongitude())) {
                lng = LocationModelIF.getLongitude();
            } else {
                if (!MyCenterUtil.isNullOrEmpty(TuhuLocationSenario.getLng(activity, ""))) {
                    lng = TuhuLocationSenario.getLng(activity, "");
                }

            }
            map.put("LatBegin", MyCenterUtil.nonNullString(lat));
            map.put("LngBegin", MyCenterUtil.nonNullString(lng));
            PriviRaDetailModel car = request.car;
            if (car != null && !MyCenterUtil.isNullOrEmpty(car.getVehicleID())) {
                map.put("vehicleId", car.getVehicleID() + "");
            }

            if (!MyCenterUtil.isNullOrEmpty(request.mians)) {
                map.put("mians", request.mians);
            }
            map.put("isEntireCarPaint", request.isEntireCarPaint + "");
        }

        return RetrofitManager.getInstance(newO2OSiteActive == 1 ? 10 : 1)
                .createService(OrderInfoAllLoadService.class).getSprayServiceCharge(map)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable));


    }

    @Override
    public Observable<OrderCreateOrderData> createSprayOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }

        newO2OSiteActive = SetInitDate.configure.getNewO2OSiteActive();

        Map map = new HashMap(0);
        // jsObj holds the whole order, and mians collects the chosen surfaces as alias-to-name
        // pairs.
        JSONObject jsObj = new JSONObject();
        JSONObject mians = new JSONObject();
        // An exception here is printed and returned as an error; the partial jsObj is not sent.
        try {
            jsObj.put("Name", request.user_name);
            jsObj.put("Cellphone", request.user_phone);
            jsObj.put("UserId", request.userId);
            jsObj.put("ShopId", request.shopId);
            jsObj.put("UseDiscount", request.UseDiscount + "");
            jsObj.put("PromotionCode", request.promotionCode);
            jsObj.put("Version", 2);
            jsObj.put("OrderChannel", "8手机");
            List<GoodsInfo> goodsInfo = request.goodsInfo;
            // A null or empty list leaves out ProductId and VariantId.
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                jsObj.put("ProductId", MyCenterUtil.nonNullString(goodsInfo.get(0).getProductID()));
                // This line reads the same list again through request.goodsInfo, so it is covered
                // by the emptiness check above.
                jsObj.put("VariantId", MyCenterUtil.nonNullString(request.goodsInfo.get(0).getVariantID()));
            }
            List<SpraySurfaceListData> surfaceList = request.surfaceList;
            // A null surface list leaves out Mians, while an empty list sends an empty object. If
            // two surfaces share an alias, the later one's name replaces the earlier one.
            if (surfaceList != null) {
                int size = surfaceList.size();
                for (int i = 0; i < size; i++) {
                    SpraySurfaceListData goodsInfo1 = request.surfaceList.get(i);
                    mians.put(MyCenterUtil.nonNullString(goodsInfo1.getSurfaceAlias()), MyCenterUtil.nonNullString(goodsInfo1.getSurfaceName()));
                }
                jsObj.put("Mians", mians);
            }
            //默认车
            PriviRaDetailModel car = request.car;
            // DefaultCar is attached only when the car has a non-empty vehicle ID; otherwise the
            // order carries no car block.
            if (car != null && !MyCenterUtil.isNullOrEmpty(car.getVehicleID())) {
                JSONObject object = new JSONObject();
                object.put("ProductID", MyCenterUtil.nonNullString(car.getVehicleID()));
                object.put("Vehicle", MyCenterUtil.nonNullString(car.getVehicleName()));
                object.put("Brand", MyCenterUtil.nonNullString(car.getBrand()));
                object.put("Nian", MyCenterUtil.nonNullString(car.getNian()));
                object.put("PaiLiang", MyCenterUtil.nonNullString(car.getPaiLiang()));
                object.put("LiYangID", MyCenterUtil.nonNullString(car.getLiYangID()));
                object.put("SalesName", MyCenterUtil.nonNullString(car.getLiYangName()));
                object.put("TID", MyCenterUtil.nonNullString(car.getTID()));
                object.put("carNumber", MyCenterUtil.nonNullString(car.getCarNumber()));
                object.put("CarId", MyCenterUtil.nonNullString(car.getPKID()));
                // Only an on-road month containing "-" is split into BuyYear and BuyMonth, read as
                // yyyy-MM; for example "2019-07" gives "2019" and "07". A value like "2019-"
                // gives an empty BuyMonth.
                if (!MyCenterUtil.isNullOrEmpty(car.getOnRoadMonth())) {
                    //yyyy-MM
                    if (car.getOnRoadMonth().contains("-")) {
                        // The -1 limit keeps trailing empty pieces, so "2019-" still yields two
                        // elements and dates[1] exists instead of throwing.
                        String[] dates = car.getOnRoadMonth().split("-", -1);
                        object.put("BuyYear", dates[0]);
                        object.put("BuyMonth", dates[1]);
                    }
                } else {
                    // An empty on-road month sends OnRoadMonth as "", while a non-empty month
                    // without "-" sends neither it nor BuyYear and BuyMonth.
                    object.put("OnRoadMonth", "");
                }

                if (car.getTripDistance() != null) {
                    // A present trip distance is converted to an int with MyCenterUtil.toInt, and
                    // a missing one is sent as an empty string.
                    object.put("TotalMileage", MyCenterUtil.toInt(car.getTripDistance()));
                } else {
                    object.put("TotalMileage", "");
                }
                if (!MyCenterUtil.isNullOrEmpty(car.getPropertyList())) {
                    // The inner catch keeps a bad PropertyList string from failing the order: the
                    // error is printed and PropertyList is left out. A null or empty parsed array
                    // is left out too.
                    try {
                        JSONArray arr = JSON.parseArray(car.getPropertyList());
                        if (arr != null && !arr.isEmpty()) {
                            object.put("PropertyList", arr);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                jsObj.put("DefaultCar", object);
            }


        } catch (Exception e) {
            // Any other exception while building the JSON aborts the call with Observable.error,
            // so nothing is sent.
            e.printStackTrace();
            return Observable.error(e);
        }

        // The entire order travels as a single form value under "jsonStr", not as separate
        // parameters.
        map.put("jsonStr", jsObj.toString());

        return RetrofitManager.getInstance(newO2OSiteActive == 1 ? 10 : 1).createService(OrderInfoAllLoadService.class).getCreatePaintOrder(map)
                .compose(observable -> BaseObserverSchedulers.a(activity, observable));

    }


}
