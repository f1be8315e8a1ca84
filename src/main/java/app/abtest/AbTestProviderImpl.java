/*
 * Picks the product-detail request branch from the bundle's stored result: only the value "1"
 * yields a branch; anything else returns null.
 */
package app.abtest;

import android.os.Bundle;

import abtest.AbTestProvider;

public class AbTestProviderImpl implements AbTestProvider {
    @Override
    public AbTestProvider.AbTestBranch getBranch(Bundle bundle, String branchName) {
        String result = bundle.getString("commonProductDetailAbResult", "-1");
        if ("1".equals(result))return new ProductDetailRequestBody();
        return null;
    }
}
