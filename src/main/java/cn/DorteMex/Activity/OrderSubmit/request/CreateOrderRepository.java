/*
 * Builds the request payloads for the order-submit and payment pages and turns them into Retrofit
 * calls on OrderInfoAllLoadService. Every method takes the activity and a CreateOrderRequest,
 * returns null when either is null, and otherwise reads the request's fields to build either a
 * fastjson parameter map or an org.json or fastjson body posted as application/json. The methods
 * return Observables without subscribing, so nothing is sent until the caller subscribes. The
 * class has no fields, so calls share no state and may come in any order. Most calls use
 * RetrofitManager instance 1; the booking-date and shop-check calls use instance 9.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.presenter.DeliveryContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.CarTextUtils;

import com.alibaba.fastjson.JSON;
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
 * 提单、支付界面 接口层
 * 负责各种接口的请求
 */
public class CreateOrderRepository implements DeliveryContract.View2 {

    /**
     * Returns null, not an Observable, when the activity or request is null, so callers must check
     * before subscribing. The JSON from request.getOrderParams for request.orderType is posted as
     * the body of getTirePreSaleCreateOrder.
     */
    @Override
    public Observable<CreateOrderPayInfo> createOrder(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        // Starts as an empty object; if building the order parameters throws, the error is
        // returned and no request is sent.
        JSON orderParams = new JSONObject();
        try {
            orderParams = request.getOrderParams(request, request.orderType);
        } catch ( Exception e ) {
            e.printStackTrace();
            return Observable.error(e);
        }
        RequestBody requestBody = RequestBody.create (
                MediaType.parse ( "application/json; charset=utf-8" ), orderParams.toString ()
        );
        // observeOn comes after the activity-based transform, so downstream observers receive the
        // result on the Android main thread.
        Observable<CreateOrderPayInfo> createOrderPayInfoZ = RetrofitManager.getInstance ( 1 )
                .createService ( OrderInfoAllLoadService.class )
                .getTirePreSaleCreateOrder ( requestBody )
                .compose ( BaseObserverSchedulers.applySchedulers ( activity ) )
                .observeOn ( AndroidSchedulers.mainThread () );
        return createOrderPayInfoZ;
    }

