/*
 * Holder pairing a Bitmap with a path string, filled through either constructor or the setters;
 * toString prints both fields.
 */
package app.camera.picture;

import android.graphics.Bitmap;

import cn.DorteMex.util.CarTextUtils;

public class CameraPicture {
    private Bitmap bitmap;
    private String paths;

    public CameraPicture() {
    }

    public CameraPicture(Bitmap bitmap, String paths) {
        this.bitmap = bitmap;
        this.paths = paths;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    /**
     * Never returns null: whenever CarTextUtils.isEmpty reports the path empty, callers get an
     * empty string instead.
     */
    public String getPaths() {
        return CarTextUtils.isEmpty(paths) ? "" : paths;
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
