package cn.DorteMex.eventdomain;

/**
 * Remaining time of a countdown, split into the hour, minute and second texts a seckill view shows.
 */
public class TimeInfo {

    private String hour;
    private String minute;
    private String second;

    public TimeInfo(String hour, String minute, String second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getSecond() {
        return second;
    }
}
