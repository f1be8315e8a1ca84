package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxFragment;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定页面生命周期的请求变换：IO 线程请求、主线程回调、过滤失败结果，并在 Fragment 视图销毁时结束；
 * 具体处理见 cn.DorteMex.util.FragmentLifecycleTransformer
 */
public class LifecycleTransformers {

    public static class FragmentLifecycleTransformer<T> implements MaybeTransformer<T, T> {

        private final cn.DorteMex.util.FragmentLifecycleTransformer delegate;

        public FragmentLifecycleTransformer(BaseRxFragment fragment) {
            delegate = new cn.DorteMex.util.FragmentLifecycleTransformer(fragment);
        }

        @SuppressWarnings("unchecked")
        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return delegate.apply(upstream);
        }
    }

    public static <T> FragmentLifecycleTransformer<T> bindToLifecycle(BaseRxFragment fragment) {
        return new FragmentLifecycleTransformer<>(fragment);
    }

    public static <T> FragmentLifecycleTransformer<T> bindLifecycle(BaseRxFragment fragment) {
        return new FragmentLifecycleTransformer<>(fragment);
    }

    /**
     * Request on the IO thread, result on the main thread; used as compose(LifecycleTransformers::applyMaybeSchedulers).
     */
    public static <T> MaybeSource<T> applyMaybeSchedulers(Maybe<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
