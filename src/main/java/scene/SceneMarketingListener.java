package scene;

import cn.DorteMex.domain.scene.ModuleActionList;

/**
 * Callbacks a page hands to its scene-marketing manager: the manager reports what happens to the
 * scene view (shown, dismissed, added, removed, module clicks, close/refresh events) and asks the
 * page whether its scene or pop is showing. onShow and onDismiss are needed by every page; the
 * other callbacks are page-specific (the home page and the battery list use different sets), so
 * they default to doing nothing, and the two "showing" queries default to "not showing".
 */
public interface SceneMarketingListener {

    void onShow();

    void onDismiss();

    /** The scene's text changed. */
    default void onTextChanged(String text) {
    }

    /** A module of the scene was acted on (clicked); url is its link, trackId its tracking id. */
    default void onModuleAction(String url, ModuleActionList moduleActionList, String trackId) {
    }

    /** The scene view was taken out of the page's container. */
    default void onRemove() {
    }

    /** The scene view was put into the page's container. */
    default void onAdd() {
    }

    default boolean isSceneShowing() {
        return false;
    }

    /** The pop was closed or clicked (event "close"/"click") and the page may need to refresh. */
    default void onCloseRefresh(String event, ModuleActionList moduleActionList, String url) {
    }

    default void onTrack(String event) {
    }

    /** The pop asks to be opened by itself (e.g. an error pop). */
    default void onAutoOpen() {
    }

    default boolean isPopShowing() {
        return false;
    }

    /** The pop asks the page to refresh it. */
    default void onRefresh() {
    }
}
