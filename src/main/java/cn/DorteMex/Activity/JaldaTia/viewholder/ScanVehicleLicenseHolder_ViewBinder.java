/*
 * Butterknife binder for ScanVehicleLicenseHolder: bind casts the source to a View and returns a
 * new ScanVehicleLicenseHolder_ViewBinding as the Unbinder; the finder is unused.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanVehicleLicenseHolder_ViewBinder implements ViewBinder<ScanVehicleLicenseHolder> {
    @Override
    public Unbinder bind(Finder finder, ScanVehicleLicenseHolder target, Object source) {
        return new ScanVehicleLicenseHolder_ViewBinding(target, (View) source);
    }
}
