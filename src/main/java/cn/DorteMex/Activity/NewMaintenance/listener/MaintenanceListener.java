package cn.DorteMex.Activity.NewMaintenance.listener;

import android.view.View;

/**
 * Listener of the maintenance tree list (BaseMaintenanceAdapterV5): a package's select mark was
 * tapped (the view is the mark, e.g. for an add-to-cart animation).
 */
public interface MaintenanceListener {

    void onSelectClick(View view);
}
