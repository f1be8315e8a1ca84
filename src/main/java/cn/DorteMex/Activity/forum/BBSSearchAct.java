/*
 * Runs the forum search screen: it shows saved search history, hot search terms and hot topics,
 * and sends each chosen keyword on to a search-result page or to the link attached to a hot term.
 * History is kept as a Gson JSON array in preferences, rewritten on every save or delete and
 * mirrored in historyList, which the history adapter displays. Hot terms and topics come from the
 * presenter through getHotSearchData and getHotSubject. The fields keywords, isHistoryKeywords,
 * isHot and hotNum are shared by the click handlers, searchJump, search and the tracking call, so
 * each entry point sets them before searching.
 */
package cn.DorteMex.Activity.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.SearchSuggestAdapter;
import cn.DorteMex.Activity.forum.adapter.HotSubjectAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchEvent;
import cn.DorteMex.Activity.forum.model.BBSSearchKey;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSSearchPresenter;
import cn.DorteMex.Activity.search.adapter.SimpleBaseAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.search.bean.SearchLogEntity;
import cn.DorteMex.Activity.stores.detail.widget.VerticalDividerItemDecoration;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil.SP_KEY;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import app.router3.Router2;

import reflection.TypeHolder;

import contract3.BBSSearchContract;

import org.greenrobot.eventbus.EventBus;

import keyboard.KeyboardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened through the "/bbs/search" route; an optional "keywords" extra starts a search as soon as
 * the data loads.
 */
