package picture;

import android.graphics.Bitmap;

/**
 * A taken picture: the decoded bitmap and the path of the saved file (empty when not saved).
 */
public class PictureResult {

    private final Bitmap bitmap;
    private final String filePath;

    public PictureResult(Bitmap bitmap, String filePath) {
        this.bitmap = bitmap;
        this.filePath = filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }
}
