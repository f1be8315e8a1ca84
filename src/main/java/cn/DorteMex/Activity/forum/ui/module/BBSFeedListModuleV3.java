/*
 * Shows forum posts as a two-column waterfall feed, with a single-column placeholder container for
 * the loading and empty states. Tab, sort, topic and refresh events from the data center all end
 * in getFeedList, which configures BBSFeedsViewModelV3 and asks it for a page. Results come back
 * on the BBS_FEED_RESULT channel and failures on the ERROR channel; either one clears isReqFeed,
 * which blocks a second load-more request while one is pending. getShowItems records the furthest
 * post seen on screen, and that position decides where later pages are spliced in and which topic
 * id is sent as the cursor. initModule must run before onCreated, because the observers use the
 * containers, the view model and the exposure tracker it creates.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bbs.helper.BbsHelper;
import app.bbs.helper.BbsPostKt;
import app.bbs.helper.BbsTrackReportKt;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure3.TopicExposeTracker;
import app.membercenter.BbsFeedRepository;
import com.dortemex.ui.component.binding.CellRegistry;
import app.router3.Router2;
import app.ui.layout.WaterFallContainer;

import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicReq;
import cn.DorteMex.Activity.forum.model.BBSSyncFeedEvent;
import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell;
import cn.DorteMex.Activity.forum.ui.view.BBSCarCircleNormalTopicViewV2;
import cn.DorteMex.Activity.forum.ui.view.BBSLoadingStatusCellView;
import cn.DorteMex.Activity.home.cms.vm.BBSFeedsViewModelV3;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.EmptyActivityListener;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.placeholder.PlaceHolderContainer;
import com.dortemex.ui.component.support.ModuleExposeSupport;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.helper.LoadCallback;

import callback.LayoutCallback;

import style.CellStyleFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>论坛帖子列表 MODEL</p>
 *
 */
public class BBSFeedListModuleV3 extends BaseModule implements LoadCallback {
	/**
	 * Channel keys: BBS_REFRESH, BBS_REFRESH_TAB, BBS_FEED_RESULT, BBS_FEED_REQ and
	 * BBS_FEED_ITEM_CLICK are all observed in onCreated, and each one leads to a request or to
	 * applying a result.
	 */
	public final static String BBS_REFRESH = "BBSFeedListModule" + "_REFRESH";
	public final static String BBS_REFRESH_TAB = "BBSFeedListModule" + "_REFRESH_TAB";
	public final static String BBS_FEED_RESULT = "BBSFeedListModule" + "_FEED_INFO";
	public final static String BBS_FEED_REQ = "BBSFeedListModule" + "_FEED_REQ";
	public final static String BBS_FEED_ITEM_CLICK = "BBSFeedListModule" + "_ITEM_CLICK";
	public static final String BBS_FEED_LIST_PAGE_URL = "BBS_FEED_LIST_PAGE_URL";
	private static final String TAG = "BBSFeedListModule";
	public static final String KEY_FEED_TYPE = "KEY_FEED_TYPE";
	public static final String BBS_INIT_FEED_TAB_TYPE = "BBS_INIT_FEED_TAB_TYPE";
	public static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";

	public static final String UPDATE_EXPOSE = "_UPDATE_EXPOSE";
	public static final String CLEAR_EXPOSE = "_CLEAR_EXPOSE";

	/**
	 * Event carrying an integer feed type from the empty-state view; onCreated maps that value to
	 * a publish action or to a reload.
	 */
	public static final String KEY_FEED_TYPE_EMPTY_CLICK = "_KEY_FEED_TYPE_EMPTY_CLICK";

	public static final String ERROR = "_ERROR";

	public static final String REMOVE_CURRENT_CELL = "_REMOVE_CURRENT_CELL";
	/**
	 * Created in initModule and created again inside getFeedList if it is null; its refresh flag
	 * blocks load-more and marks that the next result replaces the list.
	 */
	public BBSFeedsViewModelV3 mBBSFeedsViewModel;

	private int updateExpose = 0;

	/**
	 * Holds the tabPage and tab of the current tab bar and is handed to the exposure tracker as
	 * extras.
	 */
	private JsonObject exposeData = new JsonObject();
	private BBSTabBar mBBSTabBar = null;

