/*
 * Shows member tasks, a sign-in head, and an integral exchange area as one scrolling list. Three
 * delegate adapters sit one after another in a VirtualLayoutManager: the head/task adapter first,
 * then the exchange tab header, then the product list. Because of that order, the head/task item
 * count is also the list position where the exchange area starts. A lazily created presenter loads
 * the sign list, sign reminder, integral, grade, tasks and products, and its MemberTaskView
 * callbacks push the results into the adapters. Task button clicks lead to presenter calls, system
 * settings, permission requests or router navigation. Push and location tasks stay pending in
 * fields until onResume sees the needed permission.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberTaskSPProductHeadAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.HeadAndTaskAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberTaskSPProductAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp.MemberTaskPresenterImpl;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp.MemberTaskPresenter;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp.MemberTaskView;
import cn.DorteMex.Activity.MyPersonCenter.view.PositionSmoothScroller;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.scene.SceneExtraData;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TaskCache;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.PageLogHelper;
import cn.DorteMex.util.PermissionChecker;
import app.util.ClickThrottle;
import statusbar.StatusBarHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.recyclerview.ScrollHeadAlphaListener;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.core.android.widget.iconfont.IconFontTextView;
import login.LoginChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cn.DorteMex.Activity.Found.listener.BannerClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import listener.RequestSchemeListener;
import listener.SceneActionListener;

import tracking.tool.ItemExposeMemberOneTimeTracker;

/**
 * Opened by the "/memberTasks" route. It implements the view and the listener/callback interfaces,
 * so the adapters and the presenter report back to this one object.
 */
