/*
 * Notifies an implementer with the SceneExtraData once that data has loaded.
 */
package cn.DorteMex.marketing.m;

import cn.DorteMex.domain.scene.SceneExtraData;

public interface SceneAnchorListener {

    void onSceneExtraLoaded(SceneExtraData sceneExtraData);
}
