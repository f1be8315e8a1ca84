/*
 * Empty public final class with no members or behaviour.
 */
package com.telriren.android.device.info;

public final class Placeholder {

}
