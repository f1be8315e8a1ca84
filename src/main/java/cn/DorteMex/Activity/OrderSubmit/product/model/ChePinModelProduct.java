/*
 * Turns a CreateOrderRequest into parameters for calls on OrderInfoAllLoadService and returns each
 * call's Observable, for arrive time, deduction amount, delivery fee, order creation, region
 * lookup, coupons, page data and cart deletion. Every method returns null when the activity or
 * request is null, so callers must check before subscribing. Parameters are built from the same
 * request fields (goodsInfo, province, city, shopId, isInstall) as a string map, an object map or
 * a raw JSON body. Results are delivered on the Android main thread, most after
 * BaseObserverSchedulers.a with the activity. No state is kept between calls.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.ChePinContract;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;

import com.alibaba.fastjson.JSON;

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

import org.json.JSONArray;

/**
 * 1、获取产品快递时间
 * 2、创建车品订单
 * 3、根据地址获取地区ID
 * 4、获取可用优惠券
 */
public class ChePinModelProduct implements ChePinContract.Model {

    /**
     * 获取产品快递时间
     *
     * @param product     当前商品信息
     */
    @Override
    public Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity mActivity, CreateOrderRequest product) {
        if (mActivity == null || product == null)
            return null;

        // Each pid is followed by ";", so products "A" and "B" plus gift "G" build "A;B;G;".
        StringBuilder pid = new StringBuilder();
        // The map stays empty unless orderType is "ChePing"; the request is still sent with an
        // empty map in that case.
        Map<String, String> mObjectMap = new HashMap<>(0);
        String mOrderType = product.orderType;
        try {
            // A null orderType throws here, and the catch below swallows it, leaving the map
            // empty.
            if (mOrderType.equals("ChePing")) {
                if (product.data != null) {
                    org.json.JSONObject mJsonObject = new org.json.JSONObject();
                    List<NewChePinProducts> mProducts = product.data.getProducts();

                    if (mProducts != null && !mProducts.isEmpty()) {
                        int mSize = mProducts.size();
                        for (int i = 0; i < mSize; i++) {
                            // Only non-empty product pids go into the "pids" string and the
                            // Products JSON.
                            if (!MyCenterUtil.e(mProducts.get(i).getPid())) {
                                pid.append(mProducts.get(i).getPid()).append(";");
                                // Products maps pid to quantity, so a repeated pid keeps only the
                                // last count while the pid string keeps both copies.
                                mJsonObject.put(mProducts.get(i).getPid(), mProducts.get(i).getNum());
                            }
                        }

                        //赠品

                        List<NewChePinProductGifts> mGifts = product.data.getGifts();
                        // Gifts are read only inside the non-empty product check, and they skip
                        // the pid test that products go through.
                        if (mGifts != null && !mGifts.isEmpty()) {
                            int mSizeGifts = mGifts.size();
                            for (int i = 0; i < mSizeGifts; i++) {
                                pid.append(mGifts.get(i).getPid()).append(";");
                                mJsonObject.put(mGifts.get(i).getPid(), mGifts.get(i).getNum());
                            }
                        }
                    }
                    String products = pid.toString();
                    // "pids" is left out when it is only ";" or ";;".
                    if (!TextUtils.equals(";", products) && !TextUtils.equals(";;", products)) {
                        mObjectMap.put("pids", "" + products);
                    }
                    // Products is put even with no items, giving "{}".
                    mObjectMap.put("Products", mJsonObject.toString());
                }

                //如果是安装类型的商品
                if (product.isInstall) {
                    // Installation orders always carry shopId, falling back to "0".
                    if (!MyCenterUtil.e(product.shopId)) {
                        mObjectMap.put("shopId", product.shopId);
                    } else {
                        mObjectMap.put("shopId", "0");
                    }
                }

                // isBook is sent as "true" on every ChePing request.
                mObjectMap.put("isBook", "true");
                mObjectMap.put("isInstall", "" + product.isInstall);
                mObjectMap.put("Province", MyCenterUtil.b(product.province));
                mObjectMap.put("city", MyCenterUtil.b(product.city));
                mObjectMap.put("district", MyCenterUtil.b(product.district));
                mObjectMap.put("type", product.type);
            }
        } catch (Exception e) {
            // Any exception stops filling the map partway; whatever keys were already put are
            // still sent by the call below.
            e.printStackTrace();
        }
        return RetrofitManager.getInstance(1).createService(OrderInfoAllLoadService.class).getGetArriveTime(mObjectMap)
                .compose(upstream -> BaseObserverSchedulers.a(mActivity, upstream))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取优惠金额
     */
    @Override
    public Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity mActivity, CreateOrderRequest product) {
        if (mActivity == null || product == null)
            return null;
        Map<String, Object> mObjectMap = new HashMap<>(0);
        // With orderPrice zero or below, neither key is put and the request goes out with no
        // parameters.
        if (product.orderPrice > 0) {
            mObjectMap.put("orderPrice", product.orderPrice);
            mObjectMap.put("orderType", product.orderType);
        }
        // This pipeline does not go through BaseObserverSchedulers.a; it subscribes on the io
        // scheduler itself.
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeductionAmount(mObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 车品 同城配送信息
     */
    @Override
    public Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity mActivity, CreateOrderRequest product) {
        if (mActivity == null || product == null)
            return null;
        // Parameters go into an org.json object that is sent as the raw JSON request body.
        org.json.JSONObject mJsonObject = new org.json.JSONObject();
        org.json.JSONArray mArray = new JSONArray();

        try {
            mJsonObject.put("Province", MyCenterUtil.b(product.province));
            mJsonObject.put("City", MyCenterUtil.b(product.city));

            if (product.isInstall) {
                if (!MyCenterUtil.e(product.shopId)) {
                    mJsonObject.put("shopId", product.shopId);
                } else {
                    mJsonObject.put("shopId", "0");
                }
            }

            // Entries whose productID comes out empty after MyCenterUtil.b are skipped, and each
            // kept entry is written as "ProductID|VariantID", for example "P1|V2".
            List<GoodsInfo> goodsInfo = product.goodsInfo;
            if (goodsInfo != null && !goodsInfo.isEmpty()) {
                int mSize = goodsInfo.size();
                for (int i = 0; i < mSize; i++) {
                    if (!TextUtils.isEmpty(MyCenterUtil.b(goodsInfo.get(i).getProductID())))
                        mArray.put(MyCenterUtil.b(goodsInfo.get(i).getProductID()) + "|" + MyCenterUtil.b(goodsInfo.get(i).getVariantID()));
                }
            }
            // pids is left out when no entry was kept.
            if (mArray.length() > 0) {
                mJsonObject.put("pids", mArray);
            }

            // source is fixed to "Confirm".
            mJsonObject.put("source", "Confirm");
            mJsonObject.put("isInstall", "" + product.isInstall);

            mJsonObject.put("productType", "" + product.productType);

            // isShopInstall carries the same value as isInstall.
            mJsonObject.put("isShopInstall", "" + product.isInstall);
        } catch (Exception e) {
            // An exception leaves the JSON partly filled, and that partial body is still sent.
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObject.toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getGradeDeliveryChePinFee(mRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 创建车品订单
     */
    @Override
    public Observable<OrderCreateOrderData> createOrderData(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null)
            return null;
        Map<String, String> mObjectMap = new HashMap<>(0);
        // request.getOrderParams builds the whole order from the request itself and its orderType,
        // and the result travels as the single form field jsonStr.
        mObjectMap.put("jsonStr", request.getOrderParams(request, request.orderType).toString());

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getOrderAllCreateOrder(mObjectMap)
                .compose(upstream -> BaseObserverSchedulers.a(mActivity, upstream))
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 根据地址获取地区ID
     */
    @Override
    public Observable<RegionByAddress> getRegionByAddress2(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null)
            return null;
        Map<String, Object> mObjectMap = new HashMap<>(0);
        // The full address text is passed unchanged.
        mObjectMap.put("Address", request.completeAddress);
        // A districtId of -1 leaves DistrictId out of the request.
        if (request.districtId != -1) {
            mObjectMap.put("DistrictId", request.districtId);
        }

        // The Channel value is the same constant used by the coupon and page-data requests.
        mObjectMap.put("Channel", "8手机");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getRegionByAddress(mObjectMap)
                .compose(upstream -> BaseObserverSchedulers.a(mActivity, upstream))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取可用优惠券
     */
    @Override
    public Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null)
            return null;
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        // One fastjson object per goods item is collected here and sent as the products string.
        com.alibaba.fastjson.JSONArray mArray = new com.alibaba.fastjson.JSONArray();

        //控制表单中的字段
        Map<String, String> mObjectMap = new HashMap<>(0);
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            //当前品项具备 安装限制
            boolean isChePinInstallLimit = request.isChePinInstallLimit;

            int mSize = goodsInfo.size();
            for (int i = 0; i < mSize; i++) {
                // Car, ServiceId and InstallShopId get defaults first ("", "", "0"), so they are
                // present even when the install limit applies or the item has no service or shop.
                com.alibaba.fastjson.JSONObject mJsonObject = new com.alibaba.fastjson.JSONObject();
                //商品ID
                mJsonObject.put("ProductId", MyCenterUtil.b(goodsInfo.get(i).getProductID()));
                //品项ID
                mJsonObject.put("VariantId", MyCenterUtil.b(goodsInfo.get(i).getVariantID()));
                //商品数量
                mJsonObject.put("Quantity", MyCenterUtil.b(goodsInfo.get(i).getOrderNum()));
                //参加活动的ID
                mJsonObject.put("ActivityId", MyCenterUtil.b(goodsInfo.get(i).getActivityId()));
                //车辆信息
                mJsonObject.put("Car", "");
                //服务ID
                mJsonObject.put("ServiceId", "");
                //安装店ID
                mJsonObject.put("InstallShopId", "0");

                // With isChePinInstallLimit true, service and shop stay at their defaults.
                if (!isChePinInstallLimit) {//不具备限制
                    //服务项目
                    if (goodsInfo.get(i).getmTrieServices() != null) {
                        mJsonObject.put("ServiceId", MyCenterUtil.b(goodsInfo.get(i).getmTrieServices().getSeriverID()));
                    }
                    //安装店信息
                    if (goodsInfo.get(i).getMshop() != null) {
                        mJsonObject.put("InstallShopId", MyCenterUtil.b(goodsInfo.get(i).getMshop().getShopId()));
                    } else {
                        mJsonObject.put("InstallShopId", "0");
                    }
                }
                mArray.add(mJsonObject);
            }
        }
        //如果是安装商品
        if (request.isInstall) {
            // shopId is put only when non-empty, but cityId is always put for installation orders.
            if (!TextUtils.isEmpty(request.shopId))
                mObjectMap.put("shopId", request.shopId);
            mObjectMap.put("cityId", "" + request.cityId + "");
        }

        if (!TextUtils.isEmpty(request.activityId))
            mObjectMap.put("activityId", "" + request.activityId);

        // products is always sent, as "[]" when there are no goods.
        mObjectMap.put("products", "" + mArray.toString());
        mObjectMap.put("ordertype", request.orderType);//当前订单的类型
        mObjectMap.put("province", MyCenterUtil.b(request.province));//省
        mObjectMap.put("city", MyCenterUtil.b(request.city));//市
        mObjectMap.put("isInstall", "" + request.isInstall);
        // Only the first page of coupons is requested.
        mObjectMap.put("pageIndex", "1");//获取优惠券时填写的页码
        mObjectMap.put("Channel", "8手机");
        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getCouponList(mObjectMap)
                .compose(upstream -> BaseObserverSchedulers.a(mActivity, upstream))
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * 车品下单页面获取数据
     */
    @Override
    public Observable<ChePinForCarProduct> getChePinForCarProduct(BaseRxActivity mActivity, CreateOrderRequest request) {
        if (mActivity == null || request == null)
            return null;

        List<GoodsInfo> goodsInfo = request.goodsInfo;
        //对JSON数据
        Map<String, String> mObjectMap = new HashMap<>(0);
        com.alibaba.fastjson.JSONArray mArray = new com.alibaba.fastjson.JSONArray();
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            //当前品项具备 安装限制
            boolean isChePinInstallLimit = request.isChePinInstallLimit;
            int mSize = goodsInfo.size();
            for (int i = 0; i < mSize; i++) {
                // Unlike the coupon request, no default Car, ServiceId or InstallShopId keys are
                // set, so each appears only when filled below.
                com.alibaba.fastjson.JSONObject mJsonObject = new com.alibaba.fastjson.JSONObject();
                //商品ID
                mJsonObject.put("ProductId", MyCenterUtil.b(goodsInfo.get(i).getProductID()));
                //品项ID
                mJsonObject.put("VariantId", MyCenterUtil.b(goodsInfo.get(i).getVariantID()));
                //商品数量
                mJsonObject.put("Quantity", MyCenterUtil.b(goodsInfo.get(i).getOrderNum()));
                //参加活动的ID
                mJsonObject.put("ActivityId", MyCenterUtil.b(goodsInfo.get(i).getActivityId()));

                if (!isChePinInstallLimit) {//不具备限制
                    //安装店信息
                    if (goodsInfo.get(i).getMshop() != null) {
                        // Shop id and name are put as returned by the shop, without
                        // MyCenterUtil.b.
                        mJsonObject.put("InstallShopId", goodsInfo.get(i).getMshop().getShopId());
                        mJsonObject.put("InstallShop", goodsInfo.get(i).getMshop().getShopName());
                    } else {
                        mJsonObject.put("InstallShopId", "0");
                    }

                    //服务项目
                    if (goodsInfo.get(i).getmTrieServices() != null) {
                        // A null service id becomes "".
                        mJsonObject.put("ServiceId", goodsInfo.get(i).getmTrieServices().getSeriverID() != null
                                ? goodsInfo.get(i).getmTrieServices().getSeriverID()
                                : "");
                    }
                }
                //具有车辆信息
                PriviRaDetailModel mPriviRaDetailModel = goodsInfo.get(i).getmPriviRaDetailModel();
                // Car details are nested under Car only for items that have a vehicle model.
                if (mPriviRaDetailModel != null) {
                    com.alibaba.fastjson.JSONObject mJsonCarInfo = new com.alibaba.fastjson.JSONObject();
                    mJsonCarInfo.put("Brand", MyCenterUtil.b(mPriviRaDetailModel.getBrand()));//车辆品牌
                    mJsonCarInfo.put("VehicleBrand", MyCenterUtil.b(mPriviRaDetailModel.getBrand()));//车辆品牌
                    mJsonCarInfo.put("ProductID", MyCenterUtil.b(mPriviRaDetailModel.getVehicleID()));//车辆ID
                    mJsonCarInfo.put("Vehicle", MyCenterUtil.b(mPriviRaDetailModel.getVehicleName()));//车辆名称
                    mJsonCarInfo.put("Nian", MyCenterUtil.b(mPriviRaDetailModel.getNian()));//年份
                    mJsonCarInfo.put("PaiLiang", MyCenterUtil.b(mPriviRaDetailModel.getPaiLiang()));//排量
                    mJsonCarInfo.put("LiYangID", MyCenterUtil.b(mPriviRaDetailModel.getLiYangID()));
                    mJsonCarInfo.put("SalesName", MyCenterUtil.b(mPriviRaDetailModel.getLiYangName()));
                    mJsonCarInfo.put("PaiLiang", MyCenterUtil.b(mPriviRaDetailModel.getPaiLiang()));//排量
                    mJsonCarInfo.put("TID", MyCenterUtil.b(mPriviRaDetailModel.getTID()));//TID
                    mJsonCarInfo.put("CarId", MyCenterUtil.b(mPriviRaDetailModel.getPKID()));// 车型ID  车型管控用
                    mJsonCarInfo.put("carNumber", MyCenterUtil.b(mPriviRaDetailModel.getCarNumber()));//车牌号码
                    mJsonCarInfo.put("OnRoadMonth", MyCenterUtil.b(mPriviRaDetailModel.getOnRoadMonth()));//出厂日期

                    if (!MyCenterUtil.e(mPriviRaDetailModel.getOnRoadMonth())) {
                        // OnRoadMonth is split on "-", the first part giving BuyYear and the
                        // second BuyMonth, for example "a-b" gives "a" and "b"; text without "-"
                        // sets neither.
                        if (mPriviRaDetailModel.getOnRoadMonth().contains("-")) {
                            mJsonCarInfo.put("BuyYear", mPriviRaDetailModel.getOnRoadMonth().split("-")[0]);//出厂年份
                            mJsonCarInfo.put("BuyMonth", mPriviRaDetailModel.getOnRoadMonth().split("-")[1]);//出厂月份
                        }
                    }

                    // A non-null TripDistance is sent only if it parses to a non-zero int: "12000"
                    // is sent, while "0" or "abc" leaves TotalMileage out; a null TripDistance
                    // sends "".
                    if (mPriviRaDetailModel.getTripDistance() != null) {
                        int milesage = 0;  //默认为0  如果没有里程
                        try {
                            milesage = Integer.parseInt(mPriviRaDetailModel.getTripDistance());
                        } catch (Exception e) {
                        }
                        if (milesage != 0) {
                            mJsonCarInfo.put("TotalMileage", mPriviRaDetailModel.getTripDistance());//里程
                        }
                    } else {
                        mJsonCarInfo.put("TotalMileage", "");
                    }

                    // PropertyList text is parsed as a JSON array and included only when
                    // non-empty; a parse failure puts "" instead.
                    if (!MyCenterUtil.e(mPriviRaDetailModel.getPropertyList())) {
                        try {
                            com.alibaba.fastjson.JSONArray mJsonArray = JSON.parseArray(mPriviRaDetailModel.getPropertyList());
                            if (mJsonArray != null && !mJsonArray.isEmpty())
                                mJsonCarInfo.put("PropertyList", mJsonArray);
                        } catch (Exception e) {
                            mJsonCarInfo.put("PropertyList", "");
                        }
                    }

                    mJsonObject.put("Car", mJsonCarInfo);
                }
                mArray.add(mJsonObject);
            }
        }

        // products is always put, as "[]" when there are no goods.
        mObjectMap.put("products", "" + mArray.toString());

        // Installation orders always carry shopId, falling back to "0".
        if (request.isInstall) {
            if (!MyCenterUtil.e(request.shopId))
                mObjectMap.put("shopId", request.shopId);
            else
                mObjectMap.put("shopId", "0");
        }

        // userId is put as-is, unlike province and city, which go through MyCenterUtil.b.
        mObjectMap.put("userId", request.userId);
        mObjectMap.put("province", MyCenterUtil.b(request.province));
        mObjectMap.put("city", MyCenterUtil.b(request.city));

        //服务入口
        mObjectMap.put("channel", "8手机");

        // isInstall is sent as the text "true" or "false".
        mObjectMap.put("isInstall", "" + request.isInstall);

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getFirmOrderDataForCarProductChePin(mObjectMap)
                .compose(upstream -> BaseObserverSchedulers.a(mActivity, upstream))
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 请求删除申请
     */
    @Override
    public Observable<BaseBean> requestBaseBean(BaseRxActivity activity, CreateOrderRequest request) {
        if (null == activity || null == request)
            return null;
        //删除购物车的商品,构建表单
        Map<String, String> mObjectMap = new HashMap<>(0);
        // The goods list supplies the cart item ids to delete; with no goods, the map stays empty
        // and the request is sent without parameters.
        List<GoodsInfo> goodsInfo = request.goodsInfo;
        if (goodsInfo != null && !goodsInfo.isEmpty()) {

            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < goodsInfo.size(); i++) {
                // Empty ids and the literal text "null" are skipped, so ids "a", "", "c" give
                // "a,c".
                if (!TextUtils.isEmpty(goodsInfo.get(i).getItemId()) && !TextUtils.equals("null", goodsInfo.get(i).getItemId())) {
                    // The comma is left off only for the last list position, so skipping that last
                    // item leaves a trailing comma, for example "a,b,", which is removed after the loop.
                    if (i == goodsInfo.size() - 1) {
                        stringBuilder.append("" + goodsInfo.get(i).getItemId());
                    } else {
                        stringBuilder.append(goodsInfo.get(i).getItemId() + ",");
                    }
                }
            }
            if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }

            // UserId and itemIds are put only when the goods list is non-empty.
            mObjectMap.put("UserId", request.userId);
            mObjectMap.put("itemIds", stringBuilder.toString());
        }

        return RetrofitManager.getInstance(1)
                .createService(OrderInfoAllLoadService.class)
                .getDeleteShoppingCart(mObjectMap)
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
