/*
 * Runs a search screen for discovery articles. Hot keywords from the server fill a grid, and past
 * queries, kept as one comma-joined preference string, fill a history list. A typed, tapped or
 * remembered query is posted page by page and shown in a recycler view. Two tab layouts are
 * swapped by mBtn (results) and mBtm (entry). doSearch increments pIndex before each request, so
 * callers reset it to 0 for a new query. onTaskFinish checks pIndex against the server's page
 * count, rolls it back when a page fails or runs past the end, and sets isloading, which
 * onLoadMore reads before asking for the next page.
 */
package cn.DorteMex.Activity.Found;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.SearchListAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.NewFound.adapter.DiscoverySearchAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Article;
import cn.DorteMex.domain.SearchList;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.MyGridView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Registered under a router path. The activity is its own task listener for search results and its
 * own load-more listener for the results recycler.
 */
@Router(value = {"/explore/search"})
public class DiscoverySearchActivity extends BaseActivity implements XGGnetTask.OnTaskFinishListener, LoadMoreListener {
    // Articles of the current query: replaced by page 1 and extended by later pages. onLoadMore
    // only fetches more once it holds at least 10.
    private ArrayList<Article> mArticles = new ArrayList<>();
    private Button btn_back;
    private Button btn_backm;
    private ImageView btnDelete;
    private String Message;
    // History entries in memory. The same list object is handed to historyListAdapter, so when
    // getSearchList or saveHistory clears and refills it, the adapter's rows change too.
    private ArrayList<String> SearchList;
    // Page count string from the last response. onTaskFinish parses it with Integer.valueOf
    // whenever Message is empty, so it must be numeric in that case.
    private String PageIndexCount;
    private HistoryListAdapter historyListAdapter;
    // Set to false once a request runs past the last page. onLoadMore then shows the no-more-data
    // toast once and sets it back to true.
    private boolean isFoterview = true;
    // True when another page may be requested. onLoadMore clears it before calling doSearch so
    // repeated scroll events don't stack requests, and onTaskFinish sets it again.
    private boolean isloading = true;
    // Passed to setShowLoading in doSearch. Pull-to-refresh sets it false so only the refresh
    // spinner shows; mBtn and mBtm set it back to true.
    private boolean fing = true;
    // Adapter of the hot-keyword grid, separate from mSearchAdpter, which holds search results.
    private SearchListAdapter mSearcAdapter;
    private DiscoverySearchAdapter mSearchAdpter;
    // Hot keywords in grid order; the grid click handler indexes it by position.
    private List<SearchList> mSearchList;
    Dialog mdialog;
    private MyGridView mgridview;
    private TextView mhistory_soso;
    private RelativeLayout mprogressbar_discover;
    private Button msoso_btm;
    private Button msoso_btn;
    private LinearLayout mtab1;
    private LinearLayout mtab2;
    private TextView mtv_delete_history;
    private LinearLayout mzwu_null;
    private LinearLayout no_result;
    private PullRefreshLayout prLayout;
    // Number of the last requested page, with 0 meaning none. doSearch increments it before
    // sending, so a reset to 0 makes the next request ask for page 1.
    private int pIndex = 0;
    private ScrollListView searchListView;
    private EditText searchTv;
    private XRecyclerView search_found_recycler;

    // One TextView row per history string. setList keeps the caller's list by reference, not a
    // copy.
    public class HistoryListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> mList;

        public HistoryListAdapter(Context context) {
            this.mContext = context;
            this.mList = new ArrayList<>();
        }

        public ArrayList<String> getList() {
            return this.mList;
        }

        public void setList(ArrayList<String> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return this.mList.get(arg0);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and its holder only when there is no recycled view; recycled rows
            // reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.home_search_history_list_item, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(this.mList.get(position));
            return convertView;
        }

        /**
         * Notifies observers only when something was actually removed.
         */
        public void clear() {
            if (!this.mList.isEmpty()) {
                this.mList.clear();
                notifyDataSetChanged();
            }
        }

