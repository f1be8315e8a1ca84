/*
 * Queues background work that carries a Bundle, choosing between JobScheduler and
 * JobIntentService. schedule uses JobScheduler below Android O or when isHtcDevice is true, and
 * otherwise enqueues to a JobIntentService. If the enqueue throws IllegalArgumentException, it
 * falls back to JobScheduler and sets the device flag so later calls skip the enqueue. The static
 * nextJobId counter and the htcState cache are shared across the process and are not synchronized.
 */
package app.screen;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import cn.DorteMex.Service.TuHuJobService;
import cn.DorteMex.Service.TuhuJobIntentService;
import cn.DorteMex.ui.DTReportAPI;

 public class JobSchedulerHelper {
    public static final int JOB_ID_DEFAULT = 0x1;
    public static final int JOB_ID_INTENT_SERVICE = 0xa8;

    /**
     * Source of ids for jobs that don't use the default id. It starts at 10 and is bumped on each
     * such schedule, so ids stay distinct within a process but start over when the process
     * restarts.
     */
    public static int nextJobId = 10;
    /**
     * Cached result of isHtcDevice: -1 means not computed yet, 0 false, 1 true. schedule also
     * forces it to 1 after an enqueue failure.
     */
    public static int htcState = -1;

    // 安排Job服务；jobId 为 1 时替换已有任务，否则使用自增的 jobId
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJobService(Context context, Bundle bundle, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // schedule passes 0, which is not the default id, so the caller's id is discarded: its
        // first job gets id 10 and the next gets 11.
        if (jobId == JOB_ID_DEFAULT) {
            jobScheduler.cancel(jobId);
        } else {
            jobId = nextJobId;
            nextJobId = jobId + 1;
        }
        ComponentName componentName = new ComponentName(context.getPackageName(), TuHuJobService.class.getName());
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // The job runs no sooner than 100 ms after scheduling, on any network, and is not kept
        // across reboots.
        builder.setMinimumLatency(100);
        builder.setPersisted(false);
        // JobInfo extras take a PersistableBundle, so the Bundle is converted by BundleConverter
        // first.
        builder.setExtras(BundleConverter.toPersistableBundle(bundle));
        final JobInfo jobInfo = builder.build();
        try {
            // A rejected or failed schedule is reported and swallowed, so callers get no signal
            // that the job was not queued.
            jobScheduler.schedule(jobInfo);
        } catch (IllegalArgumentException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        } catch (NullPointerException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    // 排入JobIntentService队列
    @TargetApi(Build.VERSION_CODES.O)
    public static void enqueueJobIntentService(Context context, Bundle bundle, int jobId) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // schedule always passes JOB_ID_INTENT_SERVICE, so all work sent to this service shares
        // one id.
        JobIntentService.enqueueWork(context, TuhuJobIntentService.class, jobId, intent);
    }

    public static boolean isHtcDevice() {
        // If Build.MODEL is empty, the state stays -1; the check repeats on every call and returns
        // false each time.
        if (htcState == -1) {
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                model = model.toLowerCase();
                if (!TextUtils.isEmpty(model) && model.startsWith("htc")) {
                    htcState = 1;
                } else {
                    htcState = 0;
                }
            }
        }
        return htcState == 1;
    }

    public static void scheduleWithKey(Context context, int key) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraKeys.KEY, key);
        schedule(context, bundle);
    }

    public static void schedule(Context context, Bundle bundle) {
        // Below O, JobIntentService is never tried; once the device flag is set, JobScheduler is
        // used on O and later too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isHtcDevice()) {
            scheduleJobService(context, bundle, 0);
        } else {
            try {
                enqueueJobIntentService(context, bundle, JOB_ID_INTENT_SERVICE);
            } catch (IllegalArgumentException e) {
                DTReportAPI.reportError(e, null);
                // Setting the flag sends every later schedule call in this process straight to
                // JobScheduler.
                htcState = 1;
                scheduleJobService(context, bundle, 0);
            }
        }
    }
}
