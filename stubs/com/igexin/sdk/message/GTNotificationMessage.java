package com.igexin.sdk.message;

/**
 * Stand-in for Getui push SDK's GTNotificationMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class GTNotificationMessage {

}
