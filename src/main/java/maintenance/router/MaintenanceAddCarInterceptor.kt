/*
 * Interceptor for "MAINTENANCE_ADD_CAR" that writes a carLevel into the request extras, then
 * proceeds. A looked-up vehicle model with a non-empty tid gets "5"; otherwise NoAddCar A/B group
 * members get "0" plus noCarInto "true", others "5".
 */
package maintenance.router

import cn.DorteMex.abtest.ABTestCode
import cn.dortemex.annotation.lib_router_annotation.Interceptor

import vehicle.classes.PriviRaDetailLookup

import com.dortemex.ab.ABTuhuManager

import app.router3.Interceptor2
import app.router3.RouteResult

@Interceptor(value = "MAINTENANCE_ADD_CAR")
class MaintenanceAddCarInterceptor : Interceptor2{
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val bundle = chain.request.extras
        val detailModel = PriviRaDetailLookup.getPriviRaModel(bundle.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY))
        // A null model counts as an empty tid.
        if (detailModel?.tid.isNullOrEmpty().not()) {
            bundle.putString("carLevel", "5")
        } else {
            if (ABTuhuManager.getInstance().isInGroup(ABTestCode.NoAddCar)) {
                bundle.putString("carLevel", "0")
                bundle.putString("noCarInto", "true")
            } else {
                bundle.putString("carLevel", "5")
            }
        }
        return chain.proceed()
    }
}
