/*
 * Holds a global DEBUG flag that starts false and that any code may change.
 */
package com.dortemex.paysdk.utils;

public class WLAppData {

    public static boolean DEBUG = false;
}
