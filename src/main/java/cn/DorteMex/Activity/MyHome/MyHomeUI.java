/*
 * Builds and runs the home screen. The cached module layout is shown first, then the first page is
 * loaded from the network, and further waterfall and article pages arrive on load-more. A chain of
 * vehicle-based requests then fills the tire, maintenance, refit and beauty modules and may show a
 * web popup. Online first-page data is saved through HomeCacheManager and comes back through the
 * same cache path, so the adapter's list is set only in processCacheData. Shared flags (isFirst,
 * isReqFirstData, isNetDataOver, isQueue, isTouchForbiden) order these steps, and mPageHelp holds
 * the load type and page index; each stage reports completion through initLogType.
 */
package cn.DorteMex.Activity.MyHome;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseSHActivity;
import cn.DorteMex.Activity.Found.callback.ActionCallback;
import cn.DorteMex.Activity.Found.callback.HeightCallback;
import cn.DorteMex.Activity.Found.util.PostPermissionHelper;
import cn.DorteMex.Activity.MyHome.adapter.HomeAdapter;
import cn.DorteMex.Activity.MyHome.adapter.HomeDiffCallback;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.MyHome.entity.Beauty;
import cn.DorteMex.Activity.MyHome.entity.FindEntity;
import cn.DorteMex.Activity.MyHome.entity.HomeModel;
import cn.DorteMex.Activity.MyHome.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.MyHome.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.MyHome.entity.HomePopupModel;
import cn.DorteMex.Activity.MyHome.entity.Refines;
import cn.DorteMex.Activity.MyHome.entity.ResultCares;
import cn.DorteMex.Activity.MyHome.entity.ResultTires;
import cn.DorteMex.Activity.MyHome.entity.TaskInfo;
import cn.DorteMex.Activity.MyHome.entity.Tires;
import cn.DorteMex.Activity.MyHome.entity.WaterfallFlowData;
import cn.DorteMex.Activity.MyHome.helper.HomeCacheManager;
import cn.DorteMex.Activity.MyHome.helper.PageHelper;
import cn.DorteMex.Activity.MyHome.listener.CarSelectListener;
import cn.DorteMex.Activity.MyHome.listener.HomeClickListener;
import cn.DorteMex.Activity.MyHome.listener.HomeUIListener;
import cn.DorteMex.Activity.MyHome.loader.MiaoShaLoader;
import cn.DorteMex.Activity.MyHome.popup.HomePopupLoader;
import cn.DorteMex.Activity.MyHome.preference.HomePreferences;
import cn.DorteMex.Activity.MyHome.view.HomeHeadCarView;
import cn.DorteMex.Activity.MyHome.view.HomeTitleView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Article;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.HomeEvent;
import cn.DorteMex.domain.HomePopupDB;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.event.NetStatusEvent;
import cn.DorteMex.net.callback.CitiesDataCallback;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ColorParser;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.PullRefreshHomeLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.home.WebViewDialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.QbSdk;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.Platform;

import org.json.JSONException;

import cn.DorteMex.util.TrackingHelper;

/**
 * The activity passes itself as the listener to its title view, car header view, adapter and
 * recycler. Selected vehicles return through getCar, numbered commands through getOneIntOneString,
 * visibility changes through onShowOrHide and next-page requests through onLoadMore.
 */
