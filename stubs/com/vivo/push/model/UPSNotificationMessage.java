package com.vivo.push.model;

/**
 * Stand-in for vivo push SDK's UPSNotificationMessage: no push service here: registration never succeeds and no message arrives. A plain value; none is ever delivered.
 */
public class UPSNotificationMessage {

}
