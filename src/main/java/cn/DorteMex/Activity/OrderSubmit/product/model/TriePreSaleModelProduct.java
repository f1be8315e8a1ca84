/*
 * Turns a CreateOrderRequest into HTTP request parameters for pre-sale tire orders and returns the
 * matching Retrofit call from OrderInfoAllLoadService as an Observable. Every call gets the
 * service from RetrofitManager.getInstance(1). Depending on the call, the parameters go out as a
 * string map, as form values holding a JSON array, or as a JSON request body. The class holds no
 * fields, so calls share no state and can run in any order. Thread handling differs by method:
 * explicit io/main schedulers, BaseObserverSchedulers.applySchedulers, or ApiHelper.prepare.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.TirePreSaleContract;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class TriePreSaleModelProduct implements TirePreSaleContract.Model {

    /**
     * 获取抵扣金额
     */
    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest data) {
        // A null activity or request yields null rather than an error Observable, so callers must
        // check the result before subscribing; the other checked methods here follow the same
        // rule.
        if (activity == null || data == null)
            return null;
        Map<String, Object> maps = new HashMap<>(0);
        // Both keys are sent only for a positive price; for example, orderPrice 0 sends an empty
        // map whatever orderType holds.
        if (data.orderPrice > 0) {
            maps.put("orderPrice", data.orderPrice);
            maps.put("orderType", data.orderType);
        }
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取配送费
     */
    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity activity, CreateOrderRequest data) {
        if (activity == null || data == null)
            return null;
        Map<String, String> maps = new HashMap<>(0);
        maps.put("Province", MyCenterUtil.nullToEmpty(data.province));
        maps.put("City", MyCenterUtil.nullToEmpty(data
                .city));
        // userId and shopId are added only for installation orders, and a missing shop id is sent
        // as "0".
        if (data.isInstall) {
            maps.put("userId", data.userId);
            if (!MyCenterUtil.isNullOrEmpty(data.shopId)) {
                maps.put("shopId", data.shopId);
            } else {
                maps.put("shopId", "0");
            }
        }
        // isInstall and isShopInstall both carry the same data.isInstall value, rendered as "true"
        // or "false".
        maps.put("isInstall", "" + data.isInstall);
        maps.put("productType", "" + data.productType);
        maps.put("isShopInstall", "" + data.isInstall);
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryFee(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest data) {
        // Always returns null, whatever the arguments, so no arrive-time request is ever made
        // through this class.
        return null;
    }

    /**
     * 轮胎生成订单
     */
    @Override
    public Observable<CreateOrderPayInfo> createPreSaleOrder(BaseRxActivity activity, CreateOrderRequest data) {
        if (activity == null || data == null)
            return null;
        // Starts as an empty object; if building the params throws, the error is returned and no
        // request is sent.
        JSON jsonOBJ = new JSONObject();

        try {
            // getOrderParams builds the whole order JSON from the request and its orderType.
            jsonOBJ = data.getOrderParams(data, data.orderType);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Observable.error(ex);
        }

        // The body is sent as JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonOBJ.toString());

        // BaseObserverSchedulers.applySchedulers is applied with the activity, and delivery is
        // then moved to the main thread again.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTirePreSaleCreateOrder(body)
                .compose(given -> BaseObserverSchedulers.applySchedulers(activity, given))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预售获取优惠券列表
     */
    @Override
    public Observable<ConfirmCouponData> getPreSaleCouponList(BaseRxActivity activity, CreateOrderRequest data) {
        if (activity == null || data == null)
            return null;
        // Stays true only while no goods item carries its own activity id; it decides below
        // whether the request-level activityId is sent.
        boolean isTirePackage = true;
        Map<String, String> maps = new HashMap<>(0);
        JSONArray jsonArray = new JSONArray();
        List<GoodsInfo> mDataSource = data.goodsInfo;
        //商品
        if (mDataSource != null && !mDataSource.isEmpty()) {
            int size = mDataSource.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonOBJ = new JSONObject();
                jsonOBJ.put("ProductId", MyCenterUtil.nullToEmpty(mDataSource.get(i).getProductID()));
                jsonOBJ.put("VariantId", MyCenterUtil.nullToEmpty(mDataSource.get(i).getVariantID()));
                jsonOBJ.put("Quantity", MyCenterUtil.nullToEmpty(mDataSource.get(i).getOrderNum()));
                String mActivityId = MyCenterUtil.nullToEmpty(mDataSource.get(i).getActivityId());
                if (!MyCenterUtil.isNullOrEmpty(mActivityId)) {
                    jsonOBJ.put("ActivityId", mActivityId);
                    isTirePackage = false;
                }
                if (mDataSource.get(i).getmTrieServices() != null) {
                    jsonOBJ.put("ServiceId", MyCenterUtil.nullToEmpty(mDataSource.get(i).getmTrieServices().getSeriverID()));
                }
                // If the shop exists but has a null id, InstallShopId is left out; if there is no
                // shop at all, it is sent as "0".
                if (mDataSource.get(i).getMshop() != null) {
                    if (mDataSource.get(i).getMshop().getShopId() != null)
                        jsonOBJ.put("InstallShopId", mDataSource.get(i).getMshop().getShopId());
                } else {
                    jsonOBJ.put("InstallShopId", "0");
                }
                jsonArray.add(jsonOBJ);
            }
        }
        //小包
        NewOrderMainPackages mPackages;
        mPackages = data.newOrderMainPackages;
        if (mPackages != null) {
            JSONObject jsonOBJ = new JSONObject();
            if (!MyCenterUtil.isNullOrEmpty(mPackages.getPackagePid())) {
                String packPid = mPackages.getPackagePid();
                // The pipe is escaped because split takes a regex; for example, "123|456" gives
                // ProductId "123" and VariantId "456", while "123" gives only ProductId "123".
                String[] packPidArr = packPid.split("\\|");
                try {
                    if (packPidArr.length > 1) {
                        jsonOBJ.put("ProductId", packPidArr[0] == null ? "" : packPidArr[0] + "");
                        jsonOBJ.put("VariantId", packPidArr[1] == null ? "" : packPidArr[1]);
                    } else {
                        jsonOBJ.put("ProductId", packPidArr[0] == null ? "" : packPidArr[0]);
                    }
                } catch (Exception ex) {
                    jsonOBJ.put("ProductId", packPid);
                }
                // The small package is always sent as one unit, with an empty activity and shop
                // "0".
                jsonOBJ.put("Quantity", "1");
                jsonOBJ.put("ActivityId", "");
                jsonOBJ.put("InstallShopId", "0");
                jsonArray.add(jsonOBJ);
            }
        }
        //胎压
        HeadRecyclerTirePressure mtTirePressure;
        mtTirePressure = data.pressure;
        if (mtTirePressure != null) {
            JSONObject jsonOBJ = new JSONObject();
            jsonOBJ.put("ProductId", MyCenterUtil.nullToEmpty(mtTirePressure.getProductID()));
            jsonOBJ.put("VariantId", MyCenterUtil.nullToEmpty(mtTirePressure.getVariantID()));
            // A count of 0 is sent as an empty string; otherwise the number itself is sent.
            jsonOBJ.put("Quantity", mtTirePressure.getCount() == 0 ? "" : mtTirePressure.getCount());
            jsonOBJ.put("ActivityId", MyCenterUtil.nullToEmpty(mtTirePressure.getActivityId()));
            jsonOBJ.put("InstallShopId", "0");
            jsonArray.add(jsonOBJ);
            //胎压服务
            if (mtTirePressure.getService() != null) {
                JSONObject jsonOBJ2 = new JSONObject();
                jsonOBJ2.put("ProductId", MyCenterUtil.nullToEmpty(mtTirePressure.getService().getProductID()));
                jsonOBJ2.put("VariantId", MyCenterUtil.nullToEmpty(mtTirePressure.getService().getVariantID()));
                jsonOBJ2.put("Quantity", mtTirePressure.getService().getCount() == 0 ? ""
                        : mtTirePressure.getService().getCount());
                jsonOBJ2.put("ActivityId", "");
                jsonOBJ2.put("InstallShopId", "0");
                jsonArray.add(jsonOBJ2);
            }

        }
        //气门嘴
        HeadRecyclerValveStem mtValveStem;
        mtValveStem = data.valveStem;
        if (mtValveStem != null) {
            // Unlike the other add-on entries, the valve stem entry has no InstallShopId key.
            JSONObject jsonOBJ = new JSONObject();
            jsonOBJ.put("ProductId", MyCenterUtil.nullToEmpty(mtValveStem.getProductID()));
            jsonOBJ.put("VariantId", MyCenterUtil.nullToEmpty(mtValveStem.getVariantID()));
            jsonOBJ.put("Quantity", mtValveStem.getCount() == 0 ? "" : mtValveStem.getCount());
            jsonOBJ.put("ActivityId", MyCenterUtil.nullToEmpty(mtValveStem.getActivityId()));
            jsonArray.add(jsonOBJ);
        }
        //司轮
        SiLunProduct siLunProduct = data.siLunProduct;
        if (siLunProduct != null) {
            JSONObject jsonOBJ = new JSONObject();

            jsonOBJ.put("ProductId", MyCenterUtil.nullToEmpty(siLunProduct.getProductID()));
            jsonOBJ.put("VariantId", MyCenterUtil.nullToEmpty(siLunProduct.getVariantID()));
            jsonOBJ.put("Quantity", siLunProduct.getCount() == 0 ? "" : siLunProduct.getCount());
            jsonOBJ.put("ActivityId", "");
            jsonOBJ.put("InstallShopId", "0");
            jsonArray.add(jsonOBJ);
        }

        //气门嘴附加
        HeadRecyclerValveCmp headRecyclerValveCmp = data.headRecyclerValveCmp;
        if (headRecyclerValveCmp != null) {
            JSONObject jsonOBJ = new JSONObject();

            jsonOBJ.put("ProductId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getProductID()));
            jsonOBJ.put("VariantId", MyCenterUtil.nullToEmpty(headRecyclerValveCmp.getVariantID()));
            jsonOBJ.put("Quantity", headRecyclerValveCmp.getCount() == 0 ? "" : headRecyclerValveCmp.getCount());
            jsonOBJ.put("ActivityId", "");
            jsonOBJ.put("InstallShopId", "0");
            jsonArray.add(jsonOBJ);
        }

        //获取轮胎下服务
        List<TrieServices> mTrieServices = data.services;
        if (mTrieServices != null && !mTrieServices.isEmpty()) {
            int size = mTrieServices.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonOBJ = new JSONObject();

                String packPid = mTrieServices.get(i).getProductID();
                // Uses the same pipe split as the package id: the part before the pipe becomes
                // ProductId and the part after it becomes VariantId.
                String[] packPidArr = packPid.split("\\|");
                try {
                    if (packPidArr.length > 1) {
                        jsonOBJ.put("ProductId", packPidArr[0] == null ? "" : packPidArr[0] + "");
                        jsonOBJ.put("VariantId", packPidArr[1] == null ? "" : packPidArr[1]);
                    } else {
                        jsonOBJ.put("ProductId", packPidArr[0] == null ? "" : packPidArr[0]);
                    }
                } catch (Exception ex) {
                    jsonOBJ.put("ProductId", mTrieServices.get(i).getProductID() != null ? mTrieServices.get(i).getProductID() : "");
                }
                // Quantity comes from getProductNumber, or is an empty string when that is null.
                jsonOBJ.put("Quantity", mTrieServices.get(i).getProductNumber() != null ? mTrieServices.get(i).getProductNumber() : "");
                jsonOBJ.put("ActivityId", "");
                jsonOBJ.put("InstallShopId", "0");
                jsonArray.add(jsonOBJ);
            }

        }

        // 活动id
        if (isTirePackage && !TextUtils.isEmpty(data.activityId)) {
            maps.put("activityId", data.activityId);
        }

        //安装门店id
        if (data.isInstall) {
            if (!MyCenterUtil.isNullOrEmpty(data.shopId)) {
                maps.put("shopId", data.shopId);
            } else {
                maps.put("shopId", "0");
            }
            maps.put("cityId", data.cityId + "");
        }
        maps.put("province", MyCenterUtil.nullToEmpty(data.province));
        maps.put("city", MyCenterUtil.nullToEmpty(data.city));
        maps.put("ordertype", data.orderType);
        maps.put("isInstall", "" + data.isInstall);
        maps.put("pageIndex", "1");
        maps.put("Channel", "8" + "手机");

        //以上为偶初始化数据  这里开始正式的业务逻辑处理
        maps.put("payMethod", data.payMethod == 4 ? "1" : "2");
        // The whole products array goes out as JSON text inside a single form value.
        maps.put("products", jsonArray.toString() + "");
        // No schedulers are set here; the call is handed to ApiHelper.prepare together with the
        // activity.
        return ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getTrieCouponList(maps));
    }

    /**
     * 轮胎获取预售尾款日期
     */
    @Override
    public Observable<PreSaleBookingData> getBookingInstallDate2(BaseRxActivity activity, CreateOrderRequest data) {
        if (activity == null || data == null)
            return null;
        // productId and activityId are passed to the service as they are, with no null handling.
        String id = data.productId;
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getBookingInstallDate(id, data.activityId)
                .compose(given -> BaseObserverSchedulers.applySchedulers(activity, given));
    }

    /**
     * 预售获取购物车下单信息参数
     */
    @Override
    public Observable<FirmOrderDataForTire> getPreSaleConfirm(BaseRxActivity activity, CreateOrderRequest data) {
        if (activity == null || data == null)
            return null;
        // Built with org.json, whose put declares a checked JSONException, which is why the block
        // sits in a try.
        org.json.JSONObject jsonOBJ = new org.json.JSONObject();
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        // If any put throws, jsonOBJ keeps the keys added up to that point, and the request below
        // is still sent with that partial body.
        try {
            //轮胎商品
            List<GoodsInfo> mDataSource = data.goodsInfo;
            if (mDataSource != null && !mDataSource.isEmpty()) {
                int size = mDataSource.size();
                for (int i = 0; i < size; i++) {
                    org.json.JSONObject jsonOBJ2 = new org.json.JSONObject();
                    // Rejoins the ids as "product|variant", the reverse of the split in
                    // getPreSaleCouponList; for example, product "123" and variant "456" give
                    // "123|456".
                    jsonOBJ2.put("ProductID", mDataSource.get(i).getProductID() + "|" + MyCenterUtil.nullToEmpty(mDataSource.get(i).getVariantID()));
                    jsonOBJ2.put("ProductNumber", mDataSource.get(i).getOrderNum());
                    String mActivityId = MyCenterUtil.nullToEmpty(mDataSource.get(i).getActivityId());
                    if (!MyCenterUtil.isNullOrEmpty(mActivityId)) {
                        jsonOBJ2.put("ActivityId", mActivityId);
                    }
                    jsonArray.put(jsonOBJ2);
                }
                // Products is added only when the goods list is non-empty, so an empty cart sends
                // no Products key.
                jsonOBJ.put("Products", jsonArray);
            }
            //用户安装门店
            if (!MyCenterUtil.isNullOrEmpty(data.shopId)) {
                jsonOBJ.put("ShopId", data.shopId);
            } else {
                jsonOBJ.put("ShopId", "0");
            }
            //用户默认查询车
            if (data.car != null) {
                org.json.JSONObject jsonOBJ2 = new org.json.JSONObject();
                jsonOBJ2.put("Tid", MyCenterUtil.nullToEmpty(data.car.getTID()));
                jsonOBJ2.put("VehicleId", MyCenterUtil.nullToEmpty(data.car.getVehicleID()));
                jsonOBJ.put("vehicle", jsonOBJ2);
            }

            jsonOBJ.put("Province", MyCenterUtil.nullToEmpty(data.province));
            jsonOBJ.put("City", MyCenterUtil.nullToEmpty(data.city));
            jsonOBJ.put("isInstall", data.isInstall + "");
            jsonOBJ.put("Channel", "8" + "手机");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonOBJ.toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getProductPreSaleConfirm(body)
                .compose(given -> BaseObserverSchedulers.applySchedulers(activity, given));
    }

    @Override
    public Observable<FirmOrderDataForTire> checkShopBooking(BaseRxActivity activity, CreateOrderRequest data) {
        if (activity == null || data == null)
            return null;
        Map<String, String> maps = new HashMap<>(0);
        //	查询商品id
        maps.put("Pid", data.productId);
        // vehicleid
        if (data.car != null) {
            maps.put("VehicleId", StringUtil.emptyIfBlank(data.car.getVehicleID()));
        }
        // Province and city are put as they are, without the null-to-empty conversion used in the
        // other methods.
        maps.put("ProvinceName", data.province);//用户当前定位省
        maps.put("CityName", data.city);//用户当前定位市
        //用户当前定位市city id
        maps.put("CityId", data.cityId + "");
        return ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getShopCheckBooking(maps));
    }

}
