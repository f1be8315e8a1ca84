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
public class ActionStepRecorder {

    private static final ActionStepRecorder INSTANCE = new ActionStepRecorder();

    private final Deque<String> steps = new ArrayDeque<>();
    private int maxCount = 500;

    private ActionStepRecorder() {
    }

    public static ActionStepRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Makes sure the folder of the crash files exists and sets the maximum number of steps kept.
     */
    public synchronized void init(String dir, int maxCount) {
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
    public void addStep(String step) {
        record(step);
    }

    /**
     * Records one step with its time; the oldest step is dropped past the maximum count.
     */
    public synchronized void record(String content) {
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
    public synchronized JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (String step : steps) {
            array.put(step);
        }
        return array;
    }
}
