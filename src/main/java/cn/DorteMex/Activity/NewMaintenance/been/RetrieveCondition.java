package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * The answer of the retrieveCondition request (vehicle + package types) of the maintenance page.
 * The tree reads none of its fields (MaintenanceOriginalRecommendViewModel.retrieveCondition only
 * hands it on), so it declares none.
 */
public class RetrieveCondition implements Serializable {
}
