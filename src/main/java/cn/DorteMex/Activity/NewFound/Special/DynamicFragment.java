/*
 * Displays one of several paged lists tied to a single PkId, picked by the type argument, inside a
 * pull-to-refresh recycler view. newInstance stores type and PkId as arguments, and onCreateView
 * maps type to the adapter's itemType and builds the views. lazyLoad registers for sticky
 * ResetRefresh events and starts a load when no items are held or, for type 2, when a user has
 * logged in since the last call. loadData requests one page through DynamicDao with this fragment
 * as callback, so onResponse and onFailure share the page, totalPage, loading and sources fields.
 * For type 2, item actions from the adapter reach onAction, which posts them under a lock and a
 * 500 ms throttle.
 */
package cn.DorteMex.Activity.NewFound.Special;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.Found.domain.ResetRefresh;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.SubjectContent;
import cn.DorteMex.Activity.NewFound.adapter.FoundDynamicAdapter;
import cn.DorteMex.Activity.NewFound.contract.DynamicContract;
import cn.DorteMex.android.R;
import cn.DorteMex.data.dao.DynamicDao;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Base2Fragment implements View.OnClickListener,
		DynamicContract.DynamicListener, ResponseCallback, LoadMoreListener {

	private XRecyclerView recyclerView;
	private PullRefreshLayout refreshLayout;
	private TextView addButton;

	private LinearLayout emptyLayout;
	private TextView emptyText;

	private FoundDynamicAdapter adapter;
	private DynamicDao dao;

	private String userId;
	private String pkId;

	private int type;
	private int itemType;

	private List<Source> sources;
	private int page = 0;
	/**
	 * Stays -1 until a response reports TotalPage; while it is -1 the last-page check never fires.
	 */
	private int totalPage = -1;
	private boolean loading = false;
	private boolean actionPending = false;// 收藏点赞的锁

	private long lastActionTime = 0;// 上次点赞方法执行时间

	public static DynamicFragment newInstance(int type, String pkId) {

		DynamicFragment dynamicFragment = new DynamicFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("PkId", pkId);
		dynamicFragment.setArguments(args);
		return dynamicFragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("itemType", itemType);
		outState.putInt("type", type);
		outState.putString("PkId", pkId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dynamic, container,
				false);

		// Saved state wins over the arguments and restores the itemType computed when the fragment
		// was first created.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type");
			itemType = savedInstanceState.getInt("itemType");
			pkId = savedInstanceState.getString("PkId");
		} else {
			type = getArguments().getInt("type");
			pkId = getArguments().getString("PkId");
			// Types 0 to 3 map to itemType 1 to 4; any other type gives -1.
			switch (type) {
			case 0:
				itemType = 1;
				break;
			case 1:
				itemType = 2;
				break;
			case 2:
				itemType = 3;
				break;
			case 3:
				itemType = 4;
				break;
			default:
				itemType = -1;
				break;
			}
		}

		// An unknown type closes the host activity and returns no view.
		if (itemType == -1) {
			mActivity.finish();
			rootView = null;
		} else {
			recyclerView = (XRecyclerView) rootView
					.findViewById(R.id.dynamic_recycler1);
			addButton = (TextView) rootView.findViewById(R.id.dynamic_btn);

			if (type == 1
					|| type == 2) {
				addButton.setVisibility(View.VISIBLE);
			} else {
				addButton.setVisibility(View.GONE);
			}
			addButton.setOnClickListener(this);

			if (type == 1) {
				addButton.setText("+提问");
			} else if (type == 2) {
				addButton.setText("+发言");
			}

			emptyLayout = (LinearLayout) rootView
					.findViewById(R.id.dynamic_404);
			emptyText = (TextView) rootView.findViewById(R.id.dynamic_404_text);

			adapter = new FoundDynamicAdapter(mActivity, itemType,
					DynamicFragment.this);
			adapter.setType(type);
			// Only type 2 lists send item actions to onAction.
			if (type == 2) {
				adapter.setOnActionListener(this);
			}
			recyclerView.setNestedScrollingEnabled(true);
			recyclerView.init(adapter, this);
			refreshLayout = (PullRefreshLayout) rootView
					.findViewById(R.id.swipeRefreshLayout);
			refreshLayout
					.setRefreshStyle(4);
			refreshLayout.setRefreshing(true);
			refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					page = 0;
					adapter.setFooterState(17);
					loadData();
				}
			});
			// Replaces any earlier sticky ResetRefresh with one whose int is 0. The registerSticky
			// call in lazyLoad then delivers this event, which onResetRefresh ignores, instead of
			// a stale one.
			EventBus.getDefault().postSticky(new ResetRefresh(0, ""));
		}
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected void lazyLoad() {

		EventBus.getDefault()
				.registerSticky(this); // EventBus 2.4 delivers to onEvent(ResetRefresh) below

		// userHadLogin is taken from the userId left by the previous call, before userId is read
		// again from preferences.
		if (type == 2) {
			boolean userHadLogin = (userId != null && userId.length() > 0);
			userId = PreferenceUtil.getString(mActivity, "userid", null,
					"tuhu_table");
			// ***************判断登陆状态是否改变*****************//
			if (!loading && (userHadLogin == false
					&& userId != null
					&& userId.length() > 0
					|| (sources == null) || sources.size() == 0)) {
				// Reached only when not loading and either a user has logged in since the last
				// call or no items are held; && binds tighter than ||, so the login test and the
				// two emptiness tests are alternatives.
				page = 0;
				loadData();
			}
		} else {
			if (!loading && (sources == null || sources.size() == 0)) {
				page = 0;
				loadData();
			}
		}

	}

	/** The served EventBus 2.4 calls onEvent* methods only: hands the sticky ResetRefresh on. */
	public void onEvent(ResetRefresh event) {
		onResetRefresh(event);
	}

	public void onResetRefresh(ResetRefresh event) {
		final int state;
		if (event != null) {
			state = event.getArgI();
			// Reloads only when the event's int matches this fragment's type and is nonzero, its
			// string equals pkId, and no load is running; the reload is posted 200 ms later
			// through a new Handler.
			if (type == state && !loading && event.getArgI() != 0
					&& pkId.equals(event.getArgS())) {
				// 延时刷新数据
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						page = 0;
						adapter.setFooterState(17);
						loadData();
					}
				}, 200);

			}
		}
	}

	@Override
	protected void laviesad() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		// Pairs with registerSticky in lazyLoad, so a destroyed view receives no further events.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		mActivity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		String tag = "";
		switch (v.getId()) {
		case R.id.dynamic_btn:
			// Asking a question needs a logged-in user; with no stored userid the login screen
			// opens instead.
			if (type == 1) {
				tag = "提问";
				String userId = PreferenceUtil.getString(mActivity, "userid", null,
						"tuhu_table");
				if (userId == null || userId.trim().length() == 0) {
					startActivity(new Intent(mActivity, LoginActivity.class));
					mActivity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					return;
				}
				intent = new Intent(mActivity, Answer.class);
				intent.putExtra("intotype", "questioning");
				intent.putExtra("PKID", pkId);
				mActivity.overridePendingTransition(R.anim.push_bottom_in,
						R.anim.push_left_out);
			} else if (type == 2) {
				tag = "发言";
				intent = new Intent(mActivity, Answer.class);
				intent.putExtra("intotype", "speaking");
				intent.putExtra("PKID", pkId);
			}
			TuHuLog.getInstance().logEvent(mActivity, "", "SpecialActivity", tag, "find_specialpage_click");
			break;
		}

		mActivity.startActivity(intent);

	}

	private void loadData() {
		// A refresh (page 0) passes even while a load is running.
		if (loading && page != 0) {
			return;
		}
		loading = true;
		// Page 0 resets totalPage, hides the empty layout and clears the adapter before the first
		// page is requested.
		if (page == 0) {
			totalPage = -1;
			emptyLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(true);
			adapter.clearData();
		}

		// loading was already set above, so it is cleared again when the known last page has been
		// reached.
		if (page >= totalPage && page != 0 && totalPage != -1) {
			adapter.setFooterState(51);
			loading = false;
			return;
		}
		if (dao == null) {
			dao = new DynamicDao(mActivity);
		}
		// Incremented before the request; onFailure decrements it, so a later load retries the
		// same page.
		page++;
		if (type == 0) {
			dao.getSubjectList(pkId, page + "", this);
		} else if (type == 1 || type == 2) {
			dao.getDynamicList(pkId, page + "", type + "",
					PreferenceUtil.getString(mActivity, "userid", null,
							"tuhu_table"),
					this);
		}

	}

	@Override
	public void onResponse(Response result) {
		if (result != null && result.isSuccess()) {
			Response data = result.getObject("Data");
			if (data != null) {
				// sources is rebuilt from each response and holds only the most recent page, which
				// is what lazyLoad's emptiness test looks at.
				sources = new ArrayList<Source>();
				totalPage = data.getInt("TotalPage", -1);
				List<SubjectContent> subjectContents = data.getList("Source",
						new SubjectContent());
				if (subjectContents != null && subjectContents.size() > 0) {
					for (int i = 0; i < subjectContents.size(); i++) {
						Source s = new Source();
						s.setSubjectContent(subjectContents.get(i));
						sources.add(s);
					}
					// Page 1 replaces the adapter contents and stops the spinner; later pages are
					// appended.
					if (page == 1) {
						refreshLayout.setRefreshing(false);
						adapter.setData(sources);
					} else {
						adapter.addData(sources);
					}
				} else {
					showEmptyView();
				}

				// With TotalPage 3, reaching page 3 sets footer 51 here, and the next loadData
				// returns before requesting anything.
				if (page >= totalPage && page != 0 && totalPage != -1) {
					adapter.setFooterState(51);
				}
			} else {
				showEmptyView();
			}
		} else {
			onFailure();
		}
		loading = false;
	}

	private void showEmptyView() {
		// The empty layout appears only on page 1 and only when sources is null or empty; when the
		// response had no Data object, sources still holds its previous value.
		if (page == 1) {
			if (sources == null || sources.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);

				if (type == 0) {
					emptyText.setText("这是一个新鲜出炉的专题，还没有被啃过~");
				} else if (type == 1) {
					emptyText.setText("这里有个沙发，已经等你很久了~");
				} else if (type == 2) {
					emptyText.setText("终于等到你，还好我没放弃，好想听你说两句~");
				}
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			refreshLayout.setRefreshing(false);
		}
		// On later pages an empty result only changes the footer.
		if (page != 1) {
			adapter.setFooterState(51);
		}
	}

	@Override
	public void onFailure() {
		if (page == 1) {
			refreshLayout.setRefreshing(false);
		}
		adapter.setFooterState(68);
		page--;
		loading = false;
	}

	@Override
	public void onAction(final String mUserid, final int position,
			final int actionType, final String content) {
		if (dao == null) {
			dao = new DynamicDao(mActivity);
		}
		// Calls are ignored silently while an action is pending. Otherwise a call is accepted only
		// if more than 500 ms have passed since the last accepted one: a tap at 1300 ms after one
		// accepted at 1000 ms gets the toast instead.
		if (!actionPending) {
			if (System.currentTimeMillis() - lastActionTime > 500) {
				lastActionTime = System.currentTimeMillis();

				actionPending = true;
				// userId is the field set in lazyLoad, while mUserid comes from the adapter.
				dao.postAction(pkId, mUserid, userId, actionType + "", content,
						new ResponseCallback() {

							@Override
							public void onResponse(Response result) {
								if (result != null && result.isSuccess()) {
									// State 1 or 0 sets the item's state to true or false. Any
									// other value goes to this callback's own onFailure, which
									// releases the lock.
									int state = result.getInt("State", -1);
									if (state == 1) {
										adapter.setItemState(position, true);
									} else if (state == 0) {
										adapter.setItemState(position, false);
									} else {
										onFailure();
									}
									actionPending = false;
								} else {
									// A failed or missing response also releases the lock through
									// this callback's onFailure.
									onFailure();
								}
							}

							@Override
							public void onFailure() {
								actionPending = false;
							}
						});
			} else {
				ToastUtil.show(mActivity, "操作过于频繁", false);
			}
		}
	}

	@Override
	public void updateItem(int position) {
		adapter.refreshItem(position);
	}

}
