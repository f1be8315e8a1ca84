/*
 * Maps the current notification state to one Action. It returns GRANTED when notifications are
 * enabled. It returns a runtime request on API 33+ with a FragmentActivity host when the user was
 * never asked or a rationale is due. In every other case it returns the settings page.
 */
package cn.DorteMex.notification;

public final class NotificationPermissionPolicy {

    public static Action decide(
            boolean notificationsEnabled,
            boolean runtimePermissionSupported,
            boolean hasStoredRequestFlag,
            boolean shouldShowRationale,
            boolean canRequestThroughFragment
    ) {
        if (notificationsEnabled) {
            return Action.GRANTED;
        }
        if (runtimePermissionSupported && canRequestThroughFragment
                && (!hasStoredRequestFlag || shouldShowRationale)) {
            return Action.REQUEST_RUNTIME_PERMISSION;
        }
        return Action.OPEN_SETTINGS;
    }

    public enum Action {
        GRANTED,
        REQUEST_RUNTIME_PERMISSION,
        OPEN_SETTINGS
    }
}
