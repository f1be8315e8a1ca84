/*
 * Answers colour and size selection queries over a flat list of ColorSizeEntity rows, each holding
 * a colour, a size, a product id and an optional variant id; it also totals cart amounts and shows
 * short-lived prompt dialogs. The lookups share one shape: an empty key or a null or empty list
 * returns a new empty list, rows with a blank key field are skipped, and matches are collected in
 * list order. Product-id lookups add a row's product id followed by its variant id when one
 * exists, so the result is a flat list rather than pairs. The four dialog helpers each block
 * outside-touch cancelling and dismiss the dialog after 2000 ms through a CountDownTimer.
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

/**
 * 配色尺码查询
 */
public class ProductSkuUtils {
    /**
     * 获取某个颜色的尺码集合
     */
    public static List<String> getSizesByColor(List<ColorSizeEntity> colorSizes,
                                               String seleteType) {
        // Sizes are deduplicated with contains and keep first-seen order: rows (red,M), (blue,L),
        // (red,S), (red,M) queried with red give [M, S].
        ArrayList<String> sizes = new ArrayList<String>();
        if (TextUtils.isEmpty(seleteType)) {
            return sizes;
        }
        if (colorSizes == null || colorSizes.isEmpty()) {
            return sizes;
        }
        for (int i = 0; i < colorSizes.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizes.get(i);
            String productColor = colorSizeEntity.getProductColor();
            if (TextUtils.isEmpty(productColor)) {
                continue;
            }
            if (TextUtils.equals(productColor, seleteType)) {
                String productSize = colorSizeEntity.getProductSize();
                if (TextUtils.isEmpty(productSize)) {
                    continue;
                }
                if (!sizes.contains(productSize)) {
                    sizes.add(productSize);
                }
            }
        }
        return sizes;
    }

    /**
     * Sums getAmount over every cart row. The list must be non-null, and each amount must be a
     * decimal integer string, because Integer.parseInt throws NumberFormatException otherwise. An
     * empty list gives 0, and amounts "2" and "3" give 5.
     */
    public static int getTotalAmount(List<CartDetailsEntity> carDetailList) {
        int total = 0;
        for (int i = 0; i < carDetailList.size(); i++) {
            CartDetailsEntity cartDetailsEntity = carDetailList.get(i);
            total += Integer.parseInt(cartDetailsEntity.getAmount());
        }
        return total;
    }

