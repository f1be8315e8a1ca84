/*
 * Records where a large share image comes from, and when built hands it to ShareImageUtil to be
 * stored locally or downloaded. imgType marks the source. Each constructor returns early on a null
 * or empty input, which leaves imgType at 0 and every other field null.
 */
package cn.DorteMex.util.share.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.DorteMex.util.share.util.ShareImageUtil;

import java.io.Serializable;

/**
 * 大图
 */

public class LargeImage implements Serializable {

    private static final long serialVersionUID = -1394575283928459611L;
    /**
     * 0:base64
     * 1:Bitmap
     * 2:第三方地址
     * 3:本地地址
     */
    private int imgType;
    private String base64;
    private String imgPath;
    /**
     * Marked transient, so the Bitmap is not serialized and is null on an instance read back from
     * a stream.
     */
    private transient Bitmap bitmap;

    /**
     * 本地Bitmap
     */
    public LargeImage(Context context, Bitmap bitmap, int number) {
        if (bitmap == null) {
            return;
        }
        // Only number 1 saves the Bitmap locally; any other value just keeps it in memory.
        if (1 == number) {
            ShareImageUtil.saveBitmapToLocal(context.getApplicationContext(), bitmap);
        }
        this.bitmap = bitmap;
        this.imgType = 1;
    }

    public String getBase64() {
        return base64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getImgType() {
        return imgType;
    }

    @Override
    public String toString() {
        return "LargeImage{" +
                "imgType=" + imgType +
                ", base64='" + base64 + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }

    /**
     * 第三方地址
     */
    public LargeImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.imgPath = url;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            //本地
            this.imgType = 3;
        } else {
            //第三方地址，下载到本地
            ShareImageUtil.downloadImageToLocal(context.getApplicationContext(), url, false);
            this.imgType = 2;
        }
    }

    /**
     * base 64
     */
    public LargeImage(String base64, Context context) {
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        ShareImageUtil.saveBase64ImageToLocal(context.getApplicationContext(), base64);
        this.base64 = base64;
        this.imgType = 0;
    }
}
