/*
 * Decides whether a fixed set of four coupon images should be preloaded for a display scheme, and
 * if so warms the image loader's cache with them.
 */
package cn.DorteMex.marketing.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.util.GlideImageLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SceneCouponImages {

    // 优惠券图片
    public static final String IMAGE_W372 = "https://img.shop.example/aZ7-LI9knIzD1KzDImv9-A_w372_h372.webp";
    public static final String IMAGE_W324 = "https://img.shop.example/QpzdXpcRPofgYEH1Vpnk2Q_w324_h324.webp";
    public static final String IMAGE_W888 = "https://img.shop.example/33RQMI8QcP0UnigLKq84OA_w888_h888.webp";
    public static final String IMAGE_W707 = "https://img.shop.example/S_NAEa5itfIrS9rMiwZycQ_w707_h707.webp";

    /**
     * Read-only list returned by getPreloadImages, so callers cannot change the shared constant.
     */
    public static final List<String> PRELOAD_IMAGES = Collections.unmodifiableList(Arrays.asList(IMAGE_W372, IMAGE_W324, IMAGE_W888, IMAGE_W707));

    /**
     * Returns the four images as soon as any non-null module has a template whose close-animation
     * switch is on. A null scheme, a null module list, or no such template gives an empty list.
     */
    public static List<String> getPreloadImages(@Nullable ShowSchemeData showScheme) {
        if (showScheme == null) return Collections.emptyList();
        List<ModuleActionList> moduleActionList = showScheme.getModuleActionList();
        if (moduleActionList == null) return Collections.emptyList();
        for (ModuleActionList item : moduleActionList) {
            TemplateBean template = item == null ? null : item.getTemplate();
            if (template != null && template.isCloseAnimationSwitch()) return PRELOAD_IMAGES;
        }
        return Collections.emptyList();
    }

    public static void preloadImages(@NonNull Context context, @Nullable ShowSchemeData showScheme) {
        List<String> couponImages = getPreloadImages(showScheme);
        if (couponImages.isEmpty()) return;
        // Uses the application context so the preload does not keep an activity context; nothing
        // is loaded when the list is empty.
        GlideImageLoader imgLoader = GlideImageLoader.withContext(context.getApplicationContext()).setLowQualityMode(true);
        for (String image : couponImages) imgLoader.preloadUrl(image);
    }
}
