/*
 * Runs the search landing screen: a search box with live suggestions, a history tag strip for
 * logged-in users, hot word and hot category lists, and a hot ranking list. It is the View side of
 * a presenter, created in createPresenter. The activity sends requests such as
 * loadSuggestSearchList, getHistorySearchList, insertSearchKey and loadFirstPageResult, and the
 * presenter answers through the process* and show* callbacks, which redraw the lists. Every way to
 * submit a search (typed text, hint, tag, suggestion, ranking item) builds a SearchLogEntity,
 * reports a searchSubmit event and then either follows a link or calls searchForKeyword. The
 * fields historyList, searchKeywords, logEntity, carInfo and the two request ids are shared state
 * between these paths.
 */
package cn.DorteMex.Activity.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.support.AppContextHolder;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.search.adapter.SuggestListAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.search.adapter.HotCategoryAdapter;
import cn.DorteMex.Activity.search.adapter.HistoryTagAdapter;
import cn.DorteMex.Activity.search.adapter.HotTagAdapter;
import cn.DorteMex.Activity.search.adapter.OnSearchTagClickListener;
import cn.DorteMex.Activity.search.been.ActivityFirmList;
import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchHotTopListResponse;
import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.Activity.search.bean.SearchLogEntity;
import cn.DorteMex.Activity.search.bean.SearchRequestInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.Activity.search.mvp.HomeSearchPresenterImpl;
import cn.DorteMex.Activity.search.mvp.HomeSearchContract;
import cn.DorteMex.Activity.search.widget.HotTopLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.event.ZipDownloadEvent;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.dortemex.util.Util;
import cn.DorteMex.util.LogUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interceptor list adds a named route interceptor in front of the "/search" route; what it
 * does is decided by the router library, not here.
 */
