package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.screen.JobSchedulerHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Service.TuhuJobIntentService;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.PreferenceUtil;

/**
 * The app-update check: ten seconds after the main tabs open they ask the stand-in for
 * the newest version; when it offers a newer one that must be installed, the update dialog shows
 * its title, version, size and text; an optional one off Wi-Fi shows nothing. The start's background
 * work goes to the registered job service, which does it.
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

    @Test
    public void anOptionalNewerVersionOffWifiShowsNoDialog() {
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
        try {
            Backend.startToMainTabs();
            long end = System.currentTimeMillis() + 30000;
            while (!"7.8.0".equals(TuHuStateManager.pageState.versionNumber) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // The check ran and took the version; not forced, it only downloads in the background
            // on Wi-Fi, which the device is not on: no dialog, no toast.
            assertEquals("7.8.0", TuHuStateManager.pageState.versionNumber);
            assertFalse(TuHuStateManager.pageState.mustUpdate);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(updateDialog());
            assertFalse(ShadowToast.showedToast("发现新的版本，已删除旧安装包"));
        } finally {
            backend.store().table("appVersions").remove(newer);
            TuHuStateManager.pageState = new TuHuStateManager.VersionInfo();
        }
    }

    @Test
    public void theStartQueuesItsWorkForTheRegisteredJobServiceWhichSendsTheCarBroadcast() throws Exception {
        // JobIntentService keeps each service's enqueuer, holding the JobScheduler of the first
        // test's application, in a static map: empty it, so that this start queues on this test's.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        JobScheduler scheduler = tabs.getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getPendingJob(JobSchedulerHelper.JOB_ID_INTENT_SERVICE);
        long end = System.currentTimeMillis() + 30000;
        while (job == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            job = scheduler.getPendingJob(JobSchedulerHelper.JOB_ID_INTENT_SERVICE);
        }
        assertNotNull("no queued work", job);
        assertEquals(TuhuJobIntentService.class.getName(), job.getService().getClassName());
        assertEquals("android.permission.BIND_JOB_SERVICE",
                tabs.getPackageManager().getServiceInfo(job.getService(), 0).permission);

        // Robolectric's JobScheduler keeps the job but drops its work and runs nothing: the service
        // is handed the work the start queues for a signed-in user (Welcome: key 5 and the user id),
        // here a user with one car on the stand-in.
        List<Integer> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(tabs).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getIntExtra("type", -1));
            }
        }, new IntentFilter("cn.tuHu.android.ChangeDefaultCar"));
        JsonObject car = new JsonObject();
        car.addProperty("carId", "CAR-JOB-1");
        car.addProperty("owner", "S-JOB");
        car.addProperty("modelCode", "VW-LAVIDA");
        car.addProperty("productionYear", "2020");
        car.addProperty("defaultCar", true);
        Backend.start().store().table("userCars").add(car);
        PreferenceUtil.putString(tabs, "userid", "U-JOB", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-JOB", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            Intent work = new Intent().putExtra("key", 5).putExtra("userId", "U-JOB");
            Robolectric.buildService(TuhuJobIntentService.class).create().get().onHandleWork(work);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue("broadcast before its delay", received.isEmpty());
            // Type 0 at once, then, with the user's car list, type 1 (a car).
            awaitBroadcasts(received, 2);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(List.of(0, 1), received);

            // Without a car, the list is empty: type 2.
            Backend.start().store().table("userCars").remove(car);
            received.clear();
            Robolectric.buildService(TuhuJobIntentService.class).create().get().onHandleWork(work);
            awaitBroadcasts(received, 2);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(List.of(0, 2), received);
        } finally {
            Backend.start().store().table("userCars").remove(car);
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    /** Runs the main thread until that many broadcasts came, at most 15 s. */
    private static void awaitBroadcasts(List<Integer> received, int count) {
        long end = System.currentTimeMillis() + 15000;
        while (received.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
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
