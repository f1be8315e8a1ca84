/*
 * Removes the JVM system property named by the first argument and ignores any failure; the
 * one-argument form then returns an empty string.
 */
package com.alipay.sdk.m.storage;

public class SystemPropertyHelper
{
    public static String clear(String key)
    {
        try
        {
            System.clearProperty(key);
        }
        catch (Throwable t)
        {
        }
        return "";
    }

    public static void clear(String k, String v)
    {
        try
        {
            System.clearProperty(k);
        }
        catch (Throwable t)
        {
        }
    }
}
