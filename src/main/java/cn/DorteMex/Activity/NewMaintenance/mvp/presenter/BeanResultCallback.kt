/*
 * Receives DataCallback results and treats a successful value as a nullable BaseBean.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter

import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback
import cn.DorteMex.domain.BaseBean

/**
 * 请求结果为 BaseBean 类型的回调
 */
class BeanResultCallback internal constructor() : DataCallback<Any?> {
    override fun onSuccess(any: Any?) {
        // A null argument casts to null; a non-null value that is not a BaseBean throws
        // ClassCastException.
        val bean = any as BaseBean?
    }

    override fun onFailure(message: String?) {
    }

    fun handleBean(bean: BaseBean?) {
    }

}
