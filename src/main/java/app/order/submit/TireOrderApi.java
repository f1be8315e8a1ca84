/*
 * Builds the network requests behind the tire order confirmation and submission flow. Each
 * overridden method reads fields of one CreateOrderRequest and packs them into a JSON body or a
 * string map for one OrderInfoAllLoadService call. It then hands back the resulting Observable
 * without subscribing, so the caller decides when the call runs. The class has no fields, so calls
 * share no state, and every overridden method returns null instead of an Observable when its
 * activity argument is null. In most builders a failure while filling the JSON is caught and
 * reported through DTReportAPI, and the request is still sent with whatever fields were already
 * set.
 */
package app.order.submit;

import static cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil.emptyIfNull;
import static cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil.isNullOrEmpty;
import static cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil.parseRoundedInt;
import static cn.DorteMex.util.TextUtil.isEmpty;
import static cn.DorteMex.util.TextUtil.toInt;
import static cn.DorteMex.util.TextUtil.toSafeString;

import android.text.TextUtils;

import app.order.contract.AddressContract;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.List;

import app.scheduler.MainScheduler;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import app.address.RetrofitServiceHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.Observable;

import schedulers.RxSchedulers;

/**
 * Has no fields and no constructor logic, so one instance can serve any number of calls. All
 * per-call data comes from the CreateOrderRequest argument, and each method builds its payload
 * from scratch.
 */
