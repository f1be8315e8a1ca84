/*
 * Runs the search screen: it shows hot keywords and a default hint from the server, per-user
 * search history, and live suggestions while the user types. Every way of starting a search
 * (keyboard action, search button, hot tag, suggestion or history tap) ends in getSearchResult or
 * searchForWhat, which open either a result list or a web view or a configured in-app jump. Each
 * search is also logged through searchSubmit. When logged in, it is recorded through
 * insertHistoryAPI. History lives in three places that the code keeps in step: the historyList
 * field, historyListAdapter and a JSON string in preferences. Views must exist (initView) before
 * listeners are attached (initEvent) and before any network callback touches them, which is why
 * onCreate calls them in that order.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.AdvertiseFloor;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.search.adapter.SuggestListAdapter;
import cn.DorteMex.Activity.search.adapter.TagAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.search.bean.SearchDefaultModel;
import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.search.SearchDao;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.SearchList;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.AnimCommon;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.activityrouter.annotation.Router;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this screen under the "/search" route path of the router annotation library.
 */
@Router({"/search"})
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener {

    // Values passed to showChildContainer to select the history list or the empty-history text;
    // they are compile-time constants, so they can serve as switch case labels.
    private final int HISTORY_CONTAINER = 1;
    private final int HISTORY_EMPTY_CONTAINER = 2;
    // Cap applied in saveSearchHistory when a new word is added to the locally cached history.
    private final int SEARCH_HISTORY_LIMIT = 10;
    /**
     * 搜索历史标记
     */
    private final String HOME_SEARCH_HISTORY_KEY = "homeSearchHistory";
    // Extra key under which the search word is handed to SearchResultListActivity.
    private final String PARAMS_KEY_S = "s";
    private PriviRaDetailModel mPriviRaDetailModel;
    private EditText searchBox;
    private LinearLayout layoutLvHistory;
    private TextView tvNoHistory;
    private TextView tvLoginForHistory;
    private RelativeLayout layoutHotLoading;
    private LinearLayout layoutHotList;
    private TextView tvDeleteHistory;
    private TagFlowLayout tagFlowLayout;
    private XRecyclerView lvHistory;
    // Current history shown on screen; getHistory, getHistoryFromAPI and saveSearchHistory replace
    // it, and the delete paths edit it in place, each also updating historyListAdapter and the
    // preference cache.
    private ArrayList<SearchKey> historyList;
    private Button soso_btn;
    private SuggestListAdapter historyListAdapter;
    private CommonAlertDialog alertDialogDeleteAll;
    private List<SearchList> hotSearchList;
    private LayoutInflater mInflater;
    private RecyclerView rv_suggest;
    private LinearLayout ll_search_tip_container;
    // Last text seen by the TextWatcher; searchForWhat reports it in ClickLog, so it may be null
    // or empty when the box was never typed in.
    private String searchKeywords;
    private SuggestListAdapter mSuggestListAdapter;
    private RelativeLayout btn_delete_container;
    // True while a suggestion request is in flight; the TextWatcher starts no new request until
    // getSuggestList's callback clears it, so suggestions reflect the text at the time the request
    // began.
    private boolean isSuggesting;
    // Parsed from the server's DefaultSearchKeyWord; when non-null it decides in searchForWhat
    // whether a default search opens a link or an in-app jump.
    private SearchDefaultModel mSearchDefaultModel;
    // Default word shown as the hint; typed text equal to it is routed through searchForWhat
    // instead of a plain result search.
    private String defaultKeyword;

    /**
     * 查找关键字在列表中的位置，不存在时返回 -1
     */
    private int containKeywords(ArrayList<SearchKey> mWords, SearchKey mSearchKey) {
        // Linear scan that returns the first index whose word equals the key's word, e.g. words
        // [a, b, c] and key b give 1, and key d gives -1; an empty list also yields -1.
        int index = -1;
        if (mWords.size() > 0) {
            for (int i = 0; i < mWords.size(); i++) {
                if (mWords.get(i).getWord().equals(mSearchKey.getWord())) {
                    index = i;
                    break;
                }
            }

        }
        return index;
    }

    /**
     * 删除所有历史
     */
    private void deleteHisotryAPI() {

        // 未登录的情况，不请求删除API
        if (MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
            return;
        }

        // Local history is only cleared after the server confirms, so a failed request leaves the
        // cached list and the screen unchanged apart from the toast.
        SearchDao.deleteAllHistory(HomeSearchActivity.this, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (HomeSearchActivity.this != null && !HomeSearchActivity.this.isFinishing()) {
                    // A response counts as success only if it is present, the transport succeeded
                    // and the body's IsSuccess flag is true; anything else goes to error().
                    if (response == null || !response.isSuccessful() || !response.getBoolean("IsSuccess")) {
                        error();
                        return;
                    }

                    // Writing an empty string makes later reads through getHistoryListData yield
                    // an empty list.
                    PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, "", "tuhu_table");

                    if (historyList == null) {
                        historyList = new ArrayList<>();
                    }
                    historyList.clear();
                    historyListAdapter.clear();
                    // showChildContainer also hides the suggestion panel and, if the user is no
                    // longer logged in, shows the login prompt instead.
                    showChildContainer(HISTORY_EMPTY_CONTAINER);

                }
            }

            @Override
            public void error() {
                showToast("删除失败");
            }
        });
    }

    /**
     * 是否正在删除单条历史的标志
     */
    private boolean isDeletetingHistory = false;

    /**
     * 删除单条历史
     */
    private void deleteSingleHistoryAPI(final int position) {
        // 防止多次点击删除
        if (isDeletetingHistory) {
            return;
        }
        // Set before the request and cleared in both callbacks, so a second confirm while a
        // deletion is pending is ignored.
        isDeletetingHistory = true;

        // 获取要删除的Key
        SearchKey deleteKey = historyList.get(position);

        SearchDao.deleteHistory(HomeSearchActivity.this, deleteKey.getWord(), new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (HomeSearchActivity.this != null && !HomeSearchActivity.this.isFinishing()) {
                    if (response == null || !response.isSuccessful() || !response.getBoolean("IsSuccess")) {
                        error();
                        return;
                    }

                    // 已成功删除，更新历史Key list
                    if (historyList != null && position >= 0 && position < historyList.size()) {
                        historyList.remove(position);
                        historyListAdapter.setData(historyList);
                        historyListAdapter.notifyDataSetChanged();

                        // An empty string is cached when nothing remains; e.g. three entries with
                        // index 1 removed leave two, which are serialized to JSON and cached.
                        String toJson = "";
                        if (historyListAdapter.getItemCount() > 0) {
                            Gson gson = new Gson();
                            toJson = gson.toJson(historyList);
                        } else {
                            showChildContainer(HISTORY_EMPTY_CONTAINER);
                        }
                        PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, toJson, "tuhu_table");
                    }

                    // The flag is reset only after a successful response is handled; error()
                    // resets it on failure paths.
                    isDeletetingHistory = false;
                }
            }

            @Override
            public void error() {
                isDeletetingHistory = false;
                showToast("删除失败");
            }
        });
    }

    /**
     * 通过本地和接口获取搜索历史
     */
    private void getHistory() {
        // 先取本地缓存
        String history = PreferenceUtil.getString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, "", "tuhu_table");
        // getHistoryListData never returns null, so historyList is a list here even when the cache
        // is empty or unreadable.
        historyList = getHistoryListData(history);
        // A logged-in user with cached entries is served from the cache; only an empty cache
        // triggers the network call.
        if (!MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
            // 有数据则减少接口访问
            if (historyList != null && !historyList.isEmpty()) {
                LogUtil.log("==local==" + historyList + "==");
                historyListAdapter.setData(historyList);
            } else {
                // 关联用户ID的历史查询接口
                getHistoryFromAPI();
            }
        } else {
            // Logged-out users see no history, whatever the cache holds.
            if (historyList != null) {
                historyList.clear();
            }
            historyListAdapter.clear();
        }


        // For the network path the adapter is still empty at this point, so the empty view shows
        // until getHistoryFromAPI's callback switches it.
        if (historyListAdapter.getItemCount() > 0) {
            showChildContainer(HISTORY_CONTAINER);
        } else {
            showChildContainer(HISTORY_EMPTY_CONTAINER);
        }
    }

    /**
     * 从接口获取搜索历史
     */
    private void getHistoryFromAPI() {
        // 用户未登录，直接展示空历史View
        if (MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
            // showChildContainer then replaces the empty text with the login prompt because the
            // user is logged out.
            showChildContainer(HISTORY_EMPTY_CONTAINER);
            return;
        }

        SearchDao.getSearchHistory(HomeSearchActivity.this, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (HomeSearchActivity.this != null && !HomeSearchActivity.this.isFinishing()) {

                    // isDestroyed exists from API 17 on, so the check is skipped on older systems.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDestroyed()) {
                            return;
                        }
                    }

                    if (response == null || !response.isSuccessful()) {
                        error();
                        return;
                    }

                    // SearchHistory holds a JSON array of SearchKey objects, the same format the
                    // preference cache stores.
                    String history = response.getString("SearchHistory");

                    Gson gsonHistory = new Gson();
                    try {
                        // Gson returns an ArrayList for a List type token, which matches the
                        // field's ArrayList type.
                        historyList = gsonHistory.fromJson(history, new TypeToken<List<SearchKey>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // On a non-empty result the raw server string is cached verbatim, so the next
                    // getHistory call can read it without a request.
                    if (historyList != null && !historyList.isEmpty()) {
                        // 更新UI
                        historyListAdapter.setData(historyList);
                        // 再更新缓存
                        PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, history, "tuhu_table");

                        showChildContainer(HISTORY_CONTAINER);
                    } else {
                        // 接口获取到了历史为空时，重置缓存
                        historyListAdapter.clear();
                        PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, "", "tuhu_table");
                        showChildContainer(HISTORY_EMPTY_CONTAINER);
                    }

                }
            }

            // Network failures also wipe the cache, so the next visit asks the server again
            // instead of showing stale entries.
            @Override
            public void error() {
                // 请求失败直接显示空历史列表
                if (HomeSearchActivity.this != null && !HomeSearchActivity.this.isFinishing()) {
                    PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, "", "tuhu_table");
                    showChildContainer(HISTORY_EMPTY_CONTAINER);
                }
            }
        });
    }

    // Parses cached JSON into a list and returns an empty list for an empty string, a syntax error
    // or a null parse result, so callers never receive null.
    private ArrayList<SearchKey> getHistoryListData(String dataStr) {
        ArrayList<SearchKey> historyList = new ArrayList<>();
        if (MyCenterUtil.isEmpty(dataStr)) {
            return historyList;
        } else {
            Gson gson = new Gson();
            try {
                // If parsing throws, historyList keeps the empty list created above.
                historyList = gson.fromJson(dataStr, new TypeToken<List<SearchKey>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Gson returns null for input such as the literal JSON null, which is mapped to an
            // empty list.
            if (historyList == null) {
                return new ArrayList<>();
            }
        }
        return historyList;
    }

    /**
     * 获取热门搜索关键字
     */
    private void getHotSearchList() {
        SearchDao.getHotSearch(this, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // A failed response or a finishing activity falls into error(), which does
                // nothing, so the hot-list loading view and the existing hint stay as they are.
                if (response == null || !response.isSuccessful() || HomeSearchActivity.this == null || HomeSearchActivity.this.isFinishing()) {
                    error();
                    return;
                }
                String mJsonDefaultData = response.getString("DefaultSearchKeyWord");

                // The server may send the text "null" instead of omitting the field, so both forms
                // skip the default-keyword parsing.
                if (!TextUtils.isEmpty(mJsonDefaultData) && !"null".equals(mJsonDefaultData)) {
                    try {
                        mSearchDefaultModel = new Gson().fromJson(mJsonDefaultData, SearchDefaultModel.class);
                    } catch (Exception e) {
                        LogUtil.log("" + e.getMessage());
                    }

                    // A parsed model without keywords falls back to the generic hint text from
                    // resources; defaultKeyword then keeps its previous value.
                    if (mSearchDefaultModel != null && mSearchDefaultModel.getKeywords() != null && !"".equals(mSearchDefaultModel.getKeywords())) {
                        defaultKeyword = mSearchDefaultModel.getKeywords();
                        searchBox.setHint(defaultKeyword);
                    } else {
                        // This resource hint is what the keyboard and search-button handlers check
                        // against the placeholder string to decide that no default search exists.
                        String tips = getString(R.string.search_tips_soso);
                        searchBox.setHint(tips);
                    }
                }

                // A fresh list is built on every response, so a repeated call replaces rather than
                // appends hot words.
                hotSearchList = new ArrayList<>();

                // HotSearchKeyWord is a JSON array of plain strings, each wrapped in a SearchList
                // for the tag adapter.
                if (response.has("HotSearchKeyWord") && response.getString("HotSearchKeyWord") != null) {

                    List<String> jsonWordsList = new Gson().fromJson(response.getString("HotSearchKeyWord"), new TypeToken<List<String>>() {
                    }.getType());
                    if (jsonWordsList != null && !jsonWordsList.isEmpty()) {
                        for (int i = 0; i < jsonWordsList.size(); i++) {
                            SearchList bean = new SearchList(jsonWordsList.get(i));
                            hotSearchList.add(bean);
                        }
                    }
                }
                // The loading view is hidden only when at least one hot word arrives; an empty
                // list hides the hot section instead.
                if (hotSearchList != null && !hotSearchList.isEmpty()) {
                    layoutHotList.setVisibility(View.VISIBLE);
                    layoutHotLoading.setVisibility(View.GONE);
                    // 填充数据
                    tagFlowLayout.setAdapter(new TagAdapter<SearchList>(hotSearchList) {
                        @Override
                        protected void onItemSelected(ViewGroup parent, View view, int position) {
                        }

                        @Override
                        protected void onItemUnselected(ViewGroup parent, View view, int position) {
                        }

                        @Override
                        protected View getView(ViewGroup parent, int j, final SearchList searchList) {
                            // Each tag is inflated from the tv_tag layout and labelled with the
                            // hot word; its click starts a hot search.
                            TextView textView = (TextView) mInflater.inflate(R.layout.tv_tag, parent, false);
                            textView.setText(searchList.getHotWord());
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    String key = searchList.getHotWord();
                                    if (!TextUtils.isEmpty(key)) {
                                        // Setting the text fires the TextWatcher, which shows the
                                        // suggestion panel and may start a suggestion request
                                        // before the result screen opens.
                                        searchBox.setText(key);
                                        searchBox.setSelection(key.length());
                                        // Hot searches pass isHot true and isSuggest false, which
                                        // end up as extras on the result intent.
                                        getSearchResult(key, true, false);

                                        // Recording history also hides the suggestion panel
                                        // through showChildContainer, undoing what setText just
                                        // showed.
                                        insertHistoryAPI(new SearchKey(key));
                                        searchSubmit(key, true, false, true);
                                    } else {
                                        showToast("搜索内容不能为空");
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });

                            return textView;
                        }
                    });
                } else {
                    // Only the visibility of the hot section changes, and the loading view stays
                    // as it was.
                    layoutHotList.setVisibility(View.GONE);
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * 搜索跳转，无品牌
     *
     * @param searchKey 搜索词
     * @param isHot     是否热门
     * @param isSuggest 是否联想词
     */
    private void getSearchResult(String searchKey, boolean isHot, boolean isSuggest) {
        getSearchResult(searchKey, isHot, isSuggest, 0);
    }

    /**
     * 搜索跳转
     *
     */
    private void getSearchResult(String searchName, boolean isHot, boolean isSuggest, int isBrand) {
        if (searchName.contains("http:") || searchName.contains("https:")) {
            startActivity(new Intent(this, AutomotiveProductsWebViewUI.class).putExtra("Url", searchName));
            return;
        }
        // Title为 商品或汽车服务
        Intent intent = new Intent(this, SearchResultListActivity.class);
        Bundle bundle = new Bundle();
        // The result screen reads the search word from the "s" extra.
        bundle.putString(PARAMS_KEY_S, searchName);

        // The default keyword is forwarded only when it is set and not the text "null"; isDefault
        // is added only when the searched word equals it, so it is absent otherwise.
        if (defaultKeyword != null && !"".equals(defaultKeyword) && !"null".equals(defaultKeyword)) {
            bundle.putString("defaultKeyword", defaultKeyword);
            if (defaultKeyword.equals(searchName)) {
                bundle.putBoolean("isDefault", true);//是默认搜索关键字
            }
        }
        bundle.putBoolean("isHot", isHot);//是热门
        bundle.putBoolean("isSuggest", isSuggest);//联想词

        // Suggestion clicks that extend a parent keyword pass 1; every other caller passes 0.
        bundle.putInt("isBrand", isBrand);//1为匹配品牌,0为无品牌

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 默认关键字点击上报
     */
    public void ClickLog(String searchkey, String defaultKeyword, Boolean isHot, Boolean defautkeyword, String category, String pomotion, String server) {
        // Builds a fixed-shape JSON event for a default-keyword click; position is always 1 and
        // Default is a constant label.
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("searchkey", searchkey);
            mObject.put("isHot", isHot);
            mObject.put("defaultKeyword", defaultKeyword);
            mObject.put("isDefaultKeyword", defautkeyword);
            mObject.put("Default", "defauttkeyword");
            mObject.put("category", category);
            mObject.put("position", 1);
            // Concatenation with "" turns a null argument into the text "null" instead of a JSON
            // null.
            mObject.put("pomotion", "" + pomotion);
            mObject.put("server", "" + server);
        } catch (JSONException e) {
        }
        // A JSONException while building the object is ignored, so whatever fields were added
        // before it are still logged.
        TuHuLog.getInstance().logEvent(context, PreviousClassName, "HomeSearchActivity", "search_click", mObject.toString());
    }

    /**
     * 首页，删除历史
     */
    public void SearchFClick(String userid, String doing) {
        // Logs a history-deletion event with the user id and action text; both values become the
        // text "null" when null.
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("userid", "" + userid);
            mObject.put("doing", "" + doing);
        } catch (JSONException e) {
        }
        TuHuLog.getInstance().logEvent(context, PreviousClassName, "HomeSearchActivity", "search_fclick", mObject.toString());
    }

    private void hideKeyboard() {
        // Hides the soft keyboard only if the input method is active and the focused view is
        // attached to a window, since hideSoftInputFromWindow needs that view's token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initEvent() {
        tvLoginForHistory.setOnClickListener(this);
        tvDeleteHistory.setOnClickListener(this);
        // Taps on history rows reuse the suggestion flow: a non-null parent keyword is combined
        // with the row's word, otherwise the row's own word is searched.
        historyListAdapter.setOnSuggestItemClickListener(new SuggestListAdapter.OnSuggestItemClickListener() {
            @Override
            public void onSuggestItemClick(SearchKey suggestKey, String currentParentKeyword) {
                // The parent keyword and word are joined without a separator, e.g. parent "abc"
                // and word "de" search "abcde" with isBrand 1.
                if (currentParentKeyword != null) {
                    currentParentKeyword += suggestKey.getWord();
                    searchBox.setText(currentParentKeyword);
                    searchBox.setSelection(currentParentKeyword.length());
                    insertHistoryAPI(new SearchKey(currentParentKeyword));
                    getSearchResult(currentParentKeyword, false, true, 1);
                    searchSubmit(currentParentKeyword, false, false, true, 1);
                } else {
                    searchBox.setText(suggestKey.getWord());
                    searchBox.setSelection(suggestKey.getWord().length());
                    insertHistoryAPI(suggestKey);
                    getSearchResult(suggestKey.getWord(), false, true);
                    searchSubmit(suggestKey.getWord(), false, false, true);
                }
            }
        });
        // A long press asks for confirmation before deleting the row at that adapter position.
        historyListAdapter.setOnItemLongClickListener(new SuggestListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                showDialogDeleteSingle(position);
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // 如果输入框为空
                    if (TextUtils.isEmpty(searchBox.getText().toString().trim())) {
                        // An empty box with no usable hint (empty, or the generic placeholder)
                        // cannot search; returning false keeps the keyboard action unconsumed.
                        if (TextUtils.isEmpty(searchBox.getHint().toString()) || "请输入您想要的商品或服务".equals(searchBox.getHint().toString())) {
                            showToast("请输入搜索内容");
                            return false;
                        } else {
                            // With a real default hint the default keyword's configured target
                            // opens, and the hint text is logged as a default search.
                            searchForWhat();
                            searchSubmit(searchBox.getHint().toString(), false, true, false);
                            return true;
                        }
                    }
                    String key = searchBox.getText().toString();
                    // Typing exactly the default keyword behaves like submitting the empty box,
                    // and such searches are not added to history.
                    if (key.equals(defaultKeyword)) {
                        searchForWhat();
                        searchSubmit(key, false, true, false);
                    } else {
                        // Ordinary searches open results, record history and log, with isHot,
                        // isDefault and isWords all false.
                        getSearchResult(key, false, false);
                        insertHistoryAPI(new SearchKey(key));
                        searchSubmit(key, false, false, false);
                    }
                    return true;
                }
                return false;
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit, including programmatic setText calls from the click
                // handlers.
                searchKeywords = searchBox.getText().toString();
                if (!TextUtils.isEmpty(searchKeywords)) {//搜索框有内容时展示联想列表
                    btn_delete_container.setVisibility(View.VISIBLE);
                    ll_search_tip_container.setVisibility(View.VISIBLE);
                    mSuggestListAdapter.clear();
                    // While a request is pending, later keystrokes still clear the adapter but do
                    // not start another request.
                    if (!isSuggesting) {
                        isSuggesting = true;
                        getSuggestList(searchKeywords);
                    }
                } else {
                    btn_delete_container.setVisibility(View.GONE);
                    ll_search_tip_container.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 联想词获取搜索
     */
    private void getSuggestList(String keyword) {
        // Fetches suggestions for one keyword; the callbacks must clear isSuggesting, or the
        // TextWatcher would never request again.
        SearchDao.getSuggest(this, keyword, new Iresponse() {
            @Override
            public void error() {
                // Clearing the flag on failure lets the next keystroke try again.
                isSuggesting = false;
            }

            @Override
            public void getRes(Response response) {
                if (HomeSearchActivity.this != null && !HomeSearchActivity.this.isFinishing()) {
                    if (response == null || !response.isSuccessful()) {
                        error();
                        return;
                    }
                    // Cleared before parsing, so an empty body below still allows the next
                    // request.
                    isSuggesting = false;
                    String body = response.getString("Suggest");
                    // An empty Suggest body leaves the adapter as cleared by the TextWatcher.
                    if (TextUtils.isEmpty(body))
                        return;
                    // Only a non-empty parsed list replaces the adapter data; an empty array shows
                    // nothing new.
                    ArrayList<SearchKey> mArrKey = new Gson().fromJson(body, new TypeToken<List<SearchKey>>() {
                    }.getType());
                    if (mArrKey != null && !mArrKey.isEmpty()) {
                        mSuggestListAdapter.setData(mArrKey);
                    }
                }
            }
        });
    }

    /**
     * 显示删除历史弹框
     */
    private void showDialogDeleteSingle(final int position) {
        // Builds a new dialog on each long press, unlike showDialog, which reuses one instance.
        new CommonAlertDialog.Builder(this)
                .setContent("确定删除该条搜索记录？")
                .setRightConfirmListener(new CommonAlertDialog.OnRightConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Despite the callback's name, this runs on the right-hand confirm button;
                        // the request and the log event are sent without waiting for each other.
                        deleteSingleHistoryAPI(position);
                        dialog.dismiss();

                        if (!MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
                            SearchFClick(UserUtil.getInstance().getUserId((Context) HomeSearchActivity.this),
                                    "删除历史记录");
                        }

                    }
                })
                .setLeftCancelListener(new CommonAlertDialog.OnLeftCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 上报搜索
     *
     * @param searchKey 搜索词
     * @param isHot     是否热门
     * @param isDefault 是否是默认词
     * @param isWords   是否联想词
     */
    public void searchSubmit(String searchKey, Boolean isHot, Boolean isDefault, boolean isWords) {
        // Logs a search with isBrand 0, the value used for every search not built from a parent
        // keyword.
        searchSubmit(searchKey, isHot, isDefault, isWords, 0);
    }

    /**
     * 上报搜索次数
     *
     * @param searchKey 搜索词
     * @param isHot     是否热门
     * @param isDefault 是否是默认词
     * @param isWords   是否联想词
     * @param isBrand   1为匹配品牌,0为无品牌
     */
    public void searchSubmit(String searchKey, Boolean isHot, Boolean isDefault, boolean isWords, int isBrand) {
        // Field names mirror the parameters; the event goes out through the same logger and event
        // name for every kind of search.
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("searchkey", searchKey);
            mObject.put("isHot", isHot);
            mObject.put("isDefaultKeyword", isDefault);
            mObject.put("isWords", isWords);
            mObject.put("isBrand", isBrand);
        } catch (JSONException mE) {
        }
        TuHuLog.getInstance().logEvent(context, PreviousClassName, "HomeSearchActivity", "search_submit", mObject.toString());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One handler serves the clear button, delete-all, login prompt, back and search buttons,
        // dispatched by view id.
        switch (v.getId()) {
            case R.id.btn_delete_container:
                // Clearing the text also fires the TextWatcher, which hides the suggestion panel
                // and this button again.
                searchBox.setText("");
                //隐藏一键删除按钮控件
                btn_delete_container.setVisibility(View.GONE);
                break;
            case R.id.tv_delete_history:
                showDialog();
                break;
            case R.id.tv_login:
                // A user who is already logged in only needs the history reloaded; others are sent
                // to login with an intoType that onNewIntent recognises later.
                if (UserUtil.getInstance().isLogin()) {
                    getHistoryFromAPI();
                } else {
                    // The animation fields are shared statics and are set before startActivity.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("intoType", "LoginForHistory");
                    AnimCommon.enterAnim = R.anim.push_left_in;
                    AnimCommon.exitAnim = R.anim.push_left_out;
                    startActivity(intent);
                }

                break;
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.soso_btn:
                //隐藏联想词控件
                ll_search_tip_container.setVisibility(View.GONE);
                // The suggestion panel is hidden first so it does not cover the screen behind the
                // search.
                getSoSODataList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void searchForWhat() {
        // Without a default model the hint text is searched as an ordinary keyword with no brand.
        if (mSearchDefaultModel != null) {
            AdvertiseFloor data = new AdvertiseFloor();

            // AndroidCommunicationValue is a JSON array of single-key objects turned into a flat
            // map, e.g. [{"id":"5"},{"t":"x"}] becomes {id=5, t=x}.
            if (mSearchDefaultModel.getAndroidCommunicationValue() != null) {
                String json = mSearchDefaultModel.getAndroidCommunicationValue();
                Map<String, Object> map = new HashMap<>();//K,V字符串构建的map
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    int len = jsonArray.length();
                    LogUtil.print("jsonarray_len===" + len);
                    // Only the first key of each object is kept; a JSONException stops the loop,
                    // keeping the pairs added before it.
                    for (int i = 0; i < len; i++) {
                        // 每个对象取第一个键及其值
                        map.put(jsonArray.getJSONObject(i).names().getString(0), jsonArray.getJSONObject(i).getString(jsonArray.getJSONObject(i).names().getString(0)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The map is attached only when the communication value is present; otherwise the
                // AdvertiseFloor carries no key-value data.
                data.setKeyvaluelenth(map);

            }
            if (mSearchDefaultModel.getLink() != null) {
                data.setJumph5url(mSearchDefaultModel.getLink());
            }
            // An empty process value means the link is the target; if the link is also empty
            // nothing opens and nothing is logged.
            if (mSearchDefaultModel.getAndroidProcessValue() == null || "".equals(mSearchDefaultModel.getAndroidProcessValue())) {
                //假如流程操作null就H5
                if (mSearchDefaultModel.getLink() != null && !"".equals(mSearchDefaultModel.getLink())) {
                    // Logged with category "pomotion" and the link as its value, while the jump
                    // branch logs category "server" with the process value.
                    ClickLog(searchKeywords, defaultKeyword, false, true, "pomotion", mSearchDefaultModel.getLink(), "");
                    Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", mSearchDefaultModel.getLink());
                    startActivity(intent);
                }
            } else {
                //流程操作优先
                data.setAppoperateval(mSearchDefaultModel.getAndroidProcessValue());
                // A non-empty process value takes priority over the link, and the link is still
                // attached to the floor data.
                String android = mSearchDefaultModel.getAndroidProcessValue();
                ClickLog(searchKeywords, defaultKeyword, false, true, "server", "", android);
                // mPriviRaDetailModel is only loaded in onCreate for logged-in users, so it may be
                // null here.
                MyHomeJumpUtil.getInstance().jump(this,
                        data, mPriviRaDetailModel, false);

            }
        } else {
            // This fallback searches with isHot and isSuggest false and isBrand 0.
            this.getSearchResult(searchBox.getHint().toString(), false, false, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity starts closing, while the focused view still
        // has a window token.
        hideKeyboard();
        super.onBackPressed();
    }


    /**
     * 点击搜索按钮，搜索输入内容或默认词
     */
    private void getSoSODataList() {
        // Same decisions as the keyboard search action, so both entry points behave alike for
        // empty, default and ordinary input.
        hideKeyboard();
        String key = searchBox.getText().toString();

        // 如果输入框为空
        if (TextUtils.isEmpty(key.trim())) {
            // Only an empty or whitespace-only box reaches here; a hint that is empty or equals
            // the placeholder text means no default keyword is available.
            if (TextUtils.isEmpty(searchBox.getHint().toString()) || "请输入您想要的商品或服务".equals(searchBox.getHint().toString())) {
                showToast("请输入搜索内容");
                return;
            } else {
                searchForWhat();
                searchSubmit(searchBox.getHint().toString(), false, true, false);
                return;
            }
        }

        // The comparison uses the untrimmed text, so the default keyword with trailing spaces is
        // treated as an ordinary search.
        if (key.equals(defaultKeyword)) {
            searchForWhat();
            searchSubmit(key, false, true, false);
        } else {
            // Logging happens before navigation here, while the keyboard path navigates first; the
            // events and extras are the same.
            searchSubmit(key, false, false, false);
            getSearchResult(key, false, false, 0);
            insertHistoryAPI(new SearchKey(key));
        }
    }


    /**
     * 新增历史
     */
    private void insertHistoryAPI(final SearchKey history) {

        // 未登录时不保存历史
        if (MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
            // No history is stored for logged-out users; showChildContainer then shows the login
            // prompt.
            showChildContainer(HISTORY_EMPTY_CONTAINER);
            return;
        }

        // History is updated locally first, so the screen reflects the search immediately whether
        // or not the server call succeeds.
        saveSearchHistory(history);

        // The server response is used only to enrich the entry just saved with brand data;
        // failures are ignored.
        SearchDao.insertHistory(HomeSearchActivity.this, history.getWord(), new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (HomeSearchActivity.this != null && !HomeSearchActivity.this.isFinishing()) {
                    // Same success test as the delete calls: a response present, transport success
                    // and IsSuccess true.
                    if (response == null || !response.isSuccessful() || !response.getBoolean("IsSuccess")) {
                        error();
                        return;
                    }

                    // 这里主要是为了更新获取到的品牌信息
                    if (response.has("Brand") && !TextUtils.isEmpty(response.getString("Brand"))) {
                        // Brand is a JSON SearchKey carrying brand data for the searched word.
                        Gson gsonBrand = new Gson();
                        SearchKey brand = gsonBrand.fromJson(response.getString("Brand"), new TypeToken<SearchKey>() {
                        }.getType());
                        // This only applies when the returned brand matches the word just
                        // searched. The entry is looked up by word, because a later search may
                        // have moved it away from index 0.
                        if (brand != null && history.getWord().equals(brand.getWord())) {
                            // If the in-memory list is empty the brand entry goes through
                            // saveSearchHistory, which also caches and redraws it.
                            if (historyList == null || historyList.isEmpty()) {
                                saveSearchHistory(brand);
                            } else {
                                // A brand whose word is no longer in the list is dropped.
                                int index = containKeywords(historyList, brand);
                                if (index != -1) {
                                    historyList.set(index, brand);
                                    historyListAdapter.setData(historyList);

                                    // 再更新本地缓存
                                    Gson gson = new Gson();
                                    // The replaced entry is written back to the cache so the brand
                                    // survives the next load.
                                    PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, gson.toJson(historyList), "tuhu_table");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void error() {
            }
        });
    }

    //点击后将历史内容按照新增历史的特定规则进行重新显示
    private void saveSearchHistory(final SearchKey history) {
        // Works on the cached copy, not historyList, so the cache is what defines the order and
        // the cap.
        ArrayList<SearchKey> mHistory = getHistoryListData(PreferenceUtil.getString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, "", "tuhu_table"));
        // For example, cache [a, b, c] and a search for b give index 1.
        int exists = containKeywords(mHistory, history);
        if (exists != -1) {
            // An existing word moves to the front, e.g. [a, b, c] with b becomes [b, a, c].
            SearchKey temp = mHistory.get(exists);
            mHistory.remove(exists);

            // The stored entry is kept unless the new key carries brands, in which case the new
            // key replaces it.
            if (history.getKeyWordBrands() == null || history.getKeyWordBrands().isEmpty()) {
                mHistory.add(0, temp);
            } else {
                mHistory.add(0, history);
            }

        } else {
            // A new word on a full list drops the last entry, e.g. ten items plus d gives d
            // followed by the first nine; only one entry is removed per insert.
            if (mHistory.size() >= SEARCH_HISTORY_LIMIT) {
                mHistory.remove(mHistory.size() - 1);
            }
            mHistory.add(0, history);
        }
        Gson gson = new Gson();
        PreferenceUtil.putString(HomeSearchActivity.this, HOME_SEARCH_HISTORY_KEY, gson.toJson(mHistory), "tuhu_table");

        // The field now refers to the same list that was cached, keeping memory, adapter and cache
        // in step.
        historyList = mHistory;
        // 更新UI
        historyListAdapter.setData(historyList);
        if (historyListAdapter.getItemCount() > 0) {
            showChildContainer(HISTORY_CONTAINER);
        } else {
            showChildContainer(HISTORY_EMPTY_CONTAINER);
        }
    }

    // Puts the given word in the box with the cursor at its end; setText also fires the
    // TextWatcher.
    private void setSearchText(String key) {
        searchBox.setText(key);
        searchBox.setSelection(key.length());
    }

    /**
     * 请求历史成功时，调用此方法刷新历史页面
     */
    private void showChildContainer(int type) {
        // Every history refresh hides the suggestion panel first.
        ll_search_tip_container.setVisibility(View.GONE);
        switch (type) {
            case HISTORY_CONTAINER:
                tvNoHistory.setVisibility(View.GONE);
                layoutLvHistory.setVisibility(View.VISIBLE);

                break;
            case HISTORY_EMPTY_CONTAINER:
                tvNoHistory.setVisibility(View.VISIBLE);
                layoutLvHistory.setVisibility(View.GONE);
                break;
        }
        // The login check runs after the switch and overrides it: logged-out users get neither
        // list nor empty text, only the login prompt.
        if (UserUtil.getInstance().isLogin()) {
            tvLoginForHistory.setVisibility(View.GONE);
        } else {
            // Clearing here drops history from memory and adapter but leaves the preference cache
            // untouched.
            if (historyList != null) {
                historyList.clear();
            }
            historyListAdapter.clear();
            layoutLvHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.GONE);
            tvLoginForHistory.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        ll_search_tip_container = (LinearLayout) findViewById(R.id.ll_search_tip_container);
        rv_suggest = (RecyclerView) findViewById(R.id.rv_suggest);
        // The suggestion list and the history list each have their own SuggestListAdapter; this
        // one is filled only by getSuggestList.
        rv_suggest.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_suggest.setLayoutManager(linearLayoutManager);
        // Suggestion taps follow the same rules as history taps in initEvent, plus a null guard on
        // the tapped key.
        mSuggestListAdapter = new SuggestListAdapter(this);
        rv_suggest.setAdapter(mSuggestListAdapter);
        mSuggestListAdapter.setOnSuggestItemClickListener(new SuggestListAdapter.OnSuggestItemClickListener() {
            @Override
            public void onSuggestItemClick(SearchKey suggestKey, String currentParentKeyword) {
                // A null key is ignored, since its word is read below.
                if (suggestKey == null)
                    return;
                // For example, parent "abc" and word "de" give "abcde", which is recorded,
                // searched with isBrand 1 and logged as a suggestion search.
                if (currentParentKeyword != null) {
                    currentParentKeyword += suggestKey.getWord();
                    searchBox.setText(currentParentKeyword);
                    searchBox.setSelection(currentParentKeyword.length());
                    insertHistoryAPI(new SearchKey(currentParentKeyword));
                    getSearchResult(currentParentKeyword, false, true, 1);
                    searchSubmit(currentParentKeyword, false, false, true, 1);
                } else {
                    searchBox.setText(suggestKey.getWord());
                    searchBox.setSelection(suggestKey.getWord().length());
                    insertHistoryAPI(suggestKey);
                    getSearchResult(suggestKey.getWord(), false, true);
                    searchSubmit(suggestKey.getWord(), false, false, true);
                }
            }
        });

        // The hot section starts with its loading view; getHotSearchList switches it once data
        // arrives.
        layoutHotList = (LinearLayout) findViewById(R.id.layout_hot);
        layoutHotLoading = (RelativeLayout) findViewById(R.id.layout_hot_loading);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_fl_search);

        layoutLvHistory = (LinearLayout) findViewById(R.id.layout_history_list);
        tvNoHistory = (TextView) findViewById(R.id.tv_history_null);
        tvLoginForHistory = (TextView) findViewById(R.id.tv_login);
        tvDeleteHistory = (TextView) findViewById(R.id.tv_delete_history);
        lvHistory = (XRecyclerView) findViewById(R.id.search_list_sort);
        //设置Nested滚动不生效
        lvHistory.setNestedScrollingEnabled(false);
        // historyListAdapter must exist before initEvent attaches its listeners and before any
        // history callback fills it.
        historyListAdapter = new SuggestListAdapter(this);
        lvHistory.init(historyListAdapter);

        soso_btn = (Button) findViewById(R.id.soso_btn);
        soso_btn.setOnClickListener(this);
        //一键删除控件
        btn_delete_container = (RelativeLayout) findViewById(R.id.btn_delete_container);
        btn_delete_container.setOnClickListener(this);

        ((FrameLayout) findViewById(R.id.fl_back)).setOnClickListener(this);
        searchBox = (EditText) findViewById(R.id.et_home_search);
        // The search box is located last, then focused with the keyboard requested.
        showKeyboard(searchBox);
    }

    private void showKeyboard(View v) {
        v.requestFocus();
        Window window = getWindow();
        // SOFT_INPUT_STATE_VISIBLE asks the system to show the keyboard when the window gains
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set with a white status bar color before any findViewById in initView.
        super.onCreate(savedInstanceState);
        setStatusBar(setContentViewWithStatuColor(R.layout.home_search,
                R.color.white));
        StatusBarUtil.init(this);
        mInflater = LayoutInflater.from(this);
        // 默认车辆信息查询， 放在用户判断后
        if (!MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
            // The default car is loaded only for logged-in users and is later passed to the in-app
            // jump in searchForWhat.
            mPriviRaDetailModel = PriviRaDetailModel.selectDefualtCar();
        }

        // Views first, then listeners; the two network calls come last because their callbacks use
        // the views and the adapter.
        initView();
        initEvent();
        // The hot-keyword request also sets the hint and default keyword used by the empty-box
        // search.
        getHotSearchList();

        // History is always requested from the server on creation, not served from the cache as
        // getHistory would.
        getHistoryFromAPI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从登录页面过来，刷新历史
        if ("LoginForHistory".equals(intent.getStringExtra("intoType"))) {
            // The intoType value matches the extra set by the login prompt in onClick, so an
            // intent delivered with it reloads history.
            getHistoryFromAPI();
        }
    }

    /**
     * 删除全部历史记录提示框
     */
    private void showDialog() {
        // The delete-all dialog is built once and reused; the check below avoids calling show on
        // one already visible.
        if (alertDialogDeleteAll == null) {
            alertDialogDeleteAll = new CommonAlertDialog.Builder(HomeSearchActivity.this)
                    .setContent("确认删除全部历史记录？")
                    .setRightConfirmListener(new CommonAlertDialog.OnRightConfirmListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Local history is cleared only if deleteHisotryAPI's request
                            // succeeds, and nothing is sent for a logged-out user.
                            deleteHisotryAPI();
                            dialog.dismiss();

                            if (!MyCenterUtil.isNotLoggedIn(HomeSearchActivity.this)) {
                                SearchFClick(UserUtil.getInstance().getUserId((Context) HomeSearchActivity.this),
                                        "删除历史记录");
                            }
                        }
                    })
                    .setLeftCancelListener(new CommonAlertDialog.OnLeftCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).create();

        }
        // Reusing one instance means repeated taps cannot stack several confirmation dialogs.
        if (alertDialogDeleteAll != null && !alertDialogDeleteAll.isShowing()) {
            alertDialogDeleteAll.show();
        }

    }

    @Override
    protected void onPause() {
        // The suggestion panel is hidden on pause so it is not showing when the user returns.
        if (ll_search_tip_container != null) {
            if (ll_search_tip_container.getVisibility() == View.VISIBLE) {
                ll_search_tip_container.setVisibility(View.GONE);
            }
        }
        // The keyboard is hidden before super.onPause while the focused view still has its window
        // token.
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the cursor at the end of any existing text when the screen comes back.
        searchBox.setSelection(searchBox.getText().toString().length());
    }

}
