/*
 * Schedules a background job that starts X5Service, which initializes the QbSdk X5 environment.
 * scheduleJob wraps an int key or a Bundle. On Android O and later on non-HTC models, it enqueues
 * the work through JobIntentService. Otherwise, or when enqueueing throws
 * IllegalArgumentException, it builds a JobScheduler job instead. The isHTCDev cache and the JobId
 * counter are static and shared by every call, so one failed enqueue sends all later calls down
 * the JobScheduler path.
 */
package com.dortemex.paysdk.service;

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

/**
 * 调度腾讯内核启动逻辑。
 */
public class X5JobSchedulerProxy {

  public static final String KEY = "key";
  public static final int LOG_JOB_ID = 1;
  public static int JobId = 10;
  /**
   * Tri-state cache: -1 means not yet known, 1 means an HTC model and 0 means any other model.
   */
  public static int isHTCDev = -1;
  public static final int JOB_INTENT_SERVICE_ID = 1000;

  public static boolean isHTCDev() {
    // If Build.MODEL is empty the cache stays -1 and the method returns false, so the check runs
    // again on the next call.
    if (isHTCDev == -1) {
      String phoneBrand = Build.MODEL;
      if (!TextUtils.isEmpty(phoneBrand)) {
        phoneBrand = phoneBrand.toLowerCase();
        if (!TextUtils.isEmpty(phoneBrand) && phoneBrand.startsWith("htc")) {
          isHTCDev = 1;
        } else {
          isHTCDev = 0;
        }
      }
    }
    return isHTCDev == 1;
  }

  /**
   * 启动腾讯内核加载逻辑。
   *
   * @param context 上下文
   * @param key 放入bundle的值
   */
  public static void scheduleJob(Context context, int key) {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY, key);
    scheduleJob(context, bundle);
  }

  /**
   * 启动腾讯内核加载逻辑。调度失败时回退到JobScheduler。
   *
   * @param context 上下文
   * @param bundle 额外数据
   */
  public static void scheduleJob(Context context, Bundle bundle) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && !isHTCDev()) {
      try {
        doScheduleJobOnO(context, bundle, JOB_INTENT_SERVICE_ID);
      } catch (IllegalArgumentException e) {
        // Marking the device as HTC makes every later scheduleJob skip the enqueue path.
        isHTCDev = 1;
        doScheduleJob(context, bundle, 0);
      }
    } else {
      doScheduleJob(context, bundle, 0);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void doScheduleJob(Context context, Bundle bundle, int jobId) {
    JobScheduler scheduler = (JobScheduler) context
        .getSystemService(Context.JOB_SCHEDULER_SERVICE);

    // Only the log job id 1 is reused, after its pending job is cancelled. Any other id, including
    // the 0 passed by scheduleJob, is replaced by the counter, so successive calls get ids 10, 11,
    // 12.
    if (jobId == LOG_JOB_ID) {
      scheduler.cancel(jobId);
    } else {
      jobId = JobId;
      JobId++;
    }
    ComponentName componentName = new ComponentName(context.getPackageName(),
                                                    X5Service.class.getName());
    JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    builder.setRequiresCharging(false);
    builder.setRequiresDeviceIdle(false);
    builder.setMinimumLatency(100);
    builder.setPersisted(false);

    builder.setExtras(BundleUtil.toPersistableBundle(bundle));

    JobInfo jobInfo = builder.build();
    try {
      scheduler.schedule(jobInfo);
    } catch (IllegalArgumentException exception) {
      exception.printStackTrace();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  public static void doScheduleJobOnO(Context context, Bundle bundle, int jobId) {
    Intent mIntent = new Intent();
    mIntent.putExtras(bundle);
    JobIntentService
        .enqueueWork(context, X5Service.class, jobId, mIntent);
  }
}
