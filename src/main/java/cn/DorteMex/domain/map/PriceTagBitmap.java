/*
 * Draws a small price-label bitmap: a rounded box filled by type, a pointer triangle below it, and
 * white "¥" text. getBitmap does all the work using the Context and scale flag passed to the
 * constructor. Each call builds a new bitmap, and no state is shared between calls.
 */
package cn.DorteMex.domain.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.logger.AppLogger;

public class PriceTagBitmap {
    private static final int WXC_COLOR = Color.parseColor("#0089FF");//蓝色

    private static final int SSSS_COLOR = Color.parseColor("#05A9FF");//浅蓝色

    private static final int KXD_COLOR = Color.parseColor("#47AB0F");


    private static final int GCD_COLOR = Color.parseColor("#DF3348");


    private Context mContext;
    private boolean mScale;

    public PriceTagBitmap(Context context, boolean scale) {
        mContext = context;
        mScale = scale;
    }

    /**
     * 获取标记点图标
     *
     * @param price 价格
     * @param type  标记类型,决定背景颜色
     * @return bitmap
     */
    public Bitmap getBitmap(String price, int type) {
        Bitmap bitmap = null;
        try {
            // A null or empty price gives null without drawing anything.
            if (TextUtils.isEmpty(price)) {
                return bitmap;
            }
            // Drops a trailing ".00" by cutting at the first dot: "128.00" becomes "128", while
            // "12.50" is kept as is.
            if (price.endsWith(".00")) {
                String l_Price = price;
                price = l_Price.substring(0, l_Price.indexOf("."));
            }
            int textSize = DensityUtil.dp2px(mContext, 10.0f);
            int bgHeight = DensityUtil.dp2px(mContext, 15.0f);
            int triangle = DensityUtil.dp2px(mContext, 4.0f);
            int padding = DensityUtil.dp2px(mContext, 2.0f);
            // Width depends only on the character count of the price. If every dp2px call returned
            // its dp value, "128" gives 3*10+2 = 32 px and "1280" gives 40 px. The height is 15+4
            // = 19 px.
            int length = price.length() > 3 ? price.length() * textSize : price.length() * textSize + padding;

            bitmap = Bitmap.createBitmap(length, bgHeight + triangle, Bitmap.Config.ARGB_8888);
            Paint backPaint = new Paint();
            backPaint.setAntiAlias(true);
            Canvas backCanvas = new Canvas(bitmap);
            // Types 1 to 4 pick a fill color; any other type keeps the Paint's default color.
            switch (type) {
                case 1:
                    backPaint.setColor(GCD_COLOR);
                    break;
                case 2:
                    backPaint.setColor(KXD_COLOR);
                    break;
                case 3:
                    backPaint.setColor(WXC_COLOR);
                    break;
                case 4:
                    backPaint.setColor(SSSS_COLOR);
                    break;
                default:
                    break;
            }
            RectF backRectF = new RectF();
            backRectF.set(0, 0, length, bgHeight);
            backCanvas.drawRoundRect(backRectF, 5, 5, backPaint);
            //三角
            Path trianglePath = new Path();
            // The pointer hangs below the box: it starts 15 px from the left edge, is triangle
            // wide, and has its tip at the midpoint, triangle px lower.
            trianglePath.lineTo(15.0f, bgHeight);
            trianglePath.lineTo(triangle / 2 + 15, triangle + bgHeight);
            trianglePath.lineTo(triangle + 15, bgHeight);
            trianglePath.lineTo(15.0f, bgHeight);
            backCanvas.drawPath(trianglePath, backPaint);
            //绘制文字
            backPaint.setColor(Color.WHITE);
            backPaint.setAntiAlias(true);
            backPaint.setTextSize(textSize);
            // The baseline sits near the middle of the box, raised 2 px, using integer math. In
            // the example above this gives 15 - (15-10)/2 - 2 = 11.
            backCanvas.drawText("¥" + price, padding, bgHeight - (bgHeight - textSize) / 2 - 2, backPaint);
            if (mScale) {
                // The scaled branch enlarges by 1.5 and truncates: 32x19 becomes 48x28.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (length * 1.5), (int) ((triangle + bgHeight) * 1.5), false);
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, length, triangle + bgHeight, false);

            }
        } catch (Exception e) {
            // Any failure while drawing is logged, and the caller receives null.
            AppLogger.log(">>>> Exception getBitmap:" + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

}
