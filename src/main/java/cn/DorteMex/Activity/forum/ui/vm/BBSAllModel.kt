/*
 * Builds two forum requests on a service from RetrofitManager instance 13 and hands back their
 * Observables. Following or unfollowing a circle sends a sorted string map. Fetching a circle's
 * detail sends a JSON request body.
 */
package cn.DorteMex.Activity.forum.ui.vm

import android.app.Application

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBS
import cn.DorteMex.domain.Response

import cn.dortemex.baseutility.util.JsonUtil

import com.dortemex.ui.component.viewmodel.BaseViewModel2

import io.reactivex.Observable

import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import java.util.HashMap
import java.util.TreeMap

class BBSAllModel(application: Application) : BaseViewModel2(application) {

    /**
     * 关注取消关注
     */
    fun requestFollowCircle(isFollow: Boolean, circleId: Int?): Observable<out BaseBBS> {
        // The TreeMap keeps its keys in sorted order: action, follow_type, obj_id.
        val treeMap = TreeMap<String, String>().apply {
            put("obj_id", circleId.toString())
            // isFollow is read as the current state, so the action is toggled. For example, true
            // sends "unfollow" and false sends "follow".
            if (isFollow) {
                put("action", "unfollow")
            } else {
                put("action", "follow")
            }
            put("follow_type", "circle")
        }
        return RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getAttentionCar(treeMap)
    }

    /**
     * 获取车系圈子
     */
    fun requestCircleDetail(circleId: Int? = null): Observable<Response<BBSCircleDetailData>> =
        RetrofitManager.getInstance(13).createService(BBSService::class.java)
            .getCircleDetail(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.toJson(HashMap<String, Int?>().apply {
                        // The body is a JSON object whose only key is circleId, sent with the
                        // UTF-8 JSON media type.
                        put("circleId", circleId)
                    })
                )
            )
}
