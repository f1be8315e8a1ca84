/*
 * Routes "/commentComplete", behind the "login" interceptor, to an activity whose page is an
 * EvaluateSuccessPage built from the intent extras.
 */
package cn.DorteMex.Activity.evaluation

import app.imageutil.BundleArgsUtil
import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.dortemex.annotation.lib_router_annotation.Router

/**
 * @Description : 评价成功页面
 */
@Router(value = ["/commentComplete"], interceptors = ["login"])
class EvaluateSuccessActivityNew : BaseUIActivity() {

    override fun createPage(): EvaluateSuccessPage {
        // The page URL is attached to the extras so the page gets the route it was opened with.
        val arg = BundleArgsUtil.withPageUrl(intent.extras, "/commentComplete")
        return EvaluateSuccessPage(this, arg)
    }

}
