package app.http;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.tt.http.model.BodyType;

/**
 * 请求体类型来源接口。
 */
public interface BodyTypeSource {

    /**
     * 获取请求体数据类型。
     * @return 请求体数据类型。
     */
    @NonNull
    BodyType getBodyType();

}
