/*
 * Serializable holder for one int, maxSlideCount, which defaults to 0 when never set and is not
 * range-checked.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSConfigs implements Serializable {

    private int maxSlideCount;

    public int getMaxSlideCount() {
        return maxSlideCount;
    }

    public void setMaxSlideCount(int maxSlideCount) {
        this.maxSlideCount = maxSlideCount;
    }
}
