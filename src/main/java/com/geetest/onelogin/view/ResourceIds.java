/*
 * Looks up resource ids by name in the app's own package. There is one static method per resource
 * type: layout, style, id, drawable and anim. Each is a direct Resources.getIdentifier call, with
 * the package name taken from the context's ApplicationInfo.
 */
package com.geetest.onelogin.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

public class ResourceIds {

    public static int getLayoutId(String paramString, Context context) throws Exception {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        // getIdentifier returns 0 for a name it cannot find rather than throwing, so every caller
        // must check for 0.
        int resourceId = resources.getIdentifier(paramString, "layout", applicationInfo.packageName);
        return resourceId;
    }

    public static int getStyleId(String paramString, Context context) throws Exception {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(paramString, "style", applicationInfo.packageName);
        return resourceId;
    }

    public static int getViewId(String paramString, Context context) throws Exception {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(paramString, "id", applicationInfo.packageName);
        return resourceId;
    }

    public static int getDrawableId(String paramString, Context context) throws Exception {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        // BackgroundImageSetter resolves background names through this method and treats a result
        // of 0 as a failure.
        int resourceId = resources.getIdentifier(paramString, "drawable", applicationInfo.packageName);
        return resourceId;
    }

    public static int getAnimId(String paramString, Context context) throws Exception {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(paramString, "anim", applicationInfo.packageName);
        return resourceId;
    }
}
