/*
 * Forwards each call to one PreloadManager: loadLocalConfig runs its startLoad, loadCachedConfig
 * runs its stopLoad, canUseOffline runs its isReady checks, and resetSource sets its source type
 * to 0.
 */
package app.zalnevik;

public class PreloadFacade {

    public static final String TAG = "JsBridgeDebug";

    public PreloadManager manager;
    public int state = 0;

    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_REMOTE = 0;
    public static final int MAX_RETRY = 3;
    public static final int MAX_WAIT = 5;

    public PreloadFacade(PreloadManager manager) {
        this.manager = manager;
    }

    public void resetSource() {
        this.manager.setSourceType(SOURCE_NONE);
    }

    /**
     * isReady also sets the manager's source type as a side effect, so this is not a pure query.
     */
    public boolean canUseOffline() {
        return this.manager.isReady();
    }

    public void loadLocalConfig() {
        this.manager.startLoad();
    }

    public void loadCachedConfig() {
        this.manager.stopLoad();
    }
}
