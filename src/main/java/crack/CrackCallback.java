package crack;

/**
 * Result of the tamper check run by {@link CrackDetector}.
 */
public interface CrackCallback {
    /**
     * The check found a mismatch; type names the check that failed.
     */
    void onCrackDetected(String type);

    void onCheckPassed();
}
