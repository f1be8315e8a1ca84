/*
 * Receives jobs from the platform job scheduler and turns each job's persistable extras into an
 * ordinary Bundle. It passes that Bundle to a ScreenDataHandler, created on the first job, through
 * the BundleHandler interface. The work runs inside onStartJob, so the job is reported as finished
 * once onMessage returns. Start requests through the started-service path do nothing.
 */
package cn.DorteMex.Service;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import app.screen.BundleConverter;
import app.screen.BundleHandler;
import app.screen.ScreenDataHandler;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TuHuJobService extends JobService {
    private static final String TAG = TuHuJobService.class.getSimpleName();

    private BundleHandler mTuhuJobSchelduler;

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        if (extras == null) return true;
        // BundleConverter converts the PersistableBundle so that this job path feeds the same
        // onMessage entry point as the intent and work services.
        Bundle bundle = BundleConverter.toBundle(extras);
        // The handler is created once per service instance and reused for later jobs on that
        // instance.
        if (mTuhuJobSchelduler == null) {
            mTuhuJobSchelduler = new ScreenDataHandler(this);
        }
        mTuhuJobSchelduler.onMessage(bundle);
        // Returning false tells the scheduler the job is already complete.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to reschedule a stopped job.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
