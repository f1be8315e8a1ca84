/*
 * Home-screen presenter: each public method starts an asynchronous load, mostly through a HomeDao,
 * and passes the result or failure to the view, usually only after view.isActive() confirms the
 * view can still take it. refreshCarSection picks between the first-page module load and the
 * waterfall feed by the state of a HomePageHelp. It also works with the static preload snapshot
 * and callback in MyHomeCacheVer1, which setRefreshing reads too. loadTags reloads user-group
 * module configs on an io thread only when the logged-in user id changes. The shared HomeDao in
 * homeDao is used only by refreshCarSection; the other methods build a new HomeDao per call.
 */
package cn.DorteMex.Activity.home.mvp.presentr;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.HomeAdapterVer1;
import cn.DorteMex.Activity.home.business.property.HomePageShowtimeTracker;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.mvp.contract.HomeContractVer1;
import cn.DorteMex.Activity.home.mvp.model.HomeModel;
import cn.DorteMex.Activity.home.util.HomePageHelp;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.Activity.home.util.UIFormCacheDataVer1;
import cn.DorteMex.Activity.home.viewholder.HomeSeckillViewHolderVer1;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.Base.Iresponse2;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.HomePopupDB;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.Platform;

import org.json.JSONException;

public class HomePresenterVer1 implements HomeContractVer1.Presenter {
    /**
     * The literal string "null" marks that no user id has been recorded yet; loadTags uses it to
     * tell the first id it sees from a later change.
     */
    private String cachedUserId = "null";
    /**
     * Created lazily on the first refreshCarSection call and kept, so a later cancel() can reach
     * requests the earlier calls issued.
     */
    private HomeDao homeDao;
    @NonNull
    final HomeContractVer1.View view;
    @NonNull
    private final Activity activity;
    /**
     * Used only by requestPage to fetch the page skin.
     */
    private HomeModel model;

    @UiThread
    public HomePresenterVer1(Activity activity, BaseRxFragment fragment,
                             HomeContractVer1.View view) {
        this.activity = activity;
        this.view = view;
        // The view gets this presenter back so its own events can call into the methods below.
        this.view.setPresenter(this);
        model = new HomeModel(fragment);
    }

    @UiThread
    @Override
    public void subscribe() {
    }

    @UiThread
    @Override
    public void release() {
    }