@Router(value = {"/search"}, interceptors = {"HOME_SEARCH_AB"})
public class HomeSearchActivity
        extends BaseCommonActivity<HomeSearchContract.Presenter>
        implements
        HomeSearchContract.View2,
        View.OnClickListener,
        SuggestListAdapter.OnClickWithBrandListener,
        OnSearchTagClickListener {

    // Default car from ModelsManager, reloaded by getCarInfo in setUpData and onResume; it may be
    // null, and every reader checks for that before sending vehicle fields.
    private PriviRaDetailModel carInfo;

    private RelativeLayout btn_delete_container;
    private NestedScrollView search_scrollview;

    private RecyclerView rv_suggest;
    private SuggestListAdapter mSuggestListAdapter;

    private RecyclerView rv_hot_category;
    private HotCategoryAdapter homeSearchHotCategoryListAdapter;

    private LinearLayout layoutHotList;
    private RelativeLayout layoutHotLoading;
    private TagFlowLayout tagFlowHot;
    private HotTagAdapter tagHotAdapter;

    private LinearLayout layoutHistoryList;
    private TextView tvLoginForHistory;
    private TextView tvDeleteHistory;
    private TextView tvEditCancel;
    private TextView tvEditCleanAll;
    private RelativeLayout rlTagHistory;
    private TextView tvTagHistoryMore;
    private TagFlowLayout tagFlowHistory;
    private HistoryTagAdapter tagHistoryAdapter;

    private TextView tv_soso;
    private EditText searchBox;

    // Upper bound used by insertHistoryList: when the list already holds this many entries and a
    // new word arrives, the last entry is dropped before the new one goes to the front.
    private final int SEARCH_HISTORY_LIMIT = 10;
    // Mirrors the edit mode last pushed to tagHistoryAdapter, so setHistoryEditState calls
    // setEditMode only when the mode really changes; showHistoryList also reads it to restore the
    // mode after a refresh.
    private boolean isTagHistoryEdit = false;

    private View layout_hot_category;

    private LinearLayout layout_hot_bang;
    private ImageView iv_hot_bang;
    // Replaced, not copied, by showHistoryList with the list the presenter hands over; position
    // arguments from delete callbacks index into this list.
    private List<SearchKey> historyList = new ArrayList<>();

    private String defaultKeyword;
    private String homeHotWord;
    // Current text of the search box, kept by the text watcher and setSearchText; suggestions, hot
    // category data and the "content" field of searchSubmit events all read it.
    private String searchKeywords;
    private String homeHotWordRouter;
    private boolean loginState = true;
    private String searchHistoryRequestId; // 这俩拿来传值用的
    private String hotWordsAndCategoryRequestId;
    // Entity of the last first-page result, stored by processFirstPageSearchResult;
    // getCommonSensorInfo reads its flags, and they all fall back to false and -1 while it is
    // null.
    private SearchLogEntity logEntity;
    private Dialog mDialog;

    // The observer reports the page load time it measures as a "/search" performance event; it is
    // handed to the presenter, which decides when timing starts and stops.
    private LoadTimeObserver createTimeObserver() {
        LoadTimeObserver observer = new LoadTimeObserver();
        observer.setListener(totalTime -> SensorsTrackUtils.trackPagePerformance("/search", totalTime));
        return observer;
    }

    // One-shot flag set by setSearchText so the next text change does not reload suggestions; the
    // watcher clears it on the first change it sees.
    private boolean mInterceptTextChange = false;

    /**
     * 展开历史搜索标签
     */
    private void expandHistoryTag(boolean isExpand) {
        // Expanding passes -1 as the show count, the same value processInsertSearchSuccess uses to
        // remove the cut-off, and hides the "more" button because nothing is left folded.
        if (isExpand) {
            tagHistoryAdapter.setShowCount(-1);
            tvTagHistoryMore.setVisibility(View.GONE);
        } else {
            // Flex lines exist only after the tag layout has been measured, which is why
            // collapsing is always posted to the layout instead of called right after setData.
            List<com.google.android.flexbox.FlexLine> flexLines =
                    tagFlowHistory.getFlexLines();
            // Collapsing applies only when the tags wrap past one line. Example: 7 history tags
            // whose first line holds 4 give a show count of 4 and a visible "more" button; if all
            // 7 fit on one line the button stays hidden.
            if (flexLines != null && flexLines.size() > 1) {
                tvTagHistoryMore.setVisibility(View.VISIBLE);
                int itemCount = flexLines.get(0).getItemCount();
                // The count is applied only when it is positive and no larger than the history
                // list, so a stale layout that counted more tags than the list holds leaves the
                // adapter unchanged.
                if (itemCount > 0 && itemCount <= historyList.size()) {
                    tagHistoryAdapter.setShowCount(itemCount);
                }
            } else {
                tvTagHistoryMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取车信息
     */
    private void getCarInfo() {
        carInfo = ModelsManager.getInstance().getDefaultCar();
    }

    // Builds the shared payload for searchResultClick events: source flags from logEntity, fields
    // of the default car, and fixed values for sort, list style, price range and filters. A
    // JSONException is swallowed, so the caller may get an object with only the fields put before
    // the failure.
    @NonNull
    private JSONObject getCommonSensorInfo(String searchWords) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", StringUtil.nullToEmpty(searchWords));
            jsonObject.put("isSearchHot", logEntity != null && logEntity.isSearchHot());
            jsonObject.put("hotIndex", logEntity != null ? logEntity.getHotIndex() : -1);
            jsonObject.put("isDefault", logEntity != null && logEntity.isDefault());
            jsonObject.put("isSuggest", logEntity != null && logEntity.isSuggest());
            jsonObject.put("isHistory", logEntity != null && logEntity.isHistory());
            jsonObject.put("isBrand", logEntity != null && logEntity.isBrand());

            String vehicleid = "";
            String brand = "";
            String series = "";
            String exhaust = "";
            String nian = "";
            String tid = "";
            String liyang = "";
            String peltaVik = "";
            // Without a car, every vehicle field stays an empty string rather than being left out,
            // so the payload always has the same keys.
            if (carInfo != null) {
                // The special tire spec wins over the plain one; if both are empty, tireSpec is
                // sent as "".
                if (!StringUtil.isEmpty(carInfo.getSpecialPeltaVikForSingle())) {
                    peltaVik = carInfo.getSpecialPeltaVikForSingle();
                } else if (!StringUtil.isEmpty(carInfo.getPeltaVikForSingle())) {
                    peltaVik = carInfo.getPeltaVikForSingle();
                }
                // 车id
                vehicleid = StringUtil.nullToEmpty(carInfo.getVehicleID());
                // 品牌系列
                String brandAndSerie = ModelsManager.getInstance().getBrandSeries(carInfo);
                // Brand and series come from one "brand-series" string. "A-B" splits into brand
                // "A" and series "B"; "A-B-C" gives three parts, so the whole string becomes the
                // brand and series stays empty; a string with no dash is also taken as the brand.
                if (!TextUtils.isEmpty(brandAndSerie) && brandAndSerie.contains("-")) {
                    String[] brandAndSerieArray = brandAndSerie.split("-");
                    if (brandAndSerieArray.length == 2) {
                        brand = brandAndSerieArray[0];
                        series = brandAndSerieArray[1];
                    } else {
                        brand = brandAndSerie;
                    }
                } else {
                    // brandAndSerie may be null here; the nullToEmpty calls below turn that into
                    // "" before it is put.
                    brand = brandAndSerie;
                }
                // 排量
                exhaust = StringUtil.nullToEmpty(carInfo.getPaiLiang());
                // 年代
                nian = StringUtil.nullToEmpty(carInfo.getNian());
                // tid
                tid = StringUtil.nullToEmpty(carInfo.getTID());
                if (!TextUtils.isEmpty(carInfo.getLiYangName())) {
                    liyang = carInfo.getLiYangName();
                }
            }
            jsonObject.put("vehicleId", StringUtil.nullToEmpty(vehicleid));
            jsonObject.put("carBrand", StringUtil.nullToEmpty(brand));
            jsonObject.put("carSeries", StringUtil.nullToEmpty(series));
            jsonObject.put("carDisplacement", StringUtil.nullToEmpty(exhaust));
            jsonObject.put("carYear", StringUtil.nullToEmpty(nian));
            jsonObject.put("carEnginType", StringUtil.nullToEmpty(liyang));
            jsonObject.put("tid", StringUtil.nullToEmpty(tid));
            jsonObject.put("tireSpec", StringUtil.nullToEmpty(peltaVik));
            // These constant values describe the search as unfiltered and sorted by default: price
            // 0 to 99999, no category, filter or strategy.
            jsonObject.put("sortBy", 0);
            jsonObject.put("listStyle", "1x1");
            jsonObject.put("category", "");
            jsonObject.put("maxPrice", 99999);
            jsonObject.put("minPrice", 0);
            jsonObject.put("isOriginalTireFirst", false);
            jsonObject.put("filter", "");
            jsonObject.put("saleRuleId", "");
            jsonObject.put("strategy", "");
        } catch (JSONException e) {
            // ignore
        }
        return jsonObject;
    }

    /**
     * 获取搜索哪吒需要的
     */
    private HashMap<String, Object> getSearchDomainParam(String words) {
        // Builds the parameter map that the presenter needs for loadFirstPageResult and
        // requestHomeSearchAbTest, with the given words as the query.
        SearchRequestInfoParams params = new SearchRequestInfoParams(0, words, null, 0, 1);
        // The "0" and "99999" strings match the minPrice and maxPrice values sent in
        // getCommonSensorInfo.
        params.setFilterInfo(
                "",
                "0",
                "99999",
                null);
        return params.translateToMap();
    }

    // Handles a submit from the keyboard, the search button or a ranking item with no link. The
    // return value tells the editor listener whether the IME action was consumed: false only when
    // there is nothing to search and a toast is shown instead.
    private boolean getSoSODataList() {
        String soso = searchBox.getText().toString(); // 搜索框
        // The hint is read before the box text is changed, because the blank-box branches search
        // or log the hint itself.
        String hint = searchBox.getHint().toString(); // 搜索框Hint

        // 当开发者模式时，开启输入跳转路由功能
        if (AppContextHolder.isDebug() && soso.startsWith("tuhu:")) {
            RouterNavigator.build(soso).navigate(HomeSearchActivity.this);
            return true;
        }

        // An empty box with a home hot word passed in the intent either opens that word's link,
        // logged as a hot word submit, or replaces the query with the word. Whitespace such as "
        // " is not empty here, so the hot word is skipped and the trim check below runs instead.
        if (TextUtils.isEmpty(soso) && !TextUtils.isEmpty(homeHotWord)) {
            if (!TextUtils.isEmpty(homeHotWordRouter)) {
                SearchLogEntity logEntity = new SearchLogEntity(hint, carInfo);
                logEntity.setKeyWordSource("热词");
                searchSubmitLog(logEntity, "a1.b13.c303.searchSubmit");
                jumpByLink(homeHotWordRouter);
                return true;
            } else {
                // The hot word then goes through the typed-text branch at the end, so it is saved
                // to history and logged as user input.
                soso = homeHotWord;
            }
        }

        if (TextUtils.isEmpty(soso.trim())) {
            // A blank query falls back to the hint unless the hint is missing or is the generic
            // input prompt; in that case a toast asks for input and false is returned.
            if (!TextUtils.isEmpty(hint) && !"请输入您想要的商品或服务".equals(hint)) {
                SearchLogEntity logEntity = new SearchLogEntity(hint, carInfo);
                logEntity.setSearchDefault();
                searchSubmitLog(logEntity, "a1.b13.c525.searchSubmit");
                searchForKeyword(hint, logEntity);
                return true;
            } else {
                showToast("请输入搜索内容");
                return false;
            }
        }

        SearchLogEntity logEntity = new SearchLogEntity(soso, carInfo);
        // Text equal to defaultKeyword is logged as a default search and not saved to history; any
        // other text is saved to history (only when logged in, through insertHistoryAPI) and
        // logged as user input.
        if (soso.equals(defaultKeyword)) {
            logEntity.setSearchDefault();
            searchSubmitLog(logEntity, "a1.b13.c525.searchSubmit");
            searchForKeyword(soso, logEntity);
        } else {
            insertHistoryAPI(new SearchKey(soso));
            logEntity.setSearchOther(false, false, false);
            logEntity.setKeyWordSource("用户输入");
            searchForKeyword(soso, logEntity);
            // The submit event goes out after searchForKeyword, so it is still sent when the query
            // turns out to be a URL and opens a page.
            searchSubmitLog(logEntity, "a1.b13.c525.searchSubmit");
        }
        return true;
    }

    // True while a location request is running; startLocation checks it and both location
    // callbacks reset it.
    boolean isLocating;
    LocationUtil mLocationUtil;

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Calling hideSoftInputFromWindow is skipped entirely when the input method manager is not
        // active.
        if (imm.isActive()) {
            if (searchBox != null && searchBox.getWindowToken() != null) {
                // HIDE_NOT_ALWAYS is passed as the hide flags argument. Nothing is done when the box
                // is not attached to a window, because there is no token to hide against.
                imm.hideSoftInputFromWindow(searchBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // Wires the history buttons to onClick, the keyboard search action to getSoSODataList, and the
    // text watcher that drives the clear button and suggestions. Must run after initView, because
    // it uses the views found there.
    private void initEvent() {
        tvLoginForHistory.setOnClickListener(this);
        tvDeleteHistory.setOnClickListener(this);
        tvEditCleanAll.setOnClickListener(this);
        tvEditCancel.setOnClickListener(this);
        tvTagHistoryMore.setOnClickListener(this);

        // Only the IME search action submits; any other editor action returns false and is left to
        // the default handling.
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return getSoSODataList();
            }
            return false;
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is updated on every change, including programmatic ones, so
                // searchKeywords stays equal to the box text.
                searchKeywords = searchBox.getText().toString();

                // The clear button is shown only while the box has text; clearing through that
                // button hides it again from onClick as well.
                if (!TextUtils.isEmpty(searchKeywords)) {
                    btn_delete_container.setVisibility(View.VISIBLE);
                } else {
                    btn_delete_container.setVisibility(View.GONE);
                }

                // A programmatic change made by setSearchText only clears the flag, so picking a
                // suggestion or tag does not fire a new suggestion request for the text it just
                // wrote.
                if (mInterceptTextChange) {
                    mInterceptTextChange = false;
                } else {
                    showSuggestList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 使用gps获取位置
     */
    private void initLocationUtil() {
        // The callbacks only save province, city and district strings to preferences through
        // saveGpsTransformLocationInfo; null parts are stored as "".
        mLocationUtil = LocationModel.createSimple(context, new LocationUtil.LocationCallback2() {
            @Override
            public void onLocationOK(String city, String locationProvince, String district) {
                isLocating = false;
                saveGpsTransformLocationInfo(StringUtil.nullToEmpty(locationProvince), StringUtil.nullToEmpty(city), StringUtil.nullToEmpty(district));
            }

            @Override
            public void onLocationError() {
                isLocating = false;
            }
        });
    }

    // The scroll view touch listener hides the keyboard but returns false, so scrolling still
    // works.
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        search_scrollview = (NestedScrollView) findView(R.id.search_scrollview);
        search_scrollview.setOnTouchListener(this::onTouchHideKeyboard);

        layout_hot_category = findViewById(R.id.layout_hot_category);

        // Suggestions use a vertical list and hot categories a horizontal one; both are set to
        // fixed size, so their own item changes do not re-measure the parent.
        rv_suggest = findViewById(R.id.rv_suggest);
        rv_suggest.setHasFixedSize(true);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_suggest.setLayoutManager(manager1);

        // This activity is both the brand click listener for suggestions and the tag click
        // listener for hot categories, hot words and history, so all of those clicks end in
        // onClickWithBrand or clickHotAndCategoryTag.
        mSuggestListAdapter = new SuggestListAdapter(this, true);
        mSuggestListAdapter.setOnClickWithBrandListener(this);
        rv_suggest.setAdapter(mSuggestListAdapter);

        rv_hot_category = findViewById(R.id.rv_hot_category);
        rv_hot_category.setHasFixedSize(true);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hot_category.setLayoutManager(manager2);

        homeSearchHotCategoryListAdapter = new HotCategoryAdapter(this);
        homeSearchHotCategoryListAdapter.setOnTagClickListener(this);
        rv_hot_category.setAdapter(homeSearchHotCategoryListAdapter);

        layoutHotList = (LinearLayout) findViewById(R.id.layout_hot);
        layoutHotLoading = (RelativeLayout) findViewById(R.id.layout_hot_loading);
        tagFlowHot = (TagFlowLayout) findViewById(R.id.tag_fl_hot);
        tagHotAdapter = new HotTagAdapter(this, this);
        tagFlowHot.setAdapter(tagHotAdapter);

        layoutHistoryList = (LinearLayout) findViewById(R.id.layout_history);
        tvLoginForHistory = (TextView) findViewById(R.id.tv_login);
        tvDeleteHistory = (TextView) findViewById(R.id.tv_history_clean);
        tvEditCancel = (TextView) findViewById(R.id.tv_history_edit_cancel);
        tvEditCleanAll = (TextView) findViewById(R.id.tv_history_edit_clean_all);
        rlTagHistory = (RelativeLayout) findViewById(R.id.rl_tag_history);
        tvTagHistoryMore = (TextView) findViewById(R.id.tv_tag_history_more);
        tagFlowHistory = (TagFlowLayout) findViewById(R.id.tag_fl_history);
        tagFlowHistory.setFlexDirection(0);
        tagFlowHistory.setFlexWrap(1);
        tagFlowHistory.setAlignItems(4);
        tagHistoryAdapter = new HistoryTagAdapter(this, this);
        tagFlowHistory.setAdapter(tagHistoryAdapter);

        tv_soso = (TextView) findViewById(R.id.tv_soso);
        tv_soso.setOnClickListener(this);

        btn_delete_container = findViewById(R.id.btn_delete_container);
        btn_delete_container.setOnClickListener(this);

        findViewById(R.id.tv_search_back).setOnClickListener(this);
        searchBox = (EditText) findViewById(R.id.et_home_search);
        // Focus alone drives the keyboard: gaining focus shows it and losing focus hides it, which
        // is why lostRocus in onPause also closes it.
        searchBox.setOnFocusChangeListener((v, hasFocus) -> {
            LogUtil.debug("searchBox  onFocusChange " + hasFocus);
            if (hasFocus) {
                showKeyboard();
            } else {
                hideKeyboard();
            }
        });

        // The box is focused at once so the keyboard can appear as the page opens; onResume
        // focuses it again.
        requestFocuss();

        layout_hot_bang = findViewById(R.id.layout_hot_bang);
        iv_hot_bang = findViewById(R.id.iv_hot_bang);
    }

    // History exists only for logged-in users; for guests nothing is sent, and the local list is
    // changed later only by processInsertSearchSuccess.
    private void insertHistoryAPI(final SearchKey keywords) {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        presenter.insertSearchKey(keywords);
    }

    /**
     * 插入一条搜索历史记录
     */
    private void insertHistoryList(List<SearchKey> historyList, SearchKey keywords) {
        // Finds an existing entry with the same word by comparing getWord(); at most one match is
        // used, the first found.
        int resultPosition = -1;
        if (!historyList.isEmpty()) {
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).getWord().equals(keywords.getWord())) {
                    resultPosition = i;
                    break;
                }
            }
        }

        // A repeated word moves to the front. The new key replaces the stored one only if it has
        // brand data or a router URL; otherwise the old object is kept, with whatever extras it
        // already had.
        if (resultPosition != -1) {
            SearchKey searchKey = historyList.get(resultPosition);
            historyList.remove(resultPosition);
            if (keywords.getKeyWordBrands() != null && !keywords.getKeyWordBrands().isEmpty() || !TextUtils.isEmpty(keywords.getRouterUrl())) {
                historyList.add(0, keywords);
            } else {
                historyList.add(0, searchKey);
            }
        } else {
            // A new word at the limit removes the last entry first. Example: 10 entries plus a new
            // word give 9 kept entries with the new word at position 0, so the size stays 10.
            if (historyList.size() >= SEARCH_HISTORY_LIMIT) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, keywords);
        }
    }

    // Returning false lets the touch event go on to the scroll view after the keyboard is hidden.
    public boolean onTouchHideKeyboard(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    /**
     * 页面跳转
     */
    private void jumpByLink(@NonNull String link) {
        // Only absolute http(s) links open the in-app web view with a slide animation; anything
        // else, including relative paths, is handed to the router.
        if (link.startsWith("https://") || link.startsWith("http://")) {
            startActivity(
                    new Intent(HomeSearchActivity.this, AutomotiveProductsWebViewUI.class).putExtra("Url", link));
            overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        } else {
            RouterUtil.navigate(HomeSearchActivity.this, link);
        }
    }

    // Removing focusability takes focus away, so the focus listener hides the keyboard;
    // requestFocuss turns it back on in onResume.
    public void lostRocus() {
        if (searchBox != null)
            searchBox.setFocusable(false);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // A visible suggestion list is closed by back without leaving the page; a second back then
        // finishes the activity.
        if (rv_suggest.getVisibility() == View.VISIBLE) {
            rv_suggest.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A repeated fast click is dropped but still reported to the Sensors library, so every
        // path through this method ends with trackViewOnClick.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.tv_search_back: // 返回
                onBackPressed();
                break;
            case R.id.tv_login: // 去登录
                // The "LoginForHistory" extra is the same value that onNewIntent checks to reload
                // history once the user comes back logged in.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("intoType", "LoginForHistory");
                ActivityAnimUtil.setActivityAnim(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                startActivity(intent);
                break;
            case R.id.tv_history_edit_cancel: // 取消编辑
                setHistoryEditState(false);
                break;
            case R.id.tv_history_edit_clean_all: // 清空历史搜索
                // Clearing is sent only for logged-in users; the list is emptied later in
                // processDeleteSearchSuccess with cleanAll true.
                if (UserUtil.getInstance().isLogin()) {
                    presenter.clearHistorySearch();
                }
                break;
            case R.id.tv_tag_history_more: // 展开历史搜索多余标签
                expandHistoryTag(true);
                break;
            case R.id.btn_delete_container:
                // Setting "" runs the text watcher, which hides the suggestion list through
                // showSuggestList because searchKeywords becomes empty.
                searchBox.setText("");
                btn_delete_container.setVisibility(View.GONE);
                break;
            case R.id.tv_history_clean: // 历史编辑(打开标签编辑模式)
                // Entering edit mode also expands all tags so that every one can be deleted.
                setHistoryEditState(true);
                expandHistoryTag(true);
                break;
            case R.id.tv_soso: // 搜索
                // The suggestion list is hidden before the submit, so returning to this page shows
                // the default content.
                rv_suggest.setVisibility(View.GONE);
                getSoSODataList();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Handles clicks on suggestions and, through clickHistoryTag, on history tags. A key with a
    // router URL just navigates; a brand name is put in front of the word as the query (brand "X"
    // with word "Y" searches "XY"); otherwise the word itself is searched. Each path then reports
    // one searchSubmit event with the clicked position.
    @Override
    public void onClickWithBrand(SearchKey searchKey, boolean isSuggest, String brandName, boolean isBusinessRecommend, int position, String request_id) {

        if (searchKey == null) {
            return;
        }

        // The track id depends only on isSuggest, so history clicks, which pass false, use the
        // history id.
        String trackid = isSuggest ? "a1.b13.c306.searchSubmit" : "a1.b13.c304.searchSubmit";
        SearchLogEntity logEntity;
        if (!StringUtil.isEmpty(searchKey.getRouterUrl())) {
            // Router clicks are neither written to the box nor saved to history; only the log
            // entity is built.
            RouterUtil.navigate(this, searchKey.getRouterUrl());
            logEntity = new SearchLogEntity(searchKey.getWord(), carInfo);
            logEntity.setKeyWordSource(isBusinessRecommend ? "业务推荐" : "");
            logEntity.setSearchOther(isSuggest, !isSuggest, false);
            logEntity.setKeyWordSource(!isBusinessRecommend ? logEntity.getKeyWordSource() : "业务推荐");
        } else if (brandName != null) {
            String laststring = brandName + searchKey.getWord();
            // The combined text is written to the box with the watcher's suggestion reload
            // skipped, then saved to history and searched.
            setSearchText(laststring);
            insertHistoryAPI(new SearchKey(laststring));
            logEntity = new SearchLogEntity(laststring, carInfo);
            logEntity.setSearchOther(isSuggest, !isSuggest, true);
            logEntity.setKeyWordSource(!isBusinessRecommend ? logEntity.getKeyWordSource() : "业务推荐");
            searchForKeyword(laststring, logEntity);
        } else {
            setSearchText(searchKey.getWord());
            // The whole clicked key is saved, so its brands or router URL can replace the older
            // history entry in insertHistoryList.
            insertHistoryAPI(searchKey);
            logEntity = new SearchLogEntity(searchKey.getWord(), carInfo);
            logEntity.setSearchOther(isSuggest, !isSuggest, false);
            // Business recommendations always get that source; otherwise the entity keeps the
            // source it set up for itself.
            logEntity.setKeyWordSource(!isBusinessRecommend ? logEntity.getKeyWordSource() : "业务推荐");
            searchForKeyword(searchKey.getWord(), logEntity);
        }
        logEntity.setItemIndex(position);
        searchSubmitLog(logEntity, trackid, request_id);
    }

    @Override
    protected void onDestroy() {
        // The location helper is released here; it exists only after setUpData has run
        // initLocationUtil.
        if (mLocationUtil != null) {
            mLocationUtil.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String intoType = intent.getStringExtra("intoType");

        // Coming back from the login screen reloads history when the user is now logged in; any
        // other new intent just refreshes suggestions for the current text.
        if ("LoginForHistory".equals(intoType)) {

            loginState = UserUtil.getInstance().isLogin();

            if (loginState) {
                presenter.getHistorySearchList();
            }

        } else {
            showSuggestList();
        }

    }

    @Override
    protected void onPause() {
        // Leaving the page closes suggestions, ends history edit mode and drops focus, so the
        // keyboard does not stay open over the next screen.
        if (rv_suggest != null && rv_suggest.getVisibility() == View.VISIBLE) {
            rv_suggest.setVisibility(View.GONE);
        }
        setHistoryEditState(false);
        lostRocus();

        // Login state is stored on pause so onResume can tell when the user logged in while away.
        loginState = UserUtil.getInstance().isLogin();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getCarInfo();
        // Puts the cursor after the last character of any text already in the box.
        searchBox.setSelection(searchBox.getText().toString().length());
        requestFocuss();

        // History is reloaded only when the user went from logged out to logged in; logging out
        // while away does not clear it here.
        if (!loginState && UserUtil.getInstance().isLogin()) {
            loginState = true;
            presenter.getHistorySearchList();
        }
    }

    @Override
    public void processDeleteSearchSuccess(int position, boolean cleanAll) {
        // A single delete removes the entry only when the position is inside the list; an
        // out-of-range position leaves the list as it is, but it is still redrawn.
        if (cleanAll) {
            historyList.clear();
        } else if (position >= 0 && position < historyList.size()) {
            historyList.remove(position);
        }

        showHistoryList(historyList);
    }

    // Chooses where a first-page result leads: a jump URL from the server wins; next, an activity
    // jump when there are no products (the H5 link before the native one); otherwise the search
    // result page opens with the word and log data as parameters.
    @Override
    public void processFirstPageSearchResult(String word, SearchLogEntity searchLogEntity, SearchResultList mProductList, String searchFrom, List<String> allShowChannels, String requestId) {
        if (searchLogEntity == null) {
            searchLogEntity = new SearchLogEntity(word, carInfo);
        }

        // A word equal to defaultKeyword is always marked as a default search, even when the
        // caller built the entity with another source.
        if (!StringUtil.isEmpty(this.defaultKeyword) && defaultKeyword.equals(word)) {
            searchLogEntity.setSearchDefault();
        }
        // The field is set before any sensorModuleClick call, because getCommonSensorInfo reads
        // its flags for the click event.
        logEntity = searchLogEntity;

        if (mProductList != null) {

            String jumpUrl = mProductList.getJumpUrl();// 自动跳转链接
            if (!TextUtils.isEmpty(jumpUrl)) {
                TrackUtil.reportClickKeywordAction("search_business_entry", word, jumpUrl, "自动跳转");
                sensorModuleClick("自动跳转", true, jumpUrl, word);
                jumpByLink(jumpUrl);
                return;
            }

            ActivityFirmList activityFirmList = mProductList.getActivityFirmList();// 自动跳转
            // The firm-list jump is taken only when isJump is set and the product list is null or
            // empty; with products present, the result page opens instead.
            if (activityFirmList != null && activityFirmList.isJump() && (mProductList.getProductList() == null || mProductList.getProductList().isEmpty())) {
                String link = activityFirmList.getAndroidProcessValue();
                String h5_link = activityFirmList.getLink();
                if (!TextUtils.isEmpty(h5_link)) {
                    TrackUtil.reportClickKeywordAction("search_business_entry", word, h5_link, "自动跳转");
                    sensorModuleClick("自动跳转", true, h5_link, word);
                    jumpByLink(h5_link);
                    return;
                } else if (!TextUtils.isEmpty(link)) {
                    TrackUtil.reportClickKeywordAction("search_business_entry", word, link, "自动跳转");
                    sensorModuleClick("自动跳转", true, link, word);
                    String androidCommunicationValue = activityFirmList.getAndroidCommunicationValue();
                    // The native link and communication value are parsed into jump parameters and
                    // opened together with the default car.
                    ActivityJumpParam param = ActivityJumpHelper.getInstance().parseJumpParam(link, androidCommunicationValue);
                    if (param != null && !TextUtils.isEmpty(h5_link)) {
                        param.setJumph5url(h5_link);
                    }
                    ActivityJumpHelper.getInstance().jumpWithModel(this, param, carInfo);
                    return;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("s", word);
        bundle.putString("sourceRefer", "/search");
        bundle.putString("searchFrom", searchFrom);
        bundle.putString("defaultKeyword", defaultKeyword);
        // The log entity and channel list are serialised to JSON strings with Gson, because the
        // route URL carries only string parameters.
        bundle.putString("searchLogEntity", new com.google.gson.Gson().toJson(logEntity));
        bundle.putString("sourceKeyWord", logEntity.getKeyWordSource());
        bundle.putBoolean("exitWithoutAnim", true);
        bundle.putString("requestId", StringUtil.nullToEmpty(requestId));
        bundle.putString("allShowChannels", new com.google.gson.Gson().toJson(allShowChannels));
        // An empty pageId is sent for searches from a hot category; every other source sends
        // "-10000".
        bundle.putString("pageId", TextUtils.equals("热门分类", logEntity.getKeyWordSource()) ? "" : "-10000");// 如果是热门分类进去需要的pageId为空
        RouterUtil.navigate(HomeSearchActivity.this, RouterUtil.buildUrlWithParams(bundle, FilterRouterAtivityEnums.searchResult.getFormat()));
        // Zero animations on both sides make the result page replace this one without a
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void processHistorySearchList(List<SearchKey> list, String request_id) {
        // The request id is stored before showHistoryList, because its listing event reads
        // searchHistoryRequestId.
        searchHistoryRequestId = request_id;
        showHistoryList(list);

        // 默认展示一行历史搜索
        tagFlowHistory.post(() -> expandHistoryTag(false));
    }

    // The AB test result needs no change on this screen; the callback is empty.
    @Override
    public void processHomeSearchABTestResult() {
    }

    @Override
    public void processHotCategoryList(List<HotWord> list, String request_id) {
        if (list != null && !list.isEmpty()) {
            layout_hot_category.setVisibility(View.VISIBLE);
            // The current box text goes along with the categories; the adapter decides how to use
            // it.
            homeSearchHotCategoryListAdapter.setData(list, searchKeywords);
            sensorSearchHotList(list, "a1.b13.c374.listing", request_id);
        } else {
            layout_hot_category.setVisibility(View.GONE);
        }
    }

    @Override
    public void processHotSearchList(List<HotWord> list, String request_id) {
        // This id is sent with every hot word and hot category click in clickHotAndCategoryTag, so
        // the listing and click events share it.
        hotWordsAndCategoryRequestId = request_id;
        if (list != null && !list.isEmpty()) {
            layoutHotList.setVisibility(View.VISIBLE);
            layoutHotLoading.setVisibility(View.GONE);
            tagHotAdapter.setData(list);
            sensorSearchHotList(list, "a1.b13.c303.listing", request_id);

            // 默认展示2行精彩发现
            tagFlowHot.post(() -> {
                List<com.google.android.flexbox.FlexLine> list1 =
                        tagFlowHot.getFlexLines();
                if (list1 != null && list1.size() > 1) {
                    setSearchFind(list);
                }
            });
        } else {
            layoutHotList.setVisibility(View.GONE);
        }
    }

    @Override
    public void processInsertSearchSuccess(@Nonnull SearchKey keywords) {
        // A freshly inserted word is added to the local list only after the server has confirmed
        // it, then every tag leaves edit mode.
        if (historyList == null) {
            return;
        }

        if (historyList.isEmpty()) {
            historyList.add(keywords);
        } else {
            insertHistoryList(historyList, keywords);
        }

        for (SearchKey key : historyList) {
            key.setEditState(false);
        }

        showHistoryList(historyList);

        // 清理多余的显示的标签
        tagHistoryAdapter.setShowCount(-1);
        tvTagHistoryMore.setVisibility(View.GONE);

        // 默认展示一行历史搜索
        tagFlowHistory.post(() -> expandHistoryTag(false));
    }

    @Override
    public void processSuggestSearchList(@Nonnull SuggestSearchBean searchBean, String request_id) {
        // The adapter gets the text the suggestions were requested for together with their request
        // id.
        mSuggestListAdapter.updateData(searchBean, searchKeywords, request_id);
    }

    @Override
    public void removeHistoryTag(SearchKey searchKey, int position) {
        if (UserUtil.getInstance().isLogin()) {
            // The word is taken from historyList at the given position, not from the searchKey
            // argument, and the same position comes back in processDeleteSearchSuccess.
            SearchKey key = historyList.get(position);
            presenter.deleteSearchKey(position, key.getWord());
        }
    }

    @Override
    public void routerTo(String word, String mRouterUrl) {
        // An empty router URL is ignored, with no event and no navigation.
        if (!TextUtils.isEmpty(mRouterUrl)) {
            TrackUtil.reportClickKeywordAction("search_business_entry", word, mRouterUrl, "自动跳转");
            sensorModuleClick("自动跳转", true, mRouterUrl, word);
            jumpByLink(mRouterUrl);
        }
    }

    /**
     * 同步本地的定位信息
     */
    public void saveGpsTransformLocationInfo(String province, String city, String district) {
        SpUtil.putString("KEY_GPS_PROVINCE", province);
        SpUtil.putString("KEY_GPS_CITY", city);
        SpUtil.putString("KEY_GPS_DISTRICT", district);
    }

    /**
     * 上报搜索提交埋点
     */
    public void searchSubmitLog(SearchLogEntity logEntity, String track_id) {
        // Shortcut for submits without a request id; an empty string is sent as request_id.
        searchSubmitLog(logEntity, track_id, "");
    }

    private void requestFocuss() {
        if (searchBox == null)
            return;
        // Both focus flags are set again because lostRocus removes focusability on pause.
        searchBox.setFocusable(true);
        searchBox.setFocusableInTouchMode(true);
        searchBox.requestFocus();
        searchBox.findFocus();
    }

    /**
     * 按关键词搜索
     */
    private void searchForKeyword(String keywords, SearchLogEntity logEntity) {
        // URLs are not searched. An http or https query ending in ".zip" posts a download event
        // and opens a route with the URL encoded as a parameter; other web URLs open in the web
        // view; queries using the internal scheme are routed directly. Only other text reaches the
        // presenter.
        if (keywords == null) {
            return;
        }

        Uri uri = Uri.parse(keywords);
        if (uri != null && (TextUtils.equals("https", uri.getScheme())
                || TextUtils.equals("http", uri.getScheme()))) {
            // 跳转webview
            if (keywords.endsWith(".zip")) {
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new ZipDownloadEvent(keywords));
                RouterNavigator.build("tuhu:///test/ae?url=" + Uri.encode(keywords))
                        .navigate(this);
            } else {
                startActivity(new Intent(this, AutomotiveProductsWebViewUI.class)
                        .putExtra("Url", keywords));
            }
            return;
        } else if (uri != null && TextUtils.equals("tuhu", uri.getScheme())) {
            // 跳转内部路由
            RouterUtil.navigate(this, keywords);
            return;
        }

        // 走默认展示的流程
        presenter.loadFirstPageResult(keywords, logEntity, getSearchDomainParam(keywords));
    }

    // Reports one listing event for the ranking list. The three arrays are filled in step, so
    // position n holds the name, the index as a string (for example "0") and the same request id.
    private void sensorHotList(List<SearchHotTopListResponse> list, String trackid, String request_id) {
        if (list != null && list.size() > 0) {
            JSONArray listArray = new JSONArray();
            JSONArray listArrayIndex = new JSONArray();
            JSONArray requestIdArray = new JSONArray();

            for (int pos = 0; pos < list.size(); pos++) {
                String keyword = list.get(pos).getName();
                listArray.put(StringUtil.nullToEmpty(keyword));
                listArrayIndex.put("" + pos);
                requestIdArray.put(StringUtil.nullToEmpty(request_id));
            }
            trackListing(trackid, listArray, listArrayIndex, requestIdArray);
        }
    }

    // Adds module type, clicked URL and the auto flag to the common payload and logs a
    // searchResultClick event; a JSONException is only logged.
    private void sensorModuleClick(String moduleType, boolean isAuto, String url, String keyword) {
        try {
            JSONObject object = getCommonSensorInfo(keyword);
            object.put("moduleType", StringUtil.nullToEmpty(moduleType));
            object.put("clickUrl", StringUtil.nullToEmpty(url));
            object.put("isAuto", isAuto);
            EventTracker.getInstance().logEvent("searchResultClick", object);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    private void sensorSearchHotList(List<HotWord> list, String trackid, String request_id) {
        if (list != null && list.size() > 0) {
            JSONArray listArray = new JSONArray();
            JSONArray listArrayIndex = new JSONArray();
            JSONArray requestIdArray = new JSONArray();
            for (int pos = 0; pos < list.size(); pos++) {
                String keyword = list.get(pos).getName();
                listArray.put(StringUtil.nullToEmpty(keyword));
                listArrayIndex.put("" + pos);
                requestIdArray.put(StringUtil.nullToEmpty(request_id));
            }
            trackListing(trackid, listArray, listArrayIndex, requestIdArray);
        }
    }

    // Same listing format as the hot lists, with each key's word as the item.
    private void sensorSearchPageList(List<SearchKey> list, String request_id, String trackid) {
        if (list != null && list.size() > 0) {
            JSONArray listArray = new JSONArray();
            JSONArray listArrayIndex = new JSONArray();
            JSONArray requestIdArray = new JSONArray();
            for (int pos = 0; pos < list.size(); pos++) {
                String keyword = list.get(pos).getWord();
                listArray.put(keyword);
                listArrayIndex.put("" + pos);
                requestIdArray.put(StringUtil.nullToEmpty(request_id));
            }
            trackListing(trackid, listArray, listArrayIndex, requestIdArray);
        }
    }

    /**
     * 设置历史搜索标签编辑状态
     *
     * @param isEdit true 编辑模式，false 默认模式
     */
    private void setHistoryEditState(boolean isEdit) {
        // Guests have no history controls, so the buttons and the adapter mode are left untouched.
        if (UserUtil.getInstance().isNotLogin()) {
            return;
        }

        if (isEdit) {
            tvDeleteHistory.setVisibility(View.GONE);
            tvEditCancel.setVisibility(View.VISIBLE);
            tvEditCleanAll.setVisibility(View.VISIBLE);
        } else {
            tvDeleteHistory.setVisibility(View.VISIBLE);
            tvEditCancel.setVisibility(View.GONE);
            tvEditCleanAll.setVisibility(View.GONE);
        }
        if (isTagHistoryEdit != isEdit) {
            isTagHistoryEdit = isEdit;
            tagHistoryAdapter.setEditMode(isEdit);
        }

    }

    /**
     * 默认展示两行精彩发现
     */
    private void setSearchFind(List<HotWord> list) {

        // Counts the tags on the first two flex lines. Example: lines holding 5, 4 and 3 tags give
        // a maximum of 9. With exactly two lines the sum stays 0, and then no maximum is set.
        List<com.google.android.flexbox.FlexLine> flexLines =
                tagFlowHot.getFlexLines();
        int itemCount = 0;
        if (flexLines != null && flexLines.size() > 2) {
            List<com.google.android.flexbox.FlexLine> moreFlexLines =
                    flexLines.subList(0, 2);
            for (com.google.android.flexbox.FlexLine flexLine : moreFlexLines) {
                itemCount += flexLine.getItemCount();
            }
        }

        if (list == null || list.isEmpty()) {
            return;
        }

        // The cap is applied only when it is positive and no larger than the list, so all tags
        // stay visible unless the layout has more than two lines.
        if (itemCount > 0 && itemCount <= list.size()) {
            tagHotAdapter.setMaxShowCount(itemCount);
        }
    }

    private void setSearchText(String keyword) {
        // The flag must be set before setText, because setText runs the text watcher at once.
        mInterceptTextChange = true;
        searchKeywords = keyword;
        searchBox.setText(keyword);
        searchBox.setSelection(keyword.length());
    }

    // Shows one of three states: guests see a login prompt and an emptied list, logged-in users
    // with entries see the tags, and logged-in users with no entries see no history section. A
    // null list is stored as a new empty list, so historyList is never null afterwards.
    private void showHistoryList(List<SearchKey> list) {

        historyList = list;
        if (list == null) {
            historyList = new ArrayList<>();
        }

        if (!UserUtil.getInstance().isLogin()) {

            // The list and the adapter are emptied for guests, so a logout is followed by no
            // delete or edit actions on old entries.
            historyList.clear();
            tagHistoryAdapter.clearData();

            rlTagHistory.setVisibility(View.GONE);
            tvLoginForHistory.setVisibility(View.VISIBLE);
            layoutHistoryList.setVisibility(View.VISIBLE);

            // 未登录清理历史搜索时，总是退出编辑模式
            isTagHistoryEdit = false;
            tvDeleteHistory.setVisibility(View.GONE);
            tvEditCancel.setVisibility(View.GONE);
            tvEditCleanAll.setVisibility(View.GONE);

        } else if (list != null && !list.isEmpty()) {

            // Each time a non-empty list is drawn, a listing event is sent with the current
            // searchHistoryRequestId.
            sensorSearchPageList(list, searchHistoryRequestId, "a1.b13.c304.listing");
            tagHistoryAdapter.setData(list);
            rlTagHistory.setVisibility(View.VISIBLE);
            tvLoginForHistory.setVisibility(View.GONE);
            layoutHistoryList.setVisibility(View.VISIBLE);

            // 控制历史搜索标签显示编辑模式
            setHistoryEditState(isTagHistoryEdit);

        } else {

            tagHistoryAdapter.clearData();
            layoutHistoryList.setVisibility(View.GONE);
            // With nothing to edit, the screen always returns to normal mode.
            setHistoryEditState(false);

        }
    }

    private void showKeyboard() {
        // The keyboard is requested through the window's soft input mode, not through
        // InputMethodManager.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void showSuggestList() {
        // Any text clears the old suggestions and asks the presenter for new ones for the default
        // car, with vehicle id and tid sent as "" when there is no car; empty text just hides the
        // list.
        if (!TextUtils.isEmpty(searchKeywords)) {
            rv_suggest.setVisibility(View.VISIBLE);
            mSuggestListAdapter.clear();

            String vehicleid = "";
            String tid = "";
            if (carInfo != null) {
                vehicleid = StringUtil.nullToEmpty(carInfo.getVehicleID());
                tid = StringUtil.nullToEmpty(carInfo.getTID());
            }
            presenter.loadSuggestSearchList(searchKeywords, vehicleid, tid);
        } else {
            rv_suggest.setVisibility(View.GONE);
        }
    }

    private void startLocation() {
        // Ignores the call while a request is running; mLocationUtil must already exist, so
        // initLocationUtil has to run first, as in setUpData.
        if (!isLocating) {
            mLocationUtil.locate();
            isLocating = true;
        }
    }

    // Wraps the parallel arrays in one "listing" event for "/search"; a JSONException drops the
    // event silently.
    private void trackListing(String trackid, JSONArray listArray, JSONArray listArrayIndex, JSONArray requestIdArray) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("track_id", trackid);
            extra.put("items", listArray);
            extra.put("itemIndexs", listArrayIndex);
            extra.put("pageUrl", "/search");
            extra.put("request_ids", requestIdArray);
            EventTracker.getInstance().logEvent("listing", extra);
        } catch (JSONException e) {

        }
    }

    /**
     * 点击历史标签
     *
     * @param searchKey 搜索词对象
     * @param position  历史搜索下标
     */
    @Override
    public void clickHistoryTag(SearchKey searchKey, int position) {
        // History tags reuse the suggestion click path with isSuggest false and no brand, so they
        // are logged with the history track id and the history request id.
        onClickWithBrand(searchKey, false, null, false, position, searchHistoryRequestId);
    }

    /**
     * 点击热门搜索或热门分类标签
     */
    @Override
    public void clickHotAndCategoryTag(HotWord hotWord, int position, String trackId) {
        // The track id tells the two tag kinds apart: the category id sets the hot category
        // source, and anything else marks a hot word at that position. trackId must not be null,
        // because equals is called on it.
        String name = hotWord.getName();
        SearchLogEntity logEntity = new SearchLogEntity(name, carInfo);
        if (trackId.equals("a1.b13.c374.searchSubmit")) {
            logEntity.setKeyWordSource("热门分类");
        } else {
            logEntity.setSearchHot(position);
        }
        logEntity.setItemIndex(position);
        // The submit event is sent before any navigation, so it goes out even when the tag only
        // opens a router link.
        searchSubmitLog(logEntity, trackId, hotWordsAndCategoryRequestId);

        // A router link wins over searching, and such tags are not saved to history; a tag with
        // neither router nor name shows a toast.
        if (!TextUtils.isEmpty(hotWord.getRouter())) {
            RouterUtil.navigate(HomeSearchActivity.this, hotWord.getRouter());
        } else if (!TextUtils.isEmpty(name)) {
            setSearchText(name);

            insertHistoryAPI(new SearchKey(name));
            searchForKeyword(name, logEntity);
        } else {
            showToast("搜索内容不能为空");
        }
    }

    @Override
    public void showDialog(boolean isShow) {

        // The loading dialog is created on first use and reused; show and dismiss run only while
        // the activity is still alive, and only when the dialog is not already in that state.
        if (mDialog == null) {
            mDialog = DialogUtil.createLoadingDialog(this);
        }

        if (mDialog != null && !Util.isActivityDestroyed(this)) {
            if (isShow) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void showSearchHotTopList(List<SearchHotTopListResponse> list, String request_id) {
        // Builds one row per ranking entry. The first three use the large layout with a rank
        // badge, a coloured heat line and a rounded image (index 0 shows "1"); later rows use the
        // compact layout with only the number and raw score.
        if (list != null && list.size() > 0) {
            layout_hot_bang.setVisibility(View.VISIBLE);
            iv_hot_bang.setVisibility(View.VISIBLE);
            sensorHotList(list, "a1.b13.c305.listing", request_id);
            for (int i = 0; i < list.size(); i++) {
                SearchHotTopListResponse data = list.get(i);
                HotTopLayout mHotTopLayout = new HotTopLayout(this);
                String title_sub = "";
                if (i <= 2) {
                    mHotTopLayout.inflate(R.layout.home_search_hot_bang_lyout1);
                    TextView bang_icofont_text = (TextView) mHotTopLayout.findViewById(R.id.bang_icofont_text);
                    TextView bang_title_sub = (TextView) mHotTopLayout.findViewById(R.id.bang_title_sub);
                    switch (i) {
                        case 0:
                            bang_icofont_text.setBackgroundResource(R.drawable.icon_hot1);
                            bang_title_sub.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.home_red));
                            break;
                        case 1:
                            bang_icofont_text.setBackgroundResource(R.drawable.icon_hot2);
                            bang_title_sub.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.colorFF8040));
                            break;
                        case 2:
                            bang_icofont_text.setBackgroundResource(R.drawable.icon_hot3);
                            bang_title_sub.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.colorFF8040));
                            break;
                        default:
                            break;
                    }
                    bang_icofont_text.setText("" + (i + 1));
                    title_sub = "虎搜热度 " + data.getScore();
                    ImageView bang_imag = (ImageView) mHotTopLayout.findViewById(R.id.bang_imag);
                    ImageLoader.with(this).loadRoundImage(data.getImageUrl(), bang_imag, 4);
                } else {
                    mHotTopLayout.inflate(R.layout.home_search_hot_bang_lyout2);
                    TextView bang_num = (TextView) mHotTopLayout.findViewById(R.id.bang_num);
                    bang_num.setText("" + (i + 1));
                    title_sub = data.getScore();
                }
                TextView bang_title_tag_xin = (TextView) mHotTopLayout.findViewById(R.id.bang_title_tag_xin);
                if (data.isNewTab()) {
                    bang_title_tag_xin.setVisibility(View.VISIBLE);
                } else {
                    bang_title_tag_xin.setVisibility(View.GONE);
                }
                TextView bang_title = (TextView) mHotTopLayout.findViewById(R.id.bang_title);
                bang_title.setText(data.getShortCopywriting());
                TextView bang_title_sub = (TextView) mHotTopLayout.findViewById(R.id.bang_title_sub);
                bang_title_sub.setText(title_sub);
                // A final copy of the loop index is needed for the click lambda; it becomes the
                // itemIndex of the click and submit events.
                int index = i;
                mHotTopLayout.setOnClickListener(v -> {
                    String link = data.getLinkUrl();
                    // The keyword is written to the box before getSoSODataList runs, because that
                    // method reads the box text; this setText also triggers a suggestion request,
                    // since the intercept flag is not set.
                    searchBox.setText(data.getKeyWord());
                    if (!TextUtils.isEmpty(link)) {
                        JSONObject extra = new JSONObject();
                        try {
                            extra.put("title", data.getShortCopywriting());
                            extra.put("clickUrl", link);
                            extra.put("itemIndex", "" + index);
                            TrackUtil.reportClickElementObject("search_hot_rankList", extra);
                        } catch (JSONException e) {
                            LogUtil.error(e.getMessage());
                        }
                        // A row with a link reports the click and the hot word use, then
                        // navigates; without a link, the keyword is submitted like typed text.
                        if (presenter != null) {
                            presenter.reportHotWordClick(data.getKeyWord());
                        }
                        RouterUtil.navigate(HomeSearchActivity.this, link);
                    } else {
                        getSoSODataList();
                    }
                    String keyword = data.getKeyWord();
                    SearchLogEntity logEntity = new SearchLogEntity(keyword, carInfo);
                    logEntity.setKeyWordSource("热榜");
                    logEntity.setItemIndex(index);
                    // Every ranking click, with or without a link, ends with a submit event using
                    // the ranking source and this list's request id.
                    searchSubmitLog(logEntity, "a1.b13.c305.searchSubmit", request_id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                layout_hot_bang.addView(mHotTopLayout);
            }
        } else {
            layout_hot_bang.setVisibility(View.GONE);
            iv_hot_bang.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.home_search);
        // A white status bar with light mode gives dark status icons on the white header.
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void setUpData() {
        // Starts the screen: history (or the guest state), then the intent words, then the hot
        // lists, the AB test and location. It uses searchBox, so initView must already have run.
        loginState = UserUtil.getInstance().isLogin();

        if (!loginState) {
            showHistoryList(null);
        } else {
            presenter.getHistorySearchList();
        }

        homeHotWord = getIntent().getStringExtra("homeHotWord");
        homeHotWordRouter = getIntent().getStringExtra("homeHotWordLinks");
        String ParamSearchKeyword = getIntent().getStringExtra("searchWord");

        // A home hot word only becomes the hint; it is searched later by getSoSODataList when the
        // box is left empty. Without one, a passed searchWord is placed in the box and suggestions
        // load at once; otherwise the default tip is the hint.
        if (TextUtils.isEmpty(homeHotWord)) {
            if (StringUtil.isEmpty(ParamSearchKeyword)) {
                searchBox.setHint(getString(R.string.search_tips_soso));
            } else {
                setSearchText(ParamSearchKeyword);
                // The car is loaded before showSuggestList, because the suggestion request sends
                // its vehicle id and tid.
                getCarInfo();
                showSuggestList();
            }
        } else {
            searchBox.setHint(homeHotWord);
        }

        getCarInfo();
        presenter.loadHotSearchList(carInfo);
        presenter.loadSearchHotTopList(carInfo);

        // The AB test request uses the same parameter builder as a search, with an empty query.
        presenter.requestHomeSearchAbTest(getSearchDomainParam(""));

        initLocationUtil();
        startLocation();
    }

    @Override
    protected void setUpView() {
        initView();
        initEvent();
    }

    // Adds track id, page, the current box text as content, the item index and the request id to
    // the entity's own submit object. Nothing is sent when the entity or its object is null, and a
    // JSONException is only printed.
    public void searchSubmitLog(SearchLogEntity logEntity, String track_id, String request_id) {
        if (logEntity == null) {
            return;
        }

        JSONObject object = logEntity.getSubmitSensorObject();
        if (object != null) {
            try {
                object.put("track_id", track_id);
                object.put("pageUrl", "/search");
                object.put("content", searchKeywords);
                object.put("itemIndex", logEntity.getItemIndex());
                object.put("request_id", request_id);
                EventTracker.getInstance().logEvent("searchSubmit", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected HomeSearchContract.Presenter createPresenter() {
        // The presenter gets this view and the timing observer that reports the page load time.
        return new HomeSearchPresenterImpl(this, createTimeObserver());
    }
}
