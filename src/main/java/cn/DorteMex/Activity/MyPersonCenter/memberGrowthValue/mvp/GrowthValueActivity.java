/*
 * Shows the member's current growth value, a list of server-supplied tasks that award growth
 * value, and a fixed list of five shopping entries. The activity is the view half of an MVP pair:
 * initView asks the presenter for the value and the task list, and the presenter answers through
 * showGrowthValue, showTaskList, requestListError, showAwardDialog and showToastMsg. Tapping a
 * task either claims its reward or reports it and then starts it. Both loads are repeated when the
 * screen comes back after a pause, after a successful WeChat bind, and after a reward is claimed.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.GradeRuleActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.GrowthValueShoppingtaskAdapter;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.GrowthValueTaskAdapter;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ShoppingTask;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.ui.DTReportAPI;
import app.util.ClickThrottle;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import statusbar.StatusBarHelper;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.RouterBuilder;

import login.LoginChecker;

import java.util.ArrayList;
import java.util.List;

@Router(value = "/growthHelp", interceptors = {"login"})
public class GrowthValueActivity extends BaseRxActivity implements IGrowthValueView {

	private ScrollListView mlvTask;
	private ScrollListView mshoppingTask;
	private GrowthValueTaskAdapter adapter;
	private GrowthValueShoppingtaskAdapter shoppingtaskAdapter;
	private IGrowthValuePresenter iGrowthValuePresenter;
	private TextView growthValueAtMoment;
	private RelativeLayout moreActivitiesTitle;
	private SingleImageDialog mSingleImageDialog;

	private boolean isBack = false;

	// Creates the presenter on first use, so every caller shares one instance; the first call
	// comes from initView, after the layout is set.
	private IGrowthValuePresenter getPresenter() {
		if (iGrowthValuePresenter == null) {
			iGrowthValuePresenter = new GrowthValuePresenterImpl(this, this);
		}
		return iGrowthValuePresenter;
	}

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		top_center_text.setText("会员中心");
		TextView typeNameTextView = (TextView) findViewById(R.id.auto_top_right_text);
		typeNameTextView.setText("等级规则");
		typeNameTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCenterUtil.openActivity(GrowthValueActivity.this, GradeRuleActivity.class);
			}
		});
		typeNameTextView.setVisibility(View.VISIBLE);
		LinearLayout headContainer = (LinearLayout) findViewById(cn.DorteMex.android.R.id.head_container);
		ImageLoader.with(this)
				.loadBackground("https://img.example/orgrimmar/5736/JY2_nozqLUnP_AKXydSH2g_w1125_h513.png", headContainer);
	}

	private void initView() {
		mshoppingTask = (ScrollListView) findViewById(cn.DorteMex.android.R.id.shopping_list);
		mlvTask = (ScrollListView) findViewById(cn.DorteMex.android.R.id.mlv_task);
		moreActivitiesTitle = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.more_activities_title);
		adapter = new GrowthValueTaskAdapter(this);
		adapter.setOnButtonClick(new GrowthValueTaskAdapter.OnButtonClickListener() {
			@Override
			public void onTaskClick(MemberTask memberTask) {
				// Drops rapid repeat taps, so one reward is not claimed twice by quick clicks.
				if (ClickThrottle.isFastClick()) {
					return;
				}
				if (memberTask == null || memberTask.isFinished()) {
					return;
				}

				// A task waiting for its reward is claimed, and a task waiting to be completed is
				// started. Finished tasks and any other state do nothing. Login is checked before
				// either network action.
				if (memberTask.isWaitGetReward()) {
					if (LoginChecker.getInstance().needLogin(GrowthValueActivity.this)) {
						return;
					}
					getPresenter().receiveAward(memberTask);

				} else if (memberTask.isWaitComplete()) {
					if (LoginChecker.getInstance().needLogin(GrowthValueActivity.this)) {
						return;
					}
					// activateUser is sent for every pending task before its action starts,
					// whatever the task type.
					getPresenter().activateUser(memberTask.getTaskId());
					if (memberTask.isBindWechat()) {// 绑定微信
						getPresenter().bindWeChat();
					} else if (memberTask.isFollowOfficialAccount()) {// 微信关注
						getPresenter().openWeChatApp();
					} else if (memberTask.isTimeBrowseTask()) {
						Bundle bundle = new Bundle();
						try {
							// conditionValue must be a decimal integer string, for example "15"
							// gives browseTaskTime 15. If parsing fails, putInt throws before
							// putString, so the bundle holds neither key; the exception is
							// reported and navigation still goes ahead.
							bundle.putInt("browseTaskTime", Integer.parseInt(memberTask.getConditionValue()));
							bundle.putString("browseTaskId", memberTask.getTaskId());
						} catch (Exception e) {
							DTReportAPI.reportException(e, null);
							e.getMessage();
						}
						RouterBuilder.build(memberTask.getLinkUrl()).extras(bundle).navigate(GrowthValueActivity.this);
					} else {
						// Other tasks navigate only when they have a link; buildUrlWithParams gets
						// no extra parameters.
						if (!MyCenterUtil.isEmpty(memberTask.getLinkUrl()))
							RouterUtil.navigate(GrowthValueActivity.this, RouterUtil.buildUrlWithParams(null, memberTask.getLinkUrl()));
					}
				}
			}
		});

		mlvTask.setAdapter(adapter);

		// First load; isReset repeats these same two calls.
		getPresenter().loadGrowthValue();
		getPresenter().loadTaskList();

		//商城任务
		shoppingtaskAdapter = new GrowthValueShoppingtaskAdapter(this);
		// The shopping list is built locally and does not wait for any presenter result.
		initShoppingTask();
	}

	@Override
	public void bindWeChatSuccess(boolean isSuccess) {
		if(isSuccess) {
			isReset();
		}
	}

	// Each entry holds a title, an icon, a button label and a subtitle; the order added is the
	// order shown.
	void  initShoppingTask(){
		List<ShoppingTask> list = new ArrayList<>();
		list.add(new ShoppingTask("换轮胎", cn.DorteMex.android.R.drawable.ic_growth_value_tyre,
				"去购买", "安全保障 包安装"));
		list.add(new ShoppingTask("做保养",cn.DorteMex.android.R.drawable.ic_growth_value_maintain,
				"去保养", "正品保 品牌认证"));
		list.add(new ShoppingTask("购买车品",cn.DorteMex.android.R.drawable.ic_growth_value_vehicle,
				"去购买", "大牌精选 专业技师"));
		list.add(new ShoppingTask("美容清洗",cn.DorteMex.android.R.drawable.ic_growth_value_cosmetology,
				"去美容", "品牌好物 低价爆款"));
		list.add(new ShoppingTask("玩车改装",cn.DorteMex.android.R.drawable.ic_growth_value_refit,
				"去改装", "潮流炫酷 一键升级"));
		shoppingtaskAdapter.setData(list);
		mshoppingTask.setAdapter(shoppingtaskAdapter);
	}

	// Reloads both the growth value and the task list; called from onResume, bindWeChatSuccess and
	// showAwardDialog.
	void isReset(){
		getPresenter().loadGrowthValue();
		getPresenter().loadTaskList();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(cn.DorteMex.android.R.layout.activity_member_growth_value);
		StatusBarHelper.setStatusBarColor(this, 0xffffffff, 0);
		StatusBarHelper.setLightStatusBar(this);
		initHead();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isBack is set only in onPause, so the first onResume after onCreate does not repeat the
		// loads from initView. Returning from another screen, such as a task's link, does refresh.
		if (isBack) {
			isBack = false;
			isReset();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isBack = true;
	}

	@Override
	public void requestListError() {
		// On failure the whole task section is hidden, so no stale rows stay on screen.
		adapter.clear();
		moreActivitiesTitle.setVisibility(View.GONE);
		mlvTask.setVisibility(View.GONE);
	}

	@Override
	public void showAwardDialog(String imageAddress) {
		// Sets the shared ScreenUtil.memberInfoChanged flag and reloads, so the claimed task's new
		// state and the new value replace the old ones.
		ScreenUtil.memberInfoChanged = true;
		isReset();
		// The reward image is shown at 270 by 355 with a close button and an empty route. Tapping
		// outside is disabled after show(), so touching outside the image does not close it.
		mSingleImageDialog = new SingleImageDialog.Builder(this, SingleImageDialog.STYLE_B)
				.setImageSize(270, 355)
				.setImageUrl(imageAddress)
				.setRouteUrl("")
				.setShowClose(true)
				.setOnImageClickListener(new OnPopLayerImageClickListener(1) {
					@Override
					public void onClick(View view) {

					}
				})
				.build();
		mSingleImageDialog.show();
		mSingleImageDialog.setCanceledOnTouchOutside(false);

	}

	@Override
	public void showGrowthValue(int growthValue) {
		// The view is looked up again on every call instead of being cached in initView.
		growthValueAtMoment = (TextView) findViewById(cn.DorteMex.android.R.id.growth_value_moment);
		growthValueAtMoment.setText(growthValue + "");
	}

	@Override
	public void showTaskList(List<MemberTaskData> taskDataList) {
		// Flattens the grouped tasks into one list, skipping null groups, empty groups and null
		// tasks. Example: groups of 3 and 2 tasks, with one push-message task, give 4 rows.
		ArrayList<MemberTask> list = new ArrayList<>();
		// 只保留有成长值奖励且非推送消息的任务
		for (int i = 0; i < taskDataList.size(); i++) {
			if (taskDataList.get(i) != null && taskDataList.get(i).getTasks() != null && !taskDataList.get(i).getTasks().isEmpty()) {
				for (MemberTask bean : taskDataList.get(i).getTasks()) {
					if (bean != null && bean.withGrowthAward() && !bean.isPushMessage()) {
						list.add(bean);
					}
				}
			}
		}
		// The title and the list are shown only when at least one task is left after filtering.
		if (!list.isEmpty()) {
			adapter.setData(list);
			moreActivitiesTitle.setVisibility(View.VISIBLE);
			mlvTask.setVisibility(View.VISIBLE);
		} else {
			adapter.clear();
			moreActivitiesTitle.setVisibility(View.GONE);
			mlvTask.setVisibility(View.GONE);
		}
	}

	@Override
	public void showToastMsg(String content) {
		NotifyMsgHelper.showToast(this, content, false);
	}

	// Not a callback of IGrowthValueView.
	public void enablePushSuccess(boolean isSuccess) {
	}

	// Not a callback of IGrowthValueView.
	public void locationTaskSuccess(boolean isSuccess) {
	}
}
