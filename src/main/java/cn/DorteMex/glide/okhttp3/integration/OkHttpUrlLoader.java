/*
 * Plugs OkHttp into Glide's loading pipeline for GlideUrl models. The Factory supplies a
 * Call.Factory, build creates loaders around it, and each buildLoadData hands out a fresh
 * OkHttpFetcher that performs the request. The no-argument Factory picks its Call.Factory lazily,
 * wrapping the ImageSizeLimits config when that feature is enabled and otherwise building a
 * default OkHttpClient.
 */
package cn.DorteMex.glide.okhttp3.integration;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.image3.ImageSizeLimits;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.bumptech.glide.load.Options;

/**
 * 继承Glide中的ModelLoader接口，ModelLoader的作用一句话来说就是从数据源DataModel获取图片的数据InputStream。
 * 封装了一些ModelLoader的接口 如DataFetcher fetch的方法  和一些构造器
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static final String TAG = "OkHttpUrlLoader";
    public final Call.Factory callFactory;

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model,
                                                      int width, int height, @NonNull Options options) {
        // The GlideUrl itself serves as the cache key; width, height and options are not used, so
        // one URL always yields the same request.
        return new LoadData<>(model, new OkHttpFetcher(callFactory, model));
    }


    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, so this loader takes every URL load it is registered for.
        return true;
    }

    /*
    这是一个工厂类,主要作用是通过OkHttpUrlLoader来获得okhttp3网络框架进行图像
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        public final Call.Factory client;

        /**
         * Volatile so that the unlocked check in getCallFactory sees a fully built factory
         * published by another thread.
         */
        public volatile Call.Factory cachedCallFactory;


        public final Call.Factory getCallFactory() {
            // The first check skips the lock once a factory exists; the second, inside the lock,
            // stops two threads from both building one.
            if (cachedCallFactory == null) {
                //这里使用单例模式
                synchronized (Factory.class) {
                    if (cachedCallFactory == null) {
                        if (ImageSizeLimits.getInstance().isEnabled()) {
                            // When size limits are enabled, the Call.Factory from ImageSizeLimits
                            // is wrapped so that all requests go through it.
                            cachedCallFactory = new CallFactoryWrapper(ImageSizeLimits.getInstance().getConfig());
                        } else {
                            // Otherwise a client with OkHttp's default settings is built from a
                            // new OkHttpClient's builder.
                            OkHttpClient okHttpClient = new OkHttpClient();
                            OkHttpClient.Builder builder = okHttpClient.newBuilder();
                            cachedCallFactory = builder.build();
                        }
                    }
                }
            }
            return cachedCallFactory;
        }

        /**
         * Constructor for the Factory that uses the shared call factory from {@link #getCallFactory()}.
         */
        public Factory() {
            // The call factory is resolved once here, and every loader this Factory builds then
            // reuses it.
            this.client = getCallFactory();
        }

        /**
         * Constructor for the Factory that uses the given {@link Call.Factory}.
         *
         * @param client Internal {@link Call.Factory} for all requests.
         */
        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }


        //ModelLoaderFactory 的实现 此处返回的是自定义的OkHttpUrlLoader
        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(
                MultiModelLoaderFactory multiFactory) {

            // Each loader gets a new OkHttpUrlLoader object, but all of them share the same
            // client.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * Forwards every newCall to the delegate unchanged.
         */
        public static class CallFactoryWrapper implements Call.Factory {
            public Call.Factory delegate;

            public CallFactoryWrapper(Call.Factory delegate) {
                this.delegate = delegate;
            }

            @Override
            public Call newCall(Request request) {
                return delegate.newCall(request);
            }
        }
    }
}
