/*
 * Builds the WebP decoders and an encoder from the pools and resources of a Glide instance and
 * passes them to its Registry. One WebpDownsampler backs both still-bitmap decoders, one
 * AnimatedBitmapDecoder backs both animated ones, and the ByteBuffer drawable decoder is reused by
 * the stream one, so ByteBuffer and InputStream sources share decoding logic.
 */
package webp.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import glidemodule.LibraryModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder;

import java.io.InputStream;
import java.nio.ByteBuffer;

import webpdecoder.AnimatedBitmapDecoder;
import webpdecoder.ByteBufferAnimatedBitmapDecoder;
import webpdecoder.ByteBufferBitmapDecoder;
import webpdecoder.ByteBufferDrawableDecoder;
import webpdecoder.StreamAnimatedBitmapDecoder;
import webpdecoder.StreamBitmapDecoder;
import webpdecoder.StreamDrawableDecoder;
import webpdecoder.WebpDownsampler;
import webpdecoder.WebpDrawableEncoder;

/**
 * 自定义配置
 */
@GlideModule
public class GlideWebpModule extends LibraryModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The resources supply display metrics to the downsampler and are handed to each
        // BitmapDrawableDecoder.
        Resources resources = context.getResources();
        BitmapPool bitmapPool = glide.g();
        ArrayPool byteArrayPool = glide.f();

        WebpDownsampler parser = new WebpDownsampler(registry.g(), resources.getDisplayMetrics(), bitmapPool, byteArrayPool);
        AnimatedBitmapDecoder bitmapFactory = new AnimatedBitmapDecoder(byteArrayPool, bitmapPool);
        ByteBufferBitmapDecoder byteBufferBitmapDecoder = new ByteBufferBitmapDecoder(parser);
        StreamBitmapDecoder streamBitmapDecoder = new StreamBitmapDecoder(parser, byteArrayPool);
        ByteBufferDrawableDecoder byteBufferDrawableDecoder = new ByteBufferDrawableDecoder(context,byteArrayPool,bitmapPool);

        // The chain passes "Bitmap" with ByteBuffer and with InputStream twice each, first with
        // the plain decoders and then with the animated ones, so moving these calls changes their
        // order; the BitmapDrawable calls wrap the plain decoders with the resources, and the last
        // calls pass the WebpDrawable decoders and the WebpDrawableEncoder.
        registry.s("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferBitmapDecoder)
                .s("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder)

                .s("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class,
                        new BitmapDrawableDecoder<>(resources, byteBufferBitmapDecoder))
                .s("BitmapDrawable", InputStream.class, BitmapDrawable.class,
                        new BitmapDrawableDecoder<>(resources, streamBitmapDecoder))

                .s("Bitmap", ByteBuffer.class, Bitmap.class, new ByteBufferAnimatedBitmapDecoder(bitmapFactory))
                .s("Bitmap", InputStream.class, Bitmap.class, new StreamAnimatedBitmapDecoder(bitmapFactory))

                .o(ByteBuffer.class, WebpDrawable.class, byteBufferDrawableDecoder)
                .o(InputStream.class, WebpDrawable.class, new StreamDrawableDecoder(byteBufferDrawableDecoder, byteArrayPool))
                .r(WebpDrawable.class, new WebpDrawableEncoder());
    }
}
