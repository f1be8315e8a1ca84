/*
 * Records where a share thumbnail comes from, and when built asks ShareImageUtil to store it
 * locally or download it. thumbnailType marks the source. On a null, empty or non-positive input,
 * a constructor sets nothing, so thumbnailType stays 0, the same code used for a remote url.
 */
package cn.DorteMex.util.share.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.DorteMex.util.share.util.ShareImageUtil;

import java.io.Serializable;

/**
 * 缩略图
 */
public class ThumbnailImage implements Serializable {

    private static final long serialVersionUID = 4017631358670491397L;
    /**
     * 0:第三方 url
     * 1:本地 url
     * 2:resId
     * 3:Bitmap
     */
    private int thumbnailType;
    private int resId;
    private String imgPath;
    /**
     * Marked transient, so it is lost on serialization and a deserialized type 3 instance has a
     * null bitmap.
     */
    private transient Bitmap bitmap;

    /**
     * 本地resource
     */
    public ThumbnailImage(Context context, int resId) {
        // Only positive ids are saved; 0 or a negative id leaves both resId and thumbnailType at
        // 0.
        if (resId > 0) {
            ShareImageUtil.saveResourceImageToLocal(context.getApplicationContext(), resId);
            this.resId = resId;
            this.thumbnailType = 2;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getResId() {
        return resId;
    }

    public int getThumbnailType() {
        return thumbnailType;
    }

    @Override
    public String toString() {
        return "ThumbnailImage{" +
                "thumbnailType=" + thumbnailType +
                ", resId=" + resId +
                ", imgPath='" + imgPath + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }

    /**
     * 本地地址
     */
    public ThumbnailImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.imgPath = url;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            //本地
            this.thumbnailType = 1;
        } else {
            //第三方地址，下载到本地
            ShareImageUtil.downloadImageToLocal(context.getApplicationContext(), url, true);
            this.thumbnailType = 0;
        }
    }

    /**
     * 本地Bitmap
     */
    public ThumbnailImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ShareImageUtil.saveBitmapToLocal(context.getApplicationContext(), bitmap);
        this.bitmap = bitmap;
        this.thumbnailType = 3;
    }
}
