/*
 * Router entry activity for "/valtaRa" that hosts an RN page. Before the container activity's
 * onCreate runs, it writes "biz" and "module" extras into the launching intent, and when an
 * origin_uri extra is present, it also stores that URI's query parameters as JSON under
 * "routerParams".
 */
package cn.DorteMex.Activity.CommonProductList;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;

@Router(value = "/valtaRa", interceptors = {
        "RN_LOGIN",
        "RN_CAR_LEVEL",
        "MODULE_CHANNEL_ROUTER_AB",
        "PRE_FETCH_INFO"
}, transfer = "component=>module")
public class CommonProductListRNPage extends ReactNativeContainerActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("biz", "valtaRa");
        intent.putExtra("module", "ValtaRaPage");
        // With no origin_uri, routerParams is left unset.
        if (intent.getParcelableExtra("origin_uri") != null) {
            intent.putExtra("routerParams", JsonUtil.toJson(
                    RouteUrlParams.Companion.parseQueryParams(
                            TextUtil.nullToEmpty(intent.getParcelableExtra("origin_uri").toString())
                    )
            ));
        }
        // The extras are written before super.onCreate so they are already in the intent when the
        // container starts, and the status bar style is applied after it.
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarStyle(this);
    }
}
