/*
 * Blocks routes for users who are not black-card members, opening a purchase page instead and
 * interrupting the chain. Members proceed to the target.
 */
package app.router.interceptor2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import app.router3.Interceptor2;
import app.router3.RouteResult;

import config.AppConfigHolder;

@Interceptor("blackVip")
public class BlackVipInterceptor implements Interceptor2 {

    @SuppressLint("CheckResult")
    @Override
    public RouteResult intercept(Chain chain) {
        if (!UserUtil.getInstance().isBlackCard()) {
            String url;
            // The configured buy link is used when non-empty. Otherwise a fixed web view route
            // with navHidden=1 is used.
            if (!TextUtils.isEmpty(AppConfigHolder.config.getBuyPlusLink())) {
                url = AppConfigHolder.config.getBuyPlusLink();
            } else {
                url = "/webView?navHidden=1&url=https://wx.carcare.example/vue/NaBlackcard/pages/home/lastindex";
            }
            AppRouter.openUrl(chain.getContext(), url);
            return chain.interrupt();
        }
        return chain.proceed();
    }

}
