/*
 * Keeps one process-wide promotion identifier in static fields and decides whether it is added to
 * outgoing navigation. setIdentifier stores it, reloads the path whitelist and flags the top
 * BaseActivity. updateIdentifierState then caches in identifierState whether the current page may
 * pass the identifier to a given path. getIdentifier reads that cache, and attachIdentifier writes
 * the value into a Bundle and a route Intent. Every public method except clear and setIdentifier
 * returns early when the identifier is empty.
 */
package app.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.router3.RouteChain;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.AppGlobals;

/**
 * 营销标识管理器
 */
public class PromotionIdentifierManager {

    public static final String TAG = "PromotionIdentifierManager: ";
    public static String promotionIdentifier;
    /**
     * checkPathAllowed resets this to -1, and updateIdentifierState sets it to 0 or 1;
     * getIdentifier looks at the top activity only while it is -1.
     */
    public static int identifierState = -1; // -1 需要判断，0 判断过 不需要加，1 判断过 需要加
    public static final String BIZ_MARK_KEY = "bizMark"; // activity间传递的参数key


    /**
     * 更新营销标识参数
     *
     * @param bundle
     * @param routeChain
     */
    public static void attachIdentifier(Bundle bundle, RouteChain routeChain) {
        // getIdentifier returns "" when attaching is not allowed, so TextUtils.isEmpty stops here
        // for both null and "".
        String identifier = getIdentifier();
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        if (bundle != null) {
            bundle.putString(BIZ_MARK_KEY, identifier);
        }
        if (routeChain != null) {
            // Only an Intent result gets the extra; a result of any other type is left unchanged.
            Object result = routeChain.result;
            if (result instanceof Intent) {
                ((Intent) result).putExtra(BIZ_MARK_KEY, identifier);
            }
        }
    }

    /**
     * Leaves identifierState unchanged; later readers still stop at isIdentifierEmpty.
     */
    public static void clear() {
        promotionIdentifier = null;
    }

    public static String getIdentifier() {
        if (isIdentifierEmpty()) {
            return null;
        }
        if (identifierState == 1) {
            return promotionIdentifier;
        }
        if (identifierState == 0) {
            return null;
        }
        boolean hasIdentifier = hasPromotionIdentifier();
        // Undecided state: if the identifier is set but the top BaseActivity is not flagged, this
        // returns "" rather than null, so callers must use empty checks.
        return hasIdentifier ? promotionIdentifier : "";
    }

    /**
     * 判断当前是否存在营销标识
     * true 存在，false 不存在
     */
    public static boolean hasPromotionIdentifier() {
        if (isIdentifierEmpty()) {
            return false;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof BaseActivity) {
            return ((BaseActivity) topActivity).isWithPromotionIdentifier();
        }
        return false;
    }

    public static boolean isIdentifierEmpty() {
        return TextUtils.isEmpty(promotionIdentifier);
    }

    /**
     * 检测页面路由是否符合配置 拼接营销标识参数
     *
     * @param currentPath       当前页面path
     * @param targetPath        目标页面path
     * @param hasPromotionParam 当前页面是否有营销参数-没有营销标识时，为false
     * @return 拼接营销参数 true 拼接，false不拼接
     */
    public static boolean checkPathAllowed(@NonNull String currentPath, @NonNull String targetPath, boolean hasPromotionParam) {
        if (isIdentifierEmpty()) {
            return false; // 不存在营销标识不允许拼接
        }
        boolean result = false;
        if (!TextUtils.isEmpty(currentPath) && hasPromotionParam) {
            result = PromotionPathConfig.isPathAllowed(currentPath, targetPath);
        }
        // Reached only past the empty check, so a call with no identifier keeps the cached
        // decision.
        identifierState = -1;
        return result;
    }

    /**
     * set营销标识
     *
     * @param identifier
     */
    public static void setIdentifier(String identifier) {
        promotionIdentifier = identifier;
        PromotionPathConfig.loadConfig();
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).setWithPromotionIdentifier(!TextUtils.isEmpty(identifier));
            topActivity.getClass();
        }
    }

    public static void updateIdentifierState(@NonNull String targetPath) {
        if (isIdentifierEmpty()) {
            return;
        }
        String currentPath = AppGlobals.currentPagePath;
        boolean hasPromotionIdentifier = hasPromotionIdentifier();
        if (!TextUtils.isEmpty(currentPath) && hasPromotionIdentifier) {
            // Example with the default whitelist: currentPagePath "/tire" with targetPath
            // "/tire/item" gives 1, and with targetPath "/placeOrder" gives 0.
            identifierState = PromotionPathConfig.isPathAllowed(currentPath, targetPath) ? 1 : 0;
        } else {
            identifierState = 0;
        }
    }
}
