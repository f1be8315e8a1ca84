/*
 * Renders a row of points-related cells and a delayed bubble hint anchored under the cell titled
 * 收藏夹. setUserIntegralCellInfo adds one weighted cell for each BaseCMSCell with a non-empty title;
 * each cell shows its first corner's text with an optional prefix, suffix and tip. The bubble
 * needs both a message from showCartInfoPopWindow and that anchor cell, in either order.
 * showPopWindow posts the build through a main-thread handler, so calls within 2000 ms collapse
 * into one, and it skips the build once onShow has stored the current version name.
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
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterIntegralTaskAdaptor;
import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.popover.PopupPosition;
import cn.DorteMex.weidget.popover.view.BasePopupView;
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup;

import com.dortemex.ui.component.cell.BaseCell;

import app.core.support.AppContextHolder;

import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.weidget.popover.Popover;
import cn.DorteMex.weidget.popover.PopupConfig;
import cn.DorteMex.weidget.popover.PopupCallback;

import java.util.List;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.presenter.PersonalCenterView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.presenter.PersonalCenterPresenterImpl;

/**
 * Acts as the presenter's view and the task adapter's click listener; isSuccessfullyAddTask here
 * only shows a toast.
 */
public class IntegralViewNew extends LinearLayout implements PersonalCenterView, MyCenterIntegralTaskAdaptor.TaskClickListener {


    /**
     * Row of inflated cells; it is emptied at the start of every setUserIntegralCellInfo call.
     */
    private LinearLayout itemIntegralContainer;

    /**
     * Bubble from the last run of the runnable, dismissed on the next run if it is still showing.
     */
    private BasePopupView cartNoticePopup = null;

    /**
     * The 收藏夹 cell used as the bubble anchor; it stays null until a cell with that title is added.
     */
    private View cartView = null;

    /**
     * Text for the bubble; while it is empty, no bubble is posted or built.
     */
    private String cartInfoMessage = "";

    /**
     * Main-looper handler, so the delayed build touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Delay in ms before the bubble is built; each showPopWindow call restarts it.
     */
    private static final long DEBOUNCE_DELAY = 2000L;

    /**
     * Dismisses any visible earlier bubble, then builds a bottom-placed, centred bubble from the
     * current message and anchor.
     */
    private final Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            if (cartNoticePopup != null && cartNoticePopup.isShow()) {
                cartNoticePopup.dismiss();
            }

