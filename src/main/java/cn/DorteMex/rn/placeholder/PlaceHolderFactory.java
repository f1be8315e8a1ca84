package cn.DorteMex.rn.placeholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Locale;

/**
 * RN 页面加载完成前展示的骨架占位视图。
 * The type names a skeleton layout: type "tirelist" uses layout_tirelist_skeleton. Returns null
 * when the type is empty or no such layout exists, so the page shows no placeholder.
 */
public class PlaceHolderFactory {

    public static View createPlaceHolderView(Context context, Bundle params, String placeHolderType) {
        if (context == null || TextUtils.isEmpty(placeHolderType)) {
            return null;
        }
        String layoutName = "layout_" + placeHolderType.toLowerCase(Locale.ROOT) + "_skeleton";
        int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }
}
