package tiremodel

import android.content.Context

import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData
import cn.DorteMex.domain.tireInfo.MatchQuestionAnswerReq
import cn.DorteMex.domain.tireInfo.MatchResultData

import app.net.JsonUtils

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.service.TireInfoService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Requests of the tire scene-matching dialogs (questionnaire, answers, match result); results are
 * delivered on the main thread.
 */
class TireDetailModel(@Suppress("UNUSED_PARAMETER") context: Context) {

    private fun service(): TireInfoService =
        RetrofitManager.getInstance(12).createService(TireInfoService::class.java)

    /**
     * 获取场景匹配问卷
     */
    fun getMatchDegreeQuestions(carId: String?, vehicleId: String?, source: Int): Maybe<Response<MatchDegreeQuestionData>> {
        return service().getSceneQuestionnaire(carId, vehicleId, source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取匹配度结果（选项）
     */
    fun getMatchDegreeResult(carId: String?, tid: String?, vehicleId: String?, source: Int): Maybe<Response<MatchResultData>> {
        val jsonObject = JSONObject()
        try {
            // A null value leaves the key out of the body.
            jsonObject.put("tid", tid)
            jsonObject.put("vehicleId", vehicleId)
            jsonObject.put("carId", carId)
            jsonObject.put("source", source)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return service().getMatchOption(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 提交场景匹配答案
     */
    fun submitMatchAnswer(req: MatchQuestionAnswerReq): Maybe<Response<MatchResultData>> {
        return service().postSceneMatch(JsonUtils.toRequestBody(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
