package order;

import android.os.Bundle;

import java.util.ArrayList;

import cn.DorteMex.Activity.OrderSubmit.bean.PriceRepairPlanBean;

/**
 * Builds the extras of the order-confirm page (/placeOrder) from the detection-repair plan that a
 * web page hands over.
 */
public final class DateUtils {

    /** Key of the whole plan (with its packages); no reader of it in the tree, named after the bean. */
    public static final String KEY_REPAIR_PLAN = "priceRepairPlan";

    private DateUtils() {
    }

    /**
     * Puts the plan's shop and inspection number under the keys the /placeOrder route declares
     * ("shopId", "iqrNo"), the package list under "packages" and the plan itself under
     * {@link #KEY_REPAIR_PLAN}.
     */
    public static Bundle toBundle(PriceRepairPlanBean plan) {
        Bundle bundle = new Bundle();
        if (plan == null) {
            return bundle;
        }
        bundle.putString("shopId", plan.getShopId());
        bundle.putString("iqrNo", plan.getIqrNo());
        if (plan.getPackages() != null) {
            bundle.putSerializable("packages", new ArrayList<>(plan.getPackages()));
        }
        bundle.putSerializable(KEY_REPAIR_PLAN, plan);
        return bundle;
    }
}
