package cn.DorteMex.rn;

import android.os.Bundle;

/**
 * RN host of the maintenance order page that MaintenanceOrderInterceptor opens for BaoYang orders:
 * the bundle's "ext" names the RN business "maintCreateOrder" (app.order.MaintenanceOrderBundle), so
 * the container loads that business unless the starter names another.
 */
public class ReactNativeMaintenanceOrderActivity extends ReactNativeContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras must be set before super.onCreate, which reads them to pick the bundle.
        if (getIntent().getStringExtra("biz") == null) {
            getIntent().putExtra("biz", "maintCreateOrder");
        }
        super.onCreate(savedInstanceState);
    }
}
