/*
 * Callback to re-request a scene page or to show or hide the scene dialog.
 */
package cn.DorteMex.enhancedwebview;

import cn.DorteMex.domain.scene.ScenePageInfo;

public interface SceneCallback {

    void restartSceneRequest(ScenePageInfo scenePageInfo);

    void showSceneDialog(boolean isShow);

}