	/**
	 * Starts as "ground" and is replaced by each received tab's source; it is passed to
	 * setPageInfo as the page type.
	 */
	private String PAGE_TYPE = "ground";

	/**
	 * Used once: getFeedList reads it and then sets it to null, so a topic id steers only one
	 * request.
	 */
	private BBSFeedTopicReq mBBSFeedTopicReq = null;

	/**
	 * Single-column container that shows the loading and empty placeholders.
	 */
	private BaseContainer loadContainer;
	/**
	 * Waterfall container that holds the post cells.
	 */
	private BaseContainer mContainer;

	private TopicExposeTracker moduleExpose;

	public CustomCellDataParser<BBSFeedTopicItemData> feedBeanDataParser;

	private String pageUrl;
	private int initFeedTabType = 0;
	/**
	 * Sort type sent with each request; set from _initFilterType at start and from the sort tab
	 * later, and set to null when the circle changes.
	 */
	private String orderRecommendType;

	private final int FEED_LOGIN_TAG = 1001;

	/**
	 * Item kept while the user logs in; once login succeeds its mini program is opened and the
	 * field is cleared.
	 */
	private BBSFeedItemData mBBSFeedJoinGroupCell = null;
	private boolean isReqFeed = false;
	private VirtualLayoutManager layoutManager = null;
	/**
	 * Id and container index of the furthest post seen; both reset to "" and -1 on any request
	 * that is not load-more.
	 */
	private String lastTopicId = "";
	private int lastShowPosition = -1;

	private GuessULikeView loadSupport;


	public BBSFeedListModuleV3(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
		super(context, bridge, config);
	}

	/**
	 * Passes an empty cursor, so getFeedList falls back to this.lastTopicId.
	 */
	private void getFeedList(boolean isLoadMore, String action) {
		getFeedList(isLoadMore, action, "");
	}


	/**
	 * Walks the visible range and skips views that are hidden or zero height. The last two
	 * positions must also show at least 52dp. For example, with positions 3 to 8 visible, 7 and 8
	 * are counted only if 52dp or more of them is on screen. Only an index past lastShowPosition
	 * moves it forward, so the record never moves back until a reset.
	 */
	private void getShowItems() {
		if (layoutManager != null) {
			int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
			int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			for (int i = firstVisiblePosition; i < lastVisiblePosition + 1; i++) {
				if (mContainer != null && mContainer.isPositionInRange(i)) {
					View itemView = layoutManager.findViewByPosition(i);
					if (itemView != null && itemView.isShown() && itemView.getHeight() > 0) {
						if (i > lastVisiblePosition - 2) {
							//如果是最后2个的则判断该帖子至少是显示52dp高度，否则跳过
							Rect visibleRect = new Rect();
							itemView.getLocalVisibleRect(visibleRect);
							if (visibleRect.height() < DisplayUtil.dpToPx(TuHuApplication.getInstance(), 52.0F)) {
								continue;
							}
						}
						BaseCell cell = mContainer.getCellAt(i);
						if (cell != null) {
							int currentIndex = mContainer.indexOf(cell);
							if (currentIndex > lastShowPosition) {
								lastShowPosition = currentIndex;
								// The cast relies on every registered cell type in this module
								// being BBSFeedsCell.
								BBSFeedsCell bbsCell = (BBSFeedsCell) cell;
								lastTopicId = String.valueOf(bbsCell.getFeedBean().getId());
								bbsCell.getFeedBean().getTitle();
								String.valueOf(bbsCell.getFeedBean().getId());
							}
						}
					}
				}
			}
		}
	}


	/**
	 * 该方法跳转小程序
	 */
	private void jumpMiniProgramPage(BBSFeedItemData item) {
		if (item == null) {
			return;
		}
		// The tab source decides the circle_detail flag passed below, so nothing opens without a
		// tab.
		if (mBBSTabBar == null) {
			return;
		}
		BbsHelper.Formatter.openMiniProgram(getApplication(),
				getContext(),
				TextUtils.equals(mBBSTabBar.getSource(), "circle_detail"),
				item.getMiniProgramId(),
				item.getMiniProgramPath());
	}

