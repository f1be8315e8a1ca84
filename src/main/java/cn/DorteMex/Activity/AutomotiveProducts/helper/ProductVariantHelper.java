/*
 * Shows a gift result dialog that closes itself, and searches a list of ColorSizeEntity rows for
 * matching variants. The searches keep no state and run in one pass: each walks the list in order,
 * skips rows whose compared field is empty, removes duplicates and returns a new list. For empty
 * or missing input that list is empty rather than null. The ID searches return a flat list of
 * alternating product ID and variant ID; the size and color searches return distinct values in
 * first-seen order.
 */
package cn.DorteMex.Activity.AutomotiveProducts.helper;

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
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.dialog.DialogBase;

import java.util.ArrayList;
import java.util.List;

public class ProductVariantHelper {

    public static void showGiftDialog(Context context, String msg, boolean getSucc) {

        DialogBase dialogBaseOil = new DialogBase(context,
                R.layout.show_get_gifts_dialog);

        Window dialogWindowpk = dialogBaseOil.getWindow();
        if (dialogWindowpk != null) {

            WindowManager.LayoutParams lp = dialogWindowpk.getAttributes();
            // Height is a fifth and width is half of AppConfig.launchCount, using integer
            // division: 1080 gives 216 and 540. The size is set only when the dialog has a window.
            lp.height = AppConfig.launchCount / 5;
            lp.width = AppConfig.launchCount / 2;
            dialogWindowpk.setAttributes(lp);
        }

        // The layout must contain show_text and v, because both lookups are used without a null
        // check.
        TextView showMsg = dialogBaseOil.getView().findViewById(R.id.show_text);
        showMsg.setText(msg);
        ImageView imageView = dialogBaseOil.getView().findViewById(R.id.v);
        if (getSucc) {

            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_activity_car_goods_gifts_dialog_get_success));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iv_activity_car_goods_gifts_dialog_get_fail));
        }
        // Touching outside does not close the dialog; the timer below closes it.
        dialogBaseOil.setCanceledOnTouchOutside(false);
        dialogBaseOil.show();
        // Duration and interval are both 2000 ms and onTick is empty, so the only effect is that
        // onFinish dismisses the dialog about two seconds after it is shown.
        CountDownTimer timer = new CountDownTimer(2000L, 2000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialogBaseOil.dismiss();

            }
        };

        timer.cancel();
        timer.start();
    }

    /**
     * 通过颜色和尺码查找ProductId和VariantId信息
     *
     * @param colorSizeList
     * @param color
     * @param size
     * @return key: Product  value: Variant
     */
    public static List<String> findProductIdsByColorAndSize(List<ColorSizeEntity> colorSizeList, String color, String size) {
        List<String> ids = new ArrayList<>();
        // Any empty filter value or a null or empty source returns the empty list, so callers can
        // iterate without a null check.
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(size) || colorSizeList == null || colorSizeList.isEmpty())
            return ids;

        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity v = colorSizeList.get(i);

            String _color = v.getProductColor();
            String _size = v.getProductSize();
            // Matching is exact and case-sensitive on both color and size.
            if (!TextUtils.isEmpty(_color) && !TextUtils.isEmpty(_size) && TextUtils.equals(_color, color) && TextUtils.equals(_size, size)) {

                String Product = v.getProductID(); // ProductId 字段
                String Variant = v.getVariantID(); // VariantId 字段

                // Only the first row for a product ID is kept, so a later row for the same product
                // with another variant is ignored. Example: matching rows (P1,V1), (P1,V2),
                // (P2,null) give [P1, V1, P2, ""].
                if (!TextUtils.isEmpty(Product) && !ids.contains(Product)) {
                    // A missing variant becomes "" so every product stays paired with the entry
                    // after it and the list length is always even. Index 2k holds a product, index
                    // 2k+1 its variant.
                    if (TextUtils.isEmpty(Variant)) Variant = "";
                    ids.add(Product);
                    ids.add(Variant);
                }
            }
        }

        return ids;
    }

    /**
     * 通过颜色查找ProductId和VariantId信息
     *
     * @param colorSizeList
     * @param color
     * @return key: Product  value: Variant
     */
    public static List<String> findProductIdsByColor(List<ColorSizeEntity> colorSizeList, String color) {
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(color) || colorSizeList == null || colorSizeList.isEmpty())
            return ids;

        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity v = colorSizeList.get(i);

            String _color = v.getProductColor();
            // Same pairing and first-row rule as findProductIdsByColorAndSize, but size is
            // ignored, so every product of this color appears once.
            if (!TextUtils.isEmpty(_color) && TextUtils.equals(_color, color)) {

                String Product = v.getProductID(); // ProductId 字段
                String Variant = v.getVariantID(); // VariantId 字段

                if (!TextUtils.isEmpty(Product) && !ids.contains(Product)) {
                    if (TextUtils.isEmpty(Variant)) Variant = "";
                    ids.add(Product);
                    ids.add(Variant);
                }
            }
        }

        return ids;
    }

    /**
     * 通过尺码查找ProductId和VariantId信息
     *
     * @param colorSizeList
     * @param size
     * @return key: Product  value: Variant
     */
    public static List<String> findProductIdsBySize(List<ColorSizeEntity> colorSizeList, String size) {
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(size) || colorSizeList == null || colorSizeList.isEmpty())
            return ids;

        for (int i = 0; i < colorSizeList.size(); i++) {
            ColorSizeEntity v = colorSizeList.get(i);

            String _size = v.getProductSize();
            // Same pairing and first-row rule, but only size is compared and color is ignored.
            if (!TextUtils.isEmpty(_size) && TextUtils.equals(_size, size)) {

                String Product = v.getProductID(); // ProductId 字段
                String Variant = v.getVariantID(); // VariantId 字段

                if (!TextUtils.isEmpty(Product) && !ids.contains(Product)) {
                    if (TextUtils.isEmpty(Variant)) Variant = "";
                    ids.add(Product);
                    ids.add(Variant);
                }
            }
        }

        return ids;
    }


    /**
     * 通过颜色取出所有尺码
     *
     * @param colorSizeList 数据源
     * @param color         颜色
     * @return 对应颜色下的所有尺码
     */
    @NonNull
    public static List<String> findSizesByColor(List<ColorSizeEntity> colorSizeList, String color) {
        List<String> sizes = new ArrayList<>();
        if (TextUtils.isEmpty(color) || colorSizeList == null || colorSizeList.isEmpty())
            return sizes;

        for (int i = 0; i < colorSizeList.size(); i++) {

            ColorSizeEntity v = colorSizeList.get(i);
            String _color = v.getProductColor();

            // Rows of any other color, or with no color, are skipped before their size is read.
            if (TextUtils.isEmpty(_color) || !TextUtils.equals(_color, color)) {
                continue;
            }
            String size = v.getProductSize();
            // Blank sizes are dropped and repeats are skipped, keeping first-seen order. Rows
            // (red,M), (blue,L), (red,S), (red,M) with color red give [M, S].
            if (!TextUtils.isEmpty(size) && !sizes.contains(size)) {
                sizes.add(size);
            }
        }

        return sizes;
    }

    /**
     * 通过尺码取出所有颜色
     *
     * @param colorSizeList 数据源
     * @param size          尺码
     * @return 对应尺码下的所有颜色
     */
    @NonNull
    public static List<String> findColorsBySize(List<ColorSizeEntity> colorSizeList, String size) {
        List<String> colors = new ArrayList<>();
        if (TextUtils.isEmpty(size) || colorSizeList == null || colorSizeList.isEmpty())
            return colors;

        for (int i = 0; i < colorSizeList.size(); i++) {

            ColorSizeEntity v = colorSizeList.get(i);
            String _size = v.getProductSize();

            // Rows of any other size, or with no size, are skipped before their color is read.
            if (TextUtils.isEmpty(_size) || !TextUtils.equals(_size, size)) {
                continue;
            }
            String color = v.getProductColor();
            // Blank colors are dropped and repeats are skipped, so each color appears once in the
            // order first met.
            if (!TextUtils.isEmpty(color) && !colors.contains(color)) {
                colors.add(color);
            }
        }

        return colors;
    }

}
