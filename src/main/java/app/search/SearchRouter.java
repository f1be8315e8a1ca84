/*
 * Route interceptor for the search page. When the request extras carry isAnimation equal to "0",
 * it zeroes both route animations and adds exitAnimType 1 to an Intent result. It always tags an
 * Intent result with biz and module before continuing the chain.
 */
package app.search;

import android.content.Intent;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

/**
 * 商品搜索拦截器，负责搜索界面路由跳转之前的数据添加操作
 */
@Interceptor("SEARCH")
public class SearchRouter implements Interceptor2 {

    private static final String SEARCH_ANIMATION = "0";

    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();

        //兼容页面传递的无弹出动画
        String isAnimation = "";
        // With no extras, isAnimation stays empty and cannot match "0".
        if (request.getExtras() != null) {
            isAnimation = request.getExtras().getString("isAnimation");
        }
        boolean hasAnim = TextUtils.equals(isAnimation, SEARCH_ANIMATION);
        if(hasAnim) {
            request.setEnterAnim(0);
            request.setExitAnim(0);
        }

        Object result = ((RouteChain) chain).result;
        if (result instanceof Intent) {
            ((Intent) result).putExtra("biz", "search");
            ((Intent) result).putExtra("module", "SearchMiddleRNPage");
            if(hasAnim) {
                ((Intent) result).putExtra("exitAnimType", "1");
            }
        }
        return chain.proceed();
    }
}