    /**
     * Builds a parameter map whose products entry is a JSON array string, filled in a fixed order:
     * goods items, the package product, the tire-pressure product and its service, the valve stem,
     * the SiLun product, the valve component, then the services list. Each part is skipped when
     * its request field is null or empty.
     */
    @Override
    public Observable<ConfirmCouponData> getCouponList(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        // Stays true until some goods item has a non-blank ActivityId; it then keeps the
        // order-level activityId out of the map below.
        boolean isInitFirst = true;
        HashMap map = new HashMap<> ( 0 );
        JSONArray array = new JSONArray ();
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        if (goodsInfo != null && !goodsInfo.isEmpty ()) {
            int size = goodsInfo.size ();
            for (int i = 0; i < size; i++) {
                JSONObject json = new JSONObject ();
                json.put ( "ProductId", MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getProductID () ) );
                json.put ( "VariantId", MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getVariantID () ) );
                json.put ( "Quantity", MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getOrderNum () ) );
                String ActivityId = MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getActivityId () );
                if (!MyCenterUtil.isBlankOrNull ( ActivityId )) {
                    json.put ( "ActivityId", ActivityId );
                    isInitFirst = false;
                }
                if (goodsInfo.get ( i ).getmTrieServices () != null) {
                    json.put ( "ServiceId", MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getmTrieServices ().getSeriverID () ) );
                }
                // A goods item with a shop whose ID is null gets no InstallShopId key at all; an
                // item with no shop gets "0".
                if (goodsInfo.get ( i ).getMshop () != null) {
                    if (goodsInfo.get ( i ).getMshop ().getShopId () != null)
                        json.put ( "InstallShopId", goodsInfo.get ( i ).getMshop ().getShopId () );
                } else {
                    json.put ( "InstallShopId", "0" );
                }
                array.add ( json );
            }
        }
        if (request.newOrderMainPackages != null) {
            NewOrderMainPackages orderMainPackages = request.newOrderMainPackages;
            JSONObject xhkProduct = new JSONObject ();
            // A blank package PID adds no package entry.
            if (!MyCenterUtil.isBlankOrNull ( orderMainPackages.getPackagePid () )) {
                // The PID is split on a literal pipe: "P100|V2" gives ProductId P100 and VariantId
                // V2, while "P100" gives only ProductId P100. The backslashes are needed because
                // split takes a regex, and a bare | would split between every character.
                String[] split = orderMainPackages.getPackagePid ().split ( "\\|" );
                try {
                    if (split.length > 1) {
                        String split1 = split[0] == null ? "" : split[0] + "";
                        xhkProduct.put ( "ProductId", split1 );
                        xhkProduct.put ( "VariantId", split[1] == null ? "" : split[1] );
                    } else {
                        xhkProduct.put ( "ProductId", split[0] == null ? "" : split[0] );
                    }
                } catch ( Exception e ) {
                    xhkProduct.put ( "ProductId", orderMainPackages.getPackagePid () );
                }
                // The package entry always has quantity "1", an empty ActivityId and InstallShopId
                // "0".
                xhkProduct.put ( "Quantity", "1" );
                xhkProduct.put ( "ActivityId", "" );
                xhkProduct.put ( "InstallShopId", "0" );
                array.add ( xhkProduct );
            }

        }
        if (request.pressure != null) {
            HeadRecyclerTirePressure tirePressure = request.pressure;
            JSONObject xhkProduct = new JSONObject ();
            xhkProduct.put ( "ProductId", MyCenterUtil.emptyIfNull ( tirePressure.getProductID () ) );
            xhkProduct.put ( "VariantId", MyCenterUtil.emptyIfNull ( tirePressure.getVariantID () ) );
            // A count of 0 is sent as an empty string, any other count as the number itself, e.g.
            // 4 stays 4; the service, valve stem, SiLun and valve component entries use the same
            // rule.
            xhkProduct.put ( "Quantity", tirePressure.getCount () == 0 ? "" : tirePressure.getCount () );
            xhkProduct.put ( "ActivityId", MyCenterUtil.emptyIfNull ( tirePressure.getActivityId () ) );
            xhkProduct.put ( "InstallShopId", "0" );
            array.add ( xhkProduct );
            // The service entry is added right after its tire-pressure product, so the two sit
            // next to each other in the array.
            if (tirePressure.getService () != null) {
                JSONObject service = new JSONObject ();
                service.put ( "ProductId", MyCenterUtil.emptyIfNull ( tirePressure.getService ().getProductID () ) );
                service.put ( "VariantId", MyCenterUtil.emptyIfNull ( tirePressure.getService ().getVariantID () ) );
                service.put ( "Quantity", tirePressure.getService ().getCount () == 0 ? "" : tirePressure.getService ().getCount () );
                service.put ( "ActivityId", "" );
                service.put ( "InstallShopId", "0" );
                array.add ( service );
            }
        }
        // The valve stem entry has ProductId, VariantId, Quantity and ActivityId only; it has no
        // InstallShopId key.
        if (request.valveStem != null) {
            HeadRecyclerValveStem valveStem = request.valveStem;
            JSONObject xhkProduct = new JSONObject ();
            xhkProduct.put ( "ProductId", MyCenterUtil.emptyIfNull ( valveStem.getProductID () ) );
            xhkProduct.put ( "VariantId", MyCenterUtil.emptyIfNull ( valveStem.getVariantID () ) );
            xhkProduct.put ( "Quantity", valveStem.getCount () == 0 ? "" : valveStem.getCount () );
            xhkProduct.put ( "ActivityId", MyCenterUtil.emptyIfNull ( valveStem.getActivityId () ) );
            array.add ( xhkProduct );
        }
        if (request.siLunProduct != null) {
            SiLunProduct siLunProduct = request.siLunProduct;
            JSONObject xhkProduct = new JSONObject ();
            xhkProduct.put ( "ProductId", MyCenterUtil.emptyIfNull ( siLunProduct.getProductID () ) );
            xhkProduct.put ( "VariantId", MyCenterUtil.emptyIfNull ( siLunProduct.getVariantID () ) );
            xhkProduct.put ( "Quantity", siLunProduct.getCount () == 0 ? "" : siLunProduct.getCount () );
            xhkProduct.put ( "ActivityId", "" );
            xhkProduct.put ( "InstallShopId", "0" );
            array.add ( xhkProduct );
        }
        if (request.headRecyclerValveCmp != null) {
            HeadRecyclerValveCmp valveCmp = request.headRecyclerValveCmp;
            JSONObject xhkProduct = new JSONObject ();
            xhkProduct.put ( "ProductId", MyCenterUtil.emptyIfNull ( valveCmp.getProductID () ) );
            xhkProduct.put ( "VariantId", MyCenterUtil.emptyIfNull ( valveCmp.getVariantID () ) );
            xhkProduct.put ( "Quantity", valveCmp.getCount () == 0 ? "" : valveCmp.getCount () );
            xhkProduct.put ( "ActivityId", "" );
            xhkProduct.put ( "InstallShopId", "0" );
            array.add ( xhkProduct );
        }
        List<TrieServices> services = request.services;
        if (services != null && !services.isEmpty ()) {
            int size = services.size ();
            for (int i = 0; i < size; i++) {
                JSONObject serverProduct = new JSONObject ();
                // Service product IDs use the same pipe split as the package PID, e.g. "S7|1"
                // gives ProductId S7 and VariantId 1.
                String[] split = services.get ( i ).getProductID ().split ( "\\|" );
                try {
                    if (split.length > 1) {
                        serverProduct.put ( "ProductId", split[0] == null ? "" : split[0] + "" );
                        serverProduct.put ( "VariantId", split[1] == null ? "" : split[1] );
                    } else {
                        serverProduct.put ( "ProductId", split[0] == null ? "" : split[0] );
                    }
                } catch ( Exception e ) {
                    serverProduct.put ( "ProductId", services.get ( i ).getProductID () == null ? "" : services.get ( i ).getProductID () );
                }
                // A null product number is sent as an empty string.
                serverProduct.put ( "Quantity", services.get ( i ).getProductNumber () == null ? "" : services.get ( i ).getProductNumber () );
                serverProduct.put ( "ActivityId", "" );
                serverProduct.put ( "InstallShopId", "0" );
                array.add ( serverProduct );
            }
        }
        // 商品未带ActivityId时才传整单的activityId
        if (isInitFirst && !TextUtils.isEmpty ( request.activityId )) {
            map.put ( "activityId", request.activityId );
        }
        // shopId and cityId are sent only for install orders; a blank shopId becomes "0".
        if (request.isInstall) {
            if (!MyCenterUtil.isBlankOrNull ( request.shopId )) {
                map.put ( "shopId", request.shopId );
            } else {
                map.put ( "shopId", "0" );
            }
            map.put ( "cityId", request.cityId + "" );
        }
        map.put ( "province", MyCenterUtil.emptyIfNull ( request.province ) );
        map.put ( "city", MyCenterUtil.emptyIfNull ( request.city ) );
        map.put ( "ordertype", request.orderType );
        map.put ( "isInstall", request.isInstall + "" );
        map.put ( "pageIndex", "1" );
        map.put ( "Channel", "8手机" );
        // payMethod 4 maps to "1"; every other value, including 0, maps to "2".
        map.put ( "payMethod", request.payMethod == 4 ? "1" : "2" );
        // The array is serialized to JSON text, so the server gets the product list as one string
        // parameter.
        map.put ( "products", array.toString () + "" );
        // Unlike createOrder, no observeOn follows the transform, so the delivery thread is
        // whatever applySchedulers sets.
        return RetrofitManager.getInstance ( 1 )
                .createService ( OrderInfoAllLoadService.class )
                .getTrieCouponList ( map )
                .compose ( BaseObserverSchedulers.applySchedulers ( activity ) );
    }

    /**
     * Sends orderPrice and orderType only when orderPrice is positive; with a price of 0 or less
     * the query map is empty. It runs on the IO scheduler and delivers on the main thread, without
     * the activity-based transform.
     */
    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) {
            return null;
        }
        HashMap<String, Object> queryParams = new HashMap<> ( 0 );
        if (request.orderPrice > 0) {
            queryParams.put ( "orderPrice", request.orderPrice );
            queryParams.put ( "orderType", request.orderType );
        }
        return RetrofitManager.getInstance ( 1 )
                .createService ( OrderInfoAllLoadService.class )
                .getDeductionAmount ( queryParams )
                .subscribeOn ( Schedulers.io () )
                .observeOn ( AndroidSchedulers.mainThread () );
    }

    /**
     * Posts an org.json body. The try block is there because org.json put methods throw the
     * checked JSONException; if one is thrown, the fields added before it are still sent.
     */
    @Override
    public Observable<ResponseBody> getChePinDeliveryFee(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        org.json.JSONObject body = new org.json.JSONObject ();
        try {
            org.json.JSONArray pids = new org.json.JSONArray ();//产品ID集合
            List<GoodsInfo> goodsInfo = request.goodsInfo;
            if (goodsInfo != null && !goodsInfo.isEmpty ()) {
                int size = goodsInfo.size ();
                for (int i = 0; i < size; i++) {
                    // Only non-empty product IDs are collected, and the pids key is left out
                    // entirely when none remain.
                    if (!TextUtils.isEmpty ( MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getProductID () ) ))
                        pids.put ( MyCenterUtil.emptyIfNull ( goodsInfo.get ( i ).getProductID () ) );// 产品ID
                }
            }
            if (pids.length () > 0) body.put ( "pids", pids );
            body.put ( "Province", MyCenterUtil.emptyIfNull ( request.province ) );// 省
            body.put ( "City", MyCenterUtil.emptyIfNull ( request.city ) );// 市
            body.put ( "District", MyCenterUtil.emptyIfNull ( request.district ) );// 区
            body.put ( "Source", "confirm" );
            // shopId is added only for install orders, with "0" when the request's shopId is
            // blank.
            if (request.isInstall) {
                if (!MyCenterUtil.isBlankOrNull ( request.shopId )) {
                    body.put ( "shopId", request.shopId );
                } else {
                    body.put ( "shopId", "0" );
                }
            }
            // isInstall and isShopInstall both carry request.isInstall, as the string "true" or
            // "false".
            body.put ( "isInstall", request.isInstall + "" );
            body.put ( "productType", request.productType + "" ); // 产品类型
            body.put ( "isShopInstall", request.isInstall + "" );
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
        RequestBody requestBody = RequestBody.create (
                MediaType.parse ( "application/json; charset=utf-8" ), body.toString ()
        );
        return RetrofitManager.getInstance ( 1 )
                .createService ( OrderInfoAllLoadService.class )
                .getGradeDeliveryChePinFee ( requestBody )
                .subscribeOn ( Schedulers.io () )
                .observeOn ( AndroidSchedulers.mainThread () );
    }

    /**
     * Uses RetrofitManager instance 9, not instance 1 as the order, coupon and deduction calls do.
     * The body holds only promoId from request.activityId; org.json removes a key whose value is
     * null, so a null activityId sends an empty object.
     */
    @Override
    public Observable<ResponseBody> getBookingInstallDate2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        org.json.JSONObject jsonObject = new org.json.JSONObject ();
        try {
            jsonObject.put ( "promoId", request.activityId);
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
        RequestBody requestBody = RequestBody.create (
                MediaType.parse ( "application/json; charset=utf-8" ), jsonObject.toString ()
        );
        return RetrofitManager.getInstance ( 9 ).createService ( OrderInfoAllLoadService.class )
                .getBookingInstallDate ( requestBody ).compose ( BaseObserverSchedulers.applySchedulers ( activity ) );
    }

    /**
     * Also on instance 9. Sends pid, the province and city names, and cityId as a string (110
     * becomes "110"); vehicleId is added only when request.car is set.
     */
    @Override
    public Observable<ResponseBody> getShopCheckBooking2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        org.json.JSONObject jsonObject = new org.json.JSONObject ();
        try {
            jsonObject.put ( "pid", request.productId);
            if (request.car != null) {
                jsonObject.put ( "vehicleId", CarTextUtils.emptyIfBlank ( request.car.getVehicleID () ) );// 车型id
            }
            jsonObject.put ( "provinceName", request.province );
            jsonObject.put ( "cityName", request.city);
            jsonObject.put ( "cityId", request.cityId+"" );
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
        RequestBody requestBody = RequestBody.create (
                MediaType.parse ( "application/json; charset=utf-8" ), jsonObject.toString ()
        );

        return RetrofitManager.getInstance ( 9 ).createService ( OrderInfoAllLoadService.class )
                .getShopCheckBooking ( requestBody ).compose ( BaseObserverSchedulers.applySchedulers ( activity ) );
    }

    /**
     * Each goods item's ProductID is its product ID and variant ID joined by a pipe, e.g. P100 and
     * V2 give "P100|V2", the reverse of the split in getCouponList. The Products key is written
     * only when the goods list is non-empty, and ActivityId only when it is non-blank.
     */
    @Override
    public Observable<FirmOrderDataForTire> getProductPreSaleConfirm2(BaseRxActivity activity, CreateOrderRequest request) {
        if (activity == null || request == null) return null;
        org.json.JSONObject json = new org.json.JSONObject ();
        org.json.JSONArray jsonArray = new org.json.JSONArray ();
        try {
            List<GoodsInfo> goodsInfoList = request.goodsInfo;
            if (goodsInfoList != null && !goodsInfoList.isEmpty ()) {
                int size = goodsInfoList.size ();
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject serverProduct = new org.json.JSONObject ();
                    serverProduct.put ( "ProductID", goodsInfoList.get ( i ).getProductID () + "|" + MyCenterUtil.emptyIfNull ( goodsInfoList.get ( i ).getVariantID () ) );
                    serverProduct.put ( "ProductNumber", goodsInfoList.get ( i ).getOrderNum () );
                    String ActivityId = MyCenterUtil.emptyIfNull ( goodsInfoList.get ( i ).getActivityId () );
                    if (!MyCenterUtil.isBlankOrNull ( ActivityId ))
                        serverProduct.put ( "ActivityId", ActivityId );
                    jsonArray.put ( serverProduct );
                }
                json.put ( "Products", jsonArray );
            }
            // ShopId is always sent here, whether or not the order is an install order, with "0"
            // for a blank shopId.
            if (!MyCenterUtil.isBlankOrNull ( request.shopId )) {
                json.put ( "ShopId", request.shopId );
            } else {
                json.put ( "ShopId", "0" );
            }
            // Vehicle data goes in a nested vehicle object with Tid and VehicleId, only when
            // request.car is set.
            if (request.car != null) {
                org.json.JSONObject jsonObject = new org.json.JSONObject ();
                jsonObject.put ( "Tid", MyCenterUtil.emptyIfNull ( request.car.getTID () ) );//车型信息
                jsonObject.put ( "VehicleId", MyCenterUtil.emptyIfNull ( request.car.getVehicleID () ) );
                json.put ( "vehicle", jsonObject );
            }
            json.put ( "Province", MyCenterUtil.emptyIfNull ( request.province ) );
            json.put ( "City", MyCenterUtil.emptyIfNull ( request.city ) );
            json.put ( "isInstall", request.isInstall + "" );
            json.put ( "Channel", "8手机" );
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
        RequestBody requestBody = RequestBody.create (
                MediaType.parse ( "application/json; charset=utf-8" ), json.toString ()
        );
        return RetrofitManager.getInstance ( 1 )
                .createService ( OrderInfoAllLoadService.class )
                .getProductPreSaleConfirm ( requestBody )
                .compose ( BaseObserverSchedulers.applySchedulers ( activity ) );

    }

    /**
     * Returns null for every input, so callers must null-check the result before subscribing.
     */
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        return null;
    }
}
