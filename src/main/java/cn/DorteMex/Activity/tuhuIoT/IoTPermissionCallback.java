package cn.DorteMex.Activity.tuhuIoT;

/**
 * Result of a Bluetooth permission request made by an IoT tire-pressure page
 * (requestBluetoothPermission); the request code tells the page's flows apart.
 */
public interface IoTPermissionCallback {

    void permissionSuccess(int requestCode);

    /**
     * isNeverAsk: true when the user cancelled the request (no settings hint is shown then); false
     * when the system prompt was denied.
     */
    void permissionFailed(int requestCode, boolean isNeverAsk);
}
