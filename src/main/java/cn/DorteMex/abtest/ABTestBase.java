/*
 * Holds the application context and the AB name list loaded from ABName on the first init call.
 * init throws IllegalArgumentException when more than MAX_NAME_COUNT (25) names are found.
 */
package cn.DorteMex.abtest;

import android.content.Context;

import java.util.ArrayList;

public class ABTestBase {
    public Context appContext;

    public ArrayList abNames;
    public static final int MAX_NAME_COUNT = 25;

    public void init(Context context) {
        appContext = context.getApplicationContext();


        if (abNames == null) {
            abNames = ABTestStorage.getAbNames();
        }
        if (!abNames.isEmpty()) {
            if (abNames.size() > MAX_NAME_COUNT) {
                throw new IllegalArgumentException("AbTest names size must <=" + MAX_NAME_COUNT);
            }
        }
    }
}
