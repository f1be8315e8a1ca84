/*
 * Lets the user pick a city from a sectioned list, a search list or the device's current position,
 * and returns the choice to the caller. City JSON comes from a cached row or a bundled asset;
 * CityDataLoadTask parses it off the main thread into mCities, sections and alphaIndexer, and
 * bindUI then hands these to the adapter and the letter bar. A remote load runs alongside, and
 * VersionUpdateTask only refreshes the cache. CitySaveTask copies the flat city list into the
 * Cities table that search queries, and isDbSaveOk gates search. Location results reach the main
 * thread through LocationHandler.
 */
package cn.DorteMex.Activity.Location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.LocationAdapter;
import cn.DorteMex.Activity.Adapter.SearchLocationAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.MyHome.MyHomeUI;
import cn.DorteMex.Activity.battery.StorageBatteryActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.data.callback.CitiesDataCallback;
import cn.DorteMex.data.dao.CitiesDao;
import cn.DorteMex.location.client.LocationUtil;
import cn.DorteMex.domain.Cities;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.baseutility.bean.ApiResult;
import cn.DorteMex.util.AssetReader;
import cn.DorteMex.util.DialogUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import app.location.LocationPrefs;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.location.LetterListView;
import cn.dortemex.activityrouter.annotation.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地理信息选择界面
 **/
@Router(value = "/selectCity")
public class LocationActivity extends BaseRxActivity implements OnClickListener, LocationAdapter.OnCityClickListener, SearchLocationAdapter.SearchCityClickListener {

    private EditText bt_search;
    private View city_sview;
    private ListView city_slist;
    private LinearLayout location_ts;
    private LetterListView letterListView;
    private TextView overlay;
    private TextView city_tag;
    private RelativeLayout location_head, location_shead;
    private InputMethodManager imm;

    /**
     * Maps each section key to the ListView position of its header row. Positions count the header
     * view added in initData, so each value is the mCities index plus one. bindData fills it and
     * LetterSelectListener reads it.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * Section keys in display order, handed to the letter bar by bindUI: "定", then "热" when hot
     * cities exist, then the sorted Area keys.
     */
    private List<String> sections = new ArrayList<>();
    /**
     * Flat adapter list that mixes section headers and city rows. bindData rebuilds it on a
     * background thread.
     */
    private List<Cities> mCities = new ArrayList<>();

    /**
     * Receives search text. CitySaveTask also calls it directly to rerun the search after the
     * table is rewritten.
     */
    private Observer<CharSequence> mObserver;
    private CitiesDao mCitiesDao;
    private Handler handler;
    private OverlayHideTask overlayThread;
    private ListView mCityLit;
    private Dialog dialog;
    private LocationAdapter mLocationAP;
    private SearchLocationAdapter msearchLocationAP;

    private LocationUtil mLocationUtil;

    /**
     * Message codes sent from the location callbacks and switched on in LocationHandler.
     */
    public static final int LocationError_Msg = 0x02;
    public static final int LocationOK_Msg = 0x01;

    private LocationHandler mHandler = null;
    /**
     * Row count of the Cities table at startup. bindData compares it with the parsed city count to
     * decide whether the table is stale.
     */
    private int dbcount = 0;

    /**
     * isKX is true only while the list is idle, and letter jumps move the list only then.
     * isNoScroll is set by a letter jump so that onScroll does not overwrite the tag the jump set.
     * The next scroll state change clears it.
     */
    private boolean isKX = true, isNoScroll = false;

    //进入类型
    private String mIntoType;
    /**
     * These references are kept so that onDestroy and later reloads can cancel the running parse
     * and version tasks.
     */
    private CityDataLoadTask parse = null;
    private VersionUpdateTask parse2 = null;
    /**
     * Every city row from the Area object, without headers. CitySaveTask writes this list to the
     * Cities table.
     */
    private List<Cities> allData = new ArrayList<>();

