package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderInfoExplain;
import cn.DorteMex.Activity.OrderSubmit.InvoiceInfoActivity;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

/**
 * Invoices of a finished order, as the stand-in's user u1001: the order detail's 申请开票,
 * the order page, the electronic invoice form (a company title with its tax number and an e-mail),
 * the invoice's state on the detail and on the state page; and the form's prompt for a company
 * invoice without a tax number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class InvoiceTest {

    private static final String SESSION = "invoice-session";

    @Test
    public void aCompanyInvoiceIsAskedForAndItsStateShows() throws Exception {
        JsonArray invoices = Backend.start().store().table("invoices");
        int before = invoices.size();
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9003", "39.00");
            TextView apply = detail.findViewById(R.id.bt_invoice_updater);
            assertEquals(View.VISIBLE, apply.getVisibility());
            assertEquals("申请开票", apply.getText().toString());
            assertEquals(View.GONE, detail.findViewById(R.id.bt_invoice_see).getVisibility());
            InvoiceActivity form = form(detail);
            fillCompany(form, "Acme Trading Co., Ltd.", "91310000MA1FL0000X", "billing@acme.example");
            Thread.sleep(1600); // the form's own double-tap guard
            form.findViewById(R.id.dzfp_submit).performClick();
            // The page asks to check the data first; confirm.
            Dialog check = ShadowDialog.getLatestDialog();
            assertEquals("为确保您提交的发票信息准确，请核实无误后提交", ((TextView) check.findViewById(R.id.tv_tips)).getText().toString());
            check.findViewById(R.id.btn_ok_tips).performClick();
            waitFor(() -> invoices.size() == before + 1, () -> "invoices: " + invoices);
            JsonObject invoice = invoices.get(before).getAsJsonObject();
            assertEquals("9003", invoice.get("orderId").getAsString());
            assertEquals("Acme Trading Co., Ltd.", invoice.get("title").getAsString());
            assertEquals("91310000MA1FL0000X", invoice.get("taxId").getAsString());
            assertEquals("billing@acme.example", invoice.get("email").getAsString());
            assertEquals("4EInvoice", invoice.get("type").getAsString());
            waitFor(() -> "提交成功!".equals(dialogMessage()), InvoiceTest::dialogMessage);
            // The form closes itself (result 130), the order page hands it on, the detail reloads.
            waitFor(form::isFinishing, () -> "form still open");
            Intent formResult = shadowOf(form).getResultIntent();
            deliver(pages.orderPage, pages.formIntent, shadowOf(form).getResultCode(), formResult);
            assertTrue(pages.orderPage.isFinishing());
            deliver(detail, pages.orderPageIntent, shadowOf(pages.orderPage).getResultCode(), shadowOf(pages.orderPage).getResultIntent());
            TextView see = detail.findViewById(R.id.bt_invoice_see);
            waitFor(() -> see.getVisibility() == View.VISIBLE, () -> "view-invoice button hidden");
            assertEquals(View.GONE, apply.getVisibility());
            assertEquals("Acme Trading Co., Ltd.", text(detail, R.id.tv_invoice_title_content));
            assertEquals("电子发票", text(detail, R.id.tv_invoice_type));

            // 查看发票: the state page shows the invoice's state and its mailbox.
            Thread.sleep(600);
            see.performClick();
            Activity state = next(detail);
            waitFor(() -> text(state, R.id.tv_activity_make_out_bill_top_view_title).startsWith("您已提交了开票信息"),
                    () -> text(state, R.id.tv_activity_make_out_bill_top_view_title));
            assertEquals("您的邮箱：billing@acme.example", text(state, R.id.tv_activity_make_out_bill_top_view_mail_box));
            TextView lookBill = state.findViewById(R.id.tv_activity_make_out_bill_top_view_look_bill);
            assertEquals(View.VISIBLE, lookBill.getVisibility());
            assertEquals("查看发票", lookBill.getText().toString());
            // The send and re-apply buttons (shown with an invoice file, or an invoice to re-apply)
            // have their words.
            assertEquals("发送至邮箱", text(state, R.id.invoice_Email));
            assertEquals("发送至微信", text(state, R.id.invoice_wx));
            assertEquals("重新开票", text(state, R.id.invoice_button));
            // Leave the page (its explanation dialog, due 1.2 s after the answer, then stays away).
            state.finish();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } finally {
            while (invoices.size() > before) {
                invoices.remove(invoices.size() - 1);
            }
            JsonObject order = Backend.start().store().find("orders", "orderId", "9003");
            order.getAsJsonObject("invoiceInfo").addProperty("isApplied", false);
            logOut(tabs);
        }
    }

    @Test
    public void aCompanyInvoiceWithoutATaxNumberGetsThePagesPrompt() throws Exception {
        JsonArray invoices = Backend.start().store().table("invoices");
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9003", "39.00");
            InvoiceActivity form = form(detail);
            fillCompany(form, "Acme Trading Co., Ltd.", "", "billing@acme.example");
            Thread.sleep(1600);
            form.findViewById(R.id.dzfp_submit).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The page's prompt is a message bar over the form (AppMsg).
            assertTrue(texts(form.findViewById(android.R.id.content)).toString(),
                    texts(form.findViewById(android.R.id.content)).contains("提示：纳税人识别号不能为空！"));
            assertEquals(0, invoices.size());
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void anotherInvoicableOrderIsOfferedWithItsAmount() throws Exception {
        JsonObject other = Backend.start().store().find("orders", "orderId", "9002");
        other.getAsJsonObject("invoiceInfo").addProperty("isCanApply", true);
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9003", "39.00");
            Thread.sleep(600);
            detail.findViewById(R.id.bt_invoice_updater).performClick();
            Activity orderPage = next(detail);
            ListView orders = orderPage.findViewById(R.id.invoice_info_ListView);
            waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1, () -> "no other order offered");
            assertEquals(View.VISIBLE, orderPage.findViewById(R.id.invoice_szie_layout).getVisibility());
            View row = orders.getAdapter().getView(0, null, orders);
            assertEquals("¥59.00", ((TextView) row.findViewById(R.id.order_price_text)).getText().toString());
        } finally {
            other.getAsJsonObject("invoiceInfo").addProperty("isCanApply", false);
            logOut(tabs);
        }
    }

    /** The screens between the detail and the form, to hand their results back as the system does. */
    private final Pages pages = new Pages();

    private static final class Pages {
        InvoiceInfoActivity orderPage;
        Intent orderPageIntent;
        Intent formIntent;
    }

    /** 申请开票 -> the order page (this order, its amount) -> 下一步 -> the invoice form. */
    private InvoiceActivity form(OrderInfoExplain detail) throws Exception {
        Thread.sleep(600);
        detail.findViewById(R.id.bt_invoice_updater).performClick();
        pages.orderPageIntent = shadowOf(detail).peekNextStartedActivity();
        InvoiceInfoActivity orderPage = (InvoiceInfoActivity) next(detail);
        pages.orderPage = orderPage;
        assertEquals("订单编号： 202511150003", text(orderPage, R.id.invoice_info_OrderId));
        assertEquals("订单金额： ¥39.00", text(orderPage, R.id.invoice_info_price));
        // The user has no other order to add: the choice is hidden once the stand-in answers.
        View choice = orderPage.findViewById(R.id.invoice_szie_layout);
        waitFor(() -> choice.getVisibility() == View.GONE, () -> "other orders shown");
        TextView nextButton = orderPage.findViewById(R.id.dzfp_submit);
        assertEquals("下一步", nextButton.getText().toString());
        nextButton.performClick();
        pages.formIntent = shadowOf(orderPage).peekNextStartedActivity();
        InvoiceActivity form = (InvoiceActivity) next(orderPage);
        assertEquals("电子发票", ((TextView) form.findViewById(R.id.bt_email_bill)).getText().toString());
        // The electronic form is open (the closed panel hidden); its last-invoice request answers.
        waitFor(() -> form.findViewById(R.id.fapiao_layout).getVisibility() == View.VISIBLE
                && form.findViewById(R.id.dzfp_yc_la).getVisibility() == View.GONE, () -> "form closed");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return form;
    }

    /** Picks the 单位 title and types the company's name, tax number and e-mail. */
    private static void fillCompany(InvoiceActivity form, String name, String taxId, String email) throws Exception {
        RecyclerView titles = form.findViewById(R.id.recyclerView);
        waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == 2, () -> "no titles");
        titles.scrollToPosition(1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TextView company = null;
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView title = titles.getChildAt(i).findViewById(R.id.btn_invoice_type);
            if ("单位".equals(title.getText().toString())) {
                company = title;
            }
        }
        assertNotNull("no 单位 title", company);
        company.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, form.findViewById(R.id.taxes_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.personal_layout).getVisibility());
        ((EditText) form.findViewById(R.id.Company_name)).setText(name);
        ((EditText) form.findViewById(R.id.Company_taxes)).setText(taxId);
        ((EditText) form.findViewById(R.id.personal_email)).setText(email);
    }

    /** The texts the view and its children show. */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_common_alert_content);
        return content == null ? "" : content.getText().toString();
    }

    /** Hands a finished screen's result to the screen that started it, as the system does. */
    private static void deliver(Activity to, Intent started, int resultCode, Intent data) {
        shadowOf(to).receiveResult(started, resultCode, data);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** From the main tabs, the order's detail (the route the order list opens). */
    private static OrderInfoExplain detail(TuHuTabActivity tabs, String orderId, String sum) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("OrderID", orderId);
        app.router3.Router2.fromUrl("/order").withExtras(extras).startActivity(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        OrderInfoExplain detail = (OrderInfoExplain) next(tabs);
        waitFor(() -> sum.equals(text(detail, R.id.tv_explain_sumMoney)), () -> text(detail, R.id.tv_explain_sumMoney));
        return detail;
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

    /** The screen that the activity started last, set up as the system does (after the 500 ms tap guard). */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from, intent);
        Thread.sleep(600);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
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
