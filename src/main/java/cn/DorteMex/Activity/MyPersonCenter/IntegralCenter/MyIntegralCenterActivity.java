/*
 * A login-protected route that on creation opens the welfare web page through the app router with
 * navigation hidden. It then finishes at once with transition animations disabled.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router(value = "/jifen",interceptors = {"login"})
public class MyIntegralCenterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRouter.openUrl(this,"tuhu:///enhancedWebView?url=welfare&navHidden=1");
        overridePendingTransition(0, 0);
        finish();
    }
}
