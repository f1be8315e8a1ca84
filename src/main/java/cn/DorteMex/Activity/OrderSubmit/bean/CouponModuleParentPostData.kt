package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * 优惠卷列表总的请求
 */
class CouponModuleParentPostData<T> : Serializable {
    /**
     * Both paging values stay null until set, so a request built without them omits page and size.
     */
    var page: Int? = null //第几页
    var pageSize: Int? = null //页面大小
    /**
     * Only 0 and 1 are listed for this index; null means the available list is asked for.
     */
    var currentIndex: Int? = null //"0-待可用，1-已失效，默认取可用列表 根据写死的枚举 进行命中对应的接口,
    var data: T? = null
}
