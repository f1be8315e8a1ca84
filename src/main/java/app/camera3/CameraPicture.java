/*
 * Holds a captured camera result, a bitmap plus its path string, with a getter that normalizes a
 * blank path.
 */
package app.camera3;

import android.graphics.Bitmap;

import cn.DorteMex.util.TextUtil;

public class CameraPicture {
    public Bitmap bitmap;
    public String paths;

    public CameraPicture(){}

    public CameraPicture(Bitmap bitmap, String paths) {
        this.bitmap = bitmap;
        this.paths = paths;
    }

    public Bitmap getBitmap() {
        if (bitmap == null){
            return null;
        }
        return bitmap;
    }

    /**
     * Returns "" whenever TextUtil.isBlankText reports the path blank, so every blank path comes
     * back as the same empty string; the public field itself keeps its stored value.
     */
    public String getPaths() {
        if (TextUtil.isBlankText(paths)){
            return "";
        }
        return paths;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    @Override
    public String toString() {
        return "CameraPicture{" +
                "bitmap=" + bitmap +
                ", paths='" + paths + '\'' +
                '}';
    }
}
