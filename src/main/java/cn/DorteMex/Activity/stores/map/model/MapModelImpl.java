/*
 * Fetches stores for the map screen and picks one of three request shapes from the int type. Type
 * 1 and type 2 send the flat string map postData, and type 2 also joins the selected labels and
 * passes the brands to ApiHelper.createService. Type 8 builds a separate JSON body with arrays.
 * Each branch calls listener.onStart first, is unsubscribed when the activity is destroyed, and
 * reports on the main thread through onStoreList or onFailed(type). Any other type gets onStart
 * and no further callback.
 */
package cn.DorteMex.Activity.stores.map.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.map.listener.MapListener;
import cn.DorteMex.domain.store.bean.MaintenanceStoreListDataBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.util.StringUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MapModelImpl implements MapModel {

    /**
     * Type codes compared with the caller's type argument.
     */
    private static final int TYPE_STORE_LIST = 1;

    private static final int TYPE_ORDER_LIST = 2;

    private static final int DEFAULT_PAGE_INDEX = 1;

    @Override
    public void loadMapStoreList(BaseRxActivity context, final int type, String serviceType, int pageID, String activityId, String currentLat, String currentLng, String pids, String vehicleId,
                                 String shopClassification, String shopBrands, ArrayList<String> mUserSelectedLabel,final MapListener listener) {
        listener.onStart(type);

        // Only types 1 and 2 use this map. Type 8 builds its own params.
        HashMap<String, String> postData = new HashMap<>();
        postData.put("serviceType", serviceType);
        postData.put("activityId", activityId);
        postData.put("LatBegin", currentLat);
        postData.put("LngBegin", currentLng);
        postData.put("pids", pids);
        // The page index is always 1, and the pageID argument is sent as pageSize.
        postData.put("pageIndex", String.valueOf(1));
        postData.put("pageSize", String.valueOf(pageID));
        postData.put("vehicleId", vehicleId);
        postData.put("shopClassification", shopClassification + "");

        if (TYPE_STORE_LIST == type) {
            Observable<StoreListData> observable = RetrofitManager.getInstance(1)
                    .createService(StoreService.class)
                    .getStoreListData(postData)
                    .subscribeOn(Schedulers.io());
            // bindUntilEvent(DESTROY) ends the subscription with the activity, so the listener is
            // not called after the activity is destroyed.
            ApiHelper.prepare(context, observable)
                    .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListData>() {
                @Override
                protected void onResponse(boolean isSuccess, StoreListData data) {
                    if (isSuccess) {
                        listener.onStoreList(data);
                    } else {
                        listener.onFailed(type);
                    }
                }
            });
        } else if (TYPE_ORDER_LIST == type) {
            // Labels are joined with semicolons. For example, ["A","B"] first becomes "A;B;" and
            // the trailing separator is removed below, leaving "A;B".
            StringBuilder shopServerStr = new StringBuilder();
            if (mUserSelectedLabel != null && !mUserSelectedLabel.isEmpty()) {
                for (String item : mUserSelectedLabel) {
                    shopServerStr.append(item).append(";");
                }
            }

            // With no labels the builder stays empty and shopServer is left out of the request.
            if (shopServerStr.length() > 0) {
                shopServerStr.deleteCharAt(shopServerStr.length() - 1);
                postData.put("shopServer", StringUtil.emptyIfBlank(shopServerStr.toString()));
            }
            // Brands go to ApiHelper.createService as a separate argument rather than into
            // postData, and a null value becomes an empty string.
            StoreService service = ApiHelper.createService(postData, "brands", shopBrands == null ? "" : shopBrands, 1, StoreService.class);
            Observable<StoreListData> observable = service
                    .getOrderStoreListData(postData)
                    .subscribeOn(Schedulers.io());
            ApiHelper.prepare(context, observable)
                    .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<StoreListData>() {
                @Override
                protected void onResponse(boolean isSuccess, StoreListData data) {
                    if (isSuccess) {
                        listener.onStoreList(data);
                    } else {
                        listener.onFailed(type);
                    }
                }
            });
        } else if (8 == type) {

            // Type 8 sends pageIndex as the string "1" and pageSize as the number 30, so Gson
            // writes one quoted and one unquoted.
            HashMap<String,Object> params = new HashMap<>();
            params.put("pageIndex", String.valueOf(1));
            params.put("pageSize", 30);
            params.put("activityId", StringUtil.emptyIfBlank(activityId));
            params.put("latBegin1", currentLat);
            params.put("lngBegin1", currentLng);
            // Semicolon lists become JSON arrays. For example, "12;34" becomes ["12","34"]. An
            // empty or null string leaves the key out, and String.split drops trailing empty
            // pieces, so "12;" gives ["12"].
            String[] serviceIds = TextUtils.isEmpty(pids) ? new String[]{} : pids.split(";");
            if (serviceIds.length > 0) {
                params.put("serviceIds", serviceIds);
            }
            String[] classifications = TextUtils.isEmpty(shopClassification) ? new String[]{} : shopClassification.split(";");
            if (classifications.length > 0) {
                params.put("shopClassification", classifications);
            }
            params.put("type","ShopMap");
            String[] brands = TextUtils.isEmpty(shopBrands) ? new String[]{} : shopBrands.split(";");
            if (brands.length > 0) {
                params.put("brands", brands);
            }
            params.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));

            // The label list is serialized as a JSON array under shopServers, unlike the joined
            // string used for type 2.
            if (mUserSelectedLabel != null && !mUserSelectedLabel.isEmpty()){
                params.put("shopServers",mUserSelectedLabel);
            }

            // Gson turns the mixed map into the JSON request body sent with a UTF-8 JSON media
            // type.
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(params));

            // This branch does not go through ApiHelper.prepare, but it uses the same destroy
            // binding and main-thread delivery.
            RetrofitManager.getInstance(8).createService(StoreService.class)
                    .getOrderMaintenanceStoreList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenanceStoreListDataBean>() {
                        @Override
                        protected void onResponse(boolean isSuccess, MaintenanceStoreListDataBean data) {
                            // Success also needs the response and its inner data to be non-null.
                            // The inner StoreListData is then passed on, so listeners get the same
                            // type for every branch.
                            if (isSuccess && data != null && data.getData() != null) {
                                listener.onStoreList(data.getData());
                            } else {
                                listener.onFailed(type);
                            }
                        }

                    });
        }
    }

}
