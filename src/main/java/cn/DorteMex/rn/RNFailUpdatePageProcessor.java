/*
 * Routes that carry an Intent with both a "biz" and a "module" extra are checked for a usable
 * React Native bundle before they open. A biz counts as usable when the stored bundle config text
 * contains it or a local bundle path exists for it. Otherwise the interceptor opens the update
 * notice page, passing the source biz and component, and stops the route. Intents missing either
 * extra, whitelisted biz values and non-Intent results all pass through unchanged.
 */
package cn.DorteMex.rn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;
import cn.DorteMex.Activity.Address.BundleFactory;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import com.dortemex.rn.utils.RNBundleFileUtil;

@Interceptor("RN_FAIL_UPDATE_PAGE_ROUTER")
public class RNFailUpdatePageProcessor implements Interceptor2 {

    /**
     * Biz values listed here skip the bundle check; matching is exact and case-sensitive.
     */
    private final String[] whiteLists = new String[]{"update", "test", "allCategory", "addressLib", "carassistant"};

    private boolean containsSpecificBizConfig(Context context, String biz) {
        String bundleConfig = RNStorageUtils.getBundleConfig();
        // The config match is a plain substring test, so a biz such as "car" would also match a
        // config mentioning "carassistant".
        String bundlePath = RNBundleFileUtil.getAvailableBundlePath(context, biz);
        return (!TextUtils.isEmpty(bundleConfig) && bundleConfig.contains(biz))
                || !TextUtils.isEmpty(bundlePath);
    }

    private boolean inWhiteList(String module) {
        for (String item : whiteLists) {
            if (TextUtils.equals(item, module)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RouteResult intercept(Chain chain) {
        Object component = ((RouteChain) chain).result;
        if (component instanceof Intent) {
            Intent intent = (Intent) component;
            String module = intent.getStringExtra("biz");
            String name = intent.getStringExtra("module");
            // Without both extras there is nothing to check, so the route continues as normal.
            if (TextUtils.isEmpty(module) || TextUtils.isEmpty(name) || inWhiteList(module)) {
                return chain.proceed();
            }
            // No usable bundle for this biz: redirect to the update notice page
            if (!containsSpecificBizConfig(chain.getContext(), module) && !"update".equals(module)) {
                // The notice page receives the biz as "sourcePath" and the component name as
                // "sourceComponent".
                Bundle create = BundleFactory.create("sourcePath", module, "sourceComponent", name);
                Router2.fromUrl("/rn/update/notify").withExtras(create).navigate(chain.getContext());
                // Interrupting keeps the original target from opening, since the notice page has
                // already been started.
                return chain.interrupt();
            }
        }
        return chain.proceed();
    }
}
