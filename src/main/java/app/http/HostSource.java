package app.http;

import androidx.annotation.NonNull;

/**
 * 服务器地址来源接口。
 */
public interface HostSource {

    /**
     * 获取服务器地址。
     * @return 服务器地址。
     */
    @NonNull
    String getHost();

}
