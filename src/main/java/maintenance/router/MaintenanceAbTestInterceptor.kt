/*
 * Router interceptor for "maintenanceabtest" that redirects a route to MaintenanceRNActivity. It
 * gets a MaintenanceOriginalRecommendViewModel, builds an Intent from the request URI, path and
 * extras plus values read from the chain's result Intent, then clears the view model's switch
 * cache. Unless the extras set coldStartPreRequest to true, it proceeds, starts the activity
 * itself and returns an interrupt; otherwise it only proceeds. Requests without a request object
 * or extras pass straight through.
 */
package maintenance.router

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import vehicle.classes.PriviRaDetailLookup

import cn.DorteMex.Activity.NewMaintenance.MaintenanceRNActivity
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.prefetch.PreRequestLoader
import cn.dortemex.annotation.lib_router_annotation.Interceptor

import app.router3.Interceptor2
import app.router3.RouteChain
import app.router3.RouteResult

import app.maintenance.rn.MaintRnParams

import app.support.GsonUtils2

@Interceptor(value = "maintenanceabtest")
class MaintenanceAbTestInterceptor : Interceptor2 {
    @SuppressLint("WrongConstant")
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        chain.context
        // An activity or fragment context yields the instance shared within that scope; any other
        // context gets a fresh, unshared instance.
        val viewModel = chain.context.let {
            if (it is FragmentActivity){
                ViewModelProviders.of(chain.context as FragmentActivity).get(MaintenanceOriginalRecommendViewModel::class.java)
            }else if (it is Fragment){
                ViewModelProviders.of(chain.context as Fragment).get(MaintenanceOriginalRecommendViewModel::class.java)
            }else{
                MaintenanceOriginalRecommendViewModel()
            }
        }
        // A null request skips this block and falls through to the plain proceed at the end.
        chain.request?.run {
            if (extras == null) return chain.proceed()
            val completeRouteUrl = if (chain.request.uri == null) {
                ""
            } else {
                chain.request.uri.toString()
            }
            // Defaults to the full URI string, or "" when the URI is null; a non-blank
            // origin_complete_url extra replaces it.
            var oringeUrl = completeRouteUrl
            val bundle = extras
            if (bundle.containsKey("origin_complete_url")) {
                val localOrigeinUrl = bundle.getString("origin_complete_url")
                if (!localOrigeinUrl.isNullOrBlank()) {
                    oringeUrl = localOrigeinUrl
                }
            }
            // Path only, without scheme, host or query; "" when no URI.
            var routerCurrentUri = chain.request?.uri?.path ?: ""
            val intent = Intent(chain.context, MaintenanceRNActivity::class.java)
            (chain as? RouteChain)?.result.let { (it as? Intent)?.putExtra("maintenanceRN", true) }
            (chain as? RouteChain)?.result.let { (it as? Intent)?.putExtra("apiMerge", true) }
            intent.putExtra("ext", GsonUtils2.toJson(MaintRnParams.buildRouteParams(oringeUrl, routerCurrentUri)))
            intent.putExtra("apiMerge", "true")
            intent.putExtra("routerCurrentUri", routerCurrentUri)
            // Copied after the earlier extras, so bundle keys such as ext or routerCurrentUri
            // override them.
            intent.putExtras(bundle)
            // Each of these reads is null when the chain is not a RouteChain or its result is not
            // an Intent.
            val ttiTrackId: String? = (chain as? RouteChain)?.result.let { (it as? Intent)?.getStringExtra("ttiTrackId") }
            val isExternalLinkEn: Boolean? = (chain as? RouteChain)?.result.let { (it as? Intent)?.getBooleanExtra("isExternalLink", false) }
            val repairModeEn: String? = (chain as? RouteChain)?.result.let { (it as? Intent)?.getStringExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY) }
            // Added only when non-empty; likewise the URL below is skipped when "".
            if (ttiTrackId?.isNotEmpty() == true) intent.putExtra("ttiTrackId", ttiTrackId)
            if (oringeUrl.isNotEmpty()) intent.putExtra("completeRouteUrl", oringeUrl)
            // Written after putExtras, so these replace any same-named bundle values.
            intent.putExtra("isExternalLink", isExternalLinkEn)
            intent.putExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY, repairModeEn)
            PreRequestLoader.getInstance().getParams().getLocationInfo().run {
                if (!TextUtils.isEmpty(this)) intent.putExtra("preRequestLocationInfo", this)
            }
            // Request flags are copied onto the new Intent only when nonzero.
            if (chain.request?.flags != 0) {
                intent.addFlags(chain.request?.flags ?: 0)
            }

            viewModel.clearSwitchCache()
            // The chain is proceeded before the activity starts, and interrupt then stops further
            // routing.
            return if (chain.request?.extras?.getBoolean("coldStartPreRequest", false) == false) {
                chain.proceed()
                chain.context.startActivity(intent)
                chain.interrupt()
            } else {
                chain.proceed()
            }
        }
        return chain.proceed()
    }

}
