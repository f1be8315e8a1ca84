/*
 * Renders a row of points-related cells from a cell list, a closable carousel of point tasks, and
 * a delayed bubble hint anchored under the cell titled 收藏夹. setUserIntegralInfo inflates one
 * weighted cell per BaseCMSCell, fills its number from the first corner, places the two label
 * views, and remembers the last BaseCMSCell. getTaskList needs that cell before it can publish
 * loaded tasks into its live data. setIntegralTaskList fills the carousel unless the user closed
 * it earlier the same day. The bubble needs both a message from showCartInfoPopWindow and the
 * anchor cell, in either order, and is posted through a main-thread handler so that close calls
 * collapse into one.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterIntegralTaskAdaptor;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterTaskBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.popover.PopupPosition;
import cn.DorteMex.weidget.popover.view.BasePopupView;
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;

import app.core.support.AppContextHolder;

import callback.ResultCallback2;

import cn.DorteMex.weidget.popover.Popover;
import cn.DorteMex.weidget.popover.PopupConfig;
import cn.DorteMex.weidget.popover.PopupCallback;

import java.util.List;

import app.personcenter.PersonCenterPresenter;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.presenter.PersonalCenterView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.presenter.PersonalCenterPresenterImpl;

/**
 * Serves as the presenter's view and as the task adapter's click listener; setIntegralTaskList
 * passes this instance to the adapter.
 */
public class IntegralView extends LinearLayout implements PersonalCenterView, MyCenterIntegralTaskAdaptor.TaskClickListener {


    /**
     * Holds the inflated points cells; it is emptied and refilled on every setUserIntegralInfo
     * call.
     */
    private LinearLayout itemIntegralContainer;

    /**
     * The bubble built by the most recent run of showPopupRunnable, kept so that the next run can
     * dismiss it before building another.
     */
    private BasePopupView cartNoticePopup = null;

    /**
     * Anchor for the bubble: the cell titled 收藏夹 from a setUserIntegralInfo call that had one.
     * While it is null, showPopWindow posts nothing.
     */
    private View cartView = null;

    /**
     * Bubble text set by showCartInfoPopWindow; while it is empty, neither showPopWindow nor the
     * runnable does anything.
     */
    private String cartInfoMessage = "";

    /**
     * Bound to the main looper so the posted runnable builds and shows views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds showPopWindow waits before building the bubble. Each new call restarts the
     * wait, so three calls 500 ms apart give one bubble 2000 ms after the last call.
     */
    private static final long DEBOUNCE_DELAY = 2000L;

    /**
     * Rebuilds the bubble from the current message and anchor. It dismisses an earlier bubble that
     * is still showing, configures a bottom-placed, horizontally centred attach popup, and shows
     * it only if the anchor is on screen when the runnable runs.
     */
    private final Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (cartNoticePopup != null && cartNoticePopup.isShow()) {
                cartNoticePopup.dismiss();
            }

