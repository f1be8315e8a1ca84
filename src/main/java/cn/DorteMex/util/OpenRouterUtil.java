/*
 * Opens user-related list screens through the router. Each method puts intoType and userId into a
 * bundle, picks a route path from flag, builds a URL carrying the bundle values, opens it from the
 * given activity, then sets a left-push transition animation. The two methods differ only in their
 * flag-to-path tables. An unknown flag leaves the path empty, and the method returns without
 * navigating or animating.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

public class OpenRouterUtil {
    /**
     * 打开用户 我关注的 我的关注 我收到的赞
     */
    public static void openUserFollowPage(Activity currentActivity, String intoType, String userID, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString("intotype", intoType);
        bundle.putString("userId", userID);
        String url = "";
        // Flag 0 is following, 1 is follower and 2 is receivedUp; any other value falls through
        // default with url still empty.
        switch (flag) {
            case 0:
                url = "/explore/user/following";
                break;
            case 1:
                url = "/explore/user/follower";
                break;
            case 2:
                url = "/explore/user/receivedUp";
                break;
            default:
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String routeUrl = RouterUtil.buildUrlWithParams(bundle, url);
        RouterUtil.openWithIntent((Context) currentActivity, routeUrl, (IgetIntent) null);
        // overridePendingTransition is called after the screen is started so the animation applies
        // to that transition.
        currentActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 打开用户 我的提问 关注的问题 关注的标签 我的回答 收藏的文章
     */
    public static void openUserExplorePage(Activity currentActivity, String intoType, String userID, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString("intotype", intoType);
        bundle.putString("userId", userID);
        String url = "";
        // Flags 0 to 4 map to the five explore paths; anything else stops at the empty check
        // below.
        switch (flag) {
            case 0:
                url = "/explore/askedQuestions";
                break;
            case 1:
                url = "/explore/followingQuestions";
                break;
            case 2:
                url = "/explore/followingTags";
                break;
            case 3:
                url = "/explore/answeredQuestions";
                break;
            case 4:
                url = "/explore/favArticles";
                break;
            default:
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String routeUrl = RouterUtil.buildUrlWithParams(bundle, url);
        RouterUtil.openWithIntent((Context) currentActivity, routeUrl, (IgetIntent) null);
        currentActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
