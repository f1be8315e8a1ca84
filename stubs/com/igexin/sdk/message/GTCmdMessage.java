package com.igexin.sdk.message;

/**
 * Stand-in for Getui push SDK's GTCmdMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class GTCmdMessage {

}
