/*
 * Carries a single board id. The private no-argument constructor makes other classes pass the id
 * through the public constructor.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class HomeBBSEventBusInfo implements Serializable {
    /**
     * Holds the board id that getBoardId and setBoardId read and write.
     */
    private int anInt;

    private HomeBBSEventBusInfo() {
    }

    public int getBoardId() {
        return anInt;
    }

    public void setBoardId(int boardId) {
        this.anInt = boardId;
    }

    public HomeBBSEventBusInfo(int boardId) {
        this.anInt = boardId;
    }
}
