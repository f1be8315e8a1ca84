package skin;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Skin (style) configuration of the app pages: the JSON of {@link skin.entity.SkinConfigEntity}.
 */
public interface SkinConfigService {

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Prime/GetSkinConfig")
    Call<ResponseBody> getSkinConfig(@Body RequestBody body);
}