	/**
	 * Asks for the auto-sticky tab only when there is content and the tab is flagged for it. The
	 * flag is then cleared in either case, so one flag produces at most one request.
	 */
	private void notifyTabToSticky(boolean isShow) {
		if (mBBSTabBar == null) return;
		if (isShow && mBBSTabBar.isOnStickyTab()) {
			getDataCenter().getLiveData("_circle_auto_sticky_tab", Boolean.class).postValue(true);
		}
		mBBSTabBar.setOnStickyTab(false);
	}

	/**
	 * Callers pass a tab that is not null; the extras are pushed to the tracker again after each
	 * update.
	 */
	private void setExposeDataInfo(BBSTabBar bbsTabBar) {
		if (exposeData != null) {
			exposeData.addProperty("tabPage", bbsTabBar.getSource());
			exposeData.addProperty("tab", bbsTabBar.getFeedType());
		}
		if (moduleExpose != null) {
			moduleExpose.setExtras(exposeData);
		}
	}

	@Override
	public PlaceHolderContainer createLoadingMoreContainer() {
		return new PlaceHolderContainer.PlaceHolderBuilder(this, this, true)
				.setEmptyText("嗷呜，已经到底了")
				.build();
	}

	@Override
	public void initModule(CellRegistry jRegistry) {
		jRegistry.setLoadingStatusView(BBSLoadingStatusCellView.class);
		feedBeanDataParser = new CustomCellDataParser<>(this);
		jRegistry.registerCellType("1", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
		jRegistry.registerCellType("2", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
		jRegistry.registerCellType("4", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
		jRegistry.registerCellType("5", BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);
		jRegistry.registerCellType(String.valueOf(6), BBSFeedsCell.class, BBSCarCircleNormalTopicViewV2.class);

		BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-single", this, "2");
		BackgroundStyle.DefaultStyleBuilder singleStyleBuilder = new BackgroundStyle.DefaultStyleBuilder().backgroundRadius(0).margin(0, 0, 0, 0);
		containerBuilder.container.style = CellStyleFactory.buildStyle(singleStyleBuilder, singleStyleBuilder);
		loadContainer = containerBuilder.build();

		BaseContainer.ContainerBuilder feedContainerBuilder = new BaseContainer.ContainerBuilder("container-waterFall", this, "1");
		WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder styleBuilder = new WaterFallContainer.ColumnLayoutParams.ColumnLayoutParamsBuilder();
		styleBuilder.padding(8, 0, 8, 0)
				.margin(0, 6, 0, 0);
		styleBuilder.setGap(7);

		feedContainerBuilder.container.style = new WaterFallContainer.ColumnLayoutParams(styleBuilder);
		mContainer = feedContainerBuilder.build();

		// The page url is read here so the exposure tracker below can use it.
		pageUrl = getDataCenter().getPageUrl();

		initFeedTabType = getDataCenter().getArguments().getInt(KEY_FEED_TYPE);
		// A missing _initFilterType defaults to 0 before it is formatted into the sort type.
		int orderType = getDataCenter().getArguments().getInt("_initFilterType", 0);
		orderRecommendType = BbsHelper.Formatter.getOrderTypeFormat(orderType);
		// The placeholder receives the feed type twice: as a number and as the loadingText string.
		JsonObject datas = new JsonObject();
		datas.addProperty(KEY_FEED_TYPE, initFeedTabType);
		datas.addProperty("loadingText", "" + initFeedTabType);

		// The feed container is added before the loading container, so the placeholder sits below
		// the posts.
		addContainer(mContainer, true);
		loadContainer.togglePlaceHolder(true, datas);
		addContainer(loadContainer, true);

		loadContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false);

		mContainer.setCallback(new LayoutCallback() {
			@Override
			public void onScrolled(RecyclerView view, int scrollState, int itemCount, int lastPosition) {
				// The layout manager is cached the first time it is a VirtualLayoutManager,
				// because getShowItems does nothing without it.
				if (layoutManager == null && view.getLayoutManager() instanceof VirtualLayoutManager) {
					layoutManager = (VirtualLayoutManager) view.getLayoutManager();
				}
				getShowItems();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				//滑动加载更多
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				if (linearLayoutManager != null && adapter != null) {
					// Fires within three items of the end. For example, with 20 items, last
					// visible position 17 triggers a request because 17 >= 17.
					if (linearLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {//滑到底部,再判断是否刷新完成,否则进行加载更多的请求
						// isReqFeed blocks duplicate load-more requests while one is in flight. It
						// is cleared when a page, an empty result or an error is received.
						if (mBBSFeedsViewModel != null && !mBBSFeedsViewModel.isRefresh() && !isReqFeed) {
							isReqFeed = true;
							String lastTopicId = null;
							//向下滑获取最后一个item的id
							BaseCell latestCell = mContainer.getItem(mContainer.getItemCount() - 1);
							isPullUp = true;
							if (latestCell instanceof BBSFeedsCell) {
								lastTopicId = String.valueOf(((BBSFeedsCell) latestCell).getFeedBean().getId());
								getFeedList(true, null, lastTopicId);
							} else {
								getFeedList(true, null);
							}
						}
					}
				}
			}
		});

		registerResultCallBack(new EmptyActivityListener() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == FEED_LOGIN_TAG) {
					if (resultCode == 1000) {
						// A missing intent counts as not logged in; a missing extra on a present
						// intent counts as success.
						boolean isLogin = data != null && data.getBooleanExtra("isLoginSuccess", true);
						if (isLogin) {
							if (mBBSFeedJoinGroupCell != null) {
								jumpMiniProgramPage(mBBSFeedJoinGroupCell);
								mBBSFeedJoinGroupCell = null;
							}
						}
					}
				}
			}
		});
		// The same load-more support is given to the view model, which reports paging state
		// through it.
		loadSupport = new GuessULikeView(this);
		addLoadMoreSupport(loadSupport);

		mBBSFeedsViewModel = new BBSFeedsViewModelV3(getApplication(), new BbsFeedRepository(getApplication()), getDataCenter(), loadSupport);

		moduleExpose = new TopicExposeTracker(this);
		moduleExpose.setTrackId("a1.b269.c2495.listing");
		moduleExpose.setPageUrl(pageUrl);
		addExposeSupport(moduleExpose);
	}

