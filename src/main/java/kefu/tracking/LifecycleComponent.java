/*
 * Create and destroy hooks; KeFuTracker uses them to reset exposures and cancel delayed uploads.
 */
package kefu.tracking;

public interface LifecycleComponent {
    void onCreate();
    void onDestroy();
}
