/*
 * Static helpers for the cart and product-detail flows: short-lived tip dialogs, filters over a
 * list of color/size variant entries, and a cart quantity total. Each of the four dialog helpers
 * shows a NoRecommendTireDialog and closes it after two seconds with a CountDownTimer. The filters
 * scan the list in order, compare strings with TextUtils.equals, and skip entries whose compared
 * fields are empty. They always return a new list, which is empty when the filter value or the
 * list is null or empty.
 */
package cn.DorteMex.Activity.shoppingcar.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import cn.DorteMex.Activity.Hub.View.NoRecommendTireDialog;
import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartUtils {


    /*
     * 未上架提示
     */
    public static void showOnSaleTip(Context context) {
        final NoRecommendTireDialog dialog = new NoRecommendTireDialog(context,
                R.layout.dialog_is_onsale_tip);
        // Outside touches are ignored, so the tip normally stays up until the timer below
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Total and interval are both 2000 ms; onTick is left empty and only onFinish acts,
        // dismissing the dialog about two seconds after start().
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 2L, 1000 * 2) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        countDownTimer.cancel();
        // start() returns at once, so the method does not block; dismissal happens later in the
        // timer's callback, which captures the final dialog.
        countDownTimer.start();
    }

    /*
     * 请选择颜色提示
     */
    public static void showChooseColorTip(Context context) {
        // Same two-second auto-dismiss pattern as showOnSaleTip, only with the choose-color
        // layout.
        final NoRecommendTireDialog dialog = new NoRecommendTireDialog(context,
                R.layout.dialog_hub_detail_choose_color);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 2L, 1000 * 2) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /*
     * 请选择尺寸提示
     */
    public static void showChooseSizeTip(Context context) {
        // Same pattern again, with the choose-size layout.
        final NoRecommendTireDialog dialog = new NoRecommendTireDialog(context,
                R.layout.dialog_hub_detail_choose_size);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 2L, 1000 * 2) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /*
     * 根据size获取color的集合
     */
    public static List<String> getColorsBySize(List<ColorSizeEntity> productList, String size) {
        // The result keeps first-seen order and holds each color once; e.g. entries
        // (M,red),(L,blue),(M,red),(M,green) with size M give [red, green].
        List<String> productColors = new ArrayList<>();
        // An empty or null size, or a null or empty list, returns the empty list without scanning.
        if (!TextUtils.isEmpty(size) && productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                ColorSizeEntity colorSizeEntity = productList.get(i);
                String classSize = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(classSize)) {
                    if (TextUtils.equals(classSize, size)) {
                        String classColor = colorSizeEntity.getProductColor();
                        if (!TextUtils.isEmpty(classColor) && !productColors.contains(classColor)) {
                            productColors.add(classColor);
                        }
                    }
                }
            }
        }
        return productColors;
    }

    public static void showTipDialog(Context context, String text) {
        // Reuses the not-on-sale layout and replaces the text in its text view with the caller's
        // text before showing it.
        final NoRecommendTireDialog dialog = new NoRecommendTireDialog(context,
                R.layout.dialog_is_onsale_tip);
        // If the layout has no view with this id, the lookup returns null and the next line
        // throws.
        TextView tvText = (TextView) dialog.findViewById(
                R.id.tv_dialog_hub_detail_no_recommend_show_text);
        tvText.setText(text);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 2L, 1000 * 2) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 通过颜色获取对应的productid集合
     *
     * @param productList 集合
     * @param color       颜色
     * @return productid集合
     */
    public static List<String> getProductIdsByColor(List<ColorSizeEntity> productList, String color) {
        // Each matching entry adds its product id and then its variant id when present, so ids
        // interleave; e.g. entries (red,p1,v1),(red,p2,empty) with color red give [p1, v1, p2].
        List<String> productIdsByColor = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                ColorSizeEntity colorSizeEntity = productList.get(i);
                String color1 = colorSizeEntity.getProductColor();
                if (!TextUtils.isEmpty(color1) && TextUtils.equals(color1, color)) {
                    String product_id = colorSizeEntity.getProductID();
                    String variant_id = colorSizeEntity.getVariantID();
                    // Duplicates are checked by product id against the whole list, variant ids
                    // included; a skipped entry's variant id is dropped too, and variant ids
                    // themselves are never checked, so they may repeat.
                    if (!TextUtils.isEmpty(product_id) && !productIdsByColor.contains(product_id)) {
                        if (TextUtils.isEmpty(variant_id)) {
                            productIdsByColor.add(product_id);
                        } else {
                            productIdsByColor.add(product_id);
                            productIdsByColor.add(variant_id);
                        }
                    }
                }
            }
        }
        return productIdsByColor;
    }

    /**
     * 通过尺寸获取对应的productid集合
     *
     * @param productList 集合
     * @param size        尺寸
     * @return productid集合
     */
    public static List<String> getProductIdsBySize(List<ColorSizeEntity> productList, String size) {
        // Same as getProductIdsByColor but matches on size: product id, then variant id when
        // present, skipping entries whose product id is already in the list.
        List<String> productIdsBySize = new ArrayList<>();
        if (!TextUtils.isEmpty(size) && productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                ColorSizeEntity colorSizeEntity = productList.get(i);
                String size1 = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(size1) && TextUtils.equals(size1, size)) {
                    String product_id = colorSizeEntity.getProductID();
                    String variant_id = colorSizeEntity.getVariantID();
                    if (!TextUtils.isEmpty(product_id) && !productIdsBySize.contains(product_id)) {
                        if (TextUtils.isEmpty(variant_id)) {
                            productIdsBySize.add(product_id);
                        } else {
                            productIdsBySize.add(product_id);
                            productIdsBySize.add(variant_id);
                        }
                    }
                }
            }
        }
        return productIdsBySize;
    }


    /**
     * Sums each entry's amount string as an int; e.g. "2","1","3" give 6, and an empty list gives
     * 0. A null list throws NullPointerException, a null or non-numeric amount throws
     * NumberFormatException, and a sum past Integer.MAX_VALUE wraps silently.
     */
    public static int getTotalAmount(List<CartDetailsEntity> cartDetailsList) {
        int totalAmount = 0;
        for (int i = 0; i < cartDetailsList.size(); i++) {
            int amounts = Integer.parseInt(cartDetailsList.get(i).getAmount());
            totalAmount += amounts;
        }
        return totalAmount;
    }


    /*
    *通过颜色获取对应的尺寸集合
    */
    public static List<String> getSizesByColor(List<ColorSizeEntity> productList, String color) {
        // Mirror of getColorsBySize: distinct sizes of entries whose color matches, in first-seen
        // order; e.g. (red,M),(red,L),(blue,S),(red,M) with color red give [M, L].
        List<String> producSizes = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                ColorSizeEntity colorSizeEntity = productList.get(i);
                String classcolor = colorSizeEntity.getProductColor();
                if (!TextUtils.isEmpty(classcolor)) {
                    if (TextUtils.equals(classcolor, color)) {
                        String classsize = colorSizeEntity.getProductSize();
                        if (!TextUtils.isEmpty(classsize) && !producSizes.contains(classsize)) {
                            producSizes.add(classsize);
                        }
                    }
                }
            }
        }
        return producSizes;
    }

    /*
*通过颜色和尺寸获取对应的productIds集合
*/
    public static List<String> getProductIdsByColorAndSize(List<ColorSizeEntity> productList, String color, String size) {
        // Unlike the single-filter lookups, this one has no duplicate check: every entry matching
        // both color and size adds its product id and, if present, its variant id, so repeated
        // entries repeat ids.
        List<String> producIds = new ArrayList<>();
        // Both color and size must be non-empty; if either is empty the result is empty rather
        // than a match on the other value alone.
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size) && productList != null && !productList.isEmpty()) {
            for (int i = 0; i < productList.size(); i++) {
                ColorSizeEntity colorSizeEntity = productList.get(i);
                String class_color = colorSizeEntity.getProductColor();
                String class_size = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(class_color) && !TextUtils.isEmpty(class_size)) {
                    if (TextUtils.equals(class_color, color) && TextUtils.equals(class_size, size)) {
                        String product_id = colorSizeEntity.getProductID();
                        String variant_id = colorSizeEntity.getVariantID();
                        if (!TextUtils.isEmpty(product_id)) {
                            if (TextUtils.isEmpty(variant_id)) {
                                producIds.add(product_id);
                            } else {
                                producIds.add(product_id);
                                producIds.add(variant_id);
                            }
                        }
                    }
                }
            }
        }
        return producIds;
    }
}
