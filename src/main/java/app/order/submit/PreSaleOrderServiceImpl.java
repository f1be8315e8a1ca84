/*
 * Builds the network calls behind a pre-sale product order confirmation: region lookup by address,
 * order creation, deduction amount, delivery fee, arrival time, send date, product confirmation
 * and coupon list. Each method takes the current BaseRxActivity and a CreateOrderRequest and
 * returns null when either is null. Otherwise it turns request fields into a query map or a JSON
 * body and returns an Observable from OrderInfoAllLoadService without subscribing. The object
 * holds no state, so calls may come in any order, and callers subscribe and must handle a null
 * return. Most calls pass the activity to BaseObserverSchedulers.applySchedulers, while the
 * deduction and delivery fee calls instead subscribe on the io scheduler.
 */
package app.order.submit;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.DTReportAPI;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.address.RetrofitServiceHelper;

import io.reactivex.Observable;
import app.order.contract.DeliveryContract;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class PreSaleOrderServiceImpl implements DeliveryContract.View2 {

    /**
     * Looks up a region for the order's full address. The Address key is always set, even when
     * completeAddress is null. DistrictId is added only when districtId is not -1, so -1 means no
     * district is known. The options map and the Channel name and value are both handed to
     * RetrofitServiceHelper before the call is made.
     */
    @Override
    public Observable<RegionByAddress> loadRegionByAddress(final BaseRxActivity activity, final CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        Map<String, Object> options = new HashMap<>(0);
        options.put("Address", createOrderRequest.completeAddress);
        if (createOrderRequest.districtId != -1) {
            options.put("DistrictId", createOrderRequest.districtId);
        }
        OrderInfoAllLoadService service = RetrofitServiceHelper.createServiceWith(options, "Channel", "8手机", 1, OrderInfoAllLoadService.class);
        return service.getRegionByAddress(options)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates the pre-sale order by posting, as a UTF-8 JSON body, the params that
     * CreateOrderRequest.getOrderParams builds for the request's own orderType.
     */
    @Override
    public Observable<CreateOrderPayInfo> createChePinPreSaleOrder(final BaseRxActivity activity, final CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }

        // Starts as an empty object; if building the params throws, the error is returned and no
        // request is sent.
        JSON jsArrayOrder = new JSONObject();
        try {
            jsArrayOrder = createOrderRequest.getOrderParams(createOrderRequest, createOrderRequest.orderType);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
            // Failing params surface as an error on the returned stream, so the subscriber's error
            // path runs instead of the caller getting a null return.
            return Observable.error(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsArrayOrder.toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getChePinPreSaleCreateOrder(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Fetches the deduction amount for the order. orderPrice and orderType are sent together, and
     * only when orderPrice is above zero; an orderPrice of 0 or below sends an empty query map.
     * The activity is used only for the null check, since scheduling here is subscribeOn io with
     * results observed on the main thread.
     */
    @Override
    public Observable<DeductionAmount> fetchDeductionAmount(final BaseRxActivity activity, final CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        Map<String, Object> optionsOrderList = new HashMap<>(0);
        if (createOrderRequest.orderPrice > 0) {
            optionsOrderList.put("orderPrice", createOrderRequest.orderPrice);
            optionsOrderList.put("orderType", createOrderRequest.orderType);
        }
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(optionsOrderList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取配送费用
     */
    @Override
    public Observable<ResponseBody> fetchDeliveryFee(final BaseRxActivity activity, final CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        // Builds the delivery fee body as org.json, whose put calls throw the checked
        // JSONException, hence the try around every step.
        org.json.JSONObject jObject = new org.json.JSONObject();
        JSONArray array = new JSONArray();
        try {
            jObject.put("Province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
            jObject.put("City", MyCenterUtil.nullToEmpty(createOrderRequest.city));
            // shopId is sent only for install orders, and falls back to the string "0" when no
            // shop is chosen.
            if (createOrderRequest.isInstall) {
                if (!MyCenterUtil.isEmptyString(createOrderRequest.shopId)) {
                    jObject.put("shopId", createOrderRequest.shopId);
                } else {
                    jObject.put("shopId", "0");
                }
            }
            List<GoodsInfo> goodsInfos = createOrderRequest.goodsInfo;
            if (null != goodsInfos && !goodsInfos.isEmpty()) {
                int goodsInfosize = goodsInfos.size();
                // Each line item with a non-empty product ID adds one "productID|variantID" entry;
                // for example, product P1 with variant V2 gives "P1|V2". Items without a product
                // ID are skipped entirely.
                for (int i = 0; i < goodsInfosize; i++) {
                    if (TextUtils.isEmpty(MyCenterUtil
                            .nullToEmpty(goodsInfos.get(i).getProductID()))) {
                        continue;
                    }
                    String products = MyCenterUtil.nullToEmpty(goodsInfos.get(i).getProductID())
                            + "|"
                            + MyCenterUtil.nullToEmpty(goodsInfos.get(i).getVariantID());
                    array.put(products);
                }
            }
            // The pids key is left out when no item qualified, rather than being sent as an empty
            // array.
            if (array.length() > 0) {
                jObject.put("pids", array);
            }
            jObject.put("source", "Confirm");
            // isInstall is written twice, as isInstall and as isShopInstall, both as the text
            // "true" or "false".
            jObject.put("isInstall", "" + createOrderRequest.isInstall);
            jObject.put("productType", "" + createOrderRequest.productType);
            jObject.put("isShopInstall", "" + createOrderRequest.isInstall);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObject.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryChePinFee(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the expected arrival time using a string query map built from the request's
     * products, gifts, shop and region.
     */
    @Override
    public Observable<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity,
                                                         CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        // pids collects product and gift IDs into one semicolon-terminated string; for example,
        // products P1 and P2 with gift G1 give "P1;P2;G1;".
        StringBuilder pids = new StringBuilder();
        Map<String, String> data = new HashMap<>(0);
        String orderType = createOrderRequest.orderType;
        try {
            // Only the "ChePing" order type fills the query; any other type sends an empty map.
            // A null orderType, or a null pid, throws, and the catch below then sends no request.
            if (orderType.equals("ChePing")) {
                if (createOrderRequest.data != null) {
                    // reason maps each product and gift ID to its quantity; a repeated ID keeps
                    // only the last quantity put.
                    org.json.JSONObject reason = new org.json.JSONObject();
                    List<NewChePinProducts> products = createOrderRequest.data.getProducts();
                    if (null != products && !products.isEmpty()) {
                        for (int i = 0; i < products.size(); i++) {
                            if (!MyCenterUtil.isEmptyString(products.get(i).getPid())) {
                                pids.append(products.get(i).getPid()).append(";");
                            }
                            // The quantity is recorded even when the pid was left out of pids
                            // above.
                            reason.put(products.get(i).getPid(), products.get(i).getNum());
                        }
                        // Gifts are read only inside the non-empty products branch, so an order
                        // with gifts but no products sends neither.
                        List<NewChePinProductGifts> gift = createOrderRequest.data.getGifts();
                        if (null != gift && !gift.isEmpty()) {
                            for (int i = 0; i < gift.size(); i++) {
                                // Gift IDs are appended without the empty check used for products,
                                // so empty gift IDs leave bare semicolons.
                                pids.append(gift.get(i).getPid()).append(";");
                                reason.put(gift.get(i).getPid(), gift.get(i).getNum());
                            }
                        }
                    }

                    String pidsStr = pids.toString();
                    // A string of only ";" or ";;" comes from one or two empty gift IDs and is not
                    // sent as pids. Any other value is sent, including an empty one when nothing
                    // was appended.
                    if (!TextUtils.equals(";", pidsStr) && !TextUtils.equals(";;", pidsStr)) {
                        data.put("pids", "" + pidsStr);
                    }
                    // Products is always sent as the quantity object's JSON text once data is
                    // present, even when that object is {}.
                    data.put("Products", reason.toString());
                }
                if (createOrderRequest.isInstall) {
                    if (!MyCenterUtil.isEmptyString(createOrderRequest.shopId)) {
                        data.put("shopId", createOrderRequest.shopId);
                    } else {
                        data.put("shopId", "0");
                    }
                }
                // isBook is fixed to "true". The keys mix case, Province against city and
                // district, and the server receives them exactly as written.
                data.put("isBook", "true");
                data.put("isInstall", "" + createOrderRequest.isInstall);
                data.put("Province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
                data.put("city", MyCenterUtil.nullToEmpty(createOrderRequest.city));
                data.put("district", MyCenterUtil.nullToEmpty(createOrderRequest.district));
                data.put("type", createOrderRequest.type);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
            return Observable.error(e);
        }
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGetArriveTime(data)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the send date from productId and activityId alone, passed as two separate arguments
     * rather than a map. No observeOn(mainThread) is added here, so results arrive on whichever
     * scheduler the applySchedulers chain leaves in place.
     */
    @Override
    public Observable<PreSaleBookingData> loadProductSendDate(BaseRxActivity activity,
                                                          CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        String productId =  createOrderRequest.productId;
        String activityId = createOrderRequest.activityId;
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getCarProductSendDate(productId, activityId)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Confirms the pre-sale products by posting an object with products, province, city, channel
     * and isInstall. The products array has one object per GoodsInfo item, carrying its IDs,
     * quantity and activity, an optional install shop and service, and optional car details.
     */
    @Override
    public Observable<ChePinPreSaleProduct> confirmChePinProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        JSONArray array;
        org.json.JSONObject jsonObject1;
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            array = new JSONArray();
            final List<GoodsInfo> goodsInfos = createOrderRequest.goodsInfo;
            boolean isChePinInstallLimit = createOrderRequest.isChePinInstallLimit;
            if (null != goodsInfos && !goodsInfos.isEmpty()) {
                for (int i = 0; i < goodsInfos.size(); i++) {
                    jsonObject1 = new org.json.JSONObject();
                    jsonObject1.put("ProductId", MyCenterUtil
                            .nullToEmpty(goodsInfos.get(i).getProductID()));
                    jsonObject1.put("VariantId", MyCenterUtil
                            .nullToEmpty(goodsInfos.get(i).getVariantID()));
                    jsonObject1.put("Quantity", MyCenterUtil
                            .nullToEmpty(goodsInfos.get(i).getOrderNum()));
                    jsonObject1.put("ActivityId", MyCenterUtil
                            .nullToEmpty(goodsInfos.get(i).getActivityId()));
                    // When isChePinInstallLimit is set, the shop and service keys are left out
                    // entirely. Otherwise a missing shop gives InstallShopId "0" and no
                    // InstallShop key.
                    if (!isChePinInstallLimit) {
                        if (goodsInfos.get(i).getMshop() != null) {
                            jsonObject1.put("InstallShopId", goodsInfos.get(i)
                                    .getMshop().getShopId());
                            jsonObject1.put("InstallShop", goodsInfos.get(i)
                                    .getMshop().getShopName());
                        } else {
                            jsonObject1.put("InstallShopId", "0");
                        }
                        // ServiceId is set only when a service object exists, and falls back to an
                        // empty string when its ID is null.
                        if (goodsInfos.get(i).getmTrieServices() != null) {
                            jsonObject1.put("ServiceId", goodsInfos.get(i)
                                    .getmTrieServices().getSeriverID() != null ? goodsInfos
                                    .get(i).getmTrieServices().getSeriverID() : "");
                        }
                    }

                    PriviRaDetailModel model = goodsInfos.get(i).getmPriviRaDetailModel();
                    if (model != null) {
                        // Car details are built as a fastjson object so that the parsed
                        // PropertyList array can sit inside it. The object is then turned into
                        // org.json by round-tripping through JSON text.
                        JSONObject carInfo = new JSONObject();
                        // Brand feeds both Brand and VehicleBrand, and the vehicle ID is sent
                        // under ProductID; the server reads these exact names.
                        carInfo.put("Brand", MyCenterUtil.nullToEmpty((model.getBrand())));
                        carInfo.put("VehicleBrand", MyCenterUtil.nullToEmpty((model.getBrand())));
                        carInfo.put("ProductID", MyCenterUtil.nullToEmpty((model.getVehicleID())));
                        carInfo.put("Vehicle", MyCenterUtil.nullToEmpty((model.getVehicleName())));
                        carInfo.put("Nian", MyCenterUtil.nullToEmpty((model.getNian())));
                        carInfo.put("PaiLiang", MyCenterUtil.nullToEmpty((model.getPaiLiang())));
                        carInfo.put("LiYangID", MyCenterUtil.nullToEmpty((model.getLiYangID())));
                        carInfo.put("SalesName", MyCenterUtil.nullToEmpty((model.getLiYangName())));
                        carInfo.put("TID", MyCenterUtil.nullToEmpty(model.getTID()));
                        carInfo.put("CarId", MyCenterUtil.nullToEmpty((model.getPKID())));
                        carInfo.put("carNumber", MyCenterUtil.nullToEmpty(model.getCarNumber()));
                        carInfo.put("OnRoadMonth", MyCenterUtil.nullToEmpty(model.getOnRoadMonth()));
                        // For "A-B", BuyYear is "A" and BuyMonth is "B". The -1 limit keeps
                        // trailing empty parts, so "A-" gives an empty BuyMonth instead of an
                        // out-of-range index.
                        if (!MyCenterUtil.isEmptyString(model.getOnRoadMonth()) && model
                                .getOnRoadMonth().contains("-")) {
                            carInfo.put("BuyYear", model.getOnRoadMonth().split("-", -1)[0]);
                            carInfo.put("BuyMonth", model.getOnRoadMonth().split("-", -1)[1]);
                        }
                        // TotalMileage is "" when no distance is set. A distance that parses to 0,
                        // or fails to parse as an int, omits the key; any other value is sent as
                        // its original text, for example "12000".
                        if (model.getTripDistance() == null) {
                            carInfo.put("TotalMileage", "");
                        } else {
                            int kilometre;
                            try {
                                kilometre = Integer.parseInt(model.getTripDistance());
                            } catch (Exception e) {
                                DTReportAPI.reportException(e,null);
                                kilometre = 0;
                            }
                            if (kilometre != 0) {
                                carInfo.put("TotalMileage", model.getTripDistance());
                            }
                        }
                        // A PropertyList string that parses to a non-empty array is embedded as an
                        // array. An empty array adds nothing, and a parse failure sends an empty
                        // string instead.
                        if (!MyCenterUtil.isEmptyString(model.getPropertyList())) {
                            try {
                                com.alibaba.fastjson.JSONArray jsonArray = JSON
                                        .parseArray(model.getPropertyList());
                                if (jsonArray != null && !jsonArray.isEmpty()) {
                                    carInfo.put("PropertyList", jsonArray);
                                }
                            } catch (Exception e) {
                                DTReportAPI.reportException(e,null);
                                carInfo.put("PropertyList", "");
                            }
                        }
                        jsonObject1.put("Car", new org.json.JSONObject(carInfo.toJSONString()));
                    }
                    array.put(jsonObject1);
                }
            }
            json.put("products", array);
            json.put("province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
            json.put("city", MyCenterUtil.nullToEmpty(createOrderRequest.city));
            // This channel value matches the Channel value passed to RetrofitServiceHelper by the
            // map-based calls in this class.
            json.put("channel", "8手机");
            json.put("isInstall", "" + createOrderRequest.isInstall);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getChePinProductPreSaleConfirm(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the first page of coupons for the order. Product data is built with fastjson, which
     * throws no checked exceptions, so this builder has no try block.
     */
    @Override
    public Observable<ConfirmCouponData> loadCouponList(final BaseRxActivity activity, final CreateOrderRequest createOrderRequest) {
        if (activity == null || createOrderRequest == null) {
            return null;
        }
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        JSONObject jsonObject;
        final List<GoodsInfo> goodsInfos = createOrderRequest.goodsInfo;
        Map<String, String> options = new HashMap<>(0);
        if (null != goodsInfos && !goodsInfos.isEmpty()) {
            boolean isChePinInstallLimit = createOrderRequest.isChePinInstallLimit;
            int size = goodsInfos.size();
            for (int i = 0; i < size; i++) {
                jsonObject = new JSONObject();
                jsonObject.put("ProductId", MyCenterUtil
                        .nullToEmpty(goodsInfos.get(i).getProductID()));
                jsonObject.put("VariantId", MyCenterUtil
                        .nullToEmpty(goodsInfos.get(i).getVariantID()));
                jsonObject.put("Quantity", MyCenterUtil
                        .nullToEmpty(goodsInfos.get(i).getOrderNum()));
                jsonObject.put("ActivityId", MyCenterUtil
                        .nullToEmpty(goodsInfos.get(i).getActivityId()));
                // Every item starts with Car and ServiceId empty and InstallShopId "0". Only when
                // isChePinInstallLimit is false are the service and shop IDs overwritten from the
                // item.
                jsonObject.put("Car", "");
                jsonObject.put("ServiceId", "");
                jsonObject.put("InstallShopId", "0");
                if (!isChePinInstallLimit) {
                    if (goodsInfos.get(i).getmTrieServices() != null) {
                        jsonObject.put("ServiceId", MyCenterUtil
                                .nullToEmpty(goodsInfos.get(i).getmTrieServices().getSeriverID()));
                    }
                    if (goodsInfos.get(i).getMshop() != null) {
                        jsonObject.put("InstallShopId", MyCenterUtil
                                .nullToEmpty(goodsInfos.get(i).getMshop().getShopId()));
                    } else {
                        jsonObject.put("InstallShopId", "0");
                    }
                }
                array.add(jsonObject);
            }
        }
        // For install orders, shopId is added only when non-empty, while cityId is always added,
        // converted to text.
        if (createOrderRequest.isInstall) {
            if (!TextUtils.isEmpty(createOrderRequest.shopId)) {
                options.put("shopId", createOrderRequest.shopId);
            }
            options.put("cityId", "" + createOrderRequest.cityId);
        }
        if (!TextUtils.isEmpty(createOrderRequest.activityId)) {
            options.put("activityId", createOrderRequest.activityId);
        }
        // products carries the item array as JSON text inside the query map, not as a body; with
        // no items it is "[]".
        options.put("products", "" + array.toString());
        options.put("ordertype", createOrderRequest.orderType);
        options.put("province", MyCenterUtil.nullToEmpty(createOrderRequest.province));
        options.put("city", MyCenterUtil.nullToEmpty(createOrderRequest.city));
        options.put("isInstall", "" + createOrderRequest.isInstall);
        // pageIndex is fixed at 1, so only the first page is requested.
        options.put("pageIndex", "1");
        // The Channel name and value go to RetrofitServiceHelper together with the options map, as
        // in the region lookup.
        OrderInfoAllLoadService service = RetrofitServiceHelper.createServiceWith(options, "Channel", "8手机", 1, OrderInfoAllLoadService.class);
        return service.getCouponList(options)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
