/*
 * A LottieListener for Throwables whose onResult returns without handling any error it receives.
 */
package cn.DorteMex.marketing.dialog;

import com.airbnb.lottie.LottieListener;

public final class LottieErrorHandler implements LottieListener<Throwable> {
    @Override
    public final void onResult(Throwable e) {
        // 忽略动画加载失败
    }
}
