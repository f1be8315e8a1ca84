package xcrash;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONArray;

/**
 * The user's recent actions (page and lifecycle steps), kept in order up to a maximum count so
 * that crash, ANR and memory reports can carry them as "actionSteps".
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final Deque<String> steps = new ArrayDeque<>();
    private int maxCount = 500;

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    /**
     * Makes sure the folder of the crash files exists and sets the maximum number of steps kept.
     */
    public synchronized void d(String dir, int maxCount) {
        if (maxCount > 0) {
            this.maxCount = maxCount;
        }
        if (!TextUtils.isEmpty(dir)) {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
        while (steps.size() > this.maxCount) {
            steps.pollFirst();
        }
    }

    /**
     * Records one step.
     */
    public void d(String step) {
        e(step);
    }

    /**
     * Records one step with its time; the oldest step is dropped past the maximum count.
     */
    public synchronized void e(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        steps.addLast(System.currentTimeMillis() + " " + content);
        while (steps.size() > maxCount) {
            steps.pollFirst();
        }
    }

    /**
     * @return the recorded steps, oldest first
     */
    public synchronized JSONArray f() {
        JSONArray array = new JSONArray();
        for (String step : steps) {
            array.put(step);
        }
        return array;
    }
}