public class MyHomeUI extends BaseSHActivity implements ActionCallback,
        HomeUIListener, HomeClickListener, CarSelectListener, LoadMoreListener {


    /**
     * mDatas is the list the adapter currently shows. mTempList receives the next list from the
     * cache so that DiffUtil can compare the two before mDatas is replaced.
     */
    List<HomeModel> mTempList = new ArrayList<>();
    List<HomeModel> mDatas = new ArrayList<>();
    /**
     * True from loadFistData until laodFirstDataFinish. Several triggers can start a first-page
     * load (the title height callback, pull-to-refresh, a network change and the cache callbacks),
     * and this flag lets only one such request run at a time.
     */
    boolean isReqFirstData = false;
    /**
     * Last count from loadWzModel. updateUI and the failed online branch reapply it after the
     * adapter is rebuilt, and getOneIntOneString type 5 resets it to 0.
     */
    int wzNum = 0;
    /**
     * isFirst marks the first cache pass, which must be followed by a network load rather than the
     * reminder chain. isNetDataOver blocks initHomeOtherData while a first-page load is running.
     * isQueue lets only one full reminder run be scheduled at a time.
     */
    private boolean isFirst = true, isNetDataOver = false, isQueue = false;
    private XRecyclerView home_recycler;
    private HomeHeadCarView home_headcar;
    private HomeTitleView home_title;
    private LinearLayout home_title_copy;
    private RelativeLayout homehead_kefu_layout;
    private PullRefreshHomeLayout swipeRefreshLayout;
    private HomeAdapter mHomeAdapter;
    private PageHelper mPageHelp;
    private HomeDao mHomeDao;
    /**
     * Refreshes the title's message count each time the message broadcast arrives; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (home_title != null) {

                home_title.getMessageNum();
            }

        }
    };
    /**
     * Hands the intent of each car-change broadcast to the car header view through updatePriviRa;
     * it is registered and unregistered together with the message receiver.
     */
    private BroadcastReceiver carUpratReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (home_headcar != null) {
                home_headcar.updatePriviRa(intent);
            }
        }
    };

    /**
     * Remembers whether the title has already been switched to its scrolled state, so the scroll
     * listener calls the title only when the state changes and not on every scroll frame.
     */
    private boolean isFalseTuHuView = false;

    /**
     * While true, the list's touch listener swallows every touch. It is set for a pull-to-refresh
     * and while a new list is dispatched, and cleared when the first-page load ends or the
     * dispatch is done.
     */
    private boolean isTouchForbiden = false;

    /**
     * Module switches copied from the cached configuration in processCacheData. When a switch is
     * off, the matching loader sends no request and only reports its stage as done.
     */
    private boolean isLoadMiaoSha = false, isLoadHotNewModel = false;
    private boolean isLoadRemindTrie = false, isLoadRemindMaintain = true;
    private boolean isLoadRemindRefit = false, isLoadRemindBeautyBuy = false;
    /**
     * Module ids sent with the maintenance and beauty requests, converted to strings at the call.
     */
    private int moduleId;
    private int BeautyBuymoduleId;
    private HomeDao taskHomeDao;

    /**
     * Start time that initLogType subtracts from the current time to report each stage's elapsed
     * milliseconds.
     */
    private long mCreateTime;
    /**
     * Status bar colors taken from the cache. stateBgColor1 applies while the list sits at its top
     * and stateBgColor2 once it has scrolled; stateBgColor2 also colors the title.
     */
    private String stateBgColor1;
    private String stateBgColor2;
    /**
     * The vehicle last delivered to getCar. When it is null, each car-dependent reminder loader
     * returns before sending a request.
     */
    private PriviRaDetailModel priviRaDetailModel;
    /**
     * Last request keys for each reminder module. A loader compares its new keys with these to
     * skip an identical request. The keys are cleared after a failure or an unusable result so
     * that the next call goes out.
     */
    private String RefitVehicleID, RefitVehicleData, RemindPC;
    private String MaintainPC, fromConfig, vehicleData;
    private String TrieVehicleID, PeltaVik;
    private String BeautyVehicleID;
    private WebViewDialogFragment dialog;
    /**
     * Popup subscription state. The observer and its disposable are replaced for each request, and
     * mHomePopupModel holds a loaded popup until the page is showing.
     */
    private SingleObserver<HomePopupModel> mHomePopupObservable;
    private Disposable mHomePopupDisposable;
    private HomePopupModel mHomePopupModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before anything else, so the load-time log measures from the very start of
        // creation.
        mCreateTime = System.currentTimeMillis();
        // These settings and the content view are applied before super.onCreate runs.
        setNeedHead(false);
        setFinishDh(false);
        ScreenUtil2.getScreenWidth(this);
        setContentView(R.layout.myhome);
        super.onCreate(savedInstanceState);
        initView();
        // Clears the cached brand and vehicle tables at most once every 30 days; the arithmetic is
        // in deleteAllBrand.
        deleteAllBrand();
        registerUptatCarReceiver();
        registerMessagerReceiver();
        isFirst = true;
        // Shows the cached layout before any network data. Because isFirst is true, its callback
        // goes on to start the first network load.
        loadCacheData();
        getDefaultSearchWord();
        initUserState();
    }

    /**
     * Sticky registration makes EventBus deliver the latest posted HomeEvent and NetStatusEvent at
     * once, not only later ones. The new-user state is then fetched a single time.
     */
    private void initUserState() {
        EventBus.getDefault().registerSticky(this, "receiveEvent",
                HomeEvent.class);
        EventBus.getDefault().registerSticky(this, "netStatusChanged",
                NetStatusEvent.class);
        getIsNewUser();
    }

    /**
     * 网络状态发生变化
     */
    public void netStatusChanged(NetStatusEvent event) {
        // On a network change, the first page is reloaded only if online home data has not arrived
        // yet and the first cache pass is over. isReqFirstData still stops a duplicate if a load
        // is already running.
        if (!isHomeDataSuccess && !isFirst) {
            loadFistData();
        }
    }

    /**
     * Event type 1 re-reads the new-user state after a 3 second delay; every other type is
     * ignored.
     */
    public void receiveEvent(HomeEvent event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 1:
                Observable.timer(3L, TimeUnit.SECONDS).subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o1) throws Exception {
                        delayGetIsNewUser((Long) o1);
                    }

                    public void delayGetIsNewUser(@NonNull Long time) throws Exception {
                        getIsNewUser();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Builds a new observer for each popup request, first disposing any earlier popup subscription
     * so an older response cannot show a popup later. A loaded model is kept in mHomePopupModel
     * and passed to onShowOrHide with the current mIsShow flag, so the popup waits until the page
     * is visible. Errors are dropped.
     */
    private SingleObserver<HomePopupModel> getHomePopupObservable() {
        if (mHomePopupDisposable != null && !mHomePopupDisposable.isDisposed()) {
            mHomePopupDisposable.dispose();
        }
        mHomePopupObservable = new SingleObserver<HomePopupModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mHomePopupDisposable = d;
            }

            @Override
            public void onSuccess(@NonNull HomePopupModel homePopupModel) {
                showHomePopup(homePopupModel);
            }

            @Override
            public void onError(Throwable e) {

            }

            public void showHomePopup(@NonNull HomePopupModel homePopupModel) {
                if (homePopupModel != null) {
                    mHomePopupModel = homePopupModel;
                    onShowOrHide(mIsShow);
                }
            }
        };
        return mHomePopupObservable;
    }

    /**
     * 请求首页满足条件数量的请求
     *
     * @param delayTime         间隔时间（毫秒）
     * @param conditionFinished 触发次数
     * @param indexMax          从该下标开始触发，-1 表示全部触发
     */
    private void initHomeOtherData(int delayTime, final int conditionFinished,
                                   final int indexMax) {
        // The reminder chain runs only after the first-page load has finished. A call made during
        // a refresh is dropped, and this includes a pending retry.
        if (!isNetDataOver) {
            return;
        }

        // A full run passes indexMax -1, so the difference is 6 or 5. A single retry passes
        // indexMax = conditionFinished - 1, so the difference is 1. Only full runs use isQueue: a
        // second full run is dropped while one is in progress, but retries always pass.
        if (conditionFinished - indexMax != 1) {
            if (isQueue) {
                return;
            } else {
                isQueue = true;
            }
        }

        // Only the five-step run from processCacheData resets the retry counters. The four-step
        // run from getCar keeps them, so a car change gives no new retries.
        if (conditionFinished == 5) {
            TrieCount = 0;
            MaintainCount = 0;
            RefitCount = 0;
            BeautyCount = 0;
        }

        // Emits ticks 0 to conditionFinished-1, the first after delayTime ms and then every
        // delayTime ms. The filter keeps every tick when indexMax is -1, and otherwise only ticks
        // at or above indexMax. Example: (2000, 3, 2) emits 0, 1 and 2 at 2, 4 and 6 seconds and
        // keeps only tick 2, so getRemindRefit runs once after 6 seconds. (20, 5, -1) runs steps 0
        // to 4, 20 ms apart.
        Observable<Long> o1 = Observable
                .interval(delayTime, delayTime, TimeUnit.MILLISECONDS)
                .take(conditionFinished)
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o1) throws Exception {
                        return checkCount((Long) o1);
                    }

                    public boolean checkCount(@NonNull Long count) throws Exception {
                        return indexMax == -1 || indexMax >= 0
                                && indexMax <= count;
                    }
                });
        // Runs each tick that passes the filter as one step on the main thread. On completion or
        // error, a full run releases isQueue so the next full run can start.
        Observer o2 = new Observer() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object o) {
                runRemindStep((Long) o);
            }

            @Override
            public void onError(Throwable e) {
                finishQueue();
            }

            @Override
            public void onComplete() {
                finishQueue();
            }

            private void finishQueue() {
                if (conditionFinished - indexMax != 1 && isQueue) {
                    isQueue = false;
                }
            }

            public void runRemindStep(@NonNull Long item) {
                LogUtil.log("---------------------------------------"
                        + "aLong=" + item);
                // The car-dependent loaders return without logging when there is no car, so stages
                // 2 to 5 are reported as done here.
                if (priviRaDetailModel == null) {
                    initLogType(2);
                    initLogType(3);
                    initLogType(4);
                    initLogType(5);
                }
                // The tick index picks the step: 0 tires, 1 maintenance, 2 refit, 3 beauty, 4
                // popup. Each loader gets conditionFinished and 5. The two are equal only in a
                // five-step run, and that equality makes the loader skip its duplicate-request
                // check.
                if (item == 0) {
                    getRemindTrie(conditionFinished, 5);

                } else if (item == 1) {
                    getRemindMaintain(conditionFinished, 5);

                } else if (item == 2) {
                    getRemindRefit(conditionFinished, 5);

                } else if (item == 3) {
                    getBeautyList(conditionFinished, 5);

                } else if (item == 4) {
                    getHomePopup();

                }
            }
        };
        o1.observeOn(AndroidSchedulers.mainThread()).subscribe(o2);
    }

    // 注册消息广播
    private void registerMessagerReceiver() {

        registerReceiver(messageReceiver,
                new IntentFilter("cn.dortemex.android.message"));
    }

    /**
     * 注册车辆跟新广播
     */
    private void registerUptatCarReceiver() {
        registerReceiver(carUpratReceiver, new IntentFilter(
                "cn.tuHu.android.ChangeDefaultCar"));
    }

    /**
     * Stores the status bar color under the key statecolor; the string concatenation turns a null
     * color into the text "null".
     */
    private void setStateBgColoc(String colo1) {
        PreferenceUtil.putString(this, "statecolor", colo1 + "", "Found_MSG");
    }

    /**
     * 设置车型样式
     */
    public void setCarViewBgColor(String colorHex, String bgImgUrl) {
        // Both color setters pass colorHex to ColorParser with parsed opaque white as the second
        // argument, and do nothing when their view is null.
        if (home_headcar != null) {
            home_headcar.setBgColor(ColorParser.parseColor(
                    colorHex, ColorParser.parseColor("#FFFFFFFF", 0)), bgImgUrl);
        }
    }

    /**
     * 更改标题颜色
     */
    public void setTitlieBgColor(String colorHex, String bgImgurl) {
        LogUtil.log("----------------------------------------------bgurl="
                + bgImgurl);
        if (home_title != null) {
            home_title.setBgColor(ColorParser.parseColor(
                    colorHex, ColorParser.parseColor("#FFFFFFFF", 0)), bgImgurl);
        }
    }

    /**
     * Creates the page helper, the views and the adapter. The adapter gets a spacer header and
     * then the car header before the recycler is initialized with it. Change animations are turned
     * off so that in-place item updates do not cross-fade.
     */
    private void initView() {
        mPageHelp = new PageHelper();

        home_title = (HomeTitleView) findViewById(R.id.home_title);
        // Spacer header whose height is 5/36 of the screen width; for example, a 1080 px wide
        // screen gives 150 px.
        home_title_copy = new LinearLayout(this);
        home_title_copy.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil2.getScreenWidth(getActivity())
                * 5 / 36));
        home_title.setIbindUI(this);
        // The title's height callback is one trigger of the first network load; the height value
        // it reports is not used.
        home_title.setmIgetOneInt(new HeightCallback() {

            @Override
            public void getOneInt(int h) {
                loadFistData();
            }
        });
        home_headcar = new HomeHeadCarView(this);
        home_headcar.setIbindUI(this);
        home_headcar.setIGetCar(this);
        home_headcar.setIgetOneString(this);

        homehead_kefu_layout = (RelativeLayout) findViewById(R.id.homehead_kefu_layout);
        homehead_kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertiseFloorHelper.getInstance().openWebPage(
                        MyHomeUI.this,
                        "http://static.example/StaticPage/newkefuPage/index.html",
                        "客服中心");

            }
        });

        swipeRefreshLayout = (PullRefreshHomeLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout
                .setOnPullRefreshListener(new PullRefreshHomeLayout.PullRefreshListener() {

                    @Override
                    public void onRefresh() {

                        // Touches stay blocked until laodFirstDataFinish. The pull-down activity
                        // is tracked as shown only if the layout reports one.
                        isTouchForbiden = true;
                        loadFistData();
                        if (swipeRefreshLayout.isShowActivity()) {
                            JSONObject object = new JSONObject();
                            object.put("action", "show");
                            TrackingHelper.track("home_pulldown_activity", object);
                        }

                    }

                    @Override
                    public void onTranslation(float translationY) {
                        // Moves the overlaid title down with the pull. Negative offsets are
                        // ignored, so the title never moves above its place.
                        if (translationY >= 0) {
                            home_title.setTranslationY(translationY);
                        }
                    }
                });

        swipeRefreshLayout.setOnPullRouteListener(new PullRefreshHomeLayout.PullRouteListener() {
            @Override
            public void onRoute(String route) {
                // An empty route is ignored. Otherwise the route is opened and both a show and a
                // click of the pull-down activity are tracked.
                if (!TextUtils.isEmpty(route)) {
                    RouterUtil.navigate(MyHomeUI.this, RouterUtil.parseRoute(null, route));
                    JSONObject object = new JSONObject();
                    object.put("action", "show");
                    TrackingHelper.track("home_pulldown_activity", object);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "click");
                    TrackingHelper.track("home_pulldown_activity", jsonObject);
                }
            }
        });

        home_recycler = (XRecyclerView) findViewById(R.id.home_recycler);

        home_recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event so the list cannot be touched while blocked;
                // otherwise the view handles the event itself.
                if (isTouchForbiden) {
                    return true;
                } else {
                    return v.onTouchEvent(event);
                }
            }
        });
        // Switches the status color and the title state as the list scrolls. The listener keeps
        // that state in its own fields so each change is applied only once.
        home_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int topHeight, lastCompletelyVisibleItemPosition = 0;
            private boolean isStateChanged = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title height is re-read on each scroll state change and used below to tell
                // when the first item is back under the title.
                topHeight = home_title.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mHomeAdapter.a() >= 2) {
                    if (lastCompletelyVisibleItemPosition != ((LinearLayoutManager) home_recycler
                            .getLayoutManager())
                            .t()) {
                        lastCompletelyVisibleItemPosition = ((LinearLayoutManager) home_recycler
                                .getLayoutManager())
                                .t();

                        // The first time the tracked position leaves 0, the scrolled status color
                        // is stored. isStateChanged then blocks repeats until it is cleared.
                        if (!isStateChanged
                                && lastCompletelyVisibleItemPosition != 0) {
                            setStateBgColoc(stateBgColor2);
                            isStateChanged = true;
                        }
                    }

                    // At position 0, the first child's top decides what happens. A top of exactly
                    // 0 restores the title and the top status color. A top within the title height
                    // re-arms the scrolled color. A negative top switches the title once.
                    if (lastCompletelyVisibleItemPosition == 0) {

                        View view = (View) home_recycler.h()
                                .c(0);
                        if (view != null) {

                            if (view.getTop() == 0) {
                                if (isFalseTuHuView) {
                                    home_title.showTuHuView(true);
                                    isFalseTuHuView = false;
                                }
                                setStateBgColoc(stateBgColor1);
                            } else {

                                if (view.getTop() <= topHeight
                                        && isStateChanged) {
                                    isStateChanged = false;
                                }

                                if (view.getTop() < 0
                                        && !isFalseTuHuView) {
                                    home_title.showTuHuView(false);
                                    isFalseTuHuView = true;
                                }
                            }
                        }
                    } else {
                        // Any other position switches the title to its scrolled state, once.
                        if (!isFalseTuHuView) {
                            home_title.showTuHuView(false);
                            isFalseTuHuView = true;
                        }
                    }
                }
            }
        });
        // The activity is both the adapter's context and its listener. The spacer header is added
        // first and the car header second.
        mHomeAdapter = new HomeAdapter(this, this);
        mHomeAdapter.addHeaderView(home_title_copy);
        mHomeAdapter.addHeaderView(home_headcar);
        mHomeAdapter.setActionCallback(this);
        home_recycler.init(mHomeAdapter, this);
        ((SimpleItemAnimator) home_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mHomeAdapter.setRecyclerView(home_recycler);
    }

    /**
     * Entry point for a first-page network load. It returns if one is already running; otherwise
     * it marks the adapter as refreshing, resets paging to the first page and closes the reminder
     * gate until laodFirstDataFinish reopens it.
     */
    private void loadFistData() {
        if (isReqFirstData) {
            return;
        }
        isReqFirstData = true;
        mHomeAdapter.setRefreshComplete(false);
        mPageHelp.reset();
        isNetDataOver = false;
        getData();
    }

    /**
     * Ends a first-page load on every result path of getData. It releases the guard and the touch
     * block, marks the refresh complete, opens the reminder gate and stops the pull spinner.
     */
    private void laodFirstDataFinish() {
        isReqFirstData = false;
        isTouchForbiden = false;
        mHomeAdapter.setRefreshComplete(true);
        isNetDataOver = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        home_title.onResume();
        // Defaults to true, so a user with no stored answer is treated as new; getIsNewUser stores
        // the real value.
        boolean isNewUser = HomePreferences.getBoolean(this, "IsNewUser", true, "HomePreference");
        mHomeAdapter.setNewUser(isNewUser);
        home_headcar.onResume(isNewUser);
        // Module content is refetched only when the user id has changed; see getModelIds.
        getModelIds();
        updateType();
        if (ScreenManager.getInstance().isWzChanged()) {
            loadWzModel();
        }
        // Cleared on every resume so the task info is fetched again.
        isTaskInfoLoaded = false;
        getTaskInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        home_title.onPause();
    }


    @Override
    public void onShowOrHide(boolean isShowing) {
        // A loaded popup goes to the handler only while the page is showing. Clearing
        // mHomePopupModel makes sure it is posted only once.
        if (mHomePopupModel != null && isShowing) {
            Message message = new Message();
            message.what = POP_WINDOW;
            message.obj = mHomePopupModel;
            mHandler.sendMessage(message);
            mHomePopupModel = null;
        }
    }

    /**
     * POP_WINDOW is 0, which is why removeMessages(0) in the handler clears pending popup
     * messages.
     */
    private static final int POP_WINDOW = 0;

    /**
     * Shows the popup dialog. Until QbSdk reports its core as initialized, the message is
     * re-posted every 500 ms, and earlier queued popup messages are removed first so only one
     * waits. Once the core is ready, any dialog already added is removed and a new one is built
     * for the popup link.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case POP_WINDOW:
                    final HomePopupModel model = (HomePopupModel) msg.obj;
                    if (model != null) {
                        if (!QbSdk.isTbsCoreInited()) {
                            removeMessages(0);
                            Message message = new Message();
                            message.what = POP_WINDOW;
                            message.obj = model;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        }
                        if (model == null || isFinishing()) {
                            break;
                        }
                        if (dialog != null && dialog.isAdded()) {
                            getFragmentManager().beginTransaction()
                                    .remove(dialog).commit();
                        }

                        dialog = WebViewDialogFragment
                                .newInstance(model.getmNewLinkUrl());
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction = fragmentManager
                                .beginTransaction();
                        // 将dialogFragment添加到fragment管理器中，并显示出来
                        transaction.add(dialog, "dialog");
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // state has been saved, at the cost of losing it on restore.
                        transaction.commitAllowingStateLoss();
                        transaction.show(dialog);

                        // The popup is recorded and its show time is stored, so the same-day check
                        // in getHomePopup (TimeUtil.isToday) finds it.
                        AdvertiseFloorHelper.getInstance().recordPopup(model.getPkid(),
                                model.getLinkurl());
                        // 存储到本地数据库
                        saveOrUpdateTime(model);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Applies a stored display type to ScreenManager; an empty or missing value leaves it
     * unchanged.
     */
    private void updateType() {
        String type = PreferenceUtil.getString(this, "SY_BY_NUM_TYPE", "",
                "tuhu_table");
        if (type == null || TextUtils.isEmpty(type)) {
            return;
        }
        ScreenManager.getInstance().setShowType(type);
    }

    /**
     * 三十天清除一次
     */
    private void deleteAllBrand() {
        // Example: 30L*24*60*60*1000 = 2,592,000,000 ms. The L keeps the product in long
        // arithmetic, because it is larger than Integer.MAX_VALUE (2,147,483,647). With no stored
        // time the default is 0, which lies far in the past, so the first run clears the tables
        // and stores the current time.
        long lastUpdateTime = PreferenceUtil.getLong(this,
                "lastUpdateTime", 0L, "UpdateTime");

        long plus = lastUpdateTime + 30L * 24 * 60 * 60 * 1000;
        boolean remove = plus < System.currentTimeMillis();
        if (remove) {
            PreferenceUtil.putLong(this, "lastUpdateTime",
                    System.currentTimeMillis(), "UpdateTime");
            Brand.deleteAllBrand();
            Vehicle.deleteAllVehicle();
        }
    }

    public void SelectArea() {
        home_title.clickCity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 999, result code 999 and data is forwarded to the title;
        // all other results are ignored.
        if (requestCode == 999 && resultCode == 999 && data != null) {
            home_title.onResult(data);
        }
    }

    // /*************************开启异步获取首页数据模块***************************/
    boolean isHomeDataSuccess = false;
    /**
     * reqTaskCount counts pending retries of the task request. isTaskInfoLoaded stops further task
     * requests until the next onResume.
     */
    private int reqTaskCount = 0;
    private boolean isTaskInfoLoaded = false;

    /**
     * Requests the current page for mPageHelp's load type: 1 is the first home page, which goes
     * through the cache, 2 is waterfall data and 3 is articles. When everything is loaded no
     * request is sent, but a running first-page load is still ended. The load type is read again
     * when the response arrives.
     */
    private void getData() {
        if (mPageHelp == null) {
            mPageHelp = new PageHelper();
            mPageHelp.reset();
        }
        if (mPageHelp.isLoadAll(mHomeAdapter)) {
            if (isReqFirstData) {
                laodFirstDataFinish();
            }
            return;
        }
        getDao().getHomeData(mPageHelp.getLoadType(),
                mPageHelp.getPageIndex(), new Iresponse() {

                    @Override
                    public void getRes(Response result) {
                        int loadType = mPageHelp.getLoadType();
                        // A failed first-page response falls back to cached data, while any other
                        // load type marks the page load as failed. Either way, a running
                        // first-page load is ended.
                        if (result == null || !result.isSuccess()) {
                            if (loadType == 1) {
                                loadCacheData();
                                if (isReqFirstData) {
                                    laodFirstDataFinish();
                                }
                                return;
                            }
                            mPageHelp.loadFail(mHomeAdapter);
                            if (isReqFirstData) {
                                laodFirstDataFinish();
                            }
                            return;
                        }
                        switch (loadType) {
                            case 1:
                                // Only a successful first-page response counts as home data; this
                                // is what stops netStatusChanged from retrying.
                                isHomeDataSuccess = true;
                                processOnlineHomePageData(result);
                                break;
                            case 2:
                                bindScrollUI(result);
                                break;
                            case 3:
                                bindFoundUI(result);
                                break;
                            default:
                                break;
                        }
                        if (isReqFirstData) {
                            laodFirstDataFinish();
                        }
                    }

                    @Override
                    public void error() {
                        switch (mPageHelp.getLoadType()) {
                            case 1:
                                isHomeDataSuccess = false;
                                myHomeError(0);
                                break;
                            case 2:
                                myHomeError(2);

                                break;
                            case 3:
                                myHomeError(3);

                                break;
                            default:
                                break;
                        }
                        if (isReqFirstData) {
                            laodFirstDataFinish();
                        }
                    }

                });
    }

    /**
     * One lazily created HomeDao is shared for paging and a few single requests; the reminder,
     * popup and new-user loaders each create their own instance.
     */
    private HomeDao getDao() {
        if (mHomeDao == null) {
            mHomeDao = new HomeDao(this);
        }
        return mHomeDao;
    }

    /**
     * 首页数据加载失败处理
     */
    public void myHomeError(int cacheType) {
        // Ignored once the activity is finishing. With load type 1, code 0 reloads the cache and
        // resets paging, codes 1 and 2 both mark the load failed (1 falls through to 2), and other
        // codes only stop the spinner. Any other load type always marks the load failed.
        if (isFinishing()) {
            return;
        }
        if (mPageHelp.getLoadType() == 1) {
            swipeRefreshLayout.setRefreshing(false);
            switch (cacheType) {
                case 0:

                    loadCacheData();
                    mPageHelp.reset();
                    break;
                case 1:

                case 2:
                    mPageHelp.loadFail(mHomeAdapter);
                    break;
                default:

                    break;
            }
        } else {
            mPageHelp.loadFail(mHomeAdapter);
        }
    }

    /**
     * 处理线上数据
     */
    public void processOnlineHomePageData(Response result) {
        // getData calls this only with successful responses. On success the response is cached.
        // Once the save reports success, the cache is reset and reloaded, so the new layout is
        // shown through processCacheData just like cached data. The car header is also refreshed
        // with the stored new-user state.
        if (result == null || !result.isSuccess()) {
            if (wzNum != 0) {
                mHomeAdapter.setWzNum(wzNum);
            }
            mHomeAdapter.setRefreshComplete(true);
            mPageHelp.loadFinish();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            HomeCacheManager.saveOnlineData(this, result, new HomeCacheManager.HomeCacheCallback() {
                @Override
                public void onSaved(boolean isSuc) {
                    if (isSuc) {
                        HomeCacheManager.resetCache();
                        loadCacheData();
                    }

                }
            });
            if (home_headcar != null) {
                boolean isNewUser = HomePreferences.getBoolean(this, "IsNewUser",
                        true, "HomePreference");
                home_headcar.getDataByHome(isNewUser, true);
            }

        }

    }

    /**
     * 加载配置文件
     */
    void loadCacheData() {
        // isFirst is passed to the cache loader. Results are handled through
        // Platform.get().execute. A missing or failed config, or processCacheData returning false,
        // is treated as a failed load.
        HomeCacheManager.loadCache(this, isFirst, new HomeCacheManager.HomeCacheLoadListener() {
            @Override
            public void onLoaded(final HomeCacheManager.HomeCacheData cache) {
                Platform.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (cache.config == null || cache.config.result == null
                                || !cache.config.result.isSuccess() || !processCacheData(cache)) {
                            onFailed();
                        }
                    }
                });

            }

            @Override
            public void onFailed() {
                // A failed cache load is reported to myHomeError with code 1. On the first pass
                // the network load is still started; on later passes the page load is marked as
                // failed.
                Platform.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        myHomeError(1);
                        if (isFirst) {
                            loadFistData();
                            isFirst = false;
                        } else if (mPageHelp != null) {
                            mPageHelp.loadFail(mHomeAdapter);
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取缓存数据
     */
    boolean processCacheData(HomeCacheManager.HomeCacheData cache) {
        // Copies the module switches, ids and colors from the cache, then diffs the old and new
        // lists on a worker thread and applies the diff on the main thread through mHandler.
        // Returns true as soon as the work has started, and false only when the config is missing.
        if (cache.config != null && cache.config.result != null) {
            isLoadMiaoSha = cache.loadMiaoSha;
            isLoadHotNewModel = cache.loadHotNewModel;
            isLoadRemindTrie = cache.loadRemindTrie;
            moduleId = cache.moduleId;
            isLoadRemindRefit = cache.loadRemindRefit;
            isLoadRemindBeautyBuy = cache.loadRemindBeautyBuy;
            BeautyBuymoduleId = cache.beautyBuyModuleId;
            moduleIds = cache.moduleIds;

            stateBgColor1 = cache.stateBgColor1;
            setStateBgColoc(stateBgColor1);
            stateBgColor2 = cache.stateBgColor2;
            setTitlieBgColor(stateBgColor2, cache.titleBgUrl);
            setCarViewBgColor(cache.carBgColor, cache.carBgUrl);
            // The worker thread and the posted runnable both read mTempList, so it is replaced
            // before the thread starts.
            mTempList = cache.models;

            // 在子线程计算列表差异，再回到主线程刷新
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Diffing runs off the main thread; detectMoves is true, so moved items are
                    // reported as moves.
                    final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(
                            new HomeDiffCallback(mDatas,
                                    mTempList), true);

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Touches are blocked while the adapter updates. The diff is
                            // dispatched to notify the adapter of the changes, and then the new
                            // list becomes the current one.
                            isTouchForbiden = true;
                            diff.dispatchUpdatesTo(mHomeAdapter);
                            mDatas = mTempList;
                            mHomeAdapter.setData(mTempList);
                            updateUI();

                            // On the first pass, stage 0 is logged with condition 1, which starts
                            // location, and the network load begins. On later passes, including
                            // the one after online data is saved, the getMiaoShao and hot new
                            // model modules load if enabled (or are logged as done), the reminder
                            // gate opens and all five steps run 20 ms apart.
                            if (isFirst) {
                                initLogType(1, 0);
                                isFirst = false;
                                loadFistData();
                            } else {
                                initLogType(2, 0);
                                if (isLoadMiaoSha) {
                                    getMiaoShao();
                                } else {
                                    initLogType(0);
                                }
                                if (isLoadHotNewModel) {
                                    getHotNewModel();
                                } else {
                                    initLogType(1);
                                }
                                isNetDataOver = true;
                                initHomeOtherData(20, 5, -1);
                            }
                            isTouchForbiden = false;

                        }
                    });
                }
            }).start();
            return true;
        }
        return false;
    }

    /**
     * Reapplies wzNum, finishes the refresh and paging state, stops the spinner and updates the
     * adapter view.
     */
    private void updateUI() {
        if (wzNum != 0) {
            mHomeAdapter.setWzNum(wzNum);
        }
        mHomeAdapter.setRefreshComplete(true);
        mPageHelp.loadFinish();
        swipeRefreshLayout.setRefreshing(false);
        mHomeAdapter.updateView();
        home_recycler.d(0);
    }

    private List<String> moduleIds = new ArrayList<>();

    /**
     * 瀑布流数据
     */
    private void bindScrollUI(final Response result) {
        final List<WaterfallFlowData> data;

        // On a waterfall page, a PageNumber of 0 or less is passed on as -1. On page 1 a section
        // header entity (article id -100, view type 8) is added before the items. Items get type
        // 11 when getIsCountDown is 0 and type 10 otherwise; they are converted on an io thread
        // and added on the main thread. An empty list ends paging with foot state 17, and a
        // missing list calls onNoSlideData.
        if (result.has("WaterfallFlowData")) {
            if (result.has("PageNumber")) {
                int totalPage = result.getInt("PageNumber");
                if (totalPage <= 0) {
                    totalPage = -1;
                }
                mPageHelp.setTotalPage(totalPage, mHomeAdapter);
            }
            data = result.getList("WaterfallFlowData", new WaterfallFlowData());
            if (data != null && data.size() > 0) {
                if (mPageHelp.getPageIndex() == 1) {
                    FindEntity f = new FindEntity();
                    f.setArticleId(-100);
                    f.setTitle("每日特卖");
                    HomeModel hd = new HomeModel<FindEntity>(
                            8, f);
                    mHomeAdapter.addModel(hd);
                    mHomeAdapter.f();

                }
                Observable.fromIterable(data)
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .filter(new Predicate() {
                            @Override
                            public boolean test(@NonNull Object o) throws Exception {
                                return checkData((WaterfallFlowData) o);
                            }

                            public boolean checkData(@NonNull WaterfallFlowData data) throws Exception {
                                return data != null;
                            }
                        })
                        .flatMap(new Function() {

                            @Override
                            public Object apply(@NonNull Object o) throws Exception {
                                return toHomeModel((WaterfallFlowData) o);
                            }

                            public Observable<HomeModel> toHomeModel(@NonNull WaterfallFlowData data) throws Exception {
                                int type = (data.getIsCountDown() == 0) ? 11 : 10;
                                return Observable.just(new HomeModel(
                                        type, data));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getScrollSubscriber());
            } else {
                mPageHelp.noMoreData();
                mHomeAdapter.setFootState(17);
            }
        } else {
            mPageHelp.onNoSlideData();
        }
    }

    /**
     * Used by both feed types. A new subscriber disposes the previous subscription, so items from
     * an earlier page stream stop arriving. Both completion and error finish the page load.
     */
    private Observer<HomeModel> mScrollObserver;

    private Observer<HomeModel> getScrollSubscriber() {
        if (mScrollDisposable != null && !mScrollDisposable.isDisposed()) {
            mScrollDisposable.dispose();
        }
        mScrollObserver = new Observer<HomeModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mScrollDisposable = d;
            }

            @Override
            public void onNext(HomeModel homeModel) {
                showScrollModel(homeModel);
            }

            @Override
            public void onError(Throwable e) {
                finishScroll();

            }

            @Override
            public void onComplete() {
                finishScroll();
            }

            private void finishScroll() {
                mHomeAdapter.f();
                mPageHelp.loadFinish();
            }

            public void showScrollModel(HomeModel homeModel) {
                mHomeAdapter.addModel(homeModel);
            }
        };
        return mScrollObserver;
    }

    private Disposable mScrollDisposable;

    private void bindFoundUI(final Response result) {
        List<FindEntity> data;
        // On an article page, a TotalPage of 0 or less becomes -1. On page 1 a sentinel entity
        // with id -100 is placed first and maps to header type 8; all other articles map to type
        // 7. An empty list sets foot state 51, and a missing list just finishes the load.
        if (result.has("Articles")) {
            if (result.has("TotalPage")) {
                int totalPage = result.getInt("TotalPage");
                if (totalPage <= 0) {
                    totalPage = -1;
                }
                mPageHelp.setTotalPage(totalPage, mHomeAdapter);
            }
            data = result.getList("Articles", new FindEntity());
            if (data != null && data.size() > 0) {
                if (mPageHelp.getPageIndex() == 1) {
                    FindEntity f = new FindEntity();
                    f.setArticleId(-100);
                    f.setTitle("必读热文");
                    data.add(0, f);

                }
                Observable.fromIterable(data).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .filter(new Predicate() {
                            @Override
                            public boolean test(@NonNull Object o) throws Exception {
                                return checkEntity((FindEntity) o);
                            }

                            public boolean checkEntity(@NonNull FindEntity entity) throws Exception {
                                return entity != null;
                            }
                        })
                        .flatMap(new Function() {


                            @Override
                            public Object apply(@NonNull Object o) throws Exception {
                                return toHomeModel((FindEntity) o);
                            }

                            public ObservableSource<HomeModel> toHomeModel(@NonNull FindEntity entity) throws Exception {
                                int type = (entity.getArticleId() == -100) ? 8
                                        : 7;
                                return Observable.just(new HomeModel(type, entity));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getScrollSubscriber());
            } else {
                mHomeAdapter.setFootState(51);
            }
        } else {
            mPageHelp.loadFinish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages, including delayed popup retries, so none of them runs
        // after destroy. The receivers, the EventBus registration and the view callbacks are then
        // released.
        mHandler.removeCallbacksAndMessages(null);
        home_title.onDestroy();
        unregisterReceiver(carUpratReceiver);
        unregisterReceiver(messageReceiver);
        EventBus.getDefault().unregister(this);
        home_title.setIbindUI(null);
        home_title.setmIgetOneInt(null);
        home_headcar.setIGetCar(null);
        home_headcar.setIbindUI(null);
        mHomeAdapter.setActionCallback((ActionCallback) null);
    }


    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Asks getData for the next page; getData reads mPageHelp to decide the type and page, or
     * whether anything is left to load.
     */
    @Override
    public void onLoadMore() {
        getData();
    }


    /**
     * Retry counters, reset only by a five-step run; each allows 3 retries of a pending result.
     * The NoError flags are false while a request or its retries are outstanding, which turns off
     * the duplicate check so that retries are sent.
     */
    private int TrieCount = 0, MaintainCount = 0, RefitCount = 0, BeautyCount = 0;
    private boolean isRemindTrieNoError = true, isRemindMaintainNoError = true;
    private boolean isRemindRefitNoError = true, isRemindBeautyNoError = true;

    @Override
    public void getCar(PriviRaDetailModel carModel) {
        priviRaDetailModel = carModel;
        if (mHomeAdapter != null) {
            mHomeAdapter.setCarModel(priviRaDetailModel);
        }

        // Only the first non-null car is cached through HomeDao, as vehicle JSON plus tire spec;
        // ChangeNum is never reset in this class.
        if (ChangeNum == 0) {
            if (carModel != null) {
                JSONObject vehicleDataString = getVehicleDataString();
                String peltaVik = carModel.getPeltaVikForSingle();
                HomeDao dao = new HomeDao(this);
                dao.cacheVehicleInfo(vehicleDataString.toJSONString(), peltaVik);
                ChangeNum++;
            }
        }
        // A car runs the four reminder steps (tire, maintenance, refit, beauty, with no popup) 20
        // ms apart, subject to the reminder gate and isQueue. No car clears the reminder keys and
        // modules instead.
        if (carModel != null) {
            initHomeOtherData(20, 4, -1);
        } else {
            initRemind();
        }
    }

    @Override
    public void getOneIntOneString(int type, String str) {
        // Numbered commands: 1 reloads the wz count, 3 the tire price and 4 calls getMiaoShao.
        // Command 5 clears the count, the suggestion and the tire price. Other values do nothing.
        switch (type) {
            case 1:
                loadWzModel();
                break;
            case 3:
                checkTirePrice();
                break;
            case 4:
                getMiaoShao();
                break;
            case 5:
                if (mHomeAdapter != null) {
                    wzNum = 0;
                    mHomeAdapter.setWzNum(wzNum);
                    mHomeAdapter.setSuggest("", "");
                    mHomeAdapter.setTirePrice("");
                }
                break;
        }
    }

    /**
     * A non-numeric result leaves the count at 0. Success also clears ScreenManager's wz-changed
     * flag, which onResume checks before calling this.
     */
    public void loadWzModel() {
        getDao().getWzCount(context, priviRaDetailModel, new CitiesDataCallback() {
            @Override
            public void onSuccess(Object t) {
                wzNum = 0;
                ScreenManager.getInstance().setWzChanged(false);
                if (mHomeAdapter != null) {
                    try {
                        wzNum = Integer.parseInt(t.toString());
                    } catch (Exception e) {
                    }
                    mHomeAdapter.setWzNum(wzNum);
                }
            }

            @Override
            public void onFailed() {
                wzNum = 0;
                if (mHomeAdapter != null) {
                    mHomeAdapter.setWzNum(wzNum);
                }
            }
        });
    }

    /**
     * 首页请求轮胎价格
     */
    private void checkTirePrice() {
        // When getTirePrice returns true the price is cleared at once; the callback may set it
        // later.
        if (getDao().getTirePrice(this, priviRaDetailModel, new CitiesDataCallback() {
            @Override
            public void onSuccess(Object t) {
                if (mHomeAdapter != null) {
                    mHomeAdapter.setTirePrice(t.toString());
                }
            }

            @Override
            public void onFailed() {
                if (mHomeAdapter != null) {
                    mHomeAdapter.setTirePrice("");
                }
            }
        })) {
            if (mHomeAdapter != null) {
                mHomeAdapter.setTirePrice("");
            }
        }
    }

    /**
     * 获取默认搜索词相关请求
     */
    private void getDefaultSearchWord() {
        // Uses its own HomeDao; the result is cast to String and passed to the title whenever the
        // title exists.
        new HomeDao(this).getDefaultSearchWord(
                new BaseObserver() {
                    @Override
                    protected void onResponse(boolean success, Object result) {
                        setSearchWord(success, (String) result);
                    }

                    protected void setSearchWord(boolean success, String result) {
                        if (home_title != null) {
                            home_title.setDefaultSearchWord(result);
                        }
                    }
                }
        );


    }

    /**
     * 首页请求秒杀数据
     */
    private void getMiaoShao() {
        // Stage 0 is logged on both success and failure, so this stage always completes.
        getDao().getMiaoSha(this, new MiaoShaLoader.MiaoShaCallback() {
            @Override
            public void onSuccess(ArrayList<MiaoSha> msmsModel, long tm) {
                if (mHomeAdapter != null) {
                    mHomeAdapter.setMiaoSha(msmsModel, tm);
                }
                initLogType(0);
            }

            @Override
            public void onFailed() {
                initLogType(0);
            }
        });
    }

    /**
     * 热点新车请求该模块的加载内容
     */

    private void getHotNewModel() {
        // Both outcomes log stage 1; on error the module is given a null list.
        getDao().getHotNewModel(this,
                new Iresponse() {
                    @Override
                    public void getRes(Response result) {
                        List articles = result.getList("Article",
                                new Article());
                        if (mHomeAdapter != null) {
                            mHomeAdapter.setHotNewModel(articles);
                        }
                        initLogType(1);
                    }

                    @Override
                    public void error() {
                        if (mHomeAdapter != null) {
                            mHomeAdapter.setHotNewModel((List) null);
                        }
                        initLogType(1);
                    }

                });
    }


    /**
     * Logged-out users are stored as new without any request. For logged-in users, the answer is
     * whether IsNewMember equals "1". A failed or incomplete response stores false, while a
     * transport error leaves the stored value unchanged.
     */
    private void getIsNewUser() {
        boolean b = PostPermissionHelper.getInstance().isLogin(this);
        if (!b) {
            HomePreferences.putBoolean(this, "IsNewUser", true,
                    "HomePreference");
            return;
        }
        new HomeDao(this).getIsNewUser(
                new Iresponse() {
                    @Override
                    public void getRes(Response result) {
                        boolean isNewUser = false;
                        if (result.isSuccess() && result.has("IsNewMember")) {
                            isNewUser = "1".equals(result.getString("IsNewMember"));
                        }
                        HomePreferences.putBoolean(MyHomeUI.this,
                                "IsNewUser", isNewUser,
                                "HomePreference");
                        if (mHomeAdapter != null) {
                            mHomeAdapter.setNewUser(isNewUser);
                        }
                    }

                    @Override
                    public void error() {

                    }
                }
        );
    }

    /**
     * 获取沉淀广告数据
     */
    public void getHomePopup() {
        // At most one popup request per day: if any stored popup's time passes TimeUtil.isToday,
        // the request is skipped. Stage 6 is logged either way.
        boolean request = true;
        List<HomePopupDB> allHomePopups = HomePopupDB.selectAllHomePopupDB();
        if (allHomePopups != null) {
            for (int m = 0, k = allHomePopups.size(); m < k; m++) {
                HomePopupDB popupDB = allHomePopups.get(m);
                if (popupDB != null) {
                    Long time = popupDB.getTime();
                    if (TimeUtil.isToday(time)) {
                        request = false;
                        break;
                    }
                }
            }
        }
        if (!request) {
            initLogType(6);
            return;
        }

        new HomeDao(this).getHomePopup(new Iresponse() {
            @Override
            public void getRes(Response result) {
                // HomePopupLoader delivers its result to a newly built observer and is bound to
                // the destroy event.
                HomePopupLoader.load(result, getHomePopupObservable(), MyHomeUI.this.bindUntilEvent(ActivityEvent.DESTROY));
                initLogType(6);
            }

            @Override
            public void error() {
                initLogType(6);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Touches inside the web dialog are fed back through the activity's own dispatch.
     */
    @Override
    public void onTouchInDialog(MotionEvent ev) {
        dispatchTouchEvent(ev);
    }

    /**
     * Inserts or updates the show time by popup id; getHomePopup reads these times.
     */
    private void saveOrUpdateTime(HomePopupModel model) {
        HomePopupDB dbModel = HomePopupDB
                .selectHomePopupDBbyPid(model.getPkid());
        if (dbModel == null) {
            dbModel = new HomePopupDB(model.getPkid(),
                    (System.currentTimeMillis()));
            HomePopupDB.save(dbModel);
        } else {
            dbModel.setTime((System.currentTimeMillis()));
            HomePopupDB.update(dbModel, model.getPkid());
        }
    }

    /**
     * 轮胎模块
     */
    public void getRemindTrie(int dataStatus, int dataStatusTong) {
        // A disabled module only logs stage 2.
        if (!isLoadRemindTrie) {
            initLogType(2);
            return;
        }
        // Hide window: when both a cycle in days and a stored time exist and fewer days have
        // passed than the cycle, the module is hidden. Example: a cycle of 7 with a time stored 3
        // days ago gives 3 < 7, so the module is hidden; after 7 days it is requested again. A
        // missing value (-1) skips the check.
        int remindTrieTime = HomePreferences.getInt(getActivity(),
                "TireModelHideCycle", -1, "HomePreference");
        long remindTireUrlTime = HomePreferences.getLong(getActivity(),
                "RemindRefitTime", -1L, "HomePreference");

        if (remindTireUrlTime != -1 && remindTrieTime != -1) {
            int trieDateNumbel = TimeUtil.daysSince(remindTireUrlTime);
            if (trieDateNumbel < remindTrieTime) {

                if (mHomeAdapter != null) {
                    mHomeAdapter.setTires((List<Tires>) null,
                            (JSONObject) null);
                }
                initLogType(2);
                return;
            }
        }

        if (priviRaDetailModel == null) {
            return;
        }
        String vehicleid = priviRaDetailModel.getVehicleID();
        String tirespec = priviRaDetailModel.getPeltaVikForSingle();
        String PC = (String) PreferenceUtil.getString(context, "PC", "",
                "tuhu_location");
        // Duplicate check: while the previous request has ended normally, the same car, city and
        // tire spec skip the request, except in a five-step run.
        if (isRemindTrieNoError) {

            if (TextUtils.equals(vehicleid, TrieVehicleID)
                    && TextUtils.equals(PC, RemindPC)
                    && TextUtils.equals(tirespec, PeltaVik)
                    && dataStatus != dataStatusTong) {
                return;
            }
        }
        RemindPC = PC;
        TrieVehicleID = vehicleid;
        PeltaVik = tirespec;

        // The keys are saved first; a missing vehicle id or tire spec hides the module.
        if (TextUtils.isEmpty(TrieVehicleID) || TextUtils.isEmpty(PeltaVik)) {

            if (mHomeAdapter != null) {
                mHomeAdapter.setTires((List<Tires>) null,
                        (JSONObject) null);
            }
            initLogType(2);
            return;
        }

        // Stays false until a final result arrives, so retries of this request bypass the
        // duplicate check.
        isRemindTrieNoError = false;

        // Request parameters handed to the adapter together with the tires.
        final JSONObject object = new JSONObject();

        object.put("vehicleid", TrieVehicleID);
        object.put("tirespec", PeltaVik);

        if (mHomeAdapter != null) {
            mHomeAdapter.setTires((List<Tires>) null,
                    (JSONObject) null);
        }

        new HomeDao(this).getRemindTire(
                TrieVehicleID, PeltaVik,
                new Iresponse() {
                    @Override
                    public void getRes(Response result) {
                        // A pending result retries in 2 s as the single tire step (1, 0), up to 3
                        // times; after that, a pending result is treated as final. The module
                        // shows only with at least 3 tires; otherwise it is hidden and the key is
                        // cleared so the same car is requested again later.
                        if ("pending".equals(result.getString("ServiceStatus"))
                                && TrieCount < 3) {
                            initHomeOtherData(2 * 1000, 1, 0);

                            TrieCount++;
                        } else {
                            isRemindTrieNoError = true;
                            ResultTires resultTires = result.getObject(new ResultTires());
                            if (mHomeAdapter != null) {
                                if (resultTires != null) {
                                    List<Tires> list = resultTires.getTires();
                                    if (list != null && list.size() >= 3) {
                                        mHomeAdapter.setTires(
                                                list,
                                                object);
                                        initLogType(2);
                                        return;
                                    }
                                }
                                mHomeAdapter
                                        .setTires((List<Tires>) null,
                                                (JSONObject) null);
                            }
                            TrieVehicleID = "";
                            initLogType(2);

                        }
                    }

                    @Override
                    public void error() {
                        TrieVehicleID = "";
                        if (mHomeAdapter != null) {
                            mHomeAdapter.setTires(
                                    (List<Tires>) null,
                                    (JSONObject) null);
                        }
                        initLogType(2);
                    }
                });
    }

    /**
     * 保养模块
     */
    private void getRemindMaintain(int dataStatus, int dataStatusTong) {
        // Follows the same pattern as the tire module for stage 3, keyed on the vehicle JSON, the
        // city and fromConfig.
        if (!isLoadRemindMaintain) {
            initLogType(3);
            return;
        }

        if (priviRaDetailModel == null) {
            return;
        }
        JSONObject vehicleDataString = getVehicleDataString();
        String vehicleData = vehicleDataString.toJSONString();

        // fromConfig is "0" when the car has a trip distance or a last maintenance mileage above
        // 0, and "1" otherwise.
        String fromConfig = "1";
        if (!TextUtils.isEmpty(priviRaDetailModel.getTripDistance())
                || priviRaDetailModel.getLastBaoYangKM() > 0) {
            fromConfig = "0";
        }
        String PC = (String) PreferenceUtil.getString(context, "PC", "",
                "tuhu_location");
        if (isRemindMaintainNoError) {

            if (TextUtils.equals(vehicleData, this.vehicleData)
                    && TextUtils.equals(PC, MaintainPC)
                    && TextUtils.equals(fromConfig, this.fromConfig)
                    && dataStatus != dataStatusTong) {
                return;
            }
        }

        // With no year value, the care list and the suggestion are hidden and the stage is logged.
        if (TextUtils.isEmpty(priviRaDetailModel.getNian())) {

            if (mHomeAdapter != null) {
                mHomeAdapter
                        .setCares((ResultCares) null,
                                (JSONObject) null);
                mHomeAdapter.setSuggest(null, null);
            }
            initLogType(3);
            return;
        }
        MaintainPC = PC;

        this.vehicleData = vehicleData;
        this.fromConfig = fromConfig;

        isRemindMaintainNoError = false;

        // Parameters stored with the cares: vehicle id, PaiLiang as level3rd and Nian as level4th.
        final JSONObject object = new JSONObject();
        object.put("vehicleid", vehicleDataString.getString("VehicleId"));
        object.put("level3rd", vehicleDataString.getString("PaiLiang"));
        object.put("level4th", vehicleDataString.getString("Nian"));

        // In a five-step run the current content stays until the new result replaces it; other
        // runs clear it first.
        if (mHomeAdapter != null && dataStatus != dataStatusTong) {
            mHomeAdapter
                    .setCares((ResultCares) null,
                            (JSONObject) null);
            mHomeAdapter.setSuggest(null, null);
        }
        new HomeDao(this).getRemindMaintain(vehicleData, fromConfig, moduleId + "",
                new Iresponse() {
                    @Override
                    public void getRes(Response result) {

                        ResultCares resultModel = result
                                .getObject(new ResultCares());

                        // A pending result retries in 2 s as step 1 of a two-tick run (2, 1),
                        // which fires at 4 s, up to 3 times. Otherwise the suggestion is set, with
                        // the count as text only when it is above 0, and the cares show only with
                        // at least 3 entries.
                        if (resultModel != null) {
                            if ("pending".equals(resultModel.getServicestatus())
                                    && MaintainCount < 3) {
                                initHomeOtherData(2 * 1000, 2, 1);

                                MaintainCount++;
                            } else {
                                isRemindMaintainNoError = true;
                                if (mHomeAdapter != null) {
                                    mHomeAdapter.setSuggest(resultModel.getSuggestPrice(), resultModel.getSuggestCount() > 0 ? resultModel.getSuggestCount() + "" : "");
                                    if (resultModel.getCares() != null && resultModel.getCares().size() >= 3) {
                                        mHomeAdapter
                                                .setCares(resultModel,
                                                        object);
                                        initLogType(3);
                                        return;
                                    } else {
                                        mHomeAdapter
                                                .setCares((ResultCares) null,
                                                        (JSONObject) null);
                                    }
                                }
                                // An unusable result clears the vehicle key so the same car is
                                // asked again later.
                                MyHomeUI.this.vehicleData = "";
                                initLogType(3);
                            }
                        }
                    }

                    @Override
                    public void error() {

                        MyHomeUI.this.vehicleData = "";
                        if (mHomeAdapter != null) {
                            mHomeAdapter
                                    .setCares((ResultCares) null,
                                            (JSONObject) null);
                            mHomeAdapter.setSuggest("", "");
                        }
                        initLogType(3);

                    }
                });

    }

    /**
     * Counts the vehicle caching done in getCar; once it reaches 1, later cars are not cached.
     */
    private int ChangeNum = 0;

    /**
     * Builds the vehicle JSON used both as request data and, through toJSONString, as a
     * duplicate-check key. A PropertyList that fails to parse becomes an empty array, and with no
     * car the object is empty.
     */
    private JSONObject getVehicleDataString() {
        JSONObject jsonObject = new JSONObject();
        if (priviRaDetailModel != null) {
            jsonObject.put("Tid", priviRaDetailModel.getTID());
            jsonObject.put("Distance", priviRaDetailModel.getTripDistance());
            jsonObject.put("SalesName", priviRaDetailModel.getLiYangName());
            jsonObject.put("Brand", priviRaDetailModel.getBrand());
            jsonObject.put("OnRoadTime", priviRaDetailModel.getOnRoadMonth());
            jsonObject.put("VehicleId", priviRaDetailModel.getVehicleID());
            jsonObject.put("Nian", priviRaDetailModel.getNian());
            jsonObject.put("PaiLiang", priviRaDetailModel.getPaiLiang());

            JSONArray pro;
            try {
                pro = JSON.parseArray(priviRaDetailModel.getPropertyList());
            } catch (Exception exception) {
                pro = new JSONArray();
            }
            jsonObject.put("Properties", pro);

        }
        return jsonObject;
    }

    /**
     * 改装模块
     */
    private void getRemindRefit(int dataStatus, int dataStatusTong) {
        // Stage 4. The duplicate check compares the vehicle id and the full vehicle JSON, so any
        // change in mileage or properties sends the request again.
        if (!isLoadRemindRefit) {
            initLogType(4);
            return;
        }
        if (priviRaDetailModel == null) {
            return;
        }
        String vehicleId = priviRaDetailModel.getVehicleID();
        JSONObject vehicleDataString = getVehicleDataString();
        String vehicleDataString1 = vehicleDataString.toJSONString();
        if (isRemindRefitNoError) {
            if (TextUtils.equals(vehicleId, RefitVehicleID)
                    && TextUtils.equals(vehicleDataString1, RefitVehicleData)
                    && dataStatus != dataStatusTong) {
                return;
            }
        }
        RefitVehicleData = vehicleDataString1;
        RefitVehicleID = vehicleId;
        if (TextUtils.isEmpty(RefitVehicleID)) {

            if (mHomeAdapter != null) {
                mHomeAdapter.setRefines((List<Refines>) null,
                        (JSONObject) null);
            }
            initLogType(4);
            return;
        }

        isRemindRefitNoError = false;
        if (mHomeAdapter != null) {
            mHomeAdapter.setRefines((List<Refines>) null,
                    (JSONObject) null);
        }
        new HomeDao(this).getRemindRefit(
                RefitVehicleData, RefitVehicleID,
                new Iresponse() {
                    @Override
                    public void getRes(Response result) {

                        // A pending result retries in 2 s as step 2 of a three-tick run (3, 2),
                        // which fires at 6 s, up to 3 times. At least 3 refit items are needed to
                        // show the module.
                        if ("pending".equals(result.getString("ServiceStatus")) && RefitCount < 3) {

                            initHomeOtherData(2 * 1000, 3, 2);

                            RefitCount++;

                        } else {
                            isRemindRefitNoError = true;
                            if (mHomeAdapter != null) {
                                List<Refines> refines = result.getList("Refines", new Refines());
                                if (refines != null && refines.size() >= 3) {
                                    JSONObject object = new JSONObject();
                                    object.put("vehicleid", RefitVehicleID);
                                    mHomeAdapter.setRefines(refines, object);
                                    initLogType(4);
                                    return;
                                } else {
                                    mHomeAdapter.setRefines((List<Refines>) null, null);
                                }
                            }
                            RefitVehicleID = "";
                            initLogType(4);
                        }

                    }

                    @Override
                    public void error() {

                        RefitVehicleID = "";
                        if (mHomeAdapter != null) {
                            mHomeAdapter.setRefines((List<Refines>) null,
                                    (JSONObject) null);
                        }
                        initLogType(4);

                    }
                });

    }

    /**
     * 美容模块
     */
    public void getBeautyList(int dataStatus, int dataStatusTong) {
        // Stage 5; the duplicate check looks only at the vehicle id.
        if (!isLoadRemindBeautyBuy) {
            initLogType(5);
            return;
        }

        if (priviRaDetailModel == null) {
            return;
        }
        String vehicleId = priviRaDetailModel.getVehicleID();

        if (isRemindBeautyNoError) {

            if (TextUtils.equals(vehicleId, BeautyVehicleID)
                    && dataStatus != dataStatusTong) {
                return;
            }
        }
        BeautyVehicleID = vehicleId;
        if (TextUtils.isEmpty(RefitVehicleID)) {
            if (mHomeAdapter != null) {
                mHomeAdapter.setBeauty((List<Beauty>) null,
                        (JSONObject) null);
            }
            initLogType(5);

            return;
        }

        if (mHomeAdapter != null && dataStatus != dataStatusTong) {
            mHomeAdapter.setBeauty((List<Beauty>) null,
                    (JSONObject) null);
        }
        isRemindBeautyNoError = false;

        new HomeDao(this).getBeautyList(BeautyBuymoduleId + "",
                RefitVehicleID, new Iresponse() {
                    @Override
                    public void getRes(Response result) {

                        // A pending result retries as step 3 of a four-tick run (4, 3), which
                        // fires at 8 s, up to 3 times. At least 3 items are needed to show the
                        // module.
                        if ("pending".equals(result.getString("ServiceStatus"))
                                && BeautyCount < 3) {

                            initHomeOtherData(2 * 1000, 4, 3);

                            BeautyCount++;

                        } else {
                            isRemindBeautyNoError = true;
                            if (mHomeAdapter != null) {
                                List<Beauty> member = result.getList("Beauty",
                                        new Beauty());
                                if (member != null && member.size() >= 3) {
                                    JSONObject object = new JSONObject();
                                    object.put("vehicleid", RefitVehicleID);
                                    mHomeAdapter
                                            .setBeauty(member, object);
                                    initLogType(5);
                                    return;
                                } else {
                                    mHomeAdapter
                                            .setBeauty((List<Beauty>) null,
                                                    (JSONObject) null);
                                }
                            }
                            BeautyVehicleID = "";

                            initLogType(5);
                        }
                    }

                    @Override
                    public void error() {
                        BeautyVehicleID = "";
                        if (mHomeAdapter != null) {
                            mHomeAdapter.setBeauty(
                                    (List<Beauty>) null,
                                    (JSONObject) null);
                        }
                        initLogType(5);
                    }
                });
    }

    /**
     * 活动数据接口
     */

    private void getTaskInfo() {
        // Loaded once per resume; onResume resets the flag.
        if (isTaskInfoLoaded) {
            return;
        }
        if (taskHomeDao == null)
            taskHomeDao = new HomeDao(context);

        taskHomeDao.getTaskInfo(new Iresponse() {
            @Override
            public void getRes(Response result) {
                // A pending status repeats after 2 s, at most 2 times, so there are at most 3
                // requests. A third pending or an error status goes through error(). Otherwise the
                // header shows the task unless the result reports no task.
                if ("pending".equals(result.getString("ServiceStatus"))) {
                    if (reqTaskCount < 2) {
                        //轮询调用
                        repeatGetTask(2000);
                        reqTaskCount++;
                    } else {
                        // Calls this callback's own error() method; no request is made.
                        error();
                    }
                } else if ("error".equals(result.getString("ServiceStatus"))) {
                    error();
                } else {
                    reqTaskCount = 0;
                    isTaskInfoLoaded = true;
                    TaskInfo modelInfo = result.getObject(new TaskInfo());
                    if (home_headcar != null) {
                        home_headcar.setShowTaskInfo(!modelInfo.isNoTask(), modelInfo.isNoTask() ? null : modelInfo);
                    }
                }
            }

            @Override
            public void error() {
                // A failure marks the task as loaded, so nothing more is requested before the next
                // resume, and the task is hidden.
                reqTaskCount = 0;
                isTaskInfoLoaded = true;
                if (home_headcar != null) {
                    home_headcar.setShowTaskInfo(false, null);
                }
            }
        });
    }


    private void repeatGetTask(int delayTime) {

        // The timer fires on the main thread and is bound to the destroy event, so a pending retry
        // is dropped with the activity.
        Observable.timer(delayTime,
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        refreshTask((Long) o);
                    }

                    public void refreshTask(@NonNull Long time) throws Exception {
                        getTaskInfo();
                    }
                });

    }

    /**
     * Starts as the text "null", so the first getModelIds call only records the id.
     */
    private String UserId = "null";

    /**
     * Refetches only when the user id has changed since the last check (not on the first call) and
     * cached module ids exist. Each module is fetched synchronously on an io thread. A parse error
     * is ignored, and a failed response leaves only the title in the bean. Results update the
     * adapter's module content on the main thread.
     */
    private void getModelIds() {
        String userId = PostPermissionHelper.getInstance().getUserId((Context) this);
        boolean same = TextUtils.equals(UserId, userId);
        if (same) {
            return;
        }
        String lastId = UserId;
        UserId = userId;
        if (TextUtils.equals(lastId, "null")) {
            return;
        }
        if (moduleIds.size() == 0) {
            return;
        }

        Observable.fromIterable(moduleIds)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<String, HomePageModuleConfigModelsBean>() {
                    @Override
                    public HomePageModuleConfigModelsBean apply(@NonNull String s) throws Exception {
                        return loadModuleConfig(s);
                    }

                    public HomePageModuleConfigModelsBean loadModuleConfig(@NonNull String s) throws Exception {
                        HomePageModuleConfigModelsBean bean = new HomePageModuleConfigModelsBean();
                        bean.setTitle(s);
                        String r = new HomeDao(MyHomeUI.this)
                                .getModuleData(s);
                        Response result = new Response(r);
                        try {
                            result.parse();
                        } catch (JSONException e) {
                            // 解析失败时由下面的成功判断处理
                        }
                        if (result != null && result.isSuccess()) {
                            List<HomePageModuleContentConfigModels> contentsparams =
                                    result.getList("UserGroupModuleData",
                                            new HomePageModuleContentConfigModels());
                            bean.setHomePageModuleContentConfigModels(contentsparams);
                        }

                        return bean;
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserverModelIds());

    }


    private BaseObserver<HomePageModuleConfigModelsBean> mModelIdsObserver;

    @androidx.annotation.NonNull
    private Observer<HomePageModuleConfigModelsBean> getObserverModelIds() {

        // A single BaseObserver is created and reused; later calls invoke onCancel on it before
        // returning it again.
        if (mModelIdsObserver != null) {
            mModelIdsObserver.onCancel();
        } else {
            mModelIdsObserver = new BaseObserver<HomePageModuleConfigModelsBean>() {
                @Override
                protected void onResponse(boolean success, HomePageModuleConfigModelsBean result) {
                    updateModules(success, result);
                }

                protected void updateModules(boolean success, HomePageModuleConfigModelsBean result) {
                    if (success && result != null) {
                        mHomeAdapter.setModuleContent(result.getTitle(), result.getHomePageModuleContentConfigModels());
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mHomeAdapter.f();
                }
            };
        }
        return mModelIdsObserver;
    }


    /**
     * Nulling the keys makes every duplicate check fail, so the next car triggers new requests.
     * The tire, care and refit modules and the suggestion are cleared.
     */
    private void initRemind() {

        RefitVehicleID = null;
        vehicleData = null;
        fromConfig = null;
        TrieVehicleID = null;
        PeltaVik = null;
        if (mHomeAdapter != null) {
            mHomeAdapter.setTires((List<Tires>) null,
                    (JSONObject) null);
            mHomeAdapter
                    .setCares((ResultCares) null,
                            (JSONObject) null);
            mHomeAdapter.setRefines((List<Refines>) null,
                    (JSONObject) null);
            mHomeAdapter.setSuggest(null, null);
        }

    }


    /**
     * The single-argument form reports a module stage with condition 3.
     */
    private void initLogType(int type) {
        initLogType(3, type);
    }

    /**
     * @param condition 加载阶段，为 1 时触发定位
     * @param type      0 秒杀模块是否完成 1 热点新车是否完成 2 轮胎所需的车型信息是否完成 3
     *                  保养所需的车型信息是否完成 4 改装所需的车型信息是否完成 5 美容所需的车型信息是否完成
     *                  6 首页弹窗是否完成
     */
    private void initLogType(int condition, int type) {
        if (condition == 1 && home_title != null) {
            home_title.onLocation();
        }
        // The elapsed time since onCreate and the refresh layout are passed to
        // mPageHelp.logLoadTime.
        mPageHelp.logLoadTime(condition, type, System.currentTimeMillis() - mCreateTime, swipeRefreshLayout);
    }
}
