package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.MyPersonCenter.MessageSettingActity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.ModifyPhoneActivity;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.setting.AboutTuhuActivity;
import cn.DorteMex.Activity.setting.AccountSafeActivity;
import cn.DorteMex.Activity.setting.CommonUseActivity;
import cn.DorteMex.Activity.setting.PrivacySettingActivity;
import cn.DorteMex.Activity.setting.VideoControllerActivity;
import cn.DorteMex.Activity.setting.tools.AppUpdater;
import cn.DorteMex.Activity.setting.tools.UpdateDialog;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.start.Backend;
import cn.DorteMex.superplay.AutoPlaySettings;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.SlideSwitch;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theSettingsShowTheVersionTheAboutPageOpensAndClearingTheCacheDropsItsSize() throws IOException {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        ActivityController<SettingsActivity> settingsController = openSettings(controller);
        SettingsActivity settings = settingsController.get();

        // The version: the stand-in's latest version (read at start) is no newer than the app's,
        // so the page shows the app's version, and the update check says it is the latest.
        int latest = 0;
        for (JsonElement version : backend.store().table("appVersions")) {
            latest = Math.max(latest, version.getAsJsonObject().get("versionCode").getAsInt());
        }
        assertTrue(latest <= 604);
        assertEquals("7.80.5", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());
        assertEquals("当前版本 V7.80.5", ((TextView) settings.findViewById(R.id.tv_versionname)).getText().toString());
        AccountSteps.pause();
        settings.findViewById(R.id.checkapk).performClick();
        assertTrue(AccountSteps.waitFor(() -> "您使用的已是最新版本。".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        // The about row opens the About page, whose rows show their words.
        AccountSteps.pause();
        settings.findViewById(R.id.aboutus).performClick();
        ActivityController<AboutTuhuActivity> about = AccountSteps.open(settings, AboutTuhuActivity.class);
        assertEquals(settings.getString(R.string.settings_about),
                ((TextView) about.get().findViewById(R.id.text_top_center)).getText().toString());
        assertTrue(AccountSteps.shownTexts(about.get()).containsAll(List.of("用户协议", "隐私政策", "营业执照")));
        AccountSteps.back(about, settingsController);

        // The common settings show the cache's size; clearing it (after a first "cancel") empties it.
        File cached = new File(settings.getCacheDir(), "pictures.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        AccountSteps.pause();
        settings.findViewById(R.id.layout_setting_common_use).performClick();
        ActivityController<CommonUseActivity> commonController = AccountSteps.open(settings, CommonUseActivity.class);
        CommonUseActivity common = commonController.get();
        TextView size = common.findViewById(R.id.tv_common_use_clear_cache_size);
        double before = megabytes(size);
        assertTrue("the cache size shown is " + size.getText(), before >= 3.0);

        AccountSteps.pause();
        common.findViewById(R.id.layout_common_use_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除本地缓存吗？", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        dialog.findViewById(R.id.btn_cancel_tips).performClick();
        assertTrue(cached.exists());
        assertEquals(before, megabytes(size), 0.001);

        AccountSteps.pause();
        common.findViewById(R.id.layout_common_use_clear).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.dialog_ensure), ((TextView) dialog.findViewById(R.id.btn_ok_tips)).getText().toString());
        dialog.findViewById(R.id.btn_ok_tips).performClick();
        assertTrue(AccountSteps.waitFor(() -> "缓存已清空".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("0.00MB", size.getText().toString());
        assertFalse(cached.exists());
        AccountSteps.back(commonController, settingsController);

        // Opened again, the page measures the cache anew: smaller than before.
        AccountSteps.pause();
        settings.findViewById(R.id.layout_setting_common_use).performClick();
        ActivityController<CommonUseActivity> again = AccountSteps.open(settings, CommonUseActivity.class);
        assertTrue(megabytes(again.get().findViewById(R.id.tv_common_use_clear_cache_size)) < before - 2.9);
        AccountSteps.back(again, settingsController);
        AccountSteps.back(settingsController, controller);
        controller.pause().stop().destroy();
    }

    @Test
    public void thePrivacySettingsShowEachPermissionsStateAndKeepTheCalendarReminderSwitchAndTheVideoChoiceStays() {
        Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        ActivityController<SettingsActivity> settingsController = openSettings(controller);
        SettingsActivity settings = settingsController.get();
        // The camera is granted, the location is not.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try {
            // Settings -> common settings -> 隐私设置.
            AccountSteps.pause();
            settings.findViewById(R.id.layout_setting_common_use).performClick();
            ActivityController<CommonUseActivity> commonController = AccountSteps.open(settings, CommonUseActivity.class);
            CommonUseActivity common = commonController.get();
            assertTrue(AccountSteps.shownTexts(common).contains("隐私设置"));
            ActivityController<PrivacySettingActivity> privacy = openPrivacy(common);

            // Each permission's row says whether it is granted; 去设置 opens the app's system settings.
            assertEquals("已开启", permissionState(privacy.get(), "允许云帆汽服使用相机功能"));
            assertEquals("去设置", permissionState(privacy.get(), "允许云帆汽服访问位置信息"));
            while (shadowOf(settings.getApplication()).getNextStartedActivity() != null) { }
            permissionRow(privacy.get(), "允许云帆汽服访问位置信息").findViewById(R.id.tv_permission_setting_into).performClick();
            Intent system = shadowOf(settings.getApplication()).getNextStartedActivity();
            assertEquals("package:" + settings.getPackageName(), String.valueOf(system.getData()));

            // The calendar row's reminder switch: off, tapped on, and still on when the page opens again.
            View calendar = permissionRow(privacy.get(), "允许云帆汽服使用日历功能");
            assertEquals(R.drawable.personal_setting_switch_close, switchArt(calendar));
            calendar.findViewById(R.id.calendar_reminder_container).performClick();
            assertEquals(R.drawable.personal_setting_switch_open, switchArt(calendar));
            AccountSteps.back(privacy, commonController);
            ActivityController<PrivacySettingActivity> again = openPrivacy(common);
            assertEquals(R.drawable.personal_setting_switch_open, switchArt(permissionRow(again.get(), "允许云帆汽服使用日历功能")));
            AccountSteps.back(again, commonController);

            // 视频自动播放: Wi-Fi only is ticked at first; 关闭自动播放 chosen is ticked, and still is
            // when the page opens again.
            ActivityController<VideoControllerActivity> video = openVideo(common);
            assertTrue(AccountSteps.shownTexts(video.get()).containsAll(List.of("仅Wi-Fi下自动播放", "关闭自动播放")));
            assertTrue(video.get().findViewById(R.id.the_tick_mark_only_wlan).isShown());
            video.get().findViewById(R.id.layout_remove_video_player).performClick();
            assertTrue(video.get().findViewById(R.id.tick_mark_select_remove_video_player).isShown());
            assertFalse(video.get().findViewById(R.id.the_tick_mark_only_wlan).isShown());
            AccountSteps.back(video, commonController);
            video = openVideo(common);
            assertTrue(video.get().findViewById(R.id.tick_mark_select_remove_video_player).isShown());
            assertFalse(video.get().findViewById(R.id.the_tick_mark_only_wlan).isShown());
            AccountSteps.back(video, commonController);
            AccountSteps.back(commonController, settingsController);
        } finally {
            MyCenterUtil.setCalendarReminderStatus(false);
            AutoPlaySettings.setAutoPlayMode(1);
            shadowOf(settings.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            AccountSteps.back(settingsController, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void accountSafetyShowsTheMaskedPhoneAndItsChangeRowHandsOnToTheWebPageTheStandInAllows() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        try {
            // Signed in as the stand-in's user 13800138000 (country code 86): settings -> 账号与安全.
            AccountSteps.logIn(controller, backend, "13800138000");
            ActivityController<SettingsActivity> settingsController = openSettings(controller);
            SettingsActivity settings = settingsController.get();
            AccountSteps.pause();
            settings.findViewById(R.id.layout_setting_account_security).performClick();
            ActivityController<AccountSafeActivity> safeController = AccountSteps.open(settings, AccountSafeActivity.class);
            AccountSafeActivity safe = safeController.get();
            assertTrue(AccountSteps.shownTexts(safe).containsAll(List.of("账户安全", "修改手机号", "第三方账号绑定", "注销账号", "登录设备管理")));
            assertEquals("+86 138****8000", ((TextView) safe.findViewById(R.id.tv_account_safe_phone)).getText().toString());

            // The change row asks the stand-in whether the number may change (it has one: yes), and
            // the page hands on to the enhanced web container's page "updatePhone".
            AccountSteps.pause();
            safe.findViewById(R.id.layout_account_safe_change_phone).performClick();
            assertTrue(AccountSteps.waitFor(() -> {
                Intent web = shadowOf(safe).peekNextStartedActivity();
                return web != null && WebInteractiveActivity.class.getName().equals(web.getComponent().getClassName());
            }));
            assertEquals("updatePhone", shadowOf(safe).getNextStartedActivity().getStringExtra("url"));
            AccountSteps.back(safeController, settingsController);
            AccountSteps.back(settingsController, controller);
        } finally {
            PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
            controller.pause().stop().destroy();
        }
    }

    private static ActivityController<PrivacySettingActivity> openPrivacy(CommonUseActivity common) {
        AccountSteps.pause();
        common.findViewById(R.id.layout_common_use_system).performClick();
        return AccountSteps.open(common, PrivacySettingActivity.class);
    }

    private static ActivityController<VideoControllerActivity> openVideo(CommonUseActivity common) {
        assertTrue(AccountSteps.shownTexts(common).contains("视频自动播放"));
        AccountSteps.pause();
        common.findViewById(R.id.layout_video_file_controller).performClick();
        return AccountSteps.open(common, VideoControllerActivity.class);
    }

    /** The privacy page's row whose name is the text. */
    private static View permissionRow(PrivacySettingActivity page, String name) {
        View nameView = AccountSteps.lastShown(page, v -> v.getId() == R.id.tv_permission_setting_name
                && name.equals(((TextView) v).getText().toString()));
        assertNotNull(name, nameView);
        View row = nameView;
        while (row.getParent() != page.findViewById(R.id.lv_permission_setting)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String permissionState(PrivacySettingActivity page, String name) {
        return ((TextView) permissionRow(page, name).findViewById(R.id.tv_permission_setting_into)).getText().toString();
    }

    private static int switchArt(View row) {
        ImageView image = row.findViewById(R.id.iv_calendar_reminder_switch);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aNewerVersionShowsOnTheSettingsAndItsUpdateDownloadsThePackageForTheInstaller() throws IOException {
        BackendServer backend = Backend.start();
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 611);
        newer.addProperty("versionNumber", "7.8.0");
        newer.addProperty("mustUpdate", false);
        newer.addProperty("download", "app-7.8.0.apk");
        newer.addProperty("size", "99.5M");
        newer.addProperty("updateConnent", "Quieter ride");
        newer.addProperty("createTime", "2026-12-02 10:00:00");
        backend.store().table("appVersions").add(newer);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
            // The tabs ask the stand-in for the newest version ten seconds after they open.
            assertTrue(AccountSteps.waitFor(() -> "7.8.0".equals(TuHuStateManager.pageState.versionNumber)));
            SettingsActivity settings = openSettings(controller).get();
            assertEquals("有更新", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());

            // The updater keeps the page it was first made for (an earlier test's): make it for this one.
            AppUpdater.instance = null;
            AccountSteps.pause();
            settings.findViewById(R.id.checkapk).performClick();
            UpdateDialog update = AppUpdater.instance.updateDialog;
            assertTrue(update.isShowing());
            assertEquals("7.8.0", update.tvVersionNumber.getText().toString());
            assertEquals("99.5M", update.tvApkSize.getText().toString());
            assertEquals("Quieter ride", update.tvContent.getText().toString());

            // 立即升级 downloads the package and hands it to the installer through the update provider.
            update.btnUpdate.performClick();
            Intent install = null;
            long end = System.currentTimeMillis() + 20000;
            while ((install = shadowOf(settings).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull("the installer was not started", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertEquals("cn.DorteMex.android.update.provider", install.getData().getAuthority());
            File apk = AppUpdater.instance.apkFile;
            assertEquals(apk.getName(), install.getData().getLastPathSegment());
            assertEquals("APK 7.8.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            update.dismiss();
            controller.stop().destroy();
        } finally {
            backend.store().table("appVersions").remove(newer);
            TuHuStateManager.pageState = new TuHuStateManager.VersionInfo();
            AppUpdater.instance = null;
        }
    }

    /** The my tab's settings control opens the settings. */
    @Test
    public void aMessageSwitchTurnedOffIsStillOffWhenTheMessageSettingsOpenAgain() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        try {
            AccountSteps.logIn(controller, backend, "13800138000");
            ActivityController<SettingsActivity> settingsController = openSettings(controller);
            SettingsActivity settings = settingsController.get();
            // 消息设置 lists the stand-in's switches, on; the first is turned off and the page left.
            ActivityController<MessageSettingActity> page = openMessageSettings(settings);
            SlideSwitch orders = messageSwitch(page.get(), "订单助手");
            assertTrue(orders.isOpen());
            orders.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            orders.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            assertFalse(orders.isOpen());
            page.get().findViewById(R.id.tv_activity_message_setting_back).performClick();
            assertTrue(AccountSteps.waitFor(page.get()::isFinishing));
            AccountSteps.back(page, settingsController);

            ActivityController<MessageSettingActity> again = openMessageSettings(settings);
            assertFalse(messageSwitch(again.get(), "订单助手").isOpen());
            AccountSteps.back(again, settingsController);
        } finally {
            if (backend.store().table("userMessageSwitches").size() > 0) {
                backend.store().table("userMessageSwitches").remove(0);
            }
            PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
            controller.stop().destroy();
        }
    }

    @Test
    public void theChangePhonePagesVoiceCodeLinkStartsItsCountdown() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        try {
            AccountSteps.logIn(controller, backend, "13800138000");
            controller.pause();
            ActivityController<ModifyPhoneActivity> page = Robolectric.buildActivity(ModifyPhoneActivity.class, new Intent(tabs, ModifyPhoneActivity.class)).setup();
            // 语音验证码 asks for a call to the signed-in number and counts 15 s down before the next.
            AccountSteps.pause();
            AccountSteps.lastShown(page.get(), v -> v instanceof TextView && "语音验证码".equals(((TextView) v).getText().toString())).performClick();
            TextView time = page.get().findViewById(R.id.tv_time_call);
            assertTrue(AccountSteps.waitFor(() -> time.getText().toString().matches(" 1[0-5]秒")));
            assertFalse(page.get().findViewById(R.id.tv_code_call).isClickable());
            AccountSteps.back(page, controller);
        } finally {
            PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aVerifyAnswerThatFailsLetsTheUserTapVerifyAgain() {
        BackendServer backend = Backend.start();
        // The stand-in serves no verify route: this one fails the first request (HTTP 500, so the
        // page gets no answer) and answers the next.
        AtomicInteger verifies = new AtomicInteger();
        backend.route("/User/VerifyCode4ChangeMobile", call -> {
            if (verifies.incrementAndGet() == 1) {
                call.setStatus(500);
                return "{\"Code\":0}";
            }
            return "{\"Code\":1,\"Status\":\"1\"}";
        });
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        try {
            AccountSteps.logIn(controller, backend, "13800138000");
            controller.pause();
            ActivityController<ModifyPhoneActivity> page = Robolectric.buildActivity(ModifyPhoneActivity.class, new Intent(tabs, ModifyPhoneActivity.class)).setup();
            ((TextView) page.get().findViewById(R.id.edit_code)).setText("1234");
            View next = page.get().findViewById(R.id.btn_next);
            AccountSteps.pause();
            next.performClick();
            assertTrue(AccountSteps.waitFor(() -> verifies.get() == 1));
            AccountSteps.pause();
            ShadowLooper.idleMainLooper();
            // The failed answer is in; a second tap on 下一步 sends the code again.
            next.performClick();
            assertTrue(AccountSteps.waitFor(() -> verifies.get() == 2));
            AccountSteps.back(page, controller);
        } finally {
            // Back to what the stand-in answered for this path before: an unknown path.
            backend.route("/User/VerifyCode4ChangeMobile", call -> {
                call.setStatus(404);
                return "{\"code\":404,\"message\":\"no such path: /User/VerifyCode4ChangeMobile\"}";
            });
            PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
            controller.pause().stop().destroy();
        }
    }

    private static ActivityController<MessageSettingActity> openMessageSettings(SettingsActivity settings) {
        AccountSteps.pause();
        settings.findViewById(R.id.setting_tuisong).performClick();
        return AccountSteps.open(settings, MessageSettingActity.class);
    }

    /** The switch of the message settings' row with that title. */
    private static SlideSwitch messageSwitch(MessageSettingActity page, String title) {
        assertTrue(title, AccountSteps.waitFor(() -> AccountSteps.shownTexts(page).contains(title)));
        View row = AccountSteps.lastShown(page, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString()));
        while (row.findViewById(R.id.setting_slide_switch) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.setting_slide_switch);
    }

    private static ActivityController<SettingsActivity> openSettings(ActivityController<TuHuTabActivity> controller) {
        TuHuTabActivity tabs = controller.get();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        AccountSteps.pause();
        tabs.findViewById(R.id.iv_activity_my_center_settings_new).performClick();
        controller.pause();
        return AccountSteps.open(tabs, SettingsActivity.class);
    }

    private static double megabytes(TextView size) {
        return Double.parseDouble(size.getText().toString().replace("MB", ""));
    }
}
