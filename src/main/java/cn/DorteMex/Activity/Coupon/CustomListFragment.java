/*
 * Shows one tab of a user's coupons as a paged list and lets the user redeem a code typed into the
 * page. The tab index from the fragment arguments (0, 1 or 2) picks the empty-state text, the
 * filter bar and the request type. onCreateView builds the views once, onLoadVisible creates the
 * adapter, and loadData resets paging and calls loadCoupons; later pages are fetched from the
 * scroll listener. The scroll listener and the loadCoupons callback share the paging fields
 * pageIndex, itemCount, canLoadMore and showNoMoreHint. Redemption runs through validateCode and
 * submitCode, and a server Status of -1 opens a voice-verify dialog with a 60-second countdown.
 */
package cn.DorteMex.Activity.Coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.ClickCouponAdapter;
import cn.DorteMex.util.HighlightTextUtils;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.CustomPopupWindow;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.baseutility.bean.Response;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Every clickable in the layout, the list header, the sort popup and the verify dialog is
 * registered with this class, so one onClick switch on view ids handles them all. The layout and
 * the header both contain ll_edit, rl_md_tip, et_code_input and btn_code_submit, so those ids
 * resolve to separate views depending on which root they are looked up in.
 */
public class CustomListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes the tab index under and onCreateView reads back into
     * couponType.
     */
    private static final String FRAGMENT_INDEX_KEY = "Fragment_index";

    /**
     * Inflated once and reused across onCreateView calls, so every other view field stays bound to
     * this same tree.
     */
    private View rootView;
    /**
     * Set in onAttach; the network callbacks check it for null and cast it to Activity to test
     * isFinishing.
     */
    private Context context;
    private LinearLayout emptyLayout;
    private Button goQuanButton;
    private TextView emptyMsgText;
    private ImageView emptyImage;
    private SmartRefreshLayout refreshLayout;
    private String couponUrl;
    private XGGListView listView;
    private ClickCouponAdapter adapter;
    /**
     * Code input in the main layout, read by btn_code_submit while the adapter holds no items.
     */
    private EditText codeInputMain;
    /**
     * Code input inside the list header, read by btn_code_submit once the list has items; the
     * scroll listener hides its cursor.
     */
    private EditText codeInputHeader;
    private View mainEditLayout;
    private View headerEditLayout;
    private View mdTip;
    private View headerMdTip;

    private View topContainer;
    private TextView filterText;
    private TextView sortText;
    private TextView couponTypeText;
    private TextView couponMdTypeText;

    /**
     * Built by initVerifyDialog; shown by submitCode when the server asks for voice verification
     * and closed on success or by its close icon.
     */
    private DialogBase verifyDialog;
    private EditText verifyCodeInput;
    private Button verifyButton;
    private TextView timeGrayText;
    private TextView clickBlueText;
    /**
     * Restarted each time the server answers Status -1, and cancelled by closeVerifyDialog and
     * onDetach.
     */
    private CodeCountDownTimer countDownTimer;
    private VerifyListener verifyListener;
    /**
     * Last code read from an input; submitCode sends it on the first submit and again on both
     * voice-verify paths, so it must stay unchanged while the dialog is open.
     */
    private String inputCode;

    /**
     * Created lazily by showSortPopup around popupView, which initSortPopup inflates only for tab
     * 0.
     */
    private PopupWindow sortPopup;
    private View popupView;
    private LinearLayout sortLayoutFirst;
    private LinearLayout sortLayoutSecond;

    private TextView selectCouponText;
    private ImageView selectCouponIcon;
    private TextView selectCouponMdText;
    private ImageView selectCouponMdIcon;

    private TextView sortGetTimeText;
    private ImageView sortGetTimeIcon;
    private TextView sortLimitTimeText;
    private ImageView sortLimitTimeIcon;

    private final String emptyAvailableText = "您还没有可用优惠券，赶紧去领红包吧~";
    private final String emptyUsedText = "您还没有使用过优惠券，快去消费吧~";
    private final String emptyDefaultText = "这里什么也没有~";

    /**
     * Set by onCreateView once initView has produced the list, cleared by loadData; onLoadVisible
     * loads only while it is true, so it loads at most once per build.
     */
    private boolean isReady = false;
    /**
     * Tab index. With 0, the request sends sortType as "type"; with any other value it sends
     * couponType itself. Only 2 shows the lind banner.
     */
    private int couponType = 0;
    /**
     * Sort order chosen in the popup, 4 or 3; it reaches the request only when couponType is 0.
     */
    private int sortType = 4;
    /**
     * Selects the SelectUserAllPromotionByType endpoint instead of SelectPromotionCodeByType, sets
     * the adapter mode and switches the code-entry UI to the tip views.
     */
    private boolean isMdCoupon = false;

    /**
     * Page count as a string from the server, parsed with Integer.valueOf in the loadCoupons
     * callback.
     */
    private String totalPage;
    /**
     * Number of the last page requested. loadData resets it to 0 so the next request is page 1,
     * and failed later pages roll it back.
     */
    private int pageIndex = 0;
    /**
     * Size of the last page received. It is zeroed before each request, and the scroll listener
     * only pages on while it is at least 10.
     */
    private int itemCount = 0;
    /**
     * Keeps submitCode from starting a second request while one is in flight; the response
     * callback clears it.
     */
    private boolean requesting = false;
    /**
     * Cleared when the scroll listener requests a page, so repeated idle events cannot request
     * again. It is set back when a page arrives or a request is rolled back.
     */
    private boolean canLoadMore = true;
    /**
     * False means a no-more-data toast is pending; the scroll listener shows it once and sets the
     * flag back to true.
     */
    private boolean showNoMoreHint = true;

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, "AB12" passes, while
     * "AB-12" fails the letters-and-digits pattern and shows a format toast.
     */
    private boolean validateCode() {
        if (!TextUtils.isEmpty(inputCode)) {
            if (inputCode.matches("^[A-Za-z0-9]+$")) {
                return true;
            } else {
                NotifyMsgHelper.showToast(getActivity(), "兑换码格式有误", false);
                return false;
            }
        } else {
            NotifyMsgHelper.showToast(getActivity(), "请输入兑换码", false);
            return false;
        }
    }

    /**
     * The window token of the input hides the soft keyboard. Cancelling the countdown stops onTick
     * and onFinish from writing to the dialog after it closes.
     */
    private void closeVerifyDialog() {
        verifyCodeInput.setText("");
        verifyCodeInput.clearFocus();
        verifyCodeInput.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(verifyCodeInput.getWindowToken(), 0);
        countDownTimer.cancel();
        verifyDialog.dismiss();
    }

    /**
     * The caller passes params that may already hold an encrypted voiceCode; this method adds the
     * user, code, device and phone fields. A Status of -1 starts the countdown and shows the
     * dialog, and -2 shows a failure toast. Any other Status value does nothing. A response with
     * no Status counts as a successful redemption.
     */
    private void submitCode(AjaxParams params) {
        if (requesting)
            return;
        // Set before execute; the guard at the top returns without a request until the callback
        // clears it.
        requesting = true;
        XGGnetTask httpTask = new XGGnetTask(getActivity());
        params.put("userId", MyCenterUtil.getUserId(getActivity()));
        params.put("code", inputCode);
        params.put("deviceId", DeviceUtil.getInstance().getDeviceId());
        params.put("phone", UserUtil.getInstance().getPhone(getActivity()));
        httpTask.setRequest(params, "/Active/ConvertFreePromotionCode");
        httpTask.setCancelable(true);
        httpTask.setShowLoading(true);
        httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                // The response can arrive after the host activity has started finishing, so the
                // callback stops before touching any views.
                if (context == null || ((Activity) context).isFinishing()) return;
                // Cleared for every response that reaches this point, successful or not, so the
                // user can submit again.
                requesting = false;
                if (result != null && result.isSuccessful()) {
                    if (result.has("Status")) {
                        int status = result.getInt("Status");
                        // -1: the code needs a voice verification first
                        if (status == -1) {
                            // Starting the CountDownTimer again restarts the full 60 seconds, so a
                            // retry from tvClickBlue resets the displayed count.
                            countDownTimer.start();
                            // A retry sent while the dialog is already open only restarts the
                            // timer and does not show the dialog again.
                            if (!verifyDialog.isShowing())
                                verifyDialog.show();
                        } else if (status == -2) {
                            // The local failure toast is shown only when the response carries no
                            // Message field.
                            if (!result.has("Message"))
                                NotifyMsgHelper.showToast(context, "验证失败", false);
                        }
                    } else {
                        // No Status in a successful response means the code was redeemed. The
                        // dialog closes if the voice step led here.
                        if (verifyDialog.isShowing()) {
                            closeVerifyDialog();
                        }
                        if (!result.has("Message")) {
                            NotifyMsgHelper.showToast(context, "兑换成功", false);
                        }
                        // Lets the owner react to a redeemed code; setVerifyListener may never
                        // have been called, hence the null check.
                        if (verifyListener != null) {
                            verifyListener.onVerified();
                        }
                    }
                }
            }
        });
        httpTask.execute();
    }

    /**
     * The cursor stays hidden until the input is tapped. Emptying the text hides it again and
     * drops focus, and any text shows it.
     */
    private void bindCodeInput(EditText codeInput) {
        codeInput.clearFocus();
        codeInput.setCursorVisible(false);
        // A lambda click listener is not tracked automatically, so the analytics click call is
        // made by hand.
        codeInput.setOnClickListener(v -> {
            codeInput.setCursorVisible(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() == 0) {
                    codeInput.clearFocus();
                    codeInput.setCursorVisible(false);
                } else {
                    codeInput.setCursorVisible(true);
                }
            }
        });
        // On Done the cursor is hidden, and returning false lets the default editor-action
        // handling run as well.
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    codeInput.clearFocus();
                    codeInput.setCursorVisible(false);
                }
                return false;
            }
        });
    }

    /**
     * Inflated without a parent so it can be added as a list header. It fills headerEditLayout,
     * headerMdTip and codeInputHeader, and its submit button shares the btn_code_submit case in
     * onClick.
     */
    private View createListHeader() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_layout_coupon_list_header, null);
        headerEditLayout = headerView.findViewById(R.id.ll_edit);
        headerMdTip = headerView.findViewById(R.id.rl_md_tip);
        codeInputHeader = headerView.findViewById(cn.dortemex.kf.R.id.et_code_input);
        Button codeSubmitButton = headerView.findViewById(R.id.btn_code_submit);
        bindCodeInput(codeInputHeader);
        codeSubmitButton.setOnClickListener(this);
        return headerView;
    }

    /**
     * When the user is not logged in, this opens LoginActivity and returns before any view is
     * bound. listView then stays null, so onCreateView does not mark the fragment ready and tries
     * initView again on its next call.
     */
    public void initView(View view) {
        if (UserUtil.getInstance().isNotLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }

        emptyLayout = view.findViewById(R.id.youhuiquan_null);
        goQuanButton = view.findViewById(R.id.goquan_btn);
        goQuanButton.setOnClickListener(this);
        goQuanButton.setVisibility(couponType == 0 ? View.VISIBLE : View.GONE);
        emptyMsgText = view.findViewById(R.id.quan_msg);
        // Tab 0 gets the available-coupons text and tab 1 the used-coupons text; any other index
        // falls back to the default text.
        emptyMsgText.setText(couponType == 0 ? emptyAvailableText : couponType == 1 ? emptyUsedText : emptyDefaultText);
        emptyImage = view.findViewById(R.id.img_null);
        mainEditLayout = view.findViewById(R.id.ll_edit);
        mdTip = view.findViewById(R.id.rl_md_tip);
        codeInputMain = view.findViewById(cn.dortemex.kf.R.id.et_code_input);
        Button codeSubmitButton = view.findViewById(R.id.btn_code_submit);
        bindCodeInput(codeInputMain);
        codeSubmitButton.setOnClickListener(this);

        LinearLayout sortLayout = view.findViewById(R.id.sort_layout);
        LinearLayout sortLayoutMd = view.findViewById(R.id.sort_layout_md);
        topContainer = view.findViewById(R.id.rl_top_container);
        // Tab 0 gets the two-button bar that opens the filter and sort popup. Other tabs get the
        // inline ll_coupon and ll_coupon_md pair. Because filterText, sortText and the popup views
        // are bound only here, the popup cases in onClick can only fire on tab 0.
        if (couponType == 0) {
            sortLayout.setVisibility(View.VISIBLE);
            sortLayoutMd.setVisibility(View.GONE);
            LinearLayout layoutTab1 = view.findViewById(R.id.lbtn_1);
            LinearLayout layoutTab2 = view.findViewById(R.id.lbtn_2);
            filterText = view.findViewById(R.id.lbtn_tv_1);
            sortText = view.findViewById(R.id.lbtn_tv_2);
            layoutTab1.setOnClickListener(this);
            layoutTab2.setOnClickListener(this);
            // Colours the filter label as the active choice.
            filterText.setTextColor(Color.parseColor("#f16527"));
            initSortPopup();
        } else {
            sortLayout.setVisibility(View.GONE);
            sortLayoutMd.setVisibility(View.VISIBLE);
            LinearLayout layoutTab1 = view.findViewById(cn.dortemex.kf.R.id.ll_coupon);
            couponTypeText = view.findViewById(R.id.tv_coupon);
            LinearLayout layoutTab2 = view.findViewById(R.id.ll_coupon_md);
            couponMdTypeText = view.findViewById(R.id.tv_coupon_md);

            layoutTab1.setOnClickListener(this);
            layoutTab2.setOnClickListener(this);
        }

        LinearLayout lind = view.findViewById(R.id.lind);
        TextView mlindText = view.findViewById(R.id.mlind_text);
        if (couponType != 2) {
            lind.setVisibility(View.GONE);
        } else {
            lind.setVisibility(View.VISIBLE);
            mlindText.setText("仅显示7天内过期优惠券");
        }
        refreshLayout = view.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        // Pull-to-refresh restarts paging from page 1 through loadData; the loadCoupons callback
        // ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        listView = view.findViewById(R.id.counpon_list);
        listView.setIsAddFoot(true);
        listView.initView();
        listView.addHeaderView(createListHeader());
        listView.setFocusable(false);
        // Refresh is handled by the surrounding SmartRefreshLayout, not by the list. The footer is
        // removed right away and added only while a further page is loading.
        listView.setRefreshEnable(false);
        listView.removeFooter();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header and footer rows. For example, with getCount 12 and
                // last visible position 10, 10 >= 10 triggers a page check once scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() >= view.getCount() - 2) {
                        // the next page is only requested when the last one came back with at least 10 items
                        if (itemCount >= 10) {
                            // Setting canLoadMore to false before loadCoupons blocks duplicate
                            // requests. Otherwise, a pending no-more hint is shown once, and the
                            // footer is removed.
                            if (canLoadMore) {
                                listView.setFooterText(cn.dortemex.kf.R.string.loadingmore);
                                listView.addFooter();
                                canLoadMore = false;
                                loadCoupons();
                            } else {
                                if (!showNoMoreHint) {
                                    NotifyMsgHelper.showToast(context, "已经没有数据啦！", false);
                                    showNoMoreHint = true;
                                }
                                listView.removeFooter();
                            }
                        }
                    }
                }
                // Touching the list to scroll hides the header input's cursor.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (codeInputHeader != null) {
                        codeInputHeader.setCursorVisible(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // 60 seconds in 1-second ticks: onTick shows the remaining whole seconds and onFinish
        // reveals the retry text.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        initVerifyDialog();

    }

    /**
     * The dialog width is 280/360 of the screen width; for example, 1080 px gives 840 px. Outside
     * touches do not cancel the dialog, so it closes only through the close icon or a successful
     * redemption. The verify button and the retry text go through onClick.
     */
    private void initVerifyDialog() {
        verifyDialog = new DialogBase(context, R.layout.dialog_voice_verify);
        Window window = verifyDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtil.screenWidth * 280 / 360;
        window.setAttributes(layoutParams);
        View vi = verifyDialog.getView();
        vi.findViewById(cn.dortemex.kf.R.id.imgClose).setOnClickListener(v -> {
            closeVerifyDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        verifyDialog.setCanceledOnTouchOutside(false);
        View dialogView = verifyDialog.getView();
        verifyCodeInput = dialogView.findViewById(R.id.etVerifyCode);
        verifyButton = dialogView.findViewById(R.id.btnVerify);
        timeGrayText = dialogView.findViewById(R.id.tvTimeGray);
        clickBlueText = dialogView.findViewById(R.id.tvClickBlue);
        verifyCodeInput.setCursorVisible(false);
        verifyCodeInput.setOnClickListener(v -> {
            verifyCodeInput.setCursorVisible(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        verifyButton.setOnClickListener(this);
        clickBlueText.setOnClickListener(this);

    }

    /**
     * Declared as an inner class so its callbacks can reach the dialog's text views. Integer
     * division shows whole seconds; for example, 59400 ms displays as 59.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The retry text becomes clickable only after the countdown ends. It calls submitCode
            // without a voiceCode, so the server can answer -1 again and restart the countdown.
            clickBlueText.setVisibility(View.VISIBLE);
            timeGrayText.setText("没接到来电?");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            clickBlueText.setVisibility(View.GONE);
            timeGrayText.setText(millisUntilFinished / 1000 + "秒后可重新验证");
        }
    }

    /**
     * Called only for tab 0. It binds the popup's two sections and their option rows to onClick,
     * and a tap on the fl_pop_bg background dismisses the popup.
     */
    private void initSortPopup() {
        popupView = View.inflate(context, R.layout.pop_layout_coupon_sort_change, null);
        sortLayoutFirst = popupView.findViewById(R.id.ll_sort_1);
        sortLayoutSecond = popupView.findViewById(R.id.ll_sort_2);
        selectCouponText = popupView.findViewById(R.id.tv_select_coupon);
        selectCouponIcon = popupView.findViewById(R.id.img_select_coupon);
        selectCouponMdText = popupView.findViewById(R.id.tv_select_coupon_md);
        selectCouponMdIcon = popupView.findViewById(R.id.img_select_coupon_md);
        sortGetTimeText = popupView.findViewById(R.id.tv_sort_get_time);
        sortGetTimeIcon = popupView.findViewById(R.id.img_sort_get_time);
        sortLimitTimeText = popupView.findViewById(R.id.tv_sort_limit_time);
        sortLimitTimeIcon = popupView.findViewById(R.id.img_sort_limit_time);

        RelativeLayout selectCouponLayout = popupView.findViewById(R.id.rl_select_coupon);
        RelativeLayout selectCouponMdLayout = popupView.findViewById(R.id.rl_select_coupon_md);
        RelativeLayout sortGetTimeLayout = popupView.findViewById(R.id.rl_sort_get_time);
        RelativeLayout sortLimitTimeLayout = popupView.findViewById(R.id.rl_sort_limit_time);

        selectCouponLayout.setOnClickListener(this);
        selectCouponMdLayout.setOnClickListener(this);
        sortGetTimeLayout.setOnClickListener(this);
        sortLimitTimeLayout.setOnClickListener(this);

        FrameLayout popBgLayout = popupView.findViewById(R.id.fl_pop_bg);
        popBgLayout.setOnClickListener(this);
    }

    /**
     * The popup is created on first use and reused afterwards. A background drawable is set so
     * that outside touches dismiss the focusable popup. isFilter picks which of the two sections
     * is visible, and the popup drops down below topContainer.
     */
    private void showSortPopup(boolean isFilter) {
        if (sortPopup == null) {
            sortPopup = new CustomPopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT
                    , WindowManager.LayoutParams.WRAP_CONTENT);
            sortPopup.setBackgroundDrawable(new BitmapDrawable());
            sortPopup.setFocusable(true);
            sortPopup.setOutsideTouchable(true);
        }
        // Prevents a second showAsDropDown while the popup is already open.
        if (sortPopup.isShowing()) return;
        sortLayoutFirst.setVisibility(View.GONE);
        sortLayoutSecond.setVisibility(View.GONE);
        if (isFilter) {
            sortLayoutFirst.setVisibility(View.VISIBLE);
        } else {
            sortLayoutSecond.setVisibility(View.VISIBLE);
        }
        sortPopup.showAsDropDown(topContainer);
    }


    /**
     * Fetches the coupon page Url once and caches it in couponUrl, so later goquan_btn clicks open
     * the page directly.
     */
    private void fetchActionUrl() {
        Context context = getContext();
        XGGnetTask httpTask = new XGGnetTask(context);
        httpTask.setRequest(new AjaxParams(), "/Versions/ActionUrl");
        httpTask.setShowLoading(true);
        httpTask.setCancelable(true);
        httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (result != null && result.isSuccessful()) {
                    couponUrl = result.getString("Url");
                    openCouponPage();
                }
            }
        });
        httpTask.execute();
    }

    /**
     * Stores the tab index as an argument, which onCreateView reads back on creation.
     */
    public static CustomListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX_KEY, index);
        CustomListFragment fragment = new CustomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests page pageIndex+1. lastCount holds the previous itemCount so a failed later page can
     * restore it. Only page 1 shows the loading indicator, and the request cannot be cancelled.
     */
    private void loadCoupons() {
        final int lastCount = itemCount;
        itemCount = 0;
        pageIndex++;
        XGGnetTask httpTask = new XGGnetTask(context);
        AjaxParams params = new AjaxParams();
        params.put("pindex", "" + pageIndex);
        if (couponType == 0)
            params.put("type", "" + sortType);
        else
            params.put("type", "" + couponType);
        httpTask.setRequest(params, isMdCoupon ? "/Order/SelectUserAllPromotionByType" :
                "/Order/SelectPromotionCodeByType");
        httpTask.setShowLoading(pageIndex == 1);
        httpTask.setCancelable(Boolean.FALSE);
        httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (context == null || ((Activity) context).isFinishing()) return;
                // Every response ends the refresh animation and removes the loading footer before
                // the result is examined.
                refreshLayout.finishRefresh();
                listView.removeFooter();

                if (result != null && result.isSuccessful()) {
                    // Whenever Count is present, TotalPage is parsed with Integer.valueOf, so it
                    // must be a decimal integer string.
                    totalPage = result.getString("TotalPage");
                    if (result.has("Count")) {
                        // Asking past the last page: with totalPage 3 and pageIndex 4 while
                        // showNoMoreHint is true, pageIndex drops back to 3. Since 3 equals 3,
                        // paging stops and the no-more toast becomes pending for the next scroll
                        // to the bottom.
                        if (pageIndex > Integer.valueOf(totalPage)) {
                            if (showNoMoreHint && pageIndex != 1) {
                                pageIndex--;
                            }
                            if (pageIndex == Integer.valueOf(totalPage)) {
                                canLoadMore = false;
                                showNoMoreHint = false;
                            }
                        } else {
                            // Page 1 replaces whatever the adapter held, so a refresh or filter
                            // change shows only the new results.
                            if (pageIndex == 1) {
                                adapter.clear();
                            }
                            List<CouponBean> list = result.getList("PromotionCode", new CouponBean());
                            if (list != null && !list.isEmpty()) {
                                adapter.addList(list);
                                adapter.notifyDataSetChanged();
                                // A page shorter than 10 items stops the scroll listener from
                                // requesting more; an empty page leaves itemCount at 0.
                                itemCount = list.size();
                            }

                            canLoadMore = true;
                        }
                        // Switches between the list and the empty layout based on the adapter's
                        // total, not on this page alone.
                        if (adapter.getCount() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (pageIndex != 1) {
                        pageIndex--;
                        itemCount = lastCount;
                        canLoadMore = true;
                    }
                } else {
                    // On a failed request the empty view appears only if nothing is loaded yet,
                    // and a later page is rolled back so scrolling retries it.
                    if (adapter.getCount() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (pageIndex != 1) {
                        pageIndex--;
                        itemCount = lastCount;
                        canLoadMore = true;
                    }
                }
            }
        });
        httpTask.execute();
    }

    /**
     * Entry point for every full reload: refresh, first visibility, and filter or sort changes. It
     * scrolls to the top, resets pageIndex to 0 so page 1 is requested next, and sets the adapter
     * mode before clearing it.
     */
    public void loadData() {
        isReady = false;
        listView.setSelection(0);
        pageIndex = 0;
        adapter.setMD(isMdCoupon);
        adapter.clear();
        loadCoupons();
    }

    /**
     * Swaps the code-entry rows for the tip views in both the main layout and the header, and sets
     * a matching empty message and image. The Md message builds HTML with a font tag to highlight
     * the tab's word. goquan_btn is hidden in Md mode and shown again only on tab 0.
     */
    private void updateEmptyView(boolean isMd) {
        if (isMd) {
            mainEditLayout.setVisibility(View.GONE);
            mdTip.setVisibility(View.VISIBLE);
            headerEditLayout.setVisibility(View.GONE);
            headerMdTip.setVisibility(View.VISIBLE);
            HighlightTextUtils.setHighlightText(emptyMsgText, "您还没有<font color='#DF3348'>" + (couponType == 0 ? "可用" : couponType == 1 ? "使用过" : "已过期") + "</font>的门店券");
            emptyImage.setImageResource(R.drawable.ic_md_null);
            goQuanButton.setVisibility(View.GONE);
        } else {
            mainEditLayout.setVisibility(View.VISIBLE);
            mdTip.setVisibility(View.GONE);
            headerEditLayout.setVisibility(View.VISIBLE);
            headerMdTip.setVisibility(View.GONE);
            emptyMsgText.setText(couponType == 0 ? emptyAvailableText : couponType == 1 ? emptyUsedText : emptyDefaultText);
            emptyImage.setImageResource(R.drawable.icon_noquan);
            if (couponType == 0) {
                goQuanButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes couponUrl as the "Url" extra. The transition animation is set before startActivity so
     * that it applies to this launch.
     */
    private void openCouponPage() {
        Intent intent = new Intent(getActivity(), AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", couponUrl);
        ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        getActivity().startActivity(intent);
    }

    @Override
    protected void onLoadGone() {

    }

    /**
     * Creates the adapter once with the tab type and attaches it to the list, then reloads. Since
     * loadData clears isReady, this runs at most once after each build.
     */
    @Override
    protected void onLoadVisible() {
        if (isReady && isVisible) {
            if (adapter == null) {
                adapter = new ClickCouponAdapter(context);
                adapter.setType(couponType);
                if (listView != null)
                    listView.setAdapter(adapter);
            }

            adapter.clear();
            loadData();
        }

    }

    /**
     * Arguments are read only on first inflation. initView runs while listView is still null,
     * which repeats the login check on later calls. Only once a list exists is the fragment marked
     * ready and loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_container_can, container, false);
            Bundle arguments = getArguments();
            if (arguments != null) {
                couponType = arguments.getInt(FRAGMENT_INDEX_KEY);
            }

        }
        if (listView == null) {
            initView(rootView);
            if (listView != null) {
                isReady = true;
                onLoadVisible();
            }
        }
        // rootView is reused, and Android refuses to add a view that still has a parent, so it is
        // detached from the old container first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Stores the activity as context; the network callbacks later cast it back to Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Options that are already selected return early after the analytics call, so choosing the
     * current filter or sort does not reload. Every case that breaks reaches the single tracking
     * call at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_pop_bg:
                sortPopup.dismiss();
                break;

            case R.id.lbtn_1:
                showSortPopup(true);
                break;

            case R.id.lbtn_2:
                showSortPopup(false);
                break;

            case R.id.goquan_btn:
                // The Url is fetched lazily on the first tap; fetchActionUrl opens the page once
                // the Url arrives.
                if (TextUtils.isEmpty(couponUrl)) {
                    fetchActionUrl();
                } else {
                    openCouponPage();
                }
                break;

            case R.id.btnVerify:
                // The trimmed voice code is encrypted and sent as voiceCode, while inputCode still
                // carries the original redemption code.
                String code = verifyCodeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    AjaxParams params = new AjaxParams();
                    params.put("voiceCode", EncryptUtil.encrypt(code));
                    submitCode(params);
                } else {
                    NotifyMsgHelper.showToast(context, "请填写语音验证码！", false);
                }
                break;
            case R.id.tvClickBlue:
                // Retry after the countdown sends only the base fields, with no voiceCode.
                submitCode(new AjaxParams());
                break;
            // Leaves Md mode from the popup. It updates the option highlights and the filter
            // label, then dismisses the popup and reloads from page 1.
            case R.id.rl_select_coupon: {
                if (!isMdCoupon) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                selectCouponText.setTextColor(ContextCompat.getColor(context, R.color.tab_indicator));
                selectCouponIcon.setVisibility(View.VISIBLE);
                selectCouponMdText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
                selectCouponMdIcon.setVisibility(View.GONE);
                filterText.setText("优惠券");
                sortPopup.dismiss();
                isMdCoupon = false;
                updateEmptyView(isMdCoupon);
                loadData();
                break;
            }
            // Enters Md mode from the popup, which switches the endpoint used by loadCoupons.
            case R.id.rl_select_coupon_md: {
                if (isMdCoupon) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                selectCouponText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
                selectCouponIcon.setVisibility(View.GONE);
                selectCouponMdText.setTextColor(ContextCompat.getColor(context, R.color.tab_indicator));
                selectCouponMdIcon.setVisibility(View.VISIBLE);
                filterText.setText("门店券");
                sortPopup.dismiss();
                isMdCoupon = true;
                updateEmptyView(isMdCoupon);
                loadData();
                break;
            }
            // Sort type 4 is sent as "type" for tab 0. After it is selected, the list reloads from
            // page 1.
            case R.id.rl_sort_get_time:
                if (sortType == 4) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sortGetTimeText.setTextColor(ContextCompat.getColor(context, R.color.tab_indicator));
                sortGetTimeIcon.setVisibility(View.VISIBLE);
                sortLimitTimeText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
                sortLimitTimeIcon.setVisibility(View.GONE);
                sortText.setText("按领取时间排序");
                sortPopup.dismiss();
                sortType = 4;
                loadData();
                break;

            // Sort type 3 is chosen here and sent the same way as 4.
            case R.id.rl_sort_limit_time:
                if (sortType == 3) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sortGetTimeText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
                sortGetTimeIcon.setVisibility(View.GONE);
                sortLimitTimeText.setTextColor(ContextCompat.getColor(context, R.color.tab_indicator));
                sortLimitTimeIcon.setVisibility(View.VISIBLE);
                sortText.setText("按到期时间排序");
                sortPopup.dismiss();
                sortType = 3;
                loadData();
                break;

            case R.id.btn_code_submit:
                // A non-empty list shows the header row, so its input holds the code; otherwise
                // the main layout's input does.
                if (adapter != null && adapter.getCount() > 0) {
                    inputCode = codeInputHeader.getText().toString();
                } else {
                    inputCode = codeInputMain.getText().toString();
                }
                if (validateCode())
                    submitCode(new AjaxParams());
                break;

            // Inline Md toggle for tabs other than 0. It works like the popup options but only
            // recolours the two labels.
            case cn.dortemex.kf.R.id.ll_coupon:
                if (!isMdCoupon) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                couponTypeText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.bg_orange));
                couponMdTypeText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
                isMdCoupon = false;
                updateEmptyView(isMdCoupon);
                loadData();
                break;
            case R.id.ll_coupon_md:
                if (isMdCoupon) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                couponMdTypeText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.bg_orange));
                couponTypeText.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
                isMdCoupon = true;
                updateEmptyView(isMdCoupon);
                loadData();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops the countdown so its ticks no longer write to the dialog after the fragment is
     * detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The listener is called once submitCode sees a successful redemption; it may be left null.
     */
    public void setVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    interface VerifyListener {
        void onVerified();
    }
}