        public class ViewHolder {
            TextView textView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the other setup calls, because getDatadele, getButton and
        // getButtom attach listeners to views it looks up, and the getHotspot callback writes to
        // them.
        setContentView(R.layout.discovery_search);
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setSwipeBackEnable(true);
        initView();
        getHotspot();
        getDatadele();
        getButton();
        getButtom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the results adapter on every return to the screen.
        if (this.mSearchAdpter != null) {
            this.mSearchAdpter.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.log("onConfigurationChanged", new Object[0]);
        try {
            super.onConfigurationChanged(newConfig);
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; requesting 1 (portrait) turns
            // the screen back whenever it rotates to landscape.
            if (getResources().getConfiguration().orientation == 2) {
                setRequestedOrientation(1);
            } else if (getResources().getConfiguration().orientation == 1) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests the hot keywords with no parameters and no loading dialog. A null response hides
    // the progress view and the hot block; a response with Code 0 returns early and leaves the
    // progress view shown; any other code that carries Result goes to getHotspostList.
    private void getHotspot() {
        XGGnetTask task = new XGGnetTask(this);
        task.setShowToast(true);
        task.setRequest(null, "http://discover.example/Advertise/SelectHotKeyWords.html");
        task.setShowLoading(false);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response taskResult) {
                if (taskResult != null) {
                    if (taskResult.hasKey("Code") && DiscoverySearchActivity.this != null && !DiscoverySearchActivity.this.isFinishing()) {
                        if (taskResult.getCode() == 0) {
                            return;
                        }
                        if (taskResult.hasKey("Result") && taskResult.hasKey("Result")) {
                            DiscoverySearchActivity.this.getHotspostList(taskResult);
                        }
                    }
                } else {
                    DiscoverySearchActivity.this.mprogressbar_discover.setVisibility(View.GONE);
                    DiscoverySearchActivity.this.mzwu_null.setVisibility(View.GONE);
                }
            }
        });
        task.execute();
    }

