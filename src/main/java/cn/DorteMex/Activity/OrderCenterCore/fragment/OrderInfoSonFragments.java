/*
 * Shows a paged list of orders for one order type, with a load-more footer and a
 * notification-permission bar. For types 2 and 3 it also shows a recommendation feed after the
 * last order page. The fragment reads its type, name and a flag from its arguments and builds a
 * DelegateAdapter that holds the order adapter followed by footer adapters. It sends requests
 * through the presenter and takes the results back through the contract View callbacks, chiefly
 * showOrderSimpleList and onRecommendLoaded. The paging fields (currentPage, totalPages, maxPage,
 * canLoadMore, noMoreData) are shared by requestOrders, loadMoreOrders and showOrderSimpleList.
 * For type 0 a WeakHandler ticks every second to rewrite group-countdown texts. onCreate has to
 * run before onCreateView, because loadingHelper and the arguments are set there.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCenterCore.adapter.OrderListAdapter;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderInfoFragment;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderInfoMethod;
import cn.DorteMex.Activity.OrderCenterCore.util.NotifyStateHelper;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderCenterTrack;
import cn.DorteMex.Activity.OrderCenterCore.content.LoadMoreScrollListenerFactory;
import cn.DorteMex.Activity.OrderCenterCore.presnter.BaseOrderListPresenter;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoDetailsData;
import cn.DorteMex.Activity.OrderInfoAction.presale.DeliverInfoActivity;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.invoice.InvoiceInfoActivity;
import cn.DorteMex.Activity.InvoiceStateActivity;
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import orderkeys.NonStandardHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cn.DorteMex.Activity.OrderCenterCore.contract.OrderListContract;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.RecommendProductData;

/**
 * Serves as the presenter's view, as the row-action listener for OrderListAdapter, as the feed
 * wrapper's scroll-to-top listener, and as the target of two load-more callbacks: onLoadMore from
 * the scroll listener and onLoadMore2 from the footer.
 */
