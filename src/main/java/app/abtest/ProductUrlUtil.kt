/*
 * Turns a route URL's query string into a map that ProductDetailRequestBody sends as extendInfo,
 * skipping a fixed list of keys and keeping every other parameter.
 */
package app.abtest

import android.net.Uri

class ProductUrlUtil  {

    companion object{

        fun extractQueryParams(completeRouteUrl: String): Map<String, Any?> {
            val queryParams = mutableMapOf<String, Any?>()

            // A blank URL returns the empty map without parsing.
            if (completeRouteUrl.isBlank()) {
                return queryParams
            }
            val uri = Uri.parse(completeRouteUrl)
            val allParamKeys = uri.getQueryParameterNames()

            // Matching is exact and case-sensitive, so a key such as "PID" would not be skipped.
            // For example, "?pid=1&from=home" yields only from=home. getQueryParameter returns the
            // decoded first value of a repeated key.
            for (key in allParamKeys) {
                if (key in listOf(
                        "useShopStockStrategy",
                        "priceBuyType",
                        "preferentialType",
                        "pinTuanGroupId",
                        "sourceFrom",
                        "upstreamPrice",
                        "productId",
                        "distributionPersonId",
                        "shopId",
                        "distributionFlag",
                        "sourcePrice",
                        "variantId",
                        "aid",
                        "pid",
                        "vid",
                        "count",
                        "chooseProducts",
                        "seckillActivityId",
                        "ProductID",
                        "rankListId",
                        "jumpToModuleName",
                        "sceneName",
                        "VariantID",
                        "salesStrategyType",
                        "activityId"
                    )) {
                    continue
                }

                val value = uri.getQueryParameter(key)
                queryParams[key] = value
            }

            return queryParams
        }
    }

}
