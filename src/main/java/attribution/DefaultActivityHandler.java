/*
 * Runs the app side of deep-link attribution on its own serial executor. The constructor queues
 * init, which builds the AttributionStore, copies the token and obtains the shared attribution
 * handler. start and processAttribution are queued behind init, so they run after it. When
 * attribution data with a deeplink arrives, an explicit VIEW intent for the configured activity is
 * built on the executor thread and posted to the main looper. There it is started only if the
 * package manager resolves it.
 */
package attribution;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import attribution.contract.ActivityHandler;
import attribution.contract.AttributionHandler;
import attribution.executor.SerialExecutor;
import attribution.executor.TaskExecutor;

import deeplinks.entity.AttributionResponseData;
import deeplinks.entity.AttributionStore;

import java.util.List;

public class DefaultActivityHandler implements ActivityHandler {

    private ActivityConfig config;
    private AttributionHandler attributionHandler;
    private AttributionStore store;
    private TaskExecutor executor;
    private String appToken;

    public DefaultActivityHandler(ActivityConfig config) {
        setConfig(config);
        executor = new SerialExecutor("ActivityHandler");
        executor.submit(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    public static DefaultActivityHandler create(ActivityConfig config) {
        // A null config yields null. HandlerProvider then hands back null, and SdkController
        // treats that as not initialised.
        if (config == null) {

            return null;
        }
        return new DefaultActivityHandler(config);
    }

    private void init() {
        store = new AttributionStore(config.context);
        appToken = config.appToken;
        // Passing this lets the attribution handler read the token and the store, and call back
        // processAttribution.
        attributionHandler = HandlerProvider.getAttributionHandler(this);
    }

    private void handleDeeplink(AttributionResponseData responseData) {
        postDeeplink(responseData, new Handler(config.context.getMainLooper()));

    }

    @Deprecated
    private void startDeeplinkActivity(Intent intent) {
        if (config == null) {
            return;
        }
        // Starts the intent only if some activity matches it, because startActivity throws when
        // nothing can handle the intent.
        List<ResolveInfo> resolveInfoList = config.context.getPackageManager().queryIntentActivities(intent, 0);
        boolean canResolveActivity = resolveInfoList.size() > 0;
        if (!canResolveActivity) {
            return;
        }
        // Starting from the application context works because the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        config.context.startActivity(intent);
    }

    private void postDeeplink(final AttributionResponseData responseData, Handler handler) {
        // Data whose media JSON had no usable url keeps a null deeplink and is dropped here.
        if (responseData.deeplink == null) {
            return;
        }

        final Intent intent = buildDeeplinkIntent(responseData);

        // The activity is launched on the main looper's thread, not on the executor thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startDeeplinkActivity(intent);
            }
        });
    }

    private Intent buildDeeplinkIntent(AttributionResponseData responseData) {
        // Makes an explicit intent: the deeplink is the data URI and the component is
        // config.activityClass, so only that activity receives it. The raw media string rides
        // along as the "mediaData" extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, responseData.deeplink, config.context, config.activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mediaData", responseData.getMediaData());
        intent.setPackage(config.context.getPackageName());
        return intent;
    }

    private void requestAttribution() {
        attributionHandler.scheduleAttribution();
    }

    @Override
    public String getAppToken() {
        return appToken;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void start() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                requestAttribution();
            }
        });
    }

    @Override
    public AttributionStore getStore() {
        return store;
    }

    @Override
    public void processAttribution(final AttributionResponseData data) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                handleDeeplink(data);
            }
        });
    }

    @Override
    public void setConfig(ActivityConfig config) {
        this.config = config;
    }
}
