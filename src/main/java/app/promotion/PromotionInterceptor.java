/*
 * Router interceptor that acts only while a promotion identifier is set. It refreshes the cached
 * allow decision from the request's source path, then writes the identifier into the request
 * extras and, for a RouteChain, into its result Intent. It always continues the chain.
 */
package app.promotion;

import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;

public class PromotionInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Interceptor2.Chain chain) {
        if (!PromotionIdentifierManager.isIdentifierEmpty()) {
            if (chain.getRequest() != null && chain.getRequest().getExtras() != null) {
                Bundle bundle = chain.getRequest().getExtras();
                String sourcePath;
                sourcePath = bundle.getString("origin_path", "");
                if (TextUtils.isEmpty(sourcePath)) {
                    // origin_path 为空时取 ru_key
                    sourcePath = bundle.getString("ru_key", "");
                }
                if (!TextUtils.isEmpty(sourcePath)) {
                    // 更新来源页对目标页是否允许拼接营销参标识
                    PromotionIdentifierManager.updateIdentifierState(sourcePath);
                }

                // 更新营销标识参数
                if (chain instanceof RouteChain) {
                    PromotionIdentifierManager.attachIdentifier(bundle, (RouteChain) chain);
                } else {
                    PromotionIdentifierManager.attachIdentifier(bundle, null);
                }
            }
        }
        return chain.proceed();
    }
}
