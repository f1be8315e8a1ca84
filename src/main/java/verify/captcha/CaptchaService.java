package verify.captcha;

import cn.DorteMex.domain.Response;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Captcha requests: getCaptchaId asks for the id (aid and its encrypted form) of a new captcha of
 * the captchaType given in the JSON body.
 */
public interface CaptchaService {

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/captcha/getCaptchaId")
    Observable<Response<CaptchaEntity>> getCaptchaId(@Body RequestBody body);
}