@Router(value = {"/memberTasks"})
public class MemberTaskActivity extends BaseRxActivity implements MemberTaskView, MemberTaskClickListener,
        BannerClickListener, MemberTaskCallback {

    @BindView(R.id.btn_top_left)
    IconFontTextView btnTopLeft;
    @BindView(R.id.text_top_center)
    TextView textTopCenter;
    @BindView(cn.DorteMex.android.R.id.text_top_right)
    TextView textTopRight;
    @BindView(R.id.ll_page_head)
    LinearLayout mLlPageHeadBg;

    // Event codes that adapters send into getOneInt. Codes 0 to 2 are also the exchange tab index
    // that is handed to the product adapter and to loadExchangeProducts. Codes of 100 and up are
    // plain actions.
    public static final int HOLDER_EVENT_TAB_SELECT_COUPON = 0;
    public static final int HOLDER_EVENT_TAB_SELECT_LOTTERY = 1;
    public static final int HOLDER_EVENT_TAB_SELECT_EXCHANGE = 2;
    public static final int HOLDER_EVENT_REFRESH_SIGN_LIST = 100;
    public static final int HOLDER_EVENT_TO_EXCHANGE_AREA = 101;
    public static final int HOLDER_EVENT_TO_PERSONAL_PAGE = 102;

    @BindView(cn.DorteMex.android.R.id.rv_member_task)
    RecyclerView mRv;

    private VirtualLayoutManager layoutManager;
    private HeadAndTaskAdapter headAndTaskAdapter;
    private MemberTaskSPProductAdapter productAdapter;
    private MemberTaskSPProductHeadAdapter productHeadAdapter;

    // Exchange tab that is currently selected. onCreate sets it to 0, and getOneInt replaces it
    // when a tab is tapped.
    private int exchangeSelectedTab;
    // Set when a tab tap needs a network load, so showExchangeProductList scrolls to the exchange
    // area once the data arrives. getUserLevel sets it back to false so that a grade-driven reload
    // does not move the list.
    private boolean changeExchangeTab = false;
    // Grade read when the screen is created. When getUserLevel reports a different grade, the
    // products are cleared and loaded again.
    private int userLevel;
    // Together with readyMove, drives the two-step anchor scroll. smoothToTaskArea sets both to
    // true, and the idle-state handler in initView finishes the jump and then clears readyMove.
    private boolean moving;
    private boolean readyMove;
    // Login state saved in onCreate and in onPause. onResume compares it with the current state to
    // detect a login that happened on another screen.
    private boolean loginState = true;
    // True until the first onResume. That first resume loads the task list even when the user is
    // logged out.
    private boolean isInit = true;
    // This flag and the next one are set through MemberTaskCallback. While either is true,
    // canShowSceneDialog returns false.
    private boolean isSignRemindDialogShow = false;
    private boolean isMemberTaskSignSuccessDialogShow = false;

    private MemberTaskPresenter mTaskPresenter;
    private SingleImageDialog mSingleImageDialog;
    private CommonAlertDialog remindDialog;

    private PositionSmoothScroller smoothScroller;

    // Id of a push task that is waiting for notifications to be enabled. An empty value means
    // nothing is pending. The value is cleared only when enablePushSuccess(true) arrives, so
    // onResume keeps retrying until then.
    private String notifyEnableTaskOpenID = "";
    // Same pattern for the location task, which is finished in onResume once fine-location
    // permission is held.
    private String locationTaskOpenID = "";
    private ItemExposeMemberOneTimeTracker tracker;

    private Handler mHandler; //Handler对象

    // Static, so it is shared by all instances. onBackPressed uses it at most once, because it
    // sets the field to null after showing the reminder dialog.
    public static SignRemindResponse signRemindShowBean;

    // Status bar mode cached on the first setTitleTextTheme call. The value -1 means it has not
    // been read yet.
    private int type = -1;

    // Scene-marketing popups are allowed only when the award dialog, the back reminder dialog and
    // both callback-flagged dialogs are all not showing.
    private boolean canShowSceneDialog() {
        if (mSingleImageDialog != null && mSingleImageDialog.isShowing()) {
            return false;
        }
        if (remindDialog != null && remindDialog.isShowing()) {
            return false;
        }
        if (isSignRemindDialogShow) {
            return false;
        }
        return !isMemberTaskSignSuccessDialogShow;
    }

    @Override
    public void isSignRemindDialogShow(boolean isSignRemindDialogShow) {
        this.isSignRemindDialogShow = isSignRemindDialogShow;
    }

    @Override
    public void isMemberTaskSignSuccessDialogShow(boolean isMemberTaskSignSuccessDialogShow) {
        this.isMemberTaskSignSuccessDialogShow = isMemberTaskSignSuccessDialogShow;
    }

    // Sends the task id, status and button text, plus a fixed track id, as a click event. A
    // JSONException is reported instead of being thrown, so the click handling after it still
    // runs.
    private void doClickLog(MemberTask task) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("taskId", task.getTaskId());
            jsonObject.put("status", task.getTaskStatus());
            jsonObject.put("content", task.getBtnText());
            jsonObject.put("track_id", "a1.b450.c314.clickElement");
            TireTrackUtil.trackClick("fuliCenter_task", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    // Builds a fastjson object and passes its serialized string to the page log, together with the
    // previous screen's class name.
    private void doLog(String action, String type, String index, String taskId) {
        com.alibaba.fastjson.JSONObject lg = new com.alibaba.fastjson.JSONObject();
        lg.put("action", action);
        lg.put("type", type);
        lg.put("index", index);
        lg.put("taskId", taskId);
        PageLogHelper.getInstance().log(this,
                BaseActivity.PreviousClassName, "MemberTaskActivity", "member_task_complete",
                JSON.toJSONString(lg));
    }

    // Entry point for holder events from the adapters; the switch picks the action for each code.
    @Override
    public void getOneInt(int flag) {
        switch (flag) {
            case HOLDER_EVENT_TAB_SELECT_COUPON:
            case HOLDER_EVENT_TAB_SELECT_LOTTERY:
            case HOLDER_EVENT_TAB_SELECT_EXCHANGE:
                exchangeSelectedTab = flag;
                // switchTab is called with null data. When it returns false, the selected tab's
                // products are fetched and changeExchangeTab asks for a scroll once they load. The
                // scroll on the next line happens either way. For example, tapping code 1 with no
                // data loaded requests tab 1 and starts scrolling at once.
                if (!productAdapter.switchTab(flag, true, null)) {
                    changeExchangeTab = true;
                    getExchangeAreaData();
                }

                smoothToExchangeArea();

                break;
            // A sign-in refresh reloads both the sign list and the reminder state.
            case HOLDER_EVENT_REFRESH_SIGN_LIST:
                getPresenter().loadSignList();
                getPresenter().loadSignRemind();
                break;
            case HOLDER_EVENT_TO_EXCHANGE_AREA:
                smoothToExchangeArea();
                break;
            case HOLDER_EVENT_TO_PERSONAL_PAGE:
                MyCenterUtil.startActivity(this, PersonalInfoEditUI.class);
                break;
            default:
                break;
        }
    }

    private void getExchangeAreaData() {
        // Header clicks stay off until showExchangeProductList turns them back on, which keeps tab
        // taps from starting more loads while one is running.
        productHeadAdapter.setClickEnabled(false);

        getPresenter().loadExchangeProducts(exchangeSelectedTab);
    }

    private void initView() {
        headAndTaskAdapter = new HeadAndTaskAdapter(this, this, this, this);
        productHeadAdapter = new MemberTaskSPProductHeadAdapter(this, this);
        productAdapter = new MemberTaskSPProductAdapter(this, exchangeSelectedTab);

        // The order of this list sets the positions in the list. The head/task items come first,
        // so headAndTaskAdapter.getItemCount() is the position of the exchange header.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(headAndTaskAdapter);
        adapters.add(productHeadAdapter);
        adapters.add(productAdapter);

        // Sends smoothScrollToPosition through PositionSmoothScroller. The scroller is created
        // after the manager because its constructor needs the manager. The field is read only when
        // a scroll starts.
        layoutManager = new VirtualLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        smoothScroller = new PositionSmoothScroller(context, layoutManager);

        mRv.setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        delegateAdapter.setAdapters(adapters);

        mRv.setAdapter(delegateAdapter);
        mRv.setNestedScrollingEnabled(false);

        // The exposure tracker follows the RecyclerView and the activity lifecycle. It is
        // rescanned in showTaskList and onBottomExpand, and it reports in onPause.
        tracker = new ItemExposeMemberOneTimeTracker();
        tracker.attachWithHelper(mRv, null);
        getLifecycle().addObserver(tracker);


        // The head background alpha follows the first 44dp of scroll. whiteTheme remembers the
        // current title theme, so colors change only when 0.5 is crossed. For example, 0.3 while
        // the theme is dark switches to white, and further values up to 0.5 do nothing. It starts
        // as false, so the first callback at 0.5 or less switches to white.
        mRv.addOnScrollListener(new ScrollHeadAlphaListener(mLlPageHeadBg, DensityUtil.dp2px(44f),
                new ScrollHeadAlphaListener.AlphaCallback() {
                    private boolean whiteTheme = false;

                    @Override
                    public void onAlphaChanged(float percent) {
                        if (percent > 0.5 && whiteTheme) {
                            setTitleTextTheme(false);
                            whiteTheme = false;
                        } else if (percent <= 0.5 && !whiteTheme) {
                            setTitleTextTheme(true);
                            whiteTheme = true;
                        }
                    }
                }));

        // Completes the anchor scroll that smoothToTaskArea started.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    moving = false;
                }

                // Any scroll state other than idle keeps moving true, so this block runs only
                // after the smooth scroll stops. If the view is still above the exchange position,
                // it jumps there with offset Integer.MIN_VALUE and makes the title dark. Setting
                // moving back to true and readyMove to false means later idle states skip this
                // block until smoothToTaskArea arms it again.
                if (!moving && readyMove) {
                    int bottomItemPosition = headAndTaskAdapter.getItemCount();
                    int firstItem = layoutManager.findFirstVisibleItemPosition();

                    if (firstItem < bottomItemPosition) {
                        layoutManager.scrollToPositionWithOffset(headAndTaskAdapter.getItemCount(), Integer.MIN_VALUE);
                        setTitleTextTheme(false);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The runnable runs 20ms later, so it checks that the activity is
                                // still alive before touching views.
                                if (!Util.isActivityFinished(MemberTaskActivity.this)) {
                                    // mutate() gives this view its own drawable state, so the
                                    // alpha change does not spread to other users of the same
                                    // drawable.
                                    mLlPageHeadBg.getBackground().mutate().setAlpha(255);
                                }
                            }
                        }, 20);
                    }

                    moving = true;
                    readyMove = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    // When true, the title text and status bar font turn white for the see-through head. When
    // false, they turn gray and black for the opaque head.
    private void setTitleTextTheme(boolean isTranslate) {
        if (type == -1) {
            type = StatusBarHelper.getStatusBarMode(this);
        }
        if (isTranslate) {
            btnTopLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
            textTopCenter.setTextColor(ContextCompat.getColor(this, R.color.white));
            textTopRight.setTextColor(ContextCompat.getColor(this, R.color.white));
            StatusBarHelper.setWhiteStatusBarFont(this);
        } else {
            btnTopLeft.setTextColor(ContextCompat.getColor(this, R.color.gray_66));
            textTopCenter.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
            textTopRight.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
            StatusBarHelper.setBlackStatusBarFont(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedHead(false);
        // The page builds its own head from the layout instead of using the base activity's head.
        setContentView(cn.DorteMex.android.R.layout.activity_member_task);

        StatusBarHelper.setTranslucentStatus(this);
        // Views must be bound before initView, because initView uses mRv and mLlPageHeadBg.
        ButterKnife.bind(this);

        // Adapters are created before any presenter load, because the callbacks write into them.
        initView();

        loginState = UserUtil.getInstance().isLogin();
        getPresenter().loadSignList();
        getPresenter().loadSignRemind();
        exchangeSelectedTab = 0;
        userLevel = MyCenterUtil.getNewGradeNumber();
        getExchangeAreaData();

        // Integral and grade are loaded only for a logged-in user. onResume loads them later if a
        // login happens on another screen.
        if (loginState) {
            getPresenter().loadUserIntegral();
            getPresenter().loadUserGrade();
        }

        initSceneListener();

        // The handler is created last. It is used only from scroll and scene callbacks, and those
        // run after onCreate returns.
        mHandler = new Handler();
    }

    // Does nothing when the base class has no scene-marketing manager. Each product event is
    // passed on only when canShowSceneDialog allows it, and onProductLeave returns false
    // otherwise.
    private void initSceneListener() {
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onSchemeFailed(String msg) {
                }

                @Override
                public void onProductEnter() {
                    if (canShowSceneDialog()) {
                        mSceneMarketingManager.showSceneDialog();
                    }
                }

                @Override
                public void onProductStay() {
                    if (canShowSceneDialog()) {
                        mSceneMarketingManager.resolveProductStayAction();
                    }
                }

                @Override
                public boolean onProductLeave() {
                    if (canShowSceneDialog()) {
                        return mSceneMarketingManager.resolveProductLeaveAction();
                    }
                    return false;
                }
            });

            mSceneMarketingManager.setOnSceneActionListener(new SceneActionListener() {
                @Override
                public void onSceneAction(SceneExtraData data) {
                    // Acts only on the one anchor label named in this condition.
                    if (!data.getAnchorPoint().isEmpty()
                            && data.getAnchorPoint().equals("成长任务锚点")) {

                        //锚点跳转到 任务列表
                        if (headAndTaskAdapter.getItemCount() >= 1) {
                            // With the top item visible, it jumps straight to the position after
                            // the head/task items, the same way the idle-scroll handler does.
                            // Otherwise it smooth scrolls to position 0 first and lets that
                            // handler finish the jump.
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                layoutManager.scrollToPositionWithOffset(headAndTaskAdapter.getItemCount(), Integer.MIN_VALUE);
                                setTitleTextTheme(false);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!Util.isActivityFinished(MemberTaskActivity.this)) {
                                            mLlPageHeadBg.getBackground().mutate().setAlpha(255);
                                        }
                                    }
                                }, 20);
                            } else {
                                smoothToTaskArea(0);
                            }
                        }
                    }
                }
            });
        }
    }

    // Created on first use, so every presenter call goes through this method.
    private MemberTaskPresenter getPresenter() {
        if (mTaskPresenter == null) {
            mTaskPresenter = new MemberTaskPresenterImpl(this, this);
        }
        return mTaskPresenter;
    }

    @Override
    public void showBannerList(CMSListData.CmsListItemData itemData) {
        headAndTaskAdapter.setBanner(itemData);
    }

    @Override
    public void showSignList(SignList data) {
        // A null result keeps the sign list that is already shown.
        if (data != null && data.getSignListData() != null) {
            headAndTaskAdapter.setSignList(data);
        }
    }

    @Override
    public void showUserIntegral(int v) {
        headAndTaskAdapter.setSignDays(v); // the head's second value is the user's integral
    }

    @Override
    public void showTaskList(List<MemberTaskData> datas) {
        Objects.toString(datas);
        // Rescanning after new task data lets exposure tracking see the newly bound items.
        headAndTaskAdapter.setData(datas);

        if (tracker != null) {
            tracker.scanWhen(true);
        }
    }

    @Override
    public void showExchangeProductList(int type, List<IntegralExchangeProduct> datas) {
        // Clicks are turned back on even for a null or empty result. In that case the product list
        // and the scroll position stay unchanged.
        productHeadAdapter.setClickEnabled(true);

        if (datas != null && !datas.isEmpty()) {
            productAdapter.switchTab(type, false, datas);

            if (changeExchangeTab) {
                smoothToExchangeArea();
            }
        }
    }

    @Override
    public void requestListError() {
        // On a request error, the head and task items are cleared.
        headAndTaskAdapter.clear();
    }

    @Override
    public void showAwardDialog(String imgUrl) {
        // The task list is reloaded before the dialog opens, because receiving the award changes
        // the task states.
        ScreenUtil.needRefresh = true;
        getPresenter().loadTaskList();

        mSingleImageDialog = new SingleImageDialog.Builder(this, SingleImageDialog.STYLE_B)
                .setImageSize(270, 355)
                .setImageUrl(imgUrl)
                // (no .setButtonText(""): SingleImageDialog has no button text; its image is the button)
                .setShowClose(true)
                .setOnImageClickListener(new OnPopLayerImageClickListener(1) {
                    @Override
                    public void onClick(View view) {

                    }
                }).build();

        // The dialog is kept in mSingleImageDialog so that canShowSceneDialog and onDestroy can
        // check it. It cannot be dismissed by touching outside, only through its close control.
        mSingleImageDialog.setCanceledOnTouchOutside(false);
        mSingleImageDialog.show();
    }

    @Override
    public void showToastMsg(String msg) {
        NotifyMsgHelper.showToast(this, msg, false);
    }

    // Items that become visible when the bottom part expands are rescanned for exposure.
    @Override
    public void onBottomExpand() {
        if (tracker != null) {
            tracker.scanWhen(true);
        }
    }

    // For example, onCreate reads grade 2 and loadUserGrade then reports 3. The products are
    // cleared and loaded again for the current tab, and the list does not scroll.
    @Override
    public void getUserLevel(int level) {
        if (level != userLevel) {
            userLevel = level;
            changeExchangeTab = false;

            productAdapter.clear();
            getExchangeAreaData();
        }
    }

    // Item taps are ignored; only the button acts.
    @Override
    public void onItemClick(MemberTask task) {

    }

    // Fast repeat clicks and a null task are dropped, then every other click is logged. A finished
    // task does nothing more. Tasks that are waiting for a reward or waiting to be completed are
    // logged again and need a login before they act.
    @Override
    public void onButtonClick(MemberTask task, String loadUrl) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (task == null) {
            return;
        }
        doClickLog(task);
        if (task.isFinished()) {
        } else if (task.isWaitGetReward()) {

            doLog(loadUrl + "",
                    task.getTaskTypeName(),
                    task.getTaskIndexForLog(),
                    task.getTaskId());

            if (LoginChecker.getInstance().needLogin(this)) {
                return;
            }

            getPresenter().receiveAward(task);

        } else if (task.isWaitComplete()) {

            doLog(loadUrl + "",
                    task.getTaskTypeName(),
                    task.getTaskIndexForLog(),
                    task.getTaskId());

            if (LoginChecker.getInstance().needLogin(this)) {
                return;
            }

            // Every incomplete task except a fuzzy-browse task is activated on the server before
            // its action, and then exactly one action is chosen by task type.
            if (!task.isFuzzyBrowseTask()) {
                getPresenter().activateTask(task.getTaskId());
            }

            if (task.isBindWechat()) {
                getPresenter().bindWeChat();
            } else if (task.isFollowOfficialAccount()) {
                getPresenter().openWeChat();
            } else if (task.isPushMessage()) {
                // The id is remembered so onResume can finish the task once notifications are
                // enabled.
                NotificationPermissionManager.openNotificationSettings(this);
                notifyEnableTaskOpenID = task.getTaskId();
            } else if (task.isLocationTask()) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0); // onResume completes the task once granted
                locationTaskOpenID = task.getTaskId();
            } else {
                // The condition value is parsed as an int. If parsing fails, putInt throws before
                // putString, so neither key is set, yet the link still opens.
                if (task.isTimeBrowseTask()) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putInt("browseTaskTime", Integer.parseInt(task.getConditionValue()));
                        bundle.putString("browseTaskId", task.getTaskId());
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.getMessage();
                    }
                    RouterBuilder.build(task.getLinkUrl())
                            .putExtras(bundle)
                            .open(this);
                } else {
                    // Fuzzy-browse and share tasks are added to TaskCache.browseTasks once per
                    // task id before the link opens. A second tap on the same task does not add a
                    // duplicate.
                    if (task.isFuzzyBrowseTask() || task.isShareTask()) {
                        boolean isExists = false;
                        for (MemberTask memberTask : TaskCache.browseTasks) {
                            if (TextUtils.equals(memberTask.getTaskId(), task.getTaskId())) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            TaskCache.browseTasks.add(task);
                        }
                        RouterUtil.navigate(this, RouterUtil.buildUrlWithParams(null, task.getLinkUrl()));
                    } else {
                        // Other tasks open their link only when it is not empty.
                        if (!MyCenterUtil.isEmpty(task.getLinkUrl())) {
                            RouterUtil.navigate(this, RouterUtil.buildUrlWithParams(null, task.getLinkUrl()));
                        }
                    }
                }
            }
        }
    }

    // This callback and the two below reload the tasks on success. On failure the pending id is
    // kept, so onResume tries again.
    @Override
    public void enablePushSuccess(boolean success) {
        if (success) {
            notifyEnableTaskOpenID = "";
            getPresenter().loadTaskList();
        }
    }

    @Override
    public void locationTaskSuccess(boolean success) {
        if (success) {
            locationTaskOpenID = "";
            getPresenter().loadTaskList();
        }
    }

    @Override
    public void bindWeChatSuccess(boolean success) {
        if (success) {
            getPresenter().loadTaskList();
        }
    }

    @Override
    protected void onPause() {
        // Login state is saved before leaving, so onResume can detect a login made on another
        // screen.
        loginState = UserUtil.getInstance().isLogin();

        super.onPause();

        if (tracker != null) {
            tracker.reportExposure("/memberTasks");
        }
    }

    // For example, a logged-out user taps a task and logs in elsewhere. On return, this scrolls to
    // the top and reloads the sign list, reminder and grade, then the integral and the tasks. On
    // the first resume only the tasks load, because onCreate already loaded the rest. A logged-out
    // user reloads nothing on later resumes.
    @Override
    protected void onResume() {
        super.onResume();

        if (!loginState && UserUtil.getInstance().isLogin()) {
            loginState = true;

            mRv.smoothScrollToPosition(0);

            getPresenter().loadSignList();
            getPresenter().loadSignRemind();
            getPresenter().loadUserGrade();
        }

        if (!isInit && loginState) {
            getPresenter().loadUserIntegral();
        }

        if (isInit || loginState) {
            getPresenter().loadTaskList();
            isInit = false;
        }

        // A pending push task is finished only after the system reports that notifications are
        // enabled.
        if (!TextUtils.isEmpty(notifyEnableTaskOpenID) && NotifyMsgHelper.isNotificationEnabled(this.context)) {
            getPresenter().finishPushTask(notifyEnableTaskOpenID);
        }

        if (!TextUtils.isEmpty(locationTaskOpenID)
                && PermissionChecker.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
            getPresenter().finishLocationTask(locationTaskOpenID);
        }
    }

    @Override
    protected void onDestroy() {
        // An open award dialog is dismissed before the window is destroyed.
        if (mSingleImageDialog != null && mSingleImageDialog.isShowing()) {
            mSingleImageDialog.dismiss();
            mSingleImageDialog = null;
        }
        super.onDestroy();
        // Posted runnables check for a finished activity; the handler is also cleared and set to
        // null here.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(this);
            mHandler = null;
        }
    }

    /**
     * 平滑滑到兑换专区
     */
    private void smoothToExchangeArea() {
        // The exchange header's position is the head/task item count. With a count of 5: if the
        // first visible item is 2, it smooth scrolls to 5; if it is 8, it jumps to 5. If it is 5
        // with a top of -30, it jumps so the header lines up. A top of 0 or a missing view leaves
        // the list as it is.
        int exchangeAreaIndex = headAndTaskAdapter.getItemCount();
        int currentIndex = layoutManager.findFirstVisibleItemPosition();

        if (currentIndex < exchangeAreaIndex) {
            mRv.smoothScrollToPosition(exchangeAreaIndex);
        } else if (currentIndex > exchangeAreaIndex) {
            layoutManager.scrollToPosition(exchangeAreaIndex);
        } else {
            View firstView = layoutManager.findViewByPosition(currentIndex);
            if (firstView == null) {
                return;
            }

            int top = firstView.getTop();
            if (top != 0) {
                layoutManager.scrollToPosition(exchangeAreaIndex);
            }
        }
    }

    // Arms both flags so the idle-scroll handler in initView performs the final jump.
    private void smoothToTaskArea(int position) {
        mRv.smoothScrollToPosition(position);
        readyMove = true;
        moving = true;
    }

    // The top-left button acts like back, and the top-right text opens the task rules.
    @OnClick({R.id.btn_top_left, cn.DorteMex.android.R.id.text_top_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_top_left) {
            onBackPressed();
        } else if (id == cn.DorteMex.android.R.id.text_top_right) {
            MyCenterUtil.openTaskRule(this);
        }
    }

    @Override
    public void onBackPressed() {
        mHandler.removeCallbacksAndMessages(this);
        // When the bean asks for it, leaving is replaced by the reminder dialog. The presenter is
        // told it was shown, and the bean is cleared so that the next back press exits.
        if (signRemindShowBean != null && signRemindShowBean.isShowDialog()) {
            showBackSignRemindDialog(signRemindShowBean.getBannerImgUrl());
            getPresenter().updateSignRemind(true);
            signRemindShowBean = null;
            return;
        }
        super.onBackPressed();
    }

    private void showBackSignRemindDialog(String bannerImgUrl) {
        // A null or empty url is replaced with the literal "empty" before it is passed to the
        // dialog.
        String strUrl = TextUtils.isEmpty(bannerImgUrl) ? "empty" : bannerImgUrl;
        remindDialog = new CommonAlertDialog.Builder(this)
                .setStyle(6)
                .setIconUrl(strUrl)
                .setIconHeightRatio(0.4148148f)
                .setCancelText("")
                .setCancelListener(dialog -> TireTrackUtil.trackPopup("", "", "", "", ""))
                .setConfirmText("")
                .setConfirmListener(dialog -> {
                    if (headAndTaskAdapter != null) {
                        headAndTaskAdapter.requestHeadAnimation(); // the head turns the sign reminder on (toggleRemind(true))
                    }
                    TireTrackUtil.trackPopup("", "", "", "", "");
                })
                .build();
        // A popup track event is sent when the dialog is shown and also from each button.
        remindDialog.show();
        TireTrackUtil.trackPopup("", "", "", "", "");
    }

    // Required by an implemented interface; nothing happens here.
    @Override
    public void flowerWX() {

    }
}