@Router("/bbs/search")
public class BBSSearchAct
    extends BaseCommonActivity<BBSSearchContract.Presenter>
    implements BBSSearchContract.SearchView
{

  @BindView(R.id.back)
  public ImageView back;
  @BindView(com.dortemex.android.bbs.R.id.et_search)
  public EditText etSearch;
  @BindView(cn.DorteMex.android.R.id.txt_delete)
  public IconFontTextView tvDeleteHistory;
  @BindView(cn.DorteMex.android.R.id.tag_fl_search)
  public TagFlowLayout tagFlowLayout;
  @BindView(cn.DorteMex.android.R.id.scrollview)
  public NestedScrollView scrollview;
  @BindView(cn.DorteMex.android.R.id.ll_history)
  public LinearLayout llHistory;
  @BindView(R.id.iv_delete)
  public ImageView iv_delete;
  @BindView(R.id.btn_cancel)
  public Button btn_cancel;
  @BindView(cn.DorteMex.android.R.id.tv_hot_subject)
  public TextView tv_hot_subject;
  @BindView(cn.DorteMex.android.R.id.rv_hot_subject)
  public RecyclerView rv_hot_subject;
  @BindView(cn.DorteMex.android.R.id.rl_hot_subject)
  public RelativeLayout rl_hot_subject;
  @BindView(cn.DorteMex.android.R.id.rv_history)
  public XRecyclerView rv_history;

  @BindView(cn.DorteMex.android.R.id.txt_hotSearch)
  public TextView txt_hotSearch;

  public Context context;
  private CommonAlertDialog alertDialogDeleteAll;
  private SearchSuggestAdapter historyListAdapter;
  /**
   * Same list instance the history adapter was last given, newest entry first; it is replaced by
   * saveSearchHistory and trimmed in place by deleteSingleHistory.
   */
  private ArrayList<BBSSearchKey> historyList;

  /**
   * Cap on stored history entries; at this size the oldest entry is dropped before a new one is
   * added at the front.
   */
  private final int SEARCH_HISTORY_LIMIT = 20;
  private final String BBS_SEARCH_HISTORY_KEY = "bbsSearchHistory";
  /**
   * Last non-empty hot-term list; indexes here match tag positions, so checkHot can turn a keyword
   * back into its rank.
   */
  private ArrayList<BBSSearchKey> hotList = new ArrayList<>();
  private String keywords; // 关键字
  /**
   * 1 when the search comes from a tapped history entry, otherwise 0; passed on as the "isHistory"
   * extra and tracked.
   */
  private int isHistoryKeywords=0; // 是否是历史记录搜索
  private boolean isHot = false; // 是否是热搜
  /**
   * Rank of the hot term being searched; checkHot sets it to -1 when the keyword is not a hot
   * term.
   */
  private int hotNum=0; // 搜索排行榜 第几项
  /**
   * Page of hot topics the next load asks for; raised after each non-empty page and wrapped back
   * to 1 in getHotSubject.
   */
  public int pageNum=1;

  @Override
  public void setUpContentView() {
    setContentView(cn.DorteMex.android.R.layout.act_bbs_search);
    setStatusBar(getResources().getColor(R.color.white));
    StatusBarUtil.applyStatusBarStyle(this);
    context = this;
    // Views must be bound here, before setUpView and setUpData touch them.
    ButterKnife.bind(this);
    ObjectRegistrar.registerIfAbsent(this);
    // Read before setUpData, where a non-empty value starts an immediate search.
    keywords = getIntent().getStringExtra("keywords");
  }

  @Override
  public void setUpView() {
    initView();
  }

  @Override
  public void setUpData() {
    initData();
  }

  private void initView() {
    editTextListener();
    rv_history.setNestedScrollingEnabled(false);
    historyListAdapter = new SearchSuggestAdapter(this, false);
    rv_history.init(historyListAdapter);
    historyListAdapter.setClickListener(new SearchSuggestAdapter.ItemClickListener() {
      @Override
      public void onKeySelected(BBSSearchKey key, boolean fromSuggest, String text) {
        // A history tap counts as a history search and is also flagged hot when its text matches a
        // current hot term.
        isHistoryKeywords=1;
        isHot = false;
        keywords=key.getName();
        // checkHot compares against the keywords field, so keywords must be assigned first.
        hotNum=checkHot();
        if (hotNum != -1) {
          isHot = true;
        }
        searchJump(key);
      }
    });
    historyListAdapter.setLongClickListener(new SearchSuggestAdapter.ItemLongClickListener() {
      @Override
      public void onPositionLongClick(int position) {
        // Index is captured now and used only once the user confirms.
        showDialogDeleteSingle(position);
      }
    });
  }

  private void initData() {
    // 历史记录
    getHistory();
    // 热门搜索
    presenter.loadHotSearch();
    // 热门话题
    presenter.loadHotSubject(pageNum);

    // A keyword passed in the intent is searched as plain typed input: not history, not hot.
    if (!TextUtils.isEmpty(keywords)) {
      isHistoryKeywords = 0 ;
      isHot = false ;
      search(keywords,0,false);
    }
  }

  // 显示全部历史记录的删除按钮
  public void showDelAllHistory() {

    if (historyList != null && !historyList.isEmpty()) {
      tvDeleteHistory.setVisibility(View.VISIBLE);
    } else {
      tvDeleteHistory.setVisibility(View.GONE);
    }

  }


  private void editTextListener() {
    // 监听光标
    etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          showKeyboard();
        } else {
          hideKeyboard();
        }
      }
    });

    // 设置光标
    requestFocuss();

    // 根据搜索框内容显示清除按钮
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!TextUtils.isEmpty(s)) {
          iv_delete.setVisibility(View.VISIBLE);
        } else {
          iv_delete.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    //  键盘回车 搜索
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is handled; returning false for other actions lets the input
        // method apply its default.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
          KeyboardUtil.hideKeyboard(etSearch);
          // Blank input shows a prompt and returns false, so no search and no history entry.
          if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            NotifyMsgHelper.showMessage(BBSSearchAct.this, "请输入搜索内容", false);
            return false;
          }
          keywords = etSearch.getText().toString().trim();

          BBSSearchKey hotKey=null;
          hotNum=checkHot();
          // Typed text equal to a hot term is routed through that term's key, which may open its
          // link, and searchJump saves it to history. Other text is saved here with type "1",
          // which marks a plain keyword.
          if (hotNum != -1 ) {
            // hotNum 是从第几项进入，ps:-1 = 项目里不存在
            isHistoryKeywords = 0;
            isHot = true;
            hotKey=hotList.get(checkHot());
          }else {
            // 键盘输入保存到历史记录中
            saveSearchHistory(new BBSSearchKey(keywords, "1"));
            isHistoryKeywords = 0;
            isHot = false;
          }

          if (hotKey != null) {
            searchJump(hotKey);
          } else {
            search(keywords, 0, false);
          }
          return true;
        }
        return false;
      }
    });
  }

  // 验证修改编辑框是否是热搜词
  private int checkHot(){
    // Loop has no break, so the last matching index wins; for duplicates at 2 and 5 it returns 5.
    // An empty or null hotList gives -1.
    int hotNum=-1;
    if (hotList != null && hotList.size() > 0) {
      for (int i = 0; i < hotList.size(); i++) {
        if (TextUtils.equals(hotList.get(i).getName(), keywords)) {
          hotNum=i;
        }
      }
    }
    return hotNum;
  }

  //设置光标
  private void requestFocuss() {
    // Called from setup and onNewIntent; the null check covers calls before the views are bound.
    if (etSearch == null) return;
    etSearch.setFocusable(true);
    etSearch.setFocusableInTouchMode(true);
    etSearch.requestFocus();
    etSearch.findFocus();
  }

  // 展示软键盘
  private void showKeyboard() {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  // 隐藏软键盘
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hiding needs the field's window token, which is null while the view is detached.
    if (imm.isActive()) {
      if (etSearch != null && etSearch.getWindowToken() != null) {
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  // 添加历史记录数据
  private void saveSearchHistory(BBSSearchKey key) {
    // 原记录
    ArrayList<BBSSearchKey> historyDataList = getHistoryListData(PreferenceUtil.getString(
        BBSSearchAct.this,
        BBS_SEARCH_HISTORY_KEY, "", SP_KEY.TH_BBS));

    // Dropping entries with blank names here also keeps containKeywords from calling equals on a
    // null name.
    if (historyDataList.size() > 0) {
      ArrayList<BBSSearchKey> newHistoryList = new ArrayList<>();
      for (int i = 0; i < historyDataList.size(); i++) {
        if (!TextUtils.isEmpty(historyDataList.get(i).getName())) {
          newHistoryList.add(historyDataList.get(i));
        }
      }

      historyDataList.clear();
      historyDataList.addAll(newHistoryList);

    }

    // 判断列表里是否已经包含要加入的关键字
    int position = containKeywords(historyDataList,key);
    BBSSearchKey key2;
    // A repeated keyword moves to the front rather than duplicating; the new key replaces the old
    // one, so its type and links are the ones stored, unless its name is empty.
    if (position != -1) {
      // 列表中已经包含关键字，取出原来的记录
      key2 = historyDataList.get(position);
      historyDataList.remove(position);
      // 关键字不为空时存入新的记录，否则存回原来的记录
      if (key.getName() != null && !key.getName().isEmpty()) {
        historyDataList.add(0, key);
      }else {
        historyDataList.add(0, key2);
      }
    } else {
      // 列表里不包含关键字
      if (historyDataList.size() >= SEARCH_HISTORY_LIMIT) {
        historyDataList.remove(historyDataList.size() - 1);
      }
      historyDataList.add(0, key);
    }


    // Whole list is written back each time, so preferences and historyList stay in the same order.
    String savedSearches = new Gson().toJson(historyDataList);
    // 更新历史记录
    PreferenceUtil.putString(BBSSearchAct.this, BBS_SEARCH_HISTORY_KEY, savedSearches, SP_KEY.TH_BBS);
    // 刷新历史记录展示
    historyList = historyDataList;
    historyListAdapter.setData(historyList);
    // 展示清空历史记录按钮
    showDelAllHistory();
    historyListAdapter.getItemCount();
  }

  /**
   * 得到历史搜索记录
   */
  private void getHistory() {
    // Missing preference yields "", which getHistoryListData turns into an empty list.
    String history = PreferenceUtil.getString(BBSSearchAct.this, BBS_SEARCH_HISTORY_KEY, "", SP_KEY.TH_BBS);
    historyList = getHistoryListData(history);
    //展示清空历史记录按钮
    showDelAllHistory();

    // Adapter is only given data when there is some; an empty history leaves it untouched.
    if (historyList != null && !historyList.isEmpty()) {
      historyListAdapter.setData(historyList);
    }
    historyListAdapter.getItemCount();
  }

  private ArrayList<BBSSearchKey> getHistoryListData(String json) {
    ArrayList<BBSSearchKey> list = new ArrayList<>();
    // Empty string skips parsing and returns an empty list.
    if (MyCenterUtil.isEmptyString(json)) return list;
    Type t = new TypeHolder<List<BBSSearchKey>>() {
    }.getType();
    try {
      // Malformed JSON is reported and gives an empty list; Gson can also return null (for example
      // for "null"), which the return line maps to an empty list.
      list = new Gson().fromJson(json, t);
    } catch (JsonSyntaxException e) {
      DTReportAPI.reportException(e, null);
      e.getMessage();
    }
    return list == null ? new ArrayList<>() : list ;
  }

  // 列表里是否包含点击的关键字
  private int containKeywords(ArrayList<BBSSearchKey> list, BBSSearchKey history) {
    // Matches by name only and stops at the first hit, unlike checkHot, which keeps the last one.
    int position = -1;
    if (list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).getName().equals(history.getName())) {
          position = i;
          break;
        }
      }
    }
    return position;
  }



  /**
   * Back and cancel both close the screen; the clear icon empties the field and shows the history
   * and hot-term area again.
   */
  @OnClick({R.id.back, R.id.btn_cancel, R.id.iv_delete, cn.DorteMex.android.R.id.txt_delete, cn.DorteMex.android.R.id.tv_refresh_topic_tag})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
      case R.id.btn_cancel:
        finish();
        break;

      case R.id.iv_delete:
        etSearch.setText("");
        iv_delete.setVisibility(View.GONE);
        showResultView(false);
        break;
      case cn.DorteMex.android.R.id.tv_refresh_topic_tag:
        // Uses the current pageNum, so each tap asks for the next page of hot topics.
        presenter.loadHotSubject(pageNum);
        break;
      case cn.DorteMex.android.R.id.txt_delete:
        showDialog();
        break;
    }
  }

  /**
   * Sticky delivery on the main thread means an event posted before this screen subscribes still
   * arrives. Type 0 resets the screen to its start state, and any other type closes it.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @KeepNotProguard
  public void eventBusSearchMethod(BBSSearchEvent event) {
    if (event.getType() == 0) {
      etSearch.setText("");
      iv_delete.setVisibility(View.GONE);
      showResultView(false);
    } else {
      finish();
    }
  }

  public void showResultView(boolean isShow) {
    // true hides the scroll view holding history, hot terms and topics; false shows it again.
    if (isShow) {
      scrollview.setVisibility(View.GONE);
    } else {
      scrollview.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent only refills the field and keywords; unlike the first launch, it starts no
    // search.
    String keyword = intent.getStringExtra("keywords");
    if (!TextUtils.isEmpty(keyword)) {
      this.keywords = keyword;
      setSearchText(keyword);
      requestFocuss();
    }
  }

  private void setSearchText(String keywords) {
    etSearch.setText(keywords);
    // Places the cursor after the last character.
    etSearch.setSelection(keywords.length());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing the sticky event stops a later instance of this screen from receiving it again.
    EventBus.getDefault().removeStickyEvent(BBSSearchEvent.class);
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onBackPressed() {
    hideKeyboard();
    super.onBackPressed();
  }

  @Override
  public BBSSearchContract.Presenter createPresenter() {
    return new BBSSearchPresenter(this);
  }

  @Override
  public void showDialog(boolean isShow) {

  }

  @Override
  public void getHotSearchData(List<BBSSearchKey> list, String errorMsg) {

    // An error or an empty list hides the section, but hotList keeps its previous contents, so
    // checkHot can still match older terms.
    if (!TextUtils.isEmpty(errorMsg)) {
      showHotSearch(false);
    } else if (list != null && list.size() > 0) {

      hotList.clear();
      hotList.addAll(list);
      showHotSearch(true);

      tagFlowLayout.setAdapter(new SimpleBaseAdapter<BBSSearchKey>(list) {
        @Override
        public View getView(ViewGroup parent, int position, BBSSearchKey key) {
          // Arrow icon appears for keys whose type is non-empty and not "1", the same rule
          // searchJump uses to open a link instead of searching.
          View v = getTagView(key.getName(), !TextUtils.isEmpty(key.getType()) && !TextUtils.equals(
              "1", key.getType()));
          FlexboxLayoutManager.LayoutParams lParams = new FlexboxLayoutManager.LayoutParams(
              FlexboxLayoutManager.LayoutParams.WRAP_CONTENT,
              FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
          lParams.setFlexGrow(1.0f);
          v.setLayoutParams(lParams);
          v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              isHistoryKeywords = 0 ;
              isHot = true;
              // Adapter position equals the key's index in hotList, since both hold the same list.
              hotNum= position;
              searchJump(key);
            }
          });
          return v;
        }

        @Override
        public void onBindView(ViewGroup parent, View view, int position) {

        }

        @Override
        public void onRecycleView(ViewGroup parent, View view, int position) {

        }
      });
    } else {
      showHotSearch(false);
    }

  }

  private View getTagView(String name, boolean type) {
    // Inflated without a parent; the caller sets Flexbox layout params with grow 1 so tags stretch
    // to fill each row.
    View view = LayoutInflater.from(this).inflate(cn.DorteMex.android.R.layout.item_bbs_search_hot, null);
    TextView text = view.findViewById(R.id.text);
    IconFontTextView icon = view.findViewById(cn.DorteMex.android.R.id.turn_right);
    text.setText(name);
    if (type) {
      icon.setVisibility(View.VISIBLE);
    } else {
      icon.setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public void getSearchData(List<TopicDetailInfo> list, String errorMsg, int isClick) {

  }

  @Override
  public void getHotSubject(List<BBSQuickTab> list, String errorMsg) {
    // errorMsg is not checked; a failed load with a null list goes down the empty path.
    if (list != null && !list.isEmpty()) {
      pageNum++;
      rl_hot_subject.setVisibility(View.VISIBLE);
      initHotTag(list);
    } else {
      // Empty page after page 1 wraps around: with pages 1 and 2 filled, pageNum is 3, so it
      // resets to 1, reloads, and pageNum becomes 2 again. An empty first page hides the section
      // and does not reload.
      if(pageNum>1){
        pageNum=1;
        presenter.loadHotSubject(pageNum);
      }else {
        rl_hot_subject.setVisibility(View.GONE);
      }
    }

  }

  private void showDialog() {
    // Dialog is built once and reused on later taps.
    if (alertDialogDeleteAll == null) {
      CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
      builder.content = "确认删除全部历史记录？";
      alertDialogDeleteAll = builder
          .setConfirmText("确认")
          .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              // Stored value becomes "", which getHistory and getHistoryListData treat as no
              // history.
              PreferenceUtil.putString(BBSSearchAct.this, BBS_SEARCH_HISTORY_KEY, "", SP_KEY.TH_BBS);
              if (historyList == null) {
                historyList = new ArrayList<>();
              }
              historyList.clear();
              historyListAdapter.clear();
              historyListAdapter.notifyDataSetChanged();
              showDelAllHistory();
              dialog.dismiss();
            }
          })
          .setCancelListener(new CommonAlertDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              dialog.dismiss();
            }
          })
          .create();
    }

    // Guard stops a second show while the dialog is already up.
    if (alertDialogDeleteAll != null && !alertDialogDeleteAll.isShowing()) {
      alertDialogDeleteAll.show();
    }
  }

  private void showDialogDeleteSingle(final int position) {
    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
    builder.content = "确定删除该条搜索记录？";
    builder.confirmListener = new CommonAlertDialog.ConfirmListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        deleteSingleHistory(position);
        dialog.dismiss();
      }
    };
    builder.cancelListener = new CommonAlertDialog.CancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
      }
    };
    builder
        .create()
        .show();
  }

  // 删除单条历史记录
  private void deleteSingleHistory(int position) {
    // Position is the one captured at long-click time and indexes the list the adapter shows.
    historyList.remove(position);
    showDelAllHistory();
    historyListAdapter.setData(historyList);
    historyListAdapter.notifyDataSetChanged();
    String savedSearches = "";
    // Once the list is empty, "" is stored instead of "[]", matching the clear-all path.
    if (historyListAdapter.getItemCount() > 0) {
      savedSearches = new Gson().toJson(historyList);
    }
    PreferenceUtil.putString(BBSSearchAct.this, BBS_SEARCH_HISTORY_KEY, savedSearches, SP_KEY.TH_BBS);
  }

  public void initHotTag(List<BBSQuickTab> list) {
    // At most four topics fit the two-column grid, which is two rows.
    if(list.size()>4){
      list=list.subList(0,4);
    }
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    HotSubjectAdapter adapter = new HotSubjectAdapter(this,1);
    rv_hot_subject.setLayoutManager(layoutManager);//确定布局方式
    rv_hot_subject.setHasFixedSize(true);
    // initHotTag runs on every refresh; adding the divider only once keeps dividers from stacking.
    if (rv_hot_subject.getItemDecorationCount() == 0) {
      rv_hot_subject.addItemDecoration(new VerticalDividerItemDecoration.Builder(
          TuHuApplication.getInstance()).color(Color.parseColor("#eeeeee")).sizeResId(
          R.dimen.margin_0dot5)
          .marginResId(R.dimen.margin_4,
              R.dimen.margin_8)
          .build());
    }
    rv_hot_subject.setAdapter(adapter);
    adapter.setData(list);
  }

  private void showHotSearch(boolean isShow) {
    if (isShow) {
      txt_hotSearch.setVisibility(View.VISIBLE);
      tagFlowLayout.setVisibility(View.VISIBLE);
    } else {
      txt_hotSearch.setVisibility(View.GONE);
      tagFlowLayout.setVisibility(View.GONE);
    }
  }


  private boolean weatherToFinish() {
    if (isFinishing()) {
      return true;
    }
    return false;
  }

  private void searchJump(BBSSearchKey key) {
    // Null or blank-named keys are ignored. Otherwise the key is saved to history before any
    // navigation, even when it has no usable link.
    if (key != null && !TextUtils.isEmpty(key.getName())) {
      keywords=key.getName();
      // 将热搜或推荐的关键字存入搜索历史记录
      saveSearchHistory(key);
      // Plain keys, with empty type or "1", open the search-result page and refill the field.
      // Other keys open the first non-empty of the app, mini-program and H5 links.
      if (TextUtils.isEmpty(key.getType()) || TextUtils.equals("1", key.getType())) {
        search(keywords, isHistoryKeywords, isHot);
        setSearchText(keywords);
      } else {
        if (!TextUtils.isEmpty(key.getApp_url())) {
          // app原生页面
          AppRouter.openUrl(this, key.getApp_url());

        } else if (!TextUtils.isEmpty(key.getMini_program_url())) {
          // 微信小程序
          AppRouter.openUrl(this, key.getMini_program_url());

        } else if (!TextUtils.isEmpty(key.getH5_url())) {
          // H5页面
          Bundle bundle = new Bundle();
          // H5 links open in the web-view route under the "Url" extra.
          bundle.putString("Url", key.getH5_url());
          Router2.fromUrl(FilterRouterAtivityEnums.webView.getFormat())
              .withExtras(bundle)
              .open(this);

        }
      }

    }

  }


  private void search(String key, int isHistoryKeywords, boolean isHot) {
    String searchType = "BBS_SEARCH";
    String searchFrom = "BBS_SEARCH";
    // 触发搜索埋点
    shenceSearchSubmit();
    Bundle bundle = new Bundle();
    SearchLogEntity searchLogEntity = new SearchLogEntity();
    searchLogEntity.setKeyword(key);
    searchLogEntity.setKeyWordSource("用户输入");
    // Hot searches log the hot rank; other searches log only whether the keyword came from
    // history.
    if (isHot){
      searchLogEntity.setSearchHot(hotNum);
    }else {
      searchLogEntity.setSearchOther(false, isHistoryKeywords == 1, false);
    }

    bundle.putString("searchLogEntity", new Gson().toJson(searchLogEntity));
    bundle.putString("sourceKeyWord", searchLogEntity.getKeyWordSource());
    bundle.putString("keyword", key);
    bundle.putString("searchFrom", searchFrom);
    bundle.putString("searchType", searchType);
    bundle.putBoolean("forbidden-pre-request", true);
    bundle.putString("sourceElement", "bbsList");

    bundle.putInt("isHistory", isHistoryKeywords); // 是否是历史记录搜索
    bundle.putBoolean("isHot", isHot); // 是否是热搜
    bundle.putInt("hotNumber", hotNum); // 搜索排行榜 第几项
    bundle.putBoolean("exitWithoutAnim", true);
    bundle.putString("sourceRefer","/bbs/search");

    // Result page is opened through a URL built from the bundle, with no listener.
    AppRouter.openUrlWithListener(this, AppRouter.buildUrlWithBundle(bundle, FilterRouterAtivityEnums.searchResult.getFormat()),
        null);
    // Zero animations, together with the "exitWithoutAnim" extra, switch to the results without a
    // transition.
    overridePendingTransition(0, 0);
  }

  // 埋点 搜索
  private void shenceSearchSubmit() {
    // JSON building errors are reported and the event is not sent.
    try {
      // 设置传递数据
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("keyword", keywords);
      jsonObject.put("isSearchHot", isHot);
      jsonObject.put("hotIndex", hotNum);
      jsonObject.put("isDefault", false);
      if (isHistoryKeywords==1) {
        jsonObject.put("isHistory", true);
      } else {
        jsonObject.put("isHistory", false);
      }
      EventTracker.getInstance().track2("bbsSearchSubmit", jsonObject);
    } catch (JSONException e) {
      DTReportAPI.reportException(e, null);
      e.getMessage();
    }
  }

}
