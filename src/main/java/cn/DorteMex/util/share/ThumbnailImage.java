/*
 * Holds one share thumbnail as a URL, a local path, a drawable resource ID or a Bitmap, and
 * records in thumbnailType which form it got, so a reader knows which getter to use. The
 * constructors for URLs, resources and bitmaps pass the source and the application context to a
 * ShareImageUtil save method.
 */
package cn.DorteMex.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * thumbnailType:
 * 0： 压缩图的url
 * 1:  压缩图的本地路径
 * 3:  压缩图的bitmap
 */
public class ThumbnailImage implements Serializable {

    /*
     * 图片压缩类型
     * 0—url 1-本地图片路径，2-res资源ID，3-bitmap
     * */
    private int thumbnailType;
    private int resId;
    private String imgPath;
    /**
     * Transient, so after deserialization this is null even when thumbnailType is still 3.
     */
    private transient Bitmap bitmap;

    private static final long serialVersionUID = 4017631358670491397L;


    public ThumbnailImage(Context context, int resId) {
        // A resId of 0 or below records nothing and passes nothing on, so thumbnailType keeps its
        // default 0, the URL code, with a null imgPath.
        if (resId > 0) {
            ShareImageUtil.saveResImageToLocal(context.getApplicationContext(), resId);
            this.resId = resId;
            thumbnailType = 2;
        }
    }

    public ThumbnailImage(Context context, String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        this.imgPath = imgPath;
        // Any string starting with http, https included, counts as a URL (type 0). Anything else,
        // for example /sdcard/a.jpg, is kept as a local path (type 1) and is not passed to
        // ShareImageUtil.
        if (imgPath.startsWith("http") || imgPath.startsWith("https")) {
            ShareImageUtil.saveImageFromUrlToLocal(context.getApplicationContext(),
                    imgPath, true);
            thumbnailType = 0;
        } else {
            thumbnailType = 1;
        }
    }

    public ThumbnailImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ShareImageUtil.saveBitmapImageToLocal(context.getApplicationContext(), bitmap);
        this.bitmap = bitmap;
        thumbnailType = 3;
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
}