    // Parses Result into SearchList items. When there are none, the progress view, grid and hot
    // block are all hidden; otherwise the grid gets a fresh adapter and is shown.
    public void getHotspostList(Response task) {
        this.mSearchList = new ArrayList<>();
        this.mSearchList = task.getList("Result", new SearchList());
        if (this.mSearchList == null || this.mSearchList.isEmpty()) {
            this.mprogressbar_discover.setVisibility(View.GONE);
            this.mgridview.setVisibility(View.GONE);
            this.mzwu_null.setVisibility(View.GONE);
            return;
        }
        this.mSearcAdapter = new SearchListAdapter(this, this.mSearchList);
        this.mgridview.setAdapter(this.mSearcAdapter);
        this.mprogressbar_discover.setVisibility(View.GONE);
        this.mgridview.setVisibility(View.VISIBLE);
        this.mzwu_null.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // This header is inflated detached and added to the history list below, so mzwu_null,
        // mhistory_soso, mprogressbar_discover and mgridview all live inside the list header.
        View history_head = View.inflate(this, R.layout.home_search_history_list_item_top, null);
        this.mtab1 = (LinearLayout) findViewById(R.id.soso_tab_1);
        this.mtab2 = (LinearLayout) findViewById(R.id.soso_tab_2);
        this.mzwu_null = (LinearLayout) history_head.findViewById(R.id.re_grid);
        this.historyListAdapter = new HistoryListAdapter(this);
        this.searchListView = (ScrollListView) findViewById(R.id.search_list_sort);
        this.mhistory_soso = (TextView) history_head.findViewById(R.id.history_soso);
        this.SearchList = new ArrayList<>();
        this.msoso_btn = (Button) findViewById(R.id.soso_btn);
        this.msoso_btm = (Button) findViewById(R.id.soso_btn2);
        this.mprogressbar_discover = (RelativeLayout) history_head.findViewById(R.id.progressbar_discover);
        this.search_found_recycler = (XRecyclerView) findViewById(R.id.search_found_recycler);
        this.mSearchAdpter = new DiscoverySearchAdapter(this, this);
        this.prLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.prLayout.setRefreshStyle(4);
        // A pull-down repeats the current text from page 1: pIndex 0 is raised to 1 in doSearch.
        // With fing false, no separate loading indicator appears.
        this.prLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DiscoverySearchActivity.this.pIndex = 0;
                DiscoverySearchActivity.this.fing = false;
                DiscoverySearchActivity.this.doSearch(DiscoverySearchActivity.this.searchTv.getText().toString(), false);
            }
        });
        // fing is still at its initial true here, so the spinner starts on; it is switched off
        // again once the history list is wired up below.
        if (this.fing) {
            this.prLayout.setRefreshing(true);
        } else {
            this.prLayout.setRefreshing(false);
        }
        // Registers this activity as the load-more listener, so scrolling to the end calls
        // onLoadMore.
        this.search_found_recycler.init(this.mSearchAdpter, this);
        this.no_result = (LinearLayout) findViewById(R.id.ll_search_no_result);
        this.btnDelete = (ImageView) findViewById(R.id.btn_delete);
        this.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverySearchActivity.this.searchTv.setText("");
            }
        });
        this.mgridview = (MyGridView) history_head.findViewById(R.id.gridview_search);
        // A hot-keyword tap hides the keyboard, copies the keyword into the box, searches it from
        // page 1 marked as hot, records it in history and switches to the results tab.
        this.mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                ((InputMethodManager) DiscoverySearchActivity.this.searchTv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DiscoverySearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                DiscoverySearchActivity.this.searchTv.setText(DiscoverySearchActivity.this.mSearchList.get(position).getHotWord());
                DiscoverySearchActivity.this.btnDelete.setVisibility(View.VISIBLE);
                if (DiscoverySearchActivity.this.mSearchAdpter != null) {
                    DiscoverySearchActivity.this.mSearchAdpter.clear();
                }
                DiscoverySearchActivity.this.pIndex = 0;
                String keyword = DiscoverySearchActivity.this.searchTv.getText().toString();
                DiscoverySearchActivity.this.doSearch(keyword, true);
                // saveHistory reads the keyword from searchTv, so the setText above must come
                // first.
                DiscoverySearchActivity.this.saveHistory(10);
                DiscoverySearchActivity.this.mBtn();
            }
        });
        View history_footer = View.inflate(this, R.layout.home_search_history_list_item_footerview, null);
        this.mtv_delete_history = (TextView) history_footer.findViewById(R.id.tv_delete_history);
        // History comes from preferences before the list is built. Header and footer are added
        // before setAdapter, which older ListView versions require.
        this.historyListAdapter.setList(getSearchList());
        this.searchListView.addHeaderView(history_head, null, false);
        this.searchListView.addFooterView(history_footer, null, false);
        this.searchListView.setAdapter(this.historyListAdapter);
        saveListData();
        this.prLayout.setRefreshing(false);
        // A history tap searches that entry from page 1 but does not call saveHistory, so the
        // stored order stays as it is.
        this.searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // position - 1 skips the list header view
                DiscoverySearchActivity.this.searchTv.setText("" + DiscoverySearchActivity.this.SearchList.get(position - 1).toString());
                if (DiscoverySearchActivity.this.mSearchAdpter != null) {
                    DiscoverySearchActivity.this.mSearchAdpter.clear();
                }
                DiscoverySearchActivity.this.pIndex = 0;
                DiscoverySearchActivity.this.doSearch("" + DiscoverySearchActivity.this.searchTv.getText().toString(), false);
                DiscoverySearchActivity.this.mBtn();
            }
        });
        // Looked up after the listeners above that use it; those only run once initView has
        // returned, so the field is set by then.
        this.searchTv = (EditText) findViewById(R.id.auto_search);
        this.btn_back = (Button) findViewById(R.id.btn_discovery_back);
        this.btn_backm = (Button) findViewById(R.id.btn_discovery_backm);
        // onTouch fires on the first touch event (ACTION_DOWN), so the screen closes at once.
        // Returning false lets the button still see the rest of the gesture.
        this.btn_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                DiscoverySearchActivity.this.hintKb();
                DiscoverySearchActivity.this.finish();
                return false;
            }
        });
        // Leaving results clears the results adapter and mArticles, then mBtm restores the entry
        // tab.
        this.btn_backm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (DiscoverySearchActivity.this.mSearchAdpter != null) {
                    DiscoverySearchActivity.this.mSearchAdpter.clear();
                    if (DiscoverySearchActivity.this.mArticles != null) {
                        DiscoverySearchActivity.this.mArticles.clear();
                    }
                }
                DiscoverySearchActivity.this.mBtm();
                return false;
            }
        });
        // Tapping the box brings back the search button in place of the cancel button.
        this.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverySearchActivity.this.msoso_btm.setVisibility(View.GONE);
                DiscoverySearchActivity.this.msoso_btn.setVisibility(View.VISIBLE);
            }
        });
        this.searchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            // Trace: text "a" with empty stored history shows the delete icon in the first check,
            // then hides it again in the second, because the stored history string is empty. The
            // no-result view is hidden on every change.
            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                String query = PreferenceUtil.getString(DiscoverySearchActivity.this, "searchHistory", "", "tuhu_table");
                DiscoverySearchActivity.this.no_result.setVisibility(View.GONE);
                if (charSequence.length() > 0) {
                    DiscoverySearchActivity.this.btnDelete.setVisibility(View.VISIBLE);
                    // Keeps the cursor at the end of the text.
                    DiscoverySearchActivity.this.searchTv.setSelection(DiscoverySearchActivity.this.searchTv.length());
                } else {
                    DiscoverySearchActivity.this.btnDelete.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(DiscoverySearchActivity.this.searchTv.getText()) && !TextUtils.isEmpty(query)) {
                    DiscoverySearchActivity.this.searchTv.setSelection(DiscoverySearchActivity.this.searchTv.getText().length());
                    DiscoverySearchActivity.this.searchListView.setVisibility(View.VISIBLE);
                } else {
                    DiscoverySearchActivity.this.btnDelete.setVisibility(View.GONE);
                }
            }
        });
        // An empty box on the keyboard search action shows the enter-text prompt and returns
        // false, leaving the event unconsumed. Otherwise the search runs from page 1, history is
        // saved and the event is consumed.
        this.searchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(DiscoverySearchActivity.this.searchTv.getText().toString())) {
                        NotifyMsgHelper.showMessage(DiscoverySearchActivity.this, "提示：请输入搜索内容");
                    } else {
                        DiscoverySearchActivity.this.pIndex = 0;
                        ((InputMethodManager) DiscoverySearchActivity.this.searchTv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DiscoverySearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        DiscoverySearchActivity.this.mBtn();
                        if (DiscoverySearchActivity.this.mSearchAdpter != null) {
                            DiscoverySearchActivity.this.mSearchAdpter.clear();
                        }
                        DiscoverySearchActivity.this.doSearch(DiscoverySearchActivity.this.searchTv.getText().toString(), false);
                        DiscoverySearchActivity.this.saveHistory(10);
                        return true;
                    }
                }
                return false;
            }
        });
        // Gives the box focus and a visible cursor as soon as the screen opens.
        this.searchTv.setCursorVisible(true);
        this.searchTv.setFocusable(true);
        this.searchTv.setFocusableInTouchMode(true);
        this.searchTv.requestFocus();
    }

    // Logs the query, tagged "|Hot" for grid taps, even when it turns out blank. A blank query
    // after trimming shows a prompt and sends nothing, leaving pIndex unchanged. Example: after a
    // reset to 0 the request carries pIndex "1" and the results are cleared; a load-more after
    // page 1 carries "2".
    private void doSearch(String keyWords, Boolean isHot) {
        TuHuLog.getInstance().logEvent(this, this.PreviousClassName, "DiscoverySearchActivity", keyWords + "|" + (isHot.booleanValue() ? "Hot" : ""), "find_search");
        if (TextUtils.isEmpty(keyWords.trim())) {
            NotifyMsgHelper.showMessage(this, "提示：请输入搜索内容");
            return;
        }
        this.pIndex++;
        if (this.pIndex == 1) {
            this.mSearchAdpter.clear();
        }
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("keyWord", keyWords.trim());
        // getVersion yields the app versionCode as text, or an empty string if the lookup fails.
        params.put("Versions", getVersion());
        params.put("version", "new");
        params.put("Channel", "Android");
        params.put("pIndex", "" + this.pIndex);
        // Falls back to null when no user id has been stored.
        params.put("userId", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
        task.setRequest(params, "http://discover.example/Advertise/SelectNewArticleByWord.html");
        task.setOnTaskFinishListener(this);
        task.setShowToast(true);
        task.setPost(true);
        task.setShowLoading(Boolean.valueOf(this.fing));
        task.execute();
    }

    @Override
    public void onTaskFinish(Response task) {
        // Stops the pull-to-refresh spinner whatever the outcome.
        this.prLayout.setRefreshing(false);
        if (task != null) {
            if (this != null && !isFinishing()) {
                this.PageIndexCount = task.getString("PageIndexCount");
                this.Message = task.getString("Message");
                // Whenever the response has a non-empty Message this branch runs, closes the
                // footer and shows the message instead of the results; a later load-more asks for
                // the same page again.
                if (this.Message != null && this.Message.length() > 0) {
                    this.mSearchAdpter.setFooterState(51);
                    Toast.makeText(this, "" + this.Message, Toast.LENGTH_SHORT).show();
                    if (this.pIndex != 1) {
                        this.pIndex--;
                    }
                    this.isloading = true;
                } else if (this.pIndex <= Integer.valueOf(this.PageIndexCount).intValue()) {
                    // An unsuccessful response within range leaves pIndex and isloading as they
                    // were.
                    if (task.isSuccess()) {
                        if (this.pIndex == Integer.valueOf(this.PageIndexCount).intValue()) {
                            this.mSearchAdpter.setFooterState(51);
                        }
                        if (this.pIndex == 1) {
                            mDataListAdd(task);
                            // The 17 state is set only when more pages follow page 1; with a
                            // single page, the 51 set just above stays.
                            if (this.pIndex != Integer.valueOf(this.PageIndexCount).intValue()) {
                                this.mSearchAdpter.setFooterState(17);
                            }
                        } else {
                            mDataListLoadAddll(task);
                        }
                        this.isloading = true;
                    }
                } else {
                    this.isloading = false;
                    this.isFoterview = false;
                    if (this.pIndex != 1) {
                        this.pIndex--;
                        this.mSearchAdpter.setFooterState(51);
                    }
                    this.isloading = false;
                }
            }
        } else if (this.pIndex != 1) {
            this.pIndex--;
            this.isloading = true;
        }
    }

    // Page 1 replaces mArticles with the parsed articles. The same array is parsed a second time
    // as Source items for the adapter, and only when articles came back. mBtn then switches to the
    // results tab.
    public void mDataListAdd(Response task) {
        this.mArticles = (ArrayList) task.getList("Article", new Article());
        if (!(this.mArticles == null || this.mArticles.isEmpty())) {
            this.mSearchAdpter.addData(task.getList("Article", new Source()));
        }
        mBtn();
    }

    // Later pages are appended to mArticles, with a no-data toast when empty. The adapter's
    // addData runs either way.
    public void mDataListLoadAddll(Response task) {
        List<Article> list = task.getList("Article", new Article());
        if (list == null || list.size() == 0) {
            Toast.makeText(this, "暂时无数据", Toast.LENGTH_SHORT).show();
        } else {
            this.mArticles.addAll(list);
        }
        this.mSearchAdpter.addData(task.getList("Article", new Source()));
    }

    // Splits the stored history on commas and skips empty pieces, then refills and returns the
    // shared SearchList. Example: "b,a," gives [b, a], because split drops trailing empty strings;
    // "" gives [""], which is skipped, so the result is empty.
    private ArrayList<String> getSearchList() {
        String[] splitString = PreferenceUtil.getString(this, "searchHistory", "", "tuhu_table").split(",");
        this.SearchList.clear();
        for (int i = 0; i < splitString.length; i++) {
            if (!"".equals(splitString[i].toString())) {
                this.SearchList.add(splitString[i].toString());
            }
        }
        return this.SearchList;
    }

    // The delete-history link in the list footer opens the confirmation dialog.
    private void getDatadele() {
        this.mtv_delete_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverySearchActivity.this.showOrderDialog();
            }
        });
    }

    // Reuses a dialog layout by hiding its unneeded parts and showing only a message asking to
    // confirm deleting all history. Cancel just dismisses it. Confirm dismisses it, writes the
    // searchHistory key through putInt with the SP_KEY table constant, then saveListData re-reads
    // history and toggles the labels.
    private void showOrderDialog() {
        this.mdialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        this.mdialog.setContentView(R.layout.order_estimate_exit_dialog);
        ((TextView) this.mdialog.findViewById(R.id.tv_tips)).setVisibility(View.GONE);
        LinearLayout top_estima = (LinearLayout) this.mdialog.findViewById(R.id.top_estima);
        RelativeLayout ordet_text_layout = (RelativeLayout) this.mdialog.findViewById(R.id.ordet_text_layout);
        TextView tv_msg = (TextView) this.mdialog.findViewById(R.id.text_exit_dialog);
        ordet_text_layout.setVisibility(View.GONE);
        top_estima.setVisibility(View.GONE);
        tv_msg.setText("确认删除全部历史记录？");
        tv_msg.setVisibility(View.VISIBLE);
        Button cancelButton = (Button) this.mdialog.findViewById(R.id.btn_cancel_tips);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DiscoverySearchActivity.this.mdialog != null) {
                    DiscoverySearchActivity.this.mdialog.dismiss();
                }
            }
        });
        Button cancle_right = (Button) this.mdialog.findViewById(R.id.btn_ok_tips);
        cancle_right.setText("确认");
        cancle_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverySearchActivity.this.mdialog.dismiss();
                PreferenceUtil.putInt(DiscoverySearchActivity.this, "searchHistory", 1, PreferenceUtil.SP_KEY.TH_TABLE);
                DiscoverySearchActivity.this.saveListData();
            }
        });
        // Shows the dialog only if it isn't already on screen.
        if (this.mdialog != null && !this.mdialog.isShowing()) {
            this.mdialog.show();
        }
    }

    // History is stored newest first, with a comma after each entry. The presence check is a
    // substring test, so a keyword already found followed by a comma is neither added nor moved;
    // "b" counts as present when "ab," is stored. With num 10, the tail is cut once the stored
    // string holds 9 or more commas and its first entry is non-empty.
    private void saveHistory(int num) {
        String keyword = this.searchTv.getText().toString().trim();
        String searchH = PreferenceUtil.getString(this, "searchHistory", "", "tuhu_table");
        if (!searchH.contains(keyword + ",")) {
            StringBuilder sb = new StringBuilder(searchH);
            // keep at most num - 1 older entries before prepending the new one
            if (searchH.indexOf(",") > 0 && CarNameUtil.countMatches(searchH, ",") > num - 2) {
                sb.delete(CarNameUtil.nthIndexOf(",", num - 1, searchH), sb.length());
            }
            // Prepends the new keyword with its trailing comma, keeping the newest-first,
            // comma-terminated layout.
            sb.insert(0, keyword + ",");
            // Rebuilds the shared SearchList from the new string, skipping empty pieces, before
            // handing it to the adapter.
            String[] splitString = sb.toString().split(",");
            this.SearchList.clear();
            for (int i = 0; i < splitString.length; i++) {
                if (!"".equals(splitString[i].toString())) {
                    this.SearchList.add(splitString[i].toString());
                }
            }
            this.mhistory_soso.setVisibility(View.GONE);
            this.historyListAdapter.setList(this.SearchList);
            this.historyListAdapter.notifyDataSetChanged();
            this.searchListView.setVisibility(View.VISIBLE);
            // The new string is stored only after the list is updated; if the keyword was already
            // present, nothing is written.
            PreferenceUtil.putString(this, "searchHistory", sb.toString(), "tuhu_table");
            this.mtv_delete_history.setVisibility(View.VISIBLE);
            this.mhistory_soso.setVisibility(View.GONE);
        }
    }

    // getSearchList refills the list the adapter already holds, so notifyDataSetChanged is enough
    // to refresh it. Whether the list is empty decides between the delete link and the
    // empty-history label.
    public void saveListData() {
        if (!getSearchList().isEmpty()) {
            this.mtv_delete_history.setVisibility(View.VISIBLE);
            this.mhistory_soso.setVisibility(View.GONE);
        } else {
            this.mtv_delete_history.setVisibility(View.GONE);
            this.mhistory_soso.setVisibility(View.VISIBLE);
        }
        this.historyListAdapter.notifyDataSetChanged();
    }

    // Hides the keyboard only when the input method is active and a focused view with a window
    // token exists, then returns focus and the cursor to the search box.
    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        this.searchTv.setCursorVisible(true);
        this.searchTv.setFocusable(true);
        this.searchTv.setFocusableInTouchMode(true);
        this.searchTv.requestFocus();
    }

    // Posts a vote for pkid with the stored user id to a relative path; the finish callback
    // ignores the response.
    private void doVote(String pkid) {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("userId", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
        params.put("pkid", pkid);
        task.setRequest(params, "/Advertise/Vote.html");
        task.setShowLoading(false);
        task.setShowToast(true);
        task.setPost(true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response taskResult) {
            }
        });
        task.execute();
    }

    // Nothing happens until at least 10 articles are held. Example: if page 1 returned 7,
    // scrolling never requests page 2. When isloading is false after the last page, the
    // no-more-data toast shows once, because isFoterview is then set true.
    @Override
    public void onLoadMore() {
        if (this.mArticles.size() >= 10) {
            if (this.isloading) {
                this.isloading = false;
                doSearch(this.searchTv.getText().toString(), false);
            } else if (!this.isFoterview) {
                Toast.makeText(this, "已经没有数据啦！", Toast.LENGTH_SHORT).show();
                this.isFoterview = true;
            }
        }
    }

    // The search button trims the text, rejects blank input with a prompt, hides the keyboard and
    // searches from page 1. doSearch also clears the results adapter on page 1, and the results
    // tab appears once mDataListAdd handles the first page.
    private void getButton() {
        this.msoso_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = DiscoverySearchActivity.this.searchTv.getText().toString();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
                    NotifyMsgHelper.showMessage(DiscoverySearchActivity.this, "提示：请输入搜索内容");
                    return;
                }
                ((InputMethodManager) DiscoverySearchActivity.this.searchTv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DiscoverySearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (DiscoverySearchActivity.this.mSearcAdapter != null) {
                    DiscoverySearchActivity.this.mSearchAdpter.clear();
                }
                DiscoverySearchActivity.this.pIndex = 0;
                DiscoverySearchActivity.this.doSearch(key.trim(), false);
                DiscoverySearchActivity.this.saveHistory(10);
            }
        });
    }

    // The cancel button, shown in results mode, closes the screen.
    private void getButtom() {
        this.msoso_btm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverySearchActivity.this.finish();
            }
        });
    }

    // Results mode: shows the results back button and the cancel button, hides the search button
    // and swaps tab 1 for tab 2. fing is set true so the next request shows a loading indicator.
    private void mBtn() {
        this.fing = true;
        this.btn_back.setVisibility(View.GONE);
        this.btn_backm.setVisibility(View.VISIBLE);
        this.msoso_btn.setVisibility(View.GONE);
        this.msoso_btm.setVisibility(View.VISIBLE);
        this.mtab1.setVisibility(View.GONE);
        this.mtab2.setVisibility(View.VISIBLE);
    }

    // Entry mode: resets pIndex, clears the text, which fires onTextChanged and hides the delete
    // icon, and swaps tab 2 back to tab 1.
    private void mBtm() {
        this.pIndex = 0;
        this.fing = true;
        this.searchTv.setText("");
        this.btn_back.setVisibility(View.VISIBLE);
        this.btn_backm.setVisibility(View.GONE);
        this.msoso_btm.setVisibility(View.GONE);
        this.msoso_btn.setVisibility(View.VISIBLE);
        this.mtab2.setVisibility(View.GONE);
        this.mtab1.setVisibility(View.VISIBLE);
    }

    // Returns the versionCode as a string for the Versions request parameter, or an empty string
    // if the package lookup throws.
    public String getVersion() {
        try {
            return "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 60 is TRIM_MEMORY_MODERATE; this level and higher ones, such as TRIM_MEMORY_COMPLETE
        // (80), drop the loaded data.
        if (level >= 60) {
            clear();
        }
    }

    // Runs only once hot keywords have loaded. It then empties the hot keyword list, the article
    // list and the results adapter together.
    public void clear() {
        if (this.mSearchList != null) {
            this.mSearchList.clear();
            this.mArticles.clear();
            this.mSearchAdpter.clear();
        }
    }
}
