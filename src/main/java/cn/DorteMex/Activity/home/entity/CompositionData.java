/*
 * Keeps a loaded Lottie composition together with a name and a map of its images keyed by image
 * name.
 */
package cn.DorteMex.Activity.home.entity;

import android.graphics.Bitmap;

import com.airbnb.lottie.LottieComposition;

import java.util.Map;

public class CompositionData {
    private LottieComposition composition;
    private String name;
    private Map<String, Bitmap> images;

    public CompositionData() {
    }

    public void setImages(Map<String, Bitmap> images) {
        this.images = images;
    }

    public Map<String, Bitmap> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a new mutable copy of the named image on each call, so drawing on the copy leaves
     * the stored bitmap unchanged. When the stored bitmap reports no config, the copy uses
     * ARGB_8888. A null map or an unknown name gives null.
     */
    public Bitmap getBitmap(String imageName) {
        if (images != null) {
            Bitmap bitmap = images.get(imageName);
            if (bitmap != null) {
                return bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), true);
            }
        }
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LottieComposition getComposition() {
        return composition;
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }
}
