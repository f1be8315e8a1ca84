/*
 * Holds the application context and the A/B test names for subclasses, checking how many names
 * there are on init.
 */
package cn.DorteMex.abtest;

import android.content.Context;

import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;

public class ABSetting {
    private static final int MAX_NAMES = 25;
    protected ArrayList names;
    protected Context context;

    /**
     * Names load only while unset; an empty list only logs a warning, while more than 25 names
     * throws.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();

        if (names == null) {
            this.names = ABHelper.getTestNames();
        }
        if (names.isEmpty()) {
            LogUtil.warn("ABTest name isEmpty");
        } else if (names.size() > MAX_NAMES)
            throw new IllegalArgumentException("AbTest names size must <=" + MAX_NAMES);
    }
}
