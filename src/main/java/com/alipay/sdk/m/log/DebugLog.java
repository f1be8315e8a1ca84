/*
 * Holds a process-wide switch for debug output, off by default. Each of the four level methods
 * returns at once while the switch is off and otherwise builds the message text with format, which
 * pairs up the trailing arguments as key:value items.
 */
package com.alipay.sdk.m.log;

public class DebugLog
{
    public static final String TAG = "OpenId";
    public static boolean enabled = false;

    public static void setEnabled(boolean enable)
    {
        enabled = enable;
    }

    public static void debug(String msg, Object ... params)
    {
        if (!enabled)
        {
            return;
        }

        format(msg, params);
    }

    public static void info(String msg, Object ... params)
    {
        if (!enabled)
        {
            return;
        }

        format(msg, params);
    }

    public static void warn(String msg, Object ... params)
    {
        if (!enabled)
        {
            return;
        }

        format(msg, params);
    }

    public static void error(String msg, Object ... params)
    {
        if (!enabled)
        {
            return;
        }

        format(msg, params);
    }

    // Formats params as comma separated key:value pairs after the message
    public static String format(String msg, Object ... params)
    {
        // The result is empty only when both are null; a null message alone is shown as [-].
        if (msg == null && params == null)
        {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("[%s] ", msg == null ? "-" : msg));

        if (params != null)
        {
            int total = params.length;
            int index = 0;
            // Arguments are consumed two at a time: with ("m", "a", 1, "b") the loop emits a:1 and
            // a comma, and the leftover b is appended after it, giving [m] a:1,b.
            while (index + 1 < params.length)
            {
                Object k = params[index++];
                Object v = params[index++];
                sb.append(formatPair(k, v));
                if (index < total)
                {
                    sb.append(",");
                }
            }

            if (index == params.length - 1)
            {
                // odd left
                sb.append(params[index]);
            }
        }

        return sb.toString();
    }

    public static String formatPair(Object k, Object v)
    {
        // Null keys or values print as nothing, so (null, 5) gives :5.
        return String.format("%s:%s", k == null ? "" : k, v == null ? "" : v);
    }
}
