package cn.DorteMex.Activity.AutomotiveProducts.utils;

import android.text.TextUtils;

import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups over a product's colour/size combinations. The key lists hold pairs: each matching
 * productID once, followed by its variantID ("" when it has none), so get(0) and get(1) are the
 * product and variant of the first match.
 */
public class ColorSizeFilter {

    private ColorSizeFilter() {
    }

    /** Colours offered together with the given size, each once, in list order. */
    public static List<String> findColorsBySize(List<ColorSizeEntity> entities, String size) {
        List<String> colors = new ArrayList<>();
        if (!TextUtils.isEmpty(size) && entities != null && !entities.isEmpty()) {
            for (ColorSizeEntity entity : entities) {
                String productSize = entity.getProductSize();
                if (!TextUtils.isEmpty(productSize) && TextUtils.equals(productSize, size)) {
                    String productColor = entity.getProductColor();
                    if (!TextUtils.isEmpty(productColor) && !colors.contains(productColor)) {
                        colors.add(productColor);
                    }
                }
            }
        }
        return colors;
    }

    /** Sizes offered together with the given colour, each once, in list order. */
    public static List<String> findSizesByColor(List<ColorSizeEntity> entities, String color) {
        List<String> sizes = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && entities != null && !entities.isEmpty()) {
            for (ColorSizeEntity entity : entities) {
                String productColor = entity.getProductColor();
                if (!TextUtils.isEmpty(productColor) && TextUtils.equals(productColor, color)) {
                    String productSize = entity.getProductSize();
                    if (!TextUtils.isEmpty(productSize) && !sizes.contains(productSize)) {
                        sizes.add(productSize);
                    }
                }
            }
        }
        return sizes;
    }

    /** Product/variant pairs of the combinations with both the given colour and size. */
    public static List<String> findKeys(List<ColorSizeEntity> entities, String color, String size) {
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size) && entities != null && !entities.isEmpty()) {
            for (ColorSizeEntity entity : entities) {
                String productColor = entity.getProductColor();
                String productSize = entity.getProductSize();
                if (!TextUtils.isEmpty(productColor) && !TextUtils.isEmpty(productSize)
                        && TextUtils.equals(productColor, color) && TextUtils.equals(productSize, size)) {
                    addKey(keys, entity);
                }
            }
        }
        return keys;
    }

    /** Product/variant pairs of the combinations with the given colour. */
    public static List<String> findKeysByColor(List<ColorSizeEntity> entities, String color) {
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && entities != null && !entities.isEmpty()) {
            for (ColorSizeEntity entity : entities) {
                String productColor = entity.getProductColor();
                if (!TextUtils.isEmpty(productColor) && TextUtils.equals(productColor, color)) {
                    addKey(keys, entity);
                }
            }
        }
        return keys;
    }

    /** Product/variant pairs of the combinations with the given size. */
    public static List<String> findKeysBySize(List<ColorSizeEntity> entities, String size) {
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(size) && entities != null && !entities.isEmpty()) {
            for (ColorSizeEntity entity : entities) {
                String productSize = entity.getProductSize();
                if (!TextUtils.isEmpty(productSize) && TextUtils.equals(productSize, size)) {
                    addKey(keys, entity);
                }
            }
        }
        return keys;
    }

    private static void addKey(List<String> keys, ColorSizeEntity entity) {
        String productID = entity.getProductID();
        String variantID = entity.getVariantID();
        if (!TextUtils.isEmpty(productID) && !keys.contains(productID)) {
            keys.add(productID);
            keys.add(TextUtils.isEmpty(variantID) ? "" : variantID);
        }
    }
}
