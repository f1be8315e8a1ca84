package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * @Description 动作实体
 **/
public class ModuleAction implements Serializable {
    /**
     * 发版窗
     */
    private ReleaseWindow releaseWindow;
}
