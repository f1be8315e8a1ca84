package cn.DorteMex.prefetch;

import android.os.Bundle;

import abtest.AbTestProvider;

/**
 * Prefetch processor of the wash channel page ("/enhancedWebView?url=wash"). The loader already
 * gates the route on its AB code (PrefetchRouteRegistry), so the channel request is always used.
 */
public class WashPrefetchProcessor implements AbTestProvider {

    @Override
    public AbTestProvider.AbTestBranch getBranch(Bundle bundle, String completeRouteUrl) {
        return new CategoryShopListRequest();
    }
}
