/*
 * Declares Retrofit endpoints for scene marketing: one GET that lists scene page info as an RxJava
 * Observable, and nine POSTs that each send a caller-built RequestBody and return a Maybe. The
 * annotations form the whole contract: path, static headers and return type. The return type is
 * either the domain Response around a parsed type or a raw retrofit2.Response with an unparsed
 * ResponseBody. showScheme and showScheme2 call the same path and differ only in that return type.
 */
package cn.DorteMex.marketing.model;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneAnalysisInfo;
import cn.DorteMex.domain.scene.SceneCheckData;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method sends authType: oauth and mtkSource: scene. The POSTs add JSON Content-Type and
 * Accept headers, and only analysisScene and receiveAward also send black_box: sync. The paths
 * fall under three service prefixes: preViewScheme uses the config service, reportSceneAction uses
 * the push service, and the rest share one. Each path starts with a slash, so Retrofit resolves it
 * from the host root of the base URL. Request bodies are sent as given, so callers must build the
 * JSON themselves.
 */
public interface SceneService {

    /**
     * 查询页面
     */
    @Headers({"authType: oauth", "mtkSource: scene"})
    @GET("/mkt-scene-marketing-service/api/scene/query")
    Observable<Response<List<ScenePageInfo>>> querySceneInfo();

    /**
     * 检查方案，是否满足各种条件
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/scheme/check")
    Maybe<Response<SceneCheckData>> sceneCheck(@Body RequestBody requestBody);

    /**
     * 预览方案
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-config-service/config/preview/scheme")
    Maybe<Response<ShowSchemeData>> preViewScheme(@Body RequestBody requestBody);

    /**
     * 查询方案
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/queryScheme")
    Maybe<Response<ShowSchemeData>> showScheme(@Body RequestBody requestBody);

    /**
     * 查询方案
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/queryScheme")
    Maybe<retrofit2.Response<ResponseBody>> showScheme2(@Body RequestBody requestBody);

    /**
     * 查询方案（固定位置）
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/queryFixedPositionScheme")
    Maybe<Response<ShowSchemeData>> showPositionScheme(@Body RequestBody requestBody);

    /**
     * 上报场景行为
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-push-service/api/scene/reportAction")
    Maybe<retrofit2.Response<ResponseBody>> reportSceneAction(@Body RequestBody requestBody);

    /**
     * 分析场景
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "black_box: sync",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/analysis")
    Maybe<Response<SceneAnalysisInfo>> analysisScene(@Body RequestBody requestBody);

    /**
     * 领取奖励
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "black_box: sync",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/receiveAward")
    Maybe<retrofit2.Response<ResponseBody>> receiveAward(@Body RequestBody requestBody);

    /**
     * 请求获取优惠券
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
            "mtkSource: scene"})
    @POST("/mkt-scene-marketing-service/api/scene/sendCoupon")
    Maybe<Response<Boolean>> sendCoupon(@Body RequestBody requestBody);
}
