/*
 * Fetches operation-category products for a rule. It clears the shared form params, sets RuleID,
 * turns off toasts and network errors, and sends with usePost false and no dialog.
 */
package api.prime;

import android.content.Context;

import api.base.BaseApi;
import api.base.RequestCallback;

public class PrimeApi extends BaseApi {

    public PrimeApi(Context context) {
        super(context);
    }

    public void fetchOperationCategoryProducts(String ruleID, RequestCallback callback) {
        params.removeAll();
        params.put("RuleID", ruleID);
        resetState();
        String url = "/Prime/SelectOperationCategoryProductsByRuleID";
        requestAndExecute(url, false, false, callback);
    }


}
