/*
 * Route interceptor that normalizes the extras of a search result route before the chain
 * continues. It fills missing keys from older ones, flags some search sources and sets fixed
 * business extras. When the route's result is an Intent, it also copies the whole bundle onto it.
 */
package app.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

/**
 * 搜索结果界面 路由拦截器
 */
@Interceptor("SEARCH_RESULT")
public class SearchResultRouter implements Interceptor2 {

    //隐藏入场动画使用
    private static final String SEARCH_ANIMATION = "0";

    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        Bundle bundle = request.getExtras();
        // A bundle is created and attached when the request has none, so every later step can
        // write into it.
        if (bundle == null) {
            bundle = new Bundle();
            request.setExtras(bundle);
        }
        // s 转成 keyword 传递
        if(!bundle.containsKey("keyword")) {
            // Only an absent keyword is filled; if s is absent too, keyword is stored as null.
            bundle.putString("keyword", bundle.getString("s"));
        }

        // searchType 不存在时，走兼容兜底策略
        String searchFrom = bundle.getString("searchFrom");
        if(!bundle.containsKey("searchType")) {
            // With no searchType, searchFrom is copied in, and that value may itself be null.
            bundle.putString("searchType", searchFrom);
        }

        /**
         * 店铺、养车圈搜索禁止预请求
         */
        if (TextUtils.equals(searchFrom, "SHOP_SEARCH") || TextUtils.equals(searchFrom, "BBS_SEARCH")) {
            bundle.putBoolean("forbidden-pre-request", true);
        }

        /**
         * 根据 searchFrom 映射 sourceElement
         * 商城商品搜索 -> goodsList, 店铺服务搜索 -> shopList，养车圈搜索 -> bbsList
         */
        if(!bundle.containsKey("sourceElement")) {
            String sourceElement = "goodsList";
            // For example, BBS_SEARCH gives bbsList and SHOP_SEARCH gives shopList. Any other
            // value, including null, keeps goodsList.
            if (TextUtils.equals("BBS_SEARCH", searchFrom)) {
                sourceElement = "bbsList";
            } else if (TextUtils.equals("SHOP_SEARCH", searchFrom)) {
                sourceElement = "shopList";
            }
            bundle.putString("sourceElement", sourceElement);
        }

        // 兼容处理 没有动画效果
        String isAnimation = bundle.getString("isAnimation");
        // An isAnimation value of "0" sets both route animations to 0; any other value, or none,
        // leaves them alone.
        if(TextUtils.equals(isAnimation, SEARCH_ANIMATION)) {
            request.setEnterAnim(0);
            request.setExitAnim(0);
        }

        // 业务参数
        bundle.putString("biz", "search");
        // biz and module are written unconditionally, replacing any values the caller passed.
        bundle.putString("module", "SearchTabView");

        Object result = ((RouteChain) chain).result;
        // The bundle's entries are copied onto the Intent only when the chain's result is an
        // Intent; the request keeps its own bundle either way.
        if (result instanceof Intent) {
            ((Intent) result).putExtras(bundle);
        }
        return chain.proceed();
    }
}
