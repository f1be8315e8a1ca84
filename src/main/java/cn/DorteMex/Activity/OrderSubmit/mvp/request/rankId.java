/*
 * Builds the network requests for the order-confirmation screen and returns each one as an RxJava
 * Observable from OrderInfoAllLoadService. Every method reads fields of the same
 * CreateOrderRequest and flattens them into a form map or a JSON body, and it returns null when
 * the activity or the request is null. Most calls run through
 * BaseObserverSchedulers.applySchedulers(activity). The deduction and delivery-fee calls instead
 * subscribe on the io scheduler and deliver on the Android main thread. The class keeps no state
 * between calls, and nothing is sent until the caller subscribes to the returned Observable.
 */
package cn.DorteMex.Activity.OrderSubmit.mvp.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.presenter.ExtraContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Stateless implementation of ExtraContract.View2. Each call builds a fresh parameter map or JSON
 * object, so calls can be made in any order and repeated.
 */
public class rankId implements ExtraContract.View2 {

    /**
     * Submits the order. The whole order goes as one form field, "jsonStr", holding the text that
     * request.getOrderParams produces for the request's orderType.
     */
    @Override
    public Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>(0);
        params.put("jsonStr", request.getOrderParams(request, request.orderType).toString());
        // getInstance(1) and applySchedulers(activity) are the same pair used by most methods
        // here. Changing either changes how this call is dispatched and observed.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class).getOrderAllCreateOrder(params)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Asks for the coupons that fit the order. It builds a "products" JSON array in a fixed order:
     * goods, main package, tire pressure and its service, valve stem, SiLun product, valve cmp,
     * then services. Each entry uses the keys ProductId, VariantId, Quantity, ActivityId and
     * InstallShopId. Form parameters for location, order type, install and payment are added next
     * to the array.
     */
    @Override
    public Observable<ConfirmCouponData> getCouponList(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>(0);
        JSONArray products = new JSONArray();
        // Stays true only while no goods line has its own activity id. The request-level
        // activityId is sent further down only in that case, so a line-level activity takes
        // precedence over it.
        boolean isNoActivity = true;
        List<GoodsInfo> myListGoodsInfo = request.goodsInfo;
        if (myListGoodsInfo != null && !myListGoodsInfo.isEmpty()) {
            for (int i = 0; i < myListGoodsInfo.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("ProductId", MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getProductID()));
                json.put("VariantId", MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()));
                // Quantity is the goods' order number passed on as is, with null turned into an
                // empty value.
                json.put("Quantity", MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getOrderNum()));
                String activityId = MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getActivityId());
                if (!MyCenterUtil.isBlankOrNull(activityId)) {
                    json.put("ActivityId", activityId);
                    isNoActivity = false;
                }
                // ServiceId is added only when the goods line has a tire service attached.
                // Otherwise the key is absent rather than empty.
                if (myListGoodsInfo.get(i).getmTrieServices() != null) {
                    json.put("ServiceId", MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getmTrieServices().getSeriverID()));
                }
                // With a shop whose id is null, InstallShopId is left out entirely. Only the case
                // with no shop at all sends "0".
                if (myListGoodsInfo.get(i).getMshop() != null) {
                    if (myListGoodsInfo.get(i).getMshop().getShopId() != null) {
                        json.put("InstallShopId", myListGoodsInfo.get(i).getMshop().getShopId());
                    }
                } else {
                    json.put("InstallShopId", "0");
                }
                products.add(json);
            }
        }
        NewOrderMainPackages newOrderMainPackages = request.newOrderMainPackages;
        if (newOrderMainPackages != null) {
            JSONObject packageJ = new JSONObject();
            String packagePid;
            // The package pid is split on "|", so "P1|V2" gives ProductId "P1" and VariantId "V2".
            // A value with no "|", such as "P1", gives only ProductId. Any parts after the second
            // are ignored.
            if (!MyCenterUtil.isBlankOrNull(newOrderMainPackages.getPackagePid())) {
                packagePid = newOrderMainPackages.getPackagePid();
                String[] pack = packagePid.split("\\|");
                try {
                    if (pack.length > 1) {
                        String packageIdOne;
                        if (pack[0] == null) {
                            packageIdOne = "";
                        } else {
                            packageIdOne = pack[0] + "";
                        }
                        packageJ.put("ProductId", packageIdOne);
                        String packageIdVariant;
                        if (pack[1] == null) {
                            packageIdVariant = "";
                        } else {
                            packageIdVariant = pack[1];
                        }
                        packageJ.put("VariantId", packageIdVariant);
                    } else {
                        String packageIdOne;
                        if (pack[0] == null) {
                            packageIdOne = "";
                        } else {
                            packageIdOne = pack[0];
                        }
                        packageJ.put("ProductId", packageIdOne);
                    }
                } catch (Exception e) {
                    packageJ.put("ProductId", newOrderMainPackages.getPackagePid());
                }
                // The main package is always sent as a single unit, with no activity and shop "0".
                packageJ.put("Quantity", "1");
                packageJ.put("ActivityId", "");
                packageJ.put("InstallShopId", "0");
                products.add(packageJ);
            }
        }

        HeadRecyclerTirePressure myHeadRecyclerTire = request.pressure;
        if (myHeadRecyclerTire != null) {
            JSONObject pressure = new JSONObject();
            pressure.put("ProductId", MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getProductID()));
            pressure.put("VariantId", MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getVariantID()));
            // A zero count is sent as an empty string and any other count as the number, so
            // Quantity can be a string or an int. For example, 4 gives 4 and 0 gives "".
            Object count = myHeadRecyclerTire.getCount() == 0 ? "" : myHeadRecyclerTire.getCount();
            pressure.put("Quantity", count);
            pressure.put("ActivityId", MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getActivityId()));
            pressure.put("InstallShopId", "0");
            products.add(pressure);
            // The tire-pressure service follows its pressure entry as a separate product and uses
            // the same rule for a zero count.
            if (myHeadRecyclerTire.getService() != null) {
                JSONObject service = new JSONObject();
                service.put("ProductId", MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getService().getProductID()));
                service.put("VariantId", MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getService().getVariantID()));
                count = myHeadRecyclerTire.getService().getCount() == 0 ? "" : myHeadRecyclerTire.getService().getCount();
                service.put("Quantity", count);
                service.put("ActivityId", "");
                service.put("InstallShopId", "0");
                products.add(service);
            }
        }
        HeadRecyclerValveStem myHeadRecyclerValveStem = request.valveStem;
        if (myHeadRecyclerValveStem != null) {
            // Unlike the other add-ons, the valve-stem entry has no InstallShopId key, and its
            // ActivityId comes from the item itself.
            JSONObject valveStem = new JSONObject();
            valveStem.put("ProductId", MyCenterUtil.emptyIfNull(myHeadRecyclerValveStem.getProductID()));
            valveStem.put("VariantId", MyCenterUtil.emptyIfNull(myHeadRecyclerValveStem.getVariantID()));
            Object count = myHeadRecyclerValveStem.getCount() == 0 ? "" : myHeadRecyclerValveStem.getCount();
            valveStem.put("Quantity", count);
            valveStem.put("ActivityId", MyCenterUtil.emptyIfNull(myHeadRecyclerValveStem.getActivityId()));
            products.add(valveStem);
        }
        SiLunProduct mySiLunProduct = request.siLunProduct;
        // SiLun product and valve cmp entries use the same shape: a zero count becomes "", with no
        // activity and shop "0".
        if (mySiLunProduct != null) {
            JSONObject siLunP = new JSONObject();
            siLunP.put("ProductId", MyCenterUtil.emptyIfNull(mySiLunProduct.getProductID()));
            siLunP.put("VariantId", MyCenterUtil.emptyIfNull(mySiLunProduct.getVariantID()));
            Object count = mySiLunProduct.getCount() == 0 ? "" : mySiLunProduct.getCount();
            siLunP.put("Quantity", count);
            siLunP.put("ActivityId", "");
            siLunP.put("InstallShopId", "0");
            products.add(siLunP);
        }
        HeadRecyclerValveCmp myHeadRecyclerValveCmp = request.headRecyclerValveCmp;
        if (myHeadRecyclerValveCmp != null) {
            JSONObject valveCmp = new JSONObject();
            valveCmp.put("ProductId", MyCenterUtil.emptyIfNull(myHeadRecyclerValveCmp.getProductID()));
            valveCmp.put("VariantId", MyCenterUtil.emptyIfNull(myHeadRecyclerValveCmp.getVariantID()));
            Object count = myHeadRecyclerValveCmp.getCount() == 0 ? "" : myHeadRecyclerValveCmp.getCount();
            valveCmp.put("Quantity", count);
            valveCmp.put("ActivityId", "");
            valveCmp.put("InstallShopId", "0");
            products.add(valveCmp);
        }
        List<TrieServices> myTrieServices = request.services;
        if (myTrieServices != null && !myTrieServices.isEmpty()) {
            for (int i = 0; i < myTrieServices.size(); i++) {
                JSONObject json = new JSONObject();
                String packagePid = myTrieServices.get(i).getProductID();
                // Service product ids use the same "product|variant" split as the main package
                // pid. A value without "|" yields only ProductId, and a null one an empty ProductId.
                String[] packageIdS = MyCenterUtil.emptyIfNull(packagePid).split("\\|");
                try {
                    if (packageIdS.length > 1) {
                        String packageIdOne;
                        if (packageIdS[0] == null) {
                            packageIdOne = "";
                        } else {
                            packageIdOne = packageIdS[0] + "";
                        }
                        json.put("ProductId", packageIdOne);
                        String packageIdVariant;
                        if (packageIdS[1] == null) {
                            packageIdVariant = "";
                        } else {
                            packageIdVariant = packageIdS[1];
                        }
                        json.put("VariantId", packageIdVariant);
                    } else {
                        String packageIdOne;
                        if (packageIdS[0] == null) {
                            packageIdOne = "";
                        } else {
                            packageIdOne = packageIdS[0];
                        }
                        json.put("ProductId", packageIdOne);
                    }
                } catch (Exception e) {
                    String packageId;
                    if (myTrieServices.get(i).getProductID() != null) {
                        packageId = myTrieServices.get(i).getProductID();
                    } else {
                        packageId = "";
                    }
                    json.put("ProductId", packageId);
                }
                // A service quantity comes from getProductNumber, and null is sent as "".
                String productNumber = myTrieServices.get(i).getProductNumber() != null
                        ? myTrieServices.get(i).getProductNumber() : "";
                json.put("Quantity", productNumber);
                json.put("ActivityId", "");
                json.put("InstallShopId", "0");
                products.add(json);
            }
        }

        // The order-wide activity id is sent only when no goods line had its own activity id and
        // this value is non-empty.
        if (isNoActivity && !TextUtils.isEmpty(request.activityId)) {
            params.put("activityId", request.activityId);
        }
        // shopId and cityId are sent only for install orders. A blank or null shop id becomes "0",
        // and cityId is turned into text with string concatenation.
        if (request.isInstall) {
            if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
            params.put("cityId", request.cityId + "");
        }
        params.put("province", MyCenterUtil.emptyIfNull(request.province));
        params.put("city", MyCenterUtil.emptyIfNull(request.city));
        params.put("ordertype", request.orderType);
        params.put("isInstall", request.isInstall + "");
        // The coupon list is always asked for from its first page.
        params.put("pageIndex", "1");
        params.put("Channel", "8手机");
        // payMethod 4 is sent as "1" and every other value as "2". So 4 gives "1", while 0 or 5
        // give "2".
        params.put("payMethod", request.payMethod == 4 ? "1" : "2");
        // The products array goes as JSON text inside one form field. It is not sent as a nested
        // structure.
        params.put("products", products.toString() + "");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class).getTrieCouponList(params)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    /**
     * Asks for the deduction amount. The map holds Object values, so orderPrice keeps its numeric
     * type.
     */
    @Override
    public Observable<DeductionAmount> getDeductionAmount3(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>(0);
        // Price and type are sent only for a positive orderPrice. A zero or negative price sends
        // an empty parameter map.
        if (request.orderPrice > 0.00) {
            params.put("orderPrice", request.orderPrice);
            params.put("orderType", request.orderType);
        }
        // This call does not use applySchedulers. It subscribes on io and delivers on the main
        // thread directly.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for the delivery fee, using province and city, with null sent as empty values.
     */
    @Override
    public Observable<ResponseBody> getDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>(0);
        params.put("Province", MyCenterUtil.emptyIfNull(request.province));
        params.put("City", MyCenterUtil.emptyIfNull(request.city));
        // userId and shopId are sent only for install orders. A blank shop id becomes "0".
        if (request.isInstall) {
            params.put("userId", request.userId);
            if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
        }
        params.put("isInstall", request.isInstall + "");
        params.put("productType", request.productType + "");
        // isShopInstall carries the same value as isInstall.
        params.put("isShopInstall", request.isInstall + "");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for the expected arrival time. Product details are built only for "Tires" and "LunGu"
     * orders. Every other order type sends only the install, shop, location and type parameters.
     */
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        StringBuilder pids = new StringBuilder();
        HashMap<String, String> params = new HashMap<>(0);
        String orderType = request.orderType;

        if (orderType.equals("Tires")
                || orderType.equals("LunGu")) {
            List<GoodsInfo> myListGoodsInfo = request.goodsInfo;//商品信息
            HeadRecyclerTirePressure myHeadRecyclerTire = request.pressure;//胎压监测
            HeadRecyclerValveStem myHeadRecyclerValveStem = request.valveStem;//气门嘴
            NewOrderMainPackages newOrderMainPackages = request.newOrderMainPackages;//主力套餐信息
            // Both pids and Products are built only when there are goods. With no goods, pids
            // stays empty and Products is not sent.
            if (myListGoodsInfo != null && !myListGoodsInfo.isEmpty()) {
                org.json.JSONObject timeJSONObject = new org.json.JSONObject();
                // Tire pressure and valve stem pids are added once, before the goods, and only
                // when their flags are set.
                if (myHeadRecyclerTire != null && request.pressureBoolean) {
                    pids.append(MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getProductID()) + "|" +
                            MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getVariantID()) + ";");
                }
                if (myHeadRecyclerValveStem != null && request.valveStemBoolean) {
                    pids.append(MyCenterUtil.emptyIfNull(myHeadRecyclerValveStem.getProductID()) + "|" +
                            MyCenterUtil.emptyIfNull(myHeadRecyclerValveStem.getVariantID()) + ";");
                }
                // Goods with an empty product id are skipped. Each other item adds
                // "product|variant", followed by ";" unless it is the last item. A missing variant
                // leaves "product|". For example, goods A with variant 1 and B with no variant,
                // after a tire pressure T|v, give "T|v;A|1;B|".
                for (int i = 0; i < myListGoodsInfo.size(); i++) {
                    if (!TextUtils.isEmpty(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getProductID()))) {
                        if (i == myListGoodsInfo.size() - 1) {
                            if (!TextUtils.isEmpty(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()))) {
                                pids.append(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getProductID()) + "|" +
                                        MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()));
                            } else {
                                pids.append(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getProductID()) + "|");
                            }
                        } else {
                            if (!TextUtils.isEmpty(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()))) {
                                pids.append(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getProductID()) + "|" +
                                        MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()) + ";");
                            } else {
                                pids.append(MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getProductID()) + "|" + ";");
                            }
                        }

                        try {
                            // The Products map is keyed by "product|variant" with the order count
                            // rounded to a whole number; a count that does not parse counts as 0.
                            timeJSONObject.put(myListGoodsInfo.get(i).getProductID() + "|"
                                    + MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()), MyCenterUtil.parseRoundedInt(myListGoodsInfo.get(i).getOrderNum()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // These add-ons are added once to the map. Like the goods keys, a null variant
                // gives "product|".
                try {
                    if (myHeadRecyclerTire != null && request.pressureBoolean) {
                        timeJSONObject.put(myHeadRecyclerTire.getProductID() + "|" + MyCenterUtil.emptyIfNull(myHeadRecyclerTire.getVariantID()), myHeadRecyclerTire.getCount());
                    }
                    if (myHeadRecyclerValveStem != null && request.valveStemBoolean) {
                        timeJSONObject.put(myHeadRecyclerValveStem.getProductID() + "|" + MyCenterUtil.emptyIfNull(myHeadRecyclerValveStem.getVariantID()), myHeadRecyclerValveStem.getCount());
                    }
                    // The main package pid goes into the Products map as is, without splitting,
                    // with quantity 1. It is added only when mainPackagesBoolean is set, and it
                    // never goes into pids.
                    if (newOrderMainPackages != null && request.mainPackagesBoolean) {
                        if (!MyCenterUtil.isBlankOrNull(newOrderMainPackages.getPackagePid())) {
                            timeJSONObject.put(newOrderMainPackages.getPackagePid(), 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Products is sent as JSON text mapping "product|variant" to a quantity.
                params.put("Products", timeJSONObject.toString() + "");
            }
            if (!";".equals(pids.toString()) || !";;".equals(pids.toString())) {
                params.put("pids", pids.toString() + "");
            }
            // isBook is sent only for these two order types.
            params.put("isBook", "true");
        }
        // Install orders carry the chosen shop, or "0" when none is set. The install flag itself
        // is always sent.
        if (request.isInstall) {
            if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                params.put("shopId", request.shopId);
            } else {
                params.put("shopId", "0");
            }
        }
        params.put("isInstall", request.isInstall + "");
        params.put("Province", MyCenterUtil.emptyIfNull(request.province));
        params.put("city", MyCenterUtil.emptyIfNull(request.city));
        params.put("district", MyCenterUtil.emptyIfNull(request.district));
        // type is passed through unchanged from the request.
        params.put("type", request.type);
        // applySchedulers is used here together with another observeOn to the main thread.
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getGetArriveTime(params)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for the main packages that fit a tire order. It sends a JSON body with the vehicle, the
     * tire pid and its quantity.
     */
    @Override
    public Observable<TrieForTireOrderData> getTireMainPackages(BaseRxActivity context, CreateOrderRequest request, boolean customInstall, int type) {
        if (context == null || request == null) {
            return null;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        org.json.JSONObject carJson = new org.json.JSONObject();
        try {
            // Vehicle fields are copied only when a car is set. Properties holds the car's
            // property list parsed as a JSON array, and it is added only when the array is
            // non-empty.
            if (request.car != null) {
                carJson.put("Nian", request.car.getNian());
                carJson.put("Tid", request.car.getTID());
                carJson.put("VehicleId", request.car.getVehicleID());
                carJson.put("PaiLiang", request.car.getPaiLiang());
                if (!MyCenterUtil.isBlankOrNull(request.car.getPropertyList())) {
                    org.json.JSONArray array = new org.json.JSONArray(request.car.getPropertyList());
                    if (array.length() > 0) {
                        carJson.put("Properties", array);
                    }
                }
            }
            List<GoodsInfo> myListGoodsInfo = request.goodsInfo;
            if (myListGoodsInfo != null) {
                // Only goods whose product id contains "TR-" count as the tire. If several match,
                // the last one wins, because put overwrites tirePid and num.
                for (int i = 0; i < myListGoodsInfo.size(); i++) {
                    String productId = myListGoodsInfo.get(i).getProductID();
                    if (productId.contains("TR-")) {
                        json.put("tirePid", myListGoodsInfo.get(i).getProductID() + "|"
                                + MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()));
                        // The order number is turned into an int by MyCenterUtil.parseInt before
                        // it is sent as num.
                        json.put("num", MyCenterUtil.parseInt(myListGoodsInfo.get(i).getOrderNum()));
                    }
                }
            }
            // isInstall goes inside the vehicle object here, not at the top level of the body.
            carJson.put("isInstall", request.isInstall + "");
            json.put("vehicle", carJson);
            json.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is sent as UTF-8 JSON text, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json
                .toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieOrderMainPackages(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    /**
     * Asks for the tire order data. The body holds the goods, install and shop choice, vehicle and
     * channel.
     */
    @Override
    public Observable<TrieForTireOrderData> getTireOrderData(BaseRxActivity context, CreateOrderRequest request) {
        if (context == null || request == null) {
            return null;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        org.json.JSONArray products = new org.json.JSONArray();
        try {
            List<GoodsInfo> myListGoodsInfo = request.goodsInfo;
            if (myListGoodsInfo != null && !myListGoodsInfo.isEmpty()) {
                for (int i = 0; i < myListGoodsInfo.size(); i++) {
                    org.json.JSONObject p = new org.json.JSONObject();
                    // ProductID joins product and variant as "product|variant". A null variant
                    // gives "product|".
                    p.put("ProductID", myListGoodsInfo.get(i).getProductID() + "|"
                            + MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()));
                    p.put("ProductNumber", myListGoodsInfo.get(i).getOrderNum());
                    products.put(p);
                }
                // The products array goes in as a string of JSON, not as a nested array, unlike in
                // getFirmOrderData.
                json.put("Products", products.toString());
            }
            // shopId is set only for install orders, with "0" when the shop id is blank.
            if (request.isInstall) {
                if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                    json.put("shopId", request.shopId);
                } else {
                    json.put("shopId", "0");
                }
            }
            json.put("isInstall", request.isInstall + "");
            // The vehicle block carries the same fields and the same Properties rule as in
            // getTireMainPackages.
            if (request.car != null) {
                org.json.JSONObject carJson = new org.json.JSONObject();
                carJson.put("Nian", request.car.getNian());
                carJson.put("Tid", request.car.getTID());
                carJson.put("VehicleId", request.car.getVehicleID());
                carJson.put("PaiLiang", request.car.getPaiLiang());
                if (!MyCenterUtil.isBlankOrNull(request.car.getPropertyList())) {
                    org.json.JSONArray array = new org.json.JSONArray(request.car.getPropertyList());
                    if (array.length() > 0) {
                        carJson.put("Properties", array);
                    }
                }

                json.put("vehicle", carJson);
            }
            json.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json
                .toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieForTireOrderData(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }

    /**
     * Looks up the region for the full address text. DistrictId is sent only when it is not -1, so
     * -1 means no district is known.
     */
    @Override
    public Observable<RegionByAddress> getRegionByAddress2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("Address", request.completeAddress);
        if (request.districtId != -1) {
            params.put("DistrictId", request.districtId);
        }
        params.put("Channel", "8手机");
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class)
                .getRegionByAddress(params)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for the confirmed order data. It sends a JSON body with shop, location, goods with
     * their activities, vehicle, user and order type.
     */
    @Override
    public Observable<FirmOrderDataForTire> getFirmOrderData(BaseRxActivity context, CreateOrderRequest request) {
        if (context == null || request == null) {
            return null;
        }
        org.json.JSONObject json = new org.json.JSONObject();
        org.json.JSONArray myProducts = new org.json.JSONArray();
        try {
            boolean isNoActivity = true;
            // This body uses the key "shopID", written differently from the "shopId" used by the
            // other requests. It is set only for install orders.
            if (request.isInstall) {
                if (!MyCenterUtil.isBlankOrNull(request.shopId)) {
                    json.put("shopID", request.shopId);
                } else {
                    json.put("shopID", "0");
                }
            }
            json.put("Province", MyCenterUtil.emptyIfNull(request.province));
            json.put("City", MyCenterUtil.emptyIfNull(request.city));
            List<GoodsInfo> myListGoodsInfo = request.goodsInfo;//商品信息
            if (myListGoodsInfo != null && !myListGoodsInfo.isEmpty()) {
                for (int i = 0; i < myListGoodsInfo.size(); i++) {
                    org.json.JSONObject p = new org.json.JSONObject();
                    p.put("ProductID", myListGoodsInfo.get(i).getProductID() + "|"
                            + MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getVariantID()));
                    p.put("ProductNumber", myListGoodsInfo.get(i).getOrderNum());
                    // As in getCouponList, a goods line with its own activity id clears
                    // isNoActivity. That stops the request-level activityId from being sent below.
                    String activityId = MyCenterUtil.emptyIfNull(myListGoodsInfo.get(i).getActivityId());
                    if (!MyCenterUtil.isBlankOrNull(activityId)) {
                        p.put("ActivityId", activityId);
                        isNoActivity = false;
                    }
                    myProducts.put(p);
                }
                // Here Products is nested as a real JSON array, not as a string.
                json.put("Products", myProducts);
            }
            // Only Tid and VehicleId are sent for the car, with null turned into empty values.
            if (request.car != null) {
                org.json.JSONObject car = new org.json.JSONObject();
                car.put("Tid", MyCenterUtil.emptyIfNull(request.car.getTID()));
                car.put("VehicleId", MyCenterUtil.emptyIfNull(request.car.getVehicleID()));
                json.put("vehicle", car);
            }
            // The order-wide activity id is used only when no goods line carried one.
            if (isNoActivity && !MyCenterUtil.isBlankOrNull(request.activityId)) {
                json.put("activityId", MyCenterUtil.emptyIfNull(request.activityId));
            }
            json.put("userId", request.userId);
            json.put("isInstall", request.isInstall + "");
            // Tire insurance is always sent as "false" for this request.
            json.put("isTireInsurance", "false");
            json.put("OrderType", request.orderType);
            json.put("Channel", "8手机");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json
                .toString());
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieFirmOrderDataForCarProductMaintain(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(context));
    }
}
