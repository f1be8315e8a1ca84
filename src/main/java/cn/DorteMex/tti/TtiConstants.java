/*
 * Shared settings for the TTI trackers and the image-load tracker: check-count limits, area and
 * finished-image ratios, view tag keys, and the reason strings attached to reports.
 */
package cn.DorteMex.tti;

public class TtiConstants {

    public static final int MAX_TRACKED_VIEWS = 100;
    public static final int MIN_CHECK_COUNT = 5;

    public static final double AREA_RATIO_THRESHOLD = 0.8;
    /**
     * The trackers send their below-threshold fallback report once checkCount reaches this value.
     */
    public static final int MAX_CHECK_COUNT = 5;
    public static final double IDLE_AREA_RATIO = 0.8;



    // View本身的key值
    public static final String EXCLUDE_TAG_KEY = "TTI_EXCLUDE_TAG";
    public static final String AS_WHOLE_TAG_KEY = "TTI_AS_WHOLE_TAG";


    public interface TtiCheckReason {
        String CHECK_COUNT = "checkCount";
        String CHECK_AREA = "checkArea";
        String CHECK_IDLE = "checkIdle";
        String MANUAL_REPORT = "manualReport";
        String CHECK_IMAGE = "checkImage";
    }
}
