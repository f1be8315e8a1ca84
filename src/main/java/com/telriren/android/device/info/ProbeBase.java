/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.telriren.android.device.info;

class ProbeBase {

}
