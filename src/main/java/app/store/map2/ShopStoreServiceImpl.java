/*
 * Implements the store-loading service by building a JSON request body for each call and sending
 * it through the StoreService that RetrofitManager instance 9 creates. Results come back through
 * the MapStoreListener. Each request is subscribed on the io scheduler and observed on the main
 * thread, so listener callbacks run on the main thread. The class holds no state: every call
 * starts one independent request, and the caller learns the result only through the listener.
 * Failures are reported differently by each method: some call onFailed with the caller's page,
 * some with a fixed 0 or 1, and the tab and market loads report nothing.
 */
package app.store.map2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.google.gson.Gson;

import score.ShopViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import app.browsehistory.RequestBodyUtil;
import app.location.LocationPrefs;

import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import uithread.MainScheduler;
import store.map.MapStoreListener;
import schedulers.RxSchedulers;

public class ShopStoreServiceImpl implements ShopStoreService {
    @Override
    public void loadShopInfo(String shopID, final int page, @NonNull MapStoreListener listener) {
        Map<String, Object> map = new HashMap<>();
        // Integer.valueOf throws NumberFormatException on a null or non-numeric id, before any
        // request is sent.
        map.put("shopId", Integer.valueOf(shopID));
        Map<String, Object> locationInfo = new HashMap<>();
        // The stored coordinates default to an empty string and are converted by
        // TextUtil.parseDoubleOrZero, then nested under locationInfo, giving a body such as
        // {"shopId":12,"locationInfo":{"lngBegin":…,"latBegin":…}}.
        locationInfo.put("lngBegin", TextUtil.parseDoubleOrZero(LocationPrefs.getLng(TuHuApplication.getInstance(), "")));
        locationInfo.put("latBegin", TextUtil.parseDoubleOrZero(LocationPrefs.getLat(TuHuApplication.getInstance(), "")));
        map.put("locationInfo", locationInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getShopBaseInfo(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<MapShopInfo>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<MapShopInfo> response) {
                        // An unsuccessful reply reports the caller's page, while a successful
                        // reply with no data ends without any callback.
                        if (!isSuccess) {
                            listener.onFailed(page);
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // The loaded shop is handed over through onShopClick.
                        listener.onShopClick(response.getData());
                    }
                });
    }

