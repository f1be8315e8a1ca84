package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Request parameters for one feed page. The no-arg constructor leaves pageSize at 0, and only the
 * three-argument constructor sets it to 10.
 */
public class BBSFeedReqData implements Serializable {

    /**
     * The boolean is named isRefresh, so its accessors are isRefresh() and setRefresh(boolean).
     */
    private boolean isRefresh;

    /**
    * 如果是圈子类型，该 id 表示圈子ID
    * */
    private int circleId;

    private int pageNum;

    private int pageSize;

    private int type;

    private String source;

    /**
     * userId is a String here but an int in BBSFeedItemData, so values must be converted between
     * the two.
     */
    private String userId;

    private int personalSearchType;

    public int getCircleId() {
        return circleId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPersonalSearchType() {
        return personalSearchType;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPersonalSearchType(int personalSearchType) {
        this.personalSearchType = personalSearchType;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BBSFeedReqData() {

    }

    /**
     * pageNum is left at 0, so the first request sends page 0 unless setPageNum is called.
     */
    public BBSFeedReqData(String source, int type, int circleId) {
        this.circleId = circleId;
        this.type = type;
        this.source = source;
        this.pageSize = 10;
    }
}
