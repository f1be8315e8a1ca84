/*
 * Reports the feature as disabled; isEnabled always returns false.
 */
package app.session;

public class FeatureToggle {
    public static boolean isEnabled() {
        return false;
    }
}
