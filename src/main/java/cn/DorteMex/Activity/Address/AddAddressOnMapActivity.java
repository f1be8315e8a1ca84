/*
 * Lets the user pick a delivery address, either on a Baidu map or by keyword search, and returns
 * the choice to the calling activity as result extras. The starting region comes from intent
 * extras. Startup either recenters on the POI kept in the static TuHuStateManager.selectedPoiInfo,
 * when it matches that region, or locates the device and falls back to forward geocoding. After
 * markOnMap sets mapMoved, each finished map move runs a reverse geocode whose nearby POIs fill
 * the map list. Typed text requests suggestions, and their uids feed one POI detail search that
 * fills the suggest list. Both lists convert SDK results to the app's PoiInfo, normalize the
 * address text and put the previously selected POI first; a tap on an item or on the free-text row
 * calls setResult and finishes.
 */
package cn.DorteMex.Activity.Address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.PoiSearchAddressAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.core.android.widget.iconfont.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardUtil;

import app.location.LocationPrefs;

/**
 * Both list adapters are built with this activity as their click listener, so a tap in either list
 * ends in onItemClick.
 */
public class AddAddressOnMapActivity extends BaseActivity implements PoiSearchAddressAdapter.OnItemClickListener {

    /**
     * Created lazily by startLocation and reused on later calls; onDestroy stops it.
     */
    private LocationHelper mLocationUtil;
    @BindView(cn.dortemex.kf.R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.map_add_the_address)
    public MapView mapView;
    @BindView(R.id.ivAddressPoint)
    public ImageView addressPoint;
    @BindView(R.id.address_point_layout)
    public RelativeLayout address_point_layout;
    @BindView(R.id.address_point_text)
    public TextView address_point_text;
    /**
     * Set in initMap; markOnMap uses it, so initMap must run before any markOnMap call, which
     * initMapSdk ensures by calling initMap before the recenter-or-locate branch.
     */
    private BaiduMap baiduMap;

    /**
     * Created in initPoiSearch. The text watcher registered earlier in initMapSdk dereferences
     * mSuggestionSearch, so it relies on no text change arriving before initPoiSearch has run.
     */
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;

    /**
     * Backs the keyword list. When the search box is empty or gains focus, it is also given the
     * map adapter's data so the suggest panel shows nearby places.
     */
    private PoiSearchAddressAdapter poiSearchAddressAdapter;
    @BindView(R.id.lv_poi_suggest_address)
    public ListView lvPoiSearchAddress;
    @BindView(R.id.lv_poi_map_search_address)
    public ListView lvPoiMapSearchAddress;

    /**
     * Backs the map list, filled by the reverse geocode results and by the device-location POIs.
     */
    private PoiSearchAddressAdapter poiMapAddressAdapter;

    @BindView(R.id.iv_near_address)
    public IconFontTextView fontNearAddress;
    @BindView(R.id.iv_suggest_near_address)
    public IconFontTextView iv_suggest_near_address;

    @BindView(R.id.select_input_address_layout)
    public RelativeLayout select_input_address_layout;
    @BindView(R.id.tv_input_address)
    public TextView inputAddress;

    @BindView(R.id.ll_address_suggest)
    public LinearLayout ll_address_suggest;
    @BindView(R.id.ll_search_map)
    public LinearLayout ll_search_map;

    /**
     * city, district, province and address come from intent extras in initView. They are compared
     * with the stored selection and the located region, and city also limits the suggestion
     * search.
     */
    private String city;
    private String district;

    private String province;
    private String address;
    /**
     * One coder serves both the forward geocode fallback (region to point) and the reverse geocode
     * after map moves (point to POIs).
     */
    private GeoCoder mCoder;
    @BindView(com.dortemex.android.bbs.R.id.et_search)
    public ClearEditText etSearchAddress;
    @BindView(R.id.cancel_input)
    public TextView cancel_input;
    // When set, POIs without coordinates are skipped and free-text input cannot be chosen
    public boolean isFilterLngLat;
    /**
     * These reason tags are set by the convertPoi overload that built each PoiInfo and are
     * returned to the caller under the "reason" extra.
     */
    public static final String poiReasultReasonOnSearch = "\u6a21\u7cca\u641c\u7d22\u5730\u5740";
    public static final String poiReasultReasonNearBy = "\u9644\u8fd1\u5730\u5740";
    public static final String poiReasultReasonOnMap = "\u5730\u56fe\u83b7\u53d6";
    // Default position; defLng holds the latitude and defLat the longitude
    public static final double defLat = 121.506402;
    public static final double defLng = 31.245063;
    public boolean mapLoaded;
    // Reverse geocoding on map moves starts only after a position has been marked
    public boolean mapMoved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartupInitializer.runStartupTask(getApplication(), 1);

