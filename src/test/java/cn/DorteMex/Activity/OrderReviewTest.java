package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderInfoAction.activity.OrderInfoExplain;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics;
import cn.DorteMex.Activity.evaluation.EvaluateShopListActivity;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.activity.CameraRecordingActivity;
import cn.DorteMex.start.Backend;

/**
 * Reviews of a finished order, as the stand-in's user u1001: the order detail's review
 * button, the order's review list, the review page (stars, text, submit) and its empty-input prompt,
 * the review on the product's page; and the logistics trace of a shipped order, opened from its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class OrderReviewTest {

    private static final String SESSION = "review-session";

    @Test
    public void aFinishedOrderIsReviewedAndTheReviewShowsInTheProductsComments() throws Exception {
        JsonArray comments = Backend.start().store().table("productComments");
        int before = comments.size();
        JsonArray favourites = Backend.start().store().table("favourites");
        int favouritesBefore = favourites.size();
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9003", "39.00");
            assertEquals("已完成", text(detail, R.id.tv_status));
            TextView review = detail.findViewById(R.id.bt_now_evaluate);
            Thread.sleep(600);
            review.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            EvaluateShopListActivity list = (EvaluateShopListActivity) next(detail);
            ListView rows = list.findViewById(R.id.lv_activity_evaluate_list);
            waitFor(() -> rows.getChildCount() == 1, () -> "rows: " + rows.getChildCount());
            TextView row = rows.getChildAt(0).findViewById(R.id.now_evaluate);
            assertEquals("Oil filter (VW)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
            assertEquals("去评价", row.getText().toString());
            row.performClick();
            EvaluateDetail page = (EvaluateDetail) next(list);
            waitFor(() -> "Oil filter (VW)".equals(text(page, R.id.tv_activity_evaluate_detail_goods_name)),
                    () -> text(page, R.id.tv_activity_evaluate_detail_goods_name));
            // Four stars and a text, and submit.
            ((RatingBar) page.findViewById(R.id.rating_bar_activity_evaluate_detail_goods_satisfaction)).setRating(4);
            ((EditText) page.findViewById(R.id.et_activity_evaluate_detail_goods_comment)).setText("Fits well, no leaks.");
            TextView submit = page.findViewById(R.id.tv_activity_evaluate_detail_submit);
            assertEquals("提交", submit.getText().toString());
            Thread.sleep(600);
            submit.performClick();
            waitFor(() -> comments.size() == before + 1, () -> "comments: " + comments.size());
            JsonObject comment = comments.get(before).getAsJsonObject();
            assertEquals("FILTER-OIL-VW", comment.get("pid").getAsString());
            assertEquals("90031", comment.get("orderListId").getAsString());
            assertEquals(4, comment.get("score").getAsInt());
            assertEquals("Fits well, no leaks.", comment.get("content").getAsString());

            // The order's reviews opened again list the product as reviewed (its follow-up button).
            Thread.sleep(600);
            review.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            EvaluateShopListActivity again = (EvaluateShopListActivity) next(detail);
            ListView rowsAgain = again.findViewById(R.id.lv_activity_evaluate_list);
            waitFor(() -> rowsAgain.getChildCount() == 1
                    && "追加评价".equals(((TextView) rowsAgain.getChildAt(0).findViewById(R.id.now_evaluate)).getText().toString()),
                    () -> "rows: " + rowsAgain.getChildCount());
            assertEquals("Oil filter (VW)", ((TextView) rowsAgain.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());

            // The product's page (the native one, opened from the user's favourites, where the test
            // puts the product) shows the review among its comments, and their count.
            JsonObject favourite = new JsonObject();
            favourite.addProperty("id", Backend.start().store().next("favourites"));
            favourite.addProperty("userId", "u1001");
            favourite.addProperty("productId", "FILTER-OIL-VW|");
            favourites.add(favourite);
            FragmentActivity favouritesPage = open(tabs, "/fav");
            waitFor(() -> favouritesPage.findViewById(R.id.ll_swipe_child) != null, () -> "no favourite row");
            Thread.sleep(600);
            favouritesPage.findViewById(R.id.ll_swipe_child).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Activity product = next(favouritesPage);
            waitFor(() -> texts(product.getWindow().getDecorView()).containsAll(java.util.List.of("Fits well, no leaks.", "查看全部评价 (1)")),
                    () -> texts(product.getWindow().getDecorView()).toString());
            product.finish();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } finally {
            while (comments.size() > before) {
                comments.remove(comments.size() - 1);
            }
            while (favourites.size() > favouritesBefore) {
                favourites.remove(favourites.size() - 1);
            }
            logOut(tabs);
        }
    }

    @Test
    public void aReviewCarriesThePhotoChosenOnItsPage() throws Exception {
        JsonArray comments = Backend.start().store().table("productComments");
        int before = comments.size();
        JsonArray uploads = Backend.start().store().table("reviewUploads");
        int uploadsBefore = uploads.size();
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9003", "39.00");
            Thread.sleep(600);
            detail.findViewById(R.id.bt_now_evaluate).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            EvaluateShopListActivity list = (EvaluateShopListActivity) next(detail);
            ListView rows = list.findViewById(R.id.lv_activity_evaluate_list);
            waitFor(() -> rows.getChildCount() == 1, () -> "rows: " + rows.getChildCount());
            rows.getChildAt(0).findViewById(R.id.now_evaluate).performClick();
            EvaluateDetail page = (EvaluateDetail) next(list);
            waitFor(() -> "Oil filter (VW)".equals(text(page, R.id.tv_activity_evaluate_detail_goods_name)),
                    () -> text(page, R.id.tv_activity_evaluate_detail_goods_name));
            // The goods photo area opens the camera/album page; it hands back one picture.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO);
            page.findViewById(R.id.rl_activity_evaluate_detail_goods_photo).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(CameraRecordingActivity.class.getName(), picker.intent.getComponent().getClassName());
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "filter.jpg");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            ArrayList<Uri> chosen = new ArrayList<>(List.of(Uri.fromFile(photo)));
            shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("pathList", chosen));
            ((RatingBar) page.findViewById(R.id.rating_bar_activity_evaluate_detail_goods_satisfaction)).setRating(4);
            ((EditText) page.findViewById(R.id.et_activity_evaluate_detail_goods_comment)).setText("Photo of the fitted filter.");
            Thread.sleep(600);
            page.findViewById(R.id.tv_activity_evaluate_detail_submit).performClick();
            // On mobile data the upload asks first; go on.
            View go = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_alert_confirm);
            if (go != null) {
                go.performClick();
            }
            waitFor(() -> comments.size() == before + 1, () -> "comments: " + comments.size());
            // The stand-in kept the posted file under the key it authorized, and the review carries its URL.
            JsonObject upload = uploads.get(uploads.size() - 1).getAsJsonObject();
            assertTrue(upload.get("fileKey").getAsString().matches("comment/\\d+\\.jpg"));
            assertTrue(upload.get("size").getAsInt() > 0);
            JsonObject comment = comments.get(before).getAsJsonObject();
            assertEquals("Photo of the fitted filter.", comment.get("content").getAsString());
            assertEquals(1, comment.getAsJsonArray("images").size());
            assertTrue(comment.getAsJsonArray("images").get(0).getAsString().endsWith("/reviewImages/" + upload.get("fileKey").getAsString()));
        } finally {
            while (comments.size() > before) {
                comments.remove(comments.size() - 1);
            }
            while (uploads.size() > uploadsBefore) {
                uploads.remove(uploads.size() - 1);
            }
            logOut(tabs);
        }
    }

    @Test
    public void anEmptyReviewGetsThePagesPromptAndIsNotSent() throws Exception {
        JsonArray comments = Backend.start().store().table("productComments");
        int before = comments.size();
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9003", "39.00");
            Thread.sleep(600);
            detail.findViewById(R.id.bt_now_evaluate).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            EvaluateShopListActivity list = (EvaluateShopListActivity) next(detail);
            ListView rows = list.findViewById(R.id.lv_activity_evaluate_list);
            waitFor(() -> rows.getChildCount() == 1, () -> "rows: " + rows.getChildCount());
            rows.getChildAt(0).findViewById(R.id.now_evaluate).performClick();
            EvaluateDetail page = (EvaluateDetail) next(list);
            waitFor(() -> "Oil filter (VW)".equals(text(page, R.id.tv_activity_evaluate_detail_goods_name)),
                    () -> text(page, R.id.tv_activity_evaluate_detail_goods_name));
            // No stars and no text.
            Thread.sleep(600);
            page.findViewById(R.id.tv_activity_evaluate_detail_submit).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("低于5分需要您填写评价内容", ShadowToast.getTextOfLatestToast());
            assertEquals(before, comments.size());
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void aShippedOrdersTraceOpensFromItsDetail() throws Exception {
        TuHuTabActivity tabs = logIn();
        try {
            OrderInfoExplain detail = detail(tabs, "9002", "59.00");
            View logistics = detail.findViewById(R.id.logistics_che_view);
            waitFor(() -> logistics.getVisibility() == View.VISIBLE, () -> "no logistics row");
            Thread.sleep(600);
            logistics.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            OrderExpressLogistics trace = (OrderExpressLogistics) next(detail);
            waitFor(() -> "预计12月3日送达".equals(text(trace, R.id.txt_estimatedTime)), () -> text(trace, R.id.txt_estimatedTime));
            // The parcel's newest entry shows in the trace's list.
            waitFor(() -> texts(trace.getWindow().getDecorView()).contains("快件已到达上海转运中心"),
                    () -> texts(trace.getWindow().getDecorView()).toString());
            // The trace names no products: a tap on the header's product picture opens no sheet.
            Dialog before = ShadowDialog.getLatestDialog();
            trace.findViewById(R.id.express_order_img).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(before, ShadowDialog.getLatestDialog());
        } finally {
            logOut(tabs);
        }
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
