package placeorder;

import android.os.Bundle;

import abtest.AbTestProvider;
import app.order.confirm.MaintOrderCreateParams;

/**
 * Prefetch processor of the order confirm page ("/placeOrder"). The confirm-order data comes
 * from the cl-maint-order-create service, the one the app's API check list names; the branch
 * itself puts its params only for maintCreateOrderType=maint_order_rn.
 */
public class PlaceOrderPrefetchProcessor implements AbTestProvider {

    @Override
    public AbTestProvider.AbTestBranch getBranch(Bundle bundle, String completeRouteUrl) {
        return new MaintOrderCreateParams();
    }
}
