/*
 * Helpers for a product page: a short-lived dialog that reports whether a gift was claimed, and
 * lookups over ColorSizeEntity rows that link a color and a size to a product and variant. Each
 * lookup scans the list in order and skips rows whose compared field is empty. Each one returns a
 * new list, which is empty when the key is empty or the input list is null or empty.
 * getSizesByColor and getColorsBySize return distinct values in first-seen order. The three
 * getProductIds methods return a flat list of alternating product id and variant id.
 */
package cn.DorteMex.Activity.AutomotiveProducts.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.view.dialog.DialogBase;

import java.util.ArrayList;
import java.util.List;

public class CarGoodsUtils {

    /**
     * Shows message with a success or failure icon chosen by isReceiveSuccess. Touching outside
     * does not close the dialog; a timer dismisses it after 2000 ms, so the context must still be
     * able to host the dialog at that point.
     */
    public static void showGiftDialog(Context context, String message, boolean isReceiveSuccess) {
        DialogBase mDialog = new DialogBase(context, R.layout.show_get_gifts_dialog);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog size is derived from the screen width; the height is a fifth of it and
            // the width half of it.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = screenWidth / 5;
            layoutParams.width = screenWidth / 2;
            window.setAttributes(layoutParams);
        }
        // The layout must contain both show_text and v; a missing id makes findViewById return
        // null, and the next call throws.
        TextView showText = mDialog.getView().findViewById(R.id.show_text);
        showText.setText(message);
        ImageView ivSuccess = mDialog.getView().findViewById(R.id.v);
        if (isReceiveSuccess) {
            ivSuccess.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_activity_car_goods_gifts_dialog_get_success));
        } else {
            ivSuccess.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_activity_car_goods_gifts_dialog_get_fail));
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The tick interval equals the whole duration, so onTick has no work, and the dismissal
        // happens only in onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
            }
        };
        countDownTimer.cancel();
        // The timer starts after show(), so the two seconds count from when the dialog appears.
        countDownTimer.start();
    }

    @NonNull
    public static List<String> getSizesByColor(List<ColorSizeEntity> colorSizeList, String color) {
        List<String> sizeList = new ArrayList<>();
        if (TextUtils.isEmpty(color)) {
            return sizeList;
        }
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return sizeList;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizeList.get(i);
            String productColor = colorSizeEntity.getProductColor();
            if (!TextUtils.isEmpty(productColor)) {
                // TextUtils.equals matches the exact text, so "Red" and "red" differ.
                boolean equals = TextUtils.equals(productColor, color);
                if (equals) {
                    String productSize = colorSizeEntity.getProductSize();
                    if (!TextUtils.isEmpty(productSize) && !sizeList.contains(productSize)) {
                        sizeList.add(productSize);
                    }
                }
            }
        }
        return sizeList;
    }

    @NonNull
    public static List<String> getColorsBySize(List<ColorSizeEntity> colorSizeList, String size) {
        List<String> colorList = new ArrayList<>();
        if (TextUtils.isEmpty(size)) {
            return colorList;
        }
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return colorList;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizeList.get(i);
            String productSize = colorSizeEntity.getProductSize();
            if (!TextUtils.isEmpty(productSize)) {
                boolean equals = TextUtils.equals(productSize, size);
                if (equals) {
                    String productColor = colorSizeEntity.getProductColor();
                    if (!TextUtils.isEmpty(productColor) && !colorList.contains(productColor)) {
                        colorList.add(productColor);
                    }
                }
            }
        }
        return colorList;
    }

    /**
     * For rows (red,S,p1,v1) and (blue,S,p2,null) and size "S", the result is [p1, v1, p2, ""].
     * Even indices hold product ids and odd indices the paired variant ids.
     */
    public static List<String> getProductIdsBySize(List<ColorSizeEntity> colorSizeList, String size) {
        List<String> productIdList = new ArrayList<>();
        if (TextUtils.isEmpty(size)) {
            return productIdList;
        }
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return productIdList;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizeList.get(i);
            String productSize = colorSizeEntity.getProductSize();
            if (!TextUtils.isEmpty(productSize)) {
                boolean equalSize = TextUtils.equals(productSize, size);
                if (equalSize) {
                    String productId = colorSizeEntity.getProductID();
                    String variantID = colorSizeEntity.getVariantID();
                    // contains checks the whole flat list, variant entries included. A later row
                    // whose product id is already in the list is skipped, even if its variant
                    // differs.
                    if (!TextUtils.isEmpty(productId) && !productIdList.contains(productId)) {
                        // An empty or null variant becomes "", so every product id still has a
                        // partner and the pairs stay aligned.
                        if (TextUtils.isEmpty(variantID)) {
                            variantID = "";
                        }
                        productIdList.add(productId);
                        productIdList.add(variantID);
                    }
                }
            }
        }
        return productIdList;
    }

    /**
     * A row must match both color and size. If either key is empty, the list comes back empty
     * before any scan.
     */
    public static List<String> getProductIdsByColorAndSize(List<ColorSizeEntity> colorSizeList, String color, String size) {
        List<String> productIdList = new ArrayList<>();
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(size)) {
            return productIdList;
        }
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return productIdList;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizeList.get(i);
            String productColor = colorSizeEntity.getProductColor();
            String productSize = colorSizeEntity.getProductSize();
            if (!TextUtils.isEmpty(productColor) && !TextUtils.isEmpty(productSize)) {
                boolean equalColor = TextUtils.equals(productColor, color);
                boolean equalSize = TextUtils.equals(productSize, size);
                if (equalColor && equalSize) {
                    String productId = colorSizeEntity.getProductID();
                    String variantID = colorSizeEntity.getVariantID();
                    if (!TextUtils.isEmpty(productId) && !productIdList.contains(productId)) {
                        if (TextUtils.isEmpty(variantID)) {
                            variantID = "";
                        }
                        productIdList.add(productId);
                        productIdList.add(variantID);
                    }
                }
            }
        }
        return productIdList;
    }

    /**
     * The pairing and duplicate rules are those of getProductIdsBySize, with the rows matched on
     * color instead of size.
     */
    public static List<String> getProductIdsByColor(List<ColorSizeEntity> colorSizeList, String color) {
        List<String> productIdList = new ArrayList<>();
        if (TextUtils.isEmpty(color)) {
            return productIdList;
        }
        if (colorSizeList == null || colorSizeList.isEmpty()) {
            return productIdList;
        }
        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity colorSizeEntity = colorSizeList.get(i);
            String productColor = colorSizeEntity.getProductColor();
            if (!TextUtils.isEmpty(productColor)) {
                boolean equalColor = TextUtils.equals(productColor, color);
                if (equalColor) {
                    String productId = colorSizeEntity.getProductID();
                    String variantID = colorSizeEntity.getVariantID();
                    if (!TextUtils.isEmpty(productId) && !productIdList.contains(productId)) {
                        if (TextUtils.isEmpty(variantID)) {
                            variantID = "";
                        }
                        productIdList.add(productId);
                        productIdList.add(variantID);
                    }
                }
            }
        }
        return productIdList;
    }


}
