package app.http;

import androidx.annotation.NonNull;

/**
 * 名称元数据信息接口。
 */
public interface Named {

    /**
     * 返回名称。
     */
    @NonNull
    String getName();

}
