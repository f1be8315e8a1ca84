/*
 * Supplies a response callback that does nothing on success or error, for requests whose result
 * needs no handling.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter

import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback
import cn.DorteMex.domain.BaseBean

/**
 * The internal constructor lets only code in this module create instances.
 */
class IgnoredResultCallback internal constructor() : ResponseCallback<BaseBean>() {

    override fun onSuccess(response: BaseBean?) = Unit

    override fun onError(errMessage: String?) = Unit
}
