package cn.DorteMex.prefetch;

import android.text.TextUtils;

import cn.DorteMex.prefetch.otter.PreRequestConfigManager;
import cn.DorteMex.util.SpUtil;

import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executor of the prefetch work. Tasks handed in before start() wait in a queue, so
 * nothing runs before the loader is fully configured; start() runs them and later tasks run at
 * once.
 */
public class PrefetchExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "prefetch-executor");
        thread.setDaemon(true);
        return thread;
    });

    private static final List<Runnable> PENDING = new ArrayList<>();

    private static boolean started;

    /** Runs the queued tasks; later calls to execute run at once. */
    public static void start() {
        List<Runnable> tasks;
        synchronized (PENDING) {
            if (started) {
                return;
            }
            started = true;
            tasks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Runnable task : tasks) {
            EXECUTOR.execute(task);
        }
    }

    private static final String ASSETS_SCHEME = "assets://";

    /**
     * Loads the JS pre-request script of the RN package into JsPreRequestEngine (from the assets
     * for an "assets://" path, else from the file), records its version under
     * "quick_js_file_version", then runs the task. When no script can be loaded the task is not run.
     */
    public static void loadAndRun(Runnable task, String targetUrl) {
        RNPackageInfo packageInfo = RNEnvMonitor.getInstance().getRNPackageInfo("");
        String path = packageInfo != null ? packageInfo.getPath()
                : RNBundlePathManager.getInstance().getAssetsJsPreRequestPath("");
        String version = packageInfo != null ? packageInfo.getVersion()
                : RNEnvMonitor.getInstance().getBizDefaultVersion("");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        PreRequestConfigManager.JsLoadCallback callback = new PreRequestConfigManager.JsLoadCallback() {
            @Override
            public void onSuccess(String js) {
                JsPreRequestEngine.jsVersion = js;
                SpUtil.putString("quick_js_file_version", version);
                if (task != null) {
                    task.run();
                }
            }

            @Override
            public void onFailure() {
            }
        };
        if (path.startsWith(ASSETS_SCHEME)) {
            PreRequestConfigManager.getInstance().loadFromAssets(path.substring(ASSETS_SCHEME.length()), callback);
        } else {
            PreRequestConfigManager.getInstance().loadFromFile(path, callback);
        }
    }

    /** Runs the task on the prefetch thread, or queues it until start(). */
    public static void execute(Runnable task) {
        if (task == null) {
            return;
        }
        synchronized (PENDING) {
            if (!started) {
                PENDING.add(task);
                return;
            }
        }
        EXECUTOR.execute(task);
    }
}
