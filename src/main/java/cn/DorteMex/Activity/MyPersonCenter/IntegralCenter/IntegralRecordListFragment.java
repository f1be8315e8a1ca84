/*
 * Shows one tab of the user's points records as a paged list, fetched from
 * /User/SelectUserIntegralRecordByUserId in pages of 50. refresh resets the adapter and page
 * counter and calls requestPage. The request's callback either adds the page or shows the empty
 * layout. onLoadMore asks for the next page only when the last reply filled a whole page. The root
 * view is built once and reused across onCreateView calls.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecord;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 用户积分记录
 */
public class IntegralRecordListFragment extends BaseFragment implements
		LoadMoreListener {

	private Context context;

	private static final String ARG_INDEX = "index";
	View rootView;
	private RelativeLayout emptyLayout;
	private LinearLayout listContainer;
	private XRecyclerView recyclerView;
	private int recordType = -1;// 1代表收入，2代表支出

	/**
	 * 1-based number of the last requested page; refresh sets it to 0 and requestPage increments
	 * it before sending.
	 */
	private int page;
	private int pageSize = 50;

	private boolean loading = false;
	/**
	 * True until the first page succeeds, and passed to setUsePost on each request.
	 */
	private boolean isRefresh = true;

	/**
	 * onLoadVisible refreshes only while this is true, and refresh clears it, so data loads once
	 * after the views are bound.
	 */
	private boolean isPrepared;
	/**
	 * Holds only the latest page's records, not the whole list; onLoadMore compares its size with
	 * pageSize.
	 */
	private List<IntegralRecord> records = new ArrayList<IntegralRecord>();
	private NewIntegralRecordAdapter adapter;

	/**
	 * The index is stored under ARG_INDEX and becomes recordType in onCreateView.
	 */
	public static IntegralRecordListFragment newInstance(int index) {
		Bundle args = new Bundle();
		args.putInt(ARG_INDEX, index);
		IntegralRecordListFragment fragment = new IntegralRecordListFragment();
		fragment.setArguments(args);

		return fragment;
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	protected void onLoadVisible() {
		LogUtil.a();
		LogUtil.a();
		if (isPrepared && isVisible) {
			refresh();
		}
	}

	@Override
	protected void onLoadGone() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.a();
		// Inflation, reading the argument and binding happen only on the first call; later calls
		// reuse the same root.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.fragment_integral_record_list, null);
			Bundle args = getArguments();
			if (args != null) {
				this.recordType = args.getInt(ARG_INDEX);
			}
			isPrepared = true;
			bindViews(rootView);
		}

		// A reused root can still be attached to the previous container, and Android rejects
		// adding a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
			LogUtil.a();
		}

		return rootView;
	}

	private void bindViews(View rootView) {
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.layoutRecordNull);
		listContainer = (LinearLayout) rootView
				.findViewById(R.id.layoutListContainer);
		recyclerView = (XRecyclerView) rootView
				.findViewById(R.id.recyclerIntegralRecord);
		adapter = new NewIntegralRecordAdapter((Activity) context, this);
		recyclerView.init(adapter, this);
		// Called here so a fragment that is already visible when its views bind starts loading at
		// once.
		onLoadVisible();
	}

	/**
	 * page is set to 0 so that requestPage asks for page 1; isPrepared is cleared so later
	 * visibility changes do not refresh again.
	 */
	final void refresh() {
		emptyLayout.setVisibility(View.GONE);
		adapter.clear();
		adapter.setEnabledFoot(true);
		isRefresh = true;
		page = 0;
		requestPage();
		isPrepared = false;
	}

	private void requestPage() {
		page++;
		loading = true;
		// Snapshots the last page before clearing records, so a failed later page can restore it
		// and onLoadMore still sees its size.
		final List<IntegralRecord> previous = records == null ? null
				: new ArrayList<IntegralRecord>(records);
		if (records != null && records.size() > 0) {
			records.clear();
		}
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();
		// Index 1 sends type 0 and index 2 sends type 1; index 0 sends no type parameter.
		if (this.recordType == 1) {
			params.put("type", "0");
		} else if (this.recordType == 2) {
			params.put("type", "1");
		}
		params.put("userId", MyCenterUtil.getUserId(context));
		params.put("pageIndex", "" + page);
		params.put("pageSize", "" + pageSize);
		task.setParamsAndPath(params, "/User/SelectUserIntegralRecordByUserId");
		task.setUsePost(isRefresh);

		task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response result) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
					return;
				}
				// Replies that arrive after the activity is destroyed or finishing are dropped
				// without touching any view.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				// A failed reply for a later page keeps the shown rows and steps the page back; on
				// the first page it shows the empty layout.
				if (result == null || !result.isSuccessful()) {
					if (page > 1) {
						page--;
						records = previous;
						loading = false;
						adapter.setEnabledFoot(false);
						return;
					}
					// 暂无数据
					emptyLayout.setVisibility(View.VISIBLE);
					listContainer.setVisibility(View.GONE);
					loading = false;
					adapter.setEnabledFoot(false);
					return;
				}

				// Page 1 replaces whatever the adapter holds; later pages are added after it.
				if (page == 1) {
					adapter.clear();
				}
				/** 显示数据 */
				records = result.getList("IntegralRecordList",
						new IntegralRecord());
				if (records != null && records.size() > 0) {
					adapter.addData(records);
				}

				// The choice between list and empty layout follows the adapter's getNewItemCount,
				// not this page's size.
				if (adapter.getNewItemCount() > 0) {
					emptyLayout.setVisibility(View.GONE);
					listContainer.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					listContainer.setVisibility(View.GONE);
				}
				// After the first page succeeds, later requests pass false to setUsePost.
				if (page == 1) {
					isRefresh = false;
				}
				loading = false;
				adapter.setEnabledFoot(false);
			}
		});
		task.execute();
	}

	@Override
	public void onLoadMore() {
		// Only a full page leads to another request. Example: 50 records fetch the next page,
		// while 12 records set foot type 51 instead. Before any load (page 0) nothing happens.
		if (records != null && records.size() == pageSize) {
			LogUtil.a();
			adapter.setEnabledFoot(true);
			adapter.setFootType(34);
			requestPage();
		} else {
			if (page == 0) {
			} else {
				LogUtil.a();
				adapter.setEnabledFoot(true);
				adapter.setFootType(51);
			}
		}
	}

	/**
	 * Refreshes only after the root view exists, because refresh uses the views bound in
	 * bindViews.
	 */
	private void refreshIfReady() {
		if (rootView != null) {
			refresh();
		}
	}
}
