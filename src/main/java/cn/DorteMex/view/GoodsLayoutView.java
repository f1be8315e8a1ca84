/*
 * A horizontal, centered LinearLayout that shows one 60dp ImageView for each call to setImageView
 * or setLinearImageUrl. Each call creates a FIT_XY image, adds it, sets this layout's background,
 * and replaces this view's own layout params with a 60dp square that has a 10px right margin and
 * 1px padding. onCreate has to run before those calls because it supplies mContext and the size.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

public class GoodsLayoutView extends LinearLayout {

    /**
     * These margin and padding values are raw pixels, not dp.
     */
    private static final int MARGINS_ALL = 0;
    private static final int PADDING_ALL = 1;
    private static final int MARGINS_RIGHT = 10;

    /**
     * Holds 60dp converted to pixels; getLayoutViewParams uses it as both width and height.
     */
    private int measureSpec;
    private Context mContext;

    public GoodsLayoutView(Context context) {
        super(context);
        // Both constructors call onCreate, which sets mContext and measureSpec for
        // setImageView and setLinearImageUrl.
        onCreate(context);
    }

    public GoodsLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ImageView getImageView() {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public ViewGroup.LayoutParams getLayoutViewParams() {

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = measureSpec;
        params.height = measureSpec;
        params.setMargins(MARGINS_ALL, MARGINS_ALL, MARGINS_RIGHT, MARGINS_ALL);
        // setPadding applies to this layout, not to the returned params, so calling this method
        // also changes the view itself.
        setPadding(PADDING_ALL, PADDING_ALL, PADDING_ALL, PADDING_ALL);
        return params;
    }

    public void onCreate(Context mContext) {

        this.mContext = mContext;
        measureSpec = DisplayUtil.dpToPx(mContext, 60f);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured under the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setImageView(int resId) {

        ImageView imageView = getImageView();
        imageView.setBackgroundResource(resId);
        addView(imageView);
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Each call adds another ImageView and earlier ones stay, so repeated calls lengthen the
        // row inside the same fixed square.
        setLayoutParams(getLayoutViewParams());
    }

    public void setLinearImageUrl(String url) {

        ImageView imageView = getImageView();
        GlideImageLoader.withContext(mContext).loadWithPlaceholderRes(R.drawable.pic_fail,url,imageView);
        addView(imageView);
        setBackgroundResource(cn.DorteMex.android.R.drawable.activity_order_goodsinfo_sum);
        setLayoutParams(getLayoutViewParams());
    }
}