    @UiThread
    @Override
    public void refreshCarSection(final PriviRaDetailModel priviRa, final boolean refreshing, HomePageHelp homePageHelp, final boolean isRefresh, FootAdapter footAdapter) {
        MyHomeCacheVer1.logDebug("loadHomeData ");
        // A missing helper is replaced by a freshly initialised one, so a fresh helper's state
        // decides which branch runs below.
        if (homePageHelp == null) {
            homePageHelp = new HomePageHelp();
            homePageHelp.init();
        }
        // When bindFootAdapter reports true, nothing is requested; only a refreshing call hides
        // the progress, and only while the view is active.
        if (homePageHelp.bindFootAdapter(footAdapter)) {
            if (refreshing) if (view.isActive()) view.hideProgress();
            return;
        }

        // Without a car both ids stay empty strings, and the waterfall request is sent with those
        // empty ids.
        String carId = "";
        String vehicleID = "";
        if (priviRa != null) {
            carId = priviRa.getTID();
            vehicleID = priviRa.getVehicleID();
        }
        // The field is created once and reused, so the cancel() in state 1 also affects requests
        // issued by earlier calls.
        if (homeDao == null) homeDao = new HomeDao(TuHuApplication.getInstance());
        // State 1 loads the primary modules, state 2 the waterfall feed; the switch has no
        // default, so any other state makes no request.
        switch (homePageHelp.getState()) {
            case 1:
                // A finished preload is used only when the user did not ask for an explicit
                // refresh; an explicit refresh always goes to the network.
                if (MyHomeCacheVer1.isDataReady() && !isRefresh) {
                    logDebugPreload();
                    MyHomeCacheVer1.resetFlags();
                    // If the preload already stored its snapshot it is shown at once; otherwise a
                    // callback is left for the preload to call when it ends.
                    if (MyHomeCacheVer1.homeDataSnapshot != null) {
                        MyHomeCacheVer1.logDebug("preload data not finish ");
                        view.showFormCache(MyHomeCacheVer1.homeDataSnapshot);
                        view.hideProgress();
                    } else {
                        MyHomeCacheVer1.logDebug("wait preload finish ");
                        // the running preload hands its result over through this callback
                        MyHomeCacheVer1.preloadCallback = new MyHomeCacheVer1.PreloadCallback() {
                            @Override
                            public void onCacheLoaded(UIFormCacheDataVer1 data) {
                                if (!view.isActive()) return;
                                if (data != null) {
                                    MyHomeCacheVer1.logDebug("preload data ready and callback ");
                                    view.showFormCache(data);
                                } else {
                                    MyHomeCacheVer1.logDebug("preload data null and callback ");
                                }
                                view.hideProgress();
                            }

                            @Override
                            public void error() {
                                MyHomeCacheVer1.logDebug("preload data error and callback ");
                                if (view.isActive()) view.hideProgress();
                            }
                        };
                    }
                    return;
                }
                MyHomeCacheVer1.logDebug("load home page data");
                // An explicit refresh first overwrites the "MyHome" preference in TH_TABLE with an
                // empty string.
                if (isRefresh)
                    PreferenceUtil.putString(TuHuApplication.getInstance(), "MyHome", "", PreferenceUtil.SP_KEY.TH_TABLE);
                // Pending requests on the shared DAO are cancelled before the new primary request
                // is issued.
                homeDao.cancel();
                homeDao.loadPrimeModule(new Iresponse() {
                    @Override
                    public void getRes(Response row) {
                        if (view.isActive()) {
                            // checkAdvertiseUpdate decides whether the response counts as new;
                            // only new data is prepared and saved to the cache before the view is
                            // told.
                            MyHomeCacheVer1.checkAdvertiseUpdate(row, new MyHomeCacheVer1.DataSaveCallback() {
                                @Override
                                public void onSaveResult(boolean isNew) {
                                    if (isNew) {
                                        MyHomeCacheVer1.prepareHomeCache(TuHuApplication.getInstance(), refreshing, row,
                                                new MyHomeCacheVer1.Iresponse() {
                                                    @Override
                                                    public void onCacheLoaded(UIFormCacheDataVer1 cacheData) {
                                                        // The save result is ignored through an empty
                                                        // lambda; the view is notified right after the save
                                                        // is started.
                                                        MyHomeCacheVer1.saveHomeCache(TuHuApplication.getInstance(), row, result -> {
                                                        }, null);
                                                        // This path calls handleResponse without the
                                                        // isActive check that the error branch below
                                                        // applies.
                                                        view.handleResponse(isNew, isRefresh, row);
                                                    }

                                                    // If preparing the cache fails, the view still gets
                                                    // handleResponse for this response.
                                                    @Override
                                                    public void error() {
                                                        if (view.isActive()) {
                                                            view.handleResponse(isNew, isRefresh, row);
                                                        }
                                                    }
                                                });
                                    } else {
                                        // Unchanged data skips cache preparation, but the view
                                        // still receives the response with isNew false.
                                        view.handleResponse(isNew, isRefresh, row);
                                        MyHomeCacheVer1.logDebug("refresh home no new data");
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void error() {
                        if (view.isActive()) {
                            view.showNoNetwork();
                        }
                    }
                });
                break;
            case 2:
                // The footer type from the helper picks which waterfall feed to load for the given
                // car ids.
                homeDao.loadWaterfallFlowData(homePageHelp.getFootType(), carId, vehicleID, new Iresponse() {
                    @Override
                    public void getRes(Response response) {
                        if (view.isActive()) {
                            view.showResponse(response);
                        }
                    }

                    @Override
                    public void error() {
                        if (view.isActive()) {
                            view.showNoNetwork();
                        }
                    }
                });
                break;
        }
    }

    private static void logDebugPreload() {
        MyHomeCacheVer1.logDebug("isPreloadOnline true and break for first");
    }

    @UiThread
    @Override
    public boolean hasPriviRa(PriviRaDetailModel priviRa) {
        // Returns whatever loadTirePrice returns at once; the price itself arrives later through
        // showMessage, and a failure shows an empty message.
        return new HomeDao(TuHuApplication.getInstance()).loadTirePrice(priviRa, new Iresponse2() {
            @Override
            public void onSuccess(Object result) {
                if (view.isActive()) {
                    view.showMessage(result.toString());
                }
            }

            @Override
            public void error() {
                if (view.isActive()) {
                    view.showMessage("");
                }
            }
        });
    }

    @UiThread
    @Override
    public void bindAdapter(final HomeAdapterVer1 homeAdapterVer1, HomePageShowtimeTracker tracker) {
        // The seckill section is cleared before loading so old items are not shown while the
        // request runs.
        if (homeAdapterVer1 != null) {
            homeAdapterVer1.setSeckill(null, 0, null);
        }
        new HomeDao(TuHuApplication.getInstance()).loadSeckill(activity, new HomeSeckillViewHolderVer1.IgetMiaoShao() {
            @Override
            public void onDataBind(ArrayList<MiaoSha> seconds, long maxTime, String showType) {
                if (view.isActive()) {
                    if (homeAdapterVer1 != null) {
                        homeAdapterVer1.setSeckill(seconds, maxTime, showType);
                    }
                }
                // Slot 0 of the tracker is recorded after data or a reset, even when the view is
                // no longer active.
                tracker.recordPageLoad(0);

            }

            @Override
            public void onReset() {
                if (view.isActive()) {
                    if (homeAdapterVer1 != null) {
                        homeAdapterVer1.setSeckill(null, 0, null);
                    }
                }
                tracker.recordPageLoad(0);
            }
        });
    }

    @UiThread
    @Override
    public void trackEvent(String title) {
        // The online and offline branches make the same loadTopShopList request with the same
        // callbacks.
        if (TuHuStateManager.isOnline()) {
            new HomeDao(TuHuApplication.getInstance()).loadTopShopList(title, new Iresponse() {
                @Override
                public void getRes(Response mResponse) {
                    if (view.isActive()) {
                        view.showEmpty(mResponse);
                    }
                }

                @Override
                public void error() {
                    if (view.isActive()) {
                        view.onRefreshComplete();

                    }
                }
            });
        } else {
            new HomeDao(TuHuApplication.getInstance()).loadTopShopList(title, new Iresponse() {
                @Override
                public void getRes(Response mResponse) {
                    if (view.isActive()) {
                        view.showEmpty(mResponse);
                    }
                }

                @Override
                public void error() {
                    if (view.isActive()) {
                        view.onRefreshComplete();
                    }
                }
            });
        }
    }


    @Override
    @UiThread
    public void loadTags(List<String> titles) {
        // Example: with cachedUserId "null" and user "A", the id becomes "A" and the method
        // returns; a later call with "B" stores "B" and reloads; a repeat call with "B" returns at
        // once.
        String userId = UserUtil.getInstance().getUserId((Context) activity);
        if (TextUtils.equals(cachedUserId, userId)) {
            return;
        }
        final String oldUserID = cachedUserId;
        cachedUserId = userId;

        // the first user id seen only initialises the cache, later changes reload the groups
        if (TextUtils.equals(oldUserID, "null")) {
            return;
        }
        // The new id is stored before this check, so an empty title list still updates
        // cachedUserId but loads nothing.
        if (titles.size() == 0) {
            return;
        }
        // Each title is turned into a bean on an io thread because getUserGroupModuleContentConfig
        // runs synchronously; the beans are delivered one by one on the main thread to the view's
        // observer.
        Observable.fromIterable(titles)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<String, HomePageModuleConfigModelsBean>() {
                    @Override
                    public HomePageModuleConfigModelsBean apply(String title) {
                        HomePageModuleConfigModelsBean bean = new HomePageModuleConfigModelsBean();
                        bean.setTitle(title);

                        String json = new HomeDao(activity).getUserGroupModuleContentConfig(title);

                        Response contentRow = new Response(json);
                        // A parse failure is swallowed; the bean then carries only its title
                        // unless the response still reports success.
                        try {
                            contentRow.parseJson();
                        } catch (JSONException ignored) {
                        }
                        if (contentRow.isSuccess()) {
                            // The module contents come from the "UserGroupModuleData" item list of
                            // the response.
                            List<HomePageModuleContentConfigModels> models = contentRow.getItemList("UserGroupModuleData", new HomePageModuleContentConfigModels());

                            bean.setHomePageModuleContentConfigModels(models);
                        }
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view.getHomeConfigObserver());
    }


    @UiThread
    @Override
    public void trackEventWithValue(String carId, String vehicleID) {
        // A failure here calls showProgress on the view rather than an error display.
        new HomeDao(TuHuApplication.getInstance()).loadTopRefineList(carId, vehicleID, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (view.isActive()) {
                    view.showRefineResponse(response);
                }
            }

            @Override
            public void error() {
                if (view.isActive()) {
                    view.showProgress();
                }
            }
        });
    }

    @UiThread
    private JSONObject buildRequestJson(PriviRaDetailModel priviRa) {
        JSONObject requestObj = new JSONObject();
        if (priviRa != null) {
            requestObj.put("Tid", priviRa.getTID());
            requestObj.put("Distance", priviRa.getTripDistance());
            requestObj.put("SalesName", priviRa.getLiYangName());
            requestObj.put("Brand", priviRa.getBrand());
            requestObj.put("OnRoadTime", priviRa.getOnRoadMonth());
            requestObj.put("VehicleId", priviRa.getVehicleID());
            requestObj.put("Nian", priviRa.getNian());
            requestObj.put("PaiLiang", priviRa.getPaiLiang());
            JSONArray propertiesArray;
            // A property list that fastjson cannot parse is sent as an empty array rather than
            // failing the request.
            try {
                propertiesArray = JSON.parseArray(priviRa.getPropertyList());
            } catch (Exception ignored) {
                propertiesArray = new JSONArray();
            }
            requestObj.put("Properties", propertiesArray);
        }
        return requestObj;
    }

    @UiThread
    @Override
    public void onCarSelected(PriviRaDetailModel priviRa) {
        JSONObject requestObj = buildRequestJson(priviRa);
        // priviRa is dereferenced here directly, so unlike buildRequestJson this method needs a
        // non-null car.
        String size = priviRa.getPeltaVikForSingle();
        // The JSON body is sent as a string together with the size taken from the car.
        new HomeDao(TuHuApplication.getInstance()).preloadTopList(requestObj.toJSONString(), size);
    }

    @UiThread
    @Override
    public void trackEventDetailed(String tid, String vehicleID, String selectGroupId, JSONObject jsonObject) {
        // The caller's jsonObject is not sent; it is handed back to the view with the response.
        new HomeDao(TuHuApplication.getInstance()).loadTopCareList(tid, vehicleID, selectGroupId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (view.isActive()) {
                    view.showResponseWithParams(response, jsonObject);
                }
            }

            @Override
            public void error() {
                if (view.isActive()) {
                    view.refreshUi();
                }
            }
        });
    }

    @UiThread
    @Override
    public void trackEventWithParams(String vId, String tid, JSONObject jsonObject) {
        // As above, jsonObject only travels to the view; a failure dismisses the dialog.
        new HomeDao(TuHuApplication.getInstance()).loadTopTireList(vId, tid, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (view.isActive()) {
                    view.showErrorWithParams(response, jsonObject);
                }
            }

            @Override
            public void error() {
                if (view.isActive()) {
                    view.dismissDialog();
                }
            }
        });
    }

    @UiThread
    @Override
    public void setTrackerVisible(final HomePageShowtimeTracker tracker, boolean reShowPopup) {
        // Example: if any stored popup record is dated today and reShowPopup is false, slot 6 is
        // recorded and no request is made; with reShowPopup true the list is ignored.
        List<HomePopupDB> list = HomePopupDB.selectAllHomePopupDB();
        if (list != null && !reShowPopup) {
            for (int i = 0; i < list.size(); i++) {
                HomePopupDB popupDB = list.get(i);
                if (popupDB != null && TimeUtil.isToday(popupDB.getTime())) {
                    tracker.recordPageLoad(6);
                    return;
                }
            }
        }

        // Slot 6 is recorded after success and failure alike, so the tracker gets it on every path
        // of this method.
        new HomeDao(TuHuApplication.getInstance()).loadHomePagePopup(new Iresponse() {
            @Override
            public void getRes(Response row) {
                if (view.isActive()) {
                    view.showFailure(row);
                }
                tracker.recordPageLoad(6);
            }

            @Override
            public void error() {
                tracker.recordPageLoad(6);
            }
        });
    }


    @UiThread
    @Override
    public void loadData() {
        // Headlines are parsed before the isActive check, and a failure passes null to
        // showHeadlines so the view can clear them.
        new HomeDao(TuHuApplication.getInstance()).loadMyHomeData(TuHuApplication.getInstance(), new Iresponse() {
            @Override
            public void getRes(Response mResponse) {
                List<Headlines> list = mResponse.getItemList("Headlines", new Headlines());
                if (view.isActive()) {
                    view.showHeadlines(list);
                }
            }

            @Override
            public void error() {
                if (view.isActive()) {
                    view.showHeadlines(null);
                }
            }
        });
    }

    @Override
    public void requestPage(int skinRequest, String urlPath, int testAreaExperimentId) {
        // The Disposable from onSubscribe is not kept, so this request cannot be cancelled from
        // here.
        model.fetchHomePageSkin(skinRequest, urlPath, testAreaExperimentId, new MaybeObserver<HomePageSkinBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(HomePageSkinBean o) {
                // A null skin is ignored; on error the view gets a null skin and the error
                // message.
                if (o != null && view.isActive()) {
                    view.showSkin(o, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (view.isActive()) {
                    view.showSkin(null, throwable.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @UiThread
    @Override
    public void setRefreshing(boolean refreshing) {
        MyHomeCacheVer1.logDebug(" loadCacheData " + refreshing);
        // Using the snapshot resets the preload flags and returns without reading the stored
        // cache.
        if (MyHomeCacheVer1.isDataReady() && MyHomeCacheVer1.homeDataSnapshot != null) {
            MyHomeCacheVer1.logDebug("loading  cache and isPreloadOnline true and break for first");
            MyHomeCacheVer1.resetFlags();
            MyHomeCacheVer1.logDebug("loading cache and preload data not finish ");
            view.showFormCache(MyHomeCacheVer1.homeDataSnapshot);
            return;
        }
        MyHomeCacheVer1.loadHomeCache(activity, refreshing, new MyHomeCacheVer1.Iresponse() {

            @Override
            public void onCacheLoaded(final UIFormCacheDataVer1 getres) {
                // The result is checked and shown inside a task given to Platform's executor
                // rather than directly in the cache callback.
                Platform.get().execute(() -> {
                    MyHomeCacheVer1.logDebug(" loadCacheData getres " + refreshing);
                    // Cached data is shown only if the page response exists and succeeded and form
                    // data is present; anything else falls through to error(), which shows the
                    // no-network state.
                    if (getres != null
                            && getres.pageData != null
                            && getres.pageData.response != null
                            && getres.pageData.response.isSuccess()
                            && getres.formData != null
                    ) {
                        if (view.isActive()) {
                            MyHomeCacheVer1.logDebug("processCacheData data ready");
                            view.showFormCache(getres);
                        }
                    } else {
                        error();
                    }

                });
            }

            @Override
            public void error() {
                MyHomeCacheVer1.logDebug(" loadCacheData error " + refreshing);
                // The no-network state is also posted through Platform, and only while the view is
                // active.
                Platform.get().execute(() -> {
                    if (view.isActive()) {
                        view.showNoNetwork();
                    }
                });
            }
        });

    }


}