    // 标识是否打开地址搜索列表
    private boolean isSearchOpen = false;
    /**
     * True once the Cities table holds data. Search can be opened only while it is true, and
     * CitySaveTask clears it during a rewrite.
     */
    private boolean isDbSaveOk = false;
    // 标识定位是否尚未返回结果
    private boolean isLocating = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_location);
        super.onCreate(savedInstanceState);
        // mIntoType is read before initHead because the close button and back handling depend on
        // it.
        mIntoType = getIntent().getStringExtra("intoType");
        // The handler must exist before initLocation, since the location callbacks post to it. It
        // is built on the main thread, so its messages are handled there.
        mHandler = new LocationHandler(new WeakReference<Activity>(this));
        // initLocation runs before initData because bindUI, reached from the data load, starts
        // mLocationUtil. initView runs before initData because initData uses the views that
        // initView finds.
        initLocation();
        initHead();
        initView();
        initData();
    }

    private void initLocation() {

        // The callbacks only package their arguments into a Message. The real work runs in
        // onLocationOK or onLocationError through LocationHandler, which drops messages once the
        // activity is finishing.
        mLocationUtil = new LocationUtil(this, new LocationUtil.LocationCallback() {
            @Override
            public void onLocationOK(String city, String province, String district) {
                // A fresh Message carries city, province and district in a Bundle, and
                // handleMessage reads them back under the same keys.
                Message message = new Message();
                message.what = LocationOK_Msg;
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                bundle.putString("province", province);
                bundle.putString("district", district);
                message.setData(bundle);
                if (mHandler != null) {
                    mHandler.sendMessage(message);

                }
            }

            @Override
            public void onLocationError() {
                Message message = new Message();
                message.what = LocationError_Msg;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * A null or empty province counts as failure: the location row shows "失败", and the dialog
     * explains the failure when location service is off. Otherwise a district not ending in 县, 市
     * or 旗 is replaced by the province. For example, "昆山市" stays, but "浦东新区" becomes the province
     * value.
     */
    private void onLocationOK(String city, String province, String district) {
        isLocating = false;
        if (province == null || province.equals("")) {
            mLocationAP.setLocation("失败", "失败", "失败");
            if (!NetworkUtil.isLocationServiceEnabled(this))
                showOrderDialog();
        } else {
            LogUtil.debug("-------------------------定位执行后直接是为district" + district);
            if (TextUtils.isEmpty(district) ||
                    (!TextUtils.isEmpty(district) && !district.endsWith("县") && !district.endsWith("市") && !district.endsWith("旗"))) {
                LogUtil.debug("-------------------------定位执行后修改为district" + province);
                district = province;
            }
            mLocationAP.setLocation(city, province, district);
        }
        // Province and city are stored in both preference stores on either branch, so a failed fix
        // also overwrites them.
        PreferenceUtil.putString(this, "Province", province, "tuhu_table");
        PreferenceUtil.putString(this, "City", city, "tuhu_table");
        LocationPrefs.save(this, "province", province);
        LocationPrefs.save(this, "city", city);
    }

    private void onLocationError() {
        // Clearing the pending flag keeps onResume from restarting location after a failure.
        isLocating = false;
        mLocationAP.setLocation("失败", "失败", "失败");
        if (!NetworkUtil.isLocationServiceEnabled(this))
            showOrderDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationUtil != null)
            mLocationUtil.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the location request only if one was still pending when onPause or onStop
        // stopped it.
        if (isLocating && mLocationUtil != null)
            mLocationUtil.startLocation();
    }

    @Override
    protected void onPause() {
        if (mLocationUtil != null)
            mLocationUtil.stopLocation();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLocationUtil != null)
            mLocationUtil.destroy();

        if (parse != null) {
            // cancel(false) does not interrupt background work, but AsyncTask then skips
            // onPostExecute. So bindUI and the table save check do not run on a destroyed
            // activity.
            parse.cancel(false);
        }
        if (parse2 != null) {
            parse2.cancel(false);
        }
        if (mLocationUtil != null)
            mLocationUtil.destroy();
        super.onDestroy();

    }


    /**
     * 显示确认对话框
     */
    private void showOrderDialog() {
        // Does nothing once the activity is finishing. Any earlier dialog is dismissed first so
        // that only one is shown.
        if (this.isFinishing())
            return;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.order_estimate_exit_dialog);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok_tips_title);
        btn_ok.setText("定位失败");
        TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
        tv_tips.setText("定位服务已被关闭，请在“设置->定位服务”中开启");
        tv_tips.setVisibility(View.VISIBLE);

        RelativeLayout ordet_text_layout = (RelativeLayout) dialog.findViewById(R.id.ordet_text_layout);
        ordet_text_layout.setVisibility(View.GONE);

        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_tips);
        btn_cancel.setText("取消");
        // Both buttons only dismiss the dialog and take no other action.
        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btn_ok_tips = (Button) dialog.findViewById(R.id.btn_ok_tips);
        btn_ok_tips.setText("确定");
        btn_ok_tips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DialogUtil.show(dialog);
    }


    /**
     * 打开键盘
     */
    private void openJP() {
        try {
            // Focus is requested on the search field before the keyboard toggle so that typed text
            // lands there.
            bt_search.setFocusable(true);
            bt_search.setFocusableInTouchMode(true);
            bt_search.requestFocus();
        } catch (Exception e) {
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private void initHead() {
        // Starts with the normal title bar shown and the search bar hidden; onClick swaps them
        // when search opens or closes.
        findViewById(R.id.head).setVisibility(View.GONE);
        location_shead = (RelativeLayout) findViewById(R.id.location_shead);
        location_head = (RelativeLayout) findViewById(R.id.location_head);
        location_head.setVisibility(View.VISIBLE);
        location_shead.setVisibility(View.GONE);
        findViewById(R.id.search_qx).setOnClickListener(this);
        LinearLayout location_close = (LinearLayout) findViewById(R.id.location_close);

        // When entered as home_title, the close button is hidden and onKeyDown blocks back, so the
        // user must pick a region. Otherwise close first leaves search when it is open.
        if ("home_title".equals(mIntoType)) {
            location_close.setVisibility(View.GONE);
        } else {
            location_close.setVisibility(View.VISIBLE);
            location_close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isSearchOpen)
                        LocationActivity.this.onClick(city_sview);
                    else
                        onBackPressed();
                }
            });
        }
    }

    private void initView() {
        mCityLit = (ListView) findViewById(R.id.city_list);

        city_slist = (ListView) findViewById(R.id.city_slist);
        letterListView = (LetterListView) findViewById(R.id.cityLetterListView);
        overlay = (TextView) findViewById(R.id.overlay);
        city_tag = (TextView) findViewById(R.id.city_tag);

        city_sview = findViewById(R.id.city_sview);
        city_sview.setOnClickListener(this);
        bt_search = (EditText) findViewById(R.id.bt_search);
        location_ts = (LinearLayout) findViewById(R.id.location_ts);
        ((ImageView) findViewById(R.id.search_delete)).setOnClickListener(this);

        // Counting the stored rows decides whether search can be offered before any parse
        // finishes.
        List<Cities> list = Cities.selectAllCities();

        dbcount = list != null ? list.size() : 0;
        if (dbcount > 0)
            isDbSaveOk = true;
        initTS();
    }

    private void initTS() {
        // location_ts stays visible while the Cities table is empty or being rewritten.
        if (isDbSaveOk)
            location_ts.setVisibility(View.GONE);
        else
            location_ts.setVisibility(View.VISIBLE);
    }


    private void initData() {

        // handler and overlayThread together hide the letter overlay after a delay.
        handler = new Handler();
        overlayThread = new OverlayHideTask();

        letterListView.setOnLetterSelectListener(new LetterSelectListener());

        mCitiesDao = new CitiesDao(this);

        mLocationAP = new LocationAdapter(this);
        mLocationAP.setmIClickCity(this);
        View headView = LinearLayout.inflate(this, R.layout.head_location, null);
        LinearLayout head_mlayout = (LinearLayout) headView.findViewById(R.id.head_location_ll);
        head_mlayout.setOnClickListener(this);
        // The header view is not selectable and shifts every adapter index by one in list
        // positions. alphaIndexer and onScroll both rely on that offset.
        mCityLit.addHeaderView(headView, null, false);
        mCityLit.setAdapter(mLocationAP);


        msearchLocationAP = new SearchLocationAdapter(this);
        mLocationAP.setmIClickCity(this);
        msearchLocationAP.setmIClickCity(this);
        city_slist.setAdapter(msearchLocationAP);

        mCityLit.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change clears isNoScroll. Only the idle state lets letter jumps
                // move the list.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_FLING:
                        isNoScroll = false;
                        isKX = false;
                        break;
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        isNoScroll = false;
                        isKX = true;
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isNoScroll = false;
                        isKX = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts the header view, so subtracting one gives the adapter
                // index; for example, 5 reads adapter item 4. While the header is visible the tag
                // is hidden, unless a letter jump has just set it.
                if (firstVisibleItem > 0 && mLocationAP.getCount() > 0) {
                    Cities cities = mLocationAP.getItem(firstVisibleItem - 1);
                    if (cities != null) {
                        city_tag.setVisibility(View.VISIBLE);
                        if (!isNoScroll)
                            city_tag.setText(mLocationAP.getItemTypeTag(firstVisibleItem - 1));
                    }
                } else {
                    if (!isNoScroll)
                        city_tag.setVisibility(View.GONE);
                }
            }
        });

        // Starts from the cached data rather than a version refresh.
        getData(false);

        // Text changes of bt_search are bound until DESTROY, observed on the main thread and
        // delivered to mObserver.
        Observable<CharSequence> searchObservable = RxTextView.c(bt_search)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//生命周期过滤，界面销毁停止接收信息
                .d(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        mObserver = new Observer<CharSequence>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull CharSequence stringCharSequence) {
                searchCities(stringCharSequence);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            // Empty text hides the results. Otherwise single quotes and the words " while ", " in
            // " and " like ", with their spaces, are removed before the query, so "a in b" becomes
            // "ab". No match clears and hides the list.
            public void searchCities(@NonNull CharSequence s) {
                if (msearchLocationAP != null) {
                    if (s == null || s.length() == 0) {
                        city_slist.setVisibility(View.GONE);
                    } else {
                        String searchKey = s + "";
                        searchKey = searchKey.replaceAll("'", "").replace(" while ", "").replace(" in ", "").replace(" like ", "").trim();

                        List<Cities> list = Cities.selectAllWhereCities(searchKey);
                        if (list != null && list.size() > 0) {
                            city_slist.setVisibility(View.VISIBLE);
                            msearchLocationAP.setList(list);
                            msearchLocationAP.notifyDataSetChanged();
                        } else {
                            msearchLocationAP.clear();
                            msearchLocationAP.notifyDataSetChanged();
                            city_slist.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        searchObservable.subscribe(mObserver);

    }

    /**
     * With isVersionTrue false, the cached JSON is parsed first. With no cache row, an empty
     * string goes to the task, which takes its fallback branch if that does not parse as a
     * successful result. The remote load with the stored version, default "1", runs in either
     * case, and its result only refreshes the cache.
     */
    private void getData(boolean isVersionTrue) {
        if (!isVersionTrue) {
            //读取缓存
            JsonData jsonData = JsonData.selectJsonDataByKey("locationdata");
            LogUtil.debug("-----------------------------读取缓存");
            if (jsonData != null) {
                // Any earlier parse is cancelled so that two tasks do not rebuild the shared lists
                // at once.
                if (parse != null)
                    parse.cancel(false);

                parse = new CityDataLoadTask(this);
                parse.execute(jsonData.getVluaes());

                LogUtil.debug("-----------------------------有缓存执行缓存数据绑定展示");

            } else {
                LogUtil.debug("-----------------------------无缓存");
                parse = new CityDataLoadTask(this);
                parse.execute("");
            }
        }

        mCitiesDao.loadCities(PreferenceUtil.getString(this, "version", "1",
                "tuhu_location"), new CitiesDataCallback() {

            @Override
            public void onSuccess(Object data) {
                LogUtil.debug("-----------------------------执行版本号更改操作");
                if (parse2 != null)
                    parse2.cancel(false);
                parse2 = new VersionUpdateTask();
                parse2.execute(data);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Runs on CityDataLoadTask's worker thread and rebuilds mCities, sections, alphaIndexer and
     * allData from scratch. Returns true only when an Area object is present; without it the
     * result is false, even though the fixed rows were added.
     */
    private boolean bindData(ApiResult apiResult) {

        mCities.clear();
        sections.clear();
        alphaIndexer.clear();

        // The fixed rows are a header and a "定位中" location row. A header and one row holding all
        // hot cities follow when HotCities is non-empty. Type codes -1 to -3 tag these rows, and
        // -4 tags the area headers.
        mCities.add(Cities.newCities("定位城市", -1));
        sections.add("定");
        // Value 1 is the list position of the header at index 0, behind the list's header view.
        // For the same reason, "热" gets 3 for index 2.
        alphaIndexer.put("定", 1);

        Cities locationCity = Cities.newCities("定位中", -2);
        mCities.add(locationCity);
        if (apiResult.has("HotCities")) {
            List<Cities> hotCities = apiResult.getList("HotCities", new Cities());
            if (hotCities != null && hotCities.size() > 0) {
                mCities.add(Cities.newCities("热门城市", -1));
                Cities hotCity = Cities.newCities("热门城市", -3);
                sections.add("热");
                alphaIndexer.put("热", 3);
                hotCity.setMtags(hotCities);
                mCities.add(hotCity);
            }
        }


        if (apiResult.has("Area")) {
            JSONObject area = apiResult.getJSONObject("Area");
            allData.clear();
            if (area != null) {
                Iterator<?> iterator = area.keys();
                List<String> keys = new ArrayList<String>();
                while (iterator.hasNext()) {
                    keys.add(iterator.next().toString());
                }
                // Keys are sorted so that sections appear in string order whatever the JSON order.
                Collections.sort(keys);
                for (String key : keys) {
                    try {
                        if (area.getJSONArray(key) == null)
                            continue;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    List<Cities> list = JsonHelper.parseList(area, key, new Cities());
                    if (list != null && list.size() > 0) {
                        mCities.add(Cities.newCities(key, -4));
                        sections.add(key);
                        // size is read after the header is added, so it equals the header's index
                        // plus one, which is its list position. With hot cities present, the first
                        // Area header lands at index 4 and gets 5; without them, it lands at index
                        // 2 and gets 3.
                        int size = mCities.size();
                        alphaIndexer.put(key, size);
                        mCities.addAll(list);
                        allData.addAll(list);
                    }
                }
                // A table that already had rows, but a count different from the parsed cities, is
                // marked not ready so that onPostExecute rewrites it.
                if (dbcount > 0 && dbcount != allData.size())
                    isDbSaveOk = false;
                return true;
            }
        }
        return false;
    }

    private void bindUI(boolean isSuccess) {
        LogUtil.debug("------------刷新UI" + isSuccess);
        // Does nothing when the parse returned false or the activity is finishing.
        if (isSuccess) {
            if (isFinishing())
                return;
            mLocationAP.setList(mCities);
            // Location states 0, 2 and 3 start a new request and show "定位中". State 1 reuses the
            // values held by ScreenManager. Any other value leaves the location row untouched.
            int locationState = ScreenManager.getInstance().getLocationstate();
            if (locationState == 0
                    || locationState == 3
                    || locationState == 2) {
                mLocationAP.setLocation("定位中", "定位中", "定位中");
                if (!isFinishing()) {
                    isLocating = true;
                    mLocationUtil.startLocation();
                }
            } else if (locationState == 1) {
                String district = ScreenManager.getInstance().getDistrict();
                String province = ScreenManager.getInstance().getProvince();
                String city = ScreenManager.getInstance().getCity();
                LogUtil.debug("-------------------------刷新执行后直接是为district" + district);
                // The third argument is the district when it ends in 县, 市 or 旗. It is the city
                // when the district ends in 区, so "海淀区" keeps the city. It is the province
                // otherwise, including when the district is empty.
                if (!TextUtils.isEmpty(district)
                        && (district.endsWith("县") || district.endsWith("市") || district.endsWith("旗"))) {
                    city = district;
                } else {
                    if (TextUtils.isEmpty(district) || !district.endsWith("区"))
                        city = province;
                    LogUtil.debug("-------------------------刷新执行后直接是为district" + city);
                }
                // The first argument re-reads the city from ScreenManager because the local city
                // may have been replaced above.
                mLocationAP.setLocation(ScreenManager.getInstance().getCity(), province, city);
            }
            letterListView.setLetters(sections);
        }
    }

    @Override
    public void onClickCity(Cities city) {

        // The district field doubles as the location row's status: "定位中" is ignored, "失败" retries,
        // and any other value is a real choice.
        if (city != null) {
            String province = city.getProvince();
            String cityName = city.getCity();
            String district = city.getDistrict();
            int provinceId = city.getProvinceId();
            int cityId = city.getCityId();
            if (district.equals("定位中")) {

            } else if (district.equals("失败")) {
                mLocationAP.setLocation("定位中", "定位中", "定位中");
                isLocating = true;
                mLocationUtil.startLocation();
            } else {
                Intent intent;
                // The target activity and its extras depend on mIntoType. The home target gets
                // district, city, province and city id; an id of zero or less becomes an empty
                // string.
                if ("battery".equals(mIntoType)) {
                    intent = new Intent(LocationActivity.this, StorageBatteryActivity.class);
                } else if ("jaldatia".equals(mIntoType)) {
                    intent = new Intent(LocationActivity.this, MyJaldaTiaActivity.class);
                    intent.putExtra("region", cityName);
                } else {
                    intent = new Intent(LocationActivity.this, MyHomeUI.class);
                    intent.putExtra("district", district);//区县
                    intent.putExtra("region", cityName);//市
                    intent.putExtra("belong", province);//省
                    intent.putExtra("CityId", cityId > 0 ? cityId + "" : "");//市id

                }
                // The jaldatia entry leaves the stored location preferences unchanged.
                if (!"jaldatia".equals(mIntoType)) {
                    LocationPrefs.save(this, "province", province);
                    LocationPrefs.save(this, "city", cityName);
                    LocationPrefs.save(this, "district", district);
                    LocationPrefs.save(this, "province_id", provinceId > 0 ? provinceId + "" : "");
                    LocationPrefs.save(this, "city_id", cityId > 0 ? cityId + "" : "");
                }
                // The sticky event lets subscribers that register later still receive the new
                // city. Result code 999 carries the intent back to the caller.
                EventBus.getDefault().postSticky(new ChangeStoreLocation(cityName, true, false));
                LogUtil.info(">>>> province : " + province + "  city: " + cityName + " district: " + district);
                setResult(999, intent);
                LogUtil.info(" onClickCity >>>> ");
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_location_ll:
                // Search opens only while the Cities table is ready. The field is cleared and
                // results stay hidden until text arrives.
                if (isDbSaveOk) {
                    isSearchOpen = true;
                    location_shead.setVisibility(View.VISIBLE);
                    city_sview.setVisibility(View.VISIBLE);
                    bt_search.setText("");
                    location_head.setVisibility(View.GONE);
                    city_slist.setVisibility(View.GONE);
                    openJP();
                }
                break;
            case R.id.search_qx:
            // Cancel and a tap on the dim view both close search and restore the title bar.
            case R.id.city_sview:
                isSearchOpen = false;
                location_shead.setVisibility(View.GONE);
                city_sview.setVisibility(View.GONE);
                city_slist.setVisibility(View.GONE);
                location_head.setVisibility(View.VISIBLE);
                break;
            case R.id.search_delete:
                bt_search.setText("");
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event counts. Open search closes first, and the home_title entry
        // blocks leaving with a toast.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isSearchOpen) {
                onClick(city_sview);
                return true;
            } else if ("home_title".equals(mIntoType)) {
                ToastUtil.show(this, "请选择您所在的地区", false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Parses city JSON off the main thread, refreshes the cached version and fills the lists
     * through bindData. Then, on the main thread, it decides whether to rewrite the Cities table
     * and refreshes the UI.
     */
    class CityDataLoadTask extends AsyncTask<Object, Integer, Boolean> {
        private Context context;

        public CityDataLoadTask(Context context) {
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            ApiResult apiResult = new ApiResult(params[0]);

            try {
                apiResult.parse();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On success, a non-empty Version that differs from the stored one is saved, and the
            // raw JSON replaces the cache row. Binding still requires Area.
            if (apiResult.isSuccessful()) {
                LogUtil.debug("-----------------code==1");

                String newVesion = apiResult.getString("Version");
                LogUtil.debug("-----------------------------网络上获取的版本" + newVesion);
                if (!TextUtils.isEmpty(newVesion)) {
                    String userVesion = PreferenceUtil.getString(LocationActivity.this,
                            "version", "0", "tuhu_location");
                    if (!newVesion.equals(userVesion)) {
                        LogUtil.debug("-----------------------------网络上获取的版本" + newVesion + "更新缓存");
                        PreferenceUtil.putString(LocationActivity.this, "version", newVesion + "",
                                "tuhu_location");
                        JsonData.deleteAndSaveJsonDataByKey("locationdata", new JsonData("locationdata", params[0].toString()));
                    }
                }

                if (apiResult.has("Area")) {
                    LogUtil.debug("-----------------code==1-----------bindData");
                    return bindData(apiResult);
                }
            } else {
                // On failure the cache row is used, or the bundled asset when the row is missing
                // or empty. An empty row also resets version and oldversion to "1" and clears
                // location_data, which forces the save check to rewrite the table.
                LogUtil.debug("-----------------code!=1");
                String result = null;
                JsonData jsonData = JsonData.selectJsonDataByKey("locationdata");
                LogUtil.debug("-----------------------------读取缓存");
                if (jsonData != null) {
                    result = jsonData.getVluaes();
                    LogUtil.debug("------------数据库缓存读取完毕");
                    if (TextUtils.isEmpty(result)) {
                        result = AssetReader.readText("tuhucity.data", context.getAssets());
                        LogUtil.debug("------------文件缓存读取完毕");
                        PreferenceUtil.putString(LocationActivity.this, "version", "1", "tuhu_location");
                        PreferenceUtil.putString(LocationActivity.this, "oldversion", "1", "tuhu_location");
                        PreferenceUtil.putBoolean(LocationActivity.this, "location_data", false, "tuhu_location");
                    }
                } else {
                    result = AssetReader.readText("tuhucity.data", context.getAssets());
                    LogUtil.debug("------------文件缓存读取完毕");
                }
                ApiResult apiResult1 = new ApiResult(result);
                try {
                    apiResult1.parse();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (apiResult1.has("Area")) {
                    LogUtil.debug("-----------------code!=1-----------bindData");
                    return bindData(apiResult1);
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The table is rewritten when version differs from oldversion or location_data is
            // false, and then both are recorded. When they match, it is rewritten only if
            // isDbSaveOk is false. On a first run, for example, version "1" equals oldversion "1"
            // but the flag is false, so the table is saved and the flag becomes true.
            String newVesion = PreferenceUtil.getString(LocationActivity.this,
                    "version", "1", "tuhu_location");
            String oldVesion = PreferenceUtil.getString(LocationActivity.this,
                    "oldversion", "1", "tuhu_location");
            if (newVesion.equals(oldVesion)
                    && PreferenceUtil.getBoolean(LocationActivity.this, "location_data", false, "tuhu_location")) {
                if (!isDbSaveOk) {
                    LogUtil.debug("------------保存数据库");
                    new CitySaveTask().execute(allData);
                }
            } else {
                LogUtil.debug("------------保存数据库");
                new CitySaveTask().execute(allData);
                PreferenceUtil.putString(LocationActivity.this, "oldversion", newVesion + "", "tuhu_location");
                PreferenceUtil.putBoolean(LocationActivity.this, "location_data", true, "tuhu_location");
            }
            // The save check above runs even when parsing returned false, in which case allData
            // may be empty.
            if (!isFinishing())
                bindUI(aBoolean);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }


    /**
     * Stores a newer Version and its raw JSON from the remote load without touching the displayed
     * list. The next getData(false) parses that cache.
     */
    class VersionUpdateTask extends AsyncTask<Object, Integer, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            ApiResult apiResult = new ApiResult(params[0]);
            try {
                apiResult.parse();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (apiResult.isSuccessful()) {
                String newVesion = apiResult.getString("Version");
                LogUtil.debug("-----------------------------网络上获取的版本" + newVesion);
                if (!TextUtils.isEmpty(newVesion)) {
                    String userVesion = PreferenceUtil.getString(LocationActivity.this,
                            "version", "0", "tuhu_location");
                    if (!newVesion.equals(userVesion)) {
                        LogUtil.debug("-----------------------------网络上获取的版本" + newVesion + "更新缓存");
                        PreferenceUtil.putString(LocationActivity.this, "version", newVesion,
                                "tuhu_location");
                        JsonData.deleteAndSaveJsonDataByKey("locationdata", new JsonData("locationdata", params[0].toString()));
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Replaces the Cities table with the parsed list. Search is closed and disabled while the
     * rewrite runs.
     */
    class CitySaveTask extends AsyncTask<List<Cities>, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isDbSaveOk = false;
            if (isSearchOpen)
                onClick(city_sview);
            if (LocationActivity.this != null && !LocationActivity.this.isFinishing())
                location_ts.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(List<Cities>... params) {
            List<Cities> cities = params[0];
            // An empty or null list leaves the table as it is.
            if (cities != null && cities.size() > 0) {
                Cities.deleteAllCities();
                Cities.save(cities);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isDbSaveOk = true;
            if (LocationActivity.this != null && !LocationActivity.this.isFinishing())
                location_ts.setVisibility(View.GONE);
            Editable s = bt_search.getText();
            // 数据库保存完成后按当前输入重新搜索
            if (mObserver != null && !TextUtils.isEmpty(s)) {
                mObserver.onNext(s);
            }
        }
    }


    /**
     * 监听字母列表选择，滚动城市列表并显示字母
     */
    private class LetterSelectListener implements LetterListView.LetterSelectCallback {
        @Override
        public void onLetterSelected(String letter) {
            if (alphaIndexer != null && alphaIndexer.get(letter) != null) {
                int position = alphaIndexer.get(letter);
                if (isKX) {
                    isNoScroll = true;
                    mCityLit.setSelection(position);
                    city_tag.setVisibility(View.VISIBLE);
                    String tag = letter;
                    if (tag.equals("热"))
                        tag = "热门城市";
                    if (tag.equals("定"))
                        tag = "定位城市";
                    city_tag.setText(tag);
                }
                overlay.setVisibility(View.VISIBLE);
                overlay.setText(letter);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1000);
            }
        }

    }

    /**
     * 隐藏字母
     */
    private class OverlayHideTask implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it calls the activity's private handlers directly. The weak reference
     * only decides whether the activity is still live.
     */
    public class LocationHandler extends Handler {

        WeakReference<Activity> activityRef;

        public LocationHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing())
                return;
            switch (msg.what) {
                case LocationError_Msg:
                    onLocationError();
                    break;
                case LocationOK_Msg:
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city");
                    String province = bundle.getString("province");
                    String district = bundle.getString("district");
                    onLocationOK(city, province, district);
                    break;
            }
        }

    }

}
