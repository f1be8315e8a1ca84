/*
 * Retrofit definition of the token report call: POSTs the given JSON body and emits the parsed
 * PushTokenResult.
 */
package tuhu.api.push;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushTokenService {

    @POST("jyyx-mkt-push-router/api/customer/tokenReport")
    Observable<PushTokenResult> tokenReport(@Body RequestBody body);
}
