package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

/**
 * 场景营销投放窗口：窗口类型与投放时段
 */
public class ReleaseWindow implements Serializable {

    private String windowType;
    private List<Integer> windowTimes;

    public String getWindowType() {
        return windowType;
    }

    public void setWindowType(String windowType) {
        this.windowType = windowType;
    }

    public List<Integer> getWindowTimes() {
        return windowTimes;
    }

    public void setWindowTimes(List<Integer> windowTimes) {
        this.windowTimes = windowTimes;
    }
}
