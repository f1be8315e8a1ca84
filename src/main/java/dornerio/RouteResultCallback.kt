package dornerio

/**
 * 统一库路由跳转的3个结果回调
 */
interface RouteResultCallback {

    /**
     * 跳转成功回调
     */
    fun onSuccess(modelCode: Int,params: HashMap<String, Any?>)

    /**
     * 跳转失败回调
     */
    fun onError(modelCode: Int,params: HashMap<String, Any?>)

    /**
     * 跳转拦截回调
     */
    fun onIntercept(modelCode: Int,params: HashMap<String, Any?>)

}
