package skin;

import java.util.HashMap;

import app.net.JsonUtils;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests the skin configuration of the pages (style configs per page type) and hands its JSON
 * text to the caller. A failed request answers "" (no config).
 */
public class BlackVipPresenterImpl {

    /** Receives the skin configuration JSON, or "" when there is none. */
    public interface ConfigCallback {
        void onConfig(String config);
    }

    private static volatile BlackVipPresenterImpl instance;

    public static BlackVipPresenterImpl getInstance() {
        if (instance == null) {
            synchronized (BlackVipPresenterImpl.class) {
                if (instance == null) {
                    instance = new BlackVipPresenterImpl();
                }
            }
        }
        return instance;
    }

    public void requestConfig(final ConfigCallback callback) {
        RetrofitManager.getInstance(1).createService(SkinConfigService.class)
                .getSkinConfig(JsonUtils.toRequestBody(new HashMap<String, Object>()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String config = "";
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                config = response.body().string();
                            } catch (Exception e) {
                                config = "";
                            }
                        }
                        callback.onConfig(config);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onConfig("");
                    }
                });
    }
}
