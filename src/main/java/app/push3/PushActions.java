/*
 * Action name constants for received push messages, command results, notifications and
 * notification clicks, all under one shared prefix.
 */
package app.push3;

public interface PushActions {

    String ACTION_RECEIVE_MESSAGE = "cn.dortemex.push.ACTION_RECEIVE_MESSAGE";
    String ACTION_RECEIVE_COMMAND_RESULT = "cn.dortemex.push.ACTION_RECEIVE_COMMAND_RESULT";
    String ACTION_RECEIVE_NOTIFICATION = "cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION";
    String ACTION_RECEIVE_NOTIFICATION_CLICK = "cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION_CLICK";
}
