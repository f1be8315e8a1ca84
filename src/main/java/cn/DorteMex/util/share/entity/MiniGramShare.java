package cn.DorteMex.util.share.entity;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 小程序分享信息
 */

public interface MiniGramShare {

    /**
     * 绘制分享图
     *
     * @param bitmap 原图，绘制的背景
     * @return 返回绘制后的bitmap
     */
    Bitmap drawShareImage(Context context, Bitmap bitmap);

    /**
     * 获取生成的大图
     *
     * @return 大图
     */
    LargeImage getLargeImage();
}
