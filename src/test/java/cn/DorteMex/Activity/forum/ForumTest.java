package cn.DorteMex.Activity.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryActivity;
import cn.DorteMex.Activity.ScanAndPhotoTest;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.jsbridge.module.CommonJsInterface;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.start.Backend;
import app.login.UserDataHelper;
import app.router3.Router2;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.PersonalPage.BBSPersonalActivity;
import cn.DorteMex.Activity.forum.dialog.BBSPublishContentDialog;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.live.activity.LiveListShowActivity;
import cn.DorteMex.Activity.live.activity.LiveUserActivity;
import cn.DorteMex.Activity.live.view.LivePlayerView;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.player.JCMMediaPalyActivity;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import cn.DorteMex.mediaComponent.adapter.MediaGridAdapter;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity;
import cn.DorteMex.widget.CommonAlertDialog;

/**
 * The forum job: the forum tab lists the stand-in's topics; a topic opens its detail with
 * its replies; a reply is saved at the stand-in and shown under the topic; an empty reply gets the
 * detail screen's own prompt. A new topic from the tab's create button is published at the stand-in
 * and listed on its author's page; an empty one gets the editor's prompt; a picture chosen in the
 * album is refused at upload and the topic goes out without it; an own topic is deleted from its
 * more menu. A user's page, the board list, a subject's page and the live list open with the
 * stand-in's data, and a finished live room plays its replay; a web page opens the old discovery
 * screen by its class name, with the stand-in's tabs and plates.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Test
    @Config(qualifiers = "h2000dp")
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
    public void aLikeIsCountedAndKeptAndTheShareOpensThePanel() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JsonObject topic = backend.store().find("forumTopics", "topicId", "1002");
        int likes = topic.get("likes").getAsInt();
        signIn(tabs);
        try {
            TopicDetailsAct detail = openTopic(tabs, "1002");
            assertEquals(View.GONE, detail.findViewById(R.id.more_view).getVisibility());
            tap(detail.findViewById(R.id.like_heart));
            waitFor(() -> topic.get("likes").getAsInt() == likes + 1);
            // Opened again, the topic shows the count with the user's like.
            TopicDetailsAct again = openTopic(tabs, "1002");
            TextView count = again.findViewById(R.id.tv_like_num);
            waitFor(() -> String.valueOf(likes + 1).equals(count.getText().toString()));
            assertEquals(1, again.topicBean.getVoted());
            // The share control opens the share panel with the topic's links.
            tap(again.findViewById(R.id.img_share));
            Dialog panel = ShadowDialog.getLatestDialog();
            assertTrue(panel.isShowing());
            assertNotNull(panel.findViewById(R.id.gv_dialog_customized_share_channels));
        } finally {
            topic.addProperty("likes", likes);
            topic.remove("likers");
            signOut(tabs);
        }
    }

    @Test
    public void aTopicsVideoOpensThePlayerWithItsUrl() {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TopicDetailsAct detail = openTopic(tabs, "1003");
        String url = null;
        for (BodyOriginal part : detail.topicBean.getBody_original()) {
            url = "video".equals(part.getType()) ? part.getContent() : url;
        }
        assertEquals(Backend.start().address() + "/forum/videos/winter_tires.mp4", url);
        detail.playVideo(url);
        ShadowLooper.idleMainLooper();
        // Off Wi-Fi the page asks first; "是" plays.
        find(shownDialog(CommonAlertDialog.class), "是").performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        JCMMediaPalyActivity player = Robolectric.buildActivity(JCMMediaPalyActivity.class, open).setup().get();
        assertEquals(url, player.jcVideoPlayerStandard.url);
        // The player asks again off Wi-Fi; going on hands the URL to the media player.
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(url, JCMediaManager.CURRENT_PLAYING_URL);
    }

    /** A topic's native detail, as the forum's lists start it, once its topic is loaded. */
    private static TopicDetailsAct openTopic(TuHuTabActivity tabs, String id) {
        Intent open = new Intent(tabs, TopicDetailsAct.class).putExtra("topicId", id);
        ActivityController<TopicDetailsAct> controller = Robolectric.buildActivity(TopicDetailsAct.class, open).setup();
        openTopics.add(controller);
        TopicDetailsAct detail = controller.get();
        waitFor(() -> detail.topicBean != null);
        return detail;
    }

    private static final List<ActivityController<TopicDetailsAct>> openTopics = new ArrayList<>();

    /** Closes the topic details a test opened, so that their late answers lay out no page in the next test. */
    @After
    public void closeTopics() {
        for (ActivityController<TopicDetailsAct> controller : openTopics) {
            controller.pause().stop().destroy();
        }
        openTopics.clear();
    }

    @Test
    @Config(qualifiers = "h2000dp")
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

    @Test
    public void aNewTopicIsPublishedAndListed() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        signIn(tabs);
        try {
            tabs.findViewById(R.id.radio_button_find_layout).performClick();
            waitFor(() -> texts(tabs.findViewById(R.id.bbs_home)).contains("How often do you change the oil?"));
            BBSEditorActivity editor = openArticleEditor(tabs);
            View page = editor.getWindow().getDecorView();
            // The title takes no spaces (the editor's input filter drops them).
            ((EditText) page.findViewById(R.id.et_topic_title)).setText("WinterTires?");
            ((EditText) page.findViewById(R.id.et_body)).setText("Is it worth changing them for two cold months?");
            tap(page.findViewById(R.id.bbs_editor_submit_View));
            // No car circle chosen: the editor asks to link one; "取消" publishes without.
            View ask = shownDialog(CommonAlertDialog.class);
            assertTrue(texts(ask).toString(), shows(ask, "您的发布内容还未关联车友圈"));
            find(ask, "取消").performClick();
            waitFor(editor::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            JsonObject saved = backend.store().find("forumTopics", "title", "WinterTires?");
            assertNotNull(saved);
            assertEquals("Is it worth changing them for two cold months?", saved.get("content").getAsString());
            assertEquals("published", saved.get("status").getAsString());
            JsonObject author = backend.store().find("forumUsers", "session", "session-36");
            assertEquals(author.get("name").getAsString(), saved.get("author").getAsString());

            // The author's page (the forum's user route, with the signed-in user's forum id) lists it.
            String route = "tuhu:///bbs/user?userId=" + MyCenterUtil.getForumUserId();
            BBSPersonalActivity mine = Robolectric.buildActivity(BBSPersonalActivity.class, route(tabs, route)).setup().get();
            View minePage = mine.getWindow().getDecorView();
            waitFor(() -> shows(minePage, "WinterTires?"));
            assertTrue(texts(minePage).toString(), texts(minePage).contains("发帖 1"));
            // The author's own topic offers its more control.
            TopicDetailsAct own = openTopic(tabs, saved.get("topicId").getAsString());
            assertEquals(View.VISIBLE, own.findViewById(R.id.more_view).getVisibility());
            backend.store().table("forumTopics").remove(saved);
        } finally {
            signOut(tabs);
        }
    }

    /**
     * A picture from the album: the editor's add-picture cell opens the picker, which lists the
     * device's picture (the test-side media provider); the chosen one goes to the editor's upload,
     * whose path is cut at the tree's hidden separator, so the authorization asks for no file type:
     * the stand-in refuses it, the editor shows that answer and keeps no picture, and the topic is
     * published with its text alone.
     */
    @Test
    public void aPictureFromTheAlbumIsRefusedAtUploadAndTheTopicGoesOutWithoutIt() throws Exception {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "snow_tires.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Robolectric.buildContentProvider(ScanAndPhotoTest.Media.class).create(MediaStore.AUTHORITY);
        int uploads = backend.store().table("reviewUploads").size();
        signIn(tabs);
        try {
            tabs.findViewById(R.id.radio_button_find_layout).performClick();
            waitFor(() -> texts(tabs.findViewById(R.id.bbs_home)).contains("How often do you change the oil?"));
            BBSEditorActivity editor = openArticleEditor(tabs);
            RecyclerView row = editor.findViewById(R.id.rv_img);
            waitFor(() -> row.findViewHolderForAdapterPosition(0) != null);
            tap(row.findViewHolderForAdapterPosition(0).itemView);
            Intent pick = shadowOf(editor).getNextStartedActivity();
            assertEquals(MediaSelectActivity.class.getName(), pick.getComponent().getClassName());

            // The album lists the device's picture; a tap on its check mark chooses it, the confirm counts it.
            MediaSelectActivity album = Robolectric.buildActivity(MediaSelectActivity.class, pick).setup().get();
            Supplier<RecyclerView> grid = () -> listing(album.getWindow().getDecorView());
            waitFor(() -> grid.get() != null);
            MediaGridAdapter cells = (MediaGridAdapter) grid.get().getAdapter();
            assertEquals(picture.getPath(), cells.getItems().get(0).getLocalPath());
            waitFor(() -> grid.get().findViewHolderForAdapterPosition(0) != null);
            grid.get().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkGroup).performClick();
            ShadowLooper.idleMainLooper();
            View finish = album.findViewById(R.id.btnFinish);
            assertTrue(texts(finish).toString(), texts(finish).contains("完成(1)"));
            finish.performClick();
            assertTrue(album.isFinishing());
            shadowOf(editor).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

            // The upload asks for an authorization without a file type; the stand-in refuses it and
            // the editor shows its answer; no picture is kept.
            waitFor(() -> "no file type or checksum".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(uploads, backend.store().table("reviewUploads").size());
            assertEquals(1, row.getAdapter().getItemCount());

            ((EditText) editor.findViewById(R.id.et_topic_title)).setText("SnowTires");
            ((EditText) editor.findViewById(R.id.et_body)).setText("Fitted them today.");
            tap(editor.findViewById(R.id.bbs_editor_submit_View));
            find(shownDialog(CommonAlertDialog.class), "取消").performClick();
            waitFor(editor::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            JsonObject saved = backend.store().find("forumTopics", "title", "SnowTires");
            assertEquals("Fitted them today.", saved.get("content").getAsString());
            backend.store().table("forumTopics").remove(saved);
        } finally {
            signOut(tabs);
        }
    }

    @Test
    public void anEmptyTopicGetsTheEditorsPrompt() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        signIn(tabs);
        int topics = backend.store().table("forumTopics").size();
        try {
            tabs.findViewById(R.id.radio_button_find_layout).performClick();
            waitFor(() -> texts(tabs.findViewById(R.id.bbs_home)).contains("How often do you change the oil?"));
            BBSEditorActivity editor = openArticleEditor(tabs);
            // An empty title leaves the check to the text, which is empty too: the editor's own prompt, nothing sent.
            tap(editor.findViewById(R.id.bbs_editor_submit_View));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
            assertTrue(!editor.isFinishing());
            assertEquals(topics, backend.store().table("forumTopics").size());
        } finally {
            signOut(tabs);
        }
    }

    @Test
    public void anOwnTopicIsDeletedFromItsMoreMenuAndLeavesTheBoardAndTheUsersPage() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        signIn(tabs);
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", 1901);
        topic.addProperty("boardId", 2);
        topic.addProperty("title", "Spare wheel or repair kit?");
        topic.addProperty("author", backend.store().find("forumUsers", "session", "session-36").get("name").getAsString());
        topic.addProperty("content", "The new car came without a spare.");
        topic.addProperty("created", "2025-11-20 08:00:00");
        backend.store().table("forumTopics").add(topic);
        List<ActivityController<?>> pages = new ArrayList<>();
        try {
            TopicDetailsAct detail = openTopic(tabs, "1901");
            // The first tap on more builds the menu, the next one shows it.
            tap(detail.findViewById(R.id.more_view));
            tap(detail.findViewById(R.id.more_view));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            android.widget.ListView items = menu.findViewById(R.id.lv_pp);
            assertTrue(texts(items.getAdapter().getView(0, null, items)).contains("删除"));
            shadowOf(items).performItemClick(0);
            ShadowLooper.idleMainLooper();
            View ask = shownDialog(CommonAlertDialog.class);
            assertTrue(texts(ask).toString(), shows(ask, "是否确认删除"));
            ask.findViewById(R.id.btn_dialog_common_alert_confirm).performClick();
            waitFor(detail::isFinishing);
            assertEquals("\n删除成功\n", ShadowToast.getTextOfLatestToast());
            assertTrue(!backend.store().table("forumTopics").contains(topic));

            // Gone from the user's page (it has nothing published) and from its board.
            String route = "tuhu:///bbs/user?userId=" + MyCenterUtil.getForumUserId();
            pages.add(Robolectric.buildActivity(BBSPersonalActivity.class, route(tabs, route)).setup());
            View mine = ((android.app.Activity) pages.get(0).get()).getWindow().getDecorView();
            waitFor(() -> shows(mine, "还没有发布内容"));
            assertTrue(texts(mine).toString(), !shows(mine, "Spare wheel or repair kit?"));
            Intent open = new Intent(tabs, BBSBoardDetailActivity.class).putExtra("TYPE_NAME", "Tires and wheels").putExtra("TYPE_ID", 2);
            pages.add(Robolectric.buildActivity(BBSBoardDetailActivity.class, open).setup());
            View board = ((android.app.Activity) pages.get(1).get()).getWindow().getDecorView();
            waitFor(() -> shows(board, "205/55R16: touring or comfort?"));
            assertTrue(texts(board).toString(), !shows(board, "Spare wheel or repair kit?"));
        } finally {
            for (ActivityController<?> page : pages) {
                page.pause().stop().destroy();
            }
            backend.store().table("forumTopics").remove(topic);
            signOut(tabs);
        }
    }

    @Test
    public void aUsersPageAndTheBoardListOpenWithTheStandInsData() {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // A user's page, by the forum's route: the stand-in's user, the count of the user's topics and likes, the topics.
        BBSPersonalActivity user = Robolectric.buildActivity(BBSPersonalActivity.class, route(tabs, "tuhu:///bbs/user?userId=1")).setup().get();
        View page = user.getWindow().getDecorView();
        waitFor(() -> shows(page, "How often do you change the oil?"));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("driver01"));
        assertTrue(shown.toString(), shown.contains("发帖 1"));
        assertTrue(shown.toString(), shown.contains("获赞 5"));
        assertTrue(shown.toString(), !shows(page, "205/55R16: touring or comfort?"));

        // The board list: the stand-in's category with its two boards.
        BBSCategoryAct boards = Robolectric.buildActivity(BBSCategoryAct.class, route(tabs, "tuhu:///bbs/boards")).setup().get();
        View list = boards.findViewById(R.id.rv_content);
        waitFor(() -> texts(list).contains("Tires and wheels"));
        assertEquals(List.of("Car care", "Maintenance talk", "Tires and wheels"), texts(list));
    }

    @Test
    public void aBoardListsItsTopicsAndAFollowIsCounted() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        signIn(tabs);
        JsonObject driver = backend.store().find("forumUsers", "id", "2");
        try {
            BBSCategoryAct boards = Robolectric.buildActivity(BBSCategoryAct.class, route(tabs, "tuhu:///bbs/boards")).setup().get();
            View list = boards.findViewById(R.id.rv_content);
            waitFor(() -> texts(list).contains("Tires and wheels"));
            View row = find(list, "Tires and wheels");
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            BBSBoardDetailActivity board = Robolectric.buildActivity(BBSBoardDetailActivity.class, open).setup().get();
            View page = board.getWindow().getDecorView();
            waitFor(() -> shows(page, "205/55R16: touring or comfort?"));
            assertTrue(texts(page).toString(), shows(page, "Fitting winter tires at home"));
            assertTrue(texts(page).toString(), !shows(page, "How often do you change the oil?"));

            // 关注车友 on a user's page: the follow is kept, and the page opened again counts the fan.
            BBSPersonalActivity user = Robolectric.buildActivity(BBSPersonalActivity.class, route(tabs, "tuhu:///bbs/user?userId=2")).setup().get();
            TextView follow = user.findViewById(R.id.txt_attention);
            waitFor(() -> "关注车友".equals(follow.getText().toString()));
            tap(user.findViewById(R.id.lyt_attention));
            waitFor(() -> "取消关注".equals(follow.getText().toString()));
            BBSPersonalActivity again = Robolectric.buildActivity(BBSPersonalActivity.class, route(tabs, "tuhu:///bbs/user?userId=2")).setup().get();
            TextView fans = again.findViewById(R.id.txt_fans_num);
            waitFor(() -> "1".equals(fans.getText().toString()));
        } finally {
            driver.remove("fans");
            signOut(tabs);
        }
    }

    /**
     * The forum tab's search control opens the forum search with the stand-in's hot words; the code
     * sends a search for a word to the product results (SearchResultListActivity), its only channel.
     */
    @Test
    public void theForumSearchShowsTheHotWordsAndSendsAWordToTheResults() {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        tabs.findViewById(R.id.radio_button_find_layout).performClick();
        ShadowLooper.idleMainLooper();
        TextView control = tabs.findViewById(R.id.iftv_bbs_search);
        assertEquals("搜索", control.getText().toString());
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        tap(control);
        Intent open = shadowOf(tabs).getNextStartedActivity();
        BBSSearchAct search = Robolectric.buildActivity(BBSSearchAct.class, open).setup().get();
        waitFor(() -> texts(search.tagFlowLayout).contains("oil"));
        assertTrue(texts(search.tagFlowLayout).toString(), texts(search.tagFlowLayout).contains("winter tires"));
        search.etSearch.setText("oil");
        search.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("oil", results.getStringExtra("keyword"));
    }

    @Test
    public void aCarCircleShowsItsDetailAndTopicsAndAJoinIsCounted() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        signIn(tabs);
        ActivityController<CarCirclesDetailActivity> opened = Robolectric.buildActivity(CarCirclesDetailActivity.class,
                route(tabs, "tuhu:///bbs/carcommunity/detail?circleId=2")).setup();
        try {
            CarCirclesDetailActivity circle = opened.get();
            View page = circle.getWindow().getDecorView();
            // The circle's detail from the stand-in: the board it is, by its id; its topics under the header.
            waitFor(() -> shows(page, "Tires and wheels"));
            RecyclerView list = circle.findViewById(R.id.recyclerView);
            waitFor(() -> {
                list.scrollBy(0, 200);
                return shows(list, "205/55R16: touring or comfort?");
            });
            assertTrue(texts(list).toString(), !shows(list, "How often do you change the oil?"));

            // 加入车圈: the join is kept for the user, and the circle counts its member.
            View join = circle.findViewById(R.id.btn_car_circle_add);
            tap(join);
            waitFor(() -> shows(join, "已加入"));
            list.scrollToPosition(0);
            waitFor(() -> {
                TextView members = circle.findViewById(R.id.tv_car_circle_act_num);
                return members != null && "1".equals(members.getText().toString());
            });
        } finally {
            // Closed, so that its timed tip fires in no later test.
            opened.pause().stop().destroy();
            backend.store().find("forumUsers", "session", "session-36").remove("follows");
            signOut(tabs);
        }
    }

    /** A circle's topic whose first reply comes without its author's name shows the reply's text under the card. */
    @Test
    public void aCarCircleTopicShowsItsFirstReplyWhoseAuthorHasNoName() {
        BackendServer backend = Backend.start();
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", 5901);
        reply.addProperty("topicId", 1003);
        reply.addProperty("body", "Torque the nuts again after 50 km.");
        reply.addProperty("created", "2025-11-07 09:00:00");
        backend.store().table("forumReplies").add(reply);
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<CarCirclesDetailActivity> opened = Robolectric.buildActivity(CarCirclesDetailActivity.class,
                route(tabs, "tuhu:///bbs/carcommunity/detail?circleId=2")).setup();
        try {
            RecyclerView list = opened.get().findViewById(R.id.recyclerView);
            waitFor(() -> {
                list.scrollBy(0, 200);
                return shows(list, "：Torque the nuts again after 50 km.");
            });
        } finally {
            opened.pause().stop().destroy();
            backend.store().table("forumReplies").remove(reply);
        }
    }

    /**
     * The forum tab's top bar with an interest tab that is a web page before the square: the tab
     * opens on the square with its topics, both tabs on the bar.
     */
    @Test
    public void theForumTabOpensOnTheSquareBehindAnInterestTabThatIsAWebPage() {
        BackendServer backend = Backend.start();
        JsonObject interests = new JsonObject();
        interests.addProperty("name", "Interests");
        interests.addProperty("circleName", "Interests");
        interests.addProperty("source", "interestCircle");
        interests.addProperty("jumpUrl", backend.address() + "/h5/enhanced.html");
        JsonArray bar = backend.store().table("forumTabs");
        JsonElement square = bar.set(0, interests);
        bar.add(square);
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            tabs.findViewById(R.id.radio_button_find_layout).performClick();
            waitFor(() -> texts(tabs.findViewById(R.id.bbs_home)).contains("How often do you change the oil?"));
            List<String> shown = texts(tabs.findViewById(R.id.bbs_home));
            assertTrue(shown.toString(), shown.contains("Interests") && shown.contains("Square"));
            assertEquals(List.of(), uncaught);
        } finally {
            main.setUncaughtExceptionHandler(before);
            bar.set(0, square);
            bar.remove(1);
        }
    }

    @Test
    public void aLiveRoomShowsItsHost() {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LiveUserActivity room = Robolectric.buildActivity(LiveUserActivity.class, route(tabs, "tuhu:///bbs/live?roomId=L-801")).setup().get();
        TextView host = room.findViewById(R.id.txt_author);
        waitFor(() -> "Workshop Lee".equals(host.getText().toString()));
    }

    @Test
    public void aFinishedRoomPlaysItsReplayUrl() throws Exception {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<LiveUserActivity> opened = Robolectric.buildActivity(LiveUserActivity.class,
                route(tabs, "tuhu:///bbs/live?roomId=L-802")).setup();
        try {
            TextView host = opened.get().findViewById(R.id.txt_author);
            waitFor(() -> "driver01".equals(host.getText().toString()));
            assertTrue(!ShadowToast.showedToast("播放视频失败，播放连接为空"));
            // The room's player is handed the replay's URL at the stand-in.
            java.lang.reflect.Field played = LivePlayerView.class.getDeclaredField("mCurrentPlayVideoURL");
            played.setAccessible(true);
            assertEquals(Backend.start().address() + "/live/L-802.mp4", played.get(opened.get().findViewById(R.id.playerView)));
        } finally {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void aSubjectPageListsItsTopicsInTheOrderChosen() {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The subject route a topic's subject link gives: the subject and the count of its topics.
        BBSSubjectActivity subject = Robolectric.buildActivity(BBSSubjectActivity.class, route(tabs, "tuhu:///bbs/huati?id=301")).setup().get();
        View page = subject.getWindow().getDecorView();
        String oil = "How often do you change the oil?";
        String tires = "205/55R16: touring or comfort?";
        waitFor(() -> shows(page, oil) || shows(page, tires));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("First winter"));
        assertTrue(shown.toString(), shown.contains("2篇内容"));
        // The default order: the latest reply first (the tires topic's reply is newer).
        assertEquals(tires, firstOf(page, oil, tires));
        // "Hot": the most liked first.
        subject.findViewById(R.id.lyt_hot).performClick();
        waitFor(() -> oil.equals(firstOf(page, oil, tires)));
    }

    @Test
    public void theLiveListShowsTheRooms() {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LiveListShowActivity live = Robolectric.buildActivity(LiveListShowActivity.class, route(tabs, "tuhu:///bbs/liveList")).setup().get();
        View list = live.findViewById(R.id.rv_live_body);
        waitFor(() -> shows(list, "Winter tires fitted live"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Workshop Lee"));
        // The room's counts as the list formats them: its audience and its likes in units of 10,000.
        assertTrue(shown.toString(), shown.contains("1280人 观看"));
        assertTrue(shown.toString(), shown.contains("1.5万"));
    }

    @Test
    public void aWebPageOpensTheDiscoveryScreenWithItsTabsAndPlates() throws Exception {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // A page of the stand-in in the app's web container asks, through the bridge, for a native
        // page by its class name (jumpActivityBridge: androidKey and androidValue, URL-encoded).
        String page = Backend.start().address() + "/h5/enhanced.html";
        WebInteractiveActivity web = Robolectric.buildActivity(WebInteractiveActivity.class,
                route(tabs, "tuhu:///enhancedWebView?url=" + Uri.encode(page))).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.webkit.WebView system = (android.webkit.WebView) web.getWebView().getView();
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(system).getJavascriptInterface(CommonJsInterface.JS_INTERFACE_NAME);
        String target = Uri.encode("{\"androidKey\":\"" + DiscoveryActivity.class.getName() + "\",\"androidValue\":\"\"}");
        bridge.commonJsInterfaceMethod(new JSONObject().put("module", "native").put("method", "jumpActivityBridge")
                .put("types", new JSONArray().put(3)).put("args", new JSONArray().put(target)).toString());
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(DiscoveryActivity.class.getName(), open.getComponent().getClassName());

        // The screen's tabs are the stand-in's menu; the community tab shows its plates with their followers.
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, open).setup().get();
        View strip = discovery.findViewById(R.id.found_tabs);
        waitFor(() -> texts(strip).contains("社区"));
        assertTrue(texts(strip).toString(), texts(strip).containsAll(List.of("精选", "问答", "社区")));
        tap(find(strip, "社区"));
        androidx.viewpager.widget.ViewPager pager = discovery.findViewById(R.id.found_vp);
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> texts(pager).contains("Winter driving"));
        List<String> shown = texts(pager);
        assertTrue(shown.toString(), shown.containsAll(List.of("Tire pressure", "DIY oil change", "3人关注", "1人关注", "0人关注")));
        // Signed out, each plate's follow toggle offers 关注.
        assertTrue(shown.toString(), shown.contains("关注"));
    }

    @Test
    public void theDiscoveryScreenRecreatedKeepsItsRestoredTabs() throws Exception {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The stand-in's menu with a fourth tab: the screen saves its tabs only when it holds four.
        JsonObject follow = new JsonObject();
        follow.addProperty("MenuName", "关注");
        follow.addProperty("AppKey", "Follow");
        follow.addProperty("CategoryId", 0);
        follow.addProperty("DirectUrl", "");
        backend.store().table("discoveryMenus").add(follow);
        ActivityController<DiscoveryActivity> controller = null;
        try {
            String page = backend.address() + "/h5/enhanced.html";
            WebInteractiveActivity web = Robolectric.buildActivity(WebInteractiveActivity.class,
                    route(tabs, "tuhu:///enhancedWebView?url=" + Uri.encode(page))).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            android.webkit.WebView system = (android.webkit.WebView) web.getWebView().getView();
            CommonJsInterface bridge = (CommonJsInterface) shadowOf(system).getJavascriptInterface(CommonJsInterface.JS_INTERFACE_NAME);
            String target = Uri.encode("{\"androidKey\":\"" + DiscoveryActivity.class.getName() + "\",\"androidValue\":\"\"}");
            bridge.commonJsInterfaceMethod(new JSONObject().put("module", "native").put("method", "jumpActivityBridge")
                    .put("types", new JSONArray().put(3)).put("args", new JSONArray().put(target)).toString());
            ShadowLooper.idleMainLooper();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            controller = Robolectric.buildActivity(DiscoveryActivity.class, open).setup();
            DiscoveryActivity discovery = controller.get();
            waitFor(() -> texts(discovery.findViewById(R.id.found_tabs)).contains("关注"));

            // Recreated (as after a configuration change), the pager's tabs are the fragments the
            // fragment manager restored, not new ones that are never shown.
            // The lists' images add the image loader's own fragment beside the four tabs.
            waitFor(() -> discovery.getSupportFragmentManager().getFragments().size() > 4);
            controller.recreate();
            ShadowLooper.idleMainLooper();
            DiscoveryActivity again = controller.get();
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                    again.findViewById(R.id.found_vp)).getAdapter();
            List<Fragment> restored = again.getSupportFragmentManager().getFragments();
            assertEquals(4, adapter.getCount());
            for (int i = 0; i < adapter.getCount(); i++) {
                assertTrue("tab " + i + " is not among " + restored, restored.contains(adapter.getItem(i)));
            }
        } finally {
            backend.store().table("discoveryMenus").remove(follow);
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * A web page's link to the interest page of a board the forum no longer has: the stand-in
     * answers the page's follow-status request with code 404 and no data; the page stays open,
     * titled from the link.
     */
    @Test
    public void anInterestPageOfAnUnknownBoardStaysOpenWithTheLinksTitle() throws Exception {
        Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        String page = Backend.start().address() + "/h5/enhanced.html";
        WebInteractiveActivity web = Robolectric.buildActivity(WebInteractiveActivity.class,
                route(tabs, "tuhu:///enhancedWebView?url=" + Uri.encode(page))).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.webkit.WebView system = (android.webkit.WebView) web.getWebView().getView();
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(system).getJavascriptInterface(CommonJsInterface.JS_INTERFACE_NAME);
        String target = Uri.encode(new JSONObject().put("androidKey", BBSInterestActivity.class.getName())
                .put("androidValue", "[{\"TYPE_ID\":99,\"TYPE_NAME\":\"Old board\"}]").toString());
        bridge.commonJsInterfaceMethod(new JSONObject().put("module", "native").put("method", "jumpActivityBridge")
                .put("types", new JSONArray().put(3)).put("args", new JSONArray().put(target)).toString());
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BBSInterestActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(99, open.getIntExtra("TYPE_ID", 0));

        // An exception a background answer raises on the main thread goes to its uncaught handler
        // (RxJava's last resort), which on a device ends the app: here it is kept to be seen.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        ActivityController<BBSInterestActivity> opened = Robolectric.buildActivity(BBSInterestActivity.class, open).setup();
        try {
            BBSInterestActivity interest = opened.get();
            // The follow status's answer (code 404, no data) comes back; the page is still there.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(List.of(), uncaught);
            assertTrue(!interest.isFinishing());
            assertTrue(texts(interest.getWindow().getDecorView()).toString(), shows(interest.getWindow().getDecorView(), "Old board"));
        } finally {
            opened.pause().stop().destroy();
            main.setUncaughtExceptionHandler(before);
        }
    }

    /** Which of the two texts is on show first (from the top). */
    private static String firstOf(View view, String one, String other) {
        for (String shown : texts(view)) {
            if (shown.equals(one) || shown.equals(other)) {
                return shown;
            }
        }
        return null;
    }

    /** Opens the app's route from the tabs and returns the screen's intent it starts. */
    private static Intent route(TuHuTabActivity tabs, String url) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        // RouterUtil drops a route opened again within a second of the last one (real clock).
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(url, intent);
        return intent;
    }

    /**
     * A tap as a user makes it: the app's buttons drop a tap within a second of the last one
     * (ClickUtil, on the real clock), so that second is waited out first.
     */
    private static void tap(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The window of the newest dialog of that kind on show. */
    private static View shownDialog(Class<? extends Dialog> kind) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " on show");
    }

    private static void signIn(TuHuTabActivity tabs) {
        UserData user = new UserData();
        user.setUserid("u-36");
        user.setTelNumber("13800000036");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("session-36");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        MyCenterUtil.fetchForumLogin(tabs);
        waitFor(() -> !MyCenterUtil.getForumUserId().isEmpty());
    }

    private static void signOut(Context context) {
        PreferenceUtil.saveString(context, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.saveString(context, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        MyCenterUtil.setForumUserId("");
    }

    /** The forum tab's create button, then the publish panel's "发图文" (a picture-and-text topic): the editor it starts. */
    private static BBSEditorActivity openArticleEditor(TuHuTabActivity tabs) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        tap(tabs.findViewById(R.id.iv_create_topic));
        DialogFragment panel = (DialogFragment) tabs.getSupportFragmentManager()
                .findFragmentByTag(BBSPublishContentDialog.class.getName());
        View choices = panel.getDialog().getWindow().getDecorView();
        assertEquals(List.of("问车友", "去点评", "发图文"), texts(choices).subList(1, 4));
        tap(find(choices, "发图文"));
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BBSEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("type", 0));
        BBSEditorActivity editor = Robolectric.buildActivity(BBSEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.et_topic_title) != null);
        return editor;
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

    /** The album's grid (a media list) that lists something, or null. */
    private static RecyclerView listing(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.mediaRecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listing(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
