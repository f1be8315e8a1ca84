/*
 * Fetches a payment token for an order when the page opens, then hands off to the H5 cashier page,
 * or closes itself when that cannot be done. onCreate first reads the intent through
 * getIntentData. When the resulting order type is "充电" it runs getChargeIntentData and then
 * getChargePayToken; otherwise it calls getHttpCashier. Both requests run on the io scheduler and
 * deliver their callbacks on the main thread. A usable token produces a Bundle with header extras
 * from getHeaderParams, launches H5ResponseActivity.goPay and finishes, while the failure branches
 * shown call startActivity, which finishes the page after 500 ms.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import app.core.support.AppContextHolder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.ChargePayTokenInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.PayTokenInfoData;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ToastUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.cashier.service.CashierService;
import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.pay.h5.H5ResponseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.support.GsonUtils2;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.track3.OrderTrackReporter;

import org.jetbrains.annotations.NotNull;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
 * Registered for the route /checkout behind the login and ORDER_PAY_ROUTE interceptors; the listed
 * stringParams arrive as string extras, which is why getIntentData checks OrderID, OrderNO and
 * orderId as separate keys.
 */
@SuppressLint("HandlerLeak")
@Router(value = {"/checkout"},
        transfer = {"orderId=>OrderID"},
        interceptors = {"login","ORDER_PAY_ROUTE"},
        stringParams = {"openStatus", "CallBackUrl", "orderId", "OrderNO", "isShowViewOrder", "orderType", "orderInfoType", "backExitWay", "extendInfo", "pageReferSoure","chargingOrderNo","orderScene","payWay","payMoney"})
public class PayOrderConfirm extends BaseActivity {
    // Read from the "GoodsReturn" extra and passed unchanged in the regular cashier bundle.
    private boolean GoodsReturn;
    private String orderID;
    // Holds the "orderType" extra when that is non-empty, else the "orderInfoType" extra; "charge"
    // is rewritten to "充电", and that value selects the charging flow in onCreate.
    private String orderInfoType = "";
    private String CallBackUrl = "";
    // Sent as the "period" request parameter. The default of 3 is replaced by the "stages" extra,
    // and later by a positive value stored in SpUtil under the order id when hasStages is false.
    private int fqNumber = 3;
    // When true, getHttpCashier always sends fqNumber as "period"; when false, "period" is sent
    // only if SpUtil holds a positive count for this order.
    private boolean hasStages = false;
    // Set to this in getIntentData; the callbacks check it with Util.isContextInvalid and cast it
    // to Activity for toasts.
    private Context     mContext;
    // Static, so the last accepted click time is shared by every instance of this page and read by
    // isFastDoubleClick.
    private static long LastClickTime;
    // Created lazily by startActivity and cleared of pending posts in finish.
    private ActivityHandler myHandler;
    // When it equals "infoList", startActivity sets result code 130 before closing.
    private String confirmPaths;
    private String extendInfo = "";
    private String pageReferSource = "";
    private String platformCode;
    private boolean mTrieLunx = false;
    // 充电开桩--充电订单号
    private String chargingOrderNo = "";
    // Filled only by getChargeIntentData and forwarded in the charging cashier bundle.
    private String orderScene = "";

