package push.badge;

import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 应用角标处理相关接口
 */
public interface PushBadgeService {

    /**
     * 根据设备ID清空push未读数接口
     */
    @POST("/mkt-push-message-box/api/markAppPushReadByDeviceId")
    Observable<Response<PushBadgeEntity>> markAppPushReadByDeviceId(@Body RequestBody body);
}
