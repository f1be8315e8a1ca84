package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.ui.TuHuStateManager;

/**
 * The app-update check (issue 36): ten seconds after the main tabs open they ask the stand-in for
 * the newest version; when it offers a newer one that must be installed, the update dialog shows
 * its title, version, size and text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void aNewerVersionThatMustBeInstalledShowsTheUpdateDialog() {
        BackendServer backend = Backend.start();
        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 610);
        newer.addProperty("versionNumber", "7.7.0");
        newer.addProperty("mustUpdate", true);
        newer.addProperty("download", "app-7.7.0.apk");
        newer.addProperty("size", "99.1M");
        newer.addProperty("updateConnent", "Winter tire finder");
        newer.addProperty("createTime", "2026-12-01 10:00:00");
        backend.store().table("appVersions").add(newer);
        Dialog update = null;
        try {
            Backend.startToMainTabs();
            long end = System.currentTimeMillis() + 30000;
            while ((update = updateDialog()) == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull("no update dialog", update);
            View window = update.getWindow().getDecorView();
            List<String> shown = texts(window);
            assertTrue(shown.toString(), shown.contains("重要版本升级"));
            assertEquals("7.7.0", ((TextView) window.findViewById(R.id.tv_version_number)).getText().toString());
            assertEquals("99.1M", ((TextView) window.findViewById(R.id.tv_size)).getText().toString());
            assertEquals("Winter tire finder", ((TextView) window.findViewById(R.id.update_content)).getText().toString());
            assertEquals("立即升级", ((TextView) window.findViewById(R.id.now_down)).getText().toString());
            assertEquals("发现新的版本，已删除旧安装包", ShadowToast.getTextOfLatestToast());
        } finally {
            backend.store().table("appVersions").remove(newer);
            if (update != null) {
                update.dismiss();
            }
            TuHuStateManager.pageState = new TuHuStateManager.VersionInfo();
        }
    }

    /** The update dialog on show (an AlertDialog holding the version layout), or null. */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && dialog.getWindow().getDecorView().findViewById(R.id.tv_version_number) != null) {
                return dialog;
            }
        }
        return null;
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
}
