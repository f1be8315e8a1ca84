/*
 * Carries the target of a community post as an event payload. The target is a board, a car model
 * or a topic, chosen by the boardOrTag tag: 1 means car model, 2 means topic, and any other value
 * means board. The three-argument constructor puts one id/name pair into the fields that the tag
 * selects, and setThemeData copies a circle's id and name into the board fields. equals and
 * hashCode read only the pair that the tag picks, so the source fields and any other pair never
 * affect a match.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 通用类表-社区
 */
public class BBSEventBusInfo implements Serializable {
    /**
     * 板块Id
     */
    private int boardId;
    /**
     * 板块名称
     */
    private String boardName = "";
    /**
     * 车型or板块
     * 1-车型
     * 2-话题
     * 其余为板块，默认值
     */
    private int boardOrTag = 0;
    /**
     * 车型ID
     */
    private int carRelevantID;
    /**
     * 车型名称
     */
    private String carRelevantName;
    /**
     * Topic pair, filled by the three-argument constructor when the tag is 2 and read by equals
     * and hashCode only for that tag.
     */
    private int subjectID;
    private String subjectName;
    private String carId;
    /**
     * Where the post button was used (for example "1c" the square, "2c" a circle), and its type
     * as a number; both go with the post that is created from this event.
     */
    private String sourceElement;
    private int sourceType;

    /**
     * The tag stays 0, so this event counts as a board and is matched by boardId and boardName.
     */
    public BBSEventBusInfo(int boardId, String boardName) {
        this.boardId = boardId;
        this.boardName = boardName;
    }

    /**
     * The car pair is stored, but the tag stays 0, so equality and hashing still look only at the
     * board pair.
     */
    public BBSEventBusInfo(int boardId, String boardName, int carRelevantID, String carRelevantName) {
        this.boardId = boardId;
        this.boardName = boardName;
        this.carRelevantID = carRelevantID;
        this.carRelevantName = carRelevantName;
    }

    /**
     * 构造方法
     *
     * @param carRelevantID   车型ID
     * @param carRelevantName 车型名称
     */
    public BBSEventBusInfo(int carRelevantID, String carRelevantName, int boardOrTag) {
        // Example: (5, "X", 2) sets subjectID 5 and subjectName "X", and the board fields keep 0
        // and "". A tag of 3 or -1 lands in the board fields, the same as 0.
        this.boardOrTag = boardOrTag;
        if (boardOrTag == 1) {
            this.carRelevantID = carRelevantID;
            this.carRelevantName = carRelevantName;
        } else if (boardOrTag == 2) {
            this.subjectID = carRelevantID;
            this.subjectName = carRelevantName;
        } else {
            this.boardId = carRelevantID;
            this.boardName = carRelevantName;
        }
    }

    /**
     * Leaves the tag at 0, board id 0 and boardName "", so this event matches another board event
     * only if that one has the same defaults.
     */
    public BBSEventBusInfo() {
    }

    /**
     * The circle (theme) the topic is posted to, as set by setThemeData.
     */
    private BBSCircleDetailData themeData;

    public BBSCircleDetailData getThemeData() {
        return themeData;
    }

    /**
     * Takes the board id and name from the circle; a circle without an id gives board id 0.
     */
    public void setThemeData(BBSCircleDetailData circle) {
        // The circle is stored even when it is null, but a null circle leaves the board fields as
        // they were. The tag is not touched, so the copied board id and name only count in equals
        // while the tag selects the board branch.
        this.themeData = circle;
        if (circle == null) {
            return;
        }
        this.boardId = circle.getCircleId() == null ? 0 : circle.getCircleId();
        this.boardName = circle.getCircleName();
    }

    public int getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public int getBoardOrTag() {
        return boardOrTag;
    }

    public int getCarRelevantID() {
        return carRelevantID;
    }

    public String getCarRelevantName() {
        return carRelevantName;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    /**
     * Changing the tag does not move values between the pairs; it only changes which pair equals
     * and hashCode read.
     */
    public void setBoardOrTag(int boardOrTag) {
        this.boardOrTag = boardOrTag;
    }

    public void setCarRelevantID(int carRelevantID) {
        this.carRelevantID = carRelevantID;
    }

    public void setCarRelevantName(String carRelevantName) {
        this.carRelevantName = carRelevantName;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSourceElement() {
        return sourceElement;
    }

    public void setSourceElement(String sourceElement) {
        this.sourceElement = sourceElement;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Only this object's tag picks the branch. Tag 2 events are compared by their subject id and
     * subject name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BBSEventBusInfo eventBusInfo = (BBSEventBusInfo) o;

        if (this.boardOrTag == 1) {
            if (this.carRelevantID != eventBusInfo.carRelevantID) return false;
            return this.carRelevantName.equals(eventBusInfo.carRelevantName);
        } else if (this.boardOrTag == 2) {
            if (this.subjectID != eventBusInfo.subjectID) return false;
            return this.subjectName == null ? eventBusInfo.subjectName == null
                    : this.subjectName.equals(eventBusInfo.subjectName);
        } else {
            if (this.boardId != eventBusInfo.boardId) return false;
            return this.boardName.equals(eventBusInfo.boardName);
        }
    }

    @Override
    public int hashCode() {
        int result;
        // Follows the same branches as equals, so events that match also hash alike. Example: tag
        // 0, boardId 2 and boardName "" give 2 * 31 + 0 = 62. The int product wraps silently for
        // large ids.
        if (this.boardOrTag == 1) {
            result = this.carRelevantID * 31;
            result += this.carRelevantName.hashCode();
        } else if (this.boardOrTag == 2) {
            result = this.subjectID * 31;
            result += this.subjectName == null ? 0 : this.subjectName.hashCode();
        } else {
            result = this.boardId * 31;
            result += this.boardName.hashCode();
        }
        return result;
    }
}
