/*
 * Shows a paged list of third-party codes that can be refreshed and re-sorted by points. A refresh
 * creates the PageHelper on first use, resets the adapter on it and requests the first page.
 * httpLoad asks the presenter for a page using the current sort key. The presenter replies through
 * resThirdPartyCodeList, which appends the items and then either requests more or records the
 * error state. Taps on the title bar and sort bar go through one onClick, which may change mSort,
 * restyle the sort bar and start a new refresh. mAdapter must exist before the first refresh runs.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.presenter.ThirdPartyCodePresentImpl;
import cn.DorteMex.Activity.MyPersonCenter.adapter.ThirdPartyCodeAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.android.R;
import app.util.ClickThrottle;
import statusbar.StatusBarHelper;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import login.LoginChecker;

import cn.DorteMex.Activity.MyPersonCenter.widget.PageHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import exchange.ThirdPartyCodeContract;

/**
 * 第三方券码列表页
 */
@Router("/3rdPartyPrivilege")
public class ThirdPartyCodeListActivity
    extends BaseCommonActivity<ThirdPartyCodeContract.ThirdPartyCodePresenter>
    implements ThirdPartyCodeContract.ThirdPartyCodeView, View.OnClickListener, LoadMoreListener, PageHelper.LoadMoreListener {

  /**
   * Shared by the login check on the record link and by onActivityResult, so a login started from
   * that link can continue on to the exchange record page.
   */
  private static final int REQUEST_CODE_TO_RECORD = 1000;

  //排序顺序
  private String mSort = SortType.RECOMMEND;

  /**
   * String values sent as the sort parameter. Repeated taps on the points sort cycle mSort from
   * recommend to asc, then between asc and desc; only the recommend tab returns it to recommend.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SortType {
    //推荐排序
    String RECOMMEND = "recommend";
    //积分正序
    String ASC = "asc";
    //积分逆序
    String DESC = "desc";
  }

  @BindView(cn.dortemex.kf.R.id.auto_top_center)
  TextView tvPageTitle;

  @BindView(cn.dortemex.kf.R.id.auto_top_right_text)
  TextView tvPageRightText;

  @BindView(R.id.tv_third_coupon_recommend)
  TextView tvRecommend;

  @BindView(R.id.tv_integral_sort)
  TextView tvIntegralSort;

  @BindView(R.id.tv_integral_asc)
  IconFontTextView tvIntegralAsc;

  @BindView(R.id.tv_integral_desc)
  IconFontTextView tvIntegralDesc;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.rv_third_coupon)
  XRecyclerView recyclerView;

  @BindView(R.id.ll_third_coupon_empty)
  LinearLayout llEmpty;

  private ThirdPartyCodeAdapter mAdapter;

  /**
   * Created lazily on the first refresh and reused afterwards, so onClick and the refresh listener
   * check it for null before use.
   */
  private PageHelper mPageUtil;

  @Override
  protected void setUpContentView() {
    setContentView(R.layout.activity_third_party_coupons);
    setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
    StatusBarHelper.apply(this);
    ButterKnife.bind(this);
  }

  @Override
  protected void setUpView() {
    initView();
  }

  @Override
  protected void setUpData() {
    // A refresh with no delay fires the listener set in initView. Every reload, including those
    // after a sort change, therefore goes through that listener and initData.
    refreshLayout.autoRefresh(0);
  }

  @Override
  protected ThirdPartyCodeContract.ThirdPartyCodePresenter createPresenter() {
    return new ThirdPartyCodePresentImpl(this);
  }

  private void initData() {
    // The helper is built once, with 20 and this activity; later refreshes reuse the same
    // instance.
    if (null == mPageUtil){
      mPageUtil = new PageHelper(20, this);
    }
    // The footer is hidden and the load state reset before paging restarts, so a footer left by
    // the previous list is not shown during the new first load.
    mAdapter.setFooterVisible(false);
    mAdapter.setFooterEnabled(true);
    mAdapter.setLoadState(0);
    mPageUtil.resetAdapter(mAdapter);
    mPageUtil.loadNext();
  }

  private void initView() {
    tvPageTitle.setText("第三方权益");
    tvPageRightText.setText("兑换记录");
    tvPageTitle.setVisibility(View.VISIBLE);
    tvPageRightText.setVisibility(View.VISIBLE);
    refreshLayout.setOnRefreshListener(refreshParam -> {
      // A refresh that starts while a page is still loading is closed at once and does not restart
      // paging. This keeps two page sequences from running together.
      if(mPageUtil != null && mPageUtil.isLoading()){
        refreshParam.finishRefresh();
        return;
      }
      initData();
    });
    // initData calls methods on this adapter, so it must be created here before setUpData triggers
    // the first refresh.
    mAdapter = new ThirdPartyCodeAdapter(this, this);
    mAdapter.setFooterVisible(false);
    mAdapter.setEmptyTextRes(cn.dortemex.kf.R.string.o_o_no_more_data);
    recyclerView.init(mAdapter, this);
    recyclerView.setPreloadCount(2);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Control returns here after a login flow started from the record link. The record page opens
    // only if the user is now logged in.
    if (requestCode == REQUEST_CODE_TO_RECORD) {
      if (!UserUtil.getInstance().isLogin()) { //未登陆情况下不跳转
        return;
      }
      Intent intent = new Intent(this, IntegralExchangeRecordActivity.class);
      startActivity(intent);
      overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
    }
  }

  @Override
  @OnClick({cn.dortemex.kf.R.id.auto_top_right_text, cn.dortemex.kf.R.id.btn_top_left, R.id.rl_integral_sort,
    R.id.tv_third_coupon_recommend
  })
  @SensorsDataInstrumented
  public void onClick(View view) {
    // Every exit from this method, including each early return, reports the click to the analytics
    // helper exactly once. Fast repeated taps are dropped after that report.
    if(ClickThrottle.isFastClick()){
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    switch (view.getId()) {
      case cn.dortemex.kf.R.id.btn_top_left:
        onBackPressed();
        break;
      case cn.dortemex.kf.R.id.auto_top_right_text:
        // When requireLogin returns true the tap ends here. The same request code later brings
        // control back to onActivityResult.
        if (LoginChecker.getInstance().requireLogin(this, REQUEST_CODE_TO_RECORD)) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
        Intent intent = new Intent(this, IntegralExchangeRecordActivity.class);
        startActivity(intent);
        overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        break;
      case R.id.rl_integral_sort:
        // Sort taps are ignored while a page is loading. Otherwise recommend or desc becomes asc
        // and asc becomes desc, giving recommend → asc → desc → asc over successive taps.
        if (mPageUtil != null && mPageUtil.isLoading()){
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
        if (TextUtils.equals(mSort, SortType.RECOMMEND) || TextUtils.equals(mSort, SortType.DESC)) {
          mSort = SortType.ASC;
        } else {
          mSort = SortType.DESC;
        }
        setSortBarStyle();
        setUpData();
        break;
      case R.id.tv_third_coupon_recommend:
        // A tap on the recommend sort when it is already active, or one made during loading, only
        // reports the click.
        if (TextUtils.equals(mSort, SortType.RECOMMEND)) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
        if(mPageUtil != null && mPageUtil.isLoading()){
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
        mSort = SortType.RECOMMEND;
        setSortBarStyle();
        setUpData();
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * 设置排序组件的样式
   */
  private void setSortBarStyle() {
    // Exactly one of the two sort labels gets the highlight color. Under points sort, the arrow
    // matching asc or desc is highlighted too and the other is greyed.
    if (TextUtils.equals(mSort, SortType.RECOMMEND)) { //推荐排序选中
      tvRecommend.setTextColor(Color.parseColor("#D4AF6D"));
      tvIntegralSort.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.gray_33));
      tvIntegralAsc.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.gray_99));
      tvIntegralDesc.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.gray_99));
    } else { //积分排序选中
      tvRecommend.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.gray_33));
      tvIntegralSort.setTextColor(Color.parseColor("#D4AF6D"));
      if (TextUtils.equals(mSort, SortType.ASC)) { //积分升序
        tvIntegralAsc.setTextColor(Color.parseColor("#D4AF6D"));
        tvIntegralDesc.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.gray_99));
      } else { //积分降序
        tvIntegralAsc.setTextColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.gray_99));
        tvIntegralDesc.setTextColor(Color.parseColor("#D4AF6D"));
      }
    }
  }

  @Override
  public void resThirdPartyCodeList(boolean isRefresh, ThirdPartyCodeListBean bean) {
    // Only a refresh response closes the pull-to-refresh header; load-more responses leave it
    // alone.
    if (isRefresh) {
      refreshLayout.finishRefresh();
    }
    if(bean != null && bean.isSuccessful()){
      // Paging state is updated from this response's total page count before hasMore is checked
      // below.
      mPageUtil.onPageLoaded(true, bean.getTotalPage());
      List<ThirdPartyCode> list = bean.getProductList();
      // A null or empty list leaves the empty view as it was; loadedAll shows it when nothing at
      // all has been loaded.
      if (list != null && !list.isEmpty()) {
        llEmpty.setVisibility(View.GONE);
        mAdapter.addData(list);
      }
      if(mPageUtil.hasMore()){
        // With more pages left and 6 or fewer items held, the next page is requested at once. For
        // example, a first page of 4 items leads straight to page two, while 7 items wait for the
        // list's own load-more.
        if(mAdapter.getDataCount() <= 6) {
          onLoadMore();
        }
      }
      return;
    }
    // On failure, a refresh shows the helper's error state, while a load-more shows the footer
    // with a separate load state. Either way the loading flag is cleared, so new refreshes and
    // sort taps are accepted again.
    if (isRefresh){
      mPageUtil.showError(true);
    } else {
      mAdapter.setFooterVisible(true);
      mAdapter.setLoadState(68);
    }
    mPageUtil.setLoading(false);
  }

  @Override
  public void onLoadMore() {

    // 加载更多中...
    mAdapter.setFooterVisible(true);
    mAdapter.setLoadState(34);

    mPageUtil.loadNext();
  }

  /**
   * Called when paging has ended. The empty view appears only if no items were loaded at all, and
   * the footer is shown with its end state.
   */
  @Override public void loadedAll() {
    // 修改最底端显示为“没有更多数据啦”
    if (mAdapter.getDataCount() == 0) {
      llEmpty.setVisibility(View.VISIBLE);
    }
    mAdapter.setFooterVisible(true);
    mAdapter.setLoadState(1);
    mAdapter.setLoadState(51);
  }

  @Override
  public void httpLoad(int pageNum, int pageSize) {
    // The sort key is read when each page is requested, so a sort change applies from the next
    // request onward.
    presenter.getThirdPartyCodeList(pageNum, pageSize, mSort);
  }

  @Override
  public void showDialog(boolean isShow) {
  }

  @Override
  public void resThirdPartyCodeDetail(ThirdPartyCode bean) {
  }

  @Override
  public void resThirdPartyCodeExchange(boolean isSuccess, String msg) {
  }
}
