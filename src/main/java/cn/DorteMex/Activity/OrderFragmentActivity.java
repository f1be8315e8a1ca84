/*
 * Shows the stored user's orders in a paged, pull-to-refresh list loaded from
 * "/Order/SelectOrders". getdata moves to the next page and posts the request. onTaskFinish works
 * out the page total from Count, adds the rows and switches between the list and the empty view.
 * onScroll asks for the next page when the last row is visible and more pages remain. The page,
 * pagerecord and isloading fields are shared by all of these; onResume reloads from page one when
 * the static ScreenUtil flags ask for it, and onPause resets those flags.
 */
package cn.DorteMex.Activity;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.DorteMex.Activity.Adapter.OrderAdater;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrderList;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.XGGListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 功能：我的订单
 */
public class OrderFragmentActivity extends Fragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		XGGnetTask.OnTaskFinishListener, XGGListView.OnRefreshListener {
	ViewGroup.LayoutParams params;
	private List<OrderList> orders;
	private OrderAdater adater;
	private XGGListView order_listview;
	/**
	 * page is the last page requested, counting from 1 once getdata has run, and pagerecord is the
	 * page total from the server; more pages remain only while pagerecord > page.
	 */
	private int page = 0, pagerecord = 0;
	private RelativeLayout push_rela;
	/**
	 * Set when a request starts and cleared in onTaskFinish only on a successful result; while it
	 * is set, onScroll sends no further requests.
	 */
	private boolean isloading = false;

