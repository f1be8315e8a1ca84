/*
 * Shows a list of forum topics in one of two modes, picked by the "intoType" intent extra. Mode 0
 * loads all topics in pages of 50 with a follow option. Mode 1 is the add-topic mode: it loads hot
 * topics and shows a layout that returns RESULT_OK to the caller. Typing in the search box sends a
 * refreshed search to the presenter, and the replies arrive in getSearchSubjectData, which fills
 * searchData and advances pageNum. Scrolling to the end with a non-empty query fetches the next
 * page, and clearing the box brings hotData back. setUpData needs the views bound in
 * setUpContentView.
 */
package cn.DorteMex.Activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.forum.adapter.QuickTabAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSSearchSubjectPresenter;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.bbs.R;

import contract3.BBSSearchSubjectContract;

import java.util.ArrayList;
import java.util.List;

import keyboard.KeyboardUtil;

public class BBSSubjectListAct
    extends BaseCommonActivity<BBSSearchSubjectContract.Presenter>
    implements BBSSearchSubjectContract.SearchSubjectView{

  @BindView(cn.dortemex.kf.R.id.iftv_close) public IconFontTextView iftv_close;
  @BindView(xcrash.lib.R.id.title) public TextView title;
  @BindView(R.id.et_search) public EditText et_search;
  @BindView(cn.dortemex.kf.R.id.iv_delete) public ImageView iv_delete;
  @BindView(cn.dortemex.kf.R.id.tv_cancel) public TextView tv_cancel;
  @BindView(cn.DorteMex.android.R.id.ll_head) public LinearLayout ll_head;//搜索布局
  @BindView(cn.dortemex.kf.R.id.tv_title_tag) public TextView tv_title_tag;//添加话题标题
  @BindView(cn.DorteMex.android.R.id.rv_hot_subject) public RecyclerView rv_subject;
  @BindView(cn.DorteMex.android.R.id.iv_no_data) public ImageView iv_no_data;
  @BindView(cn.DorteMex.android.R.id.tv_no_data) public TextView tv_no_data;
  @BindView(cn.DorteMex.android.R.id.ll_no_data) public LinearLayout ll_no_data;
  @BindView(cn.DorteMex.android.R.id.lyt_ban_subject) public LinearLayout lyt_ban_subject;

  /**
   * Built in setUpData with intoType, and fed either hotData or searchData depending on whether
   * the search box is empty.
   */
  public QuickTabAdapter subjectAdapter;
  public LinearLayoutManager linearLayoutManager;
  public int intoType;//0 全部话题  1 添加话题进入
  /**
   * Set by searchSubject and read by getSearchSubjectData to decide whether a reply replaces
   * searchData or is appended to it.
   */
  public boolean isRefresh;
  /**
   * The page number the next search request asks for. It starts at 1, is reset to 1 by a
   * refreshing search, and goes up by one on each search reply that is accepted.
   */
  public int pageNum = 1;
  /**
   * Replaced by non-empty replies in getAllSubject or getHotSubject, so in mode 0 it holds the
   * all-topics list despite its name.
   */
  public List<BBSQuickTab> hotData = new ArrayList<>();//最热话题，添加话题进入默认显示
  public List<BBSQuickTab> searchData = new ArrayList<>();//用户搜索的结果集合


  @Override
  public void setUpContentView() {
    setContentView(cn.DorteMex.android.R.layout.act_bbs_subject);
    setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
    StatusBarUtil.setStatusBarLightMode(this);
    // Must run after setContentView so that the annotated views exist when they are looked up.
    ButterKnife.bind(this);
    // A missing extra gives 0, which means the all-topics mode.
    intoType = getIntent().getIntExtra("intoType", 0);
  }

  @Override
  public void setUpData() {
    subjectAdapter = new QuickTabAdapter(this, intoType);
    // The follow option is shown only in the all-topics mode.
    subjectAdapter.setShowFollow(intoType == 0);
    linearLayoutManager = new LinearLayoutManager(this);
    rv_subject.setLayoutManager(linearLayoutManager);
    rv_subject.setHasFixedSize(true);
    rv_subject.setAdapter(subjectAdapter);
    // Mode 1 asks the presenter for hot topics with an argument of 100, and mode 0 asks for page 1
    // of all topics with 50 per page. Each mode's list is stored as hotData.
    if (intoType == 1) {
      title.setText("添加话题");
      tv_title_tag.setVisibility(View.VISIBLE);
      lyt_ban_subject.setVisibility(View.VISIBLE);
      presenter.loadHotSubject(100);
    } else {
      title.setText("全部话题");
      tv_title_tag.setVisibility(View.GONE);
      lyt_ban_subject.setVisibility(View.GONE);
      presenter.loadAllSubject(pageNum, 50);
    }
  }

  @Override
  public void setUpView() {
    tv_title_tag.getPaint().setFakeBoldText(true);
    initListener();
  }

  private void initListener() {
    rv_subject.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Updated on every scroll event and read only when scrolling stops.
      private int mLastVisibleItem;
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The check runs only when the list comes to rest, so one fling leads to at most one
        // next-page request.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Note that findLastVisibleItemPosition is zero-based, so it reaches at most total - 1.
          // The equality below therefore holds when the last item is visible. Only search results
          // page; with an empty box getSearchSubjectData drops the reply.
          int total = rv_subject.getAdapter().getItemCount();
          if (mLastVisibleItem == total - 1 && total > 0 && !TextUtils.isEmpty(et_search.getText())) {
            searchSubject(false);
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Gives -1 when nothing is visible. With an empty list, -1 equals total - 1, which is why
        // the total > 0 guard is needed. Example: with 50 results, a last visible position of 49
        // triggers the next page.
        mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
      }
    });

    et_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit that leaves text sends a new page-1 search. Until the reply arrives, the old
        // searchData is shown together with the typed text.
        if (!TextUtils.isEmpty(s)) {//非空时搜索
          iv_delete.setVisibility(View.VISIBLE);
          searchSubject(true);
          tv_title_tag.setVisibility(View.GONE);
          subjectAdapter.setData(searchData, s.toString());
        } else {
          // An empty box (after typing, the delete button or setText("")) brings back hotData. It
          // also clears searchData, so the next search starts from an empty list.
          iv_delete.setVisibility(View.GONE);//清空按钮控制
          //获取数据，添加话题默认显示最热话题，其他默认全部话题
          if (intoType == 1) {
            tv_title_tag.setVisibility(View.VISIBLE);
          }
          subjectAdapter.setData(hotData, "");
          searchData.clear();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // Pressing the keyboard's search key sends no request, because the text watcher has already
    // searched. Blank input shows a prompt and returns false, and any other input returns true,
    // which consumes the action.
    et_search.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardUtil.hideSoftInput(et_search);
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
          NotifyMsgHelper.showMessage(this, "请输入搜索内容", false);
          return false;
        }
        return true;
      } else {
        return false;
      }
    });
  }

  /**
   * 触发搜索
   */
  private void searchSubject(boolean refresh) {
    // Example: after two accepted pages pageNum is 3, and a new keystroke resets it to 1 before
    // the request is sent.
    isRefresh = refresh;
    if (isRefresh) {
      pageNum = 1;
    }
    // Sends the untrimmed text, a flag that is true only in the all-topics mode, the page number,
    // and a page size of 50.
    presenter.loadSearchSubjectData(et_search.getText().toString(), intoType == 0, pageNum, 50);
  }

  @Override
  public BBSSearchSubjectContract.Presenter createPresenter() {
    return new BBSSearchSubjectPresenter(this);
  }

  @Override
  public void showDialog(boolean isClose) {

  }

  @Override
  public void getAllSubject(List<BBSQuickTab> data, String query) {
    // Null or empty replies are ignored, so the list shown before stays in place.
    if (data == null || data.isEmpty()) {
      return;
    }
    hotData = data;
    subjectAdapter.setData(data, "");
  }

  @Override
  public void getHotSubject(List<BBSQuickTab> data, String query) {
    if (data == null || data.isEmpty()) {
      return;
    }
    hotData = data;
    subjectAdapter.setData(data, "");
  }

  @Override
  public void getSearchSubjectData(List<BBSQuickTab> data, String query) {
    // Drops null replies, and also replies that arrive after the box has been emptied, so a late
    // search result cannot replace the hot list being shown.
    if (data == null || TextUtils.isEmpty(et_search.getText())) {
      return;
    }
    //更新标记
    pageNum++;
    // A refresh reply replaces the earlier results; a paging reply is appended after them.
    if (isRefresh) {
      searchData.clear();
    }
    searchData.addAll(data);

    subjectAdapter.setData(searchData, et_search.getText().toString().trim());
    tv_title_tag.setVisibility(View.GONE);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Hides the soft keyboard whenever the screen loses focus.
    KeyboardUtil.hideSoftInput(et_search);
  }

  @OnClick({cn.dortemex.kf.R.id.iftv_close, cn.dortemex.kf.R.id.iv_delete, cn.dortemex.kf.R.id.tv_cancel, cn.DorteMex.android.R.id.lyt_ban_subject})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case cn.dortemex.kf.R.id.iftv_close:
      // Closing and cancelling both finish without setting a result.
      case cn.dortemex.kf.R.id.tv_cancel:
        finish();
        break;
      case cn.dortemex.kf.R.id.iv_delete:
        // Clearing the text makes the text watcher run its empty branch, which restores hotData
        // and clears searchData.
        et_search.setText("");
        iv_delete.setVisibility(View.GONE);
        break;
      case cn.DorteMex.android.R.id.lyt_ban_subject:
        // The intent names BBSEditorActivity but is never started. It is only used as result data,
        // with an empty bundle, delivered to the caller with RESULT_OK before this screen closes.
        Intent intent = new Intent(this, BBSEditorActivity.class);
        Bundle bundle = new Bundle();
        // 返回参数
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
        break;
      default:
        break;
    }
  }
}
