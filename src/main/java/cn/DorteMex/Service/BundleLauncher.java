/*
 * Routes a Bundle of work to a background service, choosing the mechanism by API level:
 * JobIntentService enqueueing from API 26, JobScheduler jobs from API 21, and a plain startService
 * below that. startService is the entry point and calls enqueueJobIntent or scheduleJob. A failed
 * enqueue sets the shared htcState flag, so later calls in the same process go straight to
 * JobScheduler.
 */
package cn.DorteMex.Service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.ui.ServiceIntents;

public class BundleLauncher {

    public static final int DEFAULT_JOB_ID = 1;
    public static final int COMPAT_JOB_ID = 168;

    /**
     * Supplies ids for non-default jobs. It starts at 10 and grows by one on each such scheduleJob
     * call, giving ids 10, 11, 12 and so on.
     */
    static int jobIdCounter = 10;
    static int htcState = -1; // 是否为htc兼容机型  -1，等同0 ，是非htc机型,1 是htc机型

    /**
     * Only id 1 is reused, and its pending job is cancelled first so at most one such job exists.
     * Any other id, such as the 0 passed by startService, is replaced by the next counter value.
     * The job runs after at least 100 ms on any network and is not kept across a reboot.
     * Scheduling exceptions are only printed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(Context context, Bundle body, int jobID) {
        JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId;
        if (jobID == DEFAULT_JOB_ID) {
            js.cancel(jobID);
            jobId = jobID;
        } else {
            jobId = jobIdCounter++;
        }

        ComponentName componentName = new ComponentName(context, TuHuJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false); // we don't care if the device is charging or not
        builder.setRequiresDeviceIdle(false);
        builder.setMinimumLatency(100);
        builder.setPersisted(false);
        builder.setExtras(BundleUtil.toPersistableBundle(body));

        JobInfo jobInfo = builder.build();
        try {
            js.schedule(jobInfo);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void enqueueJobIntent(Context context, Bundle body, int jobID) {
        Intent work = new Intent();
        work.putExtras(body);
        androidx.core.app.JobIntentService.enqueueWork(context, TuhuJobIntentService.class, jobID, work);
    }

    /**
     * Caches the result of checking Build.MODEL's prefix in htcState. An empty model leaves the
     * flag at -1, so the check repeats on the next call and returns false meanwhile.
     */
    static boolean isHtcDevice() {
        if (htcState == -1) {
            String manufacturer = android.os.Build.MODEL;
            if (!TextUtils.isEmpty(manufacturer)) {
                manufacturer = manufacturer.toLowerCase();
                if (!TextUtils.isEmpty(manufacturer) && manufacturer.startsWith("htc")) {
                    htcState = 1;
                } else {
                    htcState = 0;
                }
            }
        }
        return htcState == 1;
    }


    public static void startServiceWithCode(Context context, int key) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(IntentKeys.KEY, key);
        startService(context, mBundle);
    }


    public static void startService(Context context, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isHtcDevice()) {
                try {
                    BundleLauncher.enqueueJobIntent(context, bundle, COMPAT_JOB_ID);// 直接用compat_jobid
                } catch (IllegalArgumentException e) {
                    // Marks the device so isHtcDevice returns true from now on, and falls back to
                    // JobScheduler for this bundle.
                    htcState = 1;
                    BundleLauncher.scheduleJob(context, bundle, 0);
                }
            } else {
                BundleLauncher.scheduleJob(context, bundle, 0);
            }
        } else {
            Intent startIntent = ServiceIntents.getServiceIntent(context);
            startIntent.putExtras(bundle);
            context.startService(startIntent);
        }

    }
}
