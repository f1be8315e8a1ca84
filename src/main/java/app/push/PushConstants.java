/*
 * Holds the four broadcast action names that PushBroadcaster attaches to command results,
 * messages, notifications and notification clicks; each value is distinct.
 */
package app.push;

public final class PushConstants {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.dortemex.push.ACTION_RECEIVE_MESSAGE";

    public static final String ACTION_RECEIVE_NOTIFICATION = "cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION";

    public static final String ACTION_RECEIVE_NOTIFICATION_CLICK = "cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION_CLICK";

    public static final String ACTION_RECEIVE_COMMAND_RESULT = "cn.dortemex.push.ACTION_RECEIVE_COMMAND_RESULT";

}
