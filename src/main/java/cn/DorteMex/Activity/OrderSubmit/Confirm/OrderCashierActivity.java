/*
 * Cashier screen for paying an order, built on the H5 pay response activity: it reads display and
 * routing options from the "data" intent bundle, maps pay results to success, failure and cancel
 * handling, and decides where the user lands afterward. Results reach onResp from the pay SDK
 * callback or from a PayMethodStatusMessageEvent received on the EventBus. The A/B group read in
 * initView goes into the static WLConstants.PAY_AB, which back() later uses to decide whether to
 * confirm leaving and whether to mention the discount. Success navigation runs after a delay on a
 * main-thread Handler, which onDestroy clears.
 */
package cn.DorteMex.Activity.OrderSubmit.Confirm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.CashierStatusEvent;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpannableTextUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.paysdk.bus.PayMethodStatusMessageEvent;
import com.dortemex.paysdk.constants.WLConstants;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.h5.H5ResponseActivity;

import navigation.ActivityNavigator;

import app.router3.Router2;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import events.ReceiveRefreshEvent;

import cn.DorteMex.util.LoadingDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCashierActivity extends H5ResponseActivity {

    private final String TAG = getClass().getSimpleName();

    private Dialog dialog;
    private Handler handler;

    /**
     * Route type given to the orders list when a failed payment sends the user there.
     */
    private final String ORDER_TYPE = "WaitingPayment";
    /**
     * These defaults hold when no "data" bundle arrives; with a bundle, a missing isShowViewOrder
     * reads as "1", so the order-details link shows, while without a bundle it stays "0" and is
     * hidden.
     */
    private String pageReferSource = "", isShowViewOrder = "0", backExitWay = "", orderScene = "";
    private Bundle bundle;
    /**
     * True only when a "data" bundle is present and its orderInfoType is empty or absent; it skips
     * the orders-list jump on failure and adds a CashierStatusEvent on success.
     */
    private boolean isChargeType = false;
    private String orderInfoType = "";

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        HeadView();

        // Stored in a shared static that isShowPromotion and isShowConfirmDialog read when the
        // user goes back.
        WLConstants.PAY_AB = ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.CashierV1);

        bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // No default is given here, so this can be null; TextUtils.equals in turnBack accepts
            // null.
            pageReferSource = bundle.getString("pageReferSource");
            isShowViewOrder = bundle.getString("isShowViewOrder", "1");
            backExitWay = bundle.getString("backExitWay", "");
            orderInfoType = bundle.getString("orderInfoType", "");
            if (TextUtils.equals("", orderInfoType)) {
                isChargeType = true;
            }
            orderScene = bundle.getString("orderScene", "");
        }

        if (TextUtils.equals("1", isShowViewOrder)) {
            if (seeTheOrderDetails != null) {
                seeTheOrderDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if (seeTheOrderDetails != null) {
                seeTheOrderDetails.setVisibility(View.GONE);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void HeadView() {
        setTitle("");
        StatusBarUtil.setStatusBarColorInternal(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void back() {

        // Groups 4 and 5 ask before leaving; every other group leaves at once through turnBack.
        if (isShowConfirmDialog()) {
            final SpannableStringBuilder spanText;
            if (isShowPromotion() && promotionMoney > 0) {

                // promotionMoney is divided by 100 and printed with at most two decimals, so 1250
                // becomes "12.5" and 1200 becomes "12"; the same string is the part highlighted in
                // colorFF270A.
                DecimalFormat df = new DecimalFormat("0.##");
                String moneyStr = df.format(promotionMoney / 100f);
                String content = String.format("本单已为您优惠 ¥%s，确定要放弃优惠吗？", moneyStr);
                spanText = SpannableTextUtil.highlightTextWithColor(this,
                        content, moneyStr, R.color.colorFF270A);

            } else {
                spanText = new SpannableStringBuilder("您的订单尚未付款，是否放弃本次支付？");
            }

            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.style = 1;
            builder.spannableContent = spanText;
            builder.contentTextSize = 14f;
            builder.setCancelText("")
                    .setConfirmText("")
                    .setCancelColor("")
                    .setButtonTextSize(16f)
                    .setConfirmColor("")
                    .setConfirmListener(new CommonAlertDialog.ConfirmListener() {

                        // The confirm button only dismisses the dialog and keeps the user on the
                        // cashier; the cancel button below is the one that leaves through
                        // turnBack.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelListener(new CommonAlertDialog.CancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            turnBack();
                        }
                    })
                    .create().show();

        } else {
            turnBack();
        }

    }

    /**
     * Toast显示
     */
    public void getToastShow(String message) {
        if (Util.isContextInvalid(OrderCashierActivity.this)) return;
        NotifyMsgHelper.showMessage(OrderCashierActivity.this, message, false);
    }

    @Override
    public void onResp(PayType payType, @androidx.annotation.Nullable Bundle bundle) {
        // A null type or bundle is dropped; code 1 is success, -1 failure, -2 cancel, and any
        // other code is ignored.
        if (payType != null && bundle != null) {
            switch (payType.code) {
                case 1:
                    getSuccess(bundle, payType);
                    break;
                case -1:
                    getError();
                    break;
                case -2:
                    getCancel();
                    break;
                default:
                    break;
            }
        }
    }


    private void getCancel() {
        getToastShow("");
        if (getIntent() != null)
            trackPayResult(getIntent().getStringExtra("OrderID"), "");
    }

    private void getError() {
        getToastShow("");
        if (getIntent() != null && getIntent().getExtras() != null)
            trackPayResult(getIntent().getStringExtra("OrderID"), "");

        // Charge-type payments stay on the cashier after a failure; the others go to the
        // waiting-payment orders list after a one-second wait.
        if (!isChargeType) startActivity();
    }

    private void getSuccess(@Nullable Bundle bundle, PayType payType) {
        if (bundle == null) return;
        // WX_APP and pay mode 1 get no toast; every other success shows one before the delayed
        // navigation.
        if (!TextUtils.equals(payType.name, "WX_APP")
                && payType.payMode != 1) {
            getToastShow("");

        }


        // Posted at once, so it is sent even if onDestroy clears the delayed jump below.
        EventBus.getDefault().post(new ReceiveRefreshEvent(true));
        final String infoType = bundle.getString("orderInfoType");
        final String orderId = bundle.getString("OrderID", "");
        final String callBackUrl = bundle.getString("CallBackUrlData", "");
        final String extendInfo = bundle.getString("extendInfo");
        final String successJumpUrl = bundle.getString("paySdk_successJumpUrl", "");
        // 上报
        trackPayResult(orderId, "");

        if (Util.isContextInvalid(this)) return;

        // Created lazily on the main looper so the runnable runs on the UI thread; because
        // onDestroy removes pending callbacks, a screen closed within the 1500 ms never navigates.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    AppState.isFirstRun = true;
                    // Hides the loading dialog; navigation then prefers successJumpUrl, then
                    // CallBackUrlData, then OrderID, and with none of them set no page opens but
                    // the activity still finishes.
                    showToast(false, -1);

                    //自定义跳转链接
                    if (!TextUtil.isBlankText(successJumpUrl)) {
                        Router2.fromUrl(successJumpUrl)
                                .open(OrderCashierActivity.this);

                    } else {
                        if (!MyCenterUtil.isEmptyString(callBackUrl)) {
                            ActivityNavigator.getInstance().openUrl(OrderCashierActivity.this, "", callBackUrl);
                        } else if (!MyCenterUtil.isEmptyString(orderId)) {
                            // The "balance" scene goes to order details; every other scene gets
                            // the success page, which also receives orderInfoType and extendInfo.
                            if (TextUtils.equals(orderScene, "balance")) {
                                OrderNavigator.openOrderDetailFromMessage(OrderCashierActivity.this, orderId, false, false);
                            } else {
                                OrderNavigator.openSuccessPage(OrderCashierActivity.this, infoType, extendInfo, orderId);
                            }
                        }
                    }
                    if (isChargeType) {
                        EventBus.getDefault().post(new CashierStatusEvent(infoType, 1));
                    }
                    finish();
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    @Override
    public void seeTheOrderDetails(View view, Bundle bundle) {
        super.seeTheOrderDetails(view, bundle);
        // view is never read, so turnBack can pass null; mFinish runs before the order id check,
        // yet the activity only finishes when an order id is present or the scene is "prepaid".
        if (bundle == null || Util.isContextInvalid(this)) return;
        mFinish();
        String orderId = bundle.getString("OrderID");
        if (!MyCenterUtil.isEmptyString(orderId)) {
            OrderNavigator.openOrderDetailFromMessage(OrderCashierActivity.this, orderId, false, false);
            finish();

        } else if (TextUtils.equals(orderScene, "prepaid")) { //定金
            finish();
        }

    }

    public void startActivity() {
        if (Util.isContextInvalid(this)) return;
        // The one-second wait runs on a new thread so the UI is not blocked; routing and finish()
        // are then called from that thread.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                AppState.isFirstRun = true;
                Bundle mBundle = new Bundle();
                mBundle.putString("type", ORDER_TYPE);
                AppRouter.openUrlWithListener(this,
                        AppRouter.buildUrlWithBundle(mBundle, FilterRouterAtivityEnums.orders.getFormat()),
                        null);
                finish();
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }).start();
    }

    private boolean isShowPromotion() {
        // Groups 2, 3 and 5 name the discount, but only 4 and 5 show the dialog, so the discount
        // text appears only for group 5.
        return WLConstants.PAY_AB == 2 || WLConstants.PAY_AB == 3 || WLConstants.PAY_AB == 5;
    }

    private boolean isShowConfirmDialog() {
        return WLConstants.PAY_AB == 4 || WLConstants.PAY_AB == 5;
    }

    public void turnBack() {

        // Coming from order confirmation, leaving means opening order details; whether the
        // activity then closes depends on seeTheOrderDetails.
        if (TextUtils.equals("orderConfirm", pageReferSource)) {
            seeTheOrderDetails(null, bundle);

        } else {
            mBack();
            // With backExitWay "vieworder", order details open in addition to the usual back
            // handling, before the activity closes.
            if (bundle != null && TextUtils.equals("vieworder", backExitWay)) {
                seeTheOrderDetails(null, bundle);

            }
            finish();

        }
    }

    /**
     * The UnionPay SE query timed out: handled like its failure (the cashier falls back to the
     * H5 pay list).
     */
    @Override
    public void onTimeOutError(Throwable throwable) {
        onFailure(null, null, null, throwable != null ? throwable.getMessage() : null);
    }

    @Override
    public void showToast(boolean isShow, int type) {
        if (Util.isContextInvalid(this)) return;
        // Despite its name, this shows or hides the loading dialog; each show creates a new dialog
        // and keeps only the latest one in the field.
        if (isShow) {
            dialog = LoadingDialogUtil.createLoadingDialog(this);
            dialog.show();

        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 跟踪支付结果
     */
    private void trackPayResult(String orderId, String payMode) {
        // Sends a cashierEvent with the order id, null turned into empty, and the given payResult;
        // if building the JSON fails, the error is reported and no event is sent.
        try {
            JSONObject params = new JSONObject();
            params.put("orderid", TextUtil.nullToEmpty(orderId));
            params.put("payResult", payMode);
            params.put("", true);
            EventTracker.getInstance().track2("cashierEvent", params);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayMethodStatusMessageEvent event) {
        if (event != null) {
            // The intent extras, or an empty Bundle when there are none, are passed so that
            // onResp's null check never drops the event.
            onResp(new PayType(event.getPayWay(), event.getCode()), getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving its window, and clearing the
        // handler cancels any pending success navigation.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }


    }
}
