/*
 * Fragment that lists the user's favourite goods, with pull-to-refresh and paging as the list is
 * scrolled. The view is inflated once and cached. lazyLoad builds the adapter and calls setView,
 * which resets paging through isRest. getData then posts userid, pIndex and pSize through
 * XGGnetTask, and the reply arrives in onTaskFinish. onTaskFinish works out the page count from
 * totalCount, toggles the list footer, and either fills the adapter or shows the empty panel.
 * onScroll requests the next page when the last row is visible and no request is pending. The
 * page, pagerecord, isloading and isShowRefreshView fields carry state across these calls.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.MyPersonCenter.adapter.FavouriteGoodAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.FaouriteGood;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyCollectGoodFragment 
extends Base2Fragment 
implements XGGnetTask.XGGnetTaskCallBack,AbsListView.OnScrollListener{

	private View chatView;
	private SmartRefreshLayout layout;
	private XGGListView listView;
	private FavouriteGoodAdapter goodAdapter;
	private LinearLayout splayout;
	private Button go2ChePin;
	/**
	 * Parsed from the "key" argument string; stays -1 when no arguments are set.
	 */
	private int mCurIndex = -1;

	
	/**
	 * True while a request is pending; onScroll checks it so one scroll burst does not send
	 * duplicate requests.
	 */
	private boolean isloading = false;
	
	private boolean mHasLoadedOnce;//viewpager是否已被加载过一次

	private boolean isSPPrepared;//标志位，Fragment视图已经初始化完毕
	private boolean isBack = false;
	

	/**
	 * Total number of pages worked out from the server's totalCount; more pages are fetched only
	 * while this exceeds page.
	 */
	private int pagerecord = 0;
	/**
	 * Last requested page; getData increments it before sending, so requests are 1-based.
	 */
	private int page = 0;
	/**
	 * Page size sent as pSize.
	 */
	private int listCount = 10;
	private boolean isShowRefreshView;//是否展示下拉刷新
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached view is reused on later calls, so argument parsing and iniView run once per
		// fragment instance.
		if(chatView==null){
			chatView = inflater.inflate(R.layout.fragment_mycollect_good, container, false);
			Bundle args = getArguments();
			if(args!=null){
				// parseInt throws if the "key" string is not numeric; newInstance stores the index
				// as a string.
				mCurIndex= Integer.parseInt(args.getString("key"));
			}
			isSPPrepared = true;
			iniView(chatView);
		}
		return chatView;
	}
	private void iniView(View view){
			listView = (XGGListView)view.findViewById(R.id.collection_good_listview);
			// The footer is added with the loading text so it shows during the first fetch.
			listView.setIsAddFoot(true);
			listView.initView();
			listView.setOnScrollListener(this);
			listView.addFooter();
			listView.setFooterText(R.string.loading);
			layout = (SmartRefreshLayout)view.findViewById(R.id.collection_layout);
			layout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshlayout) {
					// Pull-to-refresh restarts the list from the first page.
					isRest();
				}
			});
		splayout = (LinearLayout)view.findViewById(R.id.collection_sp_enpty);
		splayout.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View arg0) {
				start2ChePin();
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
			go2ChePin = (Button)view.findViewById(R.id.colltion_tochepin);
		go2ChePin.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View arg0) {
				start2ChePin();
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
		// Called last so every view it touches has already been looked up.
		lazyLoad();
	}
	private void initList(List<FaouriteGood> faouriteGoods){
		// A null or empty list leaves the adapter untouched; the empty case is handled in
		// onTaskFinish through totalCount.
		if(faouriteGoods!=null&&faouriteGoods.size()!=0){
			if (goodAdapter != null) {
				goodAdapter.setData(faouriteGoods);
				goodAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Needs goodAdapter, which lazyLoad creates. After the reset, getData increments page to 1.
	 */
	private void isRest() {
		splayout.setVisibility(View.GONE);
		pagerecord = 0;
		page = 0;
			listCount = 10;
		// Tells onTaskFinish to stop the pull-refresh animation when this reload completes.
		isShowRefreshView = true;
		goodAdapter.clear();
		getData();
	}
	public static MyCollectGoodFragment newInstance(String index){
		MyCollectGoodFragment good = new MyCollectGoodFragment();
		Bundle bundle = new Bundle();
		bundle.putString("key", index);
		good.setArguments(bundle);
		return good;
	}
	private void setView(){
		isRest();
	}
	private void start2ChePin(){
		Intent intent = new Intent(getActivity(),TuHuTabActivity.class);
		// Opens the tab activity with "key" set to 105, then finishes this activity with a slide
		// transition.
		intent.putExtra("key", 105);
		getActivity().startActivity(intent);
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	public void getData() {
		XGGnetTask task=new XGGnetTask(getActivity());
		isloading = true;
		// Example: right after isRest, page goes from 0 to 1, so this request sends pIndex=1 and
		// pSize=10.
		page++;
		AjaxParams params = new AjaxParams();
		params.put("userid", MyCenterUtil.getUserId(getActivity()));
		params.put("pIndex", page + "");
		params.put("pSize", listCount + "");
		task.setRequest(params, "/User/SelectMyFavoriteNew");
		task.setShowDialog(false);
		task.setCancelable(true);
		// The result is delivered to onTaskFinish on this fragment.
		task.setCallBack(this);
		task.execute();
	}

	@Override
	protected void lazyLoad() {
		// Loads only once the view is prepared, the base class reports the fragment visible, and
		// mHasLoadedOnce is not set.
		if (!isSPPrepared || !isVisible||mHasLoadedOnce) {
			return;
		}
		goodAdapter = new FavouriteGoodAdapter(getActivity());
		goodAdapter.setStartInterface(new FavouriteGoodAdapter.StartInterface() {
			
			@Override
			public void start() {
				// Flags a return, so onResume's second branch runs lazyLoad again.
				isBack  = true;
				
			}
		});
		goodAdapter.setResetInterface(new FavouriteGoodAdapter.ResetInterface() {
			
			@Override
			public void reset() {
				// The adapter's reset callback brings back the empty-list panel.
				splayout.setVisibility(View.VISIBLE);
			}
		});
		if(listView!=null)
			listView.setAdapter(goodAdapter);
		if(goodAdapter!=null){
			goodAdapter.clear();
		}
		setView();
	}

	@Override
	protected void laviesad() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreateView sets isSPPrepared, so the first resume only clears it. Later resumes set it
		// just long enough to get past lazyLoad's guard.
		if (isSPPrepared) {
			isSPPrepared = false;
		}else{
			isSPPrepared = true;
			lazyLoad();
			isSPPrepared = false;
		// If the adapter's start callback fired, the list is reloaded a second time on this
		// resume.
		if(isBack){
			isSPPrepared = true;
			isBack =false;
			lazyLoad();
			isSPPrepared = false;
		}}
	}

	@Override
	public void onTaskFinish(Response mRe) {
		isloading = false;
		if (mRe != null) {
			if (mRe.isSuccess()) {
				int totalCount = mRe.getInt("totalCount");
				// Example: a totalCount of 23 gives 23/10 = 2 with remainder 3, so pagerecord
				// becomes 3.
				pagerecord = totalCount / 10;
				// round up to cover a partially filled last page
				if (totalCount%10!=0) {
					pagerecord++;
				}
				LogUtil.log("---xx---pagerecord----xx-----" + pagerecord);
				// The footer stays while more pages remain beyond the one just loaded.
				if (pagerecord > page) {
					listView.addFooter();
				} else {
					listView.removeFooter();
				}
				// The first page clears old rows so a refresh does not show stale items.
				if (page == 1) {
					goodAdapter.clear();
				}
				// No favourites: show the empty panel, stop the refresh animation and return
				// early.
				if (totalCount <= 0) {
					splayout.setVisibility(View.VISIBLE);
					if (layout != null && isShowRefreshView) {
						layout.finishRefresh();
					}
					return;
				}else{
					List<FaouriteGood> faouriteGoods = new ArrayList<>();
					faouriteGoods = mRe.getList("MyFavoriteList",new FaouriteGood());
					initList(faouriteGoods);
					// The footer is removed after each load; onScroll adds it back when it
					// requests the next page.
					listView.removeFooter();
					isloading = false;
				}
			}else{
				// A failed response shows the empty panel instead of the list.
				listView.removeFooter();
				isloading=false;
				splayout.setVisibility(View.VISIBLE);
			}
		}
		// Also reached on a null response, which only stops the refresh animation.
		if (layout != null && isShowRefreshView) {
			layout.finishRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Pull-to-refresh is enabled only while the first row is at the top, so pulling down
		// mid-list scrolls instead of refreshing.
		if(firstVisibleItem==0){
			if (layout != null) {
				layout.setEnabled(true);
			}
		}else{
			if (layout != null) {
				layout.setEnabled(false);
			}
		}
		LogUtil.log("-----------"+pagerecord+"-----------"+page);
		LogUtil.log("------absListView.getLastVisiblePosition()-----"+view.getLastVisiblePosition());
		LogUtil.log("------i3 - 1-----"+totalItemCount);
		LogUtil.log("------isloading-----"+isloading);
		if(pagerecord>page){
			
			// Triggers when the last item is on screen and no request is pending.
			if(view.getLastVisiblePosition()==totalItemCount-1&&!isloading){
				listView.setFooterText(R.string.loadingmore);
				listView.addFooter();
				// Paging loads must not end the pull-refresh animation, so the flag is cleared
				// before the request.
				isShowRefreshView = false;
				getData();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}
}
