package cn.DorteMex.Activity.OrderRefund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pickup booking time offered for an after-sale return ("bookingTimeInfos").
 * JSON keys not in the tree: named as the request keys the booking sends back (bookDate,
 * bookTimeRange), in this package's camelCase style.
 */
public class RefundBookingTime implements Serializable {

    @SerializedName("bookDate")
    private String bookDate;

    @SerializedName("bookTimeRange")
    private String bookTimeRange;

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public String getBookTimeRange() {
        return bookTimeRange;
    }

    public void setBookTimeRange(String bookTimeRange) {
        this.bookTimeRange = bookTimeRange;
    }
}
