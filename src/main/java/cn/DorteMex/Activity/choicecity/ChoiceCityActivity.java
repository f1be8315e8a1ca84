/*
 * Lets the user pick a city from an indexed list, a live search, or the device's current location,
 * then saves the pick and hands it back in a way that depends on the entry type passed in the
 * intent. onCreate wires the views, two list adapters and a view model that loads the city list
 * and its section index, then starts a location request. Location callbacks are routed through a
 * weak-reference Handler to onLocationOK or onLocationError. Search text is debounced, filtered
 * and queried on an io scheduler, and the results fill a second list. A tap goes to onClickCity,
 * which for most entry types writes LocationPrefs, posts a ChangeStoreLocation event and finishes
 * with result code 999; backing out instead runs defaultCity. The isGoSetting and isOpenGPS flags
 * make onResume retry location once after the user returns from system settings.
 */
package cn.DorteMex.Activity.choicecity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.PerfectArchivesActivity;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.choicecity.adapter.CityListAdapter;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.widget.SuspendCityView;
import cn.DorteMex.Activity.choicecity.viewholder.CityTitleViewHolder;
import cn.DorteMex.Activity.choicecity.viewmodel.ChoiceCityViewModel;
import cn.DorteMex.Activity.home.nestHome.CarHomeFragment;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationRequest;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.ui.TimeStatisticsManager;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.LocationDialogHelper;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.PermissionChecker;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.location.LetterListView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import app.router3.Router2;
import app.location.LocationPrefs;
import app.location.LocationResultListener;
import cn.DorteMex.Activity.choicecity.listener.CityClickListener;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import events.EventDispatcher;

import keyboard.KeyboardUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONObject;

import app.scheduler.MainScheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import schedulers.RxSchedulers;

/**
 * The router path on the annotation opens this screen. Both adapters are built with this activity,
 * and city taps arrive in onClickCity.
 */
