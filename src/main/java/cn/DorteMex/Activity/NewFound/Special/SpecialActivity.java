/*
 * Shows a subject detail screen. On first resume it loads the subject by the "articleId" extra,
 * fills the header views, and then builds a three-page ViewPager of DynamicFragment instances that
 * share the subject's PKID. currentIndex holds the selected tab: it starts from the intent,
 * setCurrentItemIndex updates it on page changes, and it drives both the tab text colours and a
 * sliding indicator whose width and offset are thirds of the screen width. A follow button posts a
 * vote through DynamicDao, guarded by isDZ so only one request runs at a time, and its label and
 * background are swapped from the reply. Boolean EventBus events, received only while resumed,
 * switch the drag layout's touch mode.
 */
package cn.DorteMex.Activity.NewFound.Special;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.Activity.Found.NewLable.LableActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.NewFound.Domain.SubjectDetail;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.data.dao.DynamicDao;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 *专题页面
 */
public class SpecialActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Three pages in the order dynamic, question, discussion; initFragment builds the list and
	 * hands it to the adapter.
	 */
	private ArrayList<Fragment> mArrayList;
	private LinearLayout special_404;
	private TextView special_title;
	private TextView special_text1;
	private ImageView special_ico;
	private TextView special_text2;
	private TextView special_text5;
	private TextView special_text6;
	private TextView special_text7;
	private TextView special_dt;
	private TextView special_wt;
	private TextView special_tl;
	/**
	 * Subject id from the "articleId" extra; used for the detail request, for the follow vote and
	 * as PKID for the question screen.
	 */
	private String articleId;
	/**
	 * Selected tab, 0 to 2; initFragment, onResume and onPageScrolled read it, and
	 * setCurrentItemIndex writes it.
	 */
	private int currentIndex;
	private DragTopLayout dragLayout;
	private RelativeLayout special_rl_context;
	private TextView special_text3;
	private TextView special_text4;
	private LinearLayout mTabLineIv;
	private ViewPager special_viewpager;
	/**
	 * Screen width in pixels, set at the end of onCreate; one third of it is both the indicator
	 * width and the offset per tab.
	 */
	private int screenWidth;
	private SpecialPagerAdapter fragmentPagerAdapter;
	private DynamicFragment dynamicFragment;
	private DynamicFragment questionFragment;
	private DynamicFragment discussionFragment;
	/**
	 * Set when the detail request starts and never cleared, so LoadData sends its request at most
	 * once per activity instance.
	 */
	private boolean isLoad=false;
	private TextView special_btn1;
	private ProgressBar special_pb1;
	private RelativeLayout special_rl1;
	/**
	 * Created lazily in onGZ for follow requests.
	 */
	private DynamicDao mSD;
	private TextView doQuestion;
	/**
	 * True while a follow request is in flight; onGZ ignores clicks until the reply or the failure
	 * callback clears it.
	 */
	private Boolean isDZ=false;
	/**
	 * Created lazily in LoadData for the detail request.
	 */
	private DynamicDao mSpecialDao;
	/**
	 * Loaded subject; stays null until a successful reply, and onResume checks it before loading.
	 */
	private SubjectDetail msd;
	private FinalBitmap bitmapLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_special);
		setNeedHead(false);
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(true);
		bitmapLoader = FinalBitmap.create(this);
		articleId=getIntent().getStringExtra("articleId");
		currentIndex=getIntent().getIntExtra("currentIndex", 0);
		// The tab can arrive as an int extra or as a string extra. A non-blank string wins and is
		// parsed, so "2" selects the third tab, while a non-numeric string makes Integer.valueOf
		// throw NumberFormatException.
		if(getIntent().getStringExtra("currentIndex")!=null&&!getIntent().getStringExtra("currentIndex").trim().equals("")){
			currentIndex=Integer.valueOf(getIntent().getStringExtra("currentIndex").trim());
		}

		findViewById(R.id.special_back).setOnClickListener(this);
		special_viewpager=(ViewPager)findViewById(R.id.special_viewpager);
		dragLayout=(DragTopLayout) findViewById(R.id.drag_layout);
		special_404=(LinearLayout) findViewById(R.id.special_404);
		special_rl_context=(RelativeLayout) findViewById(R.id.special_rl_context);
		dragLayout.setOverDrag(false);
		special_btn1=(TextView) findViewById(R.id.special_btn1);
		special_ico=(ImageView) findViewById(R.id.special_ico);
		doQuestion=(TextView) findViewById(R.id.doQuestion);
		special_text1=(TextView) findViewById(R.id.special_text1);
		special_text2=(TextView) findViewById(R.id.special_text2);
		special_text3=(TextView) findViewById(R.id.special_text3);
		special_text4=(TextView) findViewById(R.id.special_text4);
		special_text5=(TextView) findViewById(R.id.special_text5);
		special_text6=(TextView) findViewById(R.id.special_text6);
		special_text7=(TextView) findViewById(R.id.special_text7);
		special_title=(TextView) findViewById(R.id.special_title);
		special_pb1=(ProgressBar) findViewById(R.id.special_pb1);
		special_rl1=(RelativeLayout) findViewById(R.id.special_rl1);
		special_rl1.setOnClickListener(this);
		// The progress bar shows and the follow button stays hidden until the detail reply
		// supplies the real follow state.
		special_pb1.setVisibility(View.VISIBLE);
		special_btn1.setVisibility(View.GONE);
		doQuestion.setOnClickListener(this);
		special_text5.setOnClickListener(this);
		special_text6.setOnClickListener(this);
		special_text7.setOnClickListener(this);
		special_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps tab colours and currentIndex in step with swipes, so onPageScrolled sees
				// the newly chosen page while the swipe settles.
				setCurrentItemIndex(position);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// move the tab indicator along with the swipe
				LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
				// Every branch works out to position*third + positionOffset*third, so the
				// indicator follows the scroll whichever page is current. With screenWidth 1080,
				// currentIndex 1, position 0 and offset 0.25: 1*360 + (-(0.75)*360) = 90, the same
				// as 0*360 + 0.25*360. Pairs that are not listed, such as currentIndex 0 with
				// position 1, leave the margin as it was.
				if(currentIndex==0&&position==0){
					lp.leftMargin=(int) (currentIndex*(screenWidth/3)+(positionOffset*(screenWidth*1.0/3)));
				}else if(currentIndex==1&&position==0){
					lp.leftMargin=(int) (currentIndex*(screenWidth/3)+(-(1.0f-positionOffset)*(screenWidth*1.0/3)));
				}else if(currentIndex==1&&position==1){
					lp.leftMargin=(int) (currentIndex*(screenWidth/3)+(positionOffset*(screenWidth*1.0/3)));
				}else if(currentIndex==2&&position==1){
					lp.leftMargin=(int) (currentIndex*(screenWidth/3)+(-(1.0f-positionOffset)*(screenWidth*1.0/3)));
				}
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		special_dt=(TextView) findViewById(R.id.special_dt);
		special_wt=(TextView) findViewById(R.id.special_wt);
		special_tl=(TextView) findViewById(R.id.special_tl);
		findViewById(R.id.special_dt_ll).setOnClickListener(this);
		findViewById(R.id.special_tl_ll).setOnClickListener(this);
		findViewById(R.id.special_wt_ll).setOnClickListener(this);
		mTabLineIv=(LinearLayout) findViewById(R.id.id_tab_line_iv);
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// The indicator is one tab wide, one third of the screen; 1080 px gives 360.
		lp.width=screenWidth/3;
		mTabLineIv.setLayoutParams(lp);

	}
	/**
	 * EventBus picks this callback by its onEvent name and Boolean parameter; it is delivered only
	 * between the register in onResume and the unregister in onPause.
	 */
	public void onEvent(Boolean mBoolean){
		dragLayout.setTouchMode(mBoolean);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		// Puts the indicator under the current tab; index 2 on a 1080 px screen gives a margin of
		// 720.
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		if(currentIndex==0){
			lp.leftMargin=currentIndex*(screenWidth/3);   
		}else if(currentIndex==1){
			lp.leftMargin=currentIndex*(screenWidth/3);   	
		}else if(currentIndex==2){
			lp.leftMargin=currentIndex*(screenWidth/3);   
		}
		mTabLineIv.setLayoutParams(lp);
		// Both checks stop a return to the screen from reloading. After a failed load isLoad is
		// still true, so the error view stays.
		if(!isLoad&&msd==null){
			LoadData();
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the register in onResume so boolean events stop arriving while the screen is
		// paused.
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.special_back:
			onBackPressed();
			break;
		case R.id.doQuestion:
			// A missing or blank stored user id counts as logged out, and the login screen opens
			// instead of the question screen.
			String userid_1=PreferenceUtil.getString(this, "userid", null, "tuhu_table");
			if(userid_1!=null&&userid_1.trim().length()!=0){
				TuHuLog.getInstance().logEvent(SpecialActivity.this, "", "SpecialActivity", "提问", "find_speci0alpage_click");
				Intent newIntent_1=new Intent(this,Answer.class).putExtra("intotype", "questioning").putExtra("PKID", articleId);
				startActivity(newIntent_1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else{
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.special_rl1:
			// The label text stands for the follow state: the not-following label sends vote 1,
			// and any other label sends 0.
			if("关注".equals(special_btn1.getText().toString())){
				onGZ(articleId, 1);
			}else{
				onGZ(articleId, 0);
			}
			TuHuLog.getInstance().logEvent(SpecialActivity.this, PreviousClassName, "SpecialActivity", special_btn1.getText().toString(), "find_specialpage_click");
			break;
		case R.id.special_text5:
		case R.id.special_text6:
		case R.id.special_text7:
			Intent newIntent_1=new Intent(this,LableActivity.class);
			// The tag is the category key that LoadData stored on that tag view.
			newIntent_1.putExtra("lableId", v.getTag().toString());
			startActivity(newIntent_1);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.special_dt_ll:
			special_wt.setTextColor(Color.parseColor("#999999"));
			special_tl.setTextColor(Color.parseColor("#999999"));
			special_dt.setTextColor(Color.parseColor("#f57c33"));
			special_viewpager.setCurrentItem(0);
			break;
		case R.id.special_wt_ll:
			TuHuLog.getInstance().logEvent(SpecialActivity.this, PreviousClassName, "SpecialActivity", "问题", "find_specialpage_click");
			special_dt.setTextColor(Color.parseColor("#999999"));
			special_tl.setTextColor(Color.parseColor("#999999"));
			special_wt.setTextColor(Color.parseColor("#f57c33"));
			special_viewpager.setCurrentItem(1);
			break;
		case R.id.special_tl_ll:
			TuHuLog.getInstance().logEvent(SpecialActivity.this, PreviousClassName, "SpecialActivity", "说说", "find_specialpage_click");
			special_dt.setTextColor(Color.parseColor("#999999"));
			special_wt.setTextColor(Color.parseColor("#999999"));
			special_tl.setTextColor(Color.parseColor("#f57c33"));
			special_viewpager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	/**
	 * Sends a follow (vote 1) or an unfollow (vote 0) for the subject when a user id is stored;
	 * otherwise it opens login.
	 */
	public void onGZ(String articleId,int vote){
		String userid_1=PreferenceUtil.getString(SpecialActivity.this, "userid", null, "tuhu_table");
		if (userid_1 != null && userid_1.trim().length() != 0) {
			if(mSD==null){
				mSD=new DynamicDao(this);
			}
			// The progress bar replaces the button until the callback restores it, and isDZ drops
			// repeated clicks in the meantime.
			if(!isDZ){
				isDZ=true;
				special_btn1.setVisibility(View.GONE);
				special_pb1.setVisibility(View.VISIBLE);
				mSD.followSubject(articleId, userid_1, vote+"", new ResponseCallback() {

					@Override
					public void onResponse(Response result) {
						if(result==null||!result.isSuccess()){
							// onFailure clears isDZ and hides the progress bar so the button
							// is shown again.
							onFailure();
							return;
						}
						// Status true means the subject is now followed, so the unfollow label and
						// background are shown; false shows the follow ones.
						if(result.has("Status")){
							if(result.getBoolean("Status")){
								special_rl1.setBackgroundResource(R.drawable.shape_special_qxgz);
								special_btn1.setText("取消关注");
							}else{
								special_rl1.setBackgroundResource(R.drawable.shape_special_gz);
								special_btn1.setText("关注");
							}
						}else{
							// A reply without Status keeps the current label; onFailure and the
							// lines after it both restore the button.
							onFailure();
						}
						isDZ=false;
						special_pb1.setVisibility(View.GONE);
						special_btn1.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFailure() {
						isDZ=false;
						special_pb1.setVisibility(View.GONE);
						special_btn1.setVisibility(View.VISIBLE);
					}
				});
			}
		}else{
			startActivity(new Intent(this, LoginActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	/**
	 * Highlights the tab for index, moves the pager there and records the index. An index outside
	 * 0 to 2 only greys all three tabs, but it is still stored.
	 */
	public void setCurrentItemIndex(int index) {
		resetTextView();
		switch (index) {
		case 0:
			special_dt.setTextColor(Color.parseColor("#f57c33"));
			special_viewpager.setCurrentItem(index);
			break;
		case 1:
			special_wt.setTextColor(Color.parseColor("#f57c33"));
			special_viewpager.setCurrentItem(index);
			break;
		case 2:
			special_tl.setTextColor(Color.parseColor("#f57c33"));
			special_viewpager.setCurrentItem(index);
			break;
		default:
			break;
		}
		currentIndex=index;
	}
	/**
	 * Greys all three tab labels so that exactly one can then be highlighted.
	 */
	private void resetTextView() {
		special_dt.setTextColor(Color.parseColor("#999999"));
		special_wt.setTextColor(Color.parseColor("#999999"));
		special_tl.setTextColor(Color.parseColor("#999999"));
	}
	/**
	 * Requests the subject detail once. On success it fills the header and builds the pages; on
	 * failure, or when the detail is null, it shows the error view and hides the drag layout.
	 */
	private void LoadData() {
		if(!isLoad){
			isLoad=true;
		}else{
			return;
		}
		if(mSpecialDao==null)
			mSpecialDao=new DynamicDao(SpecialActivity.this);
		mSpecialDao.loadSubjectDetail(articleId, PreferenceUtil.getString(this, "userid", null, "tuhu_table"), new ResponseCallback() {

			@Override
			public void onResponse(Response result) {
				if(result==null||!result.isSuccess()){
					onFailure();
					return;
				}
				msd=result.getObject("SubjectDetail", new SubjectDetail());
				if(msd==null){
					onFailure();
					return;
				}
				bitmapLoader.display(special_ico, msd.getImage());
				special_text1.setText(msd.getBigTitle());
				special_text2.setText(msd.getClickCount()+"次浏览");
				special_text3.setText(msd.getBrief());
				special_pb1.setVisibility(View.GONE);
				special_btn1.setVisibility(View.VISIBLE);
				special_btn1.setText((msd.isVoteState())?"取消关注":"关注");
				if(msd.isVoteState()){
					special_rl1.setBackgroundResource(R.drawable.shape_special_qxgz);
				}else{
					special_rl1.setBackgroundResource(R.drawable.shape_special_gz);
				}
				special_title.setText(msd.getBigTitle());
				// Up to three category tags fill special_text5 to special_text7 in order, each
				// with its key as tag for the click handler; further tags are not shown.
				if(msd.getCategoryTags()!=null){
					int length=msd.getCategoryTags().size();
					if(length<0){
						special_text4.setVisibility(View.GONE);
					}
					if(length>0){
						special_text4.setVisibility(View.VISIBLE);
						special_text5.setVisibility(View.VISIBLE);
						special_text5.setText(msd.getCategoryTags().get(0).getValue());
						special_text5.setTag(msd.getCategoryTags().get(0).getKey());
					}
					if(length>1){
						special_text6.setVisibility(View.VISIBLE);
						special_text6.setText(msd.getCategoryTags().get(1).getValue());
						special_text6.setTag(msd.getCategoryTags().get(1).getKey());
					}
					if(length>2){
						special_text7.setVisibility(View.VISIBLE);
						special_text7.setText(msd.getCategoryTags().get(2).getValue());
						special_text7.setTag(msd.getCategoryTags().get(2).getKey());
					}
				}
				special_404.setVisibility(View.GONE);
				dragLayout.setVisibility(View.VISIBLE);
				// Places the content area below special_view_top once data is shown.
				RelativeLayout.LayoutParams rp=(RelativeLayout.LayoutParams) special_rl_context.getLayoutParams();
				rp.addRule(RelativeLayout.BELOW, R.id.special_view_top);
				special_rl_context.setLayoutParams(rp);
				// The pages are built only after a successful load, so the pager has no adapter
				// until then.
				initFragment(""+msd.getPKID());
				TuHuLog.getInstance().logEvent(SpecialActivity.this, BaseActivity.PreviousClassName, "SpecialActivity",msd.getBigTitle(), "find_specialpage");
			}

			@Override
			public void onFailure() {
				special_404.setVisibility(View.VISIBLE);		
				dragLayout.setVisibility(View.GONE);
			}
		});		
	}
	/**
	 * Builds the three pages, each a DynamicFragment with its type 0, 1 or 2 and the same subject
	 * id.
	 */
	private void initFragment(String pkId) {
		mArrayList=new ArrayList<Fragment>();
		dynamicFragment=DynamicFragment.newInstance(0,pkId);
		questionFragment=DynamicFragment.newInstance(1,pkId);
		discussionFragment=DynamicFragment.newInstance(2, pkId);
		mArrayList.add(dynamicFragment);
		mArrayList.add(questionFragment);
		mArrayList.add(discussionFragment);
		fragmentPagerAdapter = new SpecialPagerAdapter(getSupportFragmentManager(), mArrayList);
		special_viewpager.setAdapter(fragmentPagerAdapter);
		// With three pages, a limit of 3 keeps all of them alive while swiping.
		special_viewpager.setOffscreenPageLimit(3);
		// Tab 0 only needs the pager set; other tabs go through setCurrentItemIndex so their label
		// is highlighted too.
		if(currentIndex==0){
			special_viewpager.setCurrentItem(currentIndex);
		}else{
			setCurrentItemIndex(currentIndex);
		}
	}
	/**
	 * Pager adapter over a fixed fragment list with three fixed titles.
	 */
	private class SpecialPagerAdapter extends FragmentPagerAdapter{

	    private FragmentManager fragmentManager;
		private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
		private List<String> titles=new ArrayList<String>();
		private List<String> tags;
		public SpecialPagerAdapter(FragmentManager fm,ArrayList<androidx.fragment.app.Fragment> fragments) {
			super(fm);
			if(fragments!=null)
				setFragments(fragments);
		}

		/**
		 * The three titles are added only here, so getPageTitle supports positions 0 to 2 only.
		 */
		private void setFragments(ArrayList<Fragment> fragments) {
			if (fragments != null) {
				this.fragments = fragments;
				titles.add("动态");
				titles.add("问题");
				titles.add("讨论");
				if (tags == null) {
					tags = new ArrayList<String>();
				}
			}
		}
		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		/**
		 * Records the tag that FragmentPagerAdapter gives each fragment it adds, built from the
		 * pager id and getItemId, which by default is the position. A tag is appended on every
		 * call.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
		    // save the tags
				tags.add(makeFragmentName(container.getId(), (int) getItemId(position)));
		    return super.instantiateItem(container, position);
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager destroy and recreate every page on
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

		/**
		 * Uses the same name format that FragmentPagerAdapter uses, so the result can be looked up
		 * with findFragmentByTag.
		 */
		public String makeFragmentName(int viewId, int index) {
		    return "android:switcher:" + viewId + ":" + index;
		}

		public void dropTag(int position) {
			// Minified a(String): FragmentManager.findFragmentByTag by its type and use.
			fragmentManager.findFragmentByTag(tags.get(position));
		}
	}
}
