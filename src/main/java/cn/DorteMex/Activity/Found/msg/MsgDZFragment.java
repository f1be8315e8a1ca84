/*
 * Loads MyComment items for a user page by page into a pull-to-refresh list. getData raises pIndex
 * and asks MyCommentDao for that page. The callback either appends the rows and calls showData, or
 * calls showError, which steps pIndex back; both end in ViewOk, which clears the footer, the
 * spinner and isLoad. Pull-to-refresh and onResume restart from page 1 by zeroing pIndex, and
 * onScroll fetches the next page when the bottom row is visible. reqSeq numbers each request so
 * that only the newest reply is applied. The adapter's mark-read callback sets isback so the list
 * reloads on the next resume.
 */
package cn.DorteMex.Activity.Found.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MsgDZAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.NewFound.dao.MyCommentDao;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.MyComment;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

public class MsgDZFragment extends Base2Fragment implements AbsListView.OnScrollListener, XGGnetTask.OnTaskFinishListener {

	private XGGListView discovery_list;
	private LinearLayout found_404;
	private PullRefreshLayout prLayout;
	private TextView found_404_text;
	private MsgDZAdapter msgDZAdapter;
	private List<MyComment> mList = new ArrayList<MyComment>();
	private MyCommentDao mDao;
	/**
	 * pIndex counts the pages loaded so far: 0 means none, and getData raises it before sending
	 * the request.
	 */
	private int pIndex = 0;
	private int pSize = 10;
	private boolean isLoad = false;
	/**
	 * isLoadMore allows another page to be fetched. isshow lets the end-of-list toast appear once
	 * after the last page arrives.
	 */
	private boolean isLoadMore = true;
	private boolean isshow = false;
	private int reqSeq = 0;

	private String userId;
	private boolean isback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_msgdz, container, false);
	}

	public static MsgDZFragment newInstance(String userID) {
		Bundle bundle = new Bundle();
		MsgDZFragment fragment = new MsgDZFragment();
		bundle.putString("userId", userID);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		userId = getArguments().getString("userId");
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
		msgDZAdapter = new MsgDZAdapter(mActivity);
		msgDZAdapter.setMback(new MsgDZAdapter.OnMarkReadListener() {
			
			@Override
			public void onMarkedRead() {
				isback = true;
			}
		});
		discovery_list.setAdapter(msgDZAdapter);
		mDao = new MyCommentDao(mActivity);
	}

	private void getData() {
		isLoad = true;
		pIndex += 1;
		// The first page clears the old rows and shows the spinner, whether the load came from
		// refresh, resume or lazyLoad.
		if (pIndex == 1) {
			prLayout.setRefreshing(true);
			msgDZAdapter.clear();
		}
		final int seq = ++reqSeq;
		mDao.loadPage(pIndex, pSize, userId, new ResponseCallback() {

			public void onResponse(Response result) {
				// A reply whose seq is older than the latest request is dropped, for example a
				// load-more still in flight when the user pulls to refresh.
				if (seq != reqSeq)
					return;
				if (result.has("CommentNoticeCount")) {// 判断是否还有更多数据
					// More pages exist while the total exceeds what has been fetched. With a total
					// of 23 and pSize 10, page 2 gives 23 > 20 and loading continues. Page 3 gives
					// 23 > 30, which is false, so loading ends.
					if (result.getInt("CommentNoticeCount") > pSize * pIndex) {// 是
						isLoadMore = true;
					} else { // 不是
						isLoadMore = false;
						isshow = true;

					}
					if (result.has("MyComment")) {
						List<MyComment> list = result.getList("MyComment", new MyComment());
						// An empty first page is treated as a failure, so the empty-message view
						// appears. An empty later page still counts as success.
						if (list != null && (pIndex > 1 || !list.isEmpty())) { // 添加数据
							// mList holds only the latest page, and lazyLoad checks it to decide
							// whether anything has loaded yet.
							mList = list;
							msgDZAdapter.addData(mList);
							showData();
							return;
						}
					}

				}
				// 加载失败
				showError();
			}

			public void onFailure() {
				if (seq != reqSeq)
					return;
				showError();
			};
		});
	}

	protected void lazyLoad() {

		// Starts a load only when nothing has arrived yet and no request is running.
		if (mList == null || mList.size() == 0) {
			if (!isLoad)
				getData();
		}
	}

	protected void laviesad() {

	}

	private void showData() {
		if (pIndex == 1)
			found_404.setVisibility(View.GONE);
		ViewOk();
	}

	private void showError() {
		// Stepping pIndex back means the next scroll or refresh asks for the same page again. When
		// it reaches 0, no page is loaded, so the empty view is shown.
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
		// The pIndex != 0 check keeps load-more from firing before the first page has arrived, or
		// after the first page failed.
		if (isLoadMore && view.getLastVisiblePosition() == (totalItemCount - 1) && !isLoad && pIndex != 0) {
			// Add more Data
			if (discovery_list != null) {
				discovery_list.setFooterText(R.string.loadingmore);
				discovery_list.addFooter();
			}
			getData();
		}
		// Once the last page is in, reaching the bottom shows the toast a single time, because
		// isshow is cleared until a final page arrives again.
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
		// A row was marked read while the fragment was away, so the list is reloaded from page 1.
		if(isback){
			isback = false;
			pIndex = 0;
			getData();
		}
	}
	
}
