/*
 * Bundle extra keys; KEY carries the code set by startServiceWithCode.
 */
package cn.DorteMex.Service;

public class IntentKeys {
    public static final String KEY = "key";
    public static final String USER_ID = "userId";
    public static final String MAP = "map";
    public static final String PHONE = "phone";
}