            // Checked again here because the message can change during the delay.
            if (!TextUtils.isEmpty(cartInfoMessage) && cartView != null) {
                Popover.Builder builder = new Popover.Builder(getContext());
                builder.popupInfo.isDestroyOnDismiss = true;
                builder.popupInfo.isRequestFocus = true;
                //弹窗目标控件
                builder.popupInfo.atView = cartView;
                builder.popupInfo.isDismissOnTouchOutside = builder.popupInfo.isDismissOnBackPressed = true;
                builder.popupInfo.hasShadowBg = false;
                //弹窗最大宽度 316dp
                builder.popupInfo.maxWidth = DisplayUtil.dpToPx(getContext(), 316f);
                //设置弹窗默认位置在底部
                builder.popupInfo.popupPosition = PopupPosition.Bottom;
                builder.popupInfo.isCenterHorizontal = true;
                // Only onShow does any work. It stores the current version name under
                // show_cart_version, which makes showPopWindow return early for the rest of this
                // version.
                PopupCallback bindHomeListener = new PopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        // 记录已为当前版本展示过
                        Context context = getContext();
                        SharedPreferences.Editor editor = context.getSharedPreferences(
                                "showVersion",
                                Context.MODE_PRIVATE
                        ).edit();
                        editor.putString("show_cart_version", AppContextHolder.getVersionName());
                        editor.apply();
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }
                };
                builder.popupInfo.popupCallback = bindHomeListener;
                PopupConfig popupInfo = builder.popupInfo;
                CustomBubbleAttachPopup.BubbleBuilder bubbleBuilder =
                        new CustomBubbleAttachPopup.BubbleBuilder((Activity) getContext());
                bubbleBuilder.content = cartInfoMessage;// 泡泡内容
                bubbleBuilder.showClose = false;
                bubbleBuilder.dismissOnClick = true;
                BasePopupView asCustomAttach = bubbleBuilder.build().setShowUp(false);
                // The bubble takes the PopupConfig filled in above, which carries the anchor,
                // placement, width limit and callback.
                asCustomAttach.popupInfo = popupInfo;
                cartNoticePopup = asCustomAttach;
                // If the anchor is not shown, the bubble is built but not displayed. onShow never
                // runs and no version is stored, so a later showPopWindow call tries again.
                if (cartView.isShown()) {
                    cartNoticePopup.show();
                }

            }
        }
    };


    /**
     * Inflates the layout at once, so the view fields looked up in init are set before any other
     * method runs.
     */
    public IntegralView(Context context) {
        super(context);
        init();
    }

    private PersonalCenterPresenterImpl mPersonalCenterPresenterImpl;

    /**
     * Creates the presenter on first use and reuses it afterwards; setCallBack is its only caller.
     */
    private PersonalCenterPresenterImpl getPersonalCenterPresenterImpl() {
        if (mPersonalCenterPresenterImpl == null) {
            mPersonalCenterPresenterImpl = new PersonalCenterPresenterImpl(this);
        }
        return mPersonalCenterPresenterImpl;
    }

    private LinearLayout integralTaskContainer;

    private NewsHotBanner taskBanner;

    private THDesignBadgeView tvBadgeMark;

    private TextView tvShoppingCartLabel;

    /**
     * The last BaseCMSCell seen by setUserIntegralInfo; getTaskList publishes loaded tasks through
     * it.
     */
    private BaseCMSCell baseCMSCell;

    /**
     * Loads the tasks and publishes them under the key IntegralModule_IntegralTaskList of the
     * remembered cell. It returns at once until setUserIntegralInfo has stored a BaseCMSCell.
     */
    public void getTaskList() {
        if (baseCMSCell == null) {
            return;
        }
        new PersonCenterPresenter(getContext()).loadPersonCenterTasks(new ResultCallback2<List<PersonCenterTaskBean>>() {
            @Override
            public void onFailure(String code) {
                // A failed load publishes null for the key.
                baseCMSCell.setLiveData("IntegralModule_IntegralTaskList", List.class, null);
            }

            @Override
            public void onSuccess(List<PersonCenterTaskBean> list) {
                // A null or empty result publishes nothing, so the key keeps its previous value.
                if (list != null && list.size() > 0) {
                    baseCMSCell.setLiveData("IntegralModule_IntegralTaskList", List.class, list);
                }
            }
        });
    }

    private IconFontTextView itvClose;

    /**
     * Inflating with this view as root attaches the layout to it, so the returned view is this
     * view and each lookup searches the inflated layout. The task area starts visible.
     */
    public void init() {
        View view = inflate(getContext(), R.layout.my_center_integral_cell_view, this);
        itemIntegralContainer = view.findViewById(R.id.ll_integral_cell_list_container);
        integralTaskContainer = view.findViewById(R.id.ll_integral_task_container);
        taskBanner = view.findViewById(R.id.person_integral_task_list);
        itvClose = view.findViewById(R.id.itv_close);
        integralTaskContainer.setVisibility(VISIBLE);
        tvShoppingCartLabel = view.findViewById(R.id.tv_shopping_price_reduction_tips);
        tvBadgeMark = view.findViewById(R.id.tv_person_center_corner_label);
    }

    @Override
    public void isSuccessfullyAddTask(TaskSuccessData result) {
        // Only a successful claim shows the toast and reloads the task list through getTaskList.
        if (result.isSuccess()) {
            NotifyMsgHelper.showMessage(getContext(), "已领取任务");
            // 重新获取任务列表
            getTaskList();
        }
    }

    @Override
    public void setCallBack(int successResult) {
        // 处理回调
        getPersonalCenterPresenterImpl().handleCallBack(getContext(), successResult);
    }

    /**
     * Shows the tasks in the carousel, or hides the task area when the list is null or empty or
     * the stored close time passes the isToday check.
     */
    public void setIntegralTaskList(List<PersonCenterTaskBean> taskList) {
        MyBaseAdapter<PersonCenterTaskBean> taskAdapter = new MyCenterIntegralTaskAdaptor(getContext(), this);
        if (taskList == null || taskList.isEmpty()) {
            integralTaskContainer.setVisibility(GONE);
            return;
        }

        // Epoch-millisecond time of the last tap on the close button, written by the listener
        // below.
        long taskShow = SpUtil.getLong(TuHuApplication.getInstance(), "personal_center_task_list");
        //用户关闭过任务栏且仍在隐藏期内时不展示
        if (taskShow > 0) {
            // The stored time is never cleared here, so every later call tests it again, and the
            // area stays hidden for as long as TimeUtil.isToday accepts it.
            if (TimeUtil.isToday(taskShow)) {
                integralTaskContainer.setVisibility(GONE);
                return;
            }
        }
        integralTaskContainer.setVisibility(VISIBLE);
        // The listener is set again on each call. A tap stores the current time, so later calls
        // hide the area through the check above, and it also hides the area right away.
        itvClose.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SpUtil.putLong(TuHuApplication.getInstance(),
                        "personal_center_task_list",
                        System.currentTimeMillis());
                integralTaskContainer.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        taskAdapter.setData(taskList);
        taskBanner.setIntervalSecond(5000, 3000);
        taskBanner.InitData(taskAdapter);
        // The lambda reads the taskList passed to this call. The bounds check drops any position
        // outside that list before its link is opened.
        taskBanner.setHot_News_Click((position) -> {
            if (position < 0 || position >= taskList.size()) {
                return;
            }
            String linkUrl = taskList.get(position).getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                AppRouter.openUrl(getContext(), linkUrl);
            }
        });
        // Reports one exposure for each non-null task on every call, labelled with its button
        // text, so each refresh reports the tasks again.
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i) != null) {
                TrackUtil.reportShowContentUrl(
                        "a1.b8.c6.showElement1288",
                        "task",
                        taskList.get(i).getBtnText(),
                        ""
                );
            }
        }
    }


    /**
     * 设置积分相关信息
     */
    public void setUserIntegralInfo(List<BaseCell> integralInfo) {
        // Each call rebuilds the row from scratch; the horizontal orientation applies to this root
        // layout.
        itemIntegralContainer.removeAllViews();
        setOrientation(HORIZONTAL);
        if (integralInfo == null || integralInfo.isEmpty()) {
            itemIntegralContainer.setVisibility(GONE);
            return;
        }
        itemIntegralContainer.setVisibility(VISIBLE);
        // Both labels start hidden and are shown again below only for a 购物车 or 优惠券 cell with a
        // positive number and non-empty other text.
        tvShoppingCartLabel.setVisibility(GONE);
        tvBadgeMark.setVisibility(GONE);
        for (BaseCell baseCell : integralInfo) {
            // Cells of other types are skipped, but they still count in integralInfo.size(), which
            // divides the slot width below.
            if (baseCell instanceof BaseCMSCell) {
                BaseCMSCell baseCMSCell = (BaseCMSCell) baseCell;
                // Overwritten for each cell, so after the loop it holds the last BaseCMSCell in
                // the list.
                this.baseCMSCell = baseCMSCell;
                // Inflated without a parent; addView below attaches it with its own weighted
                // params.
                View cell = inflate(getContext(), R.layout.item_cell_integral_info_view, null);
                TextView tvTitle = cell.findViewById(R.id.tv_person_center_integral_title);
                TextView tvNum = cell.findViewById(R.id.tv_person_center_integral_num);
                tvTitle.setText(baseCMSCell.getMainTitle());
                List<CornersBean> cellCorners = baseCMSCell.getCellCorners();
                // Missing corner data shows -- instead of a number.
                if (cellCorners == null || cellCorners.isEmpty() || cellCorners.get(0) == null) {
                    tvNum.setText("--");
                } else {
                    CornersBean cornersBean = cellCorners.get(0);
                    // A parsed value of zero or less, such as 0 or -3, shows 0 and gets no label;
                    // a value of 12 shows 12 and may get one.
                    int numText = TextUtil.parseIntegerSafe(cornersBean.getCornerText());
                    if (numText <= 0) {
                        tvNum.setText("0");
                    } else {
                        tvNum.setText(String.valueOf(numText));
                        if (!TextUtils.isEmpty(cornersBean.getOther())) {
                            // Slot width for each cell: AppState.launchCount minus 24dp converted
                            // to px, divided by the total cell count using integer division.
                            int anInt = (AppState.launchCount - DisplayUtil.dpToPx(getContext(), 24f)) / integralInfo.size();
                            if ("购物车".equals(baseCMSCell.getMainTitle())) {
                                tvShoppingCartLabel.setVisibility(VISIBLE);
                                tvShoppingCartLabel.setText(cornersBean.getOther());
                                // The cast requires the label's parent to be a RelativeLayout; any
                                // other parent makes it throw ClassCastException.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvShoppingCartLabel.getLayoutParams();
                                // Puts the label's left edge at the middle of the cell's slot plus
                                // 6dp. For a slot of 250 px at position 2, the margin is 500 + 125
                                // px plus 6dp in px.
                                layoutParams.leftMargin = baseCell.getPositionInParent() * anInt + anInt / 2 + DisplayUtil.dpToPx(getContext(), 6f);
                                tvShoppingCartLabel.setLayoutParams(layoutParams);
                            } else if ("优惠券".equals(baseCMSCell.getMainTitle())) {
                                tvBadgeMark.setVisibility(VISIBLE);
                                tvBadgeMark.setText(cornersBean.getOther());
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvBadgeMark.getLayoutParams();
                                layoutParams.leftMargin = baseCell.getPositionInParent() * anInt + anInt / 2 + DisplayUtil.dpToPx(getContext(), 6f);
                                tvBadgeMark.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                // MATCH_PARENT with weight 1 gives each cell an equal share of the container.
                itemIntegralContainer.addView(cell, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
                // Finding the 收藏夹 cell sets the anchor and tries to show the bubble. This posts
                // only if a message is already set; otherwise showCartInfoPopWindow posts later.
                if ("收藏夹".equals(baseCMSCell.getMainTitle())) {
                    cartView = cell;
                    showPopWindow();
                }
                // Passes the inflated view to the cell's own click handling.
                baseCell.setOnClickListener(cell, 0);
            }
        }

    }


    /**
     * Stores the text before calling showPopWindow, so both it and the delayed runnable read it.
     * If no anchor is known yet, setUserIntegralInfo triggers the post later.
     */
    public void showCartInfoPopWindow(String message) {
        cartInfoMessage = message;
        showPopWindow();
    }

    /**
     * Posts the bubble only when both the message and the anchor are present and the stored
     * version differs from the current one.
     */
    public void showPopWindow() {
        if (!TextUtils.isEmpty(cartInfoMessage) && cartView != null) {
            // 获取 SharedPreferences 对象，指定文件名为 "showVersion"
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("showVersion", Context.MODE_PRIVATE);
            // Defaults to "0" when nothing is stored. A match with the current version name means
            // the bubble already showed in this version.
            String showCartVersion = sharedPreferences.getString("show_cart_version", "0");
            String currentVersion = AppContextHolder.getVersionName();
            if (showCartVersion.equals(currentVersion)) {
                return;
            }
            // Removing before posting keeps at most one pending run and restarts the 2000 ms wait.
            handler.removeCallbacks(showPopupRunnable);
            handler.postDelayed(showPopupRunnable, DEBOUNCE_DELAY);
        }
    }


}
