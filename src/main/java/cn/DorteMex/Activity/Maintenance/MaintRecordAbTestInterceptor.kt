/*
 * Intercepts the maintenance-record route and always ends it with interrupt, opening its own
 * target instead. The car comes from the route's car extra or, if that is absent, the cached
 * default car. Users in the MaintenanceRecordEW test group go to a configured web address when one
 * is set. Everyone else, and test users when the address is blank, get CarMaintenanceListActivity.
 * Both router APIs share this logic, since the Interceptor2 entry delegates to the
 * RouterInterceptor one.
 */
package cn.DorteMex.Activity.Maintenance

import android.content.Intent
import android.os.Bundle
import cn.DorteMex.abtest.ABResultDao
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.config.ConfigHolder
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.router.api.newapi.RouteRequest
import cn.dortemex.router.api.newapi.RouterInterceptor
import app.router3.Interceptor2
import app.router3.RouteResult
import app.router3.RouterInterceptorChain
import cn.dortemex.router.api.newapi.RouterNavigator
import cn.dortemex.router.api.newapi.RouterResponse
import com.dortemex.android.models.ModelsManager

@Interceptor("maintRecordAbTest")
class MaintRecordAbTestInterceptor : RouterInterceptor, Interceptor2 {
    override fun intercept(chain: RouterInterceptor.InterceptorChain): RouterResponse {
        val request: RouteRequest = chain.getRequest()
        val bundle: Bundle? = request.getExtras()
        //车型数据
        val model: PriviRaDetailModel = if (bundle != null && bundle.containsKey("car")) {
            request.getExtras().getSerializable("car") as PriviRaDetailModel
        } else {
            ModelsManager.getInstance().cacheDefaultCar
        }

        if (ABResultDao.getInstance().isInTestGroup(ABTestCode.MaintenanceRecordEW)) {
            //服务端返回为空不跳转
            if (!ConfigHolder.KefuConfig.getMaintRecordEwUrl().isNullOrBlank()) {
                // The car id is added with &carId=, so the configured address must already contain
                // a query string for the parameter to parse.
                RouterNavigator.build(ConfigHolder.KefuConfig.getMaintRecordEwUrl() + "&carId=" + model.pkid)
                    .navigate(chain.getContext())
                return chain.interrupt()
            }
        }
        chain.getContext().startActivity(Intent(chain.getContext(), CarMaintenanceListActivity::class.java).apply {
            putExtra("car", model)
        })
        return chain.interrupt()
    }

    /** The same rule on Router2 routes, whose chain runs only Interceptor2 (RouteMapper binds this class). */
    override fun intercept(chain: Interceptor2.Chain): RouteResult = RouterInterceptorChain.intercept(this, chain)
}
