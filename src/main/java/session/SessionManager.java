package session;

import android.app.Activity;
import android.app.Application;

import cn.DorteMex.ui.TuHuStateManager;

import java.util.UUID;

/**
 * The app's usage session: init starts one (a new id and start time) and marks it started in
 * TuHuStateManager; finishSession ends it and keeps its duration; release drops the session state.
 */
public class SessionManager {

    private static volatile SessionManager instance;

    private Application application;
    private String sessionId;
    private long startTime;
    private long duration;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application application) {
        this.application = application;
        if (TuHuStateManager.sessionStarted) {
            return;
        }
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
        duration = 0L;
        TuHuStateManager.sessionStarted = true;
    }

    /** An activity was created: starts a session (with its application) when none is running. */
    public void onActivityCreated(Activity activity) {
        init(activity.getApplication());
    }

    public synchronized void finishSession() {
        if (!TuHuStateManager.sessionStarted) {
            return;
        }
        duration = System.currentTimeMillis() - startTime;
        TuHuStateManager.sessionStarted = false;
    }

    public synchronized void release() {
        TuHuStateManager.sessionStarted = false;
        sessionId = null;
        startTime = 0L;
        application = null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    /** Length of the last finished session in ms. */
    public long getDuration() {
        return duration;
    }
}
