/*
 * Loads CommentNotice items for a user page by page into a pull-to-refresh list, with the same
 * page cycle as the sibling comment fragment. getData raises pIndex and asks CommentNoticeDao for
 * that page. The reply either appends rows through showData or steps pIndex back through
 * showError, and both finish in ViewOk. Refresh and resume restart from page 1, and onScroll
 * fetches further pages at the bottom of the list. reqSeq makes sure only the latest request's
 * reply is applied. The adapter's update callback sets isback, and onResume logs that flag before
 * reloading.
 */
package cn.DorteMex.Activity.Found.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MsgHHAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.NewFound.dao.CommentNoticeDao;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.CommentNotice;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

public class MsgHHFragment extends Base2Fragment implements AbsListView.OnScrollListener, XGGnetTask.OnTaskFinishListener {

	private XGGListView discovery_list;
	private LinearLayout found_404;
	private PullRefreshLayout prLayout;
	private TextView found_404_text;
	private MsgHHAdapter msgHHAdapter;
	private List<CommentNotice> mList = new ArrayList<CommentNotice>();
	private CommentNoticeDao mDao;
	/**
	 * pIndex is the number of pages loaded so far. It is 0 before the first page and after a
	 * failed first page.
	 */
	private int pIndex = 0;
	private int pSize = 10;
	private boolean isLoad = false;
	private boolean isLoadMore = true;
	/**
	 * isshow lets the end-of-list toast appear once after the final page arrives.
	 */
	private boolean isshow = false;
	private int reqSeq = 0;
	
	private String userid ="";
	private boolean isback = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_msghh, container, false);
	}

	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		userid = getArguments().getString("userId");
		initView(view);
		super.onViewCreated(view, savedInstanceState);

	};

	private void initView(View v) {
		found_404 = (LinearLayout) v.findViewById(R.id.found_404);
		found_404.setVisibility(View.GONE);
		found_404_text = (TextView) v.findViewById(R.id.found_404_text);
		found_404_text.setText("你还没有相关消息");
		prLayout = (PullRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
		prLayout.setRefreshStyle(4);
		prLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				pIndex = 0;
				getData();
			}
		});
		discovery_list = (XGGListView) v.findViewById(R.id.discovery_list);
		discovery_list.setIsAddFoot(true);
		discovery_list.initView();
		discovery_list.setFooterText(R.string.loading);
		discovery_list.removeFooter();
		discovery_list.setOnScrollListener(this);
		msgHHAdapter = new MsgHHAdapter(mActivity);
		msgHHAdapter.setIsBack(new MsgHHAdapter.OnUpdateListener() {
			
			@Override
			public void onUpdate() {
				isback = true;
			}
		});
		discovery_list.setAdapter(msgHHAdapter);
		mDao = new CommentNoticeDao(mActivity);

	}

	public static MsgHHFragment newInstance(String userid) {
		MsgHHFragment fragment = new MsgHHFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userid);
		fragment.setArguments(bundle);
		return fragment;
	}
	

	protected void lazyLoad() {

		// Starts a load only if no page has arrived yet and no request is in flight.
		if (mList == null || mList.size() == 0) {
			if (!isLoad)
				getData();
		}
	}

	protected void laviesad() {

	}

	private void getData() {
		isLoad = true;
		pIndex += 1;
		// Page 1 clears the adapter and shows the spinner, whatever triggered the load.
		if (pIndex == 1) {
			prLayout.setRefreshing(true);
			msgHHAdapter.clear();
		}
		// Each request takes a new number, and the callbacks compare it with reqSeq so that a
		// reply overtaken by a newer request is ignored.
		final int seq = ++reqSeq;
		mDao.loadPage(pIndex, pSize, userid,new ResponseCallback() {

			public void onResponse(Response result) {
				if (seq != reqSeq)
					return;

				if (result.has("CommentNoticeCount")) {// 判断是否还有更多数据
					// More pages exist while the total is larger than pSize times the pages
					// loaded. With a total of 15 and pSize 10, page 1 gives 15 > 10, so loading
					// continues. Page 2 gives 15 > 20, which is false, so isLoadMore ends and the
					// toast is armed.
					if (result.getInt("CommentNoticeCount") > pSize * pIndex) {// 是
						isLoadMore = true;
					} else { // 不是
						isLoadMore = false;
						isshow = true;

					}
					if (result.has("CommentNotice")) {
						List<CommentNotice> list = result.getList("CommentNotice", new CommentNotice());
						// An empty first page falls through to showError and the empty view. Later
						// pages are accepted even when empty.
						if (list != null && (pIndex > 1 || !list.isEmpty())) { // 添加数据
							// Only the latest page is kept in mList. lazyLoad and the end-of-list
							// toast check it for emptiness.
							mList = list;
							msgHHAdapter.addData(mList);
							showData();
							return;
						}
					}
				}
				// 加载失败
				showError();
			}

			@Override
			public void onFailure() {
				if (seq != reqSeq)
					return;
				showError();
			}
		});
	}

	private void showData() {
		if (pIndex == 1)
			found_404.setVisibility(View.GONE);
		ViewOk();
	}

	private void showError() {
		// Undoing the increment lets the next attempt request the same page. At 0 the
		// empty-message view is shown.
		pIndex = pIndex - 1;
		if (pIndex == 0)
			found_404.setVisibility(View.VISIBLE);
		ViewOk();
	}

	private void ViewOk() {
		if (discovery_list != null) {
			discovery_list.removeFooter();
		}
		if (prLayout != null)
			prLayout.setRefreshing(false);
		isLoad = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads the next page only when more exist, the last row is visible, nothing is loading
		// and at least one page is in.
		if (isLoadMore && view.getLastVisiblePosition() == (totalItemCount - 1) && !isLoad && pIndex != 0) {
			// Add more Data
			if (discovery_list != null) {
				discovery_list.setFooterText(R.string.loadingmore);
				discovery_list.addFooter();
			}
			getData();
		}
		// Shows the end-of-list toast only once, because clearing isshow silences it until the
		// final page arrives again.
		if (!isLoadMore && isshow) {
			if (view.getLastVisiblePosition() == (totalItemCount - 1) && !isLoad) {
				if (mList != null && mList.size() > 0) {
					ToastUtil.showToast(mActivity, "没有更多的信息了额", false);
					isshow = false;
				}
			}

		}

	}

	@Override
	public void onTaskFinish(Response result) {

	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.log("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!  "+isback);
		// The adapter reported an update while the fragment was away, so the list is reloaded from
		// page 1.
		if(isback){
			isback = false;
			pIndex = 0;
			getData();
		}
	}

}
