/*
 * Retrofit interface for two POST endpoints: one fetches the device's awareness labels and the
 * other fetches notification material for a fence group, each taking a prebuilt JSON body.
 */
package cn.DorteMex.awareness;

import cn.DorteMex.domain.Response;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AwarenessService {
  @POST("/mkt-push-event/huawei/awareness/queryLabels")
  Observable<Response<AwarenessLabel>> queryLabelList(@Body RequestBody queryTags);

  @POST("/mkt-push-event/huawei/awareness/queryPushMaterial")
  Observable<Response<NotificationMaterial>> queryPushMaterial(@Body RequestBody materialParams);
}
