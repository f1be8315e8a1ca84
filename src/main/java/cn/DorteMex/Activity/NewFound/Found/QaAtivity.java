/*
 * Q&A section screen with three pager tabs: follow, the default car's name, and my Q&A. The
 * default car is read from FinalDb (IsDefaultCar = "1") when the pager is built and read again on
 * each later resume. A car change, from that resume check or from the chooser result (request
 * 120), updates the middle tab title and posts a sticky ResetQaBean with the vehicle id so the
 * fragments reload. The activity also takes sticky MessageNumEvent updates for the unread badge
 * and unregisters from EventBus in onDestroy. Header buttons need a stored user id and otherwise
 * open login.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.Answer;
import cn.DorteMex.Activity.Found.NewLable.LableActivity;
import cn.DorteMex.Activity.Found.PersonalPage.OnePageActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;
import cn.DorteMex.Activity.NewFound.Domain.HistoryCarsBean;
import cn.DorteMex.Activity.NewFound.Domain.ResetQaBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtils;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.DorteMex.view.TextViewDrawable;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalDb;

/**
 * 问答版块
 * 
 */
public class QaAtivity extends BaseActivity implements View.OnClickListener {

	private NoScrollViewPager qa_viewPage;
	private PagerSlidingTabStrip pagerSlidingTabStrip;
	private TextView messageTip;
	private RelativeLayout qa_rlayout1;
	/**
	 * Id of the car whose questions the tabs show; onResume compares it with the database default
	 * to spot a change.
	 */
	private String mVehicleID = "";
	private FinalDb database;
	/**
	 * Kept when the database holds no default car.
	 */
	private String mCarName = "暂无车型";
	private LinearLayout qa_layout2, qa_layout3;
	private TextViewDrawable middleTextView;
	/**
	 * False on the first resume, when the pager has just been built from the database, so the
	 * default-car check runs only on later resumes.
	 */
	private boolean isDoResume = false;
	private RelativeLayout qa_rlayout2;
	private boolean isClickMessage = false;// 控制点击消息后回来更新未读消息数量

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_qa);
		super.onCreate(savedInstanceState);
		// Created before initViewData because setupViewPager queries it.
		database = FinalDb.create(this);
		initViewData();
		setSwipeBackEnable(false);

		// 注册消息未读数量更新
		EventBus.getDefault().registerSticky(this);

	}

	/**
	 * 初始化变量及view
	 */
	private void initViewData() {

		messageTip = (TextView) findViewById(R.id.qa_view);
		qa_layout3 = (LinearLayout) findViewById(R.id.qa_layout3);
		qa_rlayout1 = (RelativeLayout) findViewById(R.id.qa_rlayout1);
		qa_rlayout1.setOnClickListener(this);

		qa_layout2 = (LinearLayout) findViewById(R.id.qa_layout2);
		qa_layout2.setOnClickListener(this);

		qa_rlayout2 = (RelativeLayout) findViewById(R.id.qa_rlayout2);
		qa_rlayout2.setOnClickListener(this);

		pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.qa_taWidget);
		qa_viewPage = (NoScrollViewPager) findViewById(R.id.qa_viewPage);

		pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(
				R.color.chongzhi));
		pagerSlidingTabStrip.setDividerColor(getResources().getColor(
				R.color.transparent));
		pagerSlidingTabStrip.setIsWarpContent(true);
		pagerSlidingTabStrip.setIndicatorHeight(4);
		pagerSlidingTabStrip.setTextColor(Color.parseColor("#333333"));
		pagerSlidingTabStrip.setTextSize(14);
		pagerSlidingTabStrip.setQa(true);
		pagerSlidingTabStrip.setShouldExpand(true);// true:title平分
		pagerSlidingTabStrip.setUnderlineHeight(0);
		// With three pages and a limit of 3, no tab fragment is dropped when the user switches
		// tabs.
		qa_viewPage.setOffscreenPageLimit(3);
		setupViewPager(qa_viewPage);
		pagerSlidingTabStrip.setViewPager(qa_viewPage);

		// Index 1 is the car-name tab, whose text onResume and onActivityResult replace when the
		// car changes.
		middleTextView = pagerSlidingTabStrip.getTextViewByIndex(1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		middleTextView.setLayoutParams(params);
		// Long car names are cut at about six ems with an ellipsis at the end.
		middleTextView.setMaxEms(6);
		middleTextView.setEllipsize(TextUtils.TruncateAt.END);
		middleTextView.setAllCaps(false);
		// Opens the car chooser with the current full name; its result comes back to
		// onActivityResult under request code 120.
		middleTextView
				.setDrawableRightListener(new TextViewDrawable.DrawableRightClickListener() {

					@Override
					public void onDrawableRightClick(View view) {
						Intent intent = new Intent(QaAtivity.this,
								QaChooseCarActivity.class);
						intent.putExtra("carName", mCarName);
						startActivityForResult(intent, 120);
						// 开启从下向上的动画
						overridePendingTransition(R.anim.in_from_bottom,
								R.anim.out_to_bottom);
					}
				});
	}

	/**
	 * viewpage的adapter填充数据
	 * 
	 * @param viewPager
	 */
	private void setupViewPager(ViewPager viewPager) {

		// 数据库读取默认车型
		PriviRaDetailModel model = database.findByWhere(
				PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");
		// With no default car, the id stays "" and the name stays the placeholder.
		if (model != null) {
			mCarName = model.getVehicleName();
			mVehicleID = model.getVehicleID();
		}

		String[] mContents;
		if (!TextUtils.isEmpty(mCarName.trim())) {
			// Only the text before the first "-" becomes the title; "Sedan-2.0T" gives "Sedan".
			if (mCarName.contains("-")) {
				String[] strs = mCarName.split("-");
				// A name such as "-" splits into an empty array, since Java drops trailing empty
				// strings, so the whole name is used.
				if (strs.length > 0) {
					mContents = new String[] { "关注", strs[0], "我的问答" };
				} else {
					mContents = new String[] { "关注", mCarName, "我的问答" };
				}

			} else {
				mContents = new String[] { "关注", mCarName, "我的问答" };
			}
		} else {
			mContents = new String[] { "关注", "暂无车型", "我的问答" };
		}
		LableActivity.LableFragmentAdapter adapter = new LableActivity.LableFragmentAdapter(
				getSupportFragmentManager());

		// Each fragment gets its tab index (0 to 2) and the same vehicle id and full car name, not
		// the shortened title.
		for (int i = 0; i < mContents.length; i++) {
			adapter.addFragment(QaFragment.newInstance(PreviousClassName, i,
					mVehicleID, mCarName), mContents[i]);
		}
		viewPager.setAdapter(adapter);

	}

	/**
	 * 消息数量的更新
	 * 
	 * @param messageNumEvent
	 */
	public void onEvent(MessageNumEvent messageNumEvent) {
		// EventBus 2.4 handler (onEvent of the event type); the count text must not be null, since it is
		// trimmed.
		ScreenUtil.setMsgCount(messageTip, messageNumEvent.getCount()
				.trim());
	}

	/**
	 * 当从后台来到前台，刷新当前fragment
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The badge is re-read only after the message button was tapped, whether it led to the
		// message list or to login.
		if (isClickMessage) {
			// 显示消息数量
			MessageUtil.updateMessageBadge(this, messageTip);
			isClickMessage = false;
		}

		if (isDoResume) {
			String vehile_idString = "";
			String mCarName2 = "";
			PriviRaDetailModel model = database.findByWhere(
					PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");
			if (model != null) {
				mCarName2 = model.getVehicleName();
				vehile_idString = model.getVehicleID();

			}
			String[] ss;
			if (!TextUtils.isEmpty(mCarName2.trim())) {
				if (mCarName2.contains("-")) {
					String[] strs = mCarName2.split("-");
					if (strs.length > 0) {
						// A one-element array holding only the middle tab title, shortened the
						// same way as in setupViewPager.
						ss = new String[] { strs[0], };
					} else {
						ss = new String[] { mCarName2, };
					}

				} else {
					ss = new String[] { mCarName2, };
				}
			} else {
				ss = new String[] { "暂无车型", };
			}
			LogUtil.d("mVehicleID====" + mVehicleID + "&&&&nVehicleID==="
					+ vehile_idString);
			// TextUtils.equals treats two nulls as equal. The tab and fragments change only when
			// the default car's id differs from the one shown.
			if (!TextUtils.equals(mVehicleID, vehile_idString)) {
				mVehicleID = vehile_idString;
				mCarName = mCarName2;
				middleTextView.setText(ss[0]);
				EventBus.getDefault().postSticky(new ResetQaBean(vehile_idString));
			}

		}
		// Set after the check, so the first resume skips it.
		isDoResume = true;
		// The discovery pages' FoundStyleUtil.applyStyle(this, qa_layout3, qa_rlayout1) was called here;
		// no file holds it or any style it applies.
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		super.onActivityResult(arg0, arg1, data);
		// A cancelled chooser returns null data and is ignored, as is any result without a "car"
		// extra.
		if (arg0 == 120 && data != null && data.hasExtra("car")) {
			HistoryCarsBean car = (HistoryCarsBean) data
					.getSerializableExtra("car");
			if (car != null) {
				String mVehicleId = car.getVehicleId();

				// 更新车型
				String mNewCar = car.getCarFullName();
				// The title shows the text before the first "-", or the whole name when it has no
				// "-".
				if (!TextUtils.isEmpty(mNewCar) && mNewCar.contains("-")) {
					String[] mNewArray = mNewCar.split("-");
					// If the split gives an empty array, the title keeps its old text.
					if (mNewArray.length > 0) {
						middleTextView.setText(mNewArray[0]);
					}
				} else if (!TextUtils.isEmpty(mNewCar)) {
					middleTextView.setText(mNewCar);
				}
				// 更新其他页面数据
				EventBus.getDefault().postSticky(new ResetQaBean(mVehicleId));

				// 更新自身车型
				mCarName = mNewCar;

				// Moves to the car tab so the user sees the questions for the new car.
				qa_viewPage.setCurrentItem(1);
			}

		}

	}

	@Override
	public void onClick(View v) {
		// Default transition; each branch below sets its own before starting an activity.
		ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
		// 判断是否登录
		String userid = SpUtils.getString(this, "userid",
				null, "tuhu_table");
		// userid is read once and used by qa_rlayout1 and qa_layout2; a null or whitespace-only id
		// counts as logged out there. qa_rlayout2 reads it again and checks only
		// TextUtils.isEmpty.
		switch (v.getId()) {
		case R.id.qa_rlayout1:
			// 判断是否登录
			if (userid == null || userid.trim().length() == 0) {
				startActivity(new Intent(this, LoginActivity.class));
				ActivityAnimUtil.setTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				;
			} else {
				TuHuLog.getInstance().logEvent(this, PreviousClassName,
						"QaAtivity", "提问+", "findhome_click");
				ActivityAnimUtil.setTransition(R.anim.in_from_bottom,
						R.anim.push_left_out);
				startActivity(new Intent(this, Answer.class).putExtra(
						"intotype", "homepagequestioning"));
			}

			break;
		case R.id.qa_rlayout2:
			TuHuLog.getInstance().logEvent(this, PreviousClassName,
					"QaAtivity", "消息", "findhome_click");
			// 判断是否登录
			if (!TextUtils.isEmpty(SpUtils.getString(this, "userid",
					null, "tuhu_table"))) {

				Intent intent2 = new Intent(this, MessageListActivity.class);
				intent2.putExtra("key", R.string.my_xiaoxi);
				ActivityAnimUtil.setTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(intent2);
				// Set on both paths so the badge is re-read when the user returns from either
				// screen.
				isClickMessage = true;
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				isClickMessage = true;
			}
			break;
		case R.id.qa_layout2:
			// 判断是否登录
			if (userid == null || userid.trim().length() == 0) {
				startActivity(new Intent(this, LoginActivity.class));

				ActivityAnimUtil.setTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			} else {
				TuHuLog.getInstance().logEvent(this, PreviousClassName,
						"QaAtivity", "个人页入口", "findhome_click");
				ActivityAnimUtil.setTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				startActivity(new Intent(this, OnePageActivity.class)
						.putExtra("userId", userid));
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {

		// Pairs with registerSticky in onCreate so the bus no longer holds or calls this activity.
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

}
