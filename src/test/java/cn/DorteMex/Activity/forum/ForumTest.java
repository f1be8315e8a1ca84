package cn.DorteMex.Activity.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

/**
 * The forum job (issue 36): the forum tab lists the stand-in's topics; a topic opens its detail with
 * its replies; a reply is saved at the stand-in and shown under the topic; an empty reply gets the
 * detail screen's own prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Test
    public void theForumTabListsTheTopicsAndAReplyIsSavedAndShown() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        tabs.findViewById(R.id.radio_button_find_layout).performClick();
        // The square's feed comes from the stand-in: both topics, with their authors and reply counts.
        waitFor(() -> texts(tabs.findViewById(R.id.bbs_home)).contains("How often do you change the oil?"));
        View forum = tabs.findViewById(R.id.bbs_home);
        List<String> listed = texts(forum);
        assertTrue(listed.toString(), listed.contains("205/55R16: touring or comfort?"));
        assertTrue(listed.toString(), listed.contains("driver01"));
        // With them, the stand-in's boards as the square's recommended circles.
        waitFor(() -> texts(tabs.findViewById(R.id.bbs_home)).contains("Maintenance talk"));

        // Tapping a topic's title opens the topic route with its id; the app's route step sends a
        // topic that is not video-only to its web detail page (the web bundle is not here).
        View title = find(forum, "How often do you change the oil?");
        ((View) title.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(route);
        assertEquals("1001", route.getStringExtra("topicId"));

        // The native topic detail, as the forum's lists (related and hot topics) start it: the topic and
        // its replies from the stand-in.
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(tabs, TopicDetailsAct.class).putExtra("topicId", "1001");
        TopicDetailsAct detail = Robolectric.buildActivity(TopicDetailsAct.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        waitFor(() -> shows(page, "Synthetic oil, so once a year."));
        assertTrue(texts(page).toString(), shows(page, "I go by the book: every 10,000 km."));

        // Replying needs a signed-in user: the session is stored as the app stores it after log-in
        // (UserUtil's "userid" and "usersession" preferences).
        PreferenceUtil.saveString(context, "userid", "u-36", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.saveString(context, "usersession", "session-36", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            detail.findViewById(R.id.tv_reply).performClick();
            ShadowLooper.idleMainLooper();
            EditText answer = detail.findViewById(R.id.write_answer);
            answer.setText("Every 5,000 km on my old car.");
            detail.findViewById(R.id.publish).performClick();
            // Once saved, the screen empties the reply box and shows the topic's replies again.
            waitFor(() -> answer.getText().length() == 0 && shows(page, "Every 5,000 km on my old car."));
        } finally {
            PreferenceUtil.saveString(context, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.saveString(context, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
        JsonObject saved = last(backend.store().table("forumReplies"));
        assertEquals(1001, saved.get("topicId").getAsInt());
        assertEquals("Every 5,000 km on my old car.", saved.get("body").getAsString());
        assertEquals("session-36", saved.get("session").getAsString());
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        backend.store().table("forumReplies").remove(saved);
    }

    @Test
    public void anEmptyReplyGetsTheDetailScreensPrompt() {
        BackendServer backend = Backend.start();
        Backend.startToMainTabs();
        Context context = RuntimeEnvironment.getApplication();
        int replies = backend.store().table("forumReplies").size();
        Intent open = new Intent(context, TopicDetailsAct.class).putExtra("topicId", "1002");
        TopicDetailsAct detail = Robolectric.buildActivity(TopicDetailsAct.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        waitFor(() -> shows(page, "Comfort tires are quieter in town."));
        PreferenceUtil.saveString(context, "userid", "u-36", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.saveString(context, "usersession", "session-36", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            detail.findViewById(R.id.tv_reply).performClick();
            ShadowLooper.idleMainLooper();
            ((EditText) detail.findViewById(R.id.write_answer)).setText("   ");
            detail.findViewById(R.id.publish).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            PreferenceUtil.saveString(context, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.saveString(context, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
        assertEquals("\n回复不能为空\n", ShadowToast.getTextOfLatestToast());
        assertEquals(replies, backend.store().table("forumReplies").size());
    }

    private static JsonObject last(JsonArray table) {
        JsonElement row = table.get(table.size() - 1);
        return row.getAsJsonObject();
    }

    /** Runs the main thread until the condition holds (background answers come over the network), 20 s at most. */
    private static void waitFor(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.get());
    }

    /** Whether a text on show holds that text (replies show as html with the author's mention before them). */
    private static boolean shows(View view, String text) {
        for (String shown : texts(view)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
