/*
 * Wraps one int flag in a Serializable bean; an absent key leaves it 0.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 角标实验返数据
 */
public class TireAbTestGuide implements Serializable {
    /**
     * 是否反馈首页 0 否 ,1 是
     */
    private int isTurnOrigin;

    public int getIsTurnOrigin() {
        return isTurnOrigin;
    }

    public void setIsTurnOrigin(int isTurnOrigin) {
        this.isTurnOrigin = isTurnOrigin;
    }
}
