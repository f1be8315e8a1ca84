/*
 * Reports the result of a promotion claim request to the user: a fixed success message when the
 * response succeeds, otherwise the server's message.
 */
package cn.DorteMex.Activity.painting.modularization.page

import android.text.TextUtils
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.util.NotifyMsgHelper
import app.core.support.AppContextHolder
import net.tsz.afinal.common.observable.BaseObserver

class SprayPaintingPagePromotionClaimObserver internal constructor() : BaseObserver<BaseBean>() {


    override fun onResponse(isError: Boolean, baseBean: BaseBean) {
        if (baseBean.isSuccessful) {
            NotifyMsgHelper.showMessage(AppContextHolder.getContext(), "领取成功", true)
        } else {
            val message = baseBean.getMessage()
            // A failed response with an empty or null message shows nothing.
            if (!TextUtils.isEmpty(message)) {
                NotifyMsgHelper.showMessage(AppContextHolder.getContext(), message, true)
            }
        }
    }
}
