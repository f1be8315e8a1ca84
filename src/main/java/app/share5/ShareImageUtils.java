/*
 * Helpers for a shared-element image transition. They rewrite size tokens in image URLs, tag a
 * view with the transition name "shareImage", and start an Activity with a scene-transition
 * animation unless ClickUtil reports a fast click.
 */
package app.share5;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import cn.DorteMex.util.ClickUtil;

public class ShareImageUtils {

    public static final String TRANSITION_SHARE_IMAGE = "shareImage";
    public static final String SHARE_POSITION = "sharePostion";

    /**
     * Size tokens are matched as plain substrings of the URL. The 250 and 400 tokens are upgraded
     * to 500 and 800.
     */
    public static final String IMAGE_SIZE_250 = "250w_250h_100Q";
    public static final String IMAGE_SIZE_500 = "500w_500h_100Q";

    public static final String IMAGE_SIZE_400 = "400w_400h_100Q";
    public static final String IMAGE_SIZE_800 = "800w_800h_100Q";

    public static String upgradeSmallImageUrl(String shareImgUrl) {
        // A null or empty URL yields "" rather than null. For example, "a_250w_250h_100Q.jpg"
        // becomes "a_500w_500h_100Q.jpg", and a URL without the token comes back unchanged.
        if (TextUtils.isEmpty(shareImgUrl)) return "";

        return shareImgUrl.replace(IMAGE_SIZE_250, IMAGE_SIZE_500);
    }

    public static String upgradeMediumImageUrl(String shareImgUrl) {
        if (TextUtils.isEmpty(shareImgUrl)) return "";

        return shareImgUrl.replace(IMAGE_SIZE_400, IMAGE_SIZE_800);
    }

    /**
     * The view in the started Activity needs this same name for the shared-element animation to
     * pair the two views.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setShareTransitionName(View view) {
        view.setTransitionName(TRANSITION_SHARE_IMAGE);
    }

    public static boolean shouldUseTransition() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startShareActivity(Intent intent, Activity activity, View shareView) {
        // A fast repeated click starts nothing and is dropped without notice.
        if (!ClickUtil.isFastClick()) {
            // Pairs shareView with the "shareImage" name so the framework animates it into the
            // matching view of the new Activity.
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(activity, shareView, TRANSITION_SHARE_IMAGE);
            activity.startActivity(intent, options.toBundle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startShareActivityForResult(Intent intent, Activity activity, View shareView, int requestCode) {
        // The same fast-click guard applies; the result comes back through onActivityResult with
        // requestCode.
        if (!ClickUtil.isFastClick()) {
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(activity, shareView, TRANSITION_SHARE_IMAGE);
            activity.startActivityForResult(intent, requestCode, options.toBundle());
        }
    }

    /**
     * share_url must be non-null, since there is no empty check here. Every occurrence of imgSize
     * becomes the 500 token, so "400w_400h_100Q" turns into "500w_500h_100Q", not the 800 token.
     */
    public static String replaceImageSize(String share_url,String imgSize) {
        return share_url.replace(imgSize, IMAGE_SIZE_500);
    }
}