	// 上拉加载更多时为 true，新数据追加到列表末尾
	private boolean isPullUp = false;

	@Override
	public void onCreated() {
		super.onCreated();
		ObjectRegistrar.registerIfAbsent(this);
		// A clicked item's id is sent as the action of a load-more request.
		observeEventData(BBS_FEED_ITEM_CLICK, BBSFeedItemData.class, (bbsFeedItemData) -> {
			if (bbsFeedItemData != null) {
				bbsFeedItemData.getId();
				getFeedList(true, String.valueOf(bbsFeedItemData.getId()));
			}
		});
		observeLiveData("FEED_CODE", BBSTabBar.class, (bbsTabBar -> {
			if (bbsTabBar == null) {
				return;
			}
			mBBSTabBar = bbsTabBar;
			moduleExpose.setCircleId(mBBSTabBar.getCircleId());
			PAGE_TYPE = mBBSTabBar.getSource();
			// Takes the tab's topic request, then clears it on the tab, so delivering the same tab
			// again does not reuse it.
			if (bbsTabBar.getBbsFeedTopicReq() != null) {
				mBBSFeedTopicReq = bbsTabBar.getBbsFeedTopicReq();
			}
			bbsTabBar.setBbsFeedTopicReq(null);
			setExposeDataInfo(bbsTabBar);
			getFeedList(false, null);
		}));

		// Same as the FEED_CODE path but keeps any pending topic request, and it also updates the
		// placeholder's feed type.
		observeLiveData(BBS_REFRESH_TAB, BBSTabBar.class, (bbsTabBar -> {
			if (bbsTabBar == null) {
				return;
			}

			mBBSTabBar = bbsTabBar;
			moduleExpose.setCircleId(mBBSTabBar.getCircleId());
			PAGE_TYPE = mBBSTabBar.getSource();
			setExposeDataInfo(bbsTabBar);
			getFeedList(false, null);
			JsonObject data = new JsonObject();
			data.addProperty(KEY_FEED_TYPE, mBBSTabBar.getFeedType());
			data.addProperty("loadingText", "" + mBBSTabBar.getFeedType());
			loadContainer.updatePlaceHolderData(data);
		}));

		observeLiveData("_CLICK_TAB_RECOMMEND_SORT", String.class, (orderType -> {
			orderRecommendType = orderType;
			getFeedList(false, null);
		}));
		observeLiveData("_changeCircle", BBSTabBar.class, (bbsTabBar -> {
			orderRecommendType = null;
		}));
		observeLiveData(REMOVE_CURRENT_CELL, BaseCell.class, (cell -> {
			if (cell != null) {
				mContainer.removeCell(cell);
			}
		}));
		// Removes only the first invite card (type 22) found, then stops.
		observeLiveData("_needRemoveCurrentJoinCircleItem", Boolean.class, (aBoolean -> {
			if (aBoolean != null && aBoolean) {
				if (mContainer == null || mContainer.getCells() == null || mContainer.getCells().isEmpty()) {
					return;
				}
				List<BaseCell> mCellList = mContainer.getCells();
				for (int i = 0; i < mCellList.size(); i++) {
					BaseCell cell = mCellList.get(i);
					if (cell != null && cell.getT() != null && cell.getT() instanceof BBSFeedItemData
							&& (((BBSFeedItemData) cell.getT()).getType() == 22)) {
						mContainer.removeCell(cell);
						return;
					}
				}
			}
		}));


		observeEventData(KEY_FEED_TYPE_EMPTY_CLICK, Integer.class, (integer -> {
					// 0 and 4 open photo sharing, 5 opens the evaluation publish page, 2 opens
					// ask-question, and any other value reloads the feed.
					if (integer == 0 || integer == 4) {
						BbsPostKt.requestSharePhoto(getActivity(), mBBSTabBar);
					} else if (integer == 5) {
						String url = EwOrNaUrlGlobalConfig.communityEvaluatePublish.getUrl();
						if (!TextUtils.isEmpty(url)) {
							Uri.Builder builder = Uri.parse(url).buildUpon();
							if (builder != null) {
								// sourceElement is set only for circle or circle_detail; circleId
								// and parentSourcePage are always appended, and circleName only
								// when it is not empty.
								if (TextUtils.equals(mBBSTabBar.getSource(), "circle")) {
									builder.appendQueryParameter("sourceElement", "2c");
								} else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_detail")) {
									builder.appendQueryParameter("sourceElement", "3c");
								}
								builder.appendQueryParameter("circleId", String.valueOf(mBBSTabBar.getCircleId()));
								if (!TextUtils.isEmpty(mBBSTabBar.getCircleName())) {
									builder.appendQueryParameter("circleName", mBBSTabBar.getCircleName());
								}
								builder.appendQueryParameter("parentSourcePage", "home");
								Router2.fromUrl(builder.build().toString()).open(getActivity());
							}
						}
					} else if (integer == 2) {
						BbsPostKt.openAskQuestion(getContext(), mBBSTabBar);
					} else {
						getFeedList(false, null);
					}
				}
		));

