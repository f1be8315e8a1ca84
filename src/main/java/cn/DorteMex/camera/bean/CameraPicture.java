/*
 * Holds a bitmap with its path text. getPaths returns "" for any path StringUtil.isBlank reports
 * as blank, so callers never see that value. getBitmap returns the stored bitmap, null included.
 */
package cn.DorteMex.camera.bean;

import android.graphics.Bitmap;

import cn.DorteMex.util.StringUtil;

public class CameraPicture {
    private Bitmap bitmap;
    private String paths;

    public CameraPicture() {
    }
    public Bitmap getBitmap() {
        if (bitmap==null)return null;
        return bitmap;
    }

    public String getPaths() {
        if (StringUtil.isBlank(paths)) return "";
        return paths;
    }

    @Override
    public String toString() {
        return "CameraPicture{" +
                "bitmap=" + bitmap +
                ", paths='" + paths + '\'' +
                '}';
    }

    public CameraPicture(Bitmap bitmap, String paths) {
        this.bitmap = bitmap;
        this.paths = paths;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }
}
