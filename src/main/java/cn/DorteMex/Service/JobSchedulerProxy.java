package cn.DorteMex.Service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;



public class JobSchedulerProxy {
    public static final int FLAG_CANCEL_EXISTING = 1;
    public static final int JOB_INTENT_ID = 0x00A8;

    /**
     * Ids come from 10 upward and are counted only in memory, so they start again at 10 after each
     * process start.
     */
    static int nextJobId = 10;
    static int htcState = -1;

    public static void scheduleWithKey(Context context, int key) {
        Bundle params = new Bundle();
        params.putInt(TuHuJobParemeter.KEY_PARAM, key);
        schedule(context, params);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void enqueueIntentService(Context context, Bundle extras, int jobId) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        JobIntentService.enqueueWork(context, TuhuJobIntentService.class, jobId, intent);
    }

    public static void schedule(Context context, Bundle extras) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 26 work goes through JobIntentService under the fixed JOB_INTENT_ID; HTC
            // models use JobScheduler instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isHtcDevice()) {
                try{
                    enqueueIntentService(context, extras, JOB_INTENT_ID);
                }catch(IllegalArgumentException e){
                    // After an IllegalArgumentException the device is marked like an HTC device,
                    // so every later call in this process skips JobIntentService.
                    htcState = 1;
                    scheduleJob(context, extras, 0);
                }
            } else {
                scheduleJob(context, extras, 0);
            }
        } else {
            Intent service = new Intent(context, TuHuService.class);
            service.putExtras(extras);
            context.startService(service);
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(Context context, Bundle bundle, int flag) {
        JobInfo pendingJob;

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        int jobId;
        if (flag == FLAG_CANCEL_EXISTING){
            // With FLAG_CANCEL_EXISTING the job id is the flag value 1 itself, so a new job
            // replaces the earlier one with id 1.
            jobScheduler.cancel(flag);
            jobId = flag;
        }else{
            jobId = nextJobId;
            nextJobId++;
        }

        ComponentName componentName = new ComponentName(context.getPackageName(), TuHuJobService.class.getName());
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // The 100 ms minimum latency, no charging or idle need, and no persistence let the job run
        // soon and not survive a reboot.
        builder.setMinimumLatency(100);
        builder.setPersisted(false);
        PersistableBundle persistableBundle = BundleUtil.toPersistableBundle(bundle);
        builder.setExtras(persistableBundle);
        pendingJob = builder.build();
        try {
            jobScheduler.schedule(pendingJob);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    static boolean isHtcDevice(){
        // The model check runs once per process: -1 means unknown, 0 means not HTC, 1 means HTC.
        if(htcState == -1 && !TextUtils.isEmpty(Build.MODEL)){
            String model = Build.MODEL.toLowerCase();
            if(!TextUtils.isEmpty(model) && model.startsWith("htc")){
                htcState = 1;
            }else{
                htcState = 0;
            }
        }
        return htcState == 1;
    }
}
