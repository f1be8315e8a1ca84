/*
 * Picks the A/B branch for this router: a ModuleSearchRequest when the bundle's "valtaRaAbResult"
 * is "1", otherwise no branch.
 */
package app.valtara.router;

import android.os.Bundle;

import abtest.AbTestProvider;

public class AbChannelProvider implements AbTestProvider {
    @Override
    public AbTestProvider.AbTestBranch getBranch(Bundle bundle, String key) {
        // A missing key falls back to "-1", so it gives the null branch the same as any value
        // other than "1".
        if ("1".equals(bundle.getString("valtaRaAbResult", "-1"))) {
            return new ModuleSearchRequest();
        }
        return null;
    }

}
