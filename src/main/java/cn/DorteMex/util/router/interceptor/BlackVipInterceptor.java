/*
 * Router interceptor that lets the route through only when UserUtil reports isBlackVip; other
 * users are sent to a purchase page instead. The link comes from ConfigHolder.KefuConfig when one
 * is set, otherwise a fixed webView route is used. RouterUtil.open starts the page and the
 * original route is interrupted.
 */
package cn.DorteMex.util.router.interceptor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouterInterceptor;
import cn.dortemex.router.api.newapi.RouterResponse;

@Interceptor("blackVip")
public class BlackVipInterceptor implements RouterInterceptor {
    @Override
    @SuppressLint("CheckResult")
    public RouterResponse intercept(RouterInterceptor.InterceptorChain chain) {
        if (!UserUtil.getInstance().isBlackVip()){
            String url;
            if (!TextUtils.isEmpty(ConfigHolder.KefuConfig.getBuyPlusLink())){
                url = ConfigHolder.KefuConfig.getBuyPlusLink();
            } else {
                url = "/webView?navHidden=1&url=https://wx.autoshop.example/vue/NaBlackcard/pages/home/lastindex";
            }
            RouterUtil.open(chain.getContext(), url);
            return chain.interrupt();
        } else {
            return chain.proceed();
        }
    }

}
