package listener;

import cn.DorteMex.domain.scene.SceneExtraData;

/**
 * Receives a scene action the page performs itself, such as jumping to the anchor point carried
 * in the extra data.
 */
public interface SceneActionListener {

    void onSceneAction(SceneExtraData extraData);
}
