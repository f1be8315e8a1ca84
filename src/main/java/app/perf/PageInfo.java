/*
 * Mutable description of a page being timed: its track id, which doubles as the page URL, start
 * time, phase, completion flag, name, id and tracked view count. Instances are passed to
 * TTIMetrics.start and checkView and are held by the analysis callbacks. Changes made through the
 * setters are therefore seen by every holder of the same object.
 */
package app.perf;

public class PageInfo {

    public String trackId;
    public long startTime;

    public boolean finished;

    public int phase;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public PageInfo(){}

    /**
     * Leaves finished false and phase 0, the field defaults; the no-argument form leaves every
     * field at its default.
     */
    public PageInfo(String trackId, long startTime) {
        this.trackId = trackId;
        this.startTime = startTime;
    }

    public PageInfo(String trackId, long startTime, boolean finished, int phase) {
        this.trackId = trackId;
        this.startTime = startTime;
        this.finished = finished;
        this.phase = phase;
    }

    /**
     * 页面地址：第一个构造参数即页面路由，如 "/home/motorcycle"
     */
    public String getPageUrl() {
        // Returns the same reference as getTrackId; there is no separate URL field, so setTrackId
        // also changes the page URL.
        return trackId;
    }

    public String pageName;
    public String pageId;
    /**
     * 页面中用 TtiWrapView 包裹、需要全部可见的 View 数；0 表示只按面积判断
     */
    public int trackViewCount;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getTrackViewCount() {
        return trackViewCount;
    }

    public void setTrackViewCount(int trackViewCount) {
        this.trackViewCount = trackViewCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
