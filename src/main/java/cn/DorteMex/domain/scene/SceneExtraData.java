/*
 * Holds one extra display setting for a scene module, the anchorPoint string, stored without
 * parsing.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class SceneExtraData implements Serializable {

    /**
     * anchorPoint 弹窗关闭按钮的位置
     */
    private String anchorPoint;

    public String getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(String anchorPoint) {
        this.anchorPoint = anchorPoint;
    }
}
