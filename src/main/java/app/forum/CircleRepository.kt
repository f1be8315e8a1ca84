/*
 * Builds the network calls for a forum circle: one fetches circle detail by sending a JSON request
 * body, and one follows or unfollows the circle by sending a sorted parameter map. Both create
 * BBSService from the same RetrofitManager instance and return the Observable unsubscribed, so
 * nothing is sent until a caller subscribes.
 */
package app.forum

import android.app.Application
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.forum.model.AttentionOperateResult
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.domain.Response
import java.util.TreeMap
import io.reactivex.Observable
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import com.dortemex.ui.component.viewmodel.BaseViewModel2

class CircleRepository(application: Application) : BaseViewModel2(application) {

    fun getCircleDetail3(circleId: Int? = null): Observable<Response<BBSCircleDetailData>> {
        // With the default argument the map holds a null value under "circleId".
        val params = hashMapOf<String, Int?>()
        params["circleId"] = circleId
        return RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getCircleDetail(
                JsonRequestBodyBuilder.build(
                    params,
                    "GsonString(params)",
                    RequestBody.Companion,
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
    }

    fun followCircle(
        isFollow: Boolean, circleId: Int?
    ): Observable<BaseBBST<AttentionOperateResult>> {
        // The TreeMap orders the keys alphabetically (action, follow_type, obj_id). A null
        // circleId becomes the string "null" through Kotlin's nullable toString.
        val parameters: TreeMap<String, String> = TreeMap<String, String>().apply {
            put("obj_id", circleId.toString())
            // The flag is inverted: true sends "unfollow" and false sends "follow".
            if (isFollow) {
                put("action", "unfollow")
            } else {
                put("action", "follow")
            }
            put("follow_type", "circle")
        }
        return RetrofitManager.getInstance(13).createService(BBSService::class.java)
            .getAttentionCar(parameters)
    }

}
