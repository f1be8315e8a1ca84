package cn.DorteMex.screenshot.service;

import cn.DorteMex.domain.Response;
import cn.DorteMex.screenshot.entity.QuestionTypes;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 截图反馈接口
 */

public interface ScreenshotService {
    /**
     * 获取标签
     */
    @GET("/Tousu/GetQuestionTypeList")
    Observable<QuestionTypes> getTags();

    /**
     * 提交反馈
     */
    @POST("/Tousu/AddFeedbackInfo")
    Observable<Response<Object>> submitFeedback(@Body RequestBody body);

}
