package cn.DorteMex.Activity.forum.tools;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.CarTextUtils;

public class ShareUrlBuilder {

    public static String buildShareUrl(Context context, String str) {
        String shareID = CarTextUtils.emptyIfBlank(UserUtil.getInstance().getUserId(context));
        // After emptyIfBlank a missing ID is an empty string, so an empty shareID yields an
        // empty string.
        return shareID != null && !shareID.isEmpty() ?
                "shareMethod=" + str + "&shareID=" + shareID + "&app=Android" : "";
    }

}
