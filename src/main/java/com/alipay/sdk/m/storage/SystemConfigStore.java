/*
 * Looks a setting up first through SystemPropertyHelper and, when that yields an empty value,
 * reads it from the file .SystemConfig/<key> in FileStore. put goes through SystemPropertyHelper
 * and then writes the same file, but only when FileStore reports it is writable.
 */
package com.alipay.sdk.m.storage;

import java.io.File;

public class SystemConfigStore
{
    public static String get(String key)
    {
        String value = "";

        try
        {
            value = SystemPropertyHelper.clear(key);
        }
        catch (Throwable t)
        {
        }

        if (com.alipay.sdk.m.util.TextUtil.isEmpty(value))
        {
            value = FileStore.read(new StringBuilder(".SystemConfig").append(File.separator).append(key).toString());
        }
        return value;
    }

    public static void put(String key, String value)
    {
        try
        {
            SystemPropertyHelper.clear(key, value);
        }
        catch (Throwable t)
        {
        }
        if (FileStore.isWritable())
        {
            FileStore.write(new StringBuilder(".SystemConfig").append(File.separator).append(key).toString(), value);
        }
    }
}
