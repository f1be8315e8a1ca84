/*
 * Shows the payment-success screen for an order. onCreate binds views, sets up the header and the
 * notification-permission banner, reads the order id and extra JSON from the Intent, and hosts
 * OrderInfoSuccessFragment, which hands the loaded order data back through getClickTire. The
 * Return button then walks a priority chain over that data: a maintenance-card retention dialog, a
 * general-tips dialog, a store-reservation dialog, or leaving. Leaving goes through
 * startEvaluation, which may open the rating screen and then finishes the activity. All dialogs
 * share one dialog field, and the static isShowDialog flag keeps the retention dialogs from being
 * shown more than once per visit.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessAds;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessDao;
import cn.DorteMex.Activity.OrderSubmit.fragment.OrderInfoSuccessFragment;
import cn.DorteMex.Activity.OrderSubmit.fragment.adapter.OrderGoodsSuccessAdapter;
import cn.DorteMex.Activity.evaluation.activity.ApplicationEvaluation;
import cn.DorteMex.Activity.common.utils.NotificationHintTracker;
import cn.DorteMex.Activity.common.utils.NotificationSettingsTracker;
import cn.DorteMex.Activity.order.track.OrderTrackUtil;
import cn.DorteMex.Activity.stores.reservation.StoreAppointmentActivity;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

import org.json.JSONObject;

/**
 * 这里展示支付成功订单详情界面。
 */
@Router(stringParams = "orderInfoType",
        value = "/checkout/success",
        transfer = "orderid=>OrderNO",
        interceptors = {"login", "ORDER_COMPLETE_ROUTE"})
public class OrderInfoSuccess extends BaseActivity implements View.OnClickListener, OrderGoodsSuccessAdapter.OrderSuccessCallback {

    // Static, so it is shared by every instance and outlives the activity; onCreate resets it to
    // false. It is set to true just before either retention dialog is shown, so a later Return tap
    // skips both retention branches in onClick.
    public static boolean isShowDialog;
    // Reported by the fragment through getClickTire; while it is true, the Return button never
    // offers the store-reservation dialog.
    private boolean isClickTire = false;
    @BindView(R.id.head)
    public RelativeLayout head;
    @BindView(cn.DorteMex.android.R.id.order_settings_parent)
    public RelativeLayout order_settings_parent;//通知开启设置
    // Comes from the OrderID extra and is replaced in iniView by OrderNO when that extra is
    // non-empty; it is passed on to the store reservation screen.
    private String orderId;
    private Unbinder unbinder;
    // Stays null until the fragment calls getClickTire; while it is null, every dialog branch in
    // onClick is skipped and Return goes straight to startEvaluation.
    private OrderInfoSuccessDao successData;
    private String maintenceRouter;
    private String extendInfo;
    // Set only when the extendInfo JSON carries a sourcePath key.
    private String sourcePath;
    // Request code used when starting the store reservation screen from showResourceDialog.
    private static final int RESULT_SHOP_PRE_CODE = 100;

    // Creates the content fragment and registers this activity as its callback before committing,
    // so the fragment can hand order data back via getClickTire; replace() removes any fragment
    // already in the container, and the tag is this class's name.
    private void iniSupportFragmentBeginTransaction() {
        OrderInfoSuccessFragment orderInfoSuccessFragment = new OrderInfoSuccessFragment();
        orderInfoSuccessFragment.setProductListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(cn.DorteMex.android.R.id.order_frameLayout, orderInfoSuccessFragment, this.getClass().getName()).commit();
    }

