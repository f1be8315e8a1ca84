/*
 * Builds the store-detail page's network requests and turns each reply into calls on the listener
 * or callback the caller passes in. The Retrofit loads run on the io scheduler and deliver on the
 * Android main thread, and most are bound to the activity or fragment DESTROY event so nothing is
 * delivered after it; the car load uses XGGnetTask instead. Loads taking OnStoreDetailListener
 * mostly call onStart first and end in a data callback or onFailed with the same activityId, while
 * the tab load reports failure as a null bean. The beauty switch answer is kept in
 * configSwitchState once the server gives a definite one.
 */
package cn.DorteMex.Activity.stores.detail.model;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.beauty.service.BeautyService;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.detail.listener.OnStoreDetailListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailData;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreOtherCommentData;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class StoreDetailModelImpl implements StoreDetailModel {

    /**
     * 门店美容模块的切换：
     * 0：暂不确定是否允许显示新的门店项目模块
     * 1：不允许显示新的门店项目模块
     * 2：允许显示新的门店项目模块
     */
    private int configSwitchState;

    /**
     * Answers from the cached configSwitchState when it is 1 or 2 and queries the server only
     * while it is 0; the field is only ever set to 0, 1 or 2, so the caller is answered through
     * callBack either at once or when the reply arrives.
     */
    @Override
    public void checkBeautyConfigSwitch(INetResultCallBack<Boolean> callBack) {
        if (configSwitchState == 1) {
            callBack.onResult(false);
        } else if (configSwitchState == 2) {
            callBack.onResult(true);
        } else if (configSwitchState == 0) {
            //查询是否需要展示新的美容模块
            RetrofitManager.getInstance(1).createService(BeautyService.class)
                    .getBeautyConfigSwitch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>() {
                        // Runs on the main thread because of observeOn; an OkHttp body can be read
                        // once, so data.string() is called a single time and parsed into a JSON
                        // object.
                        @Override
                        protected void onResponse(boolean isConnected, ResponseBody data) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(data.string());
                                // Only a Data value equal to "new" turns the module on; for
                                // example {"Data":"old"} or a reply without Data sets the state to
                                // 1, and later calls then answer false without another request.
                                if (jsonObject.containsKey("Data") && TextUtils.equals(jsonObject.getString("Data"), "new")) {
                                    configSwitchState = 2;
                                    callBack.onResult(true);
                                } else {
                                    configSwitchState = 1;
                                    callBack.onResult(false);
                                }
                            } catch (Exception e) {
                                // Any exception here, such as a body that does not parse to an
                                // object, keeps the state at 0 so the next call asks again, and
                                // this call answers false.
                                e.printStackTrace();
                                configSwitchState = 0;
                                callBack.onResult(false);
                            }
                        }

                        // A request error also leaves the state at 0, so the next call retries,
                        // but this call answers true after the base observer handles the error.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            configSwitchState = 0;
                            callBack.onResult(true);
                        }
                    });
        }
    }

    /**
     * Calls onStart before anything else, then posts shopId, the user's province and city, tabType
     * and, when a car is known, its vehicle data. onStoreDetailData gets the bean only when the
     * reply is connected and carries data; otherwise onFailed gets activityId.
     */
    @Override
    public void loadStoreDetail(BaseRxActivity baseActivity, final int activityId, String shopId, PriviRaDetailModel priviRaDetailModel, String tabType, final OnStoreDetailListener onStoreDetailListener) {
        onStoreDetailListener.onStart(activityId);
        Request<Object> smartRequest = new Request<>();
        smartRequest.setChannel("Android");
        smartRequest.setData("shopId", shopId);
        // Without a car the vehicle key is left out of the request entirely rather than sent
        // empty.
        if (priviRaDetailModel != null) {
            List<PropertyList> propertyList = JaldaTiaDataUtil.parsePropertyList(priviRaDetailModel.getPropertyList());
            List<Map> maps = new ArrayList<>();
            // A null or empty parsed property list still sends properties as an empty list; each
            // property becomes a map of propertyName and propertyValue.
            if (propertyList != null && !propertyList.isEmpty()) {
                for (PropertyList property : propertyList) {
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("propertyName", property.getPropertyKey());
                    stringStringMap.put("propertyValue", property.getPropertyValue());
                    maps.add(stringStringMap);
                }
            }
            Map<String, Object> vehicle = new HashMap<>();
            vehicle.put("displacement", priviRaDetailModel.getPaiLiang());
            vehicle.put("distance", priviRaDetailModel.getTripDistance());
            vehicle.put("productionYear", priviRaDetailModel.getNian());
            vehicle.put("tid", priviRaDetailModel.getTID());
            vehicle.put("vehicleId", priviRaDetailModel.getVehicleID());
            vehicle.put("properties", maps);
            smartRequest.setData("vehicle", vehicle);
        }
        smartRequest.setData("provinceName", TuhuLocationSenario.getProvince(baseActivity, LocationModelIF.getDistrict()));
        smartRequest.setData("cityName", TuhuLocationSenario.getCity(baseActivity, LocationModelIF.getCity()));
        smartRequest.setData("tabType", tabType);

        // Binding to ActivityEvent.DESTROY ends the subscription when the activity is destroyed,
        // so the listener is not called after that; the io and main-thread schedulers keep the
        // network call off the UI thread and the callbacks on it.
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getStoreDetail(smartRequest.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreDetailBean>>() {
                    @Override
                    protected void onResponse(boolean isConnected, Response<StoreDetailBean> data) {
                        if (isConnected && data != null && data.getData() != null) {
                            onStoreDetailListener.onStoreDetailData(data.getData());
                        } else {
                            onStoreDetailListener.onFailed(activityId);
                        }
                    }
                });
    }

    /**
     * Fetches one tab's list for the shop; it sends no onStart and never calls onFailed, so a
     * caller learns of failure only from a null bean passed with the same tabType.
     */
    @Override
    public void loadStoreTabData(BaseRxActivity rxActivity, int activityId, String shopId, PriviRaDetailModel priviRaDetailModel, final OnStoreDetailListener listener, final String tabType) {
        Request<Object> request = new Request<>();
        request.setChannel("Android");
        request.setData("cityName", TuhuLocationSenario.getCity(rxActivity, LocationModelIF.getCity()));
        request.setData("provinceName", TuhuLocationSenario.getProvince(rxActivity, LocationModelIF.getDistrict()));
        // Unlike the full detail load, this body also identifies the user by phone number and user
        // id.
        request.setData("phoneNumber", UserUtil.getInstance().getPhoneNumber(rxActivity));
        request.setData("shopId", shopId);
        request.setData("tabType", tabType);
        request.setData("userId", UserUtil.getInstance().getUserId((Context) rxActivity));


        // The vehicle block matches the one in loadStoreDetail, except that each property map uses
        // the key propertyKey instead of propertyName.
        if (priviRaDetailModel != null) {
            List<PropertyList> propertyList = JaldaTiaDataUtil.parsePropertyList(priviRaDetailModel.getPropertyList());
            List<Map> maps = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (PropertyList property : propertyList) {
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("propertyKey", property.getPropertyKey());
                    stringStringMap.put("propertyValue", property.getPropertyValue());
                    maps.add(stringStringMap);
                }
            }

            Map<String, Object> vehicle = new HashMap<>();
            vehicle.put("displacement", priviRaDetailModel.getPaiLiang());
            vehicle.put("distance", priviRaDetailModel.getTripDistance());
            vehicle.put("productionYear", priviRaDetailModel.getNian());
            vehicle.put("properties", maps);
            vehicle.put("tid", priviRaDetailModel.getTID());
            vehicle.put("vehicleId", priviRaDetailModel.getVehicleID());
            request.setData("vehicle", vehicle);
        }

        // tabType is passed both as the first service argument and inside the body.
        RetrofitManager.getInstance(9).createService(StoreService.class)
                .getStoreDetailTabListData(tabType, request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<StoreDetailServiceBean>>() {
                    @Override
                    protected void onResponse(boolean isConnected, Response<StoreDetailServiceBean> data) {
                        if (isConnected && data != null && data.getData() != null) {
                            listener.onStoreTabData(tabType, data.getData());
                        } else {
                            listener.onStoreTabData(tabType, null);
                        }
                    }
                });
    }

    /**
     * A connected reply with a result passes its getStoreData() on to the listener.
     */
    @Override
    public void loadStoreCommentDetail(BaseRxActivity baseActivity, final int activityId, String shopId, PriviRaDetailModel priviRaDetailModel, final OnStoreDetailListener onStoreDetailListener) {
        onStoreDetailListener.onStart(activityId);
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // With no car the vehicleId is sent as an empty string.
        String vehicleId = priviRaDetailModel == null ? "" : StringUtil.emptyIfBlank(priviRaDetailModel.getVehicleID());
        params.put("vehicleId", vehicleId);
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getStoreCommentDetail(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params)))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(baseActivity))
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreDetailData>() {
                    @Override
                    protected void onResponse(boolean isConnected, StoreDetailData baseResult) {
                        // A connected reply with a null result counts as a failure here, the same
                        // as a lost connection.
                        if (isConnected) {
                            if (baseResult != null) {
                                onStoreDetailListener.onStoreDetailCommentData(baseResult.getStoreData());
                            } else {
                                onStoreDetailListener.onFailed(activityId);
                            }
                        } else {
                            onStoreDetailListener.onFailed(activityId);
                        }
                    }
                });

    }

    /**
     * The parameter named baseActivity is a fragment: the subscription is bound to
     * FragmentEvent.DESTROY and CustomFunction gets the fragment's host activity. shopId goes as a
     * plain map rather than a JSON body.
     */
    @Override
    public void loadStoreBrief(BaseRxFragment baseActivity, final int activityId, String shopId, final OnStoreDetailListener onStoreDetailListener) {
        onStoreDetailListener.onStart(activityId);
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        RetrofitManager.getInstance(1).createService(StoreService.class)
                .getStoreBriefData(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(baseActivity.getActivity()))
                .compose(baseActivity.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopInfoData>() {
                    @Override
                    protected void onResponse(boolean isConnected, ShopInfoData baseResult) {
                        // A connected reply is forwarded without the null check that
                        // loadStoreDetail and loadStoreCommentDetail make, so the listener sees
                        // whatever the observer delivered.
                        if (isConnected) {
                            onStoreDetailListener.onStoreBriefData(baseResult);
                        } else {
                            onStoreDetailListener.onFailed(activityId);
                        }
                    }
                });
    }

    /**
     * Posts to /Vehicle/GetUserVehicles with no parameters and with the task's loading and
     * network-error UI turned off, then reports the user's first car through onCarInfo.
     */
    @Override
    public void loadUserCarInfo(BaseRxActivity baseActivity, final int activityId, final OnStoreDetailListener onStoreDetailListener) {
        onStoreDetailListener.onStart(activityId);
        XGGnetTask task = new XGGnetTask(baseActivity);
        AjaxParams params = new AjaxParams();
        task.setUsePost(true);
        task.setShowLoading(false);
        task.setShowNetworkError(false);
        task.setParamsAndPath(params, "/Vehicle/GetUserVehicles");
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(cn.dortemex.baseutility.bean.Response response) {
                // A failed or missing response goes to onFailed, while a successful reply with no
                // cars is not a failure: onCarInfo(null) tells the listener the user has none.
                if (response != null && response.isSuccess()) {
                    try {
                        String vehicles = response.getString("Vehicles");
                        List<PriviRaDetailModel> priviRaDetailModels = JaldaTiaDataUtil.toPriviRaList(JaldaTiaDataUtil.parseUserVehicles(vehicles));
                        if (priviRaDetailModels != null && !priviRaDetailModels.isEmpty()) {
                            // Only the first car in the returned order is used; with three cars,
                            // index 0 is passed on and the other two are dropped.
                            onStoreDetailListener.onCarInfo(priviRaDetailModels.get(0));
                        } else {
                            onStoreDetailListener.onCarInfo(null);
                        }
                    } catch (Exception ignored) {
                        // A Vehicles value that cannot be read or parsed lands here and is
                        // reported as a failure rather than as an empty car list.
                        onStoreDetailListener.onFailed(activityId);
                    }
                } else {
                    onStoreDetailListener.onFailed(activityId);
                }
            }
        });
        // Called last, after the path, flags and callback are set, so the reply finds its handler.
        task.getDefaultData();
    }

    /**
     * Sends the ids as a JSON body; for ids 12 and 34 the body is {"commentIds":[12,34]}.
     */
    @Override
    public void loadOtherComments(BaseRxActivity baseActivity, final int activityId, List<Integer> commentIds, final OtherCommentListListener listener) {
        listener.onStart(activityId);
        JSONObject jsonObject = new JSONObject();
        // The list is serialised and parsed back so fastjson stores it as a JSON array inside the
        // object.
        jsonObject.put("commentIds", JSON.parseArray(JSON.toJSONString(commentIds)));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        Observable observable = RetrofitManager.getInstance(1).createService(CommentListService.class).getProductCommentInfoByIds(requestBody).subscribeOn(Schedulers.io());
        observable.replay(new CustomFunction(baseActivity)).compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOtherCommentData>() {
                    @Override
                    protected void onResponse(boolean isConnected, StoreOtherCommentData baseResult) {
                        // A connected reply goes to onOtherCommentSuccess without a null check;
                        // only a lost connection calls onFailed.
                        if (isConnected) {
                            listener.onOtherCommentSuccess(baseResult);
                        } else {
                            listener.onFailed(activityId);
                        }
                    }
                });
    }
}