    private final String TAG = PayOrderConfirm.class.getSimpleName();
    // getIntentData must run before the branch, because it rewrites "charge" to "充电". For example,
    // an "orderType" extra of "charge" leads to getChargePayToken, not getHttpCashier.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payorderconfirm);
        setStatusBar(-1);
        getIntentData();
        if (TextUtils.equals(orderInfoType, "充电")) {
            getChargeIntentData();
            getChargePayToken();
        } else {
            getHttpCashier();
        }
    }

    // Calls getExtras() without a null check, so this relies on the intent carrying extras; keys
    // that are missing fall back to "".
    private void getChargeIntentData() {
        chargingOrderNo = getIntent().getExtras().getString("chargingOrderNo", "");
        orderScene = getIntent().getExtras().getString("orderScene", "");
    }

    /**
     * 充电开桩：获取收银台 URL
     */
    @SuppressLint("AutoDispose")
    private void getChargePayToken() {
        // 充电开桩--拉起收银台
        OrderTrackReporter.trackPayTokenKeyNode("触发", "", "");

        // The JSON body holds four string fields: the order id, the charging order number and the
        // two fixed platform markers.
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderID);
        param.put("chargingOrderNo", chargingOrderNo);
        param.put("sourcePlatform", "android");
        param.put("terminalType", "Android");
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        GsonUtils2.toJson(param));
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below can show toasts and start activities directly.
        RetrofitManager.getInstance(9)
                .createService(CashierService.class)
                .getChargePayToken(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                        new BaseMaybeObserver<Response<ChargePayTokenInfoData>>(null) {

                            @Override
                            public void onResponse( boolean status,Response<ChargePayTokenInfoData> data) {
                                // The response can arrive after the page has closed; in that case
                                // the callback returns without tracking or navigating.
                                if(Util.isContextInvalid(mContext))
                                    return;
                                if (data != null && data.isSuccessful() && data.getData() != null) {

                                    ChargePayTokenInfoData chargePayData = data.getData();

                                    String cashierUrl = null;

                                    if (!TextUtils.isEmpty(chargePayData.getCashierUrl())) {
                                        // Appends "&support=" with an empty value to the server
                                        // URL, which treats that URL as already having a query
                                        // string.
                                        cashierUrl = chargePayData.getCashierUrl() + "&support=";
                                    }
                                    String token = null;
                                    if (!TextUtils.isEmpty(chargePayData.getToken())) {
                                        token = chargePayData.getToken();
                                    }
                                    // A blank token counts as failure: it is tracked with the
                                    // server message, or "authToken为空" when the message is null,
                                    // and the page closes after the delay.
                                    if (TextUtil.isBlankText(token)) {
                                        OrderTrackReporter.trackPayTokenKeyNode("失败", "",(data.getMessage()==null?"authToken为空":data.getMessage()));
                                        startActivity();
                                    } else {
                                        // Carries the order and charging identifiers, the callback
                                        // URL and the extras read at launch to the cashier page;
                                        // null order id and order type become "".
                                        Bundle bundle = new Bundle();
                                        bundle.putString("OrderID", MyCenterUtil.nullToEmpty(orderID));
                                        bundle.putString("orderScene", orderScene);
                                        bundle.putString("chargingOrderNo", chargingOrderNo);
                                        bundle.putString("CallBackUrlData", PayOrderConfirm.this.CallBackUrl);
                                        bundle.putString("orderInfoType", MyCenterUtil.nullToEmpty(PayOrderConfirm.this.orderInfoType));
                                        bundle.putString("isShowViewOrder", getIntent().getStringExtra("isShowViewOrder"));
                                        bundle.putString("extendInfo", PayOrderConfirm.this.extendInfo);
                                        bundle.putString("pageReferSource", PayOrderConfirm.this.pageReferSource);
                                        bundle.putString("chargeBizNo",MyCenterUtil.nullToEmpty(chargePayData.getBizNo()));

                                        getHeaderParams(bundle);

                                        // With a cashier URL the token travels inside the bundle
                                        // and goPay opens that URL; without one the token is
                                        // passed as a separate argument.
                                        if (!TextUtils.isEmpty(cashierUrl)) {
                                            bundle.putString("token", token);
                                            H5ResponseActivity.goPay(PayOrderConfirm.this, false, bundle, cashierUrl);
                                        } else {
                                            H5ResponseActivity.goPay(PayOrderConfirm.this, token, false, bundle);
                                        }
                                        OrderTrackReporter.trackPayTokenKeyNode("成功", "需支付金额", "");
                                        // Finishing after the launch removes this page from the
                                        // back stack, so leaving the cashier does not return here.
                                        finish();
                                    }
                                } else {
                                    // The server message is toasted and tracked only when it is
                                    // non-empty; otherwise a fixed failure text is tracked and no
                                    // toast appears. Both cases close the page.
                                    if (data != null && !MyCenterUtil.isEmptyString(data.getMessage())) {
                                        ToastUtil.showToastWithGravity((Activity) mContext, Gravity.BOTTOM, 15, 500, data.getMessage());
                                        OrderTrackReporter.trackPayTokenKeyNode("失败", "",  data.getMessage());
                                    } else {
                                        OrderTrackReporter.trackPayTokenKeyNode("失败", "", "无法打开收银台，请重试！");
                                    }
                                    startActivity();
                                }
                            }


                            @Override
                            public void onError(@NotNull Throwable e) {
                                // Same stale-page guard as onResponse; a transport error shows a
                                // fixed toast, tracks "未返回数据" and closes the page.
                                if(Util.isContextInvalid(mContext))
                                    return;
                                ToastUtil.showToastWithGravity((Activity) mContext, Gravity.BOTTOM, 15, 500, "无法打开收银台，请重试！");
                                OrderTrackReporter.trackPayTokenKeyNode("失败","","未返回数据");
                                startActivity();
                            }
                        });
    }

    /**
     * 添加请求头参数
     */
    private void getHeaderParams(Bundle bundle) {
        // A null bundle returns without change.
        if (bundle == null) return;
        HashMap<String, String> headers = new HashMap<>();
        // The map holds the analytics distinct id, the device id, the app version name and a fixed
        // channel; goPay receives it through the bundle.
        headers.put("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId());
        headers.put("deviceId", DeviceIdentifier.getInstance().getDeviceId());
        headers.put("version", AppContextHolder.getVersionName());
        headers.put("channel", "Android");
        // The swimlane header is added only when the feature is enabled and the stored
        // "swimlane_all" value is non-empty.
        if (AppContextHolder.isOrionSwimlaneEnabled()) {
            String swimlane_all = SpUtil.getString("swimlane_all", "");
            if (!TextUtils.isEmpty(swimlane_all)) {
                headers.put("orion_swimlane", swimlane_all);
            }
        }
        // HashMap is Serializable, so the whole map is stored under one key.
        bundle.putSerializable("headerExtendInfo", headers);
    }

    @SuppressLint("AutoDispose")
    private void getHttpCashier() {
        // With no order id no request is sent and the page closes after a short delay.
        if (!MyCenterUtil.isEmptyString(orderID)) {
            // Only orderId, sourcePlatform, terminalType and an optional period are sent; the
            // charging fields are not part of this request.
            HashMap<String, String> param = new HashMap<>();
            param.put("orderId", orderID);
            param.put("sourcePlatform", "android");
            param.put("terminalType", "Android");
            // Example: hasStages is false and SpUtil holds 6 for this order id, so fqNumber
            // becomes 6 and "period" is "6". With 0 or no stored value, "period" is left out.
            if (hasStages) {
                param.put("period", "" + fqNumber);
            } else {
                int fqNums = SpUtil.getInt(orderID, 0);
                if (fqNums > 0) {
                    fqNumber = fqNums;
                    param.put("period", "" + fqNumber);
                }
            }
            RequestBody body =
                    RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            GsonUtils2.toJson(param));
            RetrofitManager.getInstance(9)
                    .createService(CashierService.class)
                    .getPayToken(body)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(
                            new BaseMaybeObserver<Response<PayTokenInfoData>>(null) {

                                @Override
                                public void onResponse(boolean success, Response<PayTokenInfoData> data) {
                                    // The success flag and the presence of data are checked
                                    // separately, which gives three outcomes: token handling, an
                                    // empty-data failure, and a rejected call.
                                    if (success) {
                                        if (data != null && data.getData() != null) {
                                            // 是否是线上支付
                                            if (data.getData().isOnLinePay()) {
                                                String cashierUrl = null;
                                                if (!TextUtils.isEmpty(data.getData().getCashierUrl())) {
                                                    cashierUrl = data.getData().getCashierUrl() + "&support=";
                                                }
                                                String token = null;
                                                if (data.getData().getToken() != null) {
                                                    token = data.getData().getToken();
                                                }
                                                // A blank token is tracked as "NoToken" only when
                                                // the server sent a message, but the page closes in
                                                // either case.
                                                if (TextUtil.isBlankText(token)) {
                                                    if (data.getMessage() != null) {
                                                        OrderTrackReporter.trackPayToken(orderID, platformCode, "NoToken", data.getMessage());
                                                    }
                                                    startActivity();
                                                } else {
                                                    // orderID is non-empty here because of the check at
                                                    // the top of the method, so unlike the charging
                                                    // bundle it is stored without nullToEmpty. This
                                                    // bundle also carries hasStages, GoodsReturn and
                                                    // backExitWay.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("OrderID", orderID);
                                                    bundle.putBoolean("hasStages", hasStages);
                                                    bundle.putString("CallBackUrlData", CallBackUrl);
                                                    bundle.putBoolean("GoodsReturn", GoodsReturn);
                                                    bundle.putString("orderInfoType", MyCenterUtil.nullToEmpty(orderInfoType));
                                                    bundle.putString("isShowViewOrder", getIntent().getStringExtra("isShowViewOrder"));
                                                    bundle.putString("backExitWay", getIntent().getStringExtra("backExitWay"));
                                                    bundle.putString("extendInfo", extendInfo);
                                                    bundle.putString("pageReferSource", pageReferSource);
                                                    getHeaderParams(bundle);
                                                    if (!TextUtils.isEmpty(cashierUrl)) {
                                                        bundle.putString("token", token);
                                                        H5ResponseActivity.goPay(PayOrderConfirm.this, false, bundle, cashierUrl);
                                                    } else {
                                                        H5ResponseActivity.goPay(PayOrderConfirm.this, token, false, bundle);
                                                    }
                                                    finish();
                                                }
                                            } else {
                                                // 线下支付
                                                setDialogActivityStart();
                                            }
                                        } else {
                                            // The call succeeded but carried no data; the server
                                            // message is toasted and tracked as "Code0" only when
                                            // it is non-empty.
                                            if (data != null && !MyCenterUtil.isEmptyString(data.getMessage())) {
                                                ToastUtil.showToastWithGravity((Activity) mContext, Gravity.BOTTOM, 15, 500, data.getMessage());
                                                OrderTrackReporter.trackPayToken(orderID, platformCode, "Code0", data.getMessage());
                                            }
                                            startActivity();
                                        }
                                    } else {
                                        // When the call is reported as unsuccessful, a non-null
                                        // message is toasted and tracked, and the page closes in
                                        // every case.
                                        if (data != null && data.getMessage() != null) {
                                            ToastUtil.showToastWithGravity((Activity) mContext, Gravity.BOTTOM, 15, 500, data.getMessage());
                                            OrderTrackReporter.trackPayToken(orderID, platformCode, "Code0", data.getMessage());
                                        }
                                        startActivity();
                                    }
                                }

                            });
        } else {
            // With no order id, no request is sent and the page closes after the delay.
            startActivity();
        }
    }

    // Pending posts are removed so the delayed runnable from startActivity cannot call finish a
    // second time after this one.
    @Override
    public void finish() {
        setFinishDh(false);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        super.finish();
    }

    // Order id precedence is OrderID, then OrderNO, then orderId, with each later non-empty key
    // winning. Example: OrderID "1" and orderId "2" give "2". OrderNO is tested with isEmptyString
    // and orderId with isBlankText. getExtras() is used without a null check.
    public void getIntentData() {
        orderInfoType = getIntent().getStringExtra("orderInfoType");
        if (!MyCenterUtil.isEmptyString(getIntent().getExtras().getString("orderType"))) {
            orderInfoType = getIntent().getExtras().getString("orderType");
        }

        orderID = getIntent().getExtras().getString("OrderID");
        if (!MyCenterUtil.isEmptyString(getIntent().getExtras().getString("OrderNO"))) {
            orderID = getIntent().getExtras().getString("OrderNO");
        }
        if (!TextUtil.isBlankText(getIntent().getExtras().getString("orderId"))) {
            orderID = getIntent().getExtras().getString("orderId");
        }

        GoodsReturn = getIntent().getExtras().getBoolean("GoodsReturn");
        CallBackUrl = getIntent().getExtras().getString("CallBackUrl");
        mTrieLunx = getIntent().getExtras().getBoolean("TrieLunx");
        hasStages = getIntent().getBooleanExtra("hasStages", false);
        // A missing "stages" extra keeps the default of 3.
        fqNumber = getIntent().getIntExtra("stages", 3);
        confirmPaths = getIntent().getStringExtra("confirmPaths");
        extendInfo = getIntent().getStringExtra("extendInfo");
        pageReferSource = getIntent().getStringExtra("pageReferSoure");
        mContext = this;
        // Rewriting "charge" here lets onCreate use a single comparison against "充电".
        if (TextUtils.equals(orderInfoType, "charge")) {
            orderInfoType = "充电";
        }
        // The pay SDK receives the already rewritten order type, together with the fixed type
        // "页面".
        PayInit.getInstance().setOrderType(orderInfoType);
        PayInit.getInstance().setType("页面");
    }


    // Returns true when the previous accepted click was less than 220 ms ago, and in that case
    // does not update LastClickTime. Example: last 1000, now 1150 gives 150, which is true; now
    // 1300 gives 300, which is false and stores 1300. A difference of zero or less counts as a new
    // click.
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 < timeD && timeD < 220) {
            return true;
        }
        LastClickTime = time;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is answered with false and never reaches the base class, so only the page's
        // own flow closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // The isFinishing check keeps the success page from opening from a page that is already
    // closing.
    public void setDialogActivityStart() {
        if (!isFinishing()) {
            OrderNavigator.openSuccessPage(this, orderInfoType, extendInfo, orderID);
            finish();
        }
    }

    // Despite its name, this does not start an activity: it closes the page 500 ms later. It
    // returns at once if the context is already invalid, and it reuses one handler across calls.
    public void startActivity() {
        if(Util.isContextInvalid(PayOrderConfirm.this))
            return;
        if (myHandler == null) {
            myHandler = new ActivityHandler(new WeakReference<>(this));
        }
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // AppState.isFirstRun is set before the result and the finish, on every
                    // delayed close.
                    AppState.isFirstRun = true;
                    if (TextUtil.nullToEmpty(confirmPaths).equals("infoList")) {
                        Intent intent = new Intent();
                        // Result code 130 with an empty intent is set only when confirmPaths is
                        // "infoList"; otherwise no result is set.
                        setResult(130, intent);
                    }
                    finish();
                } catch (Exception e) {
                    // Any exception during the close is reported through DTReportAPI and printed,
                    // not rethrown.
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    // A static nested Handler that holds only a WeakReference to the activity and adds no message
    // handling; startActivity uses it only to post the delayed close.
    public static class ActivityHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public ActivityHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }
    }
}
