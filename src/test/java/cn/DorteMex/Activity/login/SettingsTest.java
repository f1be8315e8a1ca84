package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.setting.AboutTuhuActivity;
import cn.DorteMex.Activity.setting.CommonUseActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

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

        // The about row opens the About page.
        AccountSteps.pause();
        settings.findViewById(R.id.aboutus).performClick();
        ActivityController<AboutTuhuActivity> about = AccountSteps.open(settings, AboutTuhuActivity.class);
        assertEquals(settings.getString(R.string.settings_about),
                ((TextView) about.get().findViewById(R.id.text_top_center)).getText().toString());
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
    }

    /** The my tab's settings control opens the settings. */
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
