/*
 * Opens the share web view screen for a target URL, passing the share image, link, description and
 * title as intent extras, after logging the share-mode text and the share link.
 */
package cn.DorteMex.Activity.Found.util;

import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.util.LogUtil;

public class FoundJumpUtil {

    public static void startShareWebView(Context context,String ShareContext,String Title, String target, String shareImage,
                                         String shareUrl, String shareDescrip, String shareTitle) {
        LogUtil.c("-------------------------ArticleShowMode="+ShareContext);
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);

        intent.putExtra("Url", target);
        intent.putExtra("shareImage", shareImage);
        intent.putExtra("shareUrl", shareUrl);
        LogUtil.c("-------------------------shareUrl="+shareUrl);
        intent.putExtra("shareDescrip", shareDescrip);
        intent.putExtra("shareTitle", shareTitle);
        // The share icon flag is sent as false on every call, so callers cannot turn the icon on
        // through this method.
        intent.putExtra("isShowShareIcon", false);
        context.startActivity(intent);
    }
}
