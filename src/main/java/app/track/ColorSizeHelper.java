/*
 * Looks up matching values in a list of color and size entries: given a color it returns the sizes
 * offered with it, given a size the colors, and given a color, a size or both, the matching
 * product ids. Each lookup is one linear pass that keeps first-seen order and drops empty and
 * repeated values. Each returns a new list, empty rather than null when the entry list or the key
 * is null or empty. A static enabled flag with a getter and setter is the only state the class
 * holds.
 */
package app.track;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;

import java.util.ArrayList;
import java.util.List;

public class ColorSizeHelper {
    /**
     * Public and static, so every caller in the process shares one value and may read or write it
     * directly as well as through isEnabled and setEnabled.
     */
    public static boolean enabled;

    /**
     * 根据颜色选择尺寸时，获取包含此颜色的所有尺寸
     */
    @NonNull
    public static List<String> getSizesByColor(List<ColorSizeEntity>entities,String productColor){
        // Sizes stay in the order first seen: for entries (red,S), (red,M), (blue,L), (red,S) and
        // color red the result is [S, M].
        List<String>sizes=new ArrayList<>();
        if(TextUtils.isEmpty(productColor)||null==entities||entities.isEmpty()){
            return sizes;
        }
        for(int i=0;i<entities.size();i++){
            ColorSizeEntity colorSizeEntity=entities.get(i);
            String color=colorSizeEntity.getProductColor();
            if(!TextUtils.isEmpty(color)&& TextUtils.equals(color,productColor)){
                String size=colorSizeEntity.getProductSize();
                // The contains check keeps each size once, at the cost of scanning the result for
                // every match.
                if(!TextUtils.isEmpty(size)&&!sizes.contains(size)){
                    sizes.add(size);
                }
            }
        }
        return sizes;
    }

    /**
     * 根据尺寸选择颜色时，获取包含此尺寸的所有颜色
     */
    @NonNull
    public static List<String> getColorsBySize(List<ColorSizeEntity>entities, String productSize){
        // Mirrors getSizesByColor with the roles swapped: for (red,S), (blue,S), (red,M) and size
        // S the result is [red, blue].
        List<String>colors=new ArrayList<>();
        if(TextUtils.isEmpty(productSize)||null==entities||entities.isEmpty()){
            return colors;
        }
        for(int i=0;i<entities.size();i++){
            ColorSizeEntity colorSizeEntity=entities.get(i);
            String size=colorSizeEntity.getProductSize();
            if(!TextUtils.isEmpty(size)&& TextUtils.equals(size,productSize)){
                String color=colorSizeEntity.getProductColor();
                if(!TextUtils.isEmpty(color)&&!colors.contains(color)){
                    colors.add(color);
                }
            }
        }
        return colors;
    }

    /**
     * 获取颜色和尺寸都相同的产品id，每个产品id后跟其variantId
     */
    public static List<String> getProductIdsByColorAndSize(List<ColorSizeEntity> colorSizeEntities, String currentColor, String currentSize){
        // The result is a flat list of pairs, with a pid at each even index and its variant id at
        // the following odd index, so callers must read it two entries at a time.
        List<String> productIds=new ArrayList<>();
        if(TextUtils.isEmpty(currentColor)||TextUtils.isEmpty(currentSize)||null==colorSizeEntities||colorSizeEntities.isEmpty()){
            return productIds;
        }
        for(int i=0;i<colorSizeEntities.size();i++){
            ColorSizeEntity colorSizeEntity=colorSizeEntities.get(i);
            String color=colorSizeEntity.getProductColor();
            String size=colorSizeEntity.getProductSize();
            if(!TextUtils.isEmpty(color)&&!TextUtils.isEmpty(size)){
                // Both color and size must equal the requested values; an entry matching only one
                // of them is skipped.
                if(TextUtils.equals(color,currentColor)&&TextUtils.equals(size,currentSize)){
                    String pid=colorSizeEntity.getProductID();
                    String variantId=colorSizeEntity.getVariantID();
                    // Only the first entry for a pid contributes, so its variant id is the one
                    // kept: (red,S,p1,v1), (red,S,p2,null), (red,S,p1,v9) gives [p1, v1, p2, ""].
                    if(!TextUtils.isEmpty(pid)&&!productIds.contains(pid)){
                        // A missing variant id is stored as an empty string rather than dropped,
                        // so every pid keeps a partner and the pairs stay aligned.
                        if(TextUtils.isEmpty(variantId)){
                            variantId="";
                        }
                        productIds.add(pid);
                        productIds.add(variantId);
                    }
                }
            }
        }
        return productIds;
    }

    /**
     * 获取相同颜色的产品id，每个产品id后跟其variantId
     */
    public static List<String> getProductIdsByColor(List<ColorSizeEntity> colorSizeEntities, String currentColor) {
        // Uses the same pair layout and first-pid rule as getProductIdsByColorAndSize but matches
        // on color alone, so one pid can stand for entries of several sizes.
        List<String> productIds=new ArrayList<>();
        if(TextUtils.isEmpty(currentColor)||null==colorSizeEntities||colorSizeEntities.isEmpty()){
            return productIds;
        }
        for(int i=0;i<colorSizeEntities.size();i++){
            ColorSizeEntity colorSizeEntity=colorSizeEntities.get(i);
            String color=colorSizeEntity.getProductColor();
            if(!TextUtils.isEmpty(color)){
                if(TextUtils.equals(color,currentColor)){
                    String pid=colorSizeEntity.getProductID();
                    String variantId=colorSizeEntity.getVariantID();
                    if(!TextUtils.isEmpty(pid)&&!productIds.contains(pid)){
                        if(TextUtils.isEmpty(variantId)){
                            variantId="";
                        }
                        productIds.add(pid);
                        productIds.add(variantId);
                    }
                }
            }
        }
        return productIds;
    }

    /**
     * 获取相同尺寸的产品id，每个产品id后跟其variantId
     */
    public static List<String> getProductIdsBySize(List<ColorSizeEntity> colorSizeEntities, String currentSize) {
        // Uses the same pair layout as getProductIdsByColor but matches on size alone, so entries
        // of every color with that size contribute.
        List<String> productIds=new ArrayList<>();
        if(TextUtils.isEmpty(currentSize)||null==colorSizeEntities||colorSizeEntities.isEmpty()){
            return productIds;
        }
        for(int i=0;i<colorSizeEntities.size();i++){
            ColorSizeEntity colorSizeEntity=colorSizeEntities.get(i);
            String size=colorSizeEntity.getProductSize();
            if(!TextUtils.isEmpty(size)){
                if(TextUtils.equals(size,currentSize)){
                    String pid=colorSizeEntity.getProductID();
                    String variantId=colorSizeEntity.getVariantID();
                    if(!TextUtils.isEmpty(pid)&&!productIds.contains(pid)){
                        if(TextUtils.isEmpty(variantId)){
                            variantId="";
                        }
                        productIds.add(pid);
                        productIds.add(variantId);
                    }
                }
            }
        }
        return productIds;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