    /**
     * 查找某个颜色与类型查找productID
     */
    public static List<String> getProductIdsByColorAndSize(List<ColorSizeEntity> colorSizes,
                                                           String seleteType, String sizeType) {
        ArrayList<String> ids = new ArrayList<String>();
        // Both keys must be non-blank. A row counts only when its colour and size both equal them
        // exactly, since TextUtils.equals is case-sensitive.
        if (TextUtils.isEmpty(seleteType) || TextUtils.isEmpty(sizeType)) {
            return ids;
        }
        if (colorSizes == null || colorSizes.isEmpty()) {
            return ids;
        }
        for (int i = 0; i < colorSizes.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizes.get(i);
            String productColor = colorSizeEntity.getProductColor();
            String productSize = colorSizeEntity.getProductSize();
            if (TextUtils.isEmpty(productColor) || TextUtils.isEmpty(productSize)) {
                continue;
            }
            // There is no duplicate check here, unlike the colour-only and size-only lookups, so
            // two matching rows with the same product id add it twice.
            if (TextUtils.equals(productColor, seleteType) && TextUtils.equals(productSize, sizeType)) {
                String productID = colorSizeEntity.getProductID();
                String variantID = colorSizeEntity.getVariantID();
                if (TextUtils.isEmpty(productID)) {
                    continue;
                } else { //存在主挂商品
                    // A row with product P1 and variant V1 adds [P1, V1]; a row with no variant
                    // adds only P1.
                    if (TextUtils.isEmpty(variantID)) { //说明此item只有主商品
                        ids.add(productID);
                    } else {
                        ids.add(productID);
                        ids.add(variantID);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 查找某一个颜色所有的productID
     */
    public static List<String> getProductIdsByColor(List<ColorSizeEntity> colorSizes,
                                                    String seleteType) {
        ArrayList<String> ids = new ArrayList<String>();
        if (TextUtils.isEmpty(seleteType)) {
            return ids;
        }
        if (colorSizes == null || colorSizes.isEmpty()) {
            return ids;
        }
        for (int i = 0; i < colorSizes.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizes.get(i);
            String productColor = colorSizeEntity.getProductColor();
            if (TextUtils.isEmpty(productColor)) {
                continue;
            }
            if (TextUtils.equals(productColor, seleteType)) {
                String productID = colorSizeEntity.getProductID();
                String variantID = colorSizeEntity.getVariantID();

                if (TextUtils.isEmpty(productID)) {
                    continue;
                } else { //存在主挂商品
                    // contains scans the whole list, variant ids included, and a product id
                    // already present causes its whole row to be skipped. For example, rows
                    // (red,P1,V1) and (red,P1,V2) give [P1, V1], and V2 is not added.
                    if (ids.contains(productID)) {
                        continue;
                    } else {
                        if (TextUtils.isEmpty(variantID)) { //说明此item只有主商品
                            ids.add(productID);
                        } else {
                            ids.add(productID);
                            ids.add(variantID);
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 查找某个类型的所有productID
     */
    public static List<String> getProductIdsBySize(List<ColorSizeEntity> colorSizes,
                                                   String seleteType) {
        // This mirrors getProductIdsByColor but is keyed on size instead of colour, with the same
        // product-id duplicate rule.
        ArrayList<String> ids = new ArrayList<String>();
        if (TextUtils.isEmpty(seleteType)) {
            return ids;
        }
        if (colorSizes == null || colorSizes.isEmpty()) {
            return ids;
        }
        for (int i = 0; i < colorSizes.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizes.get(i);
            String productSize = colorSizeEntity.getProductSize();

            if (TextUtils.isEmpty(productSize)) {
                continue;
            }
            if (TextUtils.equals(productSize, seleteType)) {
                String productID = colorSizeEntity.getProductID();
                String variantID = colorSizeEntity.getVariantID();

                if (TextUtils.isEmpty(productID)) {
                    continue;
                } else { //存在主挂商品
                    if (ids.contains(productID)) {
                        continue;
                    } else {
                        if (TextUtils.isEmpty(variantID)) { //说明此item只有主商品
                            ids.add(productID);
                        } else {
                            ids.add(productID);
                            ids.add(variantID);
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * 进行上下架提示
     */
    public static void showOnSaleTipDialog(Context mContext) {
        // Call this on a thread with a Looper, normally the main thread. The dialog is shown
        // there, and the CountDownTimer's handler runs onFinish on that same thread to dismiss it.
        final NoRecommendTireDialog dialog;
        dialog = new NoRecommendTireDialog(mContext,
                R.layout.dialog_is_onsale_tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Duration and interval are both 2000 ms and onTick is empty, so the only effect is that
        // onFinish dismisses the dialog about two seconds after it is shown.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {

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
     * 进行上下架提示
     */
    public static void showTextDialog(Context mContext, String text) {
        final NoRecommendTireDialog dialog;
        dialog = new NoRecommendTireDialog(mContext,
                R.layout.dialog_is_onsale_tip);
        // The text view is looked up before show, so this relies on the dialog's layout containing
        // that id. Without it tvNoTip is null and setText throws NullPointerException.
        TextView tvNoTip = dialog
                .findViewById(R.id.tv_dialog_hub_detail_no_recommend_show_text);
        tvNoTip.setText(text);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {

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
     * Uses the same 2000 ms auto-dismiss pattern as showOnSaleTipDialog, with the choose-colour
     * layout and no text set.
     */
    public static void showChooseColorDialog(Context mContext) {
        final NoRecommendTireDialog dialog;
        dialog = new NoRecommendTireDialog(mContext,
                R.layout.dialog_hub_detail_choose_color);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {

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
     * Identical to showChooseColorDialog except that it uses the choose-size layout.
     */
    public static void showChooseSizeDialog(Context mContext) {
        final NoRecommendTireDialog dialog;
        dialog = new NoRecommendTireDialog(mContext,
                R.layout.dialog_hub_detail_choose_size);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {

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
     * 查找某个规格存在的颜色
     */
    public static List<String> getColorsBySize(List<ColorSizeEntity> colorSizes,
                                               String seleteType) {
        // The inverse of getSizesByColor: collects the distinct colours of rows whose size equals
        // the key, in first-seen order. For example, rows (red,M), (blue,M), (red,M) queried with
        // M give [red, blue].
        ArrayList<String> colors = new ArrayList<String>();
        if (TextUtils.isEmpty(seleteType)) {
            return colors;
        }
        if (colorSizes == null || colorSizes.isEmpty()) {
            return colors;
        }
        for (int i = 0; i < colorSizes.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizes.get(i);
            String productSize = colorSizeEntity.getProductSize();
            if (TextUtils.isEmpty(productSize)) {
                continue;
            }
            if (TextUtils.equals(productSize, seleteType)) {
                String productColor = colorSizeEntity.getProductColor();
                if (TextUtils.isEmpty(productColor)) {
                    continue;
                }
                if (!colors.contains(productColor)) {
                    colors.add(productColor);
                }
            }
        }
        return colors;
    }
}
