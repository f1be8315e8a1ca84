/*
 * Shows the user's orders awaiting review as a paged list, fetched one page at a time from
 * /Order/SelectCommentListByUserId and appended to a shared list. firstdata resets the page
 * counter and the list, then loads page 1; it runs on every resume and on pull refresh. onScroll
 * loads the next page when the last row is visible and more pages remain. isLoading stops page
 * loads from overlapping, and lockdata blocks pull refresh while a first-page load runs; both are
 * released when a request finishes. The shopcount extra is saved to preferences and shows or hides
 * the order message banner.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.EvaluateCenterAdater;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价中心
 */
public class EvaluateCenter extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, XGGListView.OnRefreshListener {
	private Button btn_top_left;
	private View footerView1;
	private XGGListView listevaluate;
	private EvaluateCenterAdater evaluateCenterAdater;
	private Context mcontext;
	private List<OrdersModel> mOrdersModellistadd = new ArrayList<OrdersModel>();
	private TextView text_top_center;
	/**
	 * Current page number, starting at 1 and compared with totalPage to decide whether more pages
	 * exist.
	 */
	private int count = 1;
	/**
	 * Page total from the server's TotalPage field; it stays 0 until the first successful
	 * response, so scrolling loads nothing before that.
	 */
	private int totalPage = 0;
	private LinearLayout layout_top_right;
	private ImageView img_top_right_left, iv_top;
	private boolean isLoading = false;
	private boolean lockdata = true;


