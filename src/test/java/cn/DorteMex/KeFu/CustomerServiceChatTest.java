package cn.DorteMex.KeFu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import com.android.tuhukefu.widget.KeFuChatInputMenu;
import com.android.tuhukefu.widget.KeFuChatPrimaryMenu;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowLooper;

import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

/**
 * The customer-service chat, as the stand-in's user u1001: the skill-group route opens
 * the chat with group G1; a text typed and sent shows as a sent row, reaches the stand-in, and the
 * group's answer shows as a received row; a blank text is not sent; the chat opened again gets the
 * earlier conversation as its history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CustomerServiceChatTest {

    private static final String SESSION = "chat-session";
    private static final String ANSWER = "您好，在线客服已收到您的消息";

    @Test
    public void aTextSentShowsAndTheServiceAnswerShowsBelowIt() throws Exception {
        TuHuTabActivity tabs = logIn();
        Activity chat = null;
        try {
            chat = openChat(tabs);
            Activity screen = chat;
            send(chat, "轮胎什么时候到货？");
            waitFor(() -> texts(screen.getWindow().getDecorView()).contains(ANSWER), () -> "" + texts(screen.getWindow().getDecorView()));

            List<String> shown = texts(chat.getWindow().getDecorView());
            int sent = shown.indexOf("轮胎什么时候到货？");
            assertTrue(shown.toString(), sent >= 0);
            assertTrue(shown.toString(), shown.indexOf(ANSWER) > sent);
            assertEquals(KeFuMessage.Direct.SEND, row(chat, "轮胎什么时候到货？").message.getDirect());
            assertEquals(KeFuMessage.Direct.RECEIVE, row(chat, ANSWER).message.getDirect());
            JsonObject kept = kept("轮胎什么时候到货？");
            assertNotNull("the stand-in keeps the text", kept);
            assertEquals("im-u1001", kept.get("from").getAsString());
            assertEquals("kefu-G1", kept.get("target").getAsString());
        } finally {
            close(tabs, chat);
        }
    }

    @Test
    public void theChatOpenedAgainGetsTheEarlierConversationAsItsHistory() throws Exception {
        TuHuTabActivity tabs = logIn();
        Activity chat = null;
        try {
            chat = openChat(tabs);
            Activity screen = chat;
            send(chat, "机油换哪个型号？");
            waitFor(() -> kept("机油换哪个型号？") != null && texts(screen.getWindow().getDecorView()).contains(ANSWER),
                    () -> "" + texts(screen.getWindow().getDecorView()));
            close(tabs, chat);
            chat = null;

            // The second visit: the page asks for its history, the stand-in answers the earlier
            // conversation (newest first), and the page marks it as history above the new session
            // (its history row; the messages themselves are turned into rows by the IM SDK's
            // message class, which can't run here: see the README).
            tabs = logIn();
            chat = openChat(tabs);
            Activity again = chat;
            waitFor(() -> historyRow(again) != null, () -> "no history row");
            assertEquals(KeFuMessage.Type.TIP, historyRow(again).message.getType());
        } finally {
            close(tabs, chat);
        }
    }

    @Test
    public void aBlankTextIsNotSent() throws Exception {
        TuHuTabActivity tabs = logIn();
        Activity chat = null;
        try {
            chat = openChat(tabs);
            int before = Backend.start().store().table("chatMessages").size();
            send(chat, "   ");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            assertEquals(before, Backend.start().store().table("chatMessages").size());
            assertFalse(texts(chat.getWindow().getDecorView()).contains(ANSWER));
        } finally {
            close(tabs, chat);
        }
    }

    /**
     * From the main tabs, the skill-group route of group G1, then the screens it opens (the chat
     * log-in, when the chat is not logged in yet) up to the chat, once the chat has told the
     * stand-in that the session started (sending is open from then on).
     */
    private static Activity openChat(TuHuTabActivity tabs) throws Exception {
        int before = Backend.start().store().table("chatMessages").size();
        Activity screen = open(tabs, "tuhu:///tuhuImService/skillGroup?id=G1");
        while (!(screen instanceof TuHuKeFuActivity)) {
            screen = started(screen);
        }
        waitFor(() -> Backend.start().store().table("chatMessages").size() > before, () -> "the chat session did not start");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    /** Types the text in the chat's input and taps its send button. */
    private static void send(Activity chat, String text) {
        KeFuChatPrimaryMenu input = ((KeFuChatInputMenu) chat.findViewById(R.id.input_menu)).getPrimaryMenu();
        first(input, EditText.class).setText(text);
        Button send = first(input, Button.class);
        assertTrue(send.isShown());
        send.performClick();
    }

    /** The text message the stand-in keeps with that text, or null. */
    private static JsonObject kept(String text) {
        JsonArray messages = Backend.start().store().table("chatMessages");
        for (JsonElement row : messages) {
            JsonObject message = row.getAsJsonObject();
            JsonObject body = JsonParser.parseString(message.get("msg").getAsString()).getAsJsonObject();
            if ("txt".equals(body.get("type").getAsString()) && text.equals(body.get("msg").getAsString())) {
                return message;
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

    /** Leaves the chat as its own reset does (the chat log-in ends) and logs the user out. */
    private static void close(Context context, Activity chat) {
        if (chat != null) {
            KeFuManager.getInstance().resetImSession(chat);
            chat.finish();
        }
        UserUtil.instance.setUserId(context, "");
        UserUtil.instance.setUserPref(context, "usersession", "");
    }

    /** Opens the route from the main tabs as the app's own entries do, and the screen it starts. */
    private static Activity open(TuHuTabActivity tabs, String route) throws Exception {
        Thread.sleep(1100); // RouterUtil drops a route opened again within a second
        navigation.ActivityNavigator.getInstance().navigate(tabs, "", route, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(tabs);
    }

    /** The screen the activity starts once the stand-in has answered, set up as the system does. */
    private static Activity started(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, () -> "no screen opened from " + from);
        return next(from);
    }

    /** The screen that the activity started last, set up as the system does (after the 500 ms tap guard). */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from, intent);
        Thread.sleep(600);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view of that type in the view's tree. */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chat's history row (the page's marker of the earlier conversation), or null. */
    private static KeFuChatRow historyRow(Activity chat) {
        ListView list = first(chat.findViewById(R.id.message_list), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof KeFuChatRow
                    && ((KeFuChatRow) list.getChildAt(i)).message.getType() == KeFuMessage.Type.TIP) {
                return (KeFuChatRow) list.getChildAt(i);
            }
        }
        return null;
    }

    /** The chat row that shows the text. */
    private static KeFuChatRow row(Activity chat, String text) {
        ListView list = first(chat.findViewById(R.id.message_list), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return (KeFuChatRow) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts the view shows, in the order of the view tree. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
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