		observeLiveData(BBS_REFRESH, Boolean.class, (isRefresh -> {
			getFeedList(false, null);
		}));

		// Stores the topic request so the request below consumes it.
		observeLiveData(KEY_TOPIC_ID, BBSFeedTopicReq.class, (bbsFeedTopicReq -> {
			mBBSFeedTopicReq = bbsFeedTopicReq;
			getFeedList(false, null);
		}));

		//Feed流请求错误
		observeLiveData(ERROR, String.class, errorMessage -> {
			// Clearing the guard lets the next scroll or reqLoad try again.
			isReqFeed = false;
			if (!TextUtils.isEmpty(errorMessage)) {
				NotifyMsgHelper.showMessage(mContext, errorMessage);
			}
		});

		//FEED流请求成功
		observeLiveData(BBS_FEED_RESULT, BBSFeedResponseData.class, bbsFeedResponseData -> {
			// A refresh clears the old cells before anything is applied, even when the new result
			// turns out empty.
			if (mBBSFeedsViewModel != null && mBBSFeedsViewModel.isRefresh()) {
				mBBSFeedsViewModel.setRefresh(false);
				mContainer.clearCells();
			}
			if (bbsFeedResponseData != null && bbsFeedResponseData.getAdaptiveList() != null && !bbsFeedResponseData.getAdaptiveList().isEmpty()) {
				List<BBSFeedItemData> list = bbsFeedResponseData.getAdaptiveList();

				// circleType is 1 for circle, 2 for circle_detail, 3 for circle_interest_detail,
				// and 0 for ground or any other source.
				int circleType = 0;
				if (mBBSTabBar != null) {//社区url来源哪个页面：ground社区首页（cms），circle详情，circle_detail圈子详情，circle_interest_detail兴趣详情
					if (TextUtils.equals(mBBSTabBar.getSource(), "circle")) {
						circleType = 1;
					} else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_detail")) {
						circleType = 2;
					} else if (TextUtils.equals(mBBSTabBar.getSource(), "ground")) {

					} else if (TextUtils.equals(mBBSTabBar.getSource(), "circle_interest_detail")) {
						circleType = 3;
					}
				}
				for (BBSFeedItemData item : list) {
					if (item == null) continue;
					item.setPageIndex(bbsFeedResponseData.getPageNum());// feed流请求第几页
					// Reads mBBSTabBar directly, so a result is expected only after a tab has been
					// received.
					item.setFeedTabType(mBBSTabBar.getFeedType()); // 所属 feed tab 类型
					item.setCircleType(circleType);// 圈子类型
					if (item.getType() == 2) {// 默认背景色#E6EEF5
						item.setCoverImageBg("#E6EEF5");
					} else if (item.getType() == 5) { //背景色#E6F5F4
						item.setCoverImageBg("#E6F5F4");
					} else {
						// 其他类型从颜色数组中随机取背景色
						String[] coverBg = getContext().getResources().getStringArray(R.array.circle_bg_color);
						// Picks a random entry of the colour array for each item.
						String currentColor = coverBg[new Random().nextInt(coverBg.length)];
						item.setCoverImageBg(currentColor);
					}
				}
				mContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false);
				loadContainer.setVisible(false);

				// Reports an impression for each invite card; the first argument is true only for
				// circle detail pages.
				for (BBSFeedItemData itemData : list) {
					if (itemData.getType() == 22) {
						BbsTrackReportKt.trackInviteCardShow(itemData.getCircleType() == 2, itemData.getCircleId());
					}
				}

				//开始转换CELL
				List<BaseCell> newCells = parseCellListFromT(new CustomCellDataParser<>(this),
						list,
						null);

				// Page 1 or lower replaces the list. A later page is appended after a pull-up;
				// otherwise it replaces the cells after lastShowPosition, clamped to the list. For
				// example, with 10 items and lastShowPosition 14, cells after index 9 are
				// replaced; with -1, cells after index 0 are replaced.
				if (bbsFeedResponseData.getPageNum() <= 1) {
					//刷新
					if (newCells == null || newCells.isEmpty()) {
						mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false);
						setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
						notifyTabToSticky(false);
					} else {
						mContainer.updateCells(newCells);
						notifyTabToSticky(true);
					}
				} else {
					//加载更多才需要插入数据
					int lastPosition = mContainer.getItemCount();
					if (isPullUp) {
						mContainer.addCells(newCells);
						isPullUp = false;
					} else {
						mContainer.replaceCellsAfter(Math.max(0, Math.min(mContainer.getItemCount() - 1, lastShowPosition)),
								newCells);
					}
					notifyTabToSticky(true);
				}

