package com.meizu.cloud.pushsdk.handler;

/**
 * Stand-in for Meizu push SDK's MzPushMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class MzPushMessage {

}
