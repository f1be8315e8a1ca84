package cn.DorteMex.Activity.OrderCenterCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.aftersale.ExpressSubmitApiImpl;
import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCenterCore.fragment.OrderInfoSonFragmentsUI;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderInfoExplain;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerDetailActivity;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.OrderReturn.OrderGoodsReturnEdit;
import cn.DorteMex.Activity.OrderReturn.OrderGoodsReturnExpr;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerInfoActivity;
import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerListActivity;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

/**
 * The orders and after-sale jobs: the stand-in's user u1001 (its orders are seeded in
 * the data file's "orders"), signed in as the log-in page stores a user (UserDataHelper.login) with
 * a session the stand-in knows, opens the order list (/orders) from the main tabs; an unpaid order
 * offers its checkout and is cancelled from its detail, then deleted from the list, a refund is asked for a shipped one and found in the refund
 * list and its detail, and a return is asked for a finished one's item and found in the list. Each test puts back what it changed in the stand-in's store. The order rows
 * stack all their views, so the device is tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class OrdersTest {

    private static final String SESSION = "orders-session";

    @Test
    public void theListShowsTheOrdersByStateAndAnUnpaidOrderIsCancelledFromItsDetail() throws Exception {
        JsonObject unpaid = order("9001");
        TuHuTabActivity tabs = logIn();
        try {
            FragmentActivity list = open(tabs, "/orders?type=all");
            // The "all" tab: the user's orders, newest first, with their states and totals.
            waitFor(() -> orderNumbers(list, 0).size() == 3, () -> orderNumbers(list, 0).toString());
            assertEquals(List.of("订单编号：202512010001", "订单编号：202511280002", "订单编号：202511150003"), orderNumbers(list, 0));
            assertEquals(List.of("待付款", "待收货", "已完成"), texts(list, 0, R.id.item_status));
            assertEquals(List.of("¥658", "¥59", "¥39"), texts(list, 0, R.id.son_item_price));
            // The "waiting for payment" tab: the unpaid order only.
            tabView(list, 1).performClick();
            waitFor(() -> orderNumbers(list, 1).size() == 1, () -> orderNumbers(list, 1).toString());
            assertEquals(List.of("订单编号：202512010001"), orderNumbers(list, 1));

            // Its detail: state, number, price and item.
            Thread.sleep(600); // the list drops a tap within 500 ms of the last
            rows(list, 1).get(0).findViewById(R.id.head_wrap).performClick();
            OrderInfoExplain detail = (OrderInfoExplain) next(list);
            waitFor(() -> text(detail, R.id.tv_explain_sumMoney).equals("658.00"), () -> text(detail, R.id.tv_explain_sumMoney));
            assertEquals("待付款", text(detail, R.id.tv_status));
            assertEquals("202512010001", text(detail, R.id.tv_numberId));
            RecyclerView items = detail.findViewById(R.id.explain_recyclerView);
            waitFor(() -> itemNames(items).contains("Full synthetic oil 5W-30 4L"), () -> "items: shown " + items.isShown()
                    + ", height " + items.getHeight() + ", rows " + items.getChildCount() + " of "
                    + (items.getAdapter() == null ? -1 : items.getAdapter().getItemCount()) + ", names " + itemNames(items));

            // Its buttons are what an unpaid order is offered (no review); 立即支付 opens its checkout.
            assertEquals(View.GONE, detail.findViewById(R.id.bt_now_evaluate).getVisibility());
            TextView pay = detail.findViewById(R.id.bt_order_pay);
            assertEquals(View.VISIBLE, pay.getVisibility());
            assertEquals("立即支付", pay.getText().toString());
            Thread.sleep(600);
            pay.performClick();
            Intent checkout = shadowOf(detail).getNextStartedActivity();
            assertEquals(PayOrderConfirm.class.getName(), checkout.getComponent().getClassName());
            assertEquals("9001", checkout.getStringExtra("OrderID"));
            ShadowLooper.idleMainLooper();

            // Cancel it: the page asks for the location first; the user declines it, picks a reason
            // and confirms.
            Thread.sleep(600);
            TextView cancel = detail.findViewById(R.id.button_cancel);
            assertEquals("取消订单", cancel.getText().toString());
            cancel.performClick();
            waitFor(() -> locationRationale() != null, () -> "no location dialog");
            AlertDialog rationale = locationRationale();
            rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(detail).getLastRequestedPermission() != null, () -> "no permission asked");
            ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
            detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.quxiao_info_ListView) != null, () -> "no reasons");
            Dialog reasons = ShadowDialog.getLatestDialog();
            ListView reasonList = reasons.findViewById(R.id.quxiao_info_ListView);
            assertEquals("不想买了", ((TextView) reasonList.getChildAt(0).findViewById(cn.dortemex.kf.R.id.content)).getText().toString());
            reasonList.performItemClick(reasonList.getChildAt(0), 0, 0);
            reasons.findViewById(R.id.right_btn).performClick();
            waitFor(() -> "已取消".equals(text(detail, R.id.tv_status)), () -> text(detail, R.id.tv_status));
            assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
            assertEquals(0, unpaid.get("status").getAsInt());
            assertEquals("不想买了", unpaid.get("cancelReason").getAsString());

            // The list opened again shows it cancelled, and no order waits for payment.
            FragmentActivity again = open(tabs, "/orders?type=all");
            waitFor(() -> texts(again, 0, R.id.item_status).size() == 3, () -> texts(again, 0, R.id.item_status).toString());
            assertEquals(List.of("已取消", "待收货", "已完成"), texts(again, 0, R.id.item_status));

            // Its row's 删除订单, confirmed: it leaves the list.
            Thread.sleep(600);
            rows(again, 0).get(0).findViewById(R.id.item_order_delete).performClick();
            TextView yes = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_alert_confirm);
            assertEquals("确定", yes.getText().toString());
            yes.performClick();
            waitFor(() -> orderNumbers(again, 0).size() == 2, () -> orderNumbers(again, 0).toString());
            assertEquals(List.of("订单编号：202511280002", "订单编号：202511150003"), orderNumbers(again, 0));
        } finally {
            unpaid.remove("deleted");
            unpaid.addProperty("status", 1);
            unpaid.addProperty("statusName", "待付款");
            unpaid.remove("cancelReason");
            logOut(tabs);
        }
    }

    @Test
    public void anOrderWhoseLogisticsEntryHasARouteOpensThatRouteWhenTapped() throws Exception {
        JsonArray operations = order("9002").getAsJsonObject("extraInfo").getAsJsonArray("operateList");
        operations.add(JsonParser.parseString("{\"operateType\":\"batteryLogistics\",\"operateName\":\"查看物流\",\"router\":\"/order/trace?orderId=9002\"}"));
        TuHuTabActivity tabs = logIn();
        try {
            FragmentActivity list = open(tabs, "/orders?type=all");
            waitFor(() -> orderNumbers(list, 0).size() == 3, () -> orderNumbers(list, 0).toString());
            Thread.sleep(600);
            rows(list, 0).get(1).findViewById(R.id.head_wrap).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent trace = shadowOf(list).getNextStartedActivity();
            assertEquals(OrderExpressLogistics.class.getName(), trace.getComponent().getClassName());
        } finally {
            operations.remove(operations.size() - 1);
            logOut(tabs);
        }
    }

    @Test
    public void aRefundAskedForAShippedOrderShowsInTheRefundListAndItsDetail() throws Exception {
        JsonArray refunds = Backend.start().store().table("refunds");
        int before = refunds.size();
        TuHuTabActivity tabs = logIn();
        try {
            RefundCustomerInfoActivity form = refundForm(tabs, "9002");
            waitFor(() -> "Wiper blade 24\"".equals(text(form, R.id.logistics_title)), () -> text(form, R.id.logistics_title));
            assertEquals("仅退款", text(form, R.id.top_center_textpay));
            // Choose the item, the goods-received state and a reason, and submit.
            form.findViewById(R.id.logistics_ico_layout).performClick();
            waitFor(() -> "59.00".equals(text(form, R.id.complaint_return_goods_num_prices_left)), () -> text(form, R.id.complaint_return_goods_num_prices_left));
            pick(form, R.id.complaint_return_goods_warp, "收货状态", 1);
            assertEquals("已收到货", text(form, R.id.order_return_goods));
            pick(form, R.id.complaint_return_reason_warp, "售后原因", 0);
            assertEquals("不想要了", text(form, R.id.order_return_reason));
            form.findViewById(R.id.complaint_return_btn).performClick();
            waitFor(form::isFinishing, () -> "the form stays open: " + ShadowToast.getTextOfLatestToast());
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertEquals(before + 1, refunds.size());
            JsonObject refund = refunds.get(before).getAsJsonObject();
            assertEquals("9002", refund.get("orderId").getAsString());
            assertEquals("ONLY_REFUND", refund.get("refundType").getAsString());
            assertEquals("不想要了", refund.get("reason").getAsString());
            assertEquals("已收到货", refund.get("receivedStatus").getAsString());
            assertEquals(59.0, refund.get("refundAmount").getAsDouble(), 0.001);
            String id = refund.get("afterSaleId").getAsString();

            // The refund list shows it; its row opens the refund's detail.
            Thread.sleep(1100);
            RefundCustomerListActivity list = (RefundCustomerListActivity) open(tabs, "/refundList");
            // Its tabs and back button show their words and art.
            assertEquals("退款", text(list, R.id.text_refund_list));
            assertEquals("售后", text(list, R.id.text_compalint_list));
            assertNotNull(((ImageView) list.findViewById(cn.dortemex.kf.R.id.btn_top_left)).getDrawable());
            waitFor(() -> text(list, R.id.iv_adapter_after_sale_complaint_product_id).equals("售后编号：" + id),
                    () -> text(list, R.id.iv_adapter_after_sale_complaint_product_id));
            assertEquals("Wiper blade 24\"", text(list, R.id.tv_adapter_after_sale_complaint_product_name));
            Thread.sleep(600);
            list.findViewById(R.id.iv_adapter_after_sale_complaint_product_parent).performClick();
            RefundCustomerDetailActivity detail = (RefundCustomerDetailActivity) next(list);
            waitFor(() -> text(detail, R.id.customer_number).equals(id), () -> text(detail, R.id.customer_number));
        } finally {
            while (refunds.size() > before) {
                refunds.remove(refunds.size() - 1);
            }
            logOut(tabs);
        }
    }

    @Test
    public void aRefundWithNoItemChosenIsNotSent() throws Exception {
        JsonArray refunds = Backend.start().store().table("refunds");
        int before = refunds.size();
        TuHuTabActivity tabs = logIn();
        try {
            RefundCustomerInfoActivity form = refundForm(tabs, "9002");
            waitFor(() -> "Wiper blade 24\"".equals(text(form, R.id.logistics_title)), () -> text(form, R.id.logistics_title));
            form.findViewById(R.id.complaint_return_btn).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
            assertTrue(!form.isFinishing());
            assertEquals(before, refunds.size());
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void aReturnsTrackingNumberIsSentEvenWithoutTheCourierList() throws Exception {
        // The return's express details go to the server with the courier's name, the tracking
        // number and the fee, also when the courier list was not fetched.
        Backend.startToMainTabs();
        String[] sent = new String[1];
        Backend.start().route("/Order/RefundSubmitExpressInfo", call -> {
            sent[0] = call.body();
            return BackendServer.ok(true);
        });
        CustomerReturnBase express = new CustomerReturnBase();
        express.afterSaleId = 7;
        express.expressName = "SF Express";
        express.expressNumber = "SF1234567";
        express.expressPrice = 12.5;
        BaseRxActivity page = Robolectric.buildActivity(BaseRxActivity.class).setup().get();
        new ExpressSubmitApiImpl().submitExpressInfo(page, express).subscribe(body -> { }, error -> { });
        waitFor(() -> sent[0] != null, () -> "no express request");
        JsonObject entry = JsonParser.parseString(sent[0]).getAsJsonObject().getAsJsonArray("expressList").get(0).getAsJsonObject();
        assertEquals("SF Express", entry.get("expressCompany").getAsString());
        assertEquals("SF1234567", entry.get("expressCode").getAsString());
        assertEquals(12.5, entry.get("expressFee").getAsDouble(), 0);
    }

    @Test
    public void aPullToRefreshOfAnEmptyRefundListStops() throws Exception {
        TuHuTabActivity tabs = logIn();
        try {
            // The user has no refunds: a pull turns the list's spinner, and the empty answer stops it.
            RefundCustomerListActivity list = (RefundCustomerListActivity) open(tabs, "/refundList");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its first answer
            SmartRefreshLayout refresh = list.findViewById(R.id.customer_refreshLayout);
            assertTrue(refresh.autoRefresh());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the header slides in, the list asks again
            waitFor(() -> !refresh.isRefreshing(), () -> "the spinner keeps turning");
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void aReturnAskedForAFinishedOrdersItemShowsInTheRefundListAndItsDetail() throws Exception {
        JsonArray refunds = Backend.start().store().table("refunds");
        int before = refunds.size();
        TuHuTabActivity tabs = logIn();
        try {
            // The finished order's detail: its item row's return button opens the return form.
            OrderInfoExplain detail = detail(tabs, "9003");
            RecyclerView items = detail.findViewById(R.id.explain_recyclerView);
            waitFor(() -> rowButton(items) != null, () -> "items " + itemNames(items));
            assertEquals("申请退货", rowButton(items).getText().toString());
            Thread.sleep(600);
            rowButton(items).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            OrderGoodsReturnEdit form = (OrderGoodsReturnEdit) next(detail);
            waitFor(() -> "Oil filter (VW)".equals(text(form, R.id.order_return_ico_title)), () -> text(form, R.id.order_return_ico_title));
            assertEquals("实付金额：￥39.00", text(form, R.id.order_return_ico_price));
            assertEquals("最多退货数量为1件", text(form, R.id.return_goods_num));

            // No reason chosen: the form's prompt, and nothing is sent.
            form.findViewById(R.id.order_goods_return_btn).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("退货原因不能为空", ((TextView) prompt.findViewById(R.id.after_text_msg)).getText().toString());
            waitFor(() -> !prompt.isShowing(), () -> "the prompt stays");

            // A reason (the picker's first), a description, a phone number and a photo; submit.
            form.findViewById(R.id.afte_content).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.right_dialog_).performClick();
            assertEquals("七天无理由退换货", text(form, R.id.order_return_reason));
            ((TextView) form.findViewById(R.id.afte_Edtext)).setText("The seal leaks.");
            ((TextView) form.findViewById(R.id.after_iphone)).setText("13800138000");
            GridView photos = form.findViewById(R.id.afte_return_Image_gridView);
            waitFor(() -> photos.getChildCount() > 0, () -> "no photo cell");
            photos.getChildAt(0).findViewById(R.id.after_or_Image_wrap_p).performClick();
            // The photo dialog offers its words: take a photo, choose from the album.
            assertEquals("拍照", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
            shadowOf(form).getNextStartedActivity(); // the picker, so that the wait below waits for the progress page
            File photo = File.createTempFile("seal", ".jpg");
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
            ArrayList<String> paths = new ArrayList<>(List.of(photo.getPath()));
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
            waitFor(() -> photos.getAdapter().getCount() > 1, () -> "no photo added");
            Thread.sleep(300);
            form.findViewById(R.id.order_goods_return_btn).performClick();
            waitFor(() -> refunds.size() == before + 1, () -> "not saved: " + ShadowToast.getTextOfLatestToast());
            JsonObject refund = refunds.get(before).getAsJsonObject();
            assertEquals("9003", refund.get("orderId").getAsString());
            assertEquals("RETURN_REFUND", refund.get("refundType").getAsString());
            assertEquals("七天无理由退换货", refund.get("reason").getAsString());
            assertEquals("The seal leaks.", refund.get("remark").getAsString());
            assertEquals(39.0, refund.get("refundAmount").getAsDouble(), 0.001);
            assertTrue(refund.get("images").toString(), refund.get("images").toString().contains(photo.getName()));
            String id = refund.get("afterSaleId").getAsString();
            // The form goes on to the request's progress page: its number, state and step with the item.
            waitFor(() -> shadowOf(form).peekNextStartedActivity() != null, () -> "no progress page");
            OrderGoodsReturnExpr progress = (OrderGoodsReturnExpr) next(form);
            assertEquals(id, progress.getIntent().getStringExtra("taskId"));
            waitFor(() -> text(progress, R.id.return_expr_TaskId).equals("退货单号：" + id), () -> text(progress, R.id.return_expr_TaskId));
            assertEquals("退货进度：等待审核", text(progress, R.id.return_expr_TaskStatus));
            waitFor(() -> text(progress, R.id.group_status_name).equals("退货申请已提交：Oil filter (VW) x1，七天无理由退换货"),
                    () -> text(progress, R.id.group_status_name));

            // The refund list shows it; its row opens its detail.
            RefundCustomerListActivity list = (RefundCustomerListActivity) open(tabs, "/refundList");
            waitFor(() -> text(list, R.id.iv_adapter_after_sale_complaint_product_id).equals("售后编号：" + id),
                    () -> text(list, R.id.iv_adapter_after_sale_complaint_product_id));
            assertEquals("Oil filter (VW)", text(list, R.id.tv_adapter_after_sale_complaint_product_name));
            Thread.sleep(600);
            list.findViewById(R.id.iv_adapter_after_sale_complaint_product_parent).performClick();
            RefundCustomerDetailActivity shown = (RefundCustomerDetailActivity) next(list);
            waitFor(() -> text(shown, R.id.customer_number).equals(id), () -> text(shown, R.id.customer_number));
        } finally {
            while (refunds.size() > before) {
                refunds.remove(refunds.size() - 1);
            }
            logOut(tabs);
        }
    }

    /** The order's detail from the main tabs (the route the order list opens). */
    private static OrderInfoExplain detail(TuHuTabActivity tabs, String orderId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("OrderID", orderId);
        app.router3.Router2.fromUrl("/order").withExtras(extras).startActivity(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (OrderInfoExplain) next(tabs);
    }

    /** The shown button of the detail's item rows, or null. */
    private static TextView rowButton(RecyclerView items) {
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView button = items.getChildAt(i).findViewById(R.id.product_router_button);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    /** From the main tabs, the order's detail (the route the order list opens) and its refund button. */
    private static RefundCustomerInfoActivity refundForm(TuHuTabActivity tabs, String orderId) throws Exception {
        OrderInfoExplain detail = detail(tabs, orderId);
        waitFor(() -> "59.00".equals(text(detail, R.id.tv_explain_sumMoney)), () -> text(detail, R.id.tv_explain_sumMoney));
        assertEquals("待收货", text(detail, R.id.tv_status));
        TextView refund = detail.findViewById(R.id.button_refund_order);
        assertEquals("仅退款", refund.getText().toString());
        Thread.sleep(600);
        refund.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (RefundCustomerInfoActivity) next(detail);
    }

    /** Taps the form's row until its picker (titled so) shows, and picks the item at that index. */
    private static void pick(Activity form, int row, String title, int index) throws InterruptedException {
        waitFor(() -> {
            android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            if (picker != null && picker.isShowing() && title.equals(shadowOf(picker).getTitle().toString())) {
                return true;
            }
            form.findViewById(row).performClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return false;
        }, () -> "no picker " + title);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** The dialog that asks for the location permission before the cancel, when it shows. */
    private static AlertDialog locationRationale() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null && "需要定位权限获取城市".equals(message.getText().toString())) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    /** Signs u1001 in as the log-in page does, with a session the stand-in holds for that user. */
    private static TuHuTabActivity logIn() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        BackendServer backend = Backend.start();
        if (backend.store().find("sessions", "userSession", SESSION) == null) {
            JsonObject session = new JsonObject();
            session.addProperty("userSession", SESSION);
            session.addProperty("userId", "u1001");
            backend.store().table("sessions").add(session);
        }
        UserData user = new UserData();
        user.setUserid("u1001");
        user.setTelNumber("13800138000");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession(SESSION);
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        assertTrue(UserUtil.getInstance().isLoggedIn());
        return tabs;
    }

    private static void logOut(Context context) {
        UserUtil.instance.setUserId(context, "");
        UserUtil.instance.setUserPref(context, "usersession", "");
    }

    private static JsonObject order(String orderId) {
        return Backend.start().store().find("orders", "orderId", orderId);
    }

    /** Opens the route from the main tabs as the app's own entries do, and the screen it starts. */
    private static FragmentActivity open(TuHuTabActivity tabs, String route) throws Exception {
        Thread.sleep(1100); // RouterUtil drops a route opened again within a second
        navigation.ActivityNavigator.getInstance().navigate(tabs, "", route, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (FragmentActivity) next(tabs);
    }

    /** The screen that the activity started last, set up as the system does (after the 500 ms tap guard). */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from, intent);
        Thread.sleep(600);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View tabView(FragmentActivity list, int index) {
        ViewGroup tabs = list.findViewById(R.id.navigation_tab_indicator);
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** The order rows that the tab's page shows. */
    private static List<View> rows(FragmentActivity list, int tab) {
        List<View> rows = new ArrayList<>();
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderInfoSonFragmentsUI && fragment.getArguments().getInt("type") == tab
                    && fragment.getView() != null) {
                ViewGroup recycler = fragment.getView().findViewById(R.id.order_recyclerView);
                for (int i = 0; i < recycler.getChildCount(); i++) {
                    View row = recycler.getChildAt(i);
                    if (row.findViewById(R.id.item_orderId) != null) {
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /** The item names of the order detail's item rows. */
    private static List<String> itemNames(RecyclerView items) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.tv_explain_title);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static List<String> texts(FragmentActivity list, int tab, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, tab)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> orderNumbers(FragmentActivity list, int tab) {
        return texts(list, tab, R.id.item_orderId);
    }

    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Runs the main thread until the condition holds (the stand-in answers on other threads), 20 s at most. */
    private static void waitFor(BooleanSupplier condition, Supplier<String> state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.get(), condition.getAsBoolean());
    }
}
