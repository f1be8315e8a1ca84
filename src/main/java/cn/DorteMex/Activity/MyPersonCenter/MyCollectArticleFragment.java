/*
 * Lists the user's favourite articles page by page, with pull-to-refresh, load-more on scroll and
 * an empty-state panel that links to the discover tab. lazyLoad creates the adapter and then,
 * through setView and isRest, resets paging and requests page 1. getData sends each page request,
 * and onTaskFinish computes the page total, toggles the footer and fills the adapter. isWZPrepared
 * works with the inherited isVisible flag to gate lazyLoad, and is cleared after each load so that
 * onResume can start another. isloading blocks overlapping page requests between getData and
 * onTaskFinish.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.adapter.ArticleAdapter;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Article;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyCollectArticleFragment extends Base2Fragment
		implements AbsListView.OnScrollListener, XGGnetTask.OnTaskFinishListener {

	private View chatView;
	private int mCurIndex = -1;
	private XGGListView listView;
	private LinearLayout wzlayout;
	private ArticleAdapter articleAdapter;
	private boolean isloading = false;
	/**
	 * pagerecord is the total page count from the last response, page is the last requested page
	 * (1 after the first getData), and listCount is the page size sent as pSize.
	 */
	private int pagerecord = 0, page = 0,listCount = 10,firstVisibleItem1 = -1;
	private  PullRefreshLayout layout;
	private boolean isLoadMore = true;
	private Button go2FaXian;
	/**
	 * True for a first load or a pull, so the refresh spinner is shown and later cleared; false
	 * for load-more, which uses the list footer instead.
	 */
	private boolean isShowRefreshView;
	private boolean mHasLoadedOnce;
	private boolean isWZPrepared;
	/**
	 * Set by the adapter callback when an article is opened, and checked and cleared in onResume.
	 */
	private  boolean isBack;

	public static MyCollectArticleFragment newInstance(String text) {

		MyCollectArticleFragment chatFgt = new MyCollectArticleFragment();
		Bundle bundle = new Bundle();
		bundle.putString("key", text);
		chatFgt.setArguments(bundle);
		return chatFgt;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == chatView) {
			chatView = inflater.inflate(R.layout.fragment_mycollect_article, container, false);
			Bundle bundle = getArguments();
			if (bundle != null) {
				// The key argument must be numeric, because parseInt throws otherwise.
				mCurIndex = Integer.parseInt(bundle.getString("key"));
			}
			// Marks the view ready so that the lazyLoad call at the end of iniView can go ahead.
			isWZPrepared=true;
			iniView(chatView);
		}
		return chatView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// isWZPrepared is false after a completed lazyLoad, so resuming re-arms it and reloads
		// from page 1, if the base-class visibility flag allows it.
		if (!isWZPrepared) {
			isWZPrepared = true;
			lazyLoad();
			if(isBack){
				isWZPrepared = true;
				isBack = false;
				lazyLoad();
			}
		}
	}

	private void iniView(View v) {

		listView = (XGGListView) v.findViewById(R.id.collection_article_listview);
		listView.setIsAddFoot(true);
		listView.initView();
		listView.setOnScrollListener(this);
		listView.addFooter();
		listView.setFooterText(R.string.loading);
		layout = (PullRefreshLayout) v.findViewById(R.id.collection_layout);
		layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				isRest();

			}
		});


		wzlayout = (LinearLayout) v.findViewById(R.id.collection_wz_enpty);//文章没有时显示
		wzlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				start2FaXian();

			}
		});

		go2FaXian = (Button) v.findViewById(R.id.collection_tofaxian);
		go2FaXian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				start2FaXian();

			}
		});

		lazyLoad();

	}

	/**
	 * 更新文章阅读数量
	 */
	private void addReadNum(String arti) {


		XGGnetTask task = new XGGnetTask(getActivity());
		AjaxParams params = new AjaxParams();
		params.put("PKID", arti);
		task.setRequest(params, "/Advertise/AddArticleClick.html");
		task.setShowDialog(false);
		task.setCancelable(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response taskResult) {

			}
		});
		task.execute();
	}


	/**
	 * Resets paging to before the first page, so getData's increment requests page 1 with a page
	 * size of 10; the empty panel stays hidden until a response shows it again.
	 */
	private void isRest() {
		wzlayout.setVisibility(View.GONE);
		pagerecord = 0;
		page = 0;
		listCount = 10;
		isShowRefreshView = true;
		getData();


	}

	@Override
	public void onDestroyView() {
		// When the view is torn down, paging is zeroed and the adapter emptied, while the cached
		// chatView is kept.
		pagerecord = 0;
		page = 0;
		listCount = 0;
		if (articleAdapter != null) {
			articleAdapter.clear();
		}
		super.onDestroyView();
	}

	private void getData() {


		if (layout != null && isShowRefreshView) {
			layout.setRefreshing(true);
		}
		XGGnetTask task = new XGGnetTask(getActivity());
		isloading = true;
		// page is incremented before the request, so it names the page being fetched while the
		// request is in flight.
		page = page + 1;

		AjaxParams params = new AjaxParams();
		String userID = PreferenceUtil.getString(getActivity(), "userid", null,
				"tuhu_table");
		PreferenceUtil.getString(getActivity(), "phone", null,
				"tuhu_table");
		// Braces and spaces are stripped from the stored user id before it is sent, so "{ab cd}"
		// becomes "abcd".
		params.put("userid", userID.replaceAll("(\\{)", "").replaceAll("(\\})", "").replaceAll(" ", ""));
		params.put("pIndex", page + "");
		params.put("pSize", listCount + "");
		params.put("version", "new");
		task.setRequest(params, "/Advertise/SelectNewArticleForApiMyFavorite.html");
		task.setShowDialog(false);
		task.setUseCache(true);

		task.setOnTaskFinishListener(this);
		task.start();


	}

	@Override
	protected void lazyLoad() {
		// Returns without loading when the view is not ready, the inherited isVisible flag is
		// false, or mHasLoadedOnce is set.
		if(!isWZPrepared ||!isVisible || mHasLoadedOnce){
			return;
		}
		// A new adapter is created on each pass, so a reload starts from an empty list.
		articleAdapter = new ArticleAdapter(getActivity());
        articleAdapter.setStartInterface(new ArticleAdapter.OnArticleClickListener() {
            @Override
            public void onArticleOpened() {
                isBack=true;
            }
        });
		if (listView != null) {
			listView.setAdapter(articleAdapter);
		}
		if (articleAdapter != null) {
			articleAdapter.clear();
		}
		setView();
	}
	private void setView(){
		isRest();
		// Clearing the flag after page 1 is requested stops repeat lazyLoad calls until onResume
		// sets it again.
		isWZPrepared = false;
	}


	@Override
	protected void laviesad() {

	}

	private void start2FaXian(){
		Intent intent = new Intent(getActivity(), TuHuTabActivity.class);
		intent.putExtra("key", 104);
		getActivity().startActivity(intent);
		// The hosting activity is finished after the tab screen starts.
		getActivity().finish();

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


		// Pull-to-refresh is enabled only while the first row is at the top, so scrolling up
		// inside the list does not start a refresh.
		if (firstVisibleItem == 0) {
			if (layout != null) {
				layout.setEnabled(true);
			}

		} else {
			if (layout != null) {
				layout.setEnabled(false);
			}

		}

		LogUtil.log("MyCollectArticleFragment:" + "-----------" + pagerecord + "-----------" + page);
		LogUtil.log("MyCollectArticleFragment:------absListView.getLastVisiblePosition()-----" + absListView.getLastVisiblePosition());
		LogUtil.log("MyCollectArticleFragment:------i3 - 1-----" + totalItemCount);
		LogUtil.log("MyCollectArticleFragment:------isloading-----" + isloading);

		// Loads the next page when more pages remain, the last row is visible and no request is
		// running. With pagerecord 3 and page 2 this fetches page 3; after that page equals
		// pagerecord, and further scrolling requests nothing.
		if (pagerecord > page && absListView.getLastVisiblePosition() == totalItemCount - 1 && !isloading) {
			LogUtil.log("MyCollectArticleFragment:" + "------下拉加载数据-----");
			listView.setFooterText(R.string.loadingmore);
			listView.addFooter();
			isShowRefreshView = false;

			getData();
		}

	}

	@Override
	public void onTaskFinish(Response taskResult) {
		if (taskResult != null) {
			if (taskResult.isSuccess()) {
				List<Article> list = new ArrayList<Article>();
				Response articleResult = taskResult.getObject("Article");
				if (articleResult != null) {
					list = articleResult.getList("Result", new Article());
					int count = taskResult.getInt("ArticleCount");
					// For count 23 this gives 2, and the remainder check below raises it to 3; a
					// count of 20 stays at 2.
					pagerecord = (count / 10);
					// round up to cover a partial last page
					if (count % 10 != 0) {
						pagerecord = pagerecord + 1;
					}

					if (pagerecord > page) {
						listView.addFooter();
					} else {
						listView.removeFooter();
					}
					// A first-page response replaces the adapter's contents, which is how a
					// refresh drops earlier pages.
					if (page == 1) {
						articleAdapter.clear();
					}
					// A zero total shows the empty panel and stops the spinner here, because the
					// method returns before the shared cleanup at the end.
					if (count > 0) {
						initList(list);
					} else {
						wzlayout.setVisibility(View.VISIBLE);
						if (layout != null && isShowRefreshView) {
							layout.setRefreshing(false);
						}
						return;
					}

				}

				listView.removeFooter();
				isloading = false;
			} else {

				// A failed response also shows the empty panel.
				listView.removeFooter();
				isloading = false;
				wzlayout.setVisibility(View.VISIBLE);
			}

		} else {
			listView.removeFooter();
			isloading = false;
		}
		if (layout != null && isShowRefreshView) {
			layout.setRefreshing(false);
		}
	}
	/**
	 * 初始化文章适配器
	 */
	private void initList(List<Article> list) {
		// A null page list leaves the adapter unchanged.
		if (list != null) {
			articleAdapter.setData(list);
			articleAdapter.notifyDataSetChanged();
		}
	}

}
