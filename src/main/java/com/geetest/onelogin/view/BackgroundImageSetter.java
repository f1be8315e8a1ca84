/*
 * Resolves a drawable resource name in the app's package and shows it on the wrapped view. The raw
 * resource bytes are read once to get a type string. A check on that string then sends the image
 * either to a newly created AnimatedImageLoader or straight onto the view, as its image or its
 * background.
 */
package com.geetest.onelogin.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.geetest.onelogin.k.AnimatedImageLoader;
import com.geetest.onelogin.k.DebugLog;
import com.geetest.onelogin.k.ErrorLog;
import com.geetest.onelogin.k.ImageTypeDetector;

/**
 * Description: 背景图片设置工具
 * 负责处理背景图片的加载和设置，动图交给图片加载器处理
 **/
public class BackgroundImageSetter {
    private View view;
    /**
     * Stays null until a call takes the loader branch, and is replaced by a new loader on each
     * such call.
     */
    private AnimatedImageLoader imageLoader;

    public BackgroundImageSetter(View view) {
        this.view = view;
    }

    /**
     * 设置背景图片
     * 动图由图片加载器显示，其余图片直接设置到View上
     *
     * @param context 上下文
     * @param imgPath 图片资源名
     */
    public void setBackgroundImage(Context context, String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        int backgroundImageId;
        try {
            backgroundImageId = ResourceIds.getDrawableId(imgPath, context);
        } catch (Exception e) {
            ErrorLog.c("get backgroundImage resource failed, resId:" + imgPath);
            e.printStackTrace();
            return;
        }

        // getIdentifier returns 0 (Resources.ID_NULL) for an unknown name, so an unresolved name
        // is logged and nothing is set on the view.
        if (backgroundImageId == Resources.ID_NULL) {
            ErrorLog.c("get backgroundImage resource failed, resId:" + imgPath);
            return;
        }

        final String imgType = ImageTypeDetector.a(
                context.getResources().openRawResource(backgroundImageId));
        DebugLog.b("loading image type:" + imgType);

        if (ImageTypeDetector.a(imgType)) {
            imageLoader = new AnimatedImageLoader();
            imageLoader.a(context, backgroundImageId);
            imageLoader.a(view);
        } else {
            // An ImageView gets the drawable as its content, and any other view gets it as its
            // background.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(backgroundImageId);
            } else {
                view.setBackgroundResource(backgroundImageId);
            }
        }
    }
}
