package cn.DorteMex.Service;

public class TuHuJobParemeter {
    /**
     * These are the key names read back from job extras; renaming them breaks code that already
     * uses the old names.
     */
    public static final String KEY_PARAM = "key";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_MAP = "map";
}
