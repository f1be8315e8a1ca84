package cn.DorteMex.Activity.forum.tools;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.CarTextUtils;

public class ShareUrlBuilder {

    public static String buildShareUrl(Context context, String str) {
        String shareID = CarTextUtils.emptyIfBlank(UserUtil.getInstance().getUserId(context));
        // After emptyIfBlank the ID seems never null, so the query string may be built with an
        // empty shareID.
        return shareID != null ?
                "shareMethod=" + str + "&shareID=" + shareID + "&app=Android" : "";
    }

}
