/*
 * Concrete PageLifecycle that records each state passed to setState and forwards it to the one
 * registered listener's matching callback. A later setListener replaces the earlier listener, and
 * after clearListener states are still recorded but not forwarded.
 */
package com.dortemex.android.lib.track.pageview.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;


public class DispatchingPageLifecycle extends PageLifecycle {

    /**
     * Last state passed to setState; null before the first call.
     */
    public State state;

    public ActivityStateListener listener;

    public Activity activity;


    @Override
    public void setListener(@NonNull ActivityStateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public State getState() {
        return state;
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }


    @Override
    public void setState(State state) {
        this.state = state;
        // Every call dispatches, even for a repeated state, so a listener can get the same
        // callback twice.
        if (listener != null) {
            switch (state) {
                case CREATED:
                    listener.onCreate();
                    break;
                case STARTED:
                    listener.onStart();
                    break;
                case RESUMED:
                    listener.onResume();
                    break;
                case PAUSED:
                    listener.onPause();
                    break;
                case STOPPED:
                    listener.onStop();
                    break;
                case DESTROYED:
                    listener.onDestroy();
                    break;
                default:
                    break;
            }
        }
    }
}
