/*
 * Contract for sharing content to a platform chosen by platformFlag: web pages, extras maps,
 * tagged content, text, images and mini programs. Implementations supply the behavior.
 * shareWebPage, shareWithTag and shareMiniProgram need a BaseRxActivity, while the other three
 * accept a plain Activity.
 */
package app.share3;

import android.app.Activity;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.ArrayList;
import java.util.HashMap;

public interface ShareHandler {

    void shareWebPage(BaseRxActivity act,int platformFlag,
            String url, String packageName, int[] options, int shareTo);
    /**
     * Everything beyond the platform is passed as a name-to-value map.
     */
    void shareWithExtras(Activity act, int platformFlag, HashMap<String,Object> extras);

    void shareWithTag(final BaseRxActivity mActivity,int platformFlag,
                      String imgUrlOrPath,
                      String webUrl,
                      String actionParam,
                      String desc,
                      String title, boolean isH5, String thumbImage);

    /**
     * shareText and shareImage take no content arguments, so an implementation must obtain what to
     * share elsewhere.
     */
    void shareText(Activity activity,int platformFlag);

    void shareImage(Activity activity,int platformFlag);

    /**
     * Carries both an image URL and an image path as well as a list of urls; which of them are
     * used is left to the implementation.
     */
    void shareMiniProgram(final BaseRxActivity mActivity,int platformFlag, String path, int miniprogramType,
                          String appMiniId, String mPath,
                          String userName,
                          String desc,
                          String title,
                          String imgUrl,
                          String imgPath,
                          String webUrl, ArrayList<String> urls,
                          String appKey,
                          String wechatMiniId,
                          String wechatMiniOriginId,
                          String channelName,
                          String channelUrl,
                          String packageName,
                          String fromPackageName);
}
