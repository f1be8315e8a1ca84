/*
 * Bundle extra key names; JobSchedulerHelper.scheduleWithKey stores its int under KEY.
 */
package app.screen;

 public class ExtraKeys {
    public static final String USER_ID = "userId";
    public static final String KEY = "key";
    public static final String PHONE = "phone";
    public static final String MAP_KEY = "map";
}
