/*
 * Shows one tag's page. It reads the tag id from the launching intent, fetches the tag header
 * through PersonalPageDao, and fills in the title, icon, follower count, description and a
 * horizontal strip of related tags, or shows the not-found layout when the request fails. Below
 * the header, a ViewPager holds three LableListFragment tabs built for the same tag id. The follow
 * button posts a follow or unfollow request, and the isConcerned field holds the action the next
 * tap will send. Tapping a related tag opens another instance of this activity for that tag.
 */
package cn.DorteMex.Activity.Found.NewLable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.NewLable.Beans.LableHeadBean;
import cn.DorteMex.Activity.Found.PersonalPage.PersonalPageDao;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.LittleLabelAdapter;
import cn.DorteMex.Activity.Found.listener.LableItemClickListener;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.AppLogger;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.activityrouter.annotation.Router;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

@Router(value = {"/explore/tag"}, transfer = {"id=>lableId"})
public class LableActivity extends BaseActivity implements
		View.OnClickListener, LableItemClickListener {
	// Tag id as a string. It is set in onCreate before initView, because setupViewPager passes it
	// to every tab fragment.
	private String lable_id;
	private ProgressBar lable_pb1;
	private TextView lable_btn1, lable_text1, lable_text2,lable_text3;
	// Set while a follow request is in flight so that repeated taps don't send a second request.
	// It is cleared in the request callback whatever the result.
	private boolean isDZing = false;
	// Holds the value sent next as isAttention, which is the opposite of the current state: 0
	// while the tag is followed, 1 while it is not.
	private int isConcerned;
	private PagerSlidingTabStrip mTablayout;
	private View lable_view;
	private ViewPager mViewPager;
	private CircularImage lable_ico;
	private RelativeLayout lable_rl1;
	private LinearLayout lable_404,res_list_show;
	private HorizontalScrollView lable_horizontal_scroll;
	private String userId;
	private FinalBitmap fb;
	// Ids of the related tags, in the same order as the names shown in slide_rec_lables.
	// dealWithItemClick indexes it by the clicked position.
	private List<String> ids;
	// Type codes passed to each LableListFragment, one per tab in setupViewPager.
	public final static int DYNAMIC = 0, QUESTIONS = 1, ARTICAL = 3;
	private DragTopLayout dragLayout;
	private PersonalPageDao dao;
	private LinearLayout slide_rec_lables;
	// Local follower count. It is filled from the header and then adjusted by one after each
	// successful follow or unfollow, without fetching the header again.
	private int attenetionNum;
	private TextView lable_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.new_lable);
		super.onCreate(savedInstanceState);
		
		setNeedHead(false);
		setSwipeBackEnable(true);
		
		// The id may arrive as a string or an int extra. When neither is present, the int fallback
		// gives the string "0".
		lable_id = getIntent().getStringExtra("lableId");
		if (TextUtils.isEmpty(lable_id)) {
			lable_id = getIntent().getIntExtra("lableId", 0) + "";
		}
		userId = SpUtils.getString(this, "userid", null, "tuhu_table");
		fb = FinalBitmap.create(this);
		// initView must run after lable_id is set, because it builds the tab fragments with that
		// id.
		initView();
		getHeadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading the id again on each resume picks up a login finished in LoginActivity, which
		// onClick opens when no user id is stored.
		userId = SpUtils.getString(this, "userid", null, "tuhu_table");
		// Registered only while resumed, so onEvent reaches this screen only between onResume and
		// onPause.
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 初始化控件
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		findViewById(R.id.lable_jumpback).setOnClickListener(this);
		lable_404 = (LinearLayout) findViewById(R.id.lable_404);
		lable_horizontal_scroll = (HorizontalScrollView) findViewById(R.id.lable_horizontal_scroll);
		res_list_show = (LinearLayout) findViewById(R.id.res_list_show);
		lable_404.setVisibility(View.GONE);
		dragLayout = (DragTopLayout) findViewById(R.id.lable_drag_layout);
		dragLayout.setVisibility(View.VISIBLE);
		dragLayout.setOverDrag(false);
		slide_rec_lables = (LinearLayout) findViewById(R.id.slide_rec_lables);
		lable_title = (TextView) findViewById(R.id.lable_title);
		lable_text1 = (TextView) findViewById(R.id.lable_text1);
		lable_text2 = (TextView) findViewById(R.id.lable_text2);
		lable_text3 = (TextView) findViewById(R.id.lable_text3);
		lable_rl1 = (RelativeLayout) findViewById(R.id.lable_rl1);
		lable_rl1.setOnClickListener(this);
		lable_ico = (CircularImage) findViewById(R.id.lable_ico);
		lable_pb1 = (ProgressBar) findViewById(R.id.lable_pb1);
		lable_btn1 = (TextView) findViewById(R.id.lable_btn1);
		mTablayout = (PagerSlidingTabStrip) findViewById(R.id.lab_tab_layout);
		mViewPager = (ViewPager) findViewById(R.id.lable_viewpager);
		lable_view = findView(R.id.lable_view);
		// A limit of 3 keeps all three tab fragments alive while the user switches tabs.
		mViewPager.setOffscreenPageLimit(3);
		setupViewPager(mViewPager);
		mTablayout.setIndicatorColor(getResources()
				.getColor(R.color.chongzhi));
		mTablayout.setDividerColor(getResources().getColor(
				R.color.transparent));
		mTablayout.setIsWarpContent(true);
		mTablayout.setIndicatorHeight(4);
		mTablayout.setTextColor(Color.parseColor("#333333"));
		mTablayout.setShouldExpand(true);
		mTablayout.setViewPager(mViewPager);
	
	}

	// Loads the header for lable_id. A null or unsuccessful response goes to onFailure, which
	// hides the drag layout and shows the not-found layout. A successful response whose Data can't
	// be read as a bean leaves the screen unchanged.
	private void getHeadData() {
		if (TextUtils.isEmpty(lable_id)) {
			lable_404.setVisibility(View.VISIBLE);
			dragLayout.setVisibility(View.GONE);
		} else {
			if (dao == null) {
				dao = new PersonalPageDao(this);
			}
			dao.getLableHead(lable_id, userId,
					new ResponseCallback() {

						@Override
						public void onResponse(Response gsontask) {
							// The callback can arrive after the activity is closing, so views are
							// touched only while it is not finishing.
							if (!isFinishing()) {
								if (gsontask != null&&gsontask.isSuccess()) {
									LableHeadBean mLableHeadBean =gsontask.getObject("Data", new LableHeadBean());
									if(mLableHeadBean!=null){
										setData(mLableHeadBean);
									}
								} else {
									onFailure();
								}
							}
						}

						@Override
						public void onFailure() {
							lable_404.setVisibility(View.VISIBLE);
							dragLayout.setVisibility(View.GONE);
						}
					});
		}
	}

	// Binds the header bean to the views. The follow button is drawn from the server's follow
	// flag, and the related-tag strip is rebuilt from scratch on each call.
	@SuppressWarnings("deprecation")
	private void setData(LableHeadBean mLableHeadBean) {
		lable_404.setVisibility(View.GONE);
		dragLayout.setVisibility(View.VISIBLE);
		lable_title.setText(mLableHeadBean.getLable_name());
		if (mLableHeadBean.getLable_img() == null||"".equals(mLableHeadBean.getLable_img())) {
			lable_ico.setImageResource(R.drawable.lable_zhanwei);
		} else {
			fb.displaylaodfail(lable_ico,
					mLableHeadBean.getLable_img(),
					R.drawable.lable_zhanwei);

		}
		lable_text1.setText(mLableHeadBean.getLable_name());
	attenetionNum=	mLableHeadBean.getLable_con_num();
		lable_text2.setText(attenetionNum + "关注");
		lable_text3.setText(mLableHeadBean.getLable_describe());
		isConcerned = mLableHeadBean.getInConerned();
		// setConcernColor overwrites isConcerned with the opposite value. For example, a server
		// flag of 1 shows "取消关注" and stores 0, so the next tap sends isAttention=0.
		setConcernColor(mLableHeadBean.getInConerned());
		if (mLableHeadBean.getLabels() != null&&mLableHeadBean.getLabels().size()>0) {
			res_list_show.setVisibility(View.VISIBLE);
			findViewById(R.id.sec_line).setVisibility(View.VISIBLE);
			// Ids and names come from the same bean, so position i in both lists refers to the
			// same tag.
			ids=mLableHeadBean.getLablesIdList();
			List<String> list = mLableHeadBean.getLablesNameList();
			LittleLabelAdapter adapter = new LittleLabelAdapter(this,this);
			if(adapter!=null&&slide_rec_lables!=null&&list!=null){
				adapter.clear();
			adapter.setList(list);
			// Clearing old children first keeps a repeated setData call from adding the tags
			// twice.
			slide_rec_lables.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				// Null or empty names get no view, but the loop index i is still passed to the
				// adapter.
				if(list.get(i)!=null&&!"".equals(list.get(i))){
					View itemView = adapter.getView(i, null, slide_rec_lables);
					slide_rec_lables.addView(itemView);
				}
			}
				// The size check counts every name in the list, including empty ones that got no
				// view.
				if(list.size()>=2){
					DensityUtil.smoothScroll(lable_horizontal_scroll, 200);
				}
			}
		} else {
			res_list_show.setVisibility(View.GONE);
			// With no related tags the strip is hidden, so a 10dp top margin is added to
			// lable_view instead.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)lable_view.getLayoutParams();
			lp.setMargins(0, DensityUtil2.dp2px(this, 10), 0, 0);
			lable_view.setLayoutParams(lp);
			findViewById(R.id.sec_line).setVisibility(View.GONE);
		}
	}

	// EventBus delivers a Boolean event here. It turns touch mode of the drag layout on or off.
	public void onEvent(Boolean dragEvent) {
		dragLayout.setTouchMode(dragEvent);
	}


	// Hides the progress spinner, shows the button and styles it for the given server flag, where
	// 1 means followed. It also stores the inverse flag in the isConcerned field.
	private void setConcernColor(int isConcerned) {
		lable_pb1.setVisibility(View.GONE);
		lable_btn1.setVisibility(View.VISIBLE);
		if (isConcerned == 1) {
			lable_btn1.setText("取消关注");
			lable_rl1.setBackgroundResource(R.drawable.shape_special_qxgz);
			lable_btn1.setPadding(0, 0, 0, 0);
			this.isConcerned = 0;
		} else {
			lable_btn1.setText("+ 关注");
			lable_rl1.setBackgroundResource(R.drawable.shape_special_gz);
			// The span range 0 to 1 covers the leading "+" of "+ 关注", which is set to 16dp.
			StringUtil.setTextSizeSpan(DensityUtil2.dp2px(context, 16), lable_btn1
					.getText().toString(), 0, 1, this.lable_btn1);
			lable_btn1.setPadding(0, 0, 0,
					DensityUtil2.dp2px(context, 3));
			this.isConcerned = 1;
		}
	}

	private void setupViewPager(ViewPager viewPager) {
		LableFragmentAdapter adapter = new LableFragmentAdapter(
				getSupportFragmentManager());
		adapter.addFragment(LableListFragment.newInstance(DYNAMIC, lable_id,PreviousClassName),
				"动态");
		adapter.addFragment(
				LableListFragment.newInstance(QUESTIONS, lable_id,PreviousClassName), "所有问题");
		adapter.addFragment(LableListFragment.newInstance(ARTICAL, lable_id,PreviousClassName),
				"头条");
		viewPager.setAdapter(adapter);
	}

	/**
	 * 关注/取消关注
	 */
	private void submitConcern() {
		// Returns at once while a request is pending. The spinner that onClick already showed
		// stays visible until that pending request's callback hides it.
		if (!isDZing) {
			isDZing = true;
			XGGnetTask task = new XGGnetTask(this);
			task.setParams(setConcernParams(), "/Discovery/AttentionCategory");
			task.setShowDialog(false);
			task.setUsePost(true);
			task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onTaskFinish(Response result) {
					if (result != null) {
						if (result.isSuccess()) {

							// The server's IsAtention value decides the new state. For example,
							// with 10 followers a follow that returns 1 shows 11 and sets
							// isConcerned to 0, while any other value shows 9 and sets it to 1.
							if (result.getInt("IsAtention", 0) == 1) {
								lable_btn1.setText("取消关注");
								lable_btn1.setPadding(0, 0, 0, 0);
								lable_rl1
										.setBackgroundResource(R.drawable.shape_special_qxgz);
								attenetionNum++;
								lable_text2.setText(attenetionNum + "关注");
								isConcerned = 0;
							} else {
								lable_btn1.setText("+ 关注");
								lable_btn1.setPadding(0, 0, 0, DensityUtil2.dp2px(context,3));
								lable_rl1
										.setBackgroundResource(R.drawable.shape_special_gz);
								attenetionNum--;
								lable_text2.setText(attenetionNum + "关注");
								StringUtil.setTextSizeSpan(DensityUtil2.dp2px(context, 16), lable_btn1
										.getText().toString(), 0, 1,lable_btn1);
								isConcerned = 1;
							}
						}
					}
					// These run for success, failure and null results alike. On failure only the
					// button is restored, with its old text and the old count.
					lable_btn1.setVisibility(View.VISIBLE);
					lable_pb1.setVisibility(View.GONE);
					isDZing = false;
				}
			});
			task.execute();
		}
	}

	private AjaxParams setConcernParams() {
		AjaxParams params = new AjaxParams();
		params.put("categoryId", lable_id);
		// userId is sent only when it is non-empty. onClick already requires a non-blank id before
		// submitting.
		if (userId != null && !userId.equals("")) {
			params.put("userId", userId);
		}
		// Sends the stored inverse flag, so 1 requests a follow and 0 requests an unfollow.
		params.put("isAttention", isConcerned + "");
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lable_rl1:
			// A blank id after trimming counts as logged out and opens the login screen instead of
			// submitting.
			if (userId != null && !TextUtils.isEmpty(userId.trim())) {
				lable_pb1.setVisibility(View.VISIBLE);
				lable_btn1.setVisibility(View.GONE);
				submitConcern();
				// Logged before the response arrives, so the logged label is the button text of
				// the action the user tapped.
				TuHuLog.getInstance().logClick(this, PreviousClassName, "LableActivity", lable_btn1.getText().toString(), "find_lablepage_click");
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

			break;

		case R.id.lable_jumpback:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	// Keeps fragments and titles in two parallel lists. addFragment must be called once per tab
	// before setAdapter, because getCount reads the fragment list size.
	public static class LableFragmentAdapter extends FragmentPagerAdapter {
		private final List<Fragment> fragments = new ArrayList<Fragment>();
		private final List<String> titles = new ArrayList<String>();

		public LableFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return titles.get(position);
		}
	}

	@Override
	public void dealWithItemClick(int po) {
		// Starts a new tag page with the related id as a string extra, which is the first form
		// onCreate reads. po must be a valid index into ids.
		if (ids!=null&&ids.size()>0) {
			String relatedId=ids.get(po);
			AppLogger.log("标签id改变为===="+relatedId);
			startActivity(new Intent(this,LableActivity.class).putExtra("lableId", relatedId));
		}
	}
}
