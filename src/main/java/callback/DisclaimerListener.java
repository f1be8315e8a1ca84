package callback;

/**
 * Result of a permission request made through PermissionHelper; result is one of
 * PermissionHelper.RESULT_GRANTED, RESULT_DENIED, RESULT_DIALOG_CANCELLED or RESULT_SETTINGS_OPENED.
 */
public interface DisclaimerListener {

    void onResult(int result);
}
