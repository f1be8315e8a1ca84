/*
 * Shows a paged list of tag categories in a pull-to-refresh recycler view, fetching one page per
 * request through TagDao. Pull-to-refresh resets page to 0 and calls LoadData, and reaching the
 * list end calls it through onLoadMore; both paths share the page, TotalPage, isLoad and requestId
 * fields. LoadData increments page before each request and the failure path decrements it again. A
 * response is dropped unless its captured id still matches requestId, so only the newest request
 * updates the list.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.Category;
import cn.DorteMex.Activity.NewFound.adapter.FoundTagAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.data.dao.TagDao;
import cn.DorteMex.api.network.ResponseCallback;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.List;

public class TagActivity extends BaseActivity implements LoadMoreListener {
	private XRecyclerView tag_recycler;
	private FoundTagAdapter mTagAp;
	private List<Category> data;
	private PullRefreshLayout swipeRefreshLayout;
	private TagDao mDao;
	/**
	 * Number of the last page requested; 0 makes the next LoadData start over from the first page.
	 */
	private int page = 0;
	/**
	 * Page count reported by the server; -1 means unknown, which turns off the last-page check.
	 */
	private int TotalPage = -1;
	private boolean isLoad = false;
	private int requestId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_found_tag);
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(true);
		initHead();
		initView();
		LoadData();
	}

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		top_center_text.setText("热门标签");
	}

	private void initView() {
		tag_recycler = (XRecyclerView) findViewById(R.id.found_recycler1);
		swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout
				.setRefreshStyle(4);
		mTagAp = new FoundTagAdapter(this, this);
		tag_recycler.init(mTagAp, this);
		swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 0;
				mTagAp.setFootType(17);
				LoadData();
			}
		});
	}

	private void LoadData() {
		// A refresh (page 0) passes this guard even while a load is running, and the bumped
		// requestId then makes the older request's callback return early.
		if (isLoad && page != 0) {
			return;
		}

		// Once the known last page has been fetched, only the footer changes and no request is
		// sent.
		if (page >= TotalPage && page != 0 && TotalPage != -1) {
			mTagAp.setFootType(51);
			isLoad = false;
			return;
		}

		if (page == 0) {
			TotalPage = -1;
			swipeRefreshLayout.setRefreshing(true);
			mTagAp.clear();
		}

		if (mDao == null) {
			mDao = new TagDao(this);
		}
		isLoad = true;
		page++;
		final int id = ++requestId;
		mDao.getTagList(page + "", new ResponseCallback() {

			@Override
			public void onResponse(Response result) {
				if (id != requestId) {
					return;
				}
				if (result.isSuccess()) {
					if (!isFinishing()) {
						paseData(result);
						if (page == 1) {
							swipeRefreshLayout.setRefreshing(false);
						}
					}
					isLoad = false;
				} else {
					onFailure();
				}
			}

			@Override
			public void onFailure() {
				if (id != requestId) {
					return;
				}
				if (!isFinishing()) {
					swipeRefreshLayout.setRefreshing(false);
					if (page != 1) {
						mTagAp.setFootType(68);

					}
				}
				// Rolls back the increment made before the request, so the next load retries the
				// same page.
				page--;
				isLoad = false;
			}
		});
	}

	private void paseData(Response result) {
		data = result.getList("Category", new Category());
		int count = result.getInt("Count", -1);
		// ten tags per page
		TotalPage = count < 0 ? -1 : count / 10 + (count % 10 == 0 ? 0 : 1);
		if (data != null) {
			mTagAp.addData(data);
			if (page >= TotalPage && page != 0 && TotalPage != -1) {
				mTagAp.setFootType(51);
			}
		} else {
			mTagAp.setFootType(51);
		}
	}

	@Override
	public void onLoadMore() {
		LoadData();
	}
}
