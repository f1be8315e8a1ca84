/*
 * Holds a built-in JSON array of route rules and hands it out as a string. Each entry maps a
 * router path to a gateway host, a urlPath, the HTTP method, a content type, the needRequestParam
 * flag and, in most entries, requestParamNeedSort. The array has 16 entries, all POST with
 * needRequestParam true. Several routers share one urlPath; for example, four routers use
 * getModuleConfig and two use mainProduct. The holder only stores the text; no parsing or
 * validation happens here.
 */
package cn.DorteMex.prefetch

/**
 * 路由配置：持有内置的路由规则 JSON
 */
class RouteConfigHolder {
    /**
     * The companion object makes the JSON a single shared value reached through the class name, so
     * no RouteConfigHolder instance is needed.
     */
    companion object {
        /**
         * The opening bracket starts at column zero, so trimIndent finds no common indent. It only
         * drops the first empty line and the last whitespace-only line before the closing quotes.
         * The string is built once and returned unchanged by every getRouteConfigJson call.
         * /placeOrder has no requestParamNeedSort. Only /maintenance has urlPathABConfig: its
         * urlPathList pairs experimentGroup false with the same path as its top-level urlPath, and
         * true with getBasicMaintainData. Routers such as /enhancedWebView?url=wash include their
         * query text, so a lookup must match that full string.
         */
        private val routeConfigJson = """
[
  {
    "router":"/maintenance",
    "host":"cl-gateway",
    "urlPath":"/cl-maint-api/apinew/GetBaoYangAppPackages",
    "method":"POST",
    "contentType":"application/x-www-form-urlencoded",
    "needRequestParam":true,
    "urlPathABConfig": {
      "testCode":"By_NewMergetwopages",
      "localAB":false,
      "urlPathList":[
        {
          "experimentGroup": false,
          "urlPath":"/cl-maint-api/apinew/GetBaoYangAppPackages"
        },{
          "experimentGroup": true,
          "urlPath":"/cl-maint-api/apinew/getBasicMaintainData"
        }
      ]
    },
    "requestParamNeedSort":false
  },
  {
    "router":"/repair",
    "host":"cl-gateway",
    "urlPath":"/cl-maint-api/maintMainline/getBasicMaintainData",
    "method":"POST",
    "contentType":"application/x-www-form-urlencoded",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/placeOrder",
    "host":"cl-gateway",
    "urlPath":"/cl-modular-config/moduleConfig/getModuleConfig",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true
  },
  {
    "router":"/accessory/item",
    "host":"cl-gateway",
    "urlPath":"/cl-modular-config/moduleConfig/getModuleConfig",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/tire/item",
    "host":"cl-gateway",
    "urlPath":"/cl-modular-config/moduleConfig/getModuleConfig",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/wheelRim/item",
    "host":"cl-gateway",
    "urlPath":"/cl-modular-config/moduleConfig/getModuleConfig",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/rn/repair/channel",
    "host":"cl-gateway",
    "urlPath":"/cl-repair-mainline/mainline/v4/getCategoryList",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/rn/search/TabView",
    "host":"mkt-gateway",
    "urlPath":"mlp-product-search-api/main/search/api/mainProduct",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/searchResult",
    "host":"mkt-gateway",
    "urlPath":"mlp-product-search-api/main/search/api/mainProduct",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":false
  },
  {
    "router":"/enhancedWebView?url=wash",
    "host":"cl-gateway",
    "urlPath":"/ext-website-cl-beauty-api/channelPage/v4/getBeautyHomeShopListAndRecommendLabel",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  },
  {
    "router":"/enhancedWebView?url=mtuOrderDetail",
    "host":"cl-gateway",
    "urlPath":"/cl-order-site/modular/getOrderDetail",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  },
  {
    "router":"/enhancedWebView?url=kylin",
    "host":"mkt-gateway",
    "urlPath":"mkt-platform-activity-page-service/activityPage/getActivityPageFirstScreen",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  },
  {
    "router":"/tire",
    "host":"cl-gateway",
    "urlPath":"/cl-tire-site/tireListModule/getTireList",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  },
  {
    "router":"/rn/battery/ProductList",
    "host":"cl-gateway",
    "urlPath":"/cl-oto-front-api/batteryList/getBatteryList",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  },
  {
    "router":"/valtaRa",
    "host":"mkt-gateway",
    "urlPath":"mlp-product-search-api/module/search/pageList",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  },
  {
    "router":"/product/detail",
    "host":"cl-gateway",
    "urlPath":"/cl-product-components/GoodsDetail/productDetailModularInfoForBff",
    "method":"POST",
    "contentType":"application/json",
    "needRequestParam":true,
    "requestParamNeedSort":true
  }
]
        """.trimIndent()

        /**
         * 获取路由配置 JSON 表
         */
        fun getRouteConfigJson(): String = routeConfigJson
    }
}
