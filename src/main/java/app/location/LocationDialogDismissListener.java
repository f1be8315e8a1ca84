/*
 * Dismiss callback that sets the owning CityLocationManager's dialog field to null. After that,
 * the manager no longer points at the dismissed dialog.
 */
package app.location;

import android.content.DialogInterface;

import cn.DorteMex.location.CityLocationManager;

public final class LocationDialogDismissListener
implements DialogInterface.OnDismissListener {
    public final CityLocationManager owner;

    public LocationDialogDismissListener(CityLocationManager controller) {
        this.owner = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.dialog = null;
    }
}
