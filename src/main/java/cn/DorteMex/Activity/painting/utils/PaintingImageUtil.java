package cn.DorteMex.Activity.painting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import cn.DorteMex.Activity.painting.entity.CarPaintingSurfaceAndShadowImg;
import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;
import cn.DorteMex.Activity.painting.modularization.model.Surface;

import java.util.ArrayList;
import java.util.List;

public class PaintingImageUtil {

    /**
     * assign images for paintingSurfaces
     *
     */
    public static List<CarPaintingSurfacesModel> assignPaintingImages(List<CarPaintingSurfacesModel> paintingSurfaces) {
        for (int i = 0; i < paintingSurfaces.size(); i++) {
            // The lookup result is unboxed to int, so an alias missing from MAP_NAME_4_IMG throws
            // NullPointerException. The list is changed in place and the same instance is
            // returned.
            int img = CarPaintingSurfaceAndShadowImg.MAP_NAME_4_IMG.get(paintingSurfaces.get(i).getSurfaceAlias());
            paintingSurfaces.get(i).setPaintingImg(img);
        }
        return paintingSurfaces;
    }

    /**
     * 为板块绘制图片
     *
     */
    public static void showSelectedImages(Context context, List<CarPaintingSurfacesModel> paintingSurfaces, ImageView imageView, String BELTVIEW) {
        // Layers are stacked in list order, so a checked surface later in the list is drawn above
        // earlier ones.
        List<Integer> images = new ArrayList<>();

        // A null or empty list returns without touching the image view, so any old drawable stays
        // in place.
        if (paintingSurfaces == null || paintingSurfaces.isEmpty()) {
            return;
        }

        for (int i = 0; i < paintingSurfaces.size(); i++) {
            if (paintingSurfaces.get(i).isChecked()) {
                images.add(paintingSurfaces.get(i).getPaintingImg());
            }
        }

        // When nothing is checked the previous overlay is cleared rather than left showing.
        if (images.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }

        Integer[] imgs = images.toArray(new Integer[images.size()]);
        Drawable[] layers = new Drawable[images.size()];

        Resources resources = context.getResources();

        for (int i = 0; i < imgs.length; i++) {
            // Each paintingImg must be a valid drawable resource id; an unassigned id of 0 makes
            // getDrawable throw.
            layers[i] = resources.getDrawable(imgs[i]);
        }
        LayerDrawable multiLayerDrawable = new LayerDrawable(layers);
        imageView.setImageDrawable(multiLayerDrawable);
    }

    /**
     * Assigns the shadow image of each surface of the modular page (by its alias), as
     * assignPaintingImages does for the classic page. A null list gives an empty one; an alias
     * missing from MAP_NAME_4_IMG gets no image.
     */
    public static List<Surface> setImgSpray(List<Surface> surfaces) {
        List<Surface> result = new ArrayList<>();
        if (surfaces == null) {
            return result;
        }
        for (Surface surface : surfaces) {
            surface.setPaintingImg(CarPaintingSurfaceAndShadowImg.MAP_NAME_4_IMG.get(surface.getSurfaceAlias()));
            result.add(surface);
        }
        return result;
    }

    /**
     * Draws the shadows of the selected surfaces of the modular page over the car image, as
     * showSelectedImages does for the classic page; with none selected the overlay is cleared.
     */
    public static void loadSurfaceShadow(Context context, List<Surface> surfaces, ImageView imageView) {
        if (surfaces == null || surfaces.isEmpty()) {
            return;
        }
        List<Drawable> layers = new ArrayList<>();
        Resources resources = context.getResources();
        for (Surface surface : surfaces) {
            Integer img = surface.getPaintingImg();
            if (Boolean.TRUE.equals(surface.getSelectFlag()) && img != null && img != 0) {
                layers.add(resources.getDrawable(img));
            }
        }
        if (layers.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setImageDrawable(new LayerDrawable(layers.toArray(new Drawable[0])));
    }
}
