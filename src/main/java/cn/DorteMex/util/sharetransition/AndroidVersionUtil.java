/*
 * Helpers for shared-element activity transitions, which need Lollipop or later, and for switching
 * image URLs between small and large size suffixes. The view name set by setShareTransitionName is
 * the same name the launch helpers pass to makeSceneTransitionAnimation, which lets the framework
 * pair the source view with the matching view in the target activity.
 */
package cn.DorteMex.util.sharetransition;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import cn.DorteMex.util.StringUtils;

public class AndroidVersionUtil {

    public static final String shareImageName = "shareImage";
    public static final String sharePositionName = "sharePostion";
    public static final String smallImageSuffix = "250w_250h_100Q";
    public static final String largeImageSuffix = "500w_500h_100Q";

    public static boolean isSdkAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String toLargeImageUrl(String imgUrl) {
        // Null and empty input both return an empty string, so replace is never called on null.
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        // 规则：图片地址后缀 !250w_250h_100Q 替换为 !500w_500h_100Q
        return replaceWithLargeSuffix(imgUrl, smallImageSuffix);
    }

    /**
     * Replaces every occurrence and returns the URL unchanged when the suffix is absent. For
     * example, a.jpg!250w_250h_100Q becomes a.jpg!500w_500h_100Q. The parameter hides the field of
     * the same name.
     */
    public static String replaceWithLargeSuffix(String imgUrl, String smallImageSuffix) {
        return imgUrl.replace(smallImageSuffix, largeImageSuffix);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setShareTransitionName(View view) {
        // The target activity's view needs this same name for the shared element to animate.
        view.setTransitionName(shareImageName);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startActivityWithTransition(Intent intent, Activity activity, View shareView) {
        // When StringUtils.isFastClick() reports true, nothing is started.
        if (!StringUtils.isFastClick()) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, shareView, shareImageName).toBundle());
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startActivityForResultWithTransition(Intent intent, Activity activity, View shareView, int requestCode) {
        if (!StringUtils.isFastClick()) {
            activity.startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(activity, shareView, shareImageName).toBundle());
        }

    }
}
