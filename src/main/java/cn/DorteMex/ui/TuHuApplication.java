package cn.DorteMex.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.PrefsUtil;

import com.core.android.CoreApplication;

import app.core.support.AppContextHolder;
import cn.DorteMex.arch.TuHuAppInterfaceBuilder;
import com.dortemex.sdk.TuHuCoreInit;
import app.session.AppSdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * The app's Application: the core module's setup, then the app's start-up stages, and the list
 * of running activities that getCurrentActivity() and onDestroy(Activity) use.
 */
public class TuHuApplication extends CoreApplication {

    /** Version code last stored by the upgrade checks. */
    public int versioncode;

    private final List<Activity> activities = new ArrayList<>();
    private boolean sdkInitialized;
    private int preLoadHomeCmsModularListId;
    private int preLoadHomePageSkinId;

    public static TuHuApplication getInstance() {
        return (TuHuApplication) application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isMainProcess = Build.VERSION.SDK_INT < Build.VERSION_CODES.P || getPackageName().equals(getProcessName());
        // The preferences store (PrefsUtil, on MMKV) is read from the first screen on; nothing else
        // opens it.
        MMKV.initialize(this);
        PrefsUtil.initAndImportSp(this);
        // The SDK's components (network handler, config, delegate, file cache) and the core task
        // (module provider, database); nothing else hands them on or runs it.
        // xUtils' database (AppDb) asks for this on Application#onCreate.
        x.Ext.init(this);
        AppContextHolder.init(new AppSdkConfig());
        TuHuCoreInit.init(new TuHuAppInterfaceBuilder());
        AppStartupInitializer.initStage0(this);
        // As Welcome reads it: the SDKs that need consent start only once it is stored.
        AppState.enablePushNotice = AppStartupInitializer.isDeclareAgreed(this);
        // The HTTP clients (task 16), which the stages after it use; nothing else runs it.
        StartupInitializer.runStartupTask(this, StartupInitializer.TASK_NETWORK_INIT);
        // Before consent this sets up routing and UI defaults only (see initRouter).
        AppStartupInitializer.initRouter(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity moves to the end, where getCurrentActivity() reads it
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Starts the SDKs that wait for the privacy agreement; Welcome calls it once the user has
     * answered the agreement dialog. Runs once per process.
     */
    public void initSDK(boolean agreed) {
        if (sdkInitialized || !agreed) {
            return;
        }
        sdkInitialized = true;
        // After consent the same call adds the SDKs, the web module and the services.
        AppStartupInitializer.initRouter(this);
    }

    /** The activity that was resumed last and is not destroyed yet, or null. */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Closes every running activity, as the app does before it exits. */
    public void onDestroy(Activity caller) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != caller && !activity.isFinishing()) {
                activity.finish();
            }
        }
        if (caller != null && !caller.isFinishing()) {
            caller.finish();
        }
    }

    public int getPreLoadHomeCmsModularListId() {
        return preLoadHomeCmsModularListId;
    }

    public void setPreLoadHomeCmsModularListId(int id) {
        preLoadHomeCmsModularListId = id;
    }

    public int getPreLoadHomePageSkinId() {
        return preLoadHomePageSkinId;
    }

    public void setPreLoadHomePageSkinId(int id) {
        preLoadHomePageSkinId = id;
    }
}
