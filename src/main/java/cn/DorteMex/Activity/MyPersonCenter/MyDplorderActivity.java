/*
 * Lists the current user's orders awaiting a comment, ten per page, loaded from the server with
 * pull-to-refresh and scroll-to-load-more. isRest resets the paging counters and calls doGetData,
 * which advances page and sends the request. onJsonResult computes the page count from TotalItem,
 * clears the list on page 1, appends the orders and releases the loading flags. Opening an order
 * sets the shared ScreenUtil.isBack flag, so onResume reloads from the first page when the user
 * comes back.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Adapter.MyDplOrderAdater;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderDetailInfoActivity;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AnimationConfig;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.XGGListView;
import app.json2.JsonResponse;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyDplorderActivity extends BaseActivity
		implements HttpRequest.JsonCallback, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener, MyDplOrderAdater.BackCallback {
	private XGGListView listView;
	/**
	 * Total page count from the last TotalItem answer; more pages are loaded only while it exceeds
	 * page.
	 */
	private int pagerecord = 0;
	private LinearLayout order_empty;
	private MyDplOrderAdater adapter;
	/**
	 * Last page requested; it is 0 before any request, so the first doGetData asks for page 1.
	 */
	private int page = 0;
	/**
	 * isloading blocks further load-more calls from onScroll; isload makes doGetData ignore calls
	 * while a request is outstanding. onJsonResult clears both.
	 */
	private boolean isloading = false, isload = false;
	private SmartRefreshLayout layout;

	/**
	 * True for a reset load so the header refresh animation runs; false for a load-more, which
	 * shows the footer instead.
	 */
	private boolean isShowRefreshView;
	private String key;
	private int listCount;

	private void doGetData() {
		if (isload) {
			return;
		}
		isload = true;
		if (layout != null && isShowRefreshView && !layout.isRefreshing()) {
			layout.autoRefresh();
		}

		HttpRequest request = new HttpRequest(this);
		isloading = true;
		// page advances before the request is sent; a failed answer steps it back, so the next
		// attempt asks for the same page.
		page++;
		AjaxParams params = new AjaxParams();
		params.put("userid", MyCenterUtil.getUserId(this));
		params.put("pageIndex", page + "");
		// The page size must stay equal to the divisor used for pagerecord in onJsonResult.
		params.put("pageSize", "10");
		request.setParams(params, "/Order/SelectNoCommentAndShopReplyOrdersByUserId");
		request.setShowLoading(false);
		request.setCallback(this);
		request.start();

	}

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MyDplorderActivity.this.finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		top_center_text.setText("待评价订单");
	}

	/**
	 * Appends rather than replaces; on a reset, the old rows are removed because onJsonResult
	 * clears the adapter when page is 1.
	 */
	private void initList(List<SimpleOrderList> list) {
		if (list != null) {
			adapter.addList(list);
			adapter.notifyDataSetChanged();
		}
		if (listView != null) {
			listCount = adapter.getCount();
		}
	}

	public void iniView() {
		order_empty = (LinearLayout) findViewById(R.id.order_empty);
		listView = (XGGListView) findViewById(R.id.myorder_list_view);
		listView.setIsAddFoot(true);
		listView.initView();
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		listView.setFooterText(R.string.loading);
		listView.removeFooter();
		layout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		layout.setOnRefreshListener(new RefreshListener(this));
		adapter = new MyDplOrderAdater(this, this);
		if (listView != null) {
			listView.setAdapter(adapter);
		}
		if (adapter != null) {
			adapter.clear();
		}

	}

	/**
	 * Resetting page to 0 makes the next request fetch page 1, whose response clears the old rows;
	 * if a request is still outstanding, doGetData returns without loading.
	 */
	public void isRest() {
		order_empty.setVisibility(View.GONE);
		pagerecord = 0;
		page = 0;
		listCount = 0;
		isShowRefreshView = true;
		doGetData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydplorder);
		initHead();
		iniView();
		isRest();
	}

	@Override
	public void onDestroy() {
		pagerecord = 0;
		page = 0;
		listCount = 0;
		if (adapter != null) {

			adapter.clear();
		}

		super.onDestroy();
	}

	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SimpleOrderList info = (SimpleOrderList) listView.getItemAtPosition(position);
		if (info != null) {
			// Sets the shared back flag so that onResume reloads the list after the detail screen
			// closes.
			onBack();
			Intent it;
			// The AB test group decides which order-detail screen opens; both receive the same
			// OrderID extra.
			if (ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.OrderDetailJava, ABTestCode.OrderDetailJava)) {
				it = new Intent(MyDplorderActivity.this, OrderDetailInfoActivity.class);
			} else {
				it = new Intent(MyDplorderActivity.this, OrderInfomation.class);
			}
			it.putExtra("OrderID", info.getOrderId());
			// The static animation fields are set before startActivity so that the transition
			// applies to this launch.
			AnimationConfig.enterAnim = R.anim.push_left_in;
			AnimationConfig.exitAnim = R.anim.push_left_out;
			startActivity(it);
		}
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.log("----------onResume--------------" + ScreenUtil.isBack);
		if (ScreenUtil.isBack) {
			// The flag is cleared before reloading, so a later resume reloads only if onBack runs
			// again.
			ScreenUtil.isBack = false;
			isRest();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// pull-to-refresh only while the list is at its top
		if (firstVisibleItem == 0) {
			if (layout != null) {
				layout.setEnabled(true);
			}
		} else {
			if (layout != null) {
				layout.setEnabled(false);
			}
		}
		// load the next page once the last item is visible
		if (pagerecord > page
				&& view.getLastVisiblePosition() == totalItemCount - 1
				&& !isloading) {
			listView.setFooterText(R.string.loadingmore);
			listView.addFooter();
			isShowRefreshView = false;
			doGetData();
		}
	}

	@Override
	public void onJsonResult(JsonResponse result) {

		if (result != null) {
			if (result.isSuccessful()) {
				if (result.has("TotalItem")) {
					int pageCount = result.getInt("TotalItem");
					// number of pages of 10 items, rounded up
					pagerecord = pageCount / 10;
					if (pageCount % 10 != 0)
						pagerecord++;
					if (pagerecord > page) {
						if (listView != null) {
							listView.addFooter();
						}
					} else {
						if (listView != null) {
							listView.removeFooter();
						}
					}
					if (page == 1 && listView != null) {
						adapter.clear();
					}
					if (pageCount > 0) {
						List<SimpleOrderList> list = new ArrayList<SimpleOrderList>();
						list = result.getList("Orders", new SimpleOrderList());
						initList(list);
					} else {
						// Zero total orders shows the empty view, resets the flags and returns
						// early.
						order_empty.setVisibility(View.VISIBLE);
						if (layout != null && isShowRefreshView) {
							layout.finishRefresh();
						}
						isloading = false;
						isload = false;
						return;
					}

				}
				// Reached for a successful answer with or without TotalItem; the footer is removed
				// here even after it was added above.
				listView.removeFooter();
				isloading = false;
			} else {
				if (listView != null) {
					listView.removeFooter();
				}
				isloading = false;
				page -= 1;
			}
		} else {
			if (listView != null) {
				listView.removeFooter();
			}
			isloading = false;
		}

		if (layout != null) {
			layout.finishRefresh();
		}
		// isload is cleared last, after the refresh has finished, which lets the next doGetData
		// through.
		isload = false;

	}

	@Override
	public void onBack() {
		// Implements the adapter's BackCallback and is also called from onItemClick; either way it
		// only marks the list for a reload in onResume.
		ScreenUtil.isBack = true;
		LogUtil.log("----------onBack--------------");
	}
}
