/*
 * Declares two no-argument callbacks, one for creation and one for destruction.
 */
package app.analytics2;

public interface LifecycleCallbacks {

    void onDestroy();

    void onCreate();
}