    // Reads the launch extras and attaches the fragment as its last step. extendInfo is optional
    // JSON: a non-empty errorMessage is shown at once in a title-only dialog, and any parse
    // failure is printed and ignored so the screen still loads.
    private void iniView() {
        // Without an Intent there is no order to show, so the screen closes before the fragment is
        // attached.
        if (getIntent() == null) {
            finish();
            return;
        }
        orderId = getIntent().getStringExtra("OrderID");
        extendInfo = getIntent().getStringExtra("extendInfo");
        if (!TextUtils.isEmpty(extendInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(extendInfo);
                if (jsonObject.has("errorMessage")) {
                    String errorMessage = jsonObject.optString("errorMessage");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showErrorDialog(errorMessage);
                    }
                }
                if (jsonObject.has("sourcePath")) {
                    sourcePath = jsonObject.optString("sourcePath");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // OrderNO takes precedence. With OrderID "A" and OrderNO "B" the order id becomes "B",
        // while an empty OrderNO leaves "A".
        if (!MyCenterUtil.isEmpty(getIntent().getStringExtra("OrderNO"))) {
            orderId = getIntent().getStringExtra("OrderNO");
        }
        iniSupportFragmentBeginTransaction();
    }

    // Both steps use bound views, so this needs the ButterKnife binding; onCreate calls it right
    // after bind.
    private void initHead() {
        iniReceivingSettings();
        StatusBarUtil.setStatusBarColorForView(this, getResources().getColor(R.color.ensure), head);
    }

    // Single slot for whichever dialog is current. Each builder overwrites it, and the dialog
    // callbacks dismiss through this field rather than a local, so they act on the most recently
    // assigned dialog.
    private Dialog dialog = null;

    // Records the "close" state in the TH_TABLE preferences and hides the banner; the null check
    // skips the hiding when the view is not bound.
    private void settingsClose() {
        NotificationHintTracker.trackClick("common_close_notification_hint");
        NotificationSettingsTracker.updateState(this, "close", PreferenceUtil.SP_KEY.TH_TABLE);
        if (order_settings_parent != null)
            order_settings_parent.setVisibility(View.GONE);
    }

    // Marks the state "open" and sends the user to this app's system details page, where
    // notification permission can be changed; FLAG_ACTIVITY_NEW_TASK starts that page in its own
    // task. It then runs settingsClose, which hides the banner once the user has been sent to
    // settings.
    private void settingsOpen() {
        NotificationSettingsTracker.updateState(this, "open", PreferenceUtil.SP_KEY.TH_TABLE);
        NotificationHintTracker.trackClick("common_open_notification_hint");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri packageURI = Uri.fromParts("package", getPackageName(), null);
        intent.setData(packageURI);
        startActivity(intent);
        settingsClose();
    }

    // Shows extendInfo's error text as the dialog title with no body. Choosing an option does
    // nothing, and cancelling only dismisses the dialog, leaving the user on this screen.
    private void showErrorDialog(String errorMessage) {
        dialog = null;
        dialog = new ExplainSingleDialog.Builder(this, cn.DorteMex.android.R.layout.layout_explain_dialog_hint)
                .setTitle(errorMessage).setContent(null)
                .setOptionCallback(new ExplainSingleDialog.OptionCallback() {
                    @Override
                    public void onOptionSelected(Object tag, int position) {

                    }

                    @Override
                    public void onCancel() {
                        if (dialog != null)
                            dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    private void showGeneralDialog(final String router, final boolean isMaintenance) {
        // Only one retention dialog is built per screen; if another dialog is still showing,
        // nothing is shown.
        if (dialog == null || !dialog.isShowing()) {
            // isMaintenance only selects the analytics ids and labels; the title, text and buttons
            // are the same in both cases.
            if (isMaintenance) {
                OrderTrackUtil.trackShowElement("OrderSuccess_Retain Pop", "a1.b602.c1443.showElement3806","需兑换后选择门店安装，建议您立即兑换");
            } else {
                OrderTrackUtil.trackShowElement("Baoyang_pop", "a1.b602.c678.showElement",null);
            }
            dialog = new ExplainSingleDialog.Builder(this, cn.DorteMex.android.R.layout.explain_dialog_g).setTitle("您购买的保养卡未兑换")
                    .setContent("需兑换后选择门店安装，建议您立即兑换")
                    .setButtonsVisible(true, true)
                    .setCancelAndConfirmText("暂不兑换", "立即兑换")
                    .setDialogCallback(new ExplainSingleDialog.DialogCallback() {

                        @Override
                        public void onDialogAction(Object tag, String btnText) {
                        }

                        @Override
                        public void onDialogConfirm(Object tag, String btnText, String btnRouter) {
                            // Confirm dismisses the dialog and then opens the router target from
                            // the order data; the activity itself is not finished here.
                            dialog.dismiss();
                            RouterUtil.navigate(OrderInfoSuccess.this, router);
                            if (isMaintenance) {
                                OrderTrackUtil.trackRouteClick(router, "立即兑换", "OrderSuccess_RetainPop", "a1.b602.c1443.clickElement3807");
                            } else {
                                OrderTrackUtil.trackClickElement("Baoyang_pop", "a1.b602.c678.clickElement","立即兑换");
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (isMaintenance) {
                                OrderTrackUtil.trackRouteClick("", "暂不兑换", "OrderSuccess_RetainPop", "a1.b602.c1443.clickElement3807");
                            } else {
                                OrderTrackUtil.trackClickElement("Baoyang_pop", "a1.b602.c678.clickElement","暂不兑换");
                            }
                            // Declining moves on to startEvaluation, which normally finishes this
                            // screen.
                            dialog.dismiss();
                            startEvaluation();
                        }

                    })
                    .build();

            dialog.show();
        }

    }

    // Reservation prompt, reached from Return only when the order data says a store can be
    // reserved and the fragment has not reported a tire click. Unlike the retention dialogs it
    // sets no flag of its own, so it can be offered again on each Return tap.
    private void showResourceDialog() {
        dialog = null;
        OrderTrackUtil.trackShowElement("orderPop_booking", "a1.b174.c685.showElement",null);
        dialog = new ExplainSingleDialog.Builder(this, cn.DorteMex.android.R.layout.explain_dialog_g).setTitle(null)
                .setContent("提前预约门店，平均减少<font color='#FF270A'>20分钟</font>等待时间")
                .setButtonsVisible(true, true)
                .setCancelAndConfirmText("暂不预约", "立即预约")
                .setDialogCallback(new ExplainSingleDialog.DialogCallback() {

                    @Override
                    public void onDialogAction(Object tag, String btnText) {
                    }

                    @Override
                    public void onDialogConfirm(Object tag, String btnText, String btnRouter) {
                        OrderTrackUtil.trackClickElement("orderPop_booking", "a1.b174.c685.clickElement","立即预约");
                        dialog.dismiss();
                        // Opens the reservation screen for this order with a request code; this
                        // screen stays open beneath it.
                        Intent intent = new Intent(OrderInfoSuccess.this, StoreAppointmentActivity.class);
                        intent.putExtra("orderID", orderId);
                        startActivityForResult(intent, RESULT_SHOP_PRE_CODE);
                    }

                    @Override
                    public void onCancel() {
                        OrderTrackUtil.trackClickElement("orderPop_booking", "a1.b174.c685.clickElement","暂不预约");
                        dialog.dismiss();
                        startEvaluation();
                    }

                })
                .build();

        dialog.show();
    }

    @Override
    @OnClick({cn.DorteMex.android.R.id.order_button_Return, cn.DorteMex.android.R.id.order_settings_open, cn.DorteMex.android.R.id.order_settings_close})
    @Nullable
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Return takes the first matching case: a maintenance-card router, then a general-tips
        // route, then a reservable store, else leave. Example: with both a maintenance router and
        // a tips route present, the first tap shows the maintenance dialog and sets isShowDialog;
        // if the user is still here on a later tap, the tips dialog is skipped too and the
        // reservation or leave branch runs.
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.order_button_Return:
                if (!isShowDialog && successData != null && successData.getMaintenanceValueCardNoticeModule() != null && successData.getMaintenanceValueCardNoticeModule().getButtonInfo() != null && !TextUtils.isEmpty(successData.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter())) {
                    isShowDialog = true;
                    showGeneralDialog(successData.getMaintenanceValueCardNoticeModule().getButtonInfo().getRouter(), true);
                } else if (!isShowDialog && successData != null && successData.getGeneralTipsInfo() != null && !TextUtils.isEmpty(successData.getGeneralTipsInfo().getRoute())) {
                    isShowDialog = true;
                    showGeneralDialog(successData.getGeneralTipsInfo().getRoute(), false);
                } else if (!isClickTire && successData != null && successData.getShopReverse() != null && successData.getShopReverse().isCanReserve()) {
                    showResourceDialog();
                } else {
                    startEvaluation();
                }
                break;
            case cn.DorteMex.android.R.id.order_settings_close:
                settingsClose();
                break;
            case cn.DorteMex.android.R.id.order_settings_open:
                settingsOpen();
                break;
        }
        // Every handled click is reported to the analytics SDK after the switch, including the
        // Return case that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Callback from the fragment that supplies the loaded order data and the tire-click state read
    // by onClick's Return branches.
    @Override
    public void getClickTire(boolean isClick, OrderInfoSuccessDao orderInfoSuccessDao) {
        this.isClickTire = isClick;
        this.successData = orderInfoSuccessDao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this reset, the static flag would keep its value from an earlier success screen
        // and suppress the retention dialogs.
        isShowDialog = false;
        setContentView(cn.DorteMex.android.R.layout.activity_orderinfosuccess);
        // Binding must come before initHead and iniView, which use the bound header and banner
        // views.
        unbinder = ButterKnife.bind(this);
        initHead();
        iniView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references and click listeners set up by the binding.
        if (unbinder != null)
            unbinder.unbind();
    }

    // Decides whether to show the notification-permission banner. With notifications enabled it is
    // hidden. Otherwise, if the saved "waitGoods" date is today, the banner follows the saved
    // "waitState" and is hidden only for "close". If no date is saved or it is another day, the
    // banner is shown and today's date is saved with state "open". Example: a date saved yesterday
    // shows the banner again today, while today's date with "close" keeps it hidden.
    public void iniReceivingSettings() {
        // Returns early when the context is no longer usable or the banner view was not bound.
        if (Util.isInvalidContext(this) || order_settings_parent == null) {
            return;
        }
        boolean notificationNextTime = false;
        if (NotifyMsgHelper.isNotificationEnabled(this)) {
            order_settings_parent.setVisibility(View.GONE);
            notificationNextTime = false;
        } else {
            PreferenceUtil.SP_KEY spKey = PreferenceUtil.SP_KEY.TH_TABLE;
            String waitGoodsTime = PreferenceUtil.getString(this, "waitGoods", null, spKey);
            String today = DateUtil.getCurrentDate();
            if (!StringUtil.isEmpty(waitGoodsTime)) {
                Date now = new Date();
                if (DateUtil.isSameDate(DateUtil.parseDate(waitGoodsTime), now)) {
                    notificationNextTime = true;
                    String waitState = PreferenceUtil.getString(this, "waitState", null, spKey);
                    order_settings_parent.setVisibility("close".equals(StringUtil.nullToEmpty(waitState)) ? View.GONE : View.VISIBLE);
                } else {
                    notificationNextTime = false;
                }
            }
            if (!notificationNextTime) {
                order_settings_parent.setVisibility(View.VISIBLE);
                NotificationSettingsTracker.saveState(this, today, "open", spKey);
            }
        }
        // The show event is tracked only when the banner ends up visible.
        if (order_settings_parent.getVisibility() == View.VISIBLE)
            NotificationHintTracker.trackShow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The marketing manager gets first claim on every key code here, not only back; when it
        // handles the press, the event is consumed.
        if (mSceneMarketingManager != null && mSceneMarketingManager.onBackPressed(this)) {
            return true;
        }
        // Back runs startEvaluation, which finishes the activity, and the key is still passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startEvaluation();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Common exit path. Dialog cancels also pass through here, so the marketing manager is asked
    // again, and if it intercepts, the screen stays open. Otherwise the rating screen opens unless
    // "isUserEvaluation" is already true in preferences, and the activity finishes either way.
    private void startEvaluation() {
        if (mSceneMarketingManager != null && mSceneMarketingManager.onBackPressed(this)) {
            return;
        }

        if (!PreferenceUtil.getBoolean(this, "isUserEvaluation", false, PreferenceUtil.SP_KEY.TH_TABLE)) {

            Intent intent = new Intent(OrderInfoSuccess.this, ApplicationEvaluation.class);
            intent.putExtra("screenOrientation",3);
            startActivity(intent);
            // The custom transition is applied right after the rating screen is started.
            overridePendingTransition(cn.DorteMex.android.R.anim.anim_fade_out,cn.DorteMex.android.R.anim.scale_out);

        }
        finish();
    }

    // The callbacks from here down have empty bodies, so fragment calls to them have no effect
    // here; only getClickTire and setMaintenceRouter store anything.
    @Override
    public void startHome() {

    }
    @Override
    public void setMaintenceRouter(String routerText) {
        maintenceRouter = routerText;
    }

    @Override
    public void startMaintenanceInsurance(String routerText) {
    }

    @Override
    public void startTireInsurance() {

    }

    @Override
    public void startRouterHelper(String routerText) {
    }

    @Override
    public void startAction() {
    }

    @Override
    public void startTextAdvertisingRouterRecordTask(OrderInfoSuccessAds textAdvertising) {
    }

    @Override
    public void startImageAdvertisingRouterRecordTask(OrderInfoSuccessAds textAdvert) {

    }

    @Override
    public void startShareBannerDialog(String shareOrderTitile, String shareOrderContent) {

    }

    @Override
    public void goShoReverseData() {
    }

}