	private Button goshopping_btn;
	private ScrollView order_null;
	/**
	 * Last Y position from move events on the empty view, read when the finger lifts to detect a
	 * pull-down.
	 */
	private float curY;
	private View rootView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.orderlist, container, false);
		initView();
		return rootView;
	}

	private void initView() {

		order_listview = (XGGListView) rootView
				.findViewById(R.id.order_listview);
		order_listview.setOnItemClickListener(this);
		order_listview.setOnRefreshListener(this);
		order_listview.setIsAddFoot(true);
		order_listview.initView();
		order_listview.setFooterText(R.string.loading);

		push_rela = (RelativeLayout) rootView.findViewById(R.id.push_rela);
		page = 0;
		pagerecord = 0;
		adater = new OrderAdater(getActivity());

		createBean();
		// When ScreenUtil.isUpdate is set, no fetch is made here, because onResume runs next and
		// reloads in that case.
		if (ScreenUtil.isUpdate || adater.getCount() > 0) {
			order_listview.removeFooter();
		} else {
			getdata(PreferenceUtil.getString(getActivity(), "userid", null,
					"tuhu_table"));
		}

		order_null = (ScrollView) rootView.findViewById(R.id.order_null);
		order_null.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag = false;

				// Pull-down on the empty view: if the last move point is below a sixth of the
				// screen height, e.g. past 320 on a 1920-high screen, lifting the finger reloads
				// from page one and consumes the event.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					curY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					if (curY > (ScreenUtil.screenHeight / 6)) {
						push_rela.setVisibility(View.VISIBLE);
						page = 0;
						pagerecord = 0;
						getdata(PreferenceUtil.getString(getActivity(),
								"userid", null, "tuhu_table"));
						flag = true;
					}
					break;
				}
				return flag;
			}
		});
		goshopping_btn = (Button) rootView.findViewById(R.id.goshopping_btn);
		goshopping_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						TuHuTabActivity.class);
				intent.putExtra("key", 102);
				startActivity(intent);
			}
		});
		order_listview.setAdapter(adater);
		order_listview.setFocusable(false);
		order_listview.setOnScrollListener(this);
		order_listview.setRefreshEnable(true);
	}

	private void createBean() {
		orders = new ArrayList<OrderList>();
	}

	/*
	 * 获取网络数据
	 */
	private void getdata(String userid) {
		XGGnetTask httpTask = new XGGnetTask(getActivity());
		isloading = true;
		// page is increased before setParams reads it, so the first request after a reset sends
		// pindex 1.
		page++;
		httpTask.setRequest(setParams(userid), "/Order/SelectOrders");
		httpTask.setShowDialog(false);
		httpTask.setPost(true);
		httpTask.setOnTaskFinishListener(this);
		httpTask.execute();
	}

	@Override
	public void onRefresh() {
		// Resetting to page zero makes the next response arrive with page 1, which clears the old
		// rows in onTaskFinish.
		page = 0;
		pagerecord = 0;
		order_listview.setRefreshEnable(true);
		page = 0;
		pagerecord = 0;
		getdata(PreferenceUtil.getString(getActivity(), "userid", null,
				"tuhu_table"));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/*
	 * 获取网络数据 form设置
	 */
	@SuppressWarnings("deprecation")
	private AjaxParams setParams(String userid) {
		AjaxParams ajaxParams = new AjaxParams();
		// The posted userid is read from preferences again rather than taken from the method
		// argument.
		ajaxParams.put("userid", PreferenceUtil.getString(getActivity(),
				"userid", null, "tuhu_table"));
		ajaxParams.put("pindex", page + "");
		return ajaxParams;
	}

	/*
	 * 滚动到底部
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads the next page only while pages remain, the last row is on screen and no request is
		// in flight.
		if (pagerecord > page) {
			if (view.getLastVisiblePosition() == totalItemCount - 1
					&& !isloading) {
				order_listview.setFooterText(R.string.loadingmore);
				order_listview.addFooter();
				getdata(PreferenceUtil.getString(getActivity(), "userid", null,
						"tuhu_table"));
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		OrderList order = (OrderList) order_listview
				.getItemAtPosition(position);
		if (order != null) {
			intent = new Intent(getActivity(), OrderInfomation.class);
			intent.putExtra("Order", order);
			ActivityAnimUtil.overrideTransition(R.anim.push_left_in, R.anim.push_left_out);
			startActivity(intent);
		}
	}

	// setList添加数据
	@SuppressWarnings("unchecked")
	@Override
	public void onTaskFinish(Response result) {
		// The pull indicator and the refresh state are ended whatever the outcome.
		push_rela.setVisibility(View.GONE);
		order_listview.refreshFinished();
		if (result != null) {
			if (result.isSuccess()) {
				if(result.containsKey("Count")){
					int count = result.getInt("Count");
					// Page count at ten orders per page, e.g. Count 25 gives 2, and the remainder
					// check raises it to 3. Any nonzero remainder adds the extra page, so Count 5
					// gives 1 and Count 105 gives 11.
					pagerecord = count / 10;
					if (count % 10 != 0) {
						pagerecord++;
					}
					LogUtil.print("pagerecord:" + pagerecord + "--page:" + page
							+ "--Count:" + count);
					if (pagerecord > page) {
						order_listview.addFooter();
					} else {
						order_listview.removeFooter();
					}
					// Page 1 means a fresh load, so the old rows are dropped before the new page
					// is appended; later pages only append.
					if (page == 1) {
						adater.clear();
					}
					orders = result.getList("OrderList",
							new OrderList());
					if (orders != null) {
						order_listview.setOnItemClickListener(this);
						adater.addList(orders);
						adater.notifyDataSetChanged();
						order_listview.setVisibility(View.VISIBLE);
						order_null.setVisibility(View.GONE);
					}
				}
				order_listview.removeFooter();
				// Only this successful path clears isloading, which lets onScroll request more
				// pages.
				isloading = false;
			} else {
				order_listview.removeFooter();
				order_null.setVisibility(ScrollView.VISIBLE);
				order_listview.setVisibility(View.GONE);
			}
		} else {
			// A null result shows the empty view but leaves isloading set.
			order_null.setVisibility(ScrollView.VISIBLE);
			order_listview.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng埋点
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
		LogUtil.print("isUpdateCout: "+ScreenUtil.updateCount);
		LogUtil.print("isUpdate: "+ScreenUtil.isUpdate);
		// Reloads from page one when isUpdate is set, or when updateCount is 2 and a user id is
		// stored.
		if (ScreenUtil.isUpdate||(ScreenUtil.updateCount==2&&PreferenceUtil.getString(getActivity(), "userid", null,
				"tuhu_table")!=null)) {
			adater.clear();
			page = 0;
			pagerecord = 0;
			push_rela.setVisibility(View.VISIBLE);
			getdata(PreferenceUtil.getString(getActivity(), "userid", null,
					"tuhu_table"));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.print("onPause");
		// Resets the shared flags so that returning to this screen does not reload unless
		// something sets them again.
		ScreenUtil.isUpdate = false;
		ScreenUtil.updateCount = 1;
		MobclickAgent.onPageEnd("MainScreen");
		order_listview.removeFooter();
	}
}
