/*
 * Forwards its Maintenance item to the owning adapter's changer whenever the base listener calls
 * onSafeClick.
 */
package cn.DorteMex.Activity.Adapter;

import android.view.View;

import cn.DorteMex.domain.Maintenance;

class MaintenanceExpandAdapterAddOneLitreClickListener extends MaintenanceExpandAdapter.DebouncedClickListener {
    final MaintenanceExpandAdapter adapter;
    final Maintenance maintenance;

    MaintenanceExpandAdapterAddOneLitreClickListener(MaintenanceExpandAdapter outer, Maintenance maintenance) {
        // The base listener is an inner class of the adapter, so its outer instance must be passed
        // explicitly.
        outer.super();
        this.adapter = outer;
        this.maintenance = maintenance;
    }

    @Override
    protected void onSafeClick(View view) {
        this.adapter.changer.onMaintenanceChanged(this.maintenance);
    }
}
