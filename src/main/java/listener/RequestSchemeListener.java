package listener;

import cn.DorteMex.domain.scene.ModuleActionList;

/**
 * Lets the page hosting a scene take over the scene actions of SceneMarketingManager: the enter,
 * stay and leave actions are handed to the page, and module events ("show", "click", "close")
 * are reported with the action list and the link involved.
 */
public interface RequestSchemeListener {

    /** The enter action is due; the page decides whether to resolve it. */
    void onProductEnter();

    /** The leave action is due (back press); returns whether the page consumed it. */
    boolean onProductLeave();

    /** The stay delay has elapsed; the page decides whether to show the stay action. */
    void onProductStay();

    /**
     * A module event of the given type ("show", "click", "close") with its action list and link;
     * pages that refresh on module events override it.
     */
    default void onRequestScheme(String type, ModuleActionList moduleActionList, String url) {
    }

    /** The scheme result string, for pages that read it. */
    default void onSchemeResult(String result) {
    }

    /** The scheme query failed; message describes the failure. */
    default void onSchemeFailed(String message) {
    }

    /** A scheme query is about to start. */
    default void onRequestStart() {
    }

    /** The scheme query answered without popup data. */
    default void onNoPopupData() {
    }

    /** The change action is due; the page takes it over like the enter action. */
    default void onSceneChange() {
    }

    /** The scene has ended and its view may be removed from the page. */
    default void onSceneRemoveRequested() {
    }

    /** The page is asked to add the scene view again. */
    default void onSceneAddRequested() {
    }

    default void onSceneShow() {
    }

    default void onSceneClear() {
    }

    default void onSceneEvent(String sceneEvent) {
    }

    /** A message from the scene, for pages that show it. */
    default void onMessage(String message) {
    }
}