	private PullRefreshLayout refreshLayout;
	private FrameLayout order_msg;
	private FrameLayout order_empty;
	private int shopcount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen binds its own title bar (btn_top_left is a Button here), so the base class's
		// ImageView head lookup is switched off.
		setNeedHead(false);
		setContentView(R.layout.evaluatecenterui);
		mcontext = this;
		initview();
		if (getIntent() != null) {
			// A missing extra yields 0; the value is persisted so onResume can read it back after
			// this screen was restarted.
			shopcount = getIntent().getIntExtra("shopcount", 0);
			PreferenceUtil.putInt(context, "shopcount", shopcount, PreferenceUtil.SP_KEY.TH_LOC);
		}
		if (shopcount > 0) {
			order_msg.setVisibility(View.VISIBLE);
		} else {
			order_msg.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 every time the screen returns to the foreground, replacing whatever
		// pages were shown.
		firstdata();

		shopcount = PreferenceUtil.getInt(context, "shopcount", 0, PreferenceUtil.SP_KEY.TH_LOC);
		if (shopcount > 0) {
			order_msg.setVisibility(View.VISIBLE);
		} else {
			order_msg.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_top_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	private void initview() {
		listevaluate = (XGGListView) findViewById(R.id.listevaluate);
		text_top_center = (TextView) findViewById(R.id.text_top_center);
		text_top_center.setText("评价中心");
		evaluateCenterAdater = new EvaluateCenterAdater(this);
		footerView1 = LayoutInflater.from(this).inflate(R.layout.car_kind_foot,
				null);
		footerView1.setVisibility(View.GONE);
		listevaluate.setIsAddFoot(true);
		listevaluate.initView();
		listevaluate.setOnScrollListener(this);
		listevaluate.setFooterText(R.string.loadingmore);
		// Adds the loading footer only if the list has none, so the footer is never added twice.
		if (listevaluate.getFooterViewsCount() <= 0) {
			listevaluate.addFooter();
		}
		listevaluate.setAdapter(evaluateCenterAdater);
		btn_top_left = (Button) findViewById(R.id.btn_top_left);
		btn_top_left.setOnClickListener(this);
		img_top_right_left = (ImageView) findViewById(R.id.img_top_right_left);
		img_top_right_left.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams paramstest = new LinearLayout.LayoutParams(
				DensityUtil.dp2px(this, 25.0F), DensityUtil.dp2px(this, 25.0F));
		// The 30 right margin is in raw pixels, while the icon size is 25dp.
		paramstest.setMargins(0, 0, 30, 0);
		img_top_right_left.setLayoutParams(paramstest);
		img_top_right_left.setImageResource(R.drawable.yhq_yw);
		layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
		layout_top_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(EvaluateCenter.this,
						ItemDetailWeb.class);
				startActivity(intent);

			}

		});
		refreshLayout = (PullRefreshLayout) findViewById(R.id.swipeinfoRefreshLayout);
		refreshLayout.setOnRefreshListener(new RefreshListener());
		order_msg = (FrameLayout) findViewById(R.id.order_msg);
		order_empty = (FrameLayout) findViewById(R.id.order_empty);
		iv_top = (ImageView) findViewById(R.id.iv_top);
		iv_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setListViewPos(0);

			}
		});

	}

	private void initonclick() {

	}

	/**
	 * 快速定位到某个位置
	 */
	private void setListViewPos(int pos) {
		listevaluate.setSelection(pos);
	}

	/**
	 * 添加数据
	 */
	private void addToEvaluate(String page) {

		// If the user is not logged in, this returns early and clears both flags and the refresh
		// spinner, so paging and pull refresh can start a request later.
		isLoading = true;
		String userid = PreferenceUtil.getString(mcontext, "userid", null,
				"tuhu_table");
		if (userid != null) {
			// 去掉首尾的引号
			userid = userid.substring(1, userid.length() - 1);
		} else {
			showToast("账号未登录");
			HideOrderProgress();
			isLoading = false;
			lockdata = true;
			return;
		}

		XGGnetTask mXGGnetTask = new XGGnetTask(EvaluateCenter.this);
		AjaxParams params = new AjaxParams();
		params.put("userId", userid);
		params.put("pageIndex", page);
		mXGGnetTask.setParams(params, "/Order/SelectCommentListByUserId");
		mXGGnetTask.setShowDialog(true);
		mXGGnetTask.setCancelable(true);
		mXGGnetTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response taskResult) {
				// Redraws before parsing so the adapter reflects any clear done by firstdata, even
				// if the request failed.
				evaluateCenterAdater.notifyDataSetChanged();
				if (taskResult != null) {
					if (taskResult.isSuccess()) {
						// Refreshed on every successful response, so onScroll's page limit follows
						// the server.
						totalPage = taskResult.getInt("TotalPage");
						if (taskResult.has("Orders")) {
							List<OrdersModel> list = new ArrayList<>();
							list = taskResult.getList("Orders",
									new OrdersModel());
							if (list != null) {
								// New rows are appended to the accumulated list, which is handed
								// to the adapter whole each time.
								mOrdersModellistadd.addAll(list);
								evaluateCenterAdater
										.setList(mOrdersModellistadd);
								evaluateCenterAdater.notifyDataSetChanged();
								if (evaluateCenterAdater.getCount() > 0) {
									refreshLayout.setVisibility(View.VISIBLE);
									order_empty.setVisibility(View.GONE);
								} else {
									refreshLayout.setVisibility(View.GONE);
									order_empty.setVisibility(View.VISIBLE);
								}
							}
						}
						if (evaluateCenterAdater.getCount() > 0) {
							refreshLayout.setVisibility(View.VISIBLE);
							order_empty.setVisibility(View.GONE);
						} else {
							refreshLayout.setVisibility(View.GONE);
							order_empty.setVisibility(View.VISIBLE);
						}
						// The loading footer is removed only on success; after a failed or null
						// response it stays visible.
						listevaluate.removeFooter();

					} else {
						if (taskResult.has("message")) {
							showToast(taskResult.getString("message"));
						}
						if (evaluateCenterAdater.getCount() > 0) {
							refreshLayout.setVisibility(View.VISIBLE);
							order_empty.setVisibility(View.GONE);
						} else {
							refreshLayout.setVisibility(View.GONE);
							order_empty.setVisibility(View.VISIBLE);
						}
					}
				}
				// Visibility is recomputed for every outcome, including a null result, so the
				// empty view appears whenever the adapter has no rows.
				if (evaluateCenterAdater.getCount() > 0) {
					refreshLayout.setVisibility(View.VISIBLE);
					order_empty.setVisibility(View.GONE);
				} else {
					refreshLayout.setVisibility(View.GONE);
					order_empty.setVisibility(View.VISIBLE);
				}

				HideOrderProgress();

				isLoading = false;
				// Re-enables pull refresh now that the request has finished.
				lockdata = true;
			}
		});


		mXGGnetTask.startTask();

	}

	/**
	 * The list's own refresh callback does nothing; pull refresh is handled by RefreshListener on
	 * the PullRefreshLayout.
	 */
	@Override
	public void onRefresh() {

	}

	class RefreshListener implements PullRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Ignored while lockdata is false, that is, while a first-page load from firstdata is
			// still running.
			if (lockdata) {
				firstdata();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, with totalPage 3 it loads pages 2 and 3, then stops once count reaches 3.
		if (totalPage <= count) {

		} else {
			// 滑到底部时加载下一页
			if (view.getLastVisiblePosition() == totalItemCount - 1) {
				// onScroll fires repeatedly while the bottom stays visible, so isLoading keeps the
				// same page from being requested twice.
				if (!isLoading) {
					listevaluate.setFooterText(R.string.loadingmore);
					listevaluate.addFooter();
					count = count + 1;
					addToEvaluate(count + "");
				}

			}

		}
		// The back-to-top button appears once the last visible position is past 5 and hides again
		// above that.
		if (view.getLastVisiblePosition() > 5) {

			if (iv_top != null) {
				iv_top.setVisibility(View.VISIBLE);
			}
		} else {

			if (iv_top != null) {
				iv_top.setVisibility(View.GONE);
			}
		}

	}

	private void firstdata() {

		evaluateCenterAdater.clear();
		// Locks pull refresh until addToEvaluate's callback or its early return sets lockdata back
		// to true.
		lockdata = false;
		count = 1;
		mOrdersModellistadd.removeAll(mOrdersModellistadd);
		// A new list is allocated, and the next response passes it to the adapter through setList.
		mOrdersModellistadd = new ArrayList<OrdersModel>();
		addToEvaluate(count + "");

	}

	public void HideOrderProgress() {
		refreshLayout.setRefreshing(false);
	}

	/**
	 * 评价中心
	 * 
	 */
	public void comment_centerLog(String oid, String pid,int type) {
		// Builds an analytics record with user id, location, province and order number. The id in
		// pid is added as ShopID for type 1 and as ProductID for type 2; any other type adds
		// neither. A JSONException is swallowed, and the record is logged with whatever fields
		// were set.
		JSONObject mobclickagentLog = new JSONObject();
		String userId = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		try {
			mobclickagentLog.put("l_id", userId);
			mobclickagentLog.put("l_lt",
					ScreenManager.getInstance().getLat());
			mobclickagentLog.put("l_lg",
					ScreenManager.getInstance().getLng());
			mobclickagentLog.put("l_pv",
					ScreenManager.getInstance().getProvince());
			mobclickagentLog.put("OrderNo", oid);
			if(type==1){
				mobclickagentLog.put("ShopID", pid);	
			}else if(type==2){
				mobclickagentLog.put("ProductID", pid);	
			}
		} catch (JSONException e) {

		}
		TuHuLog.getInstance().log(EvaluateCenter.this, PreviousClassName, "EvaluateCenter",
				"comment_center", mobclickagentLog.toString());
	}

}