        setContentView(R.layout.layout_add_map_address_activity);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setStatusBarMode(this);
        // initView must come first: it binds the views and reads the extras that initMapSdk then
        // uses.
        initView();
        initMapSdk();
    }

    private void initMapSdk() {
        etSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the typed text into the free-text row, so choosing that row returns
                // exactly what was typed.
                inputAddress.setText(s);
                // Cleared text hides the free-text row and shows the map list's POIs again in the
                // suggest list.
                if (TextUtils.isEmpty(s)) {
                    iv_suggest_near_address.setVisibility(View.VISIBLE);
                    select_input_address_layout.setVisibility(View.GONE);
                    if (poiMapAddressAdapter != null) {
                        poiSearchAddressAdapter.setData(poiMapAddressAdapter.getData());
                    }
                } else {
                    iv_suggest_near_address.setVisibility(View.GONE);
                    // The free-text choice would return an address without coordinates, so it
                    // stays hidden while isFilterLngLat is set.
                    select_input_address_layout.setVisibility(isFilterLngLat ? View.GONE : View.VISIBLE);
                    ll_address_suggest.setVisibility(View.VISIBLE);
                    ll_search_map.setVisibility(View.GONE);
                    cancel_input.setVisibility(View.VISIBLE);

                    // Every keystroke with non-empty text sends a suggestion request limited to
                    // the current city; the answers arrive asynchronously in
                    // onGetSuggestionResult.
                    SuggestionSearchOption sugOption = new SuggestionSearchOption()
                            .city(city)
                            .citylimit(true)
                            .keyword(s.toString());
                    mSuggestionSearch.requestSuggestion(sugOption);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Gaining focus switches to the suggest panel and shows the map POIs until text is typed.
        // Losing focus changes nothing here; the cancel button restores the map panel.
        etSearchAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_suggest_near_address.setVisibility(View.VISIBLE);
                    select_input_address_layout.setVisibility(View.GONE);
                    ll_address_suggest.setVisibility(View.VISIBLE);
                    ll_search_map.setVisibility(View.GONE);
                    cancel_input.setVisibility(View.VISIBLE);
                    if (poiMapAddressAdapter != null) {
                        poiSearchAddressAdapter.setData(poiMapAddressAdapter.getData());
                    }
                }
            }
        });
        initMap();
        initCoder();
        initPoiSearch();

        // Reuse the previously selected POI when it matches the passed address
        if (TuHuStateManager.selectedPoiInfo != null
                && equals(TuHuStateManager.selectedPoiInfo.getCity(), city)
                && equals(TuHuStateManager.selectedPoiInfo.getProvince(), province)
                && equals(TuHuStateManager.selectedPoiInfo.getDistrict(), district)
                && equals(TuHuStateManager.selectedPoiInfo.getAddress(), address)
                && TuHuStateManager.selectedPoiInfo.getLocation() != null) {
            // markOnMap sets mapMoved, so when the recenter finishes, the reverse geocode refills
            // the map list around the remembered point.
            markOnMap(TuHuStateManager.selectedPoiInfo.getLocation());
        } else {
            // No reusable selection: locate the device, and let the location callbacks decide
            // where to center.
            startLocation();
        }
    }

    /**
     * Null-safe string equality: equals(null, null) is true, equals(null, "x") is false, and
     * equals("x", "x") compares contents.
     */
    private boolean equals(String a, String b) {
        return a == b || (a != null && a.equals(b));
    }

    private void initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance();
        // Only the PoiDetailSearchResult overload of onGetPoiDetailResult handles results; the
        // other callbacks are left empty.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
                // A null result, an error code and a null list all leave this list empty, which
                // clears the suggest list.
                ArrayList<PoiDetailInfo> poiDetailInfos = new ArrayList<>();
                if (poiDetailResult != null && poiDetailResult.error == SearchResult.ERRORNO.NO_ERROR && poiDetailResult.getPoiDetailInfoList() != null) {
                    poiDetailInfos.addAll(poiDetailResult.getPoiDetailInfoList());
                }
                if (poiDetailInfos.isEmpty()) {
                    poiSearchAddressAdapter.clear();
                } else {
                    List<PoiInfo> channelCities = new ArrayList<>();
                    for (PoiDetailInfo poiDetailInfo : poiDetailInfos) {
                        // With the filter on, a POI without coordinates is dropped. If every POI
                        // is dropped, an empty list is set rather than clear being called.
                        if (isFilterLngLat && poiDetailInfo.getLocation() == null){
                            continue;
                        }
                        channelCities.add(convertPoi(poiDetailInfo));
                    }

                    // The adapter gets the current search text, or "" when getText returns null.
                    poiSearchAddressAdapter.setKeyWord(etSearchAddress.getText() != null ? etSearchAddress.getText().toString() : "");
                    List<PoiInfo> sortPoi = sortSelectedPoiFirst(channelCities);

                    poiSearchAddressAdapter.setData(sortPoi);


                    // New results start from the top of the list.
                    lvPoiSearchAddress.smoothScrollToPosition(0);
                    poiSearchAddressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        mSuggestionSearch = SuggestionSearch.newInstance();

        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {

            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null or empty suggestion result does nothing, so the suggest list keeps its
                // previous entries.
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
                        SuggestionResult.SuggestionInfo suggestionInfo = suggestionResult.getAllSuggestions().get(i);
                        // Suggestions without a uid are skipped. For uids "a", "", "b" the builder
                        // yields "a,b,", keeping the trailing comma.
                        if (!TextUtils.isEmpty(suggestionInfo.uid)) {
                            stringBuilder.append(suggestionInfo.uid);
                            stringBuilder.append(",");
                        }
                    }
                    // Fetch details for all suggested POIs in one request
                    mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                            .poiUids(stringBuilder.toString()));
                }


            }
        });
    }

    private void initCoder() {
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // A failed forward geocode centers on the default point, which is latitude
                // 31.245063 and longitude 121.506402 because LatLng takes latitude first.
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    markOnMap(geoCodeResult.getLocation());
                } else {
                    markOnMap(new LatLng(defLng, defLat));
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed reverse geocode, a null result and an empty POI list all clear the map
                // list.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<com.baidu.mapapi.search.core.PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                    if (poiList == null || poiList.isEmpty()) {
                        poiMapAddressAdapter.clear();
                    } else {
                        List<PoiInfo> channelCities = new ArrayList<>();
                        for (com.baidu.mapapi.search.core.PoiInfo poiInfo : poiList) {
                            if (isFilterLngLat && poiInfo.getLocation() == null) {
                                continue;
                            }
                            // Every POI gets the province, city and district of the geocoded
                            // point, not its own.
                            channelCities.add(convertPoi(poiInfo, reverseGeoCodeResult.getAddressDetail().province, reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail().district));
                        }

                        lvPoiMapSearchAddress.smoothScrollToPosition(0);
                        // The selected POI, if present, moves to the top before the adapter
                        // receives the list.
                        List<PoiInfo> sortPoi = sortSelectedPoiFirst(channelCities);
                        poiMapAddressAdapter.setData(sortPoi);

                    }
                } else {
                    poiMapAddressAdapter.clear();
                }

            }
        });
    }

    private void initView() {
        // Binding must happen before any annotated view field is touched below.
        ButterKnife.bind(this);
        findViewById(cn.dortemex.kf.R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without focus, the map panel is what the user sees at start, not the suggest panel.
        etSearchAddress.clearFocus();

        city = getIntent().getStringExtra("city");
        if (TextUtils.isEmpty(city)) {
            // With no city extra, the city falls back to the stored location preference and its
            // default.
            city = LocationPrefs.getPc(this, "\u4e0a\u6d77\u5e02");
        }
        district = getIntent().getStringExtra("district");
        province = getIntent().getStringExtra("province");
        address = getIntent().getStringExtra("address");
        isFilterLngLat = getIntent().getBooleanExtra("isFilterLngLat", false);

        String title = getIntent().getStringExtra("title");
        String pointText = getIntent().getStringExtra("pointText");

        // A missing title or pin text falls back to the built-in labels.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("\u9009\u62e9\u6536\u8d27\u5730\u5740");
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(pointText)) {
            address_point_text.setText("\u6536\u8d27\u5730\u5740");
        } else {
            address_point_text.setText(pointText);
        }

        poiMapAddressAdapter = new PoiSearchAddressAdapter(this, this,false);
        poiSearchAddressAdapter = new PoiSearchAddressAdapter(this, this,false);

        // Only the map list gets the computed fixed height; the suggest list keeps its layout
        // height.
        setListViewHeight(lvPoiMapSearchAddress);
        lvPoiSearchAddress.setAdapter(poiSearchAddressAdapter);
        lvPoiMapSearchAddress.setAdapter(poiMapAddressAdapter);

        select_input_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared selection keeps a free-text result from leaving a stale POI
                // that the next opening would recenter on or mark as selected.
                TuHuStateManager.selectedPoiInfo = null;
                // The free-text path passes empty region fields, so only the "address" extra is
                // set and no coordinates are returned.
                setResult(inputAddress.getText().toString());
            }
        });

        cancel_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel restores the map panel. setText("") then fires the watcher's empty
                // branch, which refills the suggest list from the map data and hides the free-text
                // row.
                ll_address_suggest.setVisibility(View.GONE);
                ll_search_map.setVisibility(View.VISIBLE);
                addressPoint.setVisibility(View.VISIBLE);
                address_point_layout.setVisibility(View.VISIBLE);
                cancel_input.setVisibility(View.GONE);
                etSearchAddress.setText("");
                etSearchAddress.clearFocus();
                KeyboardUtil.hideSoftInput(etSearchAddress);
            }
        });
        // Sets the free-text row's first visibility from the filter flag, the same rule the text
        // watcher applies later.
        select_input_address_layout.setVisibility(isFilterLngLat ? View.GONE : View.VISIBLE);
    }

    public static void setListViewHeight(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list height is 40% of AppState.lastVersionCode, the screen height in pixels that
        // BaseActivity stores there. For example, 2000 gives 800 px.
        params.height = (int) (AppState.lastVersionCode * 0.4);
        listView.setLayoutParams(params);
    }

    @Override
    public void onItemClick(PoiInfo poiInfo) {
        // A null item is ignored, and the activity stays open.
        if (poiInfo == null) return;
        // The tapped POI becomes the shared selection. A later opening recenters on it when the
        // region matches, and convertPoi marks it as selected.
        TuHuStateManager.selectedPoiInfo = poiInfo;
        // Unlike the free-text path, this returns the region, address, coordinates and reason tag.
        setResult(poiInfo.getProvince(), poiInfo.getCity(), poiInfo.getDistrict(), poiInfo.getAddress(), poiInfo.getLocation(), poiInfo.getReason());
    }

    private void setResult(String address) {
        // The empty strings are dropped by the extras checks in the six-argument setResult.
        setResult("", "", "", address);
    }

    private void startLocation() {
        // The delegator is built once; calling startLocation again only restarts locating.
        if (mLocationUtil == null) {
            mLocationUtil = BaiduLocationDelegator.createCachedDelegator(this,new LocationHelper.LocationListener2() {
                @Override
                public void onLocationError() {
                    // Fall back to geocoding the passed district, or the city alone
                    if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                        mCoder.geocode(new GeoCodeOption().city(city).address(district));
                    } else if (!TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                        mCoder.geocode(new GeoCodeOption().city(city).address(city));
                    }
                }

                @Override
                public void onLocationOK(String city, String province, String district) {
                    // Nearby POIs are used only when both the located city and district match the
                    // requested ones (null-safe). For example, a requested district of null
                    // against a located district gives a mismatch, and the city is geocoded
                    // instead.
                    if (TextUtils.equals(AddAddressOnMapActivity.this.city, city) && TextUtils.equals(AddAddressOnMapActivity.this.district, district)) {
                        // Each Poi is converted with the located province, city and district
                        // passed to this callback.
                        List<Poi> pois = BaiduLocationDelegator.getPois();
                        List<PoiInfo> channelCities = new ArrayList<>();

                        if (pois != null && pois.size() > 0) {
                            for (int i = 0; i < pois.size(); i++) {
                                Poi poi = pois.get(i);
                                channelCities.add(convertPoi(poi, province, city, district));
                            }
                        }

                        List<PoiInfo> sortPoi = sortSelectedPoiFirst(channelCities);
                        poiMapAddressAdapter.setData(sortPoi);
                        // Parses the stored device coordinates. Once the recenter finishes and the
                        // status listener fires, the reverse geocode replaces this list with
                        // results around the same point.
                        double lat = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
                        double lng = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
                        LatLng latLng = new LatLng(lat, lng);
                        markOnMap(latLng);
                    } else {
                        // Located elsewhere: geocode the passed district, or the city alone
                        if (!TextUtils.isEmpty(AddAddressOnMapActivity.this.city) && !TextUtils.isEmpty(AddAddressOnMapActivity.this.district)) {
                            mCoder.geocode(new GeoCodeOption().city(AddAddressOnMapActivity.this.city).address(AddAddressOnMapActivity.this.district));
                        } else if (!TextUtils.isEmpty(AddAddressOnMapActivity.this.city) && TextUtils.isEmpty(AddAddressOnMapActivity.this.district)) {
                            mCoder.geocode(new GeoCodeOption().city(AddAddressOnMapActivity.this.city).address(AddAddressOnMapActivity.this.city));
                        }
                    }
                }
            });
        }
        // Starts a locating run; the result arrives in one of the two callbacks above.
        mLocationUtil.startLocating();
    }


    /**
     * Converts a Poi from device location. Each entry gets the same current device coordinates
     * rather than a point of its own, and the nearby reason tag.
     */
    private PoiInfo convertPoi(Poi poi, String province, String city, String district) {
        PoiInfo pi = new PoiInfo();
        pi.setName(poi.getName());
        pi.setAddress(poi.getAddr());
        pi.setCity(city);
        pi.setDistrict(district);
        pi.setProvince(province);
        pi.setLocation(new LatLng(TextUtil.parseDoubleSafe(LocationHelper.getLatitude()), TextUtil.parseDoubleSafe(LocationHelper.getLongitude())));
        // The order matters: the address is replaced by its stripped form first, so the detail
        // form is built from that stripped text. With province P, city C, district D and raw
        // "PCDRoad1", this gives "Road1", and the next line gives "PCDRoad1".
        pi.setAddress(processAddress(pi, false));
        pi.setDetailAddress(processAddress(pi, true));
        pi.setReason(poiReasultReasonNearBy);
        PoiInfo selected = TuHuStateManager.selectedPoiInfo;
        // Match with the shared selection is decided by PoiInfo.equals; a match sets the flag that
        // sortSelectedPoiFirst moves to the front.
        if (selected != null && pi.equals(selected)) {
            pi.setSelected(true);
        }
        return pi;
    }

    /**
     * Converts a reverse-geocode POI, keeping its own coordinates and using the region passed in,
     * with the on-map reason tag.
     */
    private PoiInfo convertPoi(com.baidu.mapapi.search.core.PoiInfo poi, String province, String city, String district) {
        PoiInfo pi = new PoiInfo();
        pi.setName(poi.getName());
        pi.setAddress(poi.getAddress());
        pi.setProvince(province);
        pi.setCity(city);
        pi.setDistrict(district);
        pi.setLocation(poi.getLocation());
        pi.setAddress(processAddress(pi, false));
        pi.setDetailAddress(processAddress(pi, true));
        pi.setReason(poiReasultReasonOnMap);
        PoiInfo selected = TuHuStateManager.selectedPoiInfo;
        if (selected != null && pi.equals(selected)) {
            pi.setSelected(true);
        }
        return pi;
    }

    /**
     * Converts a detail-search POI, which carries its own province, city, area and coordinates,
     * and tags it with the search reason.
     */
    private PoiInfo convertPoi(PoiDetailInfo poiInfo) {
        PoiInfo pi = new PoiInfo();
        pi.setAddress(poiInfo.getAddress());
        pi.setProvince(poiInfo.getProvince());
        pi.setCity(poiInfo.getCity());
        pi.setLocation(poiInfo.getLocation());
        pi.setDistrict(poiInfo.getArea());
        pi.setName(poiInfo.getName());
        pi.setAddress(processAddress(pi, false));
        pi.setDetailAddress(processAddress(pi, true));
        pi.setReason(poiReasultReasonOnSearch);
        PoiInfo selected = TuHuStateManager.selectedPoiInfo;
        if (selected != null && pi.equals(selected)) {
            pi.setSelected(true);
        }
        return pi;
    }

    // withBack: prefix the region when missing; otherwise strip a leading region from the address
    private String processAddress(PoiInfo poiInfo, boolean withBack) {
        // The region prefix joins the non-empty province, city and district when province differs
        // from city. When they are equal it is city plus district, or the city alone. For example,
        // province "A", city "A", district "B" gives "AB".
        String address = "";
        if (!TextUtils.equals(poiInfo.getProvince(), poiInfo.getCity())) {
            if (!TextUtils.isEmpty(poiInfo.getProvince()))
                address = address + poiInfo.getProvince();
            if (!TextUtils.isEmpty(poiInfo.getCity()))
                address = address + poiInfo.getCity();
            if (!TextUtils.isEmpty(poiInfo.getDistrict()))
                address = address + poiInfo.getDistrict();
        } else if (!TextUtils.isEmpty(poiInfo.getDistrict())) {
            address = poiInfo.getCity() + poiInfo.getDistrict();
        } else {
            address = poiInfo.getCity();
        }
        // An empty address gives "" for both forms, whatever the region.
        if (TextUtils.isEmpty(poiInfo.getAddress())) {
            return "";
        } else {
            if (withBack) {
                if (poiInfo.getAddress().startsWith(address)) {
                    return poiInfo.getAddress();
                } else {
                    return address + poiInfo.getAddress();
                }
            } else {
                // Stripping example: prefix "AB" and address "AB12 Road" give "12 Road"; an
                // address without the prefix is returned unchanged.
                return poiInfo.getAddress().startsWith(address) ? poiInfo.getAddress().substring(address.length()) : poiInfo.getAddress();
            }
        }
    }

    /**
     * Keeps the order of the unselected entries and moves the selected one to the front; for
     * example [a, b*, c] becomes [b, a, c].
     */
    private List<PoiInfo> sortSelectedPoiFirst(List<PoiInfo> channelCities) {
        List<PoiInfo> c = new ArrayList<>();
        // Starts as a fresh PoiInfo and is inserted only when its isSelected returns true, which
        // happens once a selected entry replaces it.
        PoiInfo select = new PoiInfo();
        for (PoiInfo mChannelCities : channelCities) {
            if (mChannelCities.isSelected()) {
                select = mChannelCities;
            } else {
                c.add(mChannelCities);
            }
        }
        if (select.isSelected()) {
            c.add(0, select);
        }
        return c;
    }

    private void setResult(String province, String city, String district, String address) {
        setResult(province, city, district, address, null, null);
    }

    /**
     * Sets only non-empty values as extras, with district under the key "area". It then returns
     * RESULT_OK and finishes, so each selection path closes the screen.
     */
    private void setResult(String province, String city, String district, String address, LatLng location, String reason) {

        Intent data = new Intent();
        if (!TextUtils.isEmpty(province)) {
            data.putExtra("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            data.putExtra("city", city);
        }
        if (!TextUtils.isEmpty(district)) {
            data.putExtra("area", district);
        }
        if (!TextUtils.isEmpty(address)) {
            data.putExtra("address", address);
        }
        if (location != null) {
            // Coordinates travel as strings; for example latitude 31.245063 becomes "31.245063".
            data.putExtra("latitude", location.latitude + "");
            data.putExtra("longitude", location.longitude + "");
        }
        if (!TextUtils.isEmpty(reason)) {
            data.putExtra("reason", reason);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is driven through the activity lifecycle by these forwarded calls.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Locating and the search and geocode objects are released before super.onDestroy, so late
        // SDK callbacks are less likely to reach a destroyed activity.
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }
        super.onDestroy();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
            }
        });
        // Reverse geocode the map center whenever the map stops moving
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mapStatus != null && mapStatus.target != null) {
                    // The coder runs only after markOnMap has set mapMoved, searching a 500 m
                    // radius around the new center. Each search is logged with EventTracker.
                    if (mCoder != null && mapMoved) {
                        EventTracker.getInstance().trackNodeResult("BDReverseGeoCode", "");
                        mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(mapStatus.target)
                                .radius(500));
                    }
                }
            }
        });
        // The initial zoom to level 15 is animated; it is issued before any markOnMap call, while
        // mapMoved is still false.
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(15f);
        baiduMap.animateMapStatus(zoom);
    }

    private void markOnMap(LatLng location) {
        // A null location, such as a geocode result without a point, leaves the map and the
        // mapMoved flag unchanged.
        if (location == null) return;
        mapMoved = true;
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(location);
        baiduMap.animateMapStatus(u);
        // Shows the center pin and its label, which mark the point that the reverse geocode will
        // use.
        addressPoint.setVisibility(View.VISIBLE);
        address_point_layout.setVisibility(View.VISIBLE);
    }
}