				ModuleExposeSupport expose = moduleExpose;
				if (expose != null && expose.getView() != null) {
					// Runs after the next layout pass, so the newly bound cells can count as
					// shown.
					expose.getView().post(new Runnable() {
						@Override
						public void run() {
							getShowItems();
						}
					});
				}
				isReqFeed = false;
			} else {
				// An empty page shows the empty state only when the list has no items, so running
				// out of pages keeps the posts already on screen.
				if (mContainer.getItemCount() == 0) {
					loadContainer.setVisible(true);
					loadContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false);
					setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN);
				}
				notifyTabToSticky(false);
				isReqFeed = false;
			}
		});
		observeLiveData(BBS_FEED_REQ, String.class, (result -> {
			// The "end" signal clears the topic ids the tracker collected, so later requests no
			// longer send them.
			if ("end".equals(result)) {
				if (moduleExpose != null) {
					moduleExpose.clearTopicIds();
				}
			}
		}));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault()
				.unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-measures the visible posts when the page returns.
		getShowItems();
	}

	@Override
	public void reqLoad(int maxRequestCount, int delta) {
		if (mBBSFeedsViewModel != null && !mBBSFeedsViewModel.isRefresh() && !isReqFeed) {
			getFeedList(true, null);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@KeepNotProguard
	public void synchronizeFeedState(BBSSyncFeedEvent bbsSyncFeedEvent) {
		if (bbsSyncFeedEvent == null) return;
		if (mContainer == null || mContainer.getCells() == null || mContainer.getCells().isEmpty()) {
			return;
		}
		List<BaseCell> mCellList = mContainer.getCells();
		for (int i = 0; i < mCellList.size(); i++) {
			BaseCell cell = mCellList.get(i);
			if (cell == null || cell.getT() == null) continue;
			if (cell.getT() instanceof BBSFeedItemData) {
				BBSFeedItemData cellData = (BBSFeedItemData) cell.getT();
				if (bbsSyncFeedEvent.getTopicId() == cellData.getId()) {
					if (bbsSyncFeedEvent.getType() == 0 && bbsSyncFeedEvent.getVoted() != -1) {
						cellData.setVoted(bbsSyncFeedEvent.getVoted());
						int voteCount = bbsSyncFeedEvent.getVoted() == 1 ? cellData.getVoteCount() + 1 : cellData.getVoteCount() - 1;
						if (voteCount <= 0) {
							voteCount = 0;
						}
						cellData.setVoteCount(voteCount);
					} else if (bbsSyncFeedEvent.getType() == 1 && bbsSyncFeedEvent.getReplyCount() != -1) {
						cellData.setReplyCount(bbsSyncFeedEvent.getReplyCount());
					}
				}

				if (cellData.getUser() != null && bbsSyncFeedEvent.getBbsUserId() == cellData.getUser().getId() && bbsSyncFeedEvent.getType() == 2 && bbsSyncFeedEvent.getIsFollow() != -1) {
					cellData.getUser().setIsFollow(bbsSyncFeedEvent.getIsFollow());
				}
			}
		}
		mContainer.notifyContainerChanged();
	}

	@Override
	public void updateLoadingMoreStatus(Status.LoadingMoreStatus status) {
		Objects.toString(status);
		setLoadMoreStatus(status);
		setVisible(true);
	}

	private void getFeedList(boolean isLoadMore, String action, String lastTopicId) {
		if (mBBSFeedsViewModel == null) {
			mBBSFeedsViewModel = new BBSFeedsViewModelV3(getApplication(), new BbsFeedRepository(getApplication()), getDataCenter(), loadSupport);
		}
		int topicId;
		String sortType;

		// A blank topic id, or one that fails to parse, falls back to topicId -1 and an empty sort
		// type. For example, "abc" is reported and sent as -1. The request is consumed in both
		// cases.
		if (mBBSFeedTopicReq != null && !TextUtil.isBlankText(mBBSFeedTopicReq.getTopicId())) {
			try {
				topicId = Integer.parseInt(mBBSFeedTopicReq.getTopicId());
				sortType = mBBSFeedTopicReq.getAction();
			} catch (NumberFormatException e) {
				DTReportAPI.reportException(e, null);
				topicId = -1;
				sortType = "";
			}
			mBBSFeedTopicReq = null;
		} else {
			topicId = -1;
			sortType = "";
		}


		// mBBSTabBar must already be set, since its circle id and feed type are read here.
		mBBSFeedsViewModel.setPageInfo(PAGE_TYPE, mBBSTabBar.getCircleId(), mBBSTabBar.getFeedType(), topicId, sortType, orderRecommendType);
		// A fresh load sends the collected exposures first, then resets the cursor and the
		// furthest-seen position.
		if (!isLoadMore) {
			upLoadExposeList();
			this.lastTopicId = "";
			this.lastShowPosition = -1;
		}
		List<String> exposeTopicIds;
		if (moduleExpose != null) {
			exposeTopicIds = moduleExpose.getTopicIds();
		} else {
			exposeTopicIds = new ArrayList<>();
		}

		// An empty argument sends the furthest topic id seen on screen, which is "" right after a
		// reset.
		if (TextUtils.isEmpty(lastTopicId)) {
			mBBSFeedsViewModel.reqFeedData(isLoadMore, action, this.lastTopicId, exposeTopicIds);
		} else {
			//调用分页
			mBBSFeedsViewModel.reqFeedData(isLoadMore, action, lastTopicId, exposeTopicIds);
		}
	}

}
