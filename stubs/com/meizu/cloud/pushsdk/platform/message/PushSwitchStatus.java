package com.meizu.cloud.pushsdk.platform.message;

/**
 * Stand-in for Meizu push SDK's PushSwitchStatus: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class PushSwitchStatus {

}
