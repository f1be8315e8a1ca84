/*
 * Handles crashes reported by THCrash: install registers this listener and processes any crash
 * paths saved by an earlier run. When a crash arrives, onCrash tracks the event and removes home
 * caches and lottie cache files. It then starts parsing the tombstone on an IO thread, waits three
 * seconds, clears the saved paths, deletes the tombstone and updates the crash count. Parsing
 * turns the tombstone's type, signal, message and stack fields into a reason and content for
 * SensorsTrackUtils. The crash path and emergency path saved in TuHuTabPreference are the state
 * shared between a crash and the next start.
 */
package cn.DorteMex.ui;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.home.config.HomePreference;
import cn.DorteMex.Activity.tuhutab.config.TuHuTabPreference;
import cn.DorteMex.Service.TuhuCrashService;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.rsa.FileUtils;

import crash.CrashListener;
import crash.THCrash;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import xcrash.TombstoneManager;
import xcrash.TombstoneParser;

public class TuHuCrashHandler implements CrashListener {
    public static final String TAG = "CrashHandler";
    /**
     * Once the stored crash count reaches this value, each further crash starts the crash service.
     * This class only ever increments the count.
     */
    private static final int MAX_RESTART_COUNT = 3;
    private static TuHuCrashHandler instance;
    private Application application;
    /**
     * Set true while a parse runs on the IO thread, and back to false on both exit paths of the
     * parse.
     */
    boolean isParsing = false;
    private static final String CRASH_TYPE_NATIVE = "native";
    private static final String CRASH_TYPE_JAVA = "java";
    private static final String CRASH_TYPE_ANR = "anr";
    private TuHuCrashHandler() {}
    /**
     * The method is synchronized and also uses double-checked locking, so at most one instance is
     * created.
     */
    public static synchronized TuHuCrashHandler getInstance() {
        if (instance == null) {
            synchronized (TuHuCrashHandler.class) {
                if (instance == null) {
                    instance = new TuHuCrashHandler();
                }
            }
        }
        return instance;
    }
    /**
     * Called during install to handle a crash saved by an earlier run. Parsing runs in the
     * background, and the saved paths are cleared and the tombstone deleted once the parse is done
     * with it.
     */
    private void handlePendingCrashLog() {
        String crashPath = TuHuTabPreference.getCrashPath();
        String crashEmg = TuHuTabPreference.getCrashEmg();

        // Returns only when both paths are empty. If just one is set, the parse still runs with
        // the other one empty.
        if (TextUtils.isEmpty(crashPath) && TextUtils.isEmpty(crashEmg)) return;
        // Exceptions thrown while starting the parse are swallowed, so install does not fail
        // because of a leftover crash record.
        try {
            parseTombstone(crashPath, crashEmg); //解析记录
        } catch ( Exception e) {
        }
    }

    /**
     * 报告崩溃并清理缓存
     */
    private void reportCrashAndClearCache() {
        // Runs before parsing. Besides clearing home caches, it deletes only files in the cache
        // directory whose names start with lottie_cache_.
        EventTracker.getInstance().trackCrashEvent("应用崩溃");
        HomePreference.clearAllCaches();
        File cacheDir = TuHuApplication.getInstance().getCacheDir(); //Lottie json 缓存
        if (cacheDir.exists()) {
            FileUtils.deleteFilesWithPrefix(cacheDir, "lottie_cache_");
        }
    }
    private boolean checkRestartService() {
        // The count is read before it is incremented. A stored 3 starts the service and saves 4; a
        // stored 0 starts nothing and saves 1. So the fourth crash is the first to start the
        // service. The method always returns false.
        int crashCount = TuHuTabPreference.getCrashCount();
        if (crashCount >= MAX_RESTART_COUNT) {
            startCrashService();
        }
        TuHuTabPreference.setCrashCount(++crashCount);
        return false;
    }

    /**
     * 启动崩溃服务
     */
    private void startCrashService() {
        // install must run first, because it sets the application used here.
        Intent intent = new Intent(application, TuhuCrashService.class);
        application.startService(intent);
    }

