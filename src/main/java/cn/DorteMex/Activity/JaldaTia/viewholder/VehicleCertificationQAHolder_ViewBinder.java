/*
 * Butterknife binder for VehicleCertificationQAHolder: bind casts the source to a View and returns
 * a new VehicleCertificationQAHolder_ViewBinding as the Unbinder; the finder is unused.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleCertificationQAHolder_ViewBinder implements ViewBinder<VehicleCertificationQAHolder> {
    @Override
    public Unbinder bind(Finder finder, VehicleCertificationQAHolder target, Object source) {
        return new VehicleCertificationQAHolder_ViewBinding(target, (View) source);
    }
}