@Router(value = {"/selectCity"})
public class ChoiceCityActivity extends BaseActivity implements
        CityClickListener {


    /**
     * battery：电池<br>
     * jaldatia：爱车<br>
     * beauty_list：商家列表<br>
     * home_title：首页定位<br>
     * store_list：门店列表<br>
     * order_store_list：下单-选择门店<br>
     * orderConfirm：下单确认<br>
     * ew_webview：电子保单web传值<br>
     */
    public final static String TYPE1 = "battery";
    public final static String TYPE2 = "jaldatia";
    public final static String TYPE3 = "home_title";
    public final static String TYPE4 = "store_list";
    public final static String TYPE5 = "order_store_list";
    public final static String TYPE6 = "beauty_list";
    public final static String TYPE7 = "orderConfirm";
    public final static String TYPE8 = "ew_webview";//电子保单城市选择

    // For this type, finish sets result code 999 with an empty intent. onClickCity also counts it
    // among the types whose pick is saved to LocationPrefs.
    public final static String TYPE9 = "requestFinishResult";//finish回传result


    // Intent extra keys read once by initIntent.
    public static final String IntoType = "intoType";
    public static final String ISRESTURN = "ISRESTURN";
    // Text shown in the location row while a request runs. In onClickCity, a tap on a row whose
    // district equals this text does nothing.
    public final static String LOCATION_STATE1 = "定位中";
    // Stored in defaultCityOnCreate after a successful IP lookup, so that defaultCity logs the IP
    // source when the user leaves without picking.
    public final static String LOCATION_BY_IP = "IP";

    // Holds the saved city read in onCreate, or the literal no_city when none was saved.
    // getLocationByIP replaces it with LOCATION_BY_IP when it succeeds.
    public String defaultCityOnCreate;

    // Written into the city, province and district of the location row on every failure path.
    // onClickCity treats a tap on this value as a request to retry.
    public final static String LOCATION_STATE2 = "定位失败，点击开启";
    // Operator tag passed to logLocationKeyNode when the user taps a city.
    public final static String LOCATION_BY_USER = "手选";
    // Adapter 1 backs the full indexed list and the location row. Adapter 2 backs the search
    // results list.
    private CityListAdapter mChoiceCityAdapter1, mChoiceCityAdapter2;
    // Set before sending the user to app permission settings. onResume reads it, retries location
    // and clears it.
    private boolean isGoSetting = false;
    // Set before opening system location settings from the GPS dialog. onResume handles it only
    // when isGoSetting is false.
    private boolean isOpenGPS = false;

    // Request code used by showLocationState and checked in onRequestPermissionsResult.
    public static final int ACCESS_LOCATION = 0;

    private LetterListView choicecity_city_letterlistview;
    private TextView choicecity_overlay;

    private CityTitleViewHolder mTitleViewHolder;
    private LinearLayout choicecity_txt_ts;
    private XRecyclerView choicecity_recyclerview;
    private XRecyclerView choicecity_srecyclerview;

    private RelativeLayout view_choicecity_serach,
            view_choicecity_topserach;
    private ImageView choicecity_search_del;
    private EditText choicecity_search_ed;
    // Hides the large letter overlay. The letter bar posts it on mHandler with a delay.
    private OverlayHideTask overlayThread;

    // Maps a section key to an adapter position. The view model supplies it, and it stays null
    // until that first emission, so letter touches are ignored until then.
    private HashMap<String, Integer> mStringIntegerHashMap;
    private Dialog dialog;
    private String mIntoType;
    private boolean isResturn = true;
    private SuspendCityView mSuspendView;
    // True when no city was saved before this screen opened. finish uses it to report load timing.
    private boolean isFirstChoiceCity;

    // A missing extra leaves mIntoType null, so onClickCity falls to its default branch.
    private void initIntent() {
        mIntoType = getIntent().getStringExtra(IntoType);
        isResturn = getIntent().getBooleanExtra(ISRESTURN, true);
    }

    @SuppressLint("AutoDispose")
    private void initView() {
        choicecity_txt_ts = findViewById(R.id.choicecity_txt_ts);
        view_choicecity_topserach = findViewById(R.id.view_choicecity_topserach);
        // Search opens only while the hint view is GONE, which happens once hasCachedCities
        // reports true, so a tap before the cities are cached does nothing.
        view_choicecity_topserach.setOnClickListener(v -> {
            if (choicecity_txt_ts.getVisibility() == View.GONE) {
                view_choicecity_serach
                        .setVisibility(View.VISIBLE);
                view_choicecity_topserach
                        .setVisibility(View.GONE);
                choicecity_srecyclerview.setVisibility(View.VISIBLE);
                // Resets the search list to a single hidden placeholder row before any query has
                // run.
                addNoDataViewHolder(false);
                choicecity_search_ed.performClick();
            }
        });
        view_choicecity_serach = findViewById(R.id.view_choicecity_serach);

        TextView choicecity_search_cancel = findViewById(R.id.choicecity_search_cancel);
        choicecity_search_cancel.setOnClickListener(v -> cancelSearch());

        choicecity_search_del = findViewById(R.id.choicecity_search_del);
        choicecity_search_del.setOnClickListener(view -> {
            choicecity_search_del.setVisibility(View.GONE);
            choicecity_search_ed.setText("");
        });

        choicecity_search_ed = findViewById(R.id.choicecity_search_ed);
        // Typing a few characters within 400 ms yields one query. Empty text is dropped by the
        // filter, the query runs on the io scheduler, and results are applied on the main thread.
        RxTextView.textChanges(choicecity_search_ed)
                .debounce(400, TimeUnit.MILLISECONDS, MainScheduler.mainThread())
                .subscribeOn(MainScheduler.mainThread())
                .filter(filterSearchTextData())
                .observeOn(RxSchedulers.io())
                .flatMap(selectAllCities())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<List<Cities>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<Cities> cities) {
                        // An empty result replaces the list with a visible placeholder row instead
                        // of leaving stale matches.
                        if (cities != null && cities.size() > 0) {
                            mChoiceCityAdapter2.setData(cities);
                            mChoiceCityAdapter2.notifyDataSetChanged();
                        } else {
                            addNoDataViewHolder(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        mTitleViewHolder = new CityTitleViewHolder(findViewById(R.id.choicecity_title));
        mTitleViewHolder.setDividerVisible(false);

        LinearLayout choicecity_close = findViewById(R.id.choicecity_close);
        choicecity_overlay = findViewById(R.id.choicecity_overlay);
        choicecity_search_ed.setOnClickListener(v -> KeyboardUtil.showKeyboard(choicecity_search_ed));
        choicecity_recyclerview = findViewById(R.id.choicecity_recyclerview);
        choicecity_srecyclerview = findViewById(R.id.choicecity_srecyclerview);
        choicecity_city_letterlistview = findViewById(R.id.choicecity_city_letterlistview);
        overlayThread = new OverlayHideTask();
        // Jumps the main list to the touched section, rebinds the floating header and shows the
        // letter in the overlay. Keys with no entry in the map are ignored.
        choicecity_city_letterlistview.setOnTouchingLetterChangedListener(s -> {

            if (mStringIntegerHashMap != null) {
                if (mStringIntegerHashMap.get(s) != null) {
                    int position = mStringIntegerHashMap.get(s);
                    choicecity_recyclerview.scrollToPosition(position);
                    String title = s;
                    // These two single-character keys are section markers and get longer header
                    // titles. Other keys are shown as they are.
                    if (s.equals("热")) {
                        title = "热门城市";
                    } else if (s.equals("定")) {
                        title = "定位城市";
                    }
                    mTitleViewHolder.bindHeader(title);
                    choicecity_overlay.setVisibility(View.VISIBLE);
                    choicecity_overlay.setText(s);
                    if (mHandler != null) {
                        // Removing the pending task before reposting keeps the overlay up until
                        // 1000 ms after the last touch during a fast swipe.
                        mHandler.removeCallbacks(overlayThread);
                        mHandler.postDelayed(overlayThread, 1000);
                    }
                }
            }
        });
        // When a search is open, the first press only closes it. Otherwise it fills a default city
        // if none is saved and then finishes.
        choicecity_close.setOnClickListener(v -> {
            if (!onBack()) {
                defaultCity();
                finish();
            }
        });
    }

    @NonNull
    private Predicate<CharSequence> filterSearchTextData() {
        return charSequence -> {
            boolean test = choicecity_search_ed.getText().length() > 0;
            if (test) {
                choicecity_search_del.setVisibility(View.VISIBLE);
            } else {
                choicecity_search_del.setVisibility(View.GONE);
                addNoDataViewHolder(false);
            }
            return test;
        };
    }

    // Removes apostrophes and the words " while ", " in " and " like " before the lookup. For
    // example, "nan like jing" becomes "nanjing". It emits the matches, or an empty list that
    // onNext turns into the placeholder row.
    private Function<CharSequence, ObservableSource<List<Cities>>> selectAllCities() {
        return charSequence -> Observable.create(emitter -> {
            String orders = (charSequence + "")
                    .replaceAll("'", "")
                    .replace(" while ", "")
                    .replace(" in ", "")
                    .replace(" like ", "").trim();

            List<Cities> cities = Cities.selectAllWhereCities(orders);
            if (cities != null && cities.size() > 0) {
                emitter.onNext(cities);
            } else {
                emitter.onNext(new ArrayList<Cities>());
                emitter.onComplete();
            }
        });
    }

    // Registers all four observers and then calls loadCities. The adapter, letter bar and hint
    // view used by the observers must already exist, which is why onCreate runs initView and
    // initData first.
    private void initViewModel() {
        ChoiceCityViewModel mViewModel = ViewModelProviders.of(this).get(ChoiceCityViewModel.class);

        mViewModel.getLiveData().observe(this, cities -> {
            mChoiceCityAdapter1.setData(cities);
            // Refreshes the floating header after the list data changes.
            mSuspendView.showInitialHeader();
        });

        mViewModel.sectionIndex.observe(this, stringIntegerHashMap ->
                mStringIntegerHashMap = stringIntegerHashMap);

        mViewModel.locationNames.observe(this, sections ->
                choicecity_city_letterlistview.setChars(sections));

        // This visibility also gates the top search bar's click handler in initView.
        mViewModel.hasCachedCities.observe(this, aBoolean ->
                choicecity_txt_ts.setVisibility(aBoolean ? View.GONE : View.VISIBLE));

        mViewModel.loadCities();
    }

    // Clears the search list and puts back exactly one row built by Cities.newCities, with
    // showHolder as its first argument. The search list is therefore never empty after this call.
    private void addNoDataViewHolder(boolean showHolder) {
        mChoiceCityAdapter2.clear();
        ArrayList<Cities> cities = new ArrayList<>();
        cities.add(Cities.newCities(showHolder, -10));
        mChoiceCityAdapter2.addData(cities);
        mChoiceCityAdapter2.notifyDataSetChanged();
    }

    private LocationDialogHelper mGPSUtil;

    // Creates the helper lazily. The settings button opens location settings and sets isOpenGPS so
    // onResume retries. The other button retries at once.
    private void showGPSDialog() {
        if (mGPSUtil == null) {
            mGPSUtil = new LocationDialogHelper();
        }
        mGPSUtil.showLocationDialog(this,
                di -> {
                    LocationDialogHelper.openLocationSettingsForResult(this);
                    isOpenGPS = true;
                    di.dismiss();
                },
                di -> {
                    actShowLocationState();
                    di.dismiss();
                });
    }

    // Returns true when location services are off and the dialog was shown, so the caller skips
    // locating until the user answers.
    private boolean openGpsDiaolog() {
        boolean locationEnabled = LocationDialogHelper.isLocationEnabled(this);
        if (!locationEnabled) {
            showGPSDialog();
            return true;
        }
        return false;
    }

    // Dismisses and drops both dialogs. It runs before each location attempt, before
    // showOrderDialog builds a new dialog, and in onDestroy.
    private void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mGPSUtil != null) {
            mGPSUtil.dismissDialog();
            mGPSUtil = null;
        }
    }

    // Static and holding only a weak reference, so queued messages do not keep the activity alive.
    // Messages are dropped once the activity has been collected or is finishing.
    public static class LocationHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public LocationHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof ChoiceCityActivity) {
                    switch (msg.what) {
                        case LocationOK_Msg:
                            // These keys match the ones actShowLocationState writes into the
                            // message bundle.
                            Bundle data = msg.getData();
                            String pc = data.getString("city");
                            String pp = data.getString("province");
                            String pd = data.getString("district");
                            ((ChoiceCityActivity) activity).onLocationOK(pc, pp, pd);
                            break;
                        case LocationError_Msg:
                            ((ChoiceCityActivity) activity).onLocationError();
                            break;
                    }
                }
            }
        }
    }

    // Values of Message.what sent by the location listener and handled in LocationHandler.
    public static final int LocationOK_Msg = 1;
    public static final int LocationError_Msg = 2;
    private LocationHandler mHandler = null;

    // Called after initView because it uses the recycler views and the title holder. It creates
    // the handler on the main thread, so location results are handled on the main looper.
    private void initData() {
        mHandler = new LocationHandler(new WeakReference<Activity>(this));
        mChoiceCityAdapter1 = new CityListAdapter(this);
        choicecity_recyclerview.init(mChoiceCityAdapter1);
        // SuspendCityView ties the main list, the floating title holder and adapter 1 together.
        // initViewModel calls its showInitialHeader after each data update.
        mSuspendView = new SuspendCityView(choicecity_recyclerview, mTitleViewHolder, mChoiceCityAdapter1);

        mChoiceCityAdapter2 = new CityListAdapter(this);
        choicecity_srecyclerview.init(mChoiceCityAdapter2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicecity);
        //设置状态栏颜色
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setLightStatusBar(this);

        // Order matters: views, then adapters and handler, then the view model observers, then the
        // first location request, which posts through mHandler.
        initIntent();
        initView();
        initData();
        initViewModel();
        initLocation();

        // The no_city default separates "nothing saved" from any real city name. The second read
        // with an empty default requests the IP lookup only when no city is stored.
        defaultCityOnCreate = LocationPrefs.getPc(this, "no_city");
        isFirstChoiceCity = TextUtils.equals(defaultCityOnCreate, "no_city");

        if (TextUtils.isEmpty(LocationPrefs.getPc(this, ""))) {
            getLocationByIP();
        }
    }

    private void initLocation() {
        actShowLocationState();
    }


    // Dismisses any open dialog, then starts a P0-level request. The success callback ignores its
    // arguments and reads the LocationHelper statics, so onLocationOK decides success by whether
    // the province is empty. onResult always goes to the error path.
    private void actShowLocationState() {
        cancel();
        CityLocationManager manager = CityLocationManager.getInstance();
        LocationRequest request = new LocationRequest(getPvUrl());
        request.level = "P0";
        manager.startLocate(this, request,
                new LocationResultListener() {
                    @Override
                    public void onResultWithExtras(boolean success, String provinceName, Map<String, Object> attachMap) {
                        Message message = new Message();
                        message.what = LocationOK_Msg;
                        Bundle data = new Bundle();
                        data.putString("city", LocationHelper.getCity());
                        data.putString("province", LocationHelper.province);
                        data.putString("district", LocationHelper.address);
                        message.setData(data);
                        if (mHandler != null) {
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onResult(boolean success, String message) {
                        Message message1 = new Message();
                        message1.what = LocationError_Msg;
                        if (mHandler != null) {
                            mHandler.sendMessage(message1);
                        }
                    }
                });
    }

    // Runs on mHandler's thread, which is the main thread because the handler is created in
    // onCreate.
    class OverlayHideTask implements Runnable {

        @Override
        public void run() {
            choicecity_overlay.setVisibility(View.GONE);
        }
    }

    // isGoSetting takes precedence. Only one retry runs per resume, and each flag is cleared after
    // it is used.
    @Override
    public void onResume() {
        super.onResume();
        if (isGoSetting) {
            actShowLocationState();
            isGoSetting = false;
        } else if (isOpenGPS) {
            actShowLocationState();
            isOpenGPS = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancel();
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    private void getLocationByIP() {
        RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .getLocationByIP()
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(locationByIP -> {
                    if (Util.isActivityInvalid((Activity) this))
                        return;
                    if (locationByIP != null && locationByIP.getData() != null) {
                        AreaInfo2 areaInfo = locationByIP.getData();
                        if (!TextUtil.isEmpty(areaInfo.getProvince())
                                && !TextUtil.isEmpty(areaInfo.getCity())) {
                            defaultCityOnCreate = LOCATION_BY_IP;
                            //设置默认城市
                            LocationPrefs.setPc(getApplicationContext(),
                                    areaInfo.getCity());
                            LocationPrefs.setPp(getApplicationContext(),
                                    areaInfo.getProvince());
                            LocationPrefs.setPd(getApplicationContext(),
                                    areaInfo.getCity());
                            LocationPrefs.setLocation(getApplicationContext(),
                                    areaInfo.getCity());
                        } else {
                            // Reached when the response has data but the province or city is
                            // empty. The values are tracked so the failure can be told apart from
                            // an empty response.
                            trackIpLocationFail(areaInfo.getCity(), areaInfo.getProvince());
                        }
                    } else {
                        trackIpLocationFail("", "");
                    }
                }, throwable -> {

                });

    }

    /**
     * 默认城市
     */
    private void defaultCity() {
        if (TextUtils.isEmpty(LocationPrefs.getPc(this, ""))) {
            logLocationKeyNode("默认");
            LocationPrefs.setPc(getApplicationContext(), "上海市");
            LocationPrefs.setPp(getApplicationContext(), "上海市");
            LocationPrefs.setPd(getApplicationContext(), "上海市");
            LocationPrefs.setCityId(getApplicationContext(), "1");
            LocationPrefs.setProvinceId(getApplicationContext(), "1");
            LocationPrefs.setLocation(getApplicationContext(), "上海市");
        } else if (LOCATION_BY_IP.equals(defaultCityOnCreate)) {
            logLocationKeyNode(LOCATION_BY_IP);
        }
        TuHuStateManager.cachedStore = null;
        EventDispatcher.getInstance().post(new ChangeStoreLocation(LocationPrefs.getPc(this, ""),
                LocationPrefs.getPd(this, ""), true, true));
    }

    // Reports how the location was chosen, together with whether fine-location permission is
    // currently granted.
    private void logLocationKeyNode(String operator) {
        LocationPrefs.reportLocationChange(
                PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION),
                operator,
                "");
    }

    // Shows the failure text in the location row. The weak-signal message appears only when the
    // network is up and permission is held, since a missing network or permission already explains
    // the failure.
    private void onLocationError() {
        mChoiceCityAdapter1.updateLocation(LOCATION_STATE2, LOCATION_STATE2,
                LOCATION_STATE2);
        if (NetworkUtil.isConnected(this)) {
            if (PermissionHelper.hasPermissions(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                NotifyMsgHelper
                        .showMessage(this, "当前位置GPS信号弱，无法获取有效定位信息");
            }
        }
    }


    // An empty or null province counts as a failure and is handled the same way as
    // onLocationError. An empty district falls back to the city; for example, pc X with pd ""
    // shows X as the district.
    private void onLocationOK(String pc, String pp, String pd) {
        if (pp != null
                && !pp.equals("")) {
            if (TextUtils.isEmpty(pd)) {
                pd = pc;
            }
            mChoiceCityAdapter1.updateLocation(pc, pp, pd);
        } else {
            mChoiceCityAdapter1.updateLocation(LOCATION_STATE2, LOCATION_STATE2,
                    LOCATION_STATE2);
            if (NetworkUtil.isConnected(this)) {
                if (PermissionHelper.hasPermissions(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    NotifyMsgHelper.showMessage(this, "当前位置GPS信号弱，无法获取有效定位信息");
                }
            }
        }
    }


    // Restores the top bar, clears the field and the result list, and hides the keyboard. onBack
    // and the cancel button both call it.
    private void cancelSearch() {
        view_choicecity_serach.setVisibility(View.GONE);
        choicecity_srecyclerview.setVisibility(View.GONE);
        view_choicecity_topserach
                .setVisibility(View.VISIBLE);
        choicecity_search_ed.setText("");
        if (mChoiceCityAdapter2 != null)
            mChoiceCityAdapter2.clear();
        KeyboardUtil.hideKeyboard(choicecity_search_ed);
    }

    // Returns true when the back action was consumed by closing an open search. Callers only fall
    // through to defaultCity when it returns false.
    public boolean onBack() {
        if (view_choicecity_serach.getVisibility() == View.VISIBLE) {
            cancelSearch();
            return true;
        }
        return false;
    }

    // The local variable province holds the row's district, and belong holds its province. Both
    // are passed on under the key names shown in each branch below.
    @Override
    public void onClickCity(View v, Cities cities) {
        if (cities == null) return;
        String belong = cities.getProvince();
        String citys = cities.getCity();
        String province = cities.getDistrict();
        int ProvinceId = cities.getProvinceId();
        int CityId = cities.getCityId();
        if (province.equals("定位中")) {
        } else if (province.equals(LOCATION_STATE2)) {
            if (v != null) {
                SensorsDataAPI.sharedInstance().setViewID(v, "selectCity_locate_failure");
            }
            mChoiceCityAdapter1.updateLocation("定位中", "定位中", "定位中");
            showLocationState();

        } else {
            // Builds the result intent for each entry type. TYPE3, TYPE6, TYPE9 and a null type
            // take the final else branch.
            Intent intent = null;
            if (TYPE1.equals(mIntoType)) {
                intent = new Intent(ChoiceCityActivity.this,
                        StorageBatteryNewActivity.class);
            } else if (TYPE2.equals(mIntoType)) {
                intent = new Intent(ChoiceCityActivity.this,
                        PerfectArchivesActivity.class);
                intent.putExtra("region", citys);
            } else if (TYPE4.equals(mIntoType)) {
                intent = new Intent(ChoiceCityActivity.this,
                        ServeStoreUI.class);
                intent.putExtra("district", province);
                intent.putExtra("region", citys);
                intent.putExtra("belong", belong);
                // Ids of zero or below become empty strings; for example, CityId 0 gives "" and
                // CityId 12 gives "12".
                intent.putExtra("CityId", CityId > 0 ? (CityId + "") : "");
                intent.putExtra("ProvinceId", ProvinceId > 0 ? (ProvinceId + "") : "");
            } else if (TYPE5.equals(mIntoType)) {
                intent = new Intent();
                intent.putExtra("pageSourceAB", "others");
                intent.putExtra("district", province);
                intent.putExtra("region", citys);
                intent.putExtra("belong", belong);
                intent.putExtra("CityId", CityId > 0 ? (CityId + "") : "");
                intent.putExtra("ProvinceId", ProvinceId > 0 ? (ProvinceId + "") : "");
            } else if (TYPE7.equals(mIntoType)) {
                intent = new Intent();
                intent.putExtra("district", province);
                intent.putExtra("city", citys);
                intent.putExtra("province", belong);
                intent.putExtra("cityId", CityId > 0 ? (CityId + "") : "");
                intent.putExtra("provinceId", ProvinceId > 0 ? (ProvinceId + "") : "");

            } else if (TYPE8.equals(mIntoType)) {
                intent = new Intent();
                intent.putExtra("cities", cities);
            } else {
                intent = new Intent(ChoiceCityActivity.this,
                        CarHomeFragment.class);
                intent.putExtra("district", province);
                intent.putExtra("region", citys);
                intent.putExtra("belong", belong);
                intent.putExtra("CityId", CityId > 0 ? (CityId + "") : "");
                intent.putExtra("ProvinceId", ProvinceId > 0 ? (ProvinceId + "") : "");
            }

            // For these types, the full pick is written to prefs only when the stored district
            // differs from the tapped one, while the location pref is always written. Other types
            // leave prefs untouched and post the event with a false last flag.
            if (TYPE3.equals(mIntoType) || TYPE4.equals(mIntoType)
                    || TYPE5.equals(mIntoType)
                    || TYPE6.equals(mIntoType)
                    || TYPE7.equals(mIntoType)
                    || TYPE8.equals(mIntoType)
                    || TYPE9.equals(mIntoType)
            ) {
                if (!LocationPrefs
                        .getPd(getApplicationContext(), "").equals(

                        province)) {
                    LocationPrefs.setPc(getApplicationContext(), citys);
                    LocationPrefs.setPp(getApplicationContext(), belong);
                    LocationPrefs.setPd(getApplicationContext(), province);
                    LocationPrefs.setCityId(getApplicationContext(), CityId > 0 ? (CityId + "") : "");
                    LocationPrefs.setProvinceId(getApplicationContext(), ProvinceId > 0 ? (ProvinceId + "") : "");

                }
                LocationPrefs.setLocation(getApplicationContext(),
                        province);
                TuHuStateManager.cachedStore = null;
                EventDispatcher.getInstance().post(
                        new ChangeStoreLocation(citys, province, true, true));
            } else {
                TuHuStateManager.cachedStore = null;
                EventDispatcher.getInstance().post(
                        new ChangeStoreLocation(citys, province, true, false));
            }
            // 手动选择城市
            logLocationKeyNode(LOCATION_BY_USER);
            //下单页选择门店城市返回，区别于其他
            if (TYPE5.equals(mIntoType)) {
                // For the order flow, instead of returning a result, the shop picker is opened
                // with the same extras and request code 999.
                Router2
                        .fromUrl(FilterRouterAtivityEnums.selectShop.getFormat())
                        .setExtras(intent.getExtras())
                        .setRequestCode(999)
                        .open(this);
            } else {
                // Other types return their intent to the caller with result code 999. finish
                // replaces it with an empty intent for TYPE9.
                setResult(999, intent);
            }
            finish();
        }
    }

    // Asks for fine-location permission without a rationale check. When granted, it locates only
    // if location services are on, and otherwise shows the GPS dialog. When cancelled, it still
    // attempts to locate.
    private void showLocationState() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestCode = ACCESS_LOCATION;
        permissionHelper.skipRationaleCheck = true;
        permissionHelper.permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        permissionHelper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissionsAccepted) {
                if (!ChoiceCityActivity.this.openGpsDiaolog())
                    actShowLocationState();
            }

            @Override
            public void onCancel(String[] cancelDialogPerms) {
                actShowLocationState();
            }
        };
        permissionHelper.rationaleMessage = getString(cn.dortemex.kf.R.string.permissions_location_hint);
        permissionHelper.request();
    }

    // Builds a bottom dialog for the location failure case. Cancel restores the failure text in
    // the location row, and OK opens app permission settings and sets isGoSetting so onResume
    // retries.
    private void showOrderDialog() {
        if (isFinishing()) {
            return;
        }
        cancel();
        dialog = new Dialog(this, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.order_estimate_exit_dialog);
        ((TextView) dialog.findViewById(R.id.btn_ok_tips_title)).setText("定位失败");
        TextView tv_tips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        tv_tips.setText("\u5b9a\u4f4d\u670d\u52a1\u5df2\u88ab\u5173\u95ed\uff0c\n\n\u8bf7\u70b9\u51fb\"\u8bbe\u7f6e\"-\"\u6743\u9650\"-\u6253\u5f00\u6240\u9700\u6743\u9650\u3002\n\n\u6700\u540e\u70b9\u51fb\u4e24\u6b21\u540e\u9000\u6309\u94ae\uff0c\u5373\u53ef\u8fd4\u56de\u3002");
        tv_tips.setVisibility(View.VISIBLE);
        ((RelativeLayout) dialog.findViewById(R.id.ordet_text_layout)).setVisibility(View.GONE);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel_tips);
        btn_cancel.setText("取消");
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            mChoiceCityAdapter1.updateLocation(LOCATION_STATE2,
                    LOCATION_STATE2, LOCATION_STATE2);
        });
        Button btn_ok = dialog.findViewById(R.id.btn_ok_tips);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(v -> {
            PermissionChecker.openAppPermissionSettings();
            isGoSetting = true;
            dialog.dismiss();
        });
        DialogHelper.show(dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for ACCESS_LOCATION starts a location request. Other request codes are ignored
        // on success.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == ACCESS_LOCATION) {
                    actShowLocationState();
                }
            }

            @Override
            public void onFailed(int requestCode) {
                String session = "当前操作";
                String functionDesc = "定位";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the system can still show a rationale, the user may be asked again later,
                    // so only the failure text is shown. Otherwise a dialog offers the app
                    // settings, and choosing them sets isGoSetting.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        mChoiceCityAdapter1.updateLocation(LOCATION_STATE2,
                                LOCATION_STATE2, LOCATION_STATE2);
                    } else {
                        PermissionChecker.showPermissionDialogWithTitle(ChoiceCityActivity.this,
                                session,
                                functionDesc,
                                context.getString(cn.dortemex.kf.R.string.cancel),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    mChoiceCityAdapter1.updateLocation(LOCATION_STATE2,
                                            LOCATION_STATE2, LOCATION_STATE2);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                },
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    isGoSetting = true;
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                });
                    }
                } else {
                    // Below API 23 there is no runtime rationale check, so a failure only shows
                    // the failure text.
                    mChoiceCityAdapter1.updateLocation(LOCATION_STATE2,
                            LOCATION_STATE2, LOCATION_STATE2);
                }
            }
        });
    }

    // Handles only the first back event, ignoring repeats. An open search consumes it. Otherwise
    // defaultCity runs and the default handling goes on to close the screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (onBack()) {
                return true;
            } else {
                defaultCity();
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    // Sets the TYPE9 result before super.finish. For a first-time pick, it records the
    // load-complete uptime and sends the timing report.
    @Override
    public void finish() {
        if (TYPE9.equals(mIntoType)) {
            setResult(999, new Intent());
        }
        super.finish();
        if (isFirstChoiceCity) {
            DeepLinkTracker.getInstance().setLoadCompletedTime(SystemClock.uptimeMillis());
            TimeStatisticsManager.getInstance().report();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the location manager that this page is no longer showing, under the same page url
        // used for the request.
        CityLocationManager.getInstance().onPageLeave(this, getPvUrl());
    }

    // Sends a key-node event for a failed IP lookup, with null values replaced by empty strings.
    // JSON errors are printed and not rethrown.
    private void trackIpLocationFail(String city, String province) {
        try {
            JSONObject tag = new JSONObject();
            tag.put("nodeName", "首页ip解析失败");
            tag.put("content", city == null ? "" : city);
            tag.put("dataSource", province == null ? "" : province);
            EventTracker.getInstance().track2("keyNode", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
