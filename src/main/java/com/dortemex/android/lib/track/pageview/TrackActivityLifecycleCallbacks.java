/*
 * Tracks page views and dwell time from every activity's lifecycle and reports them to a
 * PageEventListener. An activity implementing TrackPageActivity gets a TrackPage bound at
 * creation. Its resume, pause and destroy can come from the Application callbacks or from its own
 * PageLifecycle listener, and both routes run the same private methods. Other activities are
 * tracked under their class name as a virtual URL, and only while the tracker config has tracking
 * open. All activities share one set of current and referrer fields, so each resume reports the
 * previous entry as its referrer and then becomes the next one's referrer.
 */
package com.dortemex.android.lib.track.pageview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.sensors.SensorsTracker;
import app.net.IdGenerator;

import org.json.JSONException;

import com.dortemex.android.lib.track.pageview.lifecycle.ActivityStateListener;
import track.pageview.hook.PageEventListener;
import track.pageview.hook.TrackPageActivity;

/**
 * 将此LifecycleCallbacks注册给Application
 */
public class TrackActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Instance id of the last resumed tracked page, or "" after a non-tracked activity is created;
     * it becomes the source id of the next page created.
     */
    private String mPageInstanceId;
    /**
     * Uptime of the latest resume of any activity; every pause measures from this one shared
     * value.
     */
    private long resumeTime;
    private String mCurrentUrl;
    private String mVirUrl;
    /**
     * Referrer for the next entry: after a tracked page it holds that page's URL and mReferVirUrl
     * is "", and after a plain activity it is "" and mReferVirUrl holds the class name.
     */
    private String mReferUrl;
    private String mReferVirUrl;
    /**
     * May be null, in which case nothing is reported but the timing, current and referrer fields
     * still update.
     */
    private final PageEventListener mITrackPageData;
    private Bundle mReferBundle;

    public TrackActivityLifecycleCallbacks(PageEventListener mITrackPageData) {
        this.mITrackPageData = mITrackPageData;
    }

    /**
     * activity onCreate callback method
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        if (activity instanceof TrackPageActivity) {
            final TrackPageActivity trackActivity = (TrackPageActivity) activity;
            TrackPage trackPage = new TrackPage();
            trackPage.setSourceUrl(mCurrentUrl);
            trackPage.setSourcePageInstanceId(mPageInstanceId);
            // The new id comes from this page's screen URL, while the source fields capture the
            // page resumed before this activity was created.
            trackPage.setPageInstanceId(IdGenerator.generateUniqueName(trackActivity.getScreenUrl()));
            trackPage.setCurrentUrl(trackActivity.getScreenUrl());
            trackActivity.bindPage(trackPage);
            // Only activities exposing a PageLifecycle get this listener, which lets the page
            // report its own resume, pause and destroy.
            if (trackActivity.getLifecycle() != null) {
                    trackActivity.getLifecycle().setListener(new ActivityStateListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResume() {
                        resumed(trackActivity);
                    }

                    @Override
                    public void onPause() {
                        paused(trackActivity);
                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {
                        destroyed(trackActivity);
                    }

                    @Override
                    public void onCreate() {
                        // On this signal a fresh page with a new instance id replaces the bound
                        // one, and its URL stays unset until the next resume fills it in.
                        TrackPage trackPage = new TrackPage();
                        trackPage.setSourceUrl(mCurrentUrl);
                        trackPage.setSourcePageInstanceId(mPageInstanceId);
                        trackPage.setPageInstanceId(IdGenerator.generateUniqueName(trackActivity.getScreenUrl()));
                        trackActivity.bindPage(trackPage);
                    }
                });
            }
        } else {
            mPageInstanceId = "";
        }

    }

    /**
     * activity onDestroyed callback method
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof TrackPageActivity) {
            destroyed((TrackPageActivity) activity);
        }
    }

    /**
     * Removes the properties stored under the destroyed page's own instance id.
     */
    private void destroyed(TrackPageActivity trackActivity) {
        TrackPage trackPage = trackActivity.getPage();
        if (trackPage != null) {
            // Drops the properties that resumed stored under this page's instance id.
            SensorsTracker.getInstance().removePageProperties(trackPage.getPageInstanceId());
        }
    }


    /**
     * activity onPaused callback method
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        if (activity instanceof TrackPageActivity) {
            paused((TrackPageActivity) activity);
        } else {
            paused(activity);
        }
    }

    private void paused(TrackPageActivity trackActivity) {
        long currentTime = SystemClock.uptimeMillis();
        // Example: a resume at uptime 10,000 ms and a pause at 13,500 ms gives 3,500 ms;
        // uptimeMillis stops in deep sleep, so sleep time is not counted.
        long duration = currentTime - resumeTime;
        if (mITrackPageData != null) {
            trackActivity.getPage().setCurrentUrl(mCurrentUrl);
            mITrackPageData.onPageDuration(trackActivity.getPage(), duration);
        }
    }

    /**
     * activity onResumed callback method
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof TrackPageActivity) {
            resumed((TrackPageActivity) activity);
        } else {
            resumed(activity);
        }
    }

    private void resumed(TrackPageActivity trackActivity) {
        resumeTime = SystemClock.uptimeMillis();
        mCurrentUrl = trackActivity.getScreenUrl();
        mVirUrl = "";

        TrackPage trackPage = trackActivity.getPage();
        if (trackPage != null) {
            mPageInstanceId = trackPage.getPageInstanceId();
        }

        Bundle bundle = trackActivity.getArguments();

        // A page with an empty screen URL is neither recorded nor reported and does not become the
        // referrer; only the timing and current fields change.
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            try {
                // A JSONException is printed and ignored, and the page-enter report still goes
                // out.
                SensorsTracker.getInstance().putPageProperties(mPageInstanceId, trackActivity.getTrackProperties());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mITrackPageData != null) {
                // Order: current URL, empty virtual URL, referrer pair from the previous entry,
                // this page's source URL and ids, then this activity's arguments and the previous
                // bundle.
                TrackPage trackPageData = new TrackPage(mCurrentUrl, mVirUrl, mReferUrl, mReferVirUrl,
                        trackPage != null ? trackPage.getSourceUrl() : "", mPageInstanceId, trackPage != null ? trackPage.getSourcePageInstanceId() : "", bundle, mReferBundle);
                mITrackPageData.onPageEnter(trackPageData);
            }

            // Shifted only after reporting, so the report above still names the previous page as
            // referrer.
            mReferUrl = mCurrentUrl;
            mReferVirUrl = "";
            mReferBundle = bundle;
        }

        if (trackPage != null) {
            trackPage.setCurrentUrl(mCurrentUrl);
            trackActivity.bindPage(trackPage);
        }


    }

    /**
     * activity onSaveInstanceState callback method
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * activity onStart callback method
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    /**
     * activity onStopped callback method
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        //目前 不处理
    }

    private void paused(Activity activity) {
        // Plain activities are timed only while tracking is open; tracked pages are not gated this
        // way.
        if (SensorsTracker.getInstance().getConfig().isOpenTrack()) {
            long currentTime = SystemClock.uptimeMillis();
            long duration = currentTime - resumeTime;
            if (mITrackPageData != null) {
                TrackPage trackPageData = new TrackPage();
                trackPageData.setCurrentUrl(mCurrentUrl);
                trackPageData.setCurrentBundle(activity.getIntent().getExtras());
                mITrackPageData.onPageDuration(trackPageData, duration);
            }
        }
    }

    /**
     * activity onResumed callback method
     */
    private void resumed(Activity activity) {
        if (SensorsTracker.getInstance().getConfig().isOpenTrack()) {
            resumeTime = SystemClock.uptimeMillis();
            // The class name is the virtual URL and is never empty, so the check below always
            // passes.
            mVirUrl = activity.getClass().getName();
            mCurrentUrl = "";
            Bundle bundle = activity.getIntent().getExtras();
            if (!TextUtils.isEmpty(mVirUrl)) {
                if (mITrackPageData != null) {
                    TrackPage trackPageData = new TrackPage(mCurrentUrl, mVirUrl, mReferUrl, mReferVirUrl,
                            "", "", "", bundle, mReferBundle);
                    mITrackPageData.onPageEnter(trackPageData);
                }

                // Mirrors the tracked case: the class name becomes the referrer and the real
                // referrer URL is cleared.
                mReferVirUrl = mVirUrl;
                mReferUrl = "";
                mReferBundle = bundle;
            }
        }
    }
}
