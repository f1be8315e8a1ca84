package cn.DorteMex.Activity.TirChoose;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListNewBean;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.widget.ScrollGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import tirelist.presenter.TireListPresenter;
import tireutil.FastFilterUtil;
import java.util.ArrayList;
import java.util.List;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter> implements
		View.OnClickListener,
		TireListView, CountdownListener {
	/**
	 * Hosts the tire list together with its filter drawer; the presenter is TireListPresenter and
	 * this activity also acts as the list view and countdown listener.
	 */
	private Button mBtnReChoose;
	private LinearLayout mLlTireFiltrate;
	private String mTireChooseId, mBrand, mSpeedRating, mTireProperty, mTireSeason, mTireRof, mTireLoadIndex, mPriceLow, mPriceHigh, mTireTagService, mTirePattern;
	private LinearLayout mLlOriginalTire,llComprehensiveTopFilter,llPriceTopFilter,llSalesFilter;
	private ImageView mIvBrandArrow, mIvSpeedLevelArrow, mIvTextureLevelArrow, mIvTireSeasonArrow, mIvTireRofArrow,mIvTireLoadIndexArrow;

	// 轮胎
	private List<String> mSelectedBrandList = new ArrayList<>(),
			mSelectedSpeedList = new ArrayList<>(),
			mSelectedTirePropertyList = new ArrayList<>(),
			mSelectedTireSeasonList = new ArrayList<>(),
			mSelectedTireRofList = new ArrayList<>(),
			mSelectedTireLoadIndexList = new ArrayList<>();
	private List<FastFilterType> mChooseTypeList = new ArrayList<>();
	private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
	private DrawerLayout mDrawerLayout;
	private TextView mTvConfirmCondition;
	private TextView mTvResetCondition;
	private ScrollGridView mGvPriceRange;
	private TireListAdapter mTireListRecycleViewAdapter;
	private boolean isBrandGridExpand = true,
			isSpeedLevelGridExpand = true,
			isTirePropertyGridExpand = true,
			isTireSeasonGridExpand = true,
			isTireRofGridExpand = true,
			isTireLoadIndexExpand = true;

	private MyRecyclerView mRecyclerViewTire;
	private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();


	private void initDrawerLayoutListener() {

		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				//滑动时调用
			}

			@Override
			@SensorsDataInstrumented
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer marks it visible, sets page 2 and rebuilds every filter
				// section so each grid reflects the current selection and expand state.
				TireListAndTireGuideActivity.setDrawerShow(TireListAndTireGuideActivity.this, true);
				TireListAndTireGuideActivity.setCurrentPage(TireListAndTireGuideActivity.this, 2);
				TireListAndTireGuideActivity.invokeInitTireTagServiceService(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.invokeInitTirePriceRange(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.invokeChangeBrandGridStatus(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.applySpeedLevelGridStatus(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.applyTirePropertyGridStatus(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.applyTireSeasonGridStatus(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.applyTireRofGridStatus(TireListAndTireGuideActivity.this);
				TireListAndTireGuideActivity.invokeChangeLoadIndexGridStatus(TireListAndTireGuideActivity.this);
				SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
			}

			@Override
			@SensorsDataInstrumented
			public void onDrawerClosed(View drawerView) {
				// Closing the drawer resets the page to 0 before showing the scene action again.
				TireListAndTireGuideActivity.setDrawerShow(TireListAndTireGuideActivity.this, false);
				TireListAndTireGuideActivity.setCurrentPage(TireListAndTireGuideActivity.this, 0);
				showSceneAction();
				SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				//状态改变时
			}
		});
	}

	/**
	 * All click targets share this activity as listener; the sub-listeners are registered after
	 * the pull-refresh listener, and the drawer, grids and adapter must already exist.
	 */
	private void initListener() {
		mIvSpeedLevelArrow.setOnClickListener(this);
		mIvTextureLevelArrow.setOnClickListener(this);
		mIvTireSeasonArrow.setOnClickListener(this);
		mIvTireRofArrow.setOnClickListener(this);
		mIvBrandArrow.setOnClickListener(this);

		mBtnReChoose.setOnClickListener(this);
		mLlTireFiltrate.setOnClickListener(this);
		mIvTireLoadIndexArrow.setOnClickListener(this);
		mTvResetCondition.setOnClickListener(this);
		mTvConfirmCondition.setOnClickListener(this);
		mLlOriginalTire.setOnClickListener(this);
		llComprehensiveTopFilter.setOnClickListener(this);
		llPriceTopFilter.setOnClickListener(this);
		llSalesFilter.setOnClickListener(this);

		mRecyclerViewPullRefreshLayout.setPullRefreshListener(new RecyclerViewPullRefreshLayout.OnPullRefreshListener() {
			@Override
			public void onPullOffset(int startScrollY) {
				// A positive offset means the user is pulling down; the show animation starts only
				// when the list is already at its top and has not yet been shown.
				if (startScrollY > 0) {
					//下拉
					if (TireListAndTireGuideActivity.isPullToTop(TireListAndTireGuideActivity.this)) {
						if (TireListAndTireGuideActivity.getShowValueAnimator(TireListAndTireGuideActivity.this) != null
								&& !TireListAndTireGuideActivity.isShowedAnimated(TireListAndTireGuideActivity.this)) {
							TireListAndTireGuideActivity.getShowValueAnimator(TireListAndTireGuideActivity.this).start();
							TireListAndTireGuideActivity.setShowedAnimated(TireListAndTireGuideActivity.this, true);
						}
					}
				}
			}

			@Override
			public void onRefresh() {
				// The refresh-started flag is set before loading so that the idle-at-bottom check
				// in the scroll listener does not also request the next page during a refresh.
				TireListAndTireGuideActivity.setOnRefreshStarted(TireListAndTireGuideActivity.this, true);
				TireListAndTireGuideActivity.getExposeTimeTrackBinder(TireListAndTireGuideActivity.this)
						.loadTireData(TireListAndTireGuideActivity.getTireSensorParams(TireListAndTireGuideActivity.this), 0, false);
				TireListAndTireGuideActivity.invokeResetRequestData(TireListAndTireGuideActivity.this);
			}
		});
		//手势监听
		initRecyclerViewScrollListener();
		initRecyclerViewItemClickListener();
		initDrawerLayoutListener();
		initTagServiceListener();
		initPriceRangeListener();
		initTireLoadIndexListener();
		initBrandsItemClickListener();
		initTextureLevelItemClickListener();
		initSpeedLevelItemClickListener();
		initSnowTireListener();
		initTireRofListener();
	}

	private void initPriceRangeListener() {
		mGvPriceRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a price range toggles it and clears every other range, so at most one
				// range is selected; selecting fills both price inputs from its bounds,
				// deselecting empties them.
				if (TireListAndTireGuideActivity.getPriceRangeList(TireListAndTireGuideActivity.this) != null
						&& !TireListAndTireGuideActivity.getPriceRangeList(TireListAndTireGuideActivity.this).isEmpty()) {
					for (int i = 0; i < TireListAndTireGuideActivity.getPriceRangeList(TireListAndTireGuideActivity.this).size(); i++) {
						PriceRangeBean bean = (PriceRangeBean) TireListAndTireGuideActivity.getPriceRangeList(TireListAndTireGuideActivity.this).get(i);
						if (bean != null) {
							if (i == position) {
								bean.setSelected(!bean.isSelected());
								if (bean.isSelected()) {
									TireListAndTireGuideActivity.getEtPriceLow(TireListAndTireGuideActivity.this)
											.setText(StringUtil.formatPrice(bean.getMinPrice()));
									TireListAndTireGuideActivity.getEtPriceHigh(TireListAndTireGuideActivity.this)
											.setText(StringUtil.formatPrice(bean.getMaxPrice()));
								} else {
									TireListAndTireGuideActivity.getEtPriceLow(TireListAndTireGuideActivity.this).setText("");
									TireListAndTireGuideActivity.getEtPriceHigh(TireListAndTireGuideActivity.this).setText("");
								}
							} else {
								bean.setSelected(false);
							}
						}
					}
					// The price range grid adapter is notified only after every bean has its final
					// selection state.
					if (TireListAndTireGuideActivity.getTirePriceRangeAdapter(TireListAndTireGuideActivity.this) != null) {
						TireListAndTireGuideActivity.getTirePriceRangeAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
					}
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	//列表上的item点击事件
	private void initRecyclerViewItemClickListener() {

		if (mTireListRecycleViewAdapter != null) {
			mTireListRecycleViewAdapter.setGuideClickListener(new TireListAdapter.GuideClickListener() {
				@Override
				public void onServiceClick(String qq) {
					TireTrackUtil.trackClick("/tire", "底部客服", qq, "", "",
							TireListAndTireGuideActivity.getCarModel(TireListAndTireGuideActivity.this));
					processOnlineService(qq, "Page-Tire-listbottom");
				}

				@Override
				public void onRecommendItemClick(TireListAndGuideProductBean recommendBean, int recommendPosition, String typeRecommend, View itemView) {
					if (recommendBean != null) {
						TireListAndTireGuideActivity.triggerTireRecommendItemClick(TireListAndTireGuideActivity.this,
								recommendBean, recommendPosition, typeRecommend, itemView);
					}
				}

				@Override
				public void onLoadMore() {
					// Clearing the flag before loading lets the scroll listener's paging check run
					// again after this request.
					TireListAndTireGuideActivity.setNoPullRefresh(TireListAndTireGuideActivity.this, false);

					TireListAndTireGuideActivity.invokeGetTireData(TireListAndTireGuideActivity.this);
				}

				@Override
				public void onItemClick(TireListAndGuideProductDetailBean bean, int position, int index, View itemView, boolean isIndirectClick, TireListNewBean tireListNewBean) {
					// Rows without a product are ignored, since the click handler needs the
					// product; bean itself is assumed non-null.
					if (bean.getProduct() != null) {
						TireListAndTireGuideActivity.triggerTireListItemClick(TireListAndTireGuideActivity.this,
								bean, position, index, itemView, isIndirectClick, false, tireListNewBean);
					}
				}

				@Override
				public void onItemExpose(String typeRecommend) {

				}
			});

			mTireListRecycleViewAdapter.setBottomFilterClickListener(new TireListAdapter.BottomFilterClickListener() {
				@Override
				public void onBottomFilterClick(String filterStr, int filterType, int index) {
					TireListAndTireGuideActivity.invokeOnItemBottomFilterClick(TireListAndTireGuideActivity.this,
							filterStr, filterType, index);
				}

				@Override
				public void onCummerbundServiceClick(String serviceId) {
					TireTrackUtil.trackClick("/tire", "客服腰封", serviceId, "", "",
							TireListAndTireGuideActivity.getCarModel(TireListAndTireGuideActivity.this));
					processOnlineService(serviceId, "Page-Tire-listcummerbund");
				}
			});
		}
	}

	private void initRecyclerViewScrollListener() {
		mRecyclerViewTire.addOnScrollListener(new RecyclerView.OnScrollListener() {
			private int lastVisiblePosition;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Expanded recommendation cards are collapsed once, at the start of a drag, and
				// only when an expand state was recorded as changed; the flag is cleared after the
				// pass, so later drags skip the loop until something expands again.
				if (RecyclerView.SCROLL_STATE_DRAGGING == newState
						&& TireListAndTireGuideActivity.getTireList(TireListAndTireGuideActivity.this) != null
						&& TireListAndTireGuideActivity.isItemExpandStatusChanged(TireListAndTireGuideActivity.this)) {
					boolean isCollapseNeedNotify = false;
					for (int index = 0; index < TireListAndTireGuideActivity.getTireList(TireListAndTireGuideActivity.this).size(); index++) {
						TireListAndGuideProductDetailBean recommendDetailBean = (TireListAndGuideProductDetailBean) TireListAndTireGuideActivity
								.getTireList(TireListAndTireGuideActivity.this).get(index);
						if (recommendDetailBean != null && recommendDetailBean.getProduct() != null) {
							// Only rows of type 1 or 2 carry recommendation products that can be
							// selected and expanded; other row types are left untouched.
							if (recommendDetailBean.getType() == 1 || recommendDetailBean.getType() == 2) {
								final TireListAndGuideProductBean recommendBean = recommendDetailBean.getProduct();
								if (recommendBean.isSelected() && recommendBean.isExpanded()) {
									recommendBean.setSelected(false);
									isCollapseNeedNotify = true;
								}
							}
						}
					}
					TireListAndTireGuideActivity.setItemExpandStatusChanged(TireListAndTireGuideActivity.this, false);
					// The adapter is refreshed only if at least one card was actually collapsed,
					// avoiding a full rebind on every drag.
					if (isCollapseNeedNotify && TireListAndTireGuideActivity.getTireListRecycleViewAdapter(TireListAndTireGuideActivity.this) != null) {
						TireListAndTireGuideActivity.getTireListRecycleViewAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
					}
				}
				//滚动到最后一个item，底部布局的逻辑
				if (TireListAndTireGuideActivity.getTireListRecycleViewAdapter(TireListAndTireGuideActivity.this) != null
						&& RecyclerView.SCROLL_STATE_IDLE == newState) {
					int itemCount = TireListAndTireGuideActivity.getTireListRecycleViewAdapter(TireListAndTireGuideActivity.this).getItemCount();
					// lastVisiblePosition is zero-based and only updated in onScrolled, so adding
					// one gives a count; equality with itemCount means the final adapter row was
					// visible when the list went idle. Lists of two rows or fewer never trigger
					// paging here.
					int lastItem = lastVisiblePosition + 1;
					if (lastItem == itemCount && itemCount > 2) {
						int size = (TireListAndTireGuideActivity.getTireList(TireListAndTireGuideActivity.this) == null) ? 0
								: TireListAndTireGuideActivity.getTireList(TireListAndTireGuideActivity.this).size();
						// More data is requested only when no end-of-data flag is set, no pull
						// refresh is in progress, the backing list holds at least one item, and
						// the load-more path is not disabled; this keeps an idle stop at the
						// bottom from stacking duplicate requests.
						if (!TireListAndTireGuideActivity.isNoMoreTireData(TireListAndTireGuideActivity.this)
								&& !TireListAndTireGuideActivity.isOnRefreshStarted(TireListAndTireGuideActivity.this)
								&& size > 0
								&& !TireListAndTireGuideActivity.isNoPullRefresh(TireListAndTireGuideActivity.this)) {
							TireListAndTireGuideActivity.invokeGetTireData(TireListAndTireGuideActivity.this);
						}
					}
				}
				if (TireListAndTireGuideActivity.getRecyclerViewTire(TireListAndTireGuideActivity.this).getLayoutManager()!=null) {
					int position1 = ((LinearLayoutManager) TireListAndTireGuideActivity.getRecyclerViewTire(TireListAndTireGuideActivity.this)
							.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
					// The list counts as at its top only when the first child sits exactly at y 0
					// and position 0 is the first fully visible item; a partly scrolled first row
					// does not qualify.
					if (TireListAndTireGuideActivity.getRecyclerViewTire(TireListAndTireGuideActivity.this).getChildCount() > 0
							&& TireListAndTireGuideActivity.getRecyclerViewTire(TireListAndTireGuideActivity.this).getChildAt(0).getY() == 0f
							&& position1 == 0) {
						TireListAndTireGuideActivity.setRecyclerViewReachTop(TireListAndTireGuideActivity.this, true);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Horizontal-only or zero movement returns early so the accumulated scroll
				// distance and the header animations change only on vertical movement.
				if (dy == 0) {
					return;
				}
				TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
				// The scroll distance is a running sum of dy, so it rises while scrolling down and
				// falls while scrolling up; the header style switches are compared against
				// ScreenUtil.scrollThreshold using this sum.
				TireListAndTireGuideActivity.setScrollDistance(activity, TireListAndTireGuideActivity.getScrollDistance(activity) + dy);
				lastVisiblePosition = TireListAndTireGuideActivity.getLayoutManager2(TireListAndTireGuideActivity.this).findLastVisibleItemPosition();
				// When the list can no longer scroll up it is at its top; the top layout is shown
				// again only if the list is not being dragged and no banner URL is set.
				if (!TireListAndTireGuideActivity.getRecyclerViewTire(TireListAndTireGuideActivity.this).canScrollVertically(-1)) {
					boolean listState = recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING;
					if (listState) {
						// Moving up while the top layout is already gone ends this callback early,
						// so neither the top layout nor the header animations below are touched on
						// that event.
						boolean bannerState = TireListAndTireGuideActivity.getLlTop(TireListAndTireGuideActivity.this).getVisibility() == View.GONE && dy < 0;
						if (bannerState) {
							return;
						}
						if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_DRAGGING){
							if (!StringUtil.hasText(TireListAndTireGuideActivity.getBannerUrl(TireListAndTireGuideActivity.this))) {
								TireListAndTireGuideActivity.getLlTop(TireListAndTireGuideActivity.this).setVisibility(View.VISIBLE);
							}

						}
					}
				}
				// Header animations and colour switches run only for fling or programmatic
				// scrolls, not while the finger is still dragging.
				if (RecyclerView.SCROLL_STATE_DRAGGING != recyclerView.getScrollState()) {
					//向下滚动
					if (dy > 0) {
						// Each animator is started at most once per state, guarded by its own
						// animated flag, so repeated scroll events do not restart it.
						if (TireListAndTireGuideActivity.getHideValueAnimator(TireListAndTireGuideActivity.this) != null
								&& !TireListAndTireGuideActivity.isHideAnimated(TireListAndTireGuideActivity.this)) {
							TireListAndTireGuideActivity.getHideValueAnimator(TireListAndTireGuideActivity.this).start();
							TireListAndTireGuideActivity.setHideAnimated(TireListAndTireGuideActivity.this, true);
						}
						if (TireListAndTireGuideActivity.getScrollDistance(TireListAndTireGuideActivity.this) > ScreenUtil.scrollThreshold) {
							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setInstallImg(View.GONE);
							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.GONE);
							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setShowCarOrMatch(View.GONE, View.VISIBLE);

							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this)
									.setBgColor(Color.parseColor("#F4F4F4"), Color.parseColor("#050912"));
							TireListAndTireGuideActivity.getLlTireTopModule(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getTireListTitleBar(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getLlTireUnmatch(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getLlTireTip(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getLlFastFilter(TireListAndTireGuideActivity.this).setFastFilterBackgroundColor(false);
						}
					}
					//向上滑动
					else {
						// Scrolling up within the threshold brings the header back with the show
						// animation; past the threshold the compact header stays, but the car and
						// match views swap visibility compared with the scroll-down case.
						if (TireListAndTireGuideActivity.getScrollDistance(TireListAndTireGuideActivity.this) <= ScreenUtil.scrollThreshold) {
							if (TireListAndTireGuideActivity.getShowValueAnimator(TireListAndTireGuideActivity.this) != null
									&& !TireListAndTireGuideActivity.isShowedAnimated(TireListAndTireGuideActivity.this)) {
								TireListAndTireGuideActivity.getShowValueAnimator(TireListAndTireGuideActivity.this).start();
								TireListAndTireGuideActivity.setShowedAnimated(TireListAndTireGuideActivity.this, true);
							}
						}else {
							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setInstallImg(View.GONE);
							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.GONE);
							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setShowCarOrMatch(View.VISIBLE, View.GONE);

							TireListAndTireGuideActivity.getTireListTitleInformationLayout(TireListAndTireGuideActivity.this)
									.setBgColor(Color.parseColor("#F4F4F4"), Color.parseColor("#050912"));
							TireListAndTireGuideActivity.getLlTireTopModule(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getTireListTitleBar(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getLlTireUnmatch(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getLlTireTip(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.getLlFastFilter(TireListAndTireGuideActivity.this).setFastFilterBackgroundColor(false);

						}
					}
				}
			}
		});
	}

	/**
	 * 处理路由传参中的筛选项
	 */
	private void initRouterFilter() {
		//根据筛选参数 初始化mTireFilterTagList
		getSelectedFilterTag(mTireTagService, mTireFilterTagList, 5);

		// Each routed filter value is parsed into its own selected list and added as a tag with
		// its numeric filter type; tag services, pattern and the choose id have no selected list
		// of their own.
		getSelectedFilterTag(mBrand, mSelectedBrandList, mTireFilterTagList, 1);
		getSelectedFilterTag(mTirePattern, mTireFilterTagList, 25);
		getSelectedFilterTag(mTireRof, mSelectedTireRofList, mTireFilterTagList, 2);
		getSelectedFilterTag(mTireSeason, mSelectedTireSeasonList, mTireFilterTagList, 3);
		getSelectedFilterTag(mTireLoadIndex, mSelectedTireLoadIndexList, mTireFilterTagList, 8);
		getSelectedFilterTag(mSpeedRating, mSelectedSpeedList, mTireFilterTagList, 9);
		getSelectedFilterTag(mTireProperty, mSelectedTirePropertyList, mTireFilterTagList, 4);
		FastFilterUtil.addFilterType(mTireChooseId, mChooseTypeList, 22);

		// A missing bound becomes "不限", e.g. low 300 and no high gives "300-不限"; only when both
		// bounds are empty is no price tag added.
		String priceRangeStr = (TextUtils.isEmpty(mPriceLow) ? "不限" : mPriceLow) + "-" + (TextUtils.isEmpty(mPriceHigh) ? "不限" : mPriceHigh);
		if (!TextUtils.equals(priceRangeStr, "不限-不限")) {
			mTireFilterTagList.add(new TireFilterTagEntity(7, priceRangeStr));
		}
		// A filter grid starts expanded only if the route supplied a value for it, overriding the
		// true defaults set in the field declarations.
		isBrandGridExpand = StringUtil.hasText(mBrand);
		isSpeedLevelGridExpand = StringUtil.hasText(mSpeedRating);
		isTirePropertyGridExpand = StringUtil.hasText(mTireProperty);
		isTireSeasonGridExpand = StringUtil.hasText(mTireSeason);
		isTireRofGridExpand = StringUtil.hasText(mTireRof);
		isTireLoadIndexExpand = StringUtil.hasText(mTireLoadIndex);
	}
}
