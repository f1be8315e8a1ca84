/*
 * Lists popular answers or questions waiting for an answer, chosen by the intent's type extra, in
 * a pull-to-refresh list that pages through AnswerRequest. getData asks PageUtil whether to load,
 * then requests the current page with the stored user id. On success it records the page count
 * from the first page and hands Data to paseData; on failure it shows the failure state and steps
 * PageUtil back one page. onCreate reads the extras before initHead shows the title and before
 * initData builds the adapter with the type.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewFound.Domain.HotOrWait;
import cn.DorteMex.Activity.NewFound.Util.PageUtil;
import cn.DorteMex.Activity.NewFound.adapter.HotAnswerAdapter;
import cn.DorteMex.Activity.NewFound.request.AnswerRequest;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.List;

public class HotOrWaitActivity extends BaseActivity implements LoadMoreListener {
	private TextView title;
	private XRecyclerView hot_answer_rcy;
	private PullRefreshLayout hot_refreshLayout;
	private String mtitle;/* 传入的title */
	/**
	 * Defaults to 1 when the extra is absent.
	 */
	private int type;/* 传入的type,1为热门问答，2为等你回答 */
	private HotAnswerAdapter hotAnswerAdapter;
	private boolean isLoedDataOk = false;
	private PageUtil mPageUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hot_answers);
		super.onCreate(savedInstanceState);
		getTopData();
		initHead();
		initView();
		initData();
	}

	// 获取传入的数据
	private void getTopData() {
		mtitle = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 1);
	}

	private void initHead() {
		setNeedHead(false);
		setSwipeBackEnable(true);

		findViewById(R.id.hot_jumpback).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		title = (TextView) findViewById(R.id.title);
		title.setText(mtitle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches on resume until a successful reply has been received.
		if (!isLoedDataOk) {
			getData();
		}
	}

	private void initView() {
		hot_refreshLayout = (PullRefreshLayout) findViewById(R.id.hot_refreshLayout);
		hot_refreshLayout.setRefreshStyle(4);
		hot_refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts paging. mPageUtil is created in getData, which onResume calls
				// first.
				mPageUtil.reset();
				hotAnswerAdapter.setFootType(17);
				getData();
			}
		});
		hot_answer_rcy = (XRecyclerView) findViewById(R.id.hot_answer_rcy);
	}

	private void initData() {
		hotAnswerAdapter = new HotAnswerAdapter(this, this, type);
		hot_answer_rcy.init(hotAnswerAdapter, this);
	}

	private void getData() {
		if (mPageUtil == null)
			mPageUtil = new PageUtil();

		// A true result from loadPage ends the call without sending a request.
		if (mPageUtil.loadPage(hotAnswerAdapter))
			return;

		if (mPageUtil.getCurrentPage() == 1) {
			hot_refreshLayout.setRefreshing(true);
		}

		// The user id is null when none is stored.
		String userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		new AnswerRequest(this).request(type, mPageUtil.getCurrentPage(), userid, new ResponseCallback() {
			@Override
			public void onResponse(Response result) {
				if (!result.isSuccess()) {
					onFailure();
				} else {
					if (isFinishing())
						return;
					Response Data = result.getObject("Data");
					if (Data != null) {
						if (mPageUtil.getCurrentPage() == 1) {
							// The page count is read only from the first page and passed to
							// PageUtil together with the adapter.
							int totalPage = Data.getInt("TotalPage");
							mPageUtil.setLastPage(totalPage, hotAnswerAdapter);
						}
						paseData(Data);
					}
					// Loading finishes on any successful reply, with or without Data.
					mPageUtil.finishLoading();
					hot_refreshLayout.setRefreshing(false);
					isLoedDataOk = true;
				}
			}

			@Override
			public void onFailure() {
				if (isFinishing())
					return;

				hot_refreshLayout.setRefreshing(false);
				// A failed first page makes the refresh layout visible, while a failed later page
				// sets footer type 68.
				if (mPageUtil.getCurrentPage() == 1) {
					hot_refreshLayout.setVisibility(View.VISIBLE);
				} else {
					hotAnswerAdapter.setFootType(68);
				}
				// Stepping back lets the next load ask for the same page again.
				mPageUtil.previousPage();// 加载失败页码减一
			}
		});
	}

	private void paseData(Response Data) {
		// Type 1 reads PopularAnswers and type 2 reads Questions; any other type leaves the
		// adapter unchanged.
		if (type == 1) {
			List<HotOrWait> result = Data.getList("PopularAnswers", new HotOrWait());
			hotAnswerAdapter.setData(result);
		} else if (type == 2) {
			List<HotOrWait> result = Data.getList("Questions", new HotOrWait());
			hotAnswerAdapter.setData(result);
		}
	}

	@Override
	public void onLoadMore() {
		getData();
	}
}