    public void install(Application application) {
        this.application = application;
        // The listener is registered before the crash library is initialized, and only then are
        // leftover paths from an earlier run parsed.
        THCrash.getInstance().setCrashListener(this).init(application);
        handlePendingCrashLog();
    }
    private void parseTombstone(final String  crashPath, final  String  crashEmg ) {
        // The anonymous Observable does all its work in subscribeActual and never signals the
        // observer. subscribeOn(io) moves that work to an IO thread, so the caller returns at
        // once.
        new Observable<Boolean>() {
            @Override
            protected void subscribeActual(Observer<? super Boolean> observer) {
                isParsing = true;
                Map<String,String> map;
                try {
                    map = TombstoneParser.parse( crashPath, crashEmg);
                } catch ( Exception mapNullE) {
                    LogUtil.info("XCrash: parse tombstone failed " + crashPath + " " + mapNullE);
                    TuHuTabPreference.setCrashPath("");
                    TuHuTabPreference.setCrashEmg("");
                    sendAndDeleteCrashLog(crashPath);
                    isParsing = false;
                    return;
                }

                String type = map.get( "Crash type" );
                // For a native crash with no signal, msg stays "native". With signal "SIGSEGV",
                // code "1" and fault addr "0", it becomes "Sig:SIGSEGV Code:1 faultAddr:0".
                String msg = CRASH_TYPE_NATIVE;
                String content = "";
                if (TextUtils.equals(type, CRASH_TYPE_NATIVE)) {
                    String sig = map.get( "signal");
                    String code = map.get( "code");
                    String fault_addr = map.get( "fault addr");
                    msg = TextUtils.isEmpty(sig) ? CRASH_TYPE_NATIVE : "Sig:" + sig + " Code:" + code + " faultAddr:" + fault_addr;
                    content = map.get( "backtrace" );
                } else if (TextUtils.equals(type, CRASH_TYPE_JAVA)) {
                    msg = map.get( "java message");
                    content = map.get( "java stacktrace");
                } else if (TextUtils.equals(type, CRASH_TYPE_ANR)) {
                    msg = CRASH_TYPE_ANR;
                    StringBuilder sbAnr = new StringBuilder();
                    // For an ANR, every parsed field is written as a key line followed by a value
                    // line.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        sbAnr.append(entry.getKey()).append(":\n");
                        sbAnr.append(entry.getValue()).append("\n");
                    }
                    content = sbAnr.toString();
                } else {
                    // An unknown type, or a missing one (type is then null), gives an empty reason
                    // and empty content.
                    msg = "";
                }
                StringBuilder logSb = new StringBuilder();
                logSb.append("reason: ").append(msg);
                logSb.append("  content: ").append(content);


                String timeStr = map.get( "Crash time" );


                String pathLog = "start set logpaht  " + crashPath;
                String emgLog =  "start set emergency  " + crashEmg;
                // The paths are saved again so an unfinished crash can be retried on the next
                // start; they are cleared and the tombstone deleted once reporting is done.
                TuHuTabPreference.setCrashPath(crashPath);
                TuHuTabPreference.setCrashEmg(crashEmg);
                // onCrashInfo only logs the type and content.
                onCrashInfo( timeStr, type,   content, crashPath);

                // The raw type is passed on, so it may be null when the tombstone has no "Crash
                // type" field.
                SensorsTrackUtils.trackCrash(type,   msg, content, timeStr);
                TuHuTabPreference.setCrashPath("");
                TuHuTabPreference.setCrashEmg("");
                sendAndDeleteCrashLog(crashPath);
                isParsing = false;
            }
        }.subscribeOn(Schedulers.io()).subscribe();

    }
    @Override
    public void onCrashInfo(String crashTime, String crashType, String content, String logPath) {
        LogUtil.info("XCrash:  " +   crashType + "  "+ content);

    }
    @Override
    public void onCrash( String crashPath, final  String  crashEmg) throws Exception {
        // Runs when a crash is reported. Tracking and cache cleanup come first, then the
        // background parse starts, and this thread sleeps 3 s before clearing the paths and
        // deleting the tombstone. Only InterruptedException is caught here; other exceptions
        // propagate as the method declares.
        try {
            reportCrashAndClearCache();
            parseTombstone(crashPath, crashEmg);
            Thread.sleep(3000);//等待3s后清除崩溃记录
            TuHuTabPreference.setCrashPath("");
            TuHuTabPreference.setCrashEmg("");
            sendAndDeleteCrashLog(crashPath);
            checkRestartService();
        } catch ( final InterruptedException ie) {
            ie.printStackTrace();
        }

    }

    /**
     * 删除崩溃日志
     */
    private void sendAndDeleteCrashLog( final String  crashPath) {
        String crashtag = "sendThenDeleteCrashLog " + crashPath;
        // Called from both exit paths of the parse task and from onCrash after its wait.
        TombstoneManager.deleteTombstone(crashPath);
    }
}
