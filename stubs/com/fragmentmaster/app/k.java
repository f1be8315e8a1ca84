package com.fragmentmaster.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for FragmentMaster (minified names as the project calls them)'s k: a small page stack of fragments in one container: pages are started from a Request, finished, and hand results back. The activity delegate (MasterActivityDelegate): it owns the page stack and dispatches input events the way Activity does.
 */
public class k {
    private final FragmentActivity activity;
    private final e master;

    public k(FragmentActivity activity) {
        this.activity = activity;
        this.master = new e(activity);
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    /** onSaveInstanceState */
    public void b(Bundle outState) {
    }

    /** getFragmentMaster */
    public e a() {
        return master;
    }

    /** dispatchKeyEvent: the top page's onKeyDown first, then the window, then the activity (as Activity.dispatchKeyEvent). */
    public boolean a(KeyEvent event) {
        j page = master.e();
        if (event.getAction() == KeyEvent.ACTION_DOWN && page instanceof m
                && ((m) page).onKeyDown(event.getKeyCode(), event)) {
            return true;
        }
        Window window = activity.getWindow();
        if (window.superDispatchKeyEvent(event)) {
            return true;
        }
        View decor = window.getDecorView();
        return event.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
    }

    /** dispatchKeyShortcutEvent */
    public boolean b(KeyEvent event) {
        return activity.getWindow().superDispatchKeyShortcutEvent(event)
                || activity.onKeyShortcut(event.getKeyCode(), event);
    }

    /** dispatchTouchEvent */
    public boolean a(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.onUserInteraction();
        }
        return activity.getWindow().superDispatchTouchEvent(event) || activity.onTouchEvent(event);
    }

    /** dispatchGenericMotionEvent */
    public boolean b(MotionEvent event) {
        return activity.getWindow().superDispatchGenericMotionEvent(event) || activity.onGenericMotionEvent(event);
    }

    /** dispatchTrackballEvent */
    public boolean c(MotionEvent event) {
        return activity.getWindow().superDispatchTrackballEvent(event) || activity.onTrackballEvent(event);
    }
}
