package app.analytics.sensors;

/**
 * Property names written into page events; the stay event also uses DURATION, in the same unit as
 * the listener's stayDuration.
 */
public class TrackKeys {
    public static final String URL = "url"; //页面url
    public static final String REFER_URL = "refer_url"; //来源页面url
    public static final String VIR_URL = "virurl"; //虚拟页面url
    public static final String REFER_VIR_URL = "refer_virurl"; //来源虚拟页面url
    /**
     * Sent with both view and stay events, whereas REFER_URL is only sent with views.
     */
    public static final String SOURCE_URL = "sourceUrl"; //来源页面url
    public static final String PAGE_INSTANCE_ID = "pageInstanceId"; //页面实例ID
    public static final String SOURCE_PAGE_INSTANCE_ID = "sourcePageInstanceId"; //来源页面实例ID
    public static final String JSON_STRING = "jsonString"; //json 参数
    public static final String REFER_JSON_STRING = "referJsonString"; //refer json参数
    public static final String SID = "sid";
    public static final String LOG_ID = "logid";
    public static final String PV_LOG_ID = "pvlogid"; //页面PV日志LogId
    public static final String CLICK_LOG_ID = "clicklogid"; //点击事件日志LogId
    public static final String DURATION = "duration"; //页面停留时间
    // Keys the home CMS modules read from the page's shared bundle for their exposure trackers
    // ("source", "pageUrl" and "pageSource" as the tree's bundles write them; "extraParam" follows
    // the camelCase of the keys above, the tree gives no writer for it).
    public static final String SOURCE = "source";
    public static final String PAGE_URL = "pageUrl";
    public static final String PAGE_SOURCE = "pageSource";
    public static final String EXTRA_PARAM = "extraParam";
}