            // The message may have been replaced during the delay, so it is checked again here.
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
                // onShow stores the current version name, which stops showPopWindow for the rest
                // of this version; the other callbacks do nothing.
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
                // Replaces the bubble's config with the one built above, which holds the anchor
                // and the callback.
                asCustomAttach.popupInfo = popupInfo;
                cartNoticePopup = asCustomAttach;
                // A hidden anchor leaves the bubble unshown and no version stored, so a later call
                // can still show it.
                if (cartView.isShown()) {
                    cartNoticePopup.show();
                }

            }
        }
    };


    /**
     * Runs init at once so the row and label fields are set before use.
     */
    public IntegralViewNew(Context context) {
        super(context);
        init();
    }

    private PersonalCenterPresenterImpl mPersonalCenterPresenterImpl;

    /**
     * Lazily creates a single presenter and reuses it for every setCallBack.
     */
    private PersonalCenterPresenterImpl getPersonalCenterPresenterImpl() {
        if (mPersonalCenterPresenterImpl == null) {
            mPersonalCenterPresenterImpl = new PersonalCenterPresenterImpl(this);
        }
        return mPersonalCenterPresenterImpl;
    }

    private TextView tvShoppingCartLabel;

    private BaseCMSCell baseCMSCell;

    /**
     * Attaches the new layout to this view and looks up the row and the two label views.
     */
    public void init() {
        View view = inflate(getContext(), R.layout.my_center_integral_cell_view_new, this);
        itemIntegralContainer = view.findViewById(R.id.ll_integral_cell_list_container);
        tvShoppingCartLabel = view.findViewById(R.id.tv_shopping_price_reduction_tips);
        tvBadgeMark = view.findViewById(R.id.tv_person_center_corner_label);
    }

    private THDesignBadgeView tvBadgeMark;

    @Override
    public void isSuccessfullyAddTask(TaskSuccessData result) {
        // Only a successful claim shows the toast; nothing is reloaded here.
        if (result.isSuccess()) {
            NotifyMsgHelper.showMessage(getContext(), "已领取任务");
        }
    }

    @Override
    public void setCallBack(int successResult) {
        // 处理回调
        getPersonalCenterPresenterImpl().handleCallBack(getContext(), successResult);
    }

    /**
     * 设置积分相关信息
     */
    public void setUserIntegralCellInfo(List<BaseCell> integralInfo) {
        // Each call rebuilds the row from scratch; the orientation applies to this root layout.
        itemIntegralContainer.removeAllViews();
        setOrientation(HORIZONTAL);
        if (integralInfo == null || integralInfo.isEmpty()) {
            itemIntegralContainer.setVisibility(GONE);
            return;
        }
        itemIntegralContainer.setVisibility(VISIBLE);
        tvShoppingCartLabel.setVisibility(GONE);
        // Both labels are hidden on each call.
        tvBadgeMark.setVisibility(GONE);
        for (BaseCell baseCell : integralInfo) {
            if (baseCell instanceof BaseCMSCell) {
                BaseCMSCell baseCMSCell = (BaseCMSCell) baseCell;
                this.baseCMSCell = baseCMSCell;
                View cell = inflate(getContext(), R.layout.item_cell_integral_info_view_new, null);
                TextView tvTitle = cell.findViewById(R.id.tv_person_center_integral_title);
                TextView tvNum = cell.findViewById(R.id.tv_person_center_integral_num);
                TextView tvNumPre = cell.findViewById(R.id.tv_person_center_integral_num_pre);
                TextView tvNumAfter = cell.findViewById(R.id.tv_person_center_integral_num_after);
                TextView tvNumTips = cell.findViewById(R.id.tv_integral_num_tips);
                String mainTitle = baseCMSCell.getMainTitle();
                // An empty title skips this cell; later cells are still added.
                if (TextUtils.isEmpty(mainTitle)) {
                    continue;
                }
                tvTitle.setText(mainTitle);
                List<CornersBean> cellCorners = baseCMSCell.getCellCorners();
                // Clears the layout's text, so a part the corner leaves out shows nothing. The
                // no-corner branch then sets only the main number to --.
                tvNum.setText("");
                tvNumPre.setText("");
                tvNumAfter.setText("");
                if (cellCorners == null || cellCorners.isEmpty() || cellCorners.get(0) == null) {
                    tvNum.setText("--");
                } else {
                    CornersBean cornersBean = cellCorners.get(0);
                    String pre = cornersBean.getCornerTextPre();
                    String after = cornersBean.getCornerTextAfter();
                    // Each of the four parts is shown only when its string is non-empty. For
                    // example, prefix "+", text "20" and an empty suffix show +20 with the suffix
                    // view gone.
                    if (!TextUtils.isEmpty(cornersBean.getCornerText())) {
                        tvNum.setVisibility(VISIBLE);
                        tvNum.setText(cornersBean.getCornerText());
                    } else {
                        tvNum.setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(pre)) {
                        tvNumPre.setVisibility(VISIBLE);
                        tvNumPre.setText(pre);
                    } else {
                        tvNumPre.setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(after)) {
                        tvNumAfter.setVisibility(VISIBLE);
                        tvNumAfter.setText(after);
                    } else {
                        tvNumAfter.setVisibility(GONE);
                    }
                    // The tip shows the corner's other text, or is hidden when that text is empty.
                    if (!TextUtils.isEmpty(cornersBean.getOther())) {
                        tvNumTips.setVisibility(VISIBLE);
                        tvNumTips.setText(cornersBean.getOther());
                    } else {
                        tvNumTips.setVisibility(GONE);
                    }
                }
                // MATCH_PARENT with weight 1 gives each added cell an equal share of the row.
                itemIntegralContainer.addView(cell, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
                // A cell titled 收藏夹 becomes the anchor and triggers a post if a message is already
                // waiting.
                if ("收藏夹".equals(mainTitle)) {
                    cartView = cell;
                    showPopWindow();
                }
                // Passes the inflated view to the cell's own click handling.
                baseCell.setOnClickListener(cell, 0);
            }
        }

    }


    /**
     * Stores the text first so showPopWindow and the delayed runnable both read it; if the anchor
     * comes later, setUserIntegralCellInfo posts instead.
     */
    public void showCartInfoPopWindow(String message) {
        cartInfoMessage = message;
        showPopWindow();
    }

    /**
     * Needs both a message and an anchor, and a stored version that differs from the current one,
     * before it posts.
     */
    public void showPopWindow() {
        if (!TextUtils.isEmpty(cartInfoMessage) && cartView != null) {
            // 获取 SharedPreferences 对象，指定文件名为 "showVersion"
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("showVersion", Context.MODE_PRIVATE);
            // "0" is returned when nothing is stored; equality with the current version name means
            // the bubble was already shown in this version.
            String showCartVersion = sharedPreferences.getString("show_cart_version", "0");
            String currentVersion = AppContextHolder.getVersionName();
            if (showCartVersion.equals(currentVersion)) {
                return;
            }
            // Cancelling before posting leaves one pending run and restarts the 2000 ms wait.
            handler.removeCallbacks(showPopupRunnable);
            handler.postDelayed(showPopupRunnable, DEBOUNCE_DELAY);
        }
    }


}
