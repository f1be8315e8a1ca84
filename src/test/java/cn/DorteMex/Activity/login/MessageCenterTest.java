package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MessageManage.MessageDetailActivity;
import cn.DorteMex.Activity.MessageManage.view.MessageListGridView;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import net.tsz.afinal.http.OkHttpWrapper;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /** The stand-in's user with messages (backend-data.json). */
    private static final String PHONE = "13800138000";

    /** The tabs page the test starts from; the test leaves it open, back on the my tab. */
    private ActivityController<TuHuTabActivity> controller;

    @After
    public void logOut() {
        // Back on the my tab the page has just asked again (the unread count, its rows). Their
        // answers come on the app's threads and post to the main thread (a toast through
        // NotifyMsgHelper.showToastSafely); one that came after the test ran in the next test's
        // set-up. The page is closed and what it asked for is let in now.
        if (controller != null) {
            controller.pause().stop().destroy();
            AccountSteps.waitFor(() -> OkHttpWrapper.getInstance().dispatcher().runningCallsCount() == 0);
            // (an answer is handed to the main thread just after its call ends)
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
    }

    @Test
    public void theMessageCentreListsTheMessagesByKindAndOpeningAKindReadsItsMessagesAndTheCountDrops() {
        BackendServer backend = Backend.start();
        controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        String userId = backend.store().find("users", "mobile", PHONE).get("userId").getAsString();
        TextView badge = tabs.findViewById(R.id.iv_activity_my_center_msg_hint_new);
        long unread = unread(backend, userId, null);
        // (The badge after the log-in is not checked: MessageUtil skips the first count after a
        // count of 0, which an earlier user of this process may have left.)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The message icon opens the message centre: each kind with its unread number.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        AccountSteps.pause();
        tabs.findViewById(R.id.iv_activity_my_center_msg_new).performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        controller.pause();
        ActivityController<MessageBoxActivity> boxController = AccountSteps.open(tabs, MessageBoxActivity.class);
        MessageBoxActivity box = boxController.get();
        assertTrue("the message centre lists no kinds", AccountSteps.waitFor(
                () -> AccountSteps.shownTexts(box).contains("订单助手")));
        List<String> texts = AccountSteps.shownTexts(box);
        assertEquals(String.valueOf(unread(backend, userId, "order")), texts.get(texts.indexOf("订单助手") - 1));
        assertTrue(texts.contains("互动信息"));
        assertTrue(texts.contains("Offers"));
        assertTrue(texts.contains("Notices"));

        // Opening the order kind lists its messages, newest first; they are read from then on.
        AccountSteps.pause();
        gridCell(box, "订单助手").performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(box).peekNextStartedActivity() != null));
        boxController.pause();
        ActivityController<MessageDetailActivity> detailController = AccountSteps.open(box, MessageDetailActivity.class);
        MessageDetailActivity detail = detailController.get();
        assertTrue("the kind's page lists no messages", AccountSteps.waitFor(
                () -> AccountSteps.shownTexts(detail).contains("Your order has shipped")));
        List<String> rows = AccountSteps.shownTexts(detail);
        assertTrue(rows.indexOf("Your order was fitted") < rows.indexOf("Your order has shipped"));
        assertEquals(0, unread(backend, userId, "order"));

        // Back in the centre (which reloads), the order kind has no unread number.
        detail.onBackPressed();
        shadowOf(box).receiveResult(shadowOf(box).peekNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AccountSteps.back(detailController, boxController);
        assertTrue("the order kind still shows unread messages", AccountSteps.waitFor(() -> {
            List<String> now = AccountSteps.shownTexts(box);
            return now.contains("订单助手") && !now.get(now.indexOf("订单助手") - 1).matches("\\d+");
        }));

        // Back on the my tab, the badge shows the unread messages left.
        box.onBackPressed();
        AccountSteps.back(boxController, controller);
        long left = unread(backend, userId, null);
        assertTrue(left > 0 && left < unread);
        assertTrue("the badge does not show the unread messages left", AccountSteps.waitFor(
                () -> badge.isShown() && String.valueOf(left).equals(badge.getText().toString())));
    }

    @Test
    public void allReadInTheMessageCentreReadsEveryMessage() {
        BackendServer backend = Backend.start();
        controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        String userId = backend.store().find("users", "mobile", PHONE).get("userId").getAsString();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        AccountSteps.pause();
        tabs.findViewById(R.id.iv_activity_my_center_msg_new).performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        controller.pause();
        ActivityController<MessageBoxActivity> boxController = AccountSteps.open(tabs, MessageBoxActivity.class);
        MessageBoxActivity box = boxController.get();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(box).contains("订单助手")));

        AccountSteps.pause();
        box.findViewById(R.id.ll_activity_message_list_clean).performClick();
        assertTrue(AccountSteps.waitFor(() -> "清理完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue("messages are left unread", AccountSteps.waitFor(() -> unread(backend, userId, null) == 0));

        box.onBackPressed();
        AccountSteps.back(boxController, controller);
        TextView badge = tabs.findViewById(R.id.iv_activity_my_center_msg_hint_new);
        assertTrue(AccountSteps.waitFor(() -> !badge.isShown()));
        assertFalse(badge.isShown());
    }

    /** The message centre's grid cell of that kind. */
    private static View gridCell(MessageBoxActivity box, String kind) {
        View view = AccountSteps.lastShown(box, v -> v instanceof TextView && kind.equals(((TextView) v).getText().toString()));
        while (!(view instanceof MessageListGridView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The user's unread messages in the stand-in's store (of one kind, or all). */
    private static long unread(BackendServer backend, String userId, String kind) {
        long count = 0;
        for (JsonElement row : backend.store().table("messages")) {
            JsonObject message = row.getAsJsonObject();
            if (userId.equals(message.get("userId").getAsString()) && !message.get("read").getAsBoolean()
                    && (kind == null || kind.equals(message.get("category").getAsString()))) {
                count++;
            }
        }
        return count;
    }
}
