/*
 * Carries the arrival-time block of an order: a date-time string, an int type code, a notice title
 * and body, and display versions of the type and date. Several fields are filled from JSON keys
 * that differ from their Java names, and the getters hand the values back without any conversion.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderArriveTimeData extends BaseBean {
    @SerializedName("DateTime")
    private String DateTime;
    /**
     * No alternate is given, so only the exact key TimelinessType fills it; otherwise the int
     * stays 0.
     */
    @SerializedName("TimelinessType")
    private int TimelinessType;
    /**
     * NoticeTitle and NoticeContent are read from title/Title and content/Content, so searching
     * the JSON for NoticeTitle finds nothing.
     */
    @SerializedName(value = "title", alternate = "Title")
    private String NoticeTitle;
    @SerializedName(value = "content", alternate = "Content")
    private String NoticeContent;
    /**
     * Each of these two accepts a second key with different wording, showArrivedType or
     * showArrivedDesc, but is written back under the Show-prefixed name.
     */
    @SerializedName(value = "ShowTimelinessType", alternate = "showArrivedType")
    private String ShowTimelinessType;
    @SerializedName(value = "ShowDateTime", alternate = "showArrivedDesc")
    private String ShowDateTime;

    public String getDateTime() {
        return DateTime;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public String getShowDateTime() {
        return ShowDateTime;
    }

    public String getShowTimelinessType() {
        return ShowTimelinessType;
    }

    public int getTimelinessType() {
        return TimelinessType;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public void setShowDateTime(String showDateTime) {
        ShowDateTime = showDateTime;
    }

    public void setShowTimelinessType(String showTimelinessType) {
        ShowTimelinessType = showTimelinessType;
    }

    public void setTimelinessType(int timelinessType) {
        TimelinessType = timelinessType;
    }

    @Override
    public String toString() {
        return "OrderArriveTimeData{" +
                "DateTime='" + DateTime + '\'' +
                ", TimelinessType=" + TimelinessType +
                ", NoticeTitle='" + NoticeTitle + '\'' +
                ", NoticeContent='" + NoticeContent + '\'' +
                ", ShowTimelinessType=" + ShowTimelinessType +
                ", ShowDateTime='" + ShowDateTime + '\'' +
                '}';
    }
}