public class OrderInfoSonFragments extends BaseOrderInfoFragment<OrderListContract.Presenter> implements View.OnClickListener, OrderListContract.View,
	OrderListAdapter.OrderActionListener, UserRecommendFeedAdapterWrapper.ShowToTopListener, LoadMoreScrollListenerFactory.LoadMoreCallback, LoadMoreListener {
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	public TextView openSettingsView;
	public IconFontTextView closeSettingsView;
	public RelativeLayout settingsLayout;
	private ImageView topButton;

	/**
	 * onActivityResult compares these codes with the result code the child activity returns, not
	 * with the request code, so a child must finish with one of these values to trigger a reload.
	 */
	private static final int REQUEST_DELIVER = 100;
	private static final int REQUEST_ORDER_ACTION = 130;

	private LoadTimeObserver loadingHelper;
	private WeakHandler handler;
	/**
	 * Set in onAttach and cast to Activity or BaseRxActivity wherever a presenter call, dialog or
	 * activity start needs it.
	 */
	private Context context2;
	private View rootView;
	private DelegateAdapter delegateAdapter;
	private VirtualLayoutManager layoutManager;
	private OrderListAdapter orderAdapter;
	/**
	 * The list that the countdown tick walks. It is only assigned on the type 0 path of
	 * showOrderSimpleList.
	 */
	private List<OrderSimpleList> orderList;
	private UserRecommendFeedAdapterWrapper recommendAdapter;
	private UserRecommendFeedBean recommendFeed;
	private FootAdapter footAdapter;
	private FootAdapter recommendFootAdapter;
	private List<FootAdapter> footAdapters;
	/**
	 * Set when a feed response has no items. While it is true, loadMoreOrders does nothing, so an
	 * empty feed is not asked for again on every scroll.
	 */
	private boolean recommendEmpty;
	private ColorBlockAdapter preloadAdapter;
	private Dialog dialog;

	private final int startPage = 1;
	/**
	 * The two action codes that controlRecommend switches on: 998 refreshes the feed's exposure
	 * tracker and 999 pauses it.
	 */
	private final int stopActionCode = 998;
	private final int pauseActionCode = 999;
	private int orderType = 0; //订单类型
	private int abTestType = 0; //AB测试
	private String orderName;

	/**
	 * updateNotifyBar only considers showing the bar while this is empty. It receives the
	 * empty-list text when a request returns no orders.
	 */
	private String emptyMessage = ""; //空订单提示语
	/**
	 * Set by markGroupCountdown when a running group still has time left. showOrderSimpleList
	 * reads it to start the first tick.
	 */
	private boolean hasActiveCountdown;
	/**
	 * The last page requested. totalPages is the server's page count, and maxPage is derived from
	 * the item count in showOrderSimpleList.
	 */
	private int currentPage = 0;
	private int totalPages = 0;
	private int maxPage = 0;
	private OrderRequest orderRequest;
	private String userId;
	private boolean noMoreData;
	/**
	 * Set when the insurance order page is opened. onResume then reloads the list once and clears
	 * the flag.
	 */
	private boolean needsRefresh = false;
	/**
	 * Cleared before a page or feed request is sent and set again when its result arrives. This
	 * keeps loadMoreOrders from requesting the same page twice, and it also tells onLoadVisible
	 * whether a first load still has to be made.
	 */
	private boolean canLoadMore = false;

	private NonStandardHelper keyHolder;
	private boolean viewInitialized;
	/**
	 * Stays true until initAdapters has built the real adapters. Until then, load-more calls are
	 * ignored.
	 */
	private boolean firstLoad = true;

	/**
	 * Left empty. The views are built by initView, which onCreateView calls once when it first
	 * inflates rootView.
	 */
	@Override
	protected void initViews() {
	}

	/**
	 * Finds the views, then sets up the adapters in a fixed order. The placeholder adapter is
	 * attached first and shows placeholder rows; initAdapters then replaces it with
	 * delegateAdapter and clears it.
	 */
	private void initView() {
		refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
		refreshLayout.setOnRefreshListener(new RefreshListener());

		openSettingsView = (TextView) rootView.findViewById(R.id.order_settings_open);
		openSettingsView.setOnClickListener(this);
		closeSettingsView = (IconFontTextView) rootView.findViewById(R.id.order_settings_close);
		closeSettingsView.setOnClickListener(this);
		settingsLayout = (RelativeLayout) rootView.findViewById(R.id.order_settings_parent);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.order_recyclerView);
		layoutManager = new VirtualLayoutManager(context2);
		recyclerView.setLayoutManager(layoutManager);
		delegateAdapter = new DelegateAdapter(layoutManager);
		topButton = (ImageView) rootView.findViewById(R.id.order_top);
		topButton.setOnClickListener(this::scrollToTop);

		initPreloadAdapter();
		initAdapters();
		// The cast relies on the RecyclerView's default item animator being a SimpleItemAnimator.
		// With change animations off, the frequent refreshData and notifyDataSetChanged calls
		// redraw rows without a cross-fade.
		SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
		animator.setSupportsChangeAnimations(false);
		recyclerView.getItemAnimator().setChangeDuration(0L);
	}

	private NonStandardHelper getOrderKeys() {
		if (keyHolder == null) {
			keyHolder = new NonStandardHelper();
		}
		return keyHolder;
	}

	/**
	 * Reads the user id fresh on each call, whereas requestOrders uses the userId cached in
	 * readArguments.
	 */
	private OrderRequest buildRequest(String orderId, String orderNo) {
		OrderRequest request = new OrderRequest();
		request.orderId = orderId;
		request.orderNo = orderNo;
		request.type = orderType;
		request.userId = UserUtil.getInstance().getUserId(context2);
		return request;
	}

	/**
	 * Builds the order adapter and its footer only once; later calls just refresh the order
	 * adapter's data. The footer is added after the order adapter, so it sits below the orders.
	 * The scroll listener receives both adapters and calls back into this fragment to load more.
	 */
	private void initAdapters() {
		if (orderAdapter == null) {
			orderAdapter = new OrderListAdapter(orderType, (Activity) context2);
			orderAdapter.setActionListener(this);
			delegateAdapter.addAdapter(orderAdapter);

			footAdapters = new ArrayList<>();
			footAdapter = new FootAdapter((Activity) context2, this, delegateAdapter);
			// The text shown for the no-more-data state depends on whether the argument flag
			// abTestType is 1.
			footAdapter.setNoDataResId(abTestType == 1 ? cn.dortemex.kf.R.string.more_Loading_no : cn.dortemex.kf.R.string.no_loaddata);
			footAdapter.setFootType(34);
			setFootState(footAdapter, false, true);
			footAdapters.add(footAdapter);

			LoadMoreScrollListenerFactory scrollHelper = new LoadMoreScrollListenerFactory();
			recyclerView.addOnScrollListener(scrollHelper.createListener(0, layoutManager, orderAdapter, footAdapter, this));

			delegateAdapter.addAdapter(footAdapter);
			recyclerView.setAdapter(delegateAdapter);

			firstLoad = false;
			preloadAdapter.clear();
		} else {
			orderAdapter.refreshData();
		}
	}

	/**
	 * The observer measures load times. Its listener forwards each measured value to
	 * page-performance tracking under "/orders".
	 */
	private void initLoadingHelper() {
		loadingHelper = new LoadTimeObserver();
		loadingHelper.setListener(OrderInfoSonFragments::navigateToOrders);
	}

	private static void navigateToOrders(long page) {
		SensorsTrackUtils.trackPagePerformance("/orders", page);
	}

	@SensorsDataInstrumented
	private void scrollToTop(View v) {
		recyclerView.smoothScrollToPosition(0);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Checks the position against the current orders before sending the request, because the list
	 * may have been reloaded while the dialog was open. The position travels in the request so
	 * that onOrderDeleteStatus can check it again.
	 */
	private void confirmDeleteOrder(int position, String orderId, DialogInterface dialogInterface) {
		if (orderAdapter.getOrders() == null || orderAdapter.getOrders().size() <= 0 || position >= orderAdapter.getOrders().size()) {
			return;
		}
		OrderRequest request = buildRequest(orderId, "");
		request.position = position;
		presenter.deleteOrder((BaseRxActivity) context2, request);
	}

	private static void noopDialogClick(DialogInterface dialogInterface) {
	}

	private void refreshRecommend() {
		recommendAdapter.refreshExposureTracker();
	}

	/**
	 * The keys "type", "abText" and "name" have to match those that readArguments reads.
	 */
	public static OrderInfoSonFragments newInstance(int type, String title, int isNew) {
		OrderInfoSonFragments fragment = new OrderInfoSonFragments();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("abText", isNew);
		bundle.putString("name", title);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * A pull-to-refresh reloads from page 1 and passes false as the request's isShow flag.
	 */
	class RefreshListener implements OnRefreshListener {

		@Override
		public void onRefresh(RefreshLayout layout) {
			reloadOrders(false);
		}
	}

	/**
	 * isShow being true makes this a no-op. For types 2 and 3, once the last order page is loaded
	 * (currentPage == totalPages) and no request is in flight, the next page comes from the feed
	 * instead. Otherwise the loading footer is shown, and the next page is requested only if
	 * canLoadMore is set; the flag is cleared first. Example: with currentPage 2 and totalPages 3,
	 * page 3 is requested. Once currentPage reaches totalPages and noMoreData is set, the footer
	 * switches to the no-more state.
	 */
	private void loadMoreOrders(boolean isShow) {
		if (firstLoad || recommendEmpty || isShow || StringUtils.isFastClick()) {
			return;
		}

		if (canLoadMore && totalPages == currentPage && (orderType == 2 || orderType == 3)) {
			loadRecommendFeeds(false, true);
			return;
		}

		setFootState(footAdapter, true, true);
		if (currentPage < totalPages) {
			if (canLoadMore) {
				canLoadMore = false;
				requestOrders(++currentPage, false);
			}
		} else if (noMoreData) {
			showFooter(51);
		}
	}

	private void setTopButtonVisible(boolean visible) {
		topButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadMore() {
		loadMoreOrders(false);
	}

	/**
	 * If there is no argument bundle, orderType keeps its default of 0, the all-orders list. The
	 * user id is cached here for requestOrders.
	 */
	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			abTestType = bundle.getInt("abText");
			orderType = bundle.getInt("type");
			orderName = bundle.getString("name");
		}
		userId = UserUtil.getInstance().getUserId(context2);
	}

	/**
	 * Shows five placeholder rows in the order item layout until initAdapters attaches the real
	 * adapter.
	 */
	private void initPreloadAdapter() {
		preloadAdapter = new ColorBlockAdapter(context2);
		preloadAdapter.addLayoutIds(5, R.layout.orderitem);
		recyclerView.setAdapter(preloadAdapter);
	}

	private void reloadOrders(boolean preloadVisible) {
		// Returns early when isNetworkAvailable() is false or the fragment is detached, so nothing
		// is cleared in those cases.
		if (!isNetworkAvailable() || !isAdded()) {
			return;
		}
		//先将界面置空
		if (delegateAdapter != null) {
			// Nothing is reset while delegateAdapter is still null, which is the case before
			// initView has run.
			if (orderAdapter != null) {
				orderAdapter.clear();
				orderAdapter.notifyDataSetChanged();
			}
			//清空之前可能的推荐页和空数据
			if (orderType == 2 || orderType == 3) {
				// For types 2 and 3 the feed is marked as loading and empty, and recommendFeed is
				// dropped, so that onLoadVisible goes back to the order path until a new feed
				// arrives.
				if(recommendAdapter != null){
					recommendAdapter.loading = true;
					recommendAdapter.setEmpty(true);
				}
				recommendEmpty = false;
				recommendFeed = null;
			}
			// Paging restarts from page 1 with the footer visible but not loading.
			currentPage = startPage;
			maxPage = 0;
			setFootState(footAdapter, false, true);
			requestOrders(currentPage, preloadVisible);
		}
	}

	/**
	 * Enables the footer before calling setLoading, and only then applies the final enabled state
	 * from visible.
	 */
	private void setFootState(FootAdapter footAdapter, boolean loading, boolean visible) {
		if (footAdapter == null) {
			return;
		}
		footAdapter.setEnabledFoot(true);
		footAdapter.setLoading(loading);
		footAdapter.setEnabledFoot(visible);
	}

	/**
	 * Shows the bar only when notifications are off, the type is 2 and the list is not in its
	 * empty state. A stored "waitGoods" time that still lies in the future means a choice was
	 * saved before: the "waitState" value decides, and "close" hides the bar. If there is no such
	 * time, or it has passed, the bar is shown and "open" is recorded with the current time. In
	 * every case the outcome is passed to the order adapter.
	 */
	private void updateNotifyBar() {
		if (context2 == null || Util.isContextInvalid(context2)) {
			return;
		}
		if (settingsLayout == null) {
			return;
		}
		boolean hasFixed = false;
		//未授权推送状态
		if (!NotifyMsgHelper.areNotificationsEnabled(context2)
			&& orderType == 2 && StringUtils.isEmpty(emptyMessage)) {
			PreferenceUtil.SP_KEY spKey = PreferenceUtil.SP_KEY.TH_TABLE;
			String increaseTime = PreferenceUtil.getString(context2, "waitGoods", null, spKey);
			String currentTime = DateUtil.currentTime();
			if (!StringUtils.isEmpty(increaseTime)) {
				Date currentDate = new Date();
				Date increaseDate = DateUtil.parseDate(increaseTime);
				if (increaseDate != null && increaseDate.after(currentDate)) {
					String status = PreferenceUtil.getString(context2, "waitState", null, spKey);
					settingsLayout.setVisibility("close".equals(StringUtils.nullToEmpty(status)) ? View.GONE : View.VISIBLE);
					hasFixed = true;
				}
			}
			//无有效记录时默认展开推送
			if (!hasFixed) {
				settingsLayout.setVisibility(View.VISIBLE);
				NotifyStateHelper.recordStatus(context2, currentTime, "open", spKey);
			}
		} else {
			settingsLayout.setVisibility(View.GONE);
		}
		if (orderAdapter != null) {
			orderAdapter.setShowNotifyBar(settingsLayout.getVisibility() == View.VISIBLE);
			orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Turns on the footer's loading state and gives it a new footer type. The callers pass 51 when
	 * no more data remains.
	 */
	private void showFooter(int height) {
		footAdapter.setLoading(true);
		footAdapter.setFootType(height);
	}

	/**
	 * Returns at once when UserUtil reports a logged-in user, so the feed is only requested
	 * otherwise. On the first call, the wrapper is created with a page type that depends on
	 * whether the type is 2, and its adapters and its own footer are added after the order footer,
	 * which is hidden here. canLoadMore stays false until onRecommendLoaded runs. The request
	 * carries only the feed part that the wrapper builds from isLoad and isLoadMore.
	 */
	private void loadRecommendFeeds(boolean isLoad, boolean isLoadMore) {
		if (UserUtil.getInstance().isLoggedIn()) {
			return;
		}
		recommendEmpty = false;
		loadingHelper.end();
		setFootState(footAdapter, false, false);
		if (recommendAdapter == null) {
			recommendAdapter = new UserRecommendFeedAdapterWrapper(context2, orderType == 2 ? UserRecommendPageType.orderWaitReceiver : UserRecommendPageType.orderWaitInstall, recyclerView, this);
			if (recommendFootAdapter == null) {
				recommendFootAdapter = new FootAdapter((Activity) context2, this, delegateAdapter);
				recommendFootAdapter.setNoDataResId(abTestType == 1 ? cn.dortemex.kf.R.string.more_Loading_no : cn.dortemex.kf.R.string.no_loaddata);
				recommendFootAdapter.setFootType(34);
				footAdapters.add(recommendFootAdapter);
				recommendAdapter.setFootAdapter(recommendFootAdapter);
				delegateAdapter.addAdapters(recommendAdapter.getAdapters());
			}
			delegateAdapter.addAdapter(recommendFootAdapter);
		} else {
			setFootState(recommendFootAdapter, true, true);
		}
		loadingHelper.start();
		canLoadMore = false;
		OrderRequest request = new OrderRequest();
		request.userFeedsReq = recommendAdapter.requestFeeds(isLoad, isLoadMore);
		presenter.loadRecommendOrders((BaseRxActivity) context2, request);
	}

	/**
	 * Relies on loadRecommendFeeds having created recommendAdapter. New feeds are appended, and
	 * the loading flag is cleared only for page 1. The exposure refresh is posted so that it runs
	 * after the new rows are laid out. An empty or null response marks the feed as empty, which
	 * stops further load-more calls.
	 */
	@Override
	public void onRecommendLoaded(UserRecommendFeedBean data) {
		canLoadMore = true;
		this.recommendFeed = data;
		if (data != null && data.getRecommendFeedList() != null && !data.getRecommendFeedList().isEmpty()) {
			if (data.getPageIndex() == 1) {
				recommendAdapter.loading = false;
			}
			recommendAdapter.setRankId(data.getRankId());
			recommendAdapter.appendFeeds(data.getRecommendFeedList());
			OrderCenterTrack.trackRecommendShow(data.getRecommendFeedList(), orderName);
			recyclerView.post(this::refreshRecommend);
		} else {
			recommendEmpty = true;
			recommendAdapter.setEmpty(true);
		}
		loadingHelper.end();
	}

	/**
	 * The presenter's loading-visibility signal is sent to the scroll-to-top button.
	 */
	@Override
	public void setLoadingVisible(boolean visible) {
		setTopButtonVisible(visible);
	}

	/**
	 * Action 5 with a reminder text dismisses any earlier dialog and shows the reminder instead.
	 * Action 1 opens the reservation page through the router, and actions 2 and 3 open the
	 * appointment detail; both use REQUEST_ORDER_ACTION. Action 5 is read with StringUtils.toInt,
	 * while the later branches use Integer.parseInt, which throws NumberFormatException if the
	 * action is not numeric.
	 */
	@Override
	public void onReservationAction(String action, String orderId, String reminder) {
		if (StringUtils.isEmpty(orderId)) return;
		if (StringUtils.toInt(action) == 5&&!StringUtils.isEmpty(reminder)) {
			ExplainSingleDialog.Builder reminderMessage = new ExplainSingleDialog.Builder(this.context2, R.layout.explain_dialog_g)
							.setTitle("温馨提示")
							.setContent(reminder);
			onDialogDismiss();
			dialog = reminderMessage.build();
			if (dialog != null && isAdded()) {
				dialog.show();
			}
			return;
		}
		if (Integer.parseInt(action) == 1) {
			RouterBuilder.build("tuhu:///enhancedWebView?url=mtuReservation&sceneType=create&fullScreen=1&navHidden=1&orderId=" + orderId).requestCode(REQUEST_ORDER_ACTION).open(context2);
		} else if( Integer.parseInt(action) == 2 || Integer.parseInt(action) == 3){
			Intent intent = new Intent(context2, AppointmentDetailActivity.class);
			intent.putExtra("orderID",orderId);
			intent.putExtra("source",0);
			startActivityForResult(intent,REQUEST_ORDER_ACTION);
		}
	}

	/**
	 * Reloads with the isShow flag set when the result code equals one of the two request codes
	 * and the "LoadReset" extra is absent or true.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && (REQUEST_DELIVER == resultCode || REQUEST_ORDER_ACTION == resultCode) && data.getBooleanExtra("LoadReset", true)) {
			reloadOrders(true);
		}
	}

	private void onDialogDismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context2 = activity;
	}

	/**
	 * setRetainInstance keeps the fields, including rootView and the paging state, across
	 * configuration changes. The loading observer and the arguments have to be ready before
	 * onCreateView starts the first request.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		initLoadingHelper();
		readArguments();
	}

	/**
	 * A retained rootView is reused, and it has to be removed from its previous parent first,
	 * since a view with a parent cannot be added to another. On the first inflate, viewInitialized
	 * is set and onLoadVisible is called to make the first request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.my_orderinfo_fragment, container, false);
			initView();
			viewInitialized = true;
			onLoadVisible();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * Removing the pending messages stops the countdown tick, which would otherwise keep posting
	 * itself every second.
	 */
	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeMessages(1);
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onLoadGone() {
		controlRecommend(stopActionCode);
	}

	@Override
	protected void onLoadVisible() {
		// On types 2 and 3 with a feed already loaded, only the feed's exposure tracker is
		// refreshed; the order list isn't reloaded.
		if ((orderType == 2 || orderType == 3) && recommendFeed != null && recommendAdapter != null) {
			controlRecommend(stopActionCode);
		} else {
			// Makes the first load once the view is ready and visible and no result has yet set
			// canLoadMore. Starting from currentPage 0, the increment requests page 1. Otherwise
			// only the notification bar is updated.
			if (viewInitialized && isVisible && !canLoadMore) {
				requestOrders(++currentPage, true);
			} else {
				updateNotifyBar();
			}
		}
	}

	/**
	 * The position is checked again because the list may have changed since the request was sent.
	 * The row itself is removed by orderId.
	 */
	@Override
	public void onOrderDeleteStatus(String orderId, int position, Boolean bol) {
		if (!bol) {
			NotifyMsgHelper.showToast(context2, "删除失败");
		} else if (orderAdapter != null && orderAdapter.getOrders() != null && !orderAdapter.getOrders().isEmpty() && position < orderAdapter.getOrders().size()) {
			orderAdapter.removeOrder(orderId);
			orderAdapter.notifyDataSetChanged();
			NotifyMsgHelper.show(context2, "删除成功", false);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.order_settings_close:
				closeNotifySettings();
				break;
			case R.id.order_settings_open:
				openNotifySettings();
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Pauses the feed wrapper; controlRecommend does nothing unless a feed of type 2 or 3 is
	 * loaded.
	 */
	@Override
	public void onPause() {
		super.onPause();
		controlRecommend(pauseActionCode);
	}

	/**
	 * needsRefresh comes from openInsuranceOrder, so returning from that page reloads the list
	 * once. The bar is checked each time, because notification permission can change while the app
	 * is in the background.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (needsRefresh) {
			needsRefresh = false;
			refreshLayout.autoRefresh();
			reloadOrders(true);
		}
		updateNotifyBar();
	}

	/**
	 * On success a toast appears only if the server sent a message. This callback does not reload
	 * the list.
	 */
	@Override
	public void onConfirmReceiptStatus(OrderInfoBaseBean baseBean) {
		if (baseBean != null && baseBean.isSuccessful()) {
			if (!StringUtils.isEmpty(baseBean.getMessage())) {
				NotifyMsgHelper.show(getContext(), baseBean.getMessage(), false);
			}
		} else {
			NotifyMsgHelper.show(getContext(), "确认收货失败!", false);
		}
	}

	/**
	 * Messages are delivered to onHandlerMessage, and the handler holds the activity through a
	 * weak reference.
	 */
	@SuppressLint(value = {"HandlerLeak"})
	public void setWeakReferenceHandler(Context context) {
		handler = new WeakHandler(message -> {
			onHandlerMessage(message);
			return true;
		}, (Activity) context);
	}

	/**
	 * Ticks only for message 1 while the activity reference is still alive.
	 */
	public void onHandlerMessage(Message message) {
		Activity activity = handler.getActivityRef().get();
		if (activity != null && message.what == 1) {
			refreshGroupCountdown();
		}
	}

	public String getOrderName() {
		return StringUtils.nullToEmpty(orderName);
	}

	@Override
	protected OrderListContract.Presenter createPresenter() {
		return new BaseOrderListPresenter(this);
	}

	/**
	 * Confirming calls confirmDeleteOrder with serialNo as the order id; cancelling does nothing.
	 */
	@Override
	public void showDeleteOrderDialog(final String serialNo, final int position) {
		CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder((Activity) context2);
		builder.setStyle(1)
			.setContent("确定删除订单")
			.setCancelable(false)
			.setConfirmColor("#0076ff")
			.setCancelColor("#0076ff")
			.setConfirmListener(dialogInterface -> confirmDeleteOrder(position, serialNo, dialogInterface))
			.setCancelListener(dialogInterface -> noopDialogClick(dialogInterface));
		CommonAlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void confirmReceipt(String orderId) {
		if (StringUtils.isEmpty(orderId)) {
			return;
		}
		OrderRequest request = buildRequest(orderId, "");
		presenter.confirmReceipt((BaseRxActivity) context2, request);
	}

	/**
	 * Starts the tab activity with its "key" extra and finishes the hosting activity.
	 */
	@Override
	public void navigateToHome() {
		Intent intent = new Intent(context2, TuHuTabActivity.class);
		intent.putExtra("key", 102);
		startActivity(intent);
		((BaseRxActivity) context2).finish();
	}

	/**
	 * Only orderId and isReplenish are used. Opening the detail with REQUEST_ORDER_ACTION lets a
	 * matching result reload the list.
	 */
	@Override
	public void openOrderComment(String source, String orderId, String orderNo, int status, boolean isReplenish, boolean shouldLogin) {
		if (StringUtils.isEmpty(orderId) || StringUtils.isFastClick()) {
			return;
		}
		OrderNavigator.openOrderDetail(context2, orderId, isReplenish, false, REQUEST_ORDER_ACTION);
	}

	/**
	 * The request code is passed both as an extra and as the activity-result code.
	 */
	@Override
	public void openDeliverInfo(String orderId) {
		if (StringUtils.isEmpty(orderId)) {
			return;
		}
		Intent intent = new Intent(context2, DeliverInfoActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("requestCode", REQUEST_DELIVER);
		startActivityForResult(intent, REQUEST_DELIVER);
	}

	@Override
	public void cancelOrder(String orderId) {
		if (StringUtils.isEmpty(orderId)) {
			return;
		}
		OrderRequest request = buildRequest(orderId, "");
		presenter.cancelOrder((BaseRxActivity) context2, request);
	}

	// Reads an order detail body and opens its comment page.
	public void openCommentPage(ResponseBody responseBody) {
		try {
			// string() reads the whole response body, so the body cannot be read a second time.
			// Bad JSON, a missing field or an I/O error lands in the catch, where it is reported
			// and dropped.
			JsonHelper wrapper = new JsonHelper(responseBody.string());
			JSONObject jsonObject = wrapper.getJSONObject();
			if (jsonObject == null) {
				return;
			}
			Shop shop = null;
			if (wrapper.has("Shop")) {
				shop = wrapper.getObject("Shop", new Shop());
			}

			String orderId = "";
			String type = "";
			// The order object sits under a key taken from NonStandardHelper. For the two listed
			// type strings, the shop comment route gets a mechanic flag of 0, the type "2", the
			// order id and the shop PKID, or an empty id when there is no shop. Every other type
			// opens the order-comment route with only the order id.
			if (wrapper.has(getOrderKeys().orderKey)) {
				JSONObject orderObject = jsonObject.getJSONObject(getOrderKeys().orderKey);
				orderId = orderObject.getString("OrderId");
				type = orderObject.getString("OrderType");
			}
			if ("6美容".equals(type) || "10服务".equals(type)) {
				Bundle bundle = new Bundle();
				bundle.putInt("isCommentMechanic", 0);
				bundle.putString(getOrderKeys().typeKey, "2");
				bundle.putString("OrderId", StringUtils.nullToEmpty(orderId));
				bundle.putString("ShopID", shop != null ? shop.getPKID() : "");
				RouterBuilder.build(FilterRouterAtivityEnums.comment.getFormat()).extras(bundle).requestCode(REQUEST_DELIVER).navigate(this);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("orderId", orderId);
				RouterBuilder.build(FilterRouterAtivityEnums.orderComment.getFormat()).extras(bundle).requestCode(REQUEST_DELIVER).navigate(this);
			}
		} catch (Exception e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
		}
	}

	// Reads an order detail body.
	public void parseOrderDetail(ResponseBody responseBody) {
		try {
			JsonHelper wrapper = new JsonHelper(responseBody.string());
			JSONObject jsonObject = wrapper.getJSONObject();
			if (jsonObject == null) {
				return;
			}
			Shop shop = null;
			if (wrapper.has("Shop")) {
				shop = wrapper.getObject("Shop", new Shop());
			}
			if (wrapper.has(getOrderKeys().orderKey)) {
				String orderData = jsonObject.getJSONObject(getOrderKeys().orderKey)
					.toString();
				OrderInfoDetailsData orderInfo = new Gson()
					.fromJson(orderData, OrderInfoDetailsData.class);
				if (orderInfo != null) {
					orderInfo.toString();
				}
			}
		} catch (Exception e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
		}
	}

	/**
	 * An empty orderId sends no event. Otherwise the content, element id and order id go out as
	 * one "clickElement" event.
	 */
	@Override
	public void trackElementClick(String element, String orderId, String content) {
		if (StringUtils.isEmpty(orderId)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("content", content);
			jsonObject.put("elementId", element);
			jsonObject.put("orderid", orderId);
			EventTracker.getInstance().trackEvent("clickElement", jsonObject);
		} catch (Exception e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
		}
	}

	@Override
	public void openRouterUrl(String url) {
		if (StringUtils.isEmpty(url)) {
			return;
		}
		RouterUtil.open(context2, url);
	}

	/**
	 * The invoice-state text decides the target: one value opens the apply-for-invoice page with
	 * the order price as both the sum and the total; any other opens the invoice-state page. An
	 * empty invoiceType becomes status 0. A null invoiceState throws NullPointerException at
	 * equals.
	 */
	@Override
	public void openInvoice(String invoiceState, String orderId, String orderNo, String orderPrice, String invoiceType) {
		Intent intent = new Intent();
		if (invoiceState.equals("申请开票")) {
			intent.setClass(context2, InvoiceInfoActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("sumMoney", orderPrice);
			intent.putExtra("orderTotal", orderPrice);
			int mInvoiceType = MyCenterUtil.isEmpty(invoiceType) ? 0 : StringUtils.toInt(invoiceType);
			intent.putExtra("status", mInvoiceType);
		} else {
			intent.setClass(context2, InvoiceStateActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("type", "OrderInfoSonFragment");
			int mInvoiceType = MyCenterUtil.isEmpty(invoiceType) ? 0 : StringUtils.toInt(invoiceType);
			intent.putExtra("status", mInvoiceType);
		}
		startActivityForResult(intent, REQUEST_ORDER_ACTION);
	}

	/**
	 * Opens payment confirmation with a left-slide transition. The result code can trigger a
	 * reload in onActivityResult.
	 */
	@Override
	public void openPayConfirm(String source, String orderId, String orderNo, String orderStatus) {
		if (StringUtils.isEmpty(orderId)) {
			return;
		}
		Intent intent = new Intent(context2, PayOrderConfirm.class);
		intent.putExtra("OrderID", orderId);
		intent.putExtra("confirmPaths", "infoList");
		startActivityForResult(intent, REQUEST_ORDER_ACTION);
		((Activity) context2).overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
	}

	@Override
	public void showToTop(boolean visible) {
		setTopButtonVisible(visible);
	}

	/**
	 * Passes true exactly when the last order page of type 2 or 3 is showing, which makes
	 * loadMoreOrders return early.
	 */
	@Override
	public void onLoadMore2() {
		boolean shouldLoad = totalPages == currentPage
			&& (orderType == 2 || orderType == 3);
		loadMoreOrders(shouldLoad);
	}

	/**
	 * Only the what code is used. getHandler can return null, so callers that are not sure the
	 * handler exists check it first, as showOrderSimpleList does.
	 */
	public void sendDelayedMessage(int what, int delayMillis) {
		Message message = new Message();
		message.what = what;
		this.getHandler().sendEmptyMessageDelayed(message.what, delayMillis);
	}

	private WeakHandler getHandler() {
		if (handler == null) {
			// Creates the handler only when isNetworkAvailable() is true, so this can return
			// null.
			if (this.isNetworkAvailable()) {
				this.setWeakReferenceHandler(context2);
			}
		}
		return handler;
	}

	/**
	 * For each order whose group status is "ing" and that has both times, the parsed server and
	 * end times are stored on its collage for later ticks. hasActiveCountdown is set for the first
	 * group where end − (now + server time) is positive; the counter caps this at one.
	 */
	private List<OrderSimpleList> markGroupCountdown(List<OrderSimpleList> orders) {
		int counter = 0;
		int orderCount = orders.size();
		for (int i = 0; i < orderCount; i++) {
			SimpleOrderListCollage collage = orders.get(i)
				.getSimpleOrderListCollage();
			if (collage == null || !"ing".equals(collage.getGroupStatus())) {
				continue;
			}
			String serverTime = collage.getServerTime();
			String endTime = collage.getEndTime();
			if (MyCenterUtil.isEmpty(serverTime) || MyCenterUtil.isEmpty(endTime)) {
				continue;
			}
			long startMillis = DateUtil.parseDateTimeMillis(serverTime);
			long endMillis = DateUtil.parseDateTimeMillis(endTime);
			orders.get(i)
				.getSimpleOrderListCollage()
				.setStart(startMillis);
			orders.get(i)
				.getSimpleOrderListCollage()
				.setEnd(endMillis);
			if (counter < 1 && (endMillis - (new Date(System.currentTimeMillis()).getTime() + startMillis) > 0)) {
				this.hasActiveCountdown = true;
				counter++;
			}
		}
		return orders;
	}

	/**
	 * Rewrites the remaining-time text of each running group with the same formula
	 * markGroupCountdown uses, then refreshes the adapter. Expired groups keep their last text.
	 */
	private void refreshGroupCountdown() {
		if (this.orderList == null || this.orderList.isEmpty()) {
			return;
		}
		boolean needsUpdate = false;
		int orderCount = this.orderList.size();
		for (int i = 0; i < orderCount; i++) {
			SimpleOrderListCollage collage = this.orderList.get(i)
				.getSimpleOrderListCollage();
			if (collage == null || !"ing".equals(collage.getGroupStatus())) {
				continue;
			}
			int shortCount = collage.getCount();
			long startMillis = collage.getStart();
			long currentTime = new Date(System.currentTimeMillis()).getTime();
			long freshEnd = collage.getEnd();
			// needsUpdate is true while any running group still has time left, so ticks end only
			// after every group has expired.
			long diffMillis = freshEnd - (currentTime + startMillis);
			if (diffMillis > 0) {
				String text = "还差" + shortCount + "人成团，剩" +
					OrderInfoMethod.formatMillisToClock(diffMillis) + "结束";
				collage.setTime(text);
				needsUpdate = true;
			} else {
				continue;
			}
		}
		// The next tick is scheduled one second later only if some group was updated, which keeps
		// the countdown going without a separate timer.
		if (this.orderAdapter != null && needsUpdate) {
			this.orderAdapter.refreshData();
			this.sendDelayedMessage(1, 1000);
		}
	}

	/**
	 * Ignored while the order adapter reports that it is processing. needsRefresh makes onResume
	 * reload the list after the web page closes.
	 */
	@Override
	public void openInsuranceOrder(String id, int isShow, String requestId) {
		if (orderAdapter.isProcessing()) {
			return;
		}
		if (!StringUtils.isEmpty(id)) {
			needsRefresh = true;
			Intent intent = new Intent(context2, AutomotiveProductsWebViewUI.class);
			intent.putExtra("Url", "https://wx.shop.example/react/carInsurance/index.html#/orderdetail?orderno=" + id);
			startActivity(intent);
		}
	}

	/**
	 * Reuses a single OrderRequest and overwrites its type, page, isShow flag and user each time.
	 * Type 0 asks for the all-orders version and positive types ask for that type's orders; a
	 * negative type sends no request.
	 */
	private void requestOrders(int page, boolean isShow) {
		if (orderRequest == null) {
			orderRequest = new OrderRequest();
		}
		orderRequest.type = orderType;
		orderRequest.page = page;
		orderRequest.isShow = isShow;
		orderRequest.userId = userId;
		//1 获取全部订单，
		if (orderType == 0) {
			loadingHelper.start();
			presenter.loadOrderVersion((BaseRxActivity) context2, orderRequest);
		}
		//2 获取每一种具体的订单的请求
		if (orderType > 0) {
			loadingHelper.start();
			presenter.loadOrders((BaseRxActivity) context2, orderRequest); //新请求加载订单
		}
	}

	/**
	 * Hides the bar in both the adapter and the layout, and stores "close" so that updateNotifyBar
	 * keeps it hidden while the saved time is still in the future.
	 */
	private void closeNotifySettings() {
		if (orderAdapter != null) {
			orderAdapter.setShowNotifyBar(false);
			orderAdapter.notifyDataSetChanged();
		}
		TrackUtil.reportClickElementExtra("common_close_notification_hint", null, null, null);
		NotifyStateHelper.saveNotifyState(context2, "close", PreferenceUtil.SP_KEY.TH_TABLE);
		if (settingsLayout != null) {
			settingsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Works only for types 2 and 3 with a feed already loaded; every other case returns without
	 * acting.
	 */
	private void controlRecommend(int action) {
		if (recommendFeed == null || recommendAdapter == null) {
			return;
		}
		if (orderType != 2 && orderType != 3) {
			return;
		}
		switch (action) {
			case stopActionCode:
				recommendAdapter.refreshExposureTracker();
				break;
			case pauseActionCode:
				recommendAdapter.onPause();
				break;
		}
	}

	@Override
	public void showOrderSimpleList(OrderSimpleListData data) {
		if (!isNetworkAvailable() || !isAdded()) {
			return;
		}
		if (orderAdapter != null) {
			orderAdapter.refreshData();
		}
		// Ends a pull-to-refresh spinner on every result, whether it is empty or not.
		refreshLayout.finishRefresh();
		noMoreData = false;
		// A usable page needs a positive page count and a non-empty list. Anything else goes to
		// the empty branch below.
		if (data != null && data.getTotalPage() > 0 && data.getOrderSimpleLists() != null &&
			!data.getOrderSimpleLists().isEmpty()) {
			List<OrderSimpleList> list = data.getOrderSimpleLists();
			orderAdapter.setShowEmpty(false);
			setFootState(footAdapter, true, true);
			totalPages = data.getTotalPage();
			canLoadMore = true;
			OrderCenterTrack.trackOrderList(list);
			int total = data.getTotalItem();
			if (total > 0) {
				// Page count assumes ten orders per page. For total 25: 25/10 = 2 and
				// 25 % 10 != 0, so maxPage becomes 3. For total 100: 100/10 = 10 and
				// 100 % 10 == 0, so it stays 10.
				maxPage = (total / 10);
				if (total % 10 != 0) {
					maxPage++;
				}
				// Example: total 25 gives maxPage 3, so noMoreData becomes true once currentPage
				// reaches 3.
				noMoreData = maxPage <= currentPage;

				//全部订单
				if (orderType == 0) {
					this.orderAdapter.setOrders(markGroupCountdown(list));
					orderList = orderAdapter.getOrders();
					if (hasActiveCountdown && getHandler() != null) {
						if (orderList != null && !orderList.isEmpty()) {
							sendDelayedMessage(1, 0);
						}
					}
				} else {
					orderAdapter.setOrders(list);
				}
				orderAdapter.notifyDataSetChanged();
				//待收货
				if (orderType == 2) {
					if (list != null && list.size() > 0) {
						orderAdapter.setShowNotifyBar(true);
					} else {
						orderAdapter.setShowNotifyBar(false);
					}
					updateNotifyBar();
					if (settingsLayout.getVisibility() == View.VISIBLE) {
						OrderCenterTrack.trackNotifyShow();
					}
				}
				// For types 2 and 3 the feed follows the last order page. loadRecommendFeeds ends
				// the load timer and hides the order footer, so this path returns before the steps
				// below.
				if (totalPages == currentPage && (orderType == 2 || orderType == 3)) {
					loadRecommendFeeds(false, false);
					return;
				}
				loadingHelper.end();

				// On the last page, a list with five or fewer orders is also treated as having no
				// more data.
				if (totalPages == currentPage) {
					if (orderAdapter != null) {
						if (orderAdapter.getOrders() != null) {
							boolean adsShowCount = orderAdapter.getOrders().size() <= 5;
							if (adsShowCount) {
								noMoreData = true;
							}
						} else {
							noMoreData = false;
						}
					}
				}
			} else {
				// A page count of at least one with a total item count of zero turns load-more
				// off.
				canLoadMore = false;
			}
			if (noMoreData) {
				showFooter(51);
			}
		} else {
			// Rolls the page back so that the next load asks for the same page again. Example:
			// currentPage 2 becomes 1, while 0 stays 0.
			if (currentPage >= startPage && currentPage > 0) {
				currentPage--;
			}
			int total = data != null ? data.getTotalItem() : 0;
			int totalPage = data != null ? data.getTotalPage() : 0;

			// True only when the server reports zero items and zero pages. That stops
			// onLoadVisible from asking again for a list known to be empty.
			canLoadMore = total == 0 && totalPage == 0;
			noMoreData = true;
			// If rows are already shown, for example when a later page came back empty, they are
			// kept and the empty state is skipped.
			if (orderAdapter == null || orderAdapter.getCount() != 0) {
				return;
			}
			List<OrderSimpleList> list = new ArrayList<>();

			// The empty state is a single row whose status holds the text for this tab; the
			// adapter draws it because setShowEmpty is true.
			switch (orderType) {
				case 0:
					emptyMessage = getString(R.string.all_order_null);
					break;
				case 1:
					emptyMessage = getString(R.string.wait_pay_null);
					break;
				case 2:
					emptyMessage = getString(R.string.wait_confirm_null);
					break;
				case 3:
					emptyMessage = getString(R.string.wait_install_null);
					break;
				default:
					break;
			}
			OrderSimpleList notify = new OrderSimpleList();
			notify.setStatus(emptyMessage);
			list.add(notify);

			orderAdapter.setShowNotifyBar(false);
			orderAdapter.setShowEmpty(true);
			orderAdapter.setOrders(list);
			footAdapter.setEnabledFoot(true);
			footAdapter.setLoading(false);
			footAdapter.setEnabledFoot(true);
			updateNotifyBar();
			if (settingsLayout.getVisibility() == View.VISIBLE) {
				OrderCenterTrack.trackNotifyShow();
			}
			loadingHelper.end();

			// For types 2 and 3, the feed is also requested under an empty list when the stored
			// page count matches the one the server just sent.
			if (data != null && totalPages == data.getTotalPage() && (orderType == 2 || orderType == 3)) {
				loadRecommendFeeds(false, false);
			} else {
				if (recommendAdapter != null) {
					recommendAdapter.loading = true;
				}
				orderAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Saves "open", opens this app's details page in the system settings, and then hides the bar
	 * through closeNotifySettings, which also saves the "close" state.
	 */
	private void openNotifySettings() {
		NotifyStateHelper.saveNotifyState(context2, "open", PreferenceUtil.SP_KEY.TH_TABLE);
		TrackUtil.reportClickElementExtra("common_open_notification_hint", null, null, null);

		Intent settingsIntent = new Intent();
		settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		settingsIntent.setData(Uri.fromParts("package", context2.getPackageName(), null));
		startActivity(settingsIntent);
		closeNotifySettings();
	}

	@Override
	public void onOrderCancelStatus(String orderId, boolean success, String message) {
		// The server's message is shown whether or not the cancellation succeeded.
		if (!StringUtils.isEmpty(message)) {
			NotifyMsgHelper.show(context2, message, false);
		}
		// A cancelled order changes its tab, so the list is fetched again.
		if (success) {
			reloadOrders(true);
		}
	}

	@Override
	public void showOrderInfoStatus(OrderInfoStatus orderInfoStatus) {
		if (orderInfoStatus != null && !StringUtils.isEmpty(orderInfoStatus.getMessage())) {
			NotifyMsgHelper.show(context2, orderInfoStatus.getMessage(), false);
		}
	}

	@Override
	public void showRecommendProducts(RecommendProductData recommendProductData) {
		// This list shows its recommendations through the feed (onRecommendLoaded); the product
		// list request is not sent from here.
	}

	/**
	 * Only pressStatus is used; its message is shown as a toast when present.
	 */
	@Override
	public void showPressResultWithCode(String message, int code, OrderInfoStatus pressStatus) {
		showOrderInfoStatus(pressStatus);
	}

	/**
	 * Success and error bodies both go to parseOrderDetail.
	 */
	@Override
	public void onPressSuccess(ResponseBody result) {
		parseOrderDetail(result);
	}

	@Override
	public void onPressError(ResponseBody result) {
		parseOrderDetail(result);
	}
}
