/*
 * Holds a start and end time as strings. SplashAdHelper builds lists of these and tests the
 * current time against both ends to find an active window.
 */
package cn.DorteMex.Activity.ad;

public class DateRange {
    public String startTime;
    public String endTime;

    /**
     * No format is checked here; the strings are only interpreted when SplashAdHelper passes them
     * to DateUtil.getTimeDiff.
     */
    public DateRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Getter 和 Setter 方法
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