    @Override
    public void loadMainStoreList(Activity activity, Map<String, Object> map, MapStoreListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getMapStoreList(requestBody)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<MapStoreListBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<MapStoreListBean> response) {
                        if (!isSuccess || response == null || response.getData() == null) {
                            // A failure is reported by onError; a reply without data ends the
                            // load here.
                            if (isSuccess) {
                                // The failure always reports page 1, whatever paging values the
                                // map carries.
                                listener.onFailed(1);
                            }
                            return;
                        }
                        // A null listener is tolerated when data arrives, but the failure paths
                        // call it unchecked and would throw.
                        if (listener != null) {
                            listener.onMainStoreList(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // The base observer handles the error first, and then the listener is told
                        // that page 1 failed.
                        listener.onFailed(1);
                    }
                });
    }

    @Override
    public void loadSearchStoreList(Activity activity, Map<String, Object> map, MapStoreListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getSearchShopListData(requestBody)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(activity))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<MapStoreListBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<MapStoreListBean> response) {
                        if (!isSuccess || response == null || response.getData() == null) {
                            // Only a successful reply with no data reports failure here; an
                            // unsuccessful one is left to onError.
                            if (isSuccess) {
                                listener.onFailed(1);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSearchStoreList(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Errors report page 1 after the base observer has handled them, the same
                        // as in the main store list.
                        listener.onFailed(1);
                    }
                });
    }

    @Override
    public void loadTabInfo(Activity activity, MapStoreListener listener) {
        Map<String, Object> map = new HashMap<>();
        // Province and city come from saved preferences, with LocationHelper's current values as
        // the defaults, and pageId is always 19.
        map.put("provinceName", LocationPrefs.getPp(activity, LocationHelper.getProvince()));
        map.put("cityName", LocationPrefs.getPc(activity, LocationHelper.city));
        map.put("pageId", 19);
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getTabInfo(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<MapTabInfo>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<MapTabInfo>> response) {
                        // A failure, a missing listener or missing data all end silently, because
                        // this load has no failure callback.
                        if (!isSuccess || listener == null || response == null || response.getData() == null) {
                            return;
                        }
                        listener.onTabInfo(response.getData());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadMarketStore(Activity activity, String lat, String lng, MapStoreListener listener) {
        // The latitude and longitude strings are sent exactly as the caller passes them.
        Map<String, Object> map = DoubleEntryMapFactory.create("latitude", lat, "longitude", lng);
        UserUtil userUtil = UserUtil.getInstance();
        // The request is sent only for a logged-in user; otherwise nothing is sent and no callback
        // happens.
        if (userUtil.isLoggedIn()) {
            String userId = UserUtil.instance.getUserId(activity);
            if (!TextUtils.isEmpty(userId)) {
                // Braces are stripped from the id, so "{ab12}" becomes "ab12".
                userId = userId.replace("{", "").replace("}", "");
            }
            // A null or empty id is sent as an empty string, so the userId key is always present.
            map.put("userId", TextUtils.isEmpty(userId) ? "" : userId);
            RequestBody requestBody = RequestBodyUtil.buildJsonBody(map, MediaType.parse("application/json; charset=utf-8"));
            RetrofitManager.getInstance(9)
                    .createService(StoreService.class)
                    .getMapMarketStore(requestBody)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<Response<MarketStoreBean>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<MarketStoreBean> response) {
                            // As with the tab load, a failure or missing data produces no
                            // callback.
                            if (!isSuccess || listener == null || response == null || response.getData() == null) {
                                return;
                            }
                            listener.onMarketStore(response.getData());
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void loadShopListV2(BaseRxActivity activity, Map<String, Object> map, MapStoreListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getShopListV2(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<TabStoreListBean>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<TabStoreListBean> response) {
                        // Any unsuccessful reply, or one missing data, reports page 0, and the
                        // listener is not null-checked.
                        if (!isSuccess || response == null || response.getData() == null) {
                            listener.onFailed(0);
                            return;
                        }
                        // The shop list is read as raw JSON and decoded here into TabStoreBean
                        // objects; if decoding gives null, only the default shop is used.
                        List<TabStoreBean> storeBeans = new Gson().fromJson(response.getData().getShopList(), new TypeToken<List<TabStoreBean>>() {
                        }.getType());
                        ArrayList<Shop> shops = new ArrayList<>();

                        // The default shop, if present, goes first, so default D and list [A,
                        // null, B] give [D, A, B].
                        TabStoreBean defaultShop = response.getData().getDefaultShop();
                        if (defaultShop != null) {
                            shops.add(ShopViewHelper.toShop(defaultShop));
                        }
                        if (storeBeans != null && !storeBeans.isEmpty()) {
                            for (TabStoreBean storeBean : storeBeans) {
                                // Null entries are skipped instead of being converted.
                                if (storeBean == null) continue;

                                shops.add(ShopViewHelper.toShop(storeBean));
                            }
                        }
                        // The list is always delivered on success, even when it is empty. There is
                        // no onError override, so errors reach only the base observer.
                        listener.setStoreList(shops);
                    }
                });
    }

    @Override
    public void loadFilterItemList(Activity activity, int page, @NonNull MapStoreListener listener) {
        // The filter request always uses the same two fixed parameters, and the page argument is
        // used only in failure reports.
        Map<String, Object> map = DoubleEntryMapFactory.create("pageChannel", "LB", "serviceType", "ALL");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .getFilterItemList(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<StoreFilterItemList>>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<List<StoreFilterItemList>> response) {
                        // An unsuccessful reply reports the caller's page, while missing data ends
                        // without any callback.
                        if (!isSuccess) {
                            listener.onFailed(page);
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // The filter items are passed on unchanged through onLoadFiltrationData.
                        listener.onLoadFiltrationData(response.getData());
                    }
                });
    }
}
