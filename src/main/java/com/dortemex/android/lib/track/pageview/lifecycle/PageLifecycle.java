/*
 * Contract for a page's own lifecycle: a holder sets states, and implementations report them to a
 * single ActivityStateListener, whose registration methods are meant for the main thread.
 */
package com.dortemex.android.lib.track.pageview.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;


public abstract class PageLifecycle {

    public enum State{
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED
    }

    @MainThread
    public abstract void setListener(@NonNull ActivityStateListener listener);

    @MainThread
    @NonNull
    public abstract State getState();

    @MainThread
    public abstract void clearListener();

    public abstract void setState(State state);

}
