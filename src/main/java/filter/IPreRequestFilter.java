package filter;

import android.content.Context;
import android.os.Bundle;

/**
 * 预请求过滤器：路由跳转前判断本次跳转是否跳过预请求
 */
public interface IPreRequestFilter {

    /**
     * @param context 上下文
     * @param bundle  跳转参数
     * @param url     路由地址
     * @return true 表示跳过本次预请求
     */
    boolean shouldPreRequest(Context context, Bundle bundle, String url);
}