public class TireOrderApi implements AddressContract.View2 {
        /**
         * Sends only the order price to getIntegralDeductionAmount on the instance from
         * getInstance(9) and returns the raw ResponseBody for the caller to parse. It sets the
         * subscribe and observe schedulers directly instead of composing applySchedulers(activity)
         * as most other methods do.
         */
        @Override
        public Observable<ResponseBody> queryInstallInfo(
                        BaseRxActivity activity,
                        CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                // org.json declares the checked JSONException on put, which is why even this
                // single put sits in a try block. With Android's org.json, putting a null object
                // removes the key, so a null orderPrice would leave the body as {}.
                JSONObject map = new JSONObject();
                try {
                        map.put("orderPrice", request.orderPrice);
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                // The JSON text goes out as the raw request body with a UTF-8 JSON media type.
                // Each method below that posts a JSON object repeats this step.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                map.toString());

                return RetrofitManager.getInstance(9)
                                .createService(OrderInfoAllLoadService.class)
                                .getIntegralDeductionAmount(body)
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(MainScheduler.mainThread());
        }

        /**
         * Posts the order through getOrderAllCreateOrder on instance 1. Nothing is built here
         * beyond wrapping the order parameters. Unlike the JSON-body methods there is no try
         * block, so anything thrown while building the parameters reaches the caller directly.
         */
        @Override
        public Observable<OrderCreateOrderData> createOrder(
                        final BaseRxActivity activity,
                        final CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }
                // The form map has a single entry, jsonStr, whose value is the text of whatever
                // getOrderParams builds from the request and its orderType.
                HashMap<String, String> map = new HashMap<>(0);
                map.put("jsonStr", request.getOrderParams(request, request.orderType).
                                toString());
                return RetrofitManager.getInstance(1)
                                .createService(OrderInfoAllLoadService.class)
                                .getOrderAllCreateOrder(map)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Collects every purchasable line of the request into one products array and posts it to
         * getTrieCouponList, together with region, install and payment fields, as a form map.
         * Lines are appended in a fixed order: ordinary goods, the tire package, the pressure kit
         * and its service, the valve stem, siLunProduct, the valve component, then the service
         * list. The server therefore receives them in that order.
         */
        @Override
        public Observable<ConfirmCouponData> getConfirmCoupon(
                        BaseRxActivity activity,
                        CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }
                HashMap map = new HashMap<>(0);
                JSONArray jsonArray = new JSONArray();
                // isPresell starts true and becomes false as soon as any goods line carries its
                // own activity id. It later decides whether the order-level activityId is sent.
                // For example, goods with activity ids "" and "A7" make it false, so
                // request.activityId is left out even when set.
                boolean isPresell = true;
                if (request.goodsInfo != null && !request.goodsInfo.isEmpty()) {
                        final int size = request.goodsInfo.size();
                        for (int i = 0; i < size; i++) {
                                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                jsonObject.put("ProductId", TextUtil.toSafeString(request.goodsInfo.get(i)
                                                .getProductID()));
                                jsonObject.put("VariantId", TextUtil.toSafeString(request.goodsInfo.get(i)
                                                .getVariantID()));
                                jsonObject.put("Quantity", TextUtil.toSafeString(request.goodsInfo.get(i)
                                                .getOrderNum()));
                                // The activity id goes through emptyIfNull and is written only if
                                // isNullOrEmpty rejects it as empty. A line without an id
                                // therefore has no ActivityId key at all, rather than an empty
                                // one.
                                String activityId = emptyIfNull(
                                                request.goodsInfo.get(i)
                                                               .getActivityId());
                                if (!isNullOrEmpty(activityId)) {
                                        jsonObject.put("ActivityId", activityId);
                                        isPresell = false;
                                }
                                // ServiceId is added only when the line has a tire service object.
                                // The service id itself is passed through emptyIfNull, so a
                                // service with no id still produces the key.
                                if (request.goodsInfo.get(i)
                                                .getmTrieServices() != null) {
                                        jsonObject.put("ServiceId", emptyIfNull(
                                                        request.goodsInfo.get(i)
                                                                       .getmTrieServices()
                                                                       .getSeriverID()));
                                }

                                // InstallShopId has three outcomes. A line with a shop and a shop
                                // id sends that id. A line with no shop sends "0". A line whose
                                // shop has a null id sends no InstallShopId key at all.
                                if (request.goodsInfo.get(i)
                                                .getMshop() != null) {
                                        if (request.goodsInfo.get(i)
                                                        .getMshop()
                                                        .getShopId() != null) {
                                                jsonObject.put("InstallShopId", request.goodsInfo.get(i)
                                                                .getMshop()
                                                                .getShopId());
                                        }
                                } else {
                                        jsonObject.put("InstallShopId", "0");
                                }

                                jsonArray.add(jsonObject);
                        }
                }

                /**
                 * 轮胎套装
                 */
                if (request.newOrderMainPackages != null) {
                        // The tire package becomes one more line, with quantity "1", an empty
                        // ActivityId and shop "0". It is added only when its packagePid is
                        // non-empty, so a package without a pid contributes nothing to the array.
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        NewOrderMainPackages mainPackages = request.newOrderMainPackages;
                        if (!isNullOrEmpty(mainPackages.getPackagePid())) {
                                // packagePid joins product and variant with a pipe. "P1|V1" gives
                                // ProductId P1 and VariantId V1. "P1", or "P1|" (String.split
                                // drops trailing empty parts), gives ProductId P1 with no
                                // VariantId key. "|V1" gives an empty ProductId and VariantId V1.
                                String[] pid = mainPackages.getPackagePid()
                                                .split("\\|");
                                try {
                                        if (pid.length > 1) {
                                                jsonObject.put("ProductId", pid[0] == null ? "" : pid[0] + "");
                                                jsonObject.put("VariantId", pid[1] == null ? "" : pid[1]);
                                        } else {
                                                jsonObject.put("ProductId", pid[0] == null ? "" : pid[0]);
                                        }
                                } catch (Exception e) {
                                        // If splitting or indexing fails, the failure is reported
                                        // and the unsplit pid is used as ProductId. The package
                                        // line is still added after the catch.
                                        DTReportAPI.reportError(e, null);
                                        jsonObject.put("ProductId", mainPackages.getPackagePid());
                                }
                                jsonObject.put("Quantity", "1");
                                jsonObject.put("ActivityId", "");
                                jsonObject.put("InstallShopId", "0");
                                jsonArray.add(jsonObject);
                        }
                }
                /**
                 * 随车胎压套装
                 */
                if (request.pressure != null) {
                        // Quantity is an empty string when the count is 0 and the number itself
                        // otherwise, so this key can hold either type. For example, count 4 gives
                        // 4 and count 0 gives "". The same rule applies to the kit's service, the
                        // valve stem, siLunProduct and the valve component below.
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        HeadRecyclerTirePressure pressure = request.pressure;
                        jsonObject.put("ProductId", emptyIfNull(pressure.getProductID()));
                        jsonObject.put("VariantId", emptyIfNull(pressure.getVariantID()));
                        jsonObject.put("Quantity", pressure.getCount() == 0 ? "" : pressure.getCount());
                        jsonObject.put("ActivityId", emptyIfNull(pressure.getActivityId()));
                        jsonObject.put("InstallShopId", "0");
                        jsonArray.add(jsonObject);
                        /**
                         * 随车胎压套装服务
                         */
                        if (pressure.getService() != null) {
                                // The pressure kit's service is its own line, added right after
                                // the kit and only when the kit exists. It always sends an empty
                                // ActivityId and shop "0".
                                com.alibaba.fastjson.JSONObject service = new com.alibaba.fastjson.JSONObject();
                                service.put("ProductId", emptyIfNull(pressure.getService()
                                                .getProductID()));
                                service.put("VariantId", emptyIfNull(pressure.getService()
                                                .getVariantID()));
                                service.put("Quantity", pressure.getService()
                                                .getCount() == 0 ? "" : pressure.getService()
                                                .getCount());
                                service.put("ActivityId", "");
                                service.put("InstallShopId", "0");
                                jsonArray.add(service);
                        }
                }
                /*
                 * 气门嘴
                 */
                if (request.valveStem != null) {

                        // The valve stem line keeps its own ActivityId but, unlike the other extra
                        // lines, sets no InstallShopId key.
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        HeadRecyclerValveStem valveStem = request.valveStem;
                        jsonObject.put("ProductId", emptyIfNull(valveStem.getProductID()));
                        jsonObject.put("VariantId", emptyIfNull(valveStem.getVariantID()));
                        jsonObject.put("Quantity", valveStem.getCount() == 0 ? "" : valveStem.getCount());
                        jsonObject.put("ActivityId", emptyIfNull(valveStem.getActivityId()));
                        jsonArray.add(jsonObject);
                }
                if (request.siLunProduct != null) {
                        // siLunProduct has the same shape as the pressure kit line, except that
                        // its ActivityId is always empty.
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        SiLunProduct siLunProduct = request.siLunProduct;
                        jsonObject.put("ProductId", emptyIfNull(siLunProduct.getProductID()));
                        jsonObject.put("VariantId", emptyIfNull(siLunProduct.getVariantID()));
                        jsonObject.put("Quantity", siLunProduct.getCount() == 0 ? "" : siLunProduct.getCount());
                        jsonObject.put("ActivityId", "");
                        jsonObject.put("InstallShopId", "0");
                        jsonArray.add(jsonObject);
                }

                /**
                 * 气门嘴供应
                 */
                if (request.headRecyclerValveCmp != null) {
                        // The local named valveStem here holds the HeadRecyclerValveCmp object,
                        // not request.valveStem. Both objects can each add a line to the same
                        // array.
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        HeadRecyclerValveCmp valveStem = request.headRecyclerValveCmp;
                        jsonObject.put("ProductId", emptyIfNull(valveStem.getProductID()));
                        jsonObject.put("VariantId", emptyIfNull(valveStem.getVariantID()));
                        jsonObject.put("Quantity", valveStem.getCount() == 0 ? "" : valveStem.getCount());
                        jsonObject.put("ActivityId", "");
                        jsonObject.put("InstallShopId", "0");
                        jsonArray.add(jsonObject);
                }

                /**
                 * 同穿需求
                 */
                if (request.services != null && !request.services.isEmpty()) {
                        // Each entry of services becomes a line with shop "0" and an empty
                        // ActivityId. Its product id is split on the pipe exactly like the package
                        // pid. Its quantity is getProductNumber, sent as "" when null.
                        for (int i = 0, length = request.services.size(); i < length; i++) {
                                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                // The split runs before the try below. A service whose product id
                                // is null therefore throws out of this method instead of reaching
                                // the catch.
                                String[] pid = request.services.get(i)
                                                .getProductID()
                                                .split("\\|");
                                try {
                                        if (pid.length > 1) {
                                                jsonObject.put("ProductId", pid[0] == null ? "" : pid[0] + "");
                                                jsonObject.put("VariantId", pid[1] == null ? "" : pid[1]);
                                        } else {
                                                jsonObject.put("ProductId", pid[0] == null ? "" : pid[0]);
                                        }
                                } catch (Exception e) {
                                        DTReportAPI.reportError(e, null);
                                        jsonObject.put("ProductId", request.services.get(i)
                                                        .getProductID() == null ? ""
                                                                        : request.services.get(i)
                                                                                       .getProductID());
                                }
                                jsonObject.put("Quantity", request.services.get(i)
                                                .getProductNumber() == null ? ""
                                                                : request.services.get(i)
                                                                               .getProductNumber());
                                jsonObject.put("ActivityId", "");
                                jsonObject.put("InstallShopId", "0");
                                jsonArray.add(jsonObject);
                        }
                }

                // This is where isPresell takes effect. The order-level activityId is sent only
                // when no goods line had its own id, and only if it is non-empty.
                if (isPresell && !TextUtils.isEmpty(request.activityId)) {
                        map.put("activityId", request.activityId);
                }

                // shopId and cityId are sent only for install orders, and an install order without
                // a shop sends "0". cityId is joined with "" so it goes as text; for example, 12
                // becomes "12".
                if (request.isInstall) {
                        if (!isNullOrEmpty(request.shopId)) {
                                map.put("shopId", request.shopId);
                        } else {
                                map.put("shopId", "0");
                        }
                        map.put("cityId", request.cityId + "");
                }

                map.put("province", emptyIfNull(request.province));
                map.put("city", emptyIfNull(request.city));
                map.put("ordertype", request.orderType);
                map.put("isInstall", request.isInstall + "");
                map.put("pageIndex", "1");
                // Channel is a fixed string for every coupon request, and pageIndex always asks
                // for the first page.
                map.put("Channel", "8手机");
                // 支付方式
                map.put("payMethod", request.payMethod == 4 ? "1" : "2");
                // Concatenating the array with "" turns it into its JSON text, for example
                // [{"ProductId":"P1","Quantity":"2"}]. The whole product list therefore travels as
                // one form value.
                map.put("products", jsonArray + "");
                return RetrofitManager.getInstance(1)
                                .createService(OrderInfoAllLoadService.class)
                                .getTrieCouponList(map)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Asks getGradeDeliveryChePinFee for a delivery fee, based on the goods' product ids, the
         * delivery region and the install choice. The reply comes back as a raw ResponseBody.
         */
        @Override
        public Observable<ResponseBody> getDeliveryFee(
                        BaseRxActivity activity,
                        CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject data = new JSONObject();
                try {
                        org.json.JSONArray pids = new org.json.JSONArray();
                        // Only non-empty product ids are collected; variant ids and counts are not
                        // sent. If no goods line has an id, the pids key is left out entirely
                        // rather than sent as [].
                        if (request.goodsInfo != null && !request.goodsInfo.isEmpty()) {
                                final int size = request.goodsInfo.size();
                                for (int i = 0; i < size; i++) {
                                        if (!TextUtils.isEmpty(emptyIfNull(
                                                        request.goodsInfo.get(i)
                                                                       .getProductID()))) {
                                                pids.put(emptyIfNull(
                                                                request.goodsInfo.get(i)
                                                                               .getProductID()));
                                        }
                                }
                        }

                        if (pids.length() > 0) {
                                data.put("pids", pids);
                        }

                        data.put("Province", emptyIfNull(request.province));
                        data.put("City", emptyIfNull(request.city));
                        data.put("District", emptyIfNull(request.district));
                        data.put("Source", "confirm");
                        // shopId follows the same rule as in getConfirmCoupon: install orders send
                        // the shop id or "0", and other orders send none. isInstall is sent twice,
                        // as isInstall and as isShopInstall, both as text such as "true".
                        if (request.isInstall) {
                                if (!isNullOrEmpty(request.shopId)) {
                                        data.put("shopId", request.shopId);
                                } else {
                                        data.put("shopId", "0");
                                }
                        }
                        data.put("isInstall", request.isInstall + "");
                        data.put("productType", request.productType + "");
                        data.put("isShopInstall", request.isInstall + "");
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                return RetrofitManager.getInstance(1)
                                .createService(OrderInfoAllLoadService.class)
                                .getGradeDeliveryChePinFee(body)
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(MainScheduler.mainThread());
        }

        /**
         * Fetches booking dates for a promotion from getBookingInstallDateNew on instance 9. The
         * only field used is the order-level activityId.
         */
        @Override
        public Observable<Response<PreSaleBookingData>> getPreSaleBooking(
                        final BaseRxActivity activity,
                        final CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }
                // With org.json, a null activityId removes the promoId key, so the body is then
                // sent as {}.
                JSONObject data = new JSONObject();
                try {
                        data.put("promoId", request.activityId);
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                return RetrofitManager.getInstance(9)
                                .createService(OrderInfoAllLoadService.class)
                                .getBookingInstallDateNew(body)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Builds the vehicle description and the tire line for getTrieOrderMainPackages on
         * instance 1. Only the car fields and the goods lines whose id marks them as tires feed
         * the body.
         */
        @Override
        public Observable<TrieForTireOrderData> getTrieForTireOrder(
                        final BaseRxActivity activity,
                        final CreateOrderRequest request,
                        boolean showLoading,
                        int loadingResId) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject vehicle = new JSONObject();
                JSONObject data = new JSONObject();
                try {
                        PriviRaDetailModel car = request.car;
                        if (car != null) {
                                vehicle.put("Nian", car.getNian());
                                vehicle.put("Tid", car.getTID());
                                vehicle.put("VehicleId", car.getVehicleID());
                                vehicle.put("PaiLiang", car.getPaiLiang());
                                // getPropertyList is parsed as JSON array text. A malformed string
                                // throws JSONException, which the catch below reports. In that
                                // case vehicle and Channel are never put, because those puts come
                                // later in the same try block.
                                if (!isNullOrEmpty(car.getPropertyList())) {
                                        org.json.JSONArray properties = new org.json.JSONArray(car.getPropertyList());
                                        if (properties.length() > 0) {
                                                vehicle.put("Properties", properties);
                                        }
                                }
                        }

                        List<GoodsInfo> infos = request.goodsInfo;
                        if (infos != null) {
                                for (int i = 0, length = infos.size(); i < length; i++) {
                                        // Only goods whose product id contains "TR-" set tirePid
                                        // and num. With several such lines, each put overwrites
                                        // the previous one, so the last matching line wins. A null
                                        // product id throws here, and the catch reports it.
                                        if (infos.get(i)
                                                        .getProductID()
                                                        .contains("TR-")) {
                                                // tirePid joins product and variant with a pipe,
                                                // e.g. "P1|V1". A null variant gives "P1|".
                                                data.put("tirePid", infos.get(i).getProductID() +
                                                                "|" +
                                                                emptyIfNull(infos.get(i).getVariantID()));

                                                data.put("num", parseRoundedInt(
                                                                infos.get(i).getOrderNum()));
                                        }
                                }
                        }

                        // isInstall is placed inside vehicle, not at the top level, and is sent as
                        // text.
                        vehicle.put("isInstall", request.isInstall + "");
                        data.put("vehicle", vehicle);
                        data.put("Channel", "8手机");
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());

                return RetrofitManager.getInstance(1)
                                .createService(OrderInfoAllLoadService.class)
                                .getTrieOrderMainPackages(body)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Asks getShopCheckBookingNew on instance 9 whether booking is possible for one product in
         * the buyer's city. The car's vehicle id is added when a car is set.
         */
        @Override
        public Observable<Response<Boolean>> checkBookingAvailable(
                        final BaseRxActivity activity,
                        final CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject data = new JSONObject();
                try {
                        data.put("pid", request.productId);

                        PriviRaDetailModel car = request.car;
                        if (car != null) {
                                data.put("vehicleId", toSafeString(car.getVehicleID()));
                        }

                        // These names and ids are put without emptyIfNull. Under org.json, a null
                        // province or city drops that key instead of sending an empty value;
                        // cityId always goes as text.
                        data.put("provinceName", request.province);
                        data.put("cityName", request.city);
                        data.put("cityId", request.cityId + "");
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                return RetrofitManager.getInstance(9)
                                .createService(OrderInfoAllLoadService.class)
                                .getShopCheckBookingNew(body)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Builds the products, shop, promotion, vehicle and area sections for getTrieForSuperValue
         * on instance 9.
         */
        @Override
        public Observable<TireSuperOrderData> getTireSuperOrder(
                        final BaseRxActivity activity,
                        final CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject data = new JSONObject();
                org.json.JSONArray jsonArray = new org.json.JSONArray();
                try {
                        if (request.goodsInfo != null && !request.goodsInfo.isEmpty()) {
                                final int size = request.goodsInfo.size();
                                for (int i = 0; i < size; i++) {
                                        JSONObject jsonObject = new JSONObject();
                                        // pid joins product and variant with a pipe, such as
                                        // "P1|V1", and the variant is passed through emptyIfNull.
                                        // num is the raw order count, and type is fixed at 1 for
                                        // every goods line.
                                        jsonObject.put("pid", request.goodsInfo.get(i)
                                                        .getProductID() + "|" +
                                                        emptyIfNull(request.goodsInfo.get(i)
                                                                        .getVariantID()));
                                        jsonObject.put("num", request.goodsInfo.get(i)
                                                        .getOrderNum());
                                        jsonObject.put("type", 1);
                                        jsonArray.put(jsonObject);
                                }
                                data.put("products", jsonArray);
                        }

                        // shopId appears only for install orders that have a non-empty shop id.
                        // Unlike the coupon and delivery calls, there is no "0" fallback here.
                        if (request.isInstall && !isNullOrEmpty(request.shopId)) {
                                data.put("shopId", request.shopId);
                        }

                        // Concatenating with "" means a null activityId is sent as the text null
                        // rather than being omitted.
                        data.put("promoId", request.activityId + "");
                        PriviRaDetailModel car = request.car;
                        if (car != null) {
                                JSONObject vehicleInfo = new JSONObject();
                                vehicleInfo.put("nian", car.getNian());
                                vehicleInfo.put("tid", car.getTID());
                                vehicleInfo.put("vehicleId", car.getVehicleID());
                                vehicleInfo.put("displacement", car.getPaiLiang());
                                // Each property object is edited in place: the value under
                                // propertyKey is copied to propertyName, and propertyKey is
                                // removed. getJSONObject returns the element held by properties,
                                // so the edited entries are what go out in the properties array.
                                // array2 only confirms that at least one entry went through. A
                                // non-object entry throws to the catch, which leaves vehicleInfo
                                // and areaInfo out of the body.
                                if (!isNullOrEmpty(car.getPropertyList())) {
                                        org.json.JSONArray properties = new org.json.JSONArray(car.getPropertyList());
                                        org.json.JSONArray array2 = new org.json.JSONArray();
                                        if (properties.length() > 0) {
                                                for (int i = 0; i < properties.length(); i++) {
                                                        JSONObject jsonObject = properties.getJSONObject(i);
                                                        jsonObject.put("propertyName", jsonObject.get("propertyKey"));
                                                        jsonObject.remove("propertyKey");
                                                        array2.put(jsonObject);
                                                }
                                        }
                                        if (array2.length() > 0) {
                                                vehicleInfo.put("properties", properties);
                                        }
                                }
                                data.put("vehicleInfo", vehicleInfo);
                        }
                        // areaInfo takes only non-empty names and ids above 0, and is attached
                        // only if at least one of the four was set. For example, province "X" with
                        // provinceId 0 and no city gives {"province":"X"}.
                        JSONObject areaInfo = new JSONObject();
                        if (!TextUtils.isEmpty(request.province)) {
                                areaInfo.put("province", toSafeString(request.province));
                        }
                        if (request.provinceId > 0) {
                                areaInfo.put("provinceId", request.provinceId);
                        }
                        if (!TextUtils.isEmpty(request.city)) {
                                areaInfo.put("city", toSafeString(request.city));
                        }
                        if (request.cityId > 0) {
                                areaInfo.put("cityId", request.cityId);
                        }
                        if (areaInfo.has("province") || areaInfo.has("provinceId")
                                        || areaInfo.has("city")
                                        || areaInfo.has("cityId")) {
                                data.put("areaInfo", areaInfo);
                        }
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                return RetrofitManager.getInstance(9)
                                .createService(OrderInfoAllLoadService.class)
                                .getTrieForSuperValue(body)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Resolves a region for the full address text through getRegionByAddress. The query map
         * and the Channel pair are handed to RetrofitServiceHelper.createServiceWith along with
         * instance 1.
         */
        @Override
        public Observable<RegionByAddress> getRegionByAddress3(
                        BaseRxActivity activity,
                        CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                HashMap<String, Object> queryMap = new HashMap<>(0);
                queryMap.put("Address", request.completeAddress);
                // A districtId of -1 is treated as unset and leaves DistrictId out of the query.
                // Any other value, including 0, is sent.
                if (request.districtId != -1) {
                        queryMap.put("DistrictId", request.districtId);
                }
                // observeOn is applied again after the shared transformer. In RxJava the last
                // observeOn decides where downstream callbacks run, so results are delivered on
                // MainScheduler.mainThread() whatever the transformer set.
                return RetrofitServiceHelper.createServiceWith(queryMap,
                                "Channel",
                                "8手机",
                                1,
                                OrderInfoAllLoadService.class)
                                .getRegionByAddress(
                                                queryMap)
                                .compose(BaseObserverSchedulers.applySchedulers(
                                                activity))
                                .observeOn(MainScheduler.mainThread());
        }

        /**
         * Fetches the selectable coupon list from getSelectNewTireCouponList on instance 12.
         * Goods, super-subsidy services and service lines all go into one products array, each
         * tagged with a type. The body also carries region, vehicle, install and payment fields.
         */
        @Override
        public Observable<Response<OrderCouponInfoData>> getOrderCouponInfo(
                        BaseRxActivity activity,
                        CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject data = new JSONObject();
                try {
                        org.json.JSONArray array = new org.json.JSONArray();
                        //商品数据
                        if (request.goodsInfo != null && !request.goodsInfo.isEmpty()) {
                                final int size = request.goodsInfo.size();
                                for (int i = 0; i < size; i++) {
                                        JSONObject jsonObject = new JSONObject();
                                        // pid joins product and variant, each passed through
                                        // toSafeString, with a pipe. productNumber is toInt of the
                                        // count text, and promoId is the line's own activity id.
                                        jsonObject.put("pid", toSafeString(request.goodsInfo.get(i)
                                                        .getProductID()) + "|" +
                                                        toSafeString(request.goodsInfo.get(i)
                                                                        .getVariantID()));
                                        jsonObject.put("productNumber", toInt(request.goodsInfo.get(i)
                                                        .getOrderNum()));
                                        jsonObject.put("promoId", toSafeString(request.goodsInfo.get(i)
                                                        .getActivityId()));
                                        jsonObject.put("type", 1);
                                        array.put(jsonObject);
                                }
                        }
                        //轮胎超级补贴
                        if (null != request.trieSuperService && request.trieSuperService.size() > 0) {
                                // Super-subsidy lines carry the service's pid and its selected
                                // count, with no promotion.
                                for (int i = 0, length = request.trieSuperService.size(); i < length; i++) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("pid", request.trieSuperService.get(i)
                                                        .getPid());
                                        jsonObject.put("promoId", "");
                                        jsonObject.put("productNumber", request.trieSuperService.get(i)
                                                        .getSelectCount());// 购买的数量
                                        jsonObject.put("type", 4);//1商品，2常规服务，3是超级服务（轮胎报废），4是超级服务（轮胎补贴）
                                        array.put(jsonObject);
                                }
                        }
                        //同穿需求
                        if (request.services != null && !request.services.isEmpty()) {
                                for (int i = 0, length = request.services.size(); i < length; i++) {
                                        JSONObject jsonObject = new JSONObject();
                                        String pid = request.services.get(i)
                                                        .getProductID();
                                        // Service entries without a product id are skipped. Unlike
                                        // getConfirmCoupon, this call can therefore send fewer
                                        // service lines than request.services holds.
                                        if (!isEmpty(pid)) {
                                                jsonObject.put("pid", pid);
                                                jsonObject.put("productNumber", request.services.get(i)
                                                                .getProductNumber());
                                                jsonObject.put("promoId", "");
                                                jsonObject.put("type", 2);
                                                array.put(jsonObject);
                                        }
                                }
                        }
                        // products is always sent, as [] when nothing qualifies.
                        data.put("products", array);

                        //配送方式
                        if (!request.isInstall && request.address != null) {
                                //配送
                                data.put("provinceId", request.provinceId);
                                data.put("cityId", request.cityId);
                        }

                        // The provinceId and cityId above are sent only for delivery orders that
                        // have an address. The province and city names here are always sent, after
                        // toSafeString.
                        data.put("province", toSafeString(request.province));
                        data.put("city", toSafeString(request.city));
                        JSONObject vehicle = new JSONObject();
                        PriviRaDetailModel car = request.car;
                        if (car != null) {
                                vehicle.put("carId", toSafeString(car.getPKID()));
                                vehicle.put("nian", car.getNian());
                                vehicle.put("tid", car.getTID());
                                vehicle.put("vehicleId", car.getVehicleID());
                                vehicle.put("displacement", car.getPaiLiang());
                                if (!isNullOrEmpty(car.getPropertyList())) {
                                        org.json.JSONArray properties = new org.json.JSONArray(car.getPropertyList());
                                        if (properties.length() > 0) {
                                                vehicle.put("properties", properties);
                                        }
                                }
                        }
                        // vehicle is always attached, as {} when there is no car. carId is the
                        // car's PKID passed through toSafeString.
                        data.put("vehicle", vehicle);

                        // shopId is sent only for install orders. isInstall and pageIndex go as a
                        // JSON boolean and number here, unlike the text values getConfirmCoupon
                        // sends for the same keys.
                        if (request.isInstall) {
                                data.put("shopId", toSafeString(request.shopId));
                        }
                        data.put("isInstall", request.isInstall);
                        data.put("pageIndex", 1);
                        // 支付方式
                        data.put("payMethod", request.payMethod == 4 ? "1" : "2");
                        // 是否使用优惠券
                        data.put("isUseCoupon", request.isUseCoupon);
                        // 返回已选优惠券对象对应的前端标识
                        data.put("chosenProofId", request.proofId);
                        // 获取优惠券列表时候是否需要返回优惠券是否可用标识
                        data.put("isCouponAvailable", true);
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                return RetrofitManager.getInstance(12)
                                .createService(OrderInfoAllLoadService.class)
                                .getSelectNewTireCouponList(body)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Calls getTireOrderPromiseInfo with no arguments on instance 9. No field of request is
         * read, so only activity is checked and request may be null.
         */
        @Override
        public Observable<ResponseBody> queryShopBooking(
                        BaseRxActivity activity,
                        CreateOrderRequest request) {
                if (activity == null) {
                        return null;
                }
                return RetrofitManager.getInstance(9)
                                .createService(OrderInfoAllLoadService.class)
                                .getTireOrderPromiseInfo()
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }

        /**
         * Asks getTireOrderArrivedTag about arrival information for the goods and super-subsidy
         * lines in the given area and shop, and returns the raw reply.
         */
        @Override
        public Observable<ResponseBody> queryProductPreSale(BaseRxActivity activity, CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }
                JSONObject data = new JSONObject();
                try {
                        // areaInfo is always sent with all four fields, including ids of 0.
                        // getTireSuperOrder, by contrast, drops empty names and zero ids.
                        JSONObject areaInfo = new JSONObject();
                        areaInfo.put("province", toSafeString(request.province));
                        areaInfo.put("provinceId", request.provinceId);
                        areaInfo.put("city", toSafeString(request.city));
                        areaInfo.put("cityId", request.cityId);
                        data.put("areaInfo", areaInfo);
                        if (request.isInstall && !isEmpty(request.shopId)) {
                                data.put("shopId", request.shopId);
                        }
                        org.json.JSONArray jsonArray = new org.json.JSONArray();
                        if (request.goodsInfo != null && !request.goodsInfo.isEmpty()) {
                                final int size = request.goodsInfo.size();
                                for (int i = 0; i < size; i++) {
                                        GoodsInfo goodsInfo = request.goodsInfo.get(i);
                                        if (goodsInfo == null) {
                                                continue;
                                        }
                                        JSONObject jsonObject = new JSONObject();
                                        String pid = toSafeString(goodsInfo.getProductID());
                                        String variantId = toSafeString(goodsInfo.getVariantID());
                                        // Integer.parseInt needs a plain decimal count. A null
                                        // count or text such as "2.0" throws
                                        // NumberFormatException. The catch reports it, and since
                                        // products is put only after the loop, the body then has
                                        // no products key.
                                        int num = Integer.parseInt(goodsInfo.getOrderNum());
                                        // The pipe is added only when the variant is non-empty.
                                        // Product "P1" with variant "V1" gives "P1|V1"; "P1" with
                                        // an empty variant gives "P1".
                                        jsonObject.put("pid", pid + (isEmpty(variantId) ? "" : ("|" + variantId)));
                                        jsonObject.put("productNumber", num);
                                        jsonArray.put(jsonObject);
                                }
                                // Super-subsidy lines are added inside the goods branch, so they
                                // are not sent at all when there are no goods. They carry only pid
                                // and productNumber, with no promotion or type.
                                if (null != request.trieSuperService && request.trieSuperService.size() > 0) {
                                        for (int i = 0, length = request.trieSuperService.size(); i < length; i++) {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("pid", request.trieSuperService.get(i).getPid());
                                                jsonObject.put("productNumber", request.trieSuperService.get(i).getSelectCount());// 购买的数量
                                                jsonArray.put(jsonObject);
                                        }
                                }
                                data.put("products", jsonArray);
                        }

                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                return RetrofitManager.getInstance(9)
                                .createService(OrderInfoAllLoadService.class)
                                .getTireOrderArrivedTag(body)
                                .compose(BaseObserverSchedulers.applySchedulers(
                                                activity))
                                .observeOn(MainScheduler.mainThread());
        }

        /**
         * Posts goods, shop services, area, car and install choice to getTrieConfirmTireOrderData
         * on instance 12 to confirm the order. The stream runs on the background scheduler,
         * delivers on MainScheduler.mainThread(), passes replies through checkConfirmResult and is
         * bound with activity.bindToLifecycle().
         */
        @Override
        public Observable<ConfirmTireOrderData> getConfirmTireOrder(
                        final BaseRxActivity activity,
                        final CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject data = new JSONObject();
                org.json.JSONArray jsonArray = new org.json.JSONArray();
                try {
                        // For install orders with tireOrderType 2, shopId is always sent, falling
                        // back to "0". Other install orders send it only when it is set. Orders
                        // that are not installed never send it.
                        if (request.isInstall) {
                                if (request.tireOrderType == 2) {
                                        if (!isNullOrEmpty(request.shopId)) {
                                                data.put("shopId", request.shopId);
                                        } else {
                                                data.put("shopId", "0");// 如果没有shopId默认为0
                                        }
                                } else {
                                        if (!isNullOrEmpty(request.shopId)) {
                                                data.put("shopId", request.shopId);
                                        }
                                }
                        }

                        /**
                         * 普通商品
                         */
                        boolean isPresell = true;
                        // isPresell works as in getConfirmCoupon: one goods line with its own
                        // activity id keeps the order-level activityId out of the body.
                        if (request.goodsInfo != null && !request.goodsInfo.isEmpty()) {
                                final int size = request.goodsInfo.size();
                                for (int i = 0; i < size; i++) {
                                        JSONObject object = new JSONObject();
                                        object.put("pid", request.goodsInfo.get(i)
                                                        .getProductID() + "|"
                                                        + emptyIfNull(request.goodsInfo.get(i)
                                                                        .getVariantID()));
                                        object.put("productNumber", toInt(request.goodsInfo.get(i)
                                                        .getOrderNum()));
                                        object.put("productClassify", 1);// 商品分类（1:普通商品2:同穿商品）
                                        String activityId = emptyIfNull(
                                                        request.goodsInfo.get(i)
                                                                       .getActivityId());
                                        if (!isNullOrEmpty(activityId)) {
                                                object.put("activityId", activityId);
                                                isPresell = false;
                                        }
                                        jsonArray.put(object);
                                }

                                /**
                                 * 扎胎之类的同穿服务
                                 */
                                TireShopService tireShopService = request.tireShopService;
                                // Shop services are added only when there are goods, the service
                                // has an id and its detail list is non-empty. Each selected detail
                                // adds a line with the shared serviceId and its own count, so two
                                // selected details give two lines with the same pid.
                                if (tireShopService != null) {
                                        String serviceId = tireShopService.getServiceId();
                                        List<TireServiceDetail> tireServiceDetails = tireShopService
                                                        .getTireServiceDetails();
                                        if (!isEmpty(serviceId)
                                                        && !tireServiceDetails
                                                                       .isEmpty()) {
                                                int size1 = tireServiceDetails
                                                                .size();
                                                for (int i = 0; i < size1; i++) {
                                                        TireServiceDetail detail = tireServiceDetails
                                                                        .get(i);
                                                        if (detail != null && detail
                                                                        .isSelected()) {
                                                                JSONObject object = new JSONObject();
                                                                object.put("pid", serviceId);
                                                                object.put("productNumber", detail.getNum());
                                                                object.put("productClassify", 2);
                                                                object.put("activityId", "");
                                                                jsonArray.put(object);
                                                        }
                                                }
                                        }
                                }
                                // products is put only inside the goods branch. With no goods, the
                                // key is missing rather than empty.
                                data.put("products", jsonArray);
                        }

                        JSONObject areaInfo = new JSONObject();
                        areaInfo.put("province", toSafeString(request.province));
                        areaInfo.put("city", toSafeString(request.city));
                        areaInfo.put("district", request.district);
                        // tireOrderType 2 always sends all three region ids, even when 0; other
                        // types send only non-zero ids. district is put unconverted, so a null
                        // district drops that key under org.json.
                        if (request.tireOrderType == 2) {
                                areaInfo.put("provinceId", request.provinceId);
                                areaInfo.put("cityId", request.cityId);
                                areaInfo.put("districtId", request.districtId);
                        } else {
                                if (request.provinceId != 0) {
                                        areaInfo.put("provinceId", request.provinceId);
                                }
                                if (request.cityId != 0) {
                                        areaInfo.put("cityId", request.cityId);
                                }
                                if (request.districtId != 0) {
                                        areaInfo.put("districtId", request.districtId);
                                }
                        }
                        data.put("areaInfo", areaInfo);
                        // 车辆数据
                        if (request.car != null) {
                                // vehicle carries only tid and vehicleId here, each passed through
                                // emptyIfNull.
                                JSONObject vehicle = new JSONObject();
                                vehicle.put("tid", emptyIfNull(request.car.getTID()));
                                vehicle.put("vehicleId", emptyIfNull(request.car.getVehicleID()));
                                data.put("vehicle", vehicle);
                        }
                        if (isPresell && !isNullOrEmpty(request.activityId)) {
                                data.put("activityId", emptyIfNull(request.activityId));
                        }
                        // isInstall is sent as text, while orderType and tireOrderType are put as
                        // they are.
                        data.put("isInstall", request.isInstall + "");
                        data.put("orderType", request.orderType);
                        data.put("tireOrderType", request.tireOrderType);
                        data.put("orderChannel", "8手机");
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                // In RxJava, a reply for which checkConfirmResult returns false is dropped
                // silently. If the check throws, the stream ends with that exception as its error.
                return RetrofitManager.getInstance(12)
                                .createService(OrderInfoAllLoadService.class)
                                .getTrieConfirmTireOrderData(body)
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(MainScheduler.mainThread())
                                .filter(o -> checkConfirmResult(activity, o))
                                .compose(activity.bindToLifecycle());
        }

        /**
         * Gives callers outside the stream the same check the filter uses. It returns true on
         * success or on a failure without a message, and false when activity or data is null. On a
         * failure with a message it throws that message's Exception unwrapped, even though this
         * method declares no checked exception.
         */
        public static boolean isConfirmSuccess(BaseRxActivity activity, ConfirmTireOrderData data) {
                try {
                        return checkConfirmResult(activity, data);
                } catch (Throwable e) {
                        // The throw keyword here only satisfies the need for a return or throw.
                        // rethrowUnchecked always throws, so it never actually returns a value.
                        throw rethrowUnchecked(e);
                }
        }

        // throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original Throwable, checked or not,
                // propagates as is without being wrapped.
                throw (T) thrown;
        }

        /**
         * There are four outcomes. A successful reply gives true. A failure with a non-empty
         * message throws an Exception carrying that message. A failure with an empty message still
         * gives true, so the reply passes. A null activity or data gives false.
         */
        private static boolean checkConfirmResult(BaseRxActivity activity, ConfirmTireOrderData data)
                        throws Exception {
                if (activity == null || data == null) {
                        return false;
                }
                String message = data.getMessage();
                if (data.isSuccess()) {
                        return true;
                } else if (!isEmpty(message)) {
                        throw new Exception(message);
                }
                return true;
        }

        /**
         * Builds the full order submission (products, delivery, contact, invoice, payment, extras,
         * location and booking time) and posts it to getTireSubmitCreateOrder on instance 12.
         */
        @Override
        public Observable<ResponseBody> queryBookingInstallDate(BaseRxActivity activity, CreateOrderRequest request) {
                if (activity == null || request == null) {
                        return null;
                }

                JSONObject data = new JSONObject();
                try {
                        org.json.JSONArray jsonArray = new org.json.JSONArray();
                        // Without goods, productInfos is still sent as []. Null entries in
                        // goodsInfo are skipped. Shop services and super-subsidy lines are added
                        // only when goodsInfo is not null.
                        if (null != request.goodsInfo) {
                                final int size = request.goodsInfo.size();
                                for (int i = 0; i < size; i++) {
                                        GoodsInfo goodsInfo = request.goodsInfo.get(i);
                                        if (goodsInfo != null) {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("pid",
                                                                toSafeString(goodsInfo.getProductID()) + "|" +
                                                                                toSafeString(goodsInfo.getVariantID()));
                                                // 商品类型，默认-1，101代表服务安装
                                                jsonObject.put("optionType", -1);
                                                // 商品数量
                                                jsonObject.put("quantity", toInt(goodsInfo.getOrderNum()));
                                                jsonObject.put("promoId", toSafeString(goodsInfo.getActivityId()));
                                                jsonArray.put(jsonObject);

                                        }
                                }
                                /**
                                 * 扎胎之类的同穿服务
                                 */
                                TireShopService tireShopService = request.tireShopService;
                                // Each selected service detail becomes a line with the shared
                                // serviceId, the detail's count and an empty promoId, so two
                                // selected details give two lines.
                                if (tireShopService != null) {
                                        String serviceId = tireShopService.getServiceId();
                                        List<TireServiceDetail> tireServiceDetails = tireShopService
                                                        .getTireServiceDetails();
                                        if (!isEmpty(serviceId)
                                                        && !tireServiceDetails
                                                                        .isEmpty()) {
                                                int size1 = tireServiceDetails
                                                                .size();
                                                for (int i = 0; i < size1; i++) {
                                                        TireServiceDetail detail = tireServiceDetails
                                                                        .get(i);
                                                        if (detail != null && detail
                                                                        .isSelected()) {
                                                                JSONObject object = new JSONObject();
                                                                object.put("pid", serviceId);
                                                                object.put("quantity", detail.getNum());
                                                                object.put("optionType", 101);
                                                                object.put("promoId", "");
                                                                jsonArray.put(object);
                                                        }
                                                }
                                        }
                                }

                                // 轮胎超级补贴
                                if (null != request.trieSuperService
                                                && request.trieSuperService.size() > 0) {
                                        // Each super-subsidy line uses the service's own product
                                        // type as optionType and always sends quantity 1, whatever
                                        // getSelectCount holds.
                                        for (int i = 0, length = request.trieSuperService
                                                        .size(); i < length; i++) {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("pid", toSafeString(request.trieSuperService.get(i)
                                                                .getPid()));
                                                jsonObject.put("optionType", request.trieSuperService.get(i)
                                                                .getProductType());
                                                // 商品数量
                                                jsonObject.put("quantity", 1);// 购买的数量
                                                jsonObject.put("promoId", "");
                                                jsonArray.put(jsonObject);
                                        }
                                }
                        }

                        data.put("productInfos", jsonArray);

                        // tireOrderType 2 builds deliveryInfo from the saved address, including
                        // street, and adds shopId only for install orders; a null address leaves
                        // deliveryInfo out. Any other type builds it from the request's region
                        // fields, without address id or street, and always adds shopId.
                        if (request.tireOrderType == 2) {
                                Address address = request.address;
                                if (address != null) {
                                        JSONObject deliveryInfo = new JSONObject();
                                        JSONObject addressInfo = new JSONObject();
                                        addressInfo.put("addressId", address.getAddressID());
                                        addressInfo.put("addressDetail", address.getAddressDetail());
                                        addressInfo.put("isDefaultAddress", address.getIsDefaultAddress());
                                        JSONObject regionInfo = new JSONObject();
                                        regionInfo.put("province", address.getProvince());
                                        regionInfo.put("provinceId", address.getProvinceID());
                                        regionInfo.put("city", address.getCity());
                                        regionInfo.put("cityId", address.getCityID());
                                        regionInfo.put("district", address.getDistrict());
                                        regionInfo.put("districtId", address.getDistrictID());
                                        regionInfo.put("street", address.getStreet());
                                        regionInfo.put("streetId", address.getStreetId());
                                        addressInfo.put("regionInfo", regionInfo);
                                        if (request.isInstall) {
                                                // shopId goes through toInt, so it is sent as a
                                                // number here, whereas the other methods send it as
                                                // text.
                                                deliveryInfo.put("shopId", toInt(request.shopId));
                                        }
                                        deliveryInfo.put("addressInfo", addressInfo);
                                        data.put("deliveryInfo", deliveryInfo);
                                }
                        } else {
                                JSONObject deliveryInfo = new JSONObject();
                                JSONObject addressInfo = new JSONObject();
                                JSONObject regionInfo = new JSONObject();
                                regionInfo.put("province", request.province);
                                regionInfo.put("provinceId", request.provinceId);
                                regionInfo.put("city", request.city);
                                regionInfo.put("cityId", request.cityId);
                                regionInfo.put("district", request.district);
                                regionInfo.put("districtId", request.districtId);
                                addressInfo.put("regionInfo", regionInfo);
                                deliveryInfo.put("shopId", toInt(request.shopId));
                                deliveryInfo.put("addressInfo", addressInfo);
                                data.put("deliveryInfo", deliveryInfo);
                        }

                        if (request.car != null) {
                                data.put("carId", toSafeString(request.car.getPKID()));
                        }
                        // Contact name and phone are taken straight from the request. Under
                        // org.json a null value drops that key, so contactInfo can end up as {}.
                        JSONObject contactInfo = new JSONObject();
                        contactInfo.put("name", request.user_name);
                        contactInfo.put("mobilePhone", request.user_phone);
                        data.put("contactInfo", contactInfo);

                        // 发票
                        if (request.invoice != null) {
                                JSONObject invoiceInfo = new JSONObject();
                                invoiceInfo.put("invoiceTitle", request.invoice.getInvoiceTitle());
                                invoiceInfo.put("invoiceTaxNo", request.invoice.getTaxId());
                                invoiceInfo.put("invoiceEmail", request.invoice.getEmail());
                                invoiceInfo.put("invoiceType", request.invoice.getType());
                                data.put("invoiceInfo", invoiceInfo);
                        }
                        // paymentCategory is a number here (1 when payMethod is 4, otherwise 2),
                        // while the coupon calls send the same choice as text. proofId and
                        // ArrivalTime are concatenated with "" and therefore always go as text.
                        JSONObject paymentInfo = new JSONObject();
                        // 支付方式
                        paymentInfo.put("paymentCategory", request.payMethod == 4 ? 1 : 2);
                        paymentInfo.put("useIntegral", request.UseIntegral);// 是否使用积分
                        paymentInfo.put("proofId", request.proofId + "");
                        data.put("paymentInfo", paymentInfo);

                        JSONObject orderExtend = new JSONObject();
                        orderExtend.put("labelType", request.LabelType);
                        orderExtend.put("arrivalTimeText", request.ArrivalTime + "");
                        data.put("orderExtend", orderExtend);

                        // location is always attached. It holds latBegin and lngBegin only when
                        // both coordinates from LocationHelper are non-empty; otherwise it is sent
                        // as {}.
                        JSONObject location = new JSONObject();
                        if (!TextUtil.isEmpty(cn.dortemex.baseutility.util.LocationHelper.getLongitude())
                                        && !TextUtil.isEmpty(cn.dortemex.baseutility.util.LocationHelper.getLatitude())) {
                                location.put("latBegin", cn.dortemex.baseutility.util.LocationHelper.getLatitude());
                                location.put("lngBegin", cn.dortemex.baseutility.util.LocationHelper.getLongitude());
                        }
                        data.put("location", location);

                        // bookType is sent as text and orderDateTime as it is. tireOrderType is
                        // repeated at the top level, whichever delivery branch ran above.
                        data.put("bookType", request.BookType + "");
                        data.put("orderDateTime", request.BookDatetime);
                        data.put("tireOrderType", request.tireOrderType);
                } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                data.toString());
                // Unlike getConfirmTireOrder, this reply does not pass through checkConfirmResult,
                // so the caller receives every response the server returns.
                return RetrofitManager.getInstance(12)
                                .createService(OrderInfoAllLoadService.class)
                                .getTireSubmitCreateOrder(body)
                                .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
}
