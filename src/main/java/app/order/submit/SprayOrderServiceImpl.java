/*
 * Turns a CreateOrderRequest into JSON request bodies for six paint-order endpoints and returns
 * the resulting Observables. Each method follows the same path. It returns null when the activity
 * or request is null, fills an inner postData object from the request and wraps it with a channel
 * field. It then sends it as UTF-8 JSON through the OrderInfoAllLoadService built by
 * RetrofitManager.getInstance(9) and composes the BaseObserverSchedulers transformer for the
 * activity. Nothing is kept between calls. JSON errors are reported through DTReportAPI, and the
 * request is still sent with whatever was built.
 */
package app.order.submit;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOrderDetailAllData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SpraySurfaceListData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import io.reactivex.Observable;

import app.order.contract.CouponContract;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import cn.dortemex.baseutility.util.LocationHelper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so the calls are independent and may be made in any order. The overridden methods
 * come from CouponContract.View2, which is the only interface this class declares.
 */
public class SprayOrderServiceImpl implements CouponContract.View2 {
    /**
     * Builds the full order payload: contact, shop, discount and proof fields, the first goods
     * item, the painted surfaces, the car and the extra PID list. Unlike the lookup methods,
     * postData is attached even when goodsInfo is empty, so in that case only the goods fields are
     * missing.
     */
    @Override
    public Observable<Response<OrderCreateOrderData>> createPaintOrder(BaseRxActivity activity, CreateOrderRequest requestData) {
        if (activity == null || requestData == null) {
            return null;
        }
        JSONObject bodyJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mians = new JSONObject();
            jsonObject.put("Name", requestData.user_name);
            jsonObject.put("Cellphone", requestData.user_phone);
            jsonObject.put("UserId", requestData.userId);
            jsonObject.put("ShopId", requestData.shopId);
            // UseDiscount is sent in its string form, while Version just below stays a JSON
            // number.
            jsonObject.put("UseDiscount", requestData.UseDiscount + "");
            jsonObject.put("proofId", requestData.proofId);
            jsonObject.put("Version", 2);
            jsonObject.put("OrderChannel", "8手机");
            // When the flag is off, the key is left out rather than sent as false.
            if (requestData.agreeEntrustAgreement) {
                jsonObject.put("agreeEntrustAgreement", true);
            }
            // Only the first goods item is read, and any further items are ignored. Null IDs
            // become empty strings here, whereas the lookup methods put the getter results
            // unconverted.
            if (requestData.goodsInfo != null && requestData.goodsInfo.size() > 0) {
                jsonObject.put("ProductId", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getProductID()));
                jsonObject.put("VariantId", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getVariantID()));
                jsonObject.put("sheetServicePid", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getSheetServicePid()));
                JSONArray sheetSurfaces = new JSONArray();
                if (requestData.goodsInfo.get(0).getSheetSurfaces() != null && !requestData.goodsInfo.get(0).getSheetSurfaces().isEmpty()) {
                    for (String sheetSurface : requestData.goodsInfo.get(0).getSheetSurfaces()) {
                        sheetSurfaces.put(sheetSurface);
                    }
                }
                // Once a goods item exists, sheetSurfaces is always present as an array, which is
                // empty when the item has no surfaces.
                jsonObject.put("sheetSurfaces", sheetSurfaces);
            }

            // Mians is attached only when surfaceList is non-null. An empty list still sends Mians
            // as {}.
            if (requestData.surfaceList != null) {
                for (int i = 0, size = requestData.surfaceList.size(); i < size; i++) {
                    SpraySurfaceListData surfaceListData = requestData.surfaceList.get(i);
                    // Keys are surface aliases and values are surface names. A repeated alias
                    // overwrites the earlier pair, and a null alias becomes the key "".
                    mians.put(TextUtil.nullToEmpty(surfaceListData.getSurfaceAlias()), TextUtil.nullToEmpty(surfaceListData.getSurfaceName()));
                }
                jsonObject.put("Mians", mians);
            }
            // DefaultCar is built only when the car has a non-blank vehicle ID. Each string field
            // goes through nullToEmpty, so a null getter result is sent as "" instead of leaving
            // the key out.
            if (requestData.car != null && !TextUtil.isBlankText(requestData.car.getVehicleID())) {
                JSONObject defaultCar = new JSONObject();
                defaultCar.put("ProductID", TextUtil.nullToEmpty(requestData.car.getVehicleID()));
                defaultCar.put("Vehicle", TextUtil.nullToEmpty(requestData.car.getVehicleName()));
                defaultCar.put("Brand", TextUtil.nullToEmpty(requestData.car.getBrand()));
                defaultCar.put("Nian", TextUtil.nullToEmpty(requestData.car.getNian()));
                defaultCar.put("PaiLiang", TextUtil.nullToEmpty(requestData.car.getPaiLiang()));
                defaultCar.put("LiYangID", TextUtil.nullToEmpty(requestData.car.getLiYangID()));
                defaultCar.put("SalesName", TextUtil.nullToEmpty(requestData.car.getLiYangName()));
                defaultCar.put("TID", TextUtil.nullToEmpty(requestData.car.getTID()));
                defaultCar.put("CarNumber", TextUtil.nullToEmpty(requestData.car.getCarNumber()));
                defaultCar.put("OnRoadMonth", TextUtil.nullToEmpty(requestData.car.getOnRoadMonth()));
                defaultCar.put("CarID", TextUtil.nullToEmpty(requestData.car.getPKID()));
                defaultCar.put("ClassNo", TextUtil.nullToEmpty(requestData.car.getClassno()));

                // OnRoadMonth such as "2019-06" is split into BuyYear "2019" and BuyMonth "06". A
                // value without "-" sets neither field, and a trailing "-" leaves BuyMonth empty.
                if (!TextUtil.isBlankText(requestData.car.getOnRoadMonth())) {
                    if (requestData.car.getOnRoadMonth().contains("-")) {
                        // The -1 limit keeps trailing empty strings, which is why index 1 exists
                        // for "2019-" (it gives ["2019", ""]). For "2019-06-01", only the first
                        // two parts are used: BuyYear 2019 and BuyMonth 06.
                        defaultCar.put("BuyYear", requestData.car.getOnRoadMonth().split("-", -1)[0]);
                        defaultCar.put("BuyMonth", requestData.car.getOnRoadMonth().split("-", -1)[1]);
                    }
                } else {
                    // Replaces the OnRoadMonth value put earlier, so any value that TextUtil
                    // counts as blank goes out as the empty string.
                    defaultCar.put("OnRoadMonth", "");
                }

                // TotalMileage is the parsed integer when a trip distance exists but the string ""
                // when it is null, so this field's JSON type varies.
                if (requestData.car.getTripDistance() != null) {
                    defaultCar.put("TotalMileage", TextUtil.parseIntegerSafe(requestData.car.getTripDistance()));
                } else {
                    defaultCar.put("TotalMileage", "");
                }
                // PropertyList must hold JSON array text, and it is added only when it parses and
                // is non-empty. A parse failure is caught here, so DefaultCar is still sent
                // without PropertyList instead of the whole body being abandoned.
                if (!TextUtil.isBlankText(requestData.car.getPropertyList())) {
                    try {
                        JSONArray propertyList = new JSONArray(requestData.car.getPropertyList());
                        if (propertyList.length() > 0) {
                            defaultCar.put("PropertyList", propertyList);
                        }
                    } catch (Exception e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }

                }
                jsonObject.put("DefaultCar", defaultCar);
            }
            // suiBianCengPidList is always sent, as [] when the request carries no PIDs.
            JSONArray suiPidList = new JSONArray();
            if (requestData.suiPidList != null && !requestData.suiPidList.isEmpty()) {
                for (String pid : requestData.suiPidList) {
                    suiPidList.put(pid);
                }
            }
            jsonObject.put("suiBianCengPidList", suiPidList);

            // addressId is left out when no address is set.
            if (requestData.address != null) {
                jsonObject.put("addressId", requestData.address.getAddressID());
            }

            // postData is attached last, so an exception anywhere above leaves the outer body as
            // {}, and that empty object is what gets sent.
            bodyJsonObject.put("postData", jsonObject);
            bodyJsonObject.put("channel", "8手机");
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        // okhttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody jsonObjectTemp = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());
        // The endpoint path is passed explicitly to the service method. The result goes through
        // the transformer that BaseObserverSchedulers builds for this activity.
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getCreatePaintOrder("/cl-oto-front-api/Paint/createPaintOrder", jsonObjectTemp)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Asks for a default shop for the first goods item near the user. Everything, including
     * attaching postData, depends on goodsInfo being non-empty; otherwise the body sent is {}.
     * Province and city are each sent together with their ID, and only when the name is non-blank.
     */
    @Override
    public Observable<SprayDefaultShopData> getPaintDefaultShop(BaseRxActivity activity, CreateOrderRequest requestData) {
        if (activity == null || requestData == null) {
            return null;
        }
        JSONObject bodyJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestData.goodsInfo != null && !requestData.goodsInfo.isEmpty()) {
                jsonObject.put("sheetServicePid", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getSheetServicePid()));
                JSONArray sheetSurfaces = new JSONArray();
                if (requestData.goodsInfo.get(0).getSheetSurfaces() != null && !requestData.goodsInfo.get(0).getSheetSurfaces().isEmpty()) {
                    for (String sheetSurface : requestData.goodsInfo.get(0).getSheetSurfaces()) {
                        sheetSurfaces.put(sheetSurface);
                    }
                }
                jsonObject.put("sheetSurfaces", sheetSurfaces);
                jsonObject.put("productId", requestData.goodsInfo.get(0).getProductID());
                jsonObject.put("variantId", requestData.goodsInfo.get(0).getVariantID());
                if (!TextUtil.isBlankText(requestData.province)) {
                    jsonObject.put("province", requestData.province);
                    jsonObject.put("provinceId", requestData.provinceId);
                }
                if (!TextUtil.isBlankText(requestData.city)) {
                    jsonObject.put("city", requestData.city);
                    jsonObject.put("cityId", requestData.cityId);
                }

                if (requestData.car != null && !TextUtil.isBlankText(requestData.car.getVehicleID())) {
                    // vehicleId is sent as a string.
                    jsonObject.put("vehicleId", requestData.car.getVehicleID() + "");
                }
                if (!TextUtil.isBlankText(requestData.shopId)) {
                    jsonObject.put("shopId", requestData.shopId);
                }
                if (!TextUtil.isBlankText(requestData.mians)) {
                    jsonObject.put("mians", requestData.mians);
                }

                // Position is taken from LocationHelper first, then from the value LocationPrefs
                // holds for the activity, and then falls back to "". Latitude and longitude are
                // resolved separately, so each may come from a different source.
                String latitude = !TextUtil.isBlankText(LocationHelper.getLatitude()) ? LocationHelper.getLatitude() : !TextUtil.isBlankText(LocationPrefs.getLat(activity, "")) ? LocationPrefs.getLat(activity, "") : "";
                String longitude = !TextUtil.isBlankText(LocationHelper.getLongitude()) ? LocationHelper.getLongitude() : !TextUtil.isBlankText(LocationPrefs.getLng(activity, "")) ? LocationPrefs.getLng(activity, "") : "";

                jsonObject.put("latBegin", TextUtil.nullToEmpty(latitude));
                jsonObject.put("lngBegin", TextUtil.nullToEmpty(longitude));
                // isEntireCarPaint is sent in its string form.
                jsonObject.put("isEntireCarPaint", requestData.isEntireCarPaint + "");


                bodyJsonObject.put("postData", jsonObject);
                bodyJsonObject.put("channel", "8手机");

            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody jsonObjectTemp = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getSprayPaintDefaultShop("/cl-oto-front-api/Paint/GetPaintDefaultShopV2", jsonObjectTemp)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Fetches product and discount details for the first goods item. proofId (when non-blank) and
     * discountType are written before the goods check. They reach the server only through
     * postData, which is attached inside that check, so an empty goodsInfo sends {} and drops them
     * too.
     */
    @Override
    public Observable<Response<SprayOrderDetailAllData>> getOrderProductAndDiscountDetails(BaseRxActivity activity, CreateOrderRequest requestData) {
        if (activity == null || requestData == null) {
            return null;
        }
        JSONObject bodyJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtil.isBlankText(requestData.proofId)) {
                jsonObject.put("proofId", requestData.proofId);
            }
            jsonObject.put("discountType", requestData.discountType);

            if (requestData.goodsInfo != null && !requestData.goodsInfo.isEmpty()) {
                jsonObject.put("sheetServicePid", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getSheetServicePid()));
                JSONArray sheetSurfaces = new JSONArray();
                if (requestData.goodsInfo.get(0).getSheetSurfaces() != null && !requestData.goodsInfo.get(0).getSheetSurfaces().isEmpty()) {
                    for (String sheetSurface : requestData.goodsInfo.get(0).getSheetSurfaces()) {
                        sheetSurfaces.put(sheetSurface);
                    }
                }
                jsonObject.put("sheetSurfaces", sheetSurfaces);
                jsonObject.put("productId", requestData.goodsInfo.get(0).getProductID());
                jsonObject.put("variantId", requestData.goodsInfo.get(0).getVariantID());
                // Here the province is sent by name without provinceId, and cityId is converted to
                // a string, unlike getPaintDefaultShop.
                if (!TextUtil.isBlankText(requestData.province)) {
                    jsonObject.put("province", requestData.province);
                }
                if (!TextUtil.isBlankText(requestData.city)) {
                    jsonObject.put("city", requestData.city);
                    jsonObject.put("cityId", requestData.cityId + "");
                }
                if (!TextUtil.isBlankText(requestData.shopId)) {
                    jsonObject.put("shopId", requestData.shopId);
                }

                String latitude = !TextUtil.isBlankText(LocationHelper.getLatitude()) ? LocationHelper.getLatitude() : !TextUtil.isBlankText(LocationPrefs.getLat(activity, "")) ? LocationPrefs.getLat(activity, "") : "";
                String longitude = !TextUtil.isBlankText(LocationHelper.getLongitude()) ? LocationHelper.getLongitude() : !TextUtil.isBlankText(LocationPrefs.getLng(activity, "")) ? LocationPrefs.getLng(activity, "") : "";

                jsonObject.put("latBegin", TextUtil.nullToEmpty(latitude));
                jsonObject.put("lngBegin", TextUtil.nullToEmpty(longitude));
                if (requestData.car != null && !TextUtil.isBlankText(requestData.car.getVehicleID())) {
                    jsonObject.put("vehicleId", requestData.car.getVehicleID() + "");
                }
                if (!TextUtil.isBlankText(requestData.mians)) {
                    jsonObject.put("mians", requestData.mians);
                }
                jsonObject.put("isEntireCarPaint", requestData.isEntireCarPaint + "");
                // version is the string "1", whereas createPaintOrder sends Version as the number
                // 2.
                jsonObject.put("version","1");


                bodyJsonObject.put("postData", jsonObject);
                bodyJsonObject.put("channel", "8手机");

            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody jsonObjectTemp = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getOrderPaintProductAndDiscountDetails("/cl-oto-front-api/Paint/getOrderProductAndDiscountDetails", jsonObjectTemp)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Looks up promotions for the first goods item. It sends no location but does send the extra
     * PID list, as createPaintOrder does. Without goods, the body is {}.
     */
    @Override
    public Observable<Response<SprayPromotionData>> selectPaintPromotion(BaseRxActivity activity, CreateOrderRequest requestData) {
        if (activity == null || requestData == null) {
            return null;
        }
        JSONObject bodyJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestData.goodsInfo != null && requestData.goodsInfo.size() > 0) {
                jsonObject.put("sheetServicePid", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getSheetServicePid()));
                JSONArray sheetSurfaces = new JSONArray();
                if (requestData.goodsInfo.get(0).getSheetSurfaces() != null && !requestData.goodsInfo.get(0).getSheetSurfaces().isEmpty()) {
                    for (String sheetSurface : requestData.goodsInfo.get(0).getSheetSurfaces()) {
                        sheetSurfaces.put(sheetSurface);
                    }
                }
                jsonObject.put("sheetSurfaces", sheetSurfaces);
                jsonObject.put("productId", requestData.goodsInfo.get(0).getProductID());
                jsonObject.put("variantId", requestData.goodsInfo.get(0).getVariantID());
                if (!TextUtil.isBlankText(requestData.province)) {
                    jsonObject.put("province", requestData.province);
                }
                if (!TextUtil.isBlankText(requestData.city)) {
                    jsonObject.put("city", requestData.city);
                    jsonObject.put("cityId", requestData.cityId + "");
                }
                if (!TextUtil.isBlankText(requestData.shopId)) {
                    jsonObject.put("shopId", requestData.shopId);
                }
                if (!TextUtil.isBlankText(requestData.mians)) {
                    jsonObject.put("mians", requestData.mians);
                }
                JSONArray suiPidList = new JSONArray();
                if (requestData.suiPidList != null && !requestData.suiPidList.isEmpty()) {
                    for (String pid : requestData.suiPidList) {
                        suiPidList.put(pid);
                    }
                }
                // Always present, as [] when there are no PIDs.
                jsonObject.put("suiBianCengPidList", suiPidList);
                jsonObject.put("version","1");
                jsonObject.put("isEntireCarPaint", requestData.isEntireCarPaint + "");
                bodyJsonObject.put("postData", jsonObject);
                bodyJsonObject.put("channel", "8手机");

            }

        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody jsonObjectTemp = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getSpraySelectPaintPromotion("/cl-oto-front-api/Paint/SelectPaintPromotion", jsonObjectTemp)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Requests the optional service-charge list. It is the only lookup whose postData does not
     * depend on goodsInfo, and its endpoint path comes from the service method rather than from
     * here. The ResponseBody is returned unparsed.
     */
    @Override
    public Observable<ResponseBody> getPaintOptionServiceChargeList(BaseRxActivity activity, CreateOrderRequest requestData) {
        if (activity == null || requestData == null) {
            return null;
        }
        JSONObject bodyJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (requestData.goodsInfo != null && !requestData.goodsInfo.isEmpty()) {
                // choosedPid joins the product and variant IDs with "|", e.g. "P1|V2". A null
                // variant gives "P1|", while a null product ID is concatenated as the text "null".
                jsonObject.put("choosedPid", requestData.goodsInfo.get(0).getProductID() + "|" + TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getVariantID()));
            }

            JSONArray surfaceList = new JSONArray();
            if (!TextUtil.isBlankText(requestData.mians)) {
                // mians is a ';'-separated surface list, so "front;hood" becomes ["front","hood"].
                // String.split drops trailing empty parts, so "front;" yields one element, but
                // "front;;hood" keeps an empty middle entry.
                String[] surfaceListData = TextUtils.isEmpty(requestData.mians) ? new String[0] : requestData.mians.split(";");
                if (surfaceListData != null && surfaceListData.length > 0) {
                    for (String surfaceData : surfaceListData) {
                        surfaceList.put(surfaceData);
                    }
                }
            }
            // surfaceList is always sent, and is empty when mians is blank.
            jsonObject.put("surfaceList", surfaceList);

            if (!TextUtil.isBlankText(requestData.shopId)) {
                jsonObject.put("shopId", requestData.shopId);
            }

            if (!TextUtil.isBlankText(requestData.province)) {
                jsonObject.put("province", requestData.province);
            }
            // Province and city are sent by name only, without their IDs.
            if (!TextUtil.isBlankText(requestData.city)) {
                jsonObject.put("city", requestData.city);
            }
            if (requestData.car != null && !TextUtil.isBlankText(requestData.car.getVehicleID())) {
                jsonObject.put("vehicleId", requestData.car.getVehicleID() + "");
            }
            bodyJsonObject.put("postData", jsonObject);
            bodyJsonObject.put("channel", "8手机");
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody jsonObjectTemp = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getSprayPaintOptionServiceChargeList(jsonObjectTemp)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Gets the service charge for the first goods item. It uses the same location fallback and
     * surface fields as getOrderProductAndDiscountDetails but sends no proof, discount or version
     * fields. An empty goodsInfo sends {}.
     */
    @Override
    public Observable<Response<SprayServiceChargeData>> getServiceCharge(BaseRxActivity activity, CreateOrderRequest requestData) {
        if (activity == null || requestData == null) {
            return null;
        }
        JSONObject bodyJsonObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {

            if (requestData.goodsInfo != null && !requestData.goodsInfo.isEmpty()) {
                jsonObject.put("sheetServicePid", TextUtil.nullToEmpty(requestData.goodsInfo.get(0).getSheetServicePid()));
                JSONArray sheetSurfaces = new JSONArray();
                if (requestData.goodsInfo.get(0).getSheetSurfaces() != null && !requestData.goodsInfo.get(0).getSheetSurfaces().isEmpty()) {
                    for (String sheetSurface : requestData.goodsInfo.get(0).getSheetSurfaces()) {
                        sheetSurfaces.put(sheetSurface);
                    }
                }
                jsonObject.put("sheetSurfaces", sheetSurfaces);
                jsonObject.put("productId", requestData.goodsInfo.get(0).getProductID());
                jsonObject.put("variantId", requestData.goodsInfo.get(0).getVariantID());
                if (!TextUtil.isBlankText(requestData.province)) {
                    jsonObject.put("province", requestData.province);
                }
                if (!TextUtil.isBlankText(requestData.city)) {
                    jsonObject.put("city", requestData.city);
                    jsonObject.put("cityId", requestData.cityId + "");
                }
                if (!TextUtil.isBlankText(requestData.shopId)) {
                    jsonObject.put("shopId", requestData.shopId);
                }
                String latitude = !TextUtil.isBlankText(LocationHelper.getLatitude()) ? LocationHelper.getLatitude() : !TextUtil.isBlankText(LocationPrefs.getLat(activity, "")) ? LocationPrefs.getLat(activity, "") : "";
                String longitude = !TextUtil.isBlankText(LocationHelper.getLongitude()) ? LocationHelper.getLongitude() : !TextUtil.isBlankText(LocationPrefs.getLng(activity, "")) ? LocationPrefs.getLng(activity, "") : "";

                jsonObject.put("latBegin", TextUtil.nullToEmpty(latitude));
                jsonObject.put("lngBegin", TextUtil.nullToEmpty(longitude));
                if (requestData.car != null && !TextUtil.isBlankText(requestData.car.getVehicleID())) {
                    jsonObject.put("vehicleId", requestData.car.getVehicleID() + "");
                }
                if (!TextUtil.isBlankText(requestData.mians)) {
                    jsonObject.put("mians", requestData.mians);
                }
                jsonObject.put("isEntireCarPaint", requestData.isEntireCarPaint + "");


                bodyJsonObject.put("postData", jsonObject);
                bodyJsonObject.put("channel", "8手机");

            }

        } catch (Exception e) {
            // As in the other methods, a failure partway through leaves postData unattached, and
            // the request still goes out.
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        RequestBody jsonObjectTemp = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());
        // The result arrives wrapped in Response, unlike the bare data from getPaintDefaultShop.
        return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                .getSprayServiceCharge("/cl-oto-front-api/Paint/GetServiceCharge", jsonObjectTemp)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
