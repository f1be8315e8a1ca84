package cn.DorteMex.glide.okhttp3.integration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

/**
 *  okHttp与Glide集成复写此类
 */
@GlideModule
public final class TuhuGlideModule extends AppGlideModule {

    /**
     * Returning true lets Glide also pick up modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return true;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder glideBuilder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // Routes GlideUrl loads through the OkHttp-based loader that produces an InputStream.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());

        // 移除排在首位的默认图片头解析器
        List<ImageHeaderParser> parsers = registry.getImageHeaderParsers();
        // Only the first parser is checked, and it is removed only if it is of type DefaultImageHeaderParser; parsers
        // later in the list are never removed.
        if (parsers != null && parsers.isEmpty() != true) {
            ImageHeaderParser parser = parsers.get(0);
            if (parser != null && parser instanceof DefaultImageHeaderParser) {
                parsers.remove(parser);
            }
        }
    }
}
