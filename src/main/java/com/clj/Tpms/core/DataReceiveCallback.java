/*
 * Returning true consumes a frame; failed writes arrive as null and false.
 */
package com.clj.Tpms.core;

interface DataReceiveCallback {
    boolean onReceive(byte[] data, boolean notified);
}
