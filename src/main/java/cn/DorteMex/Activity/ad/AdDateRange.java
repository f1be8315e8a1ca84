/*
 * Mutable pair of start and end date-time strings marking a window; AdFragmentManager2 tests the
 * current time against it and copies both values onto the asset-loaded ad.
 */
package cn.DorteMex.Activity.ad;

public class AdDateRange {
    private String startDateTime;
    private String endDateTime;

    public AdDateRange(String startDateTime, String endDateTime) {
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }
}
