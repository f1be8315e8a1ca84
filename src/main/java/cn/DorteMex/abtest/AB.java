package cn.DorteMex.abtest;

import android.content.Context;

import java.util.ArrayList;

/**
 * Singleton front end that reads stored AB groups (saved by ABTestStorage.saveAbDatas) and hands the
 * group of a test to an ABTest callback.
 */
public class AB {

    private static volatile AB instance;

    private final Context appContext;

    private AB(Context context) {
        // The application context is kept so the singleton holds no activity.
        appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the stored application context.
     */
    public static AB getInstance(Context context) {
        if (instance == null) {
            synchronized (AB.class) {
                if (instance == null) {
                    instance = new AB(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes the stored group of the named test to the callback; with no stored result the
     * callback receives an empty group name and index -100.
     */
    public void requestGroup(String testName, ABTest abTest) {
        if (abTest != null) {
            abTest.applyData(testName, ABTestStorage.findAbData(testName, appContext));
        }
    }

    public void requestTestGroup(String testName, ABTest abTest) {
        requestGroup(testName, abTest);
    }

    public void fetchGroup(String testName, ABTest abTest) {
        requestGroup(testName, abTest);
    }

    /**
     * The test names declared on ABName, whose groups are fetched from the server.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<String> getTestGroups() {
        return (ArrayList<String>) ABHelper.getTestNames();
    }

    public ArrayList<String> getGroupNames() {
        return getTestGroups();
    }
}
