/*
 * Base frame that inflates a subclass layout into itself and sizes cover images for a two-column
 * grid. Every constructor runs init, which inflates getLayoutID() as a child, derives the column
 * width and the tallest and shortest allowed cover heights, and then calls initView.
 * loadImgWithPicStandardScale reads an image's size and scales it to the column width. It clamps
 * the height between those bounds, writes the layout params and passes that size to the image
 * loader.
 */
package cn.DorteMex.Activity.dradeRex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.UiConstants;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;

public abstract class BaseGulLayout extends FrameLayout {
    protected static final String colorRed = "#FF270A";

    /**
     * Pixel sizes set in init: imgWidth is the column width, and standardHeight and
     * standardLowestHeight bound the cover height. imgHeight keeps the last computed cover height.
     */
    protected int imgWidth, standardHeight, standardLowestHeight, imgHeight;
    protected Context mContext;
    protected View view;

    public BaseGulLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseGulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseGulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseGulLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @LayoutRes
    protected abstract int getLayoutID();

    protected abstract void initView();

    /**
     * This runs from the constructor, so getLayoutID and initView execute before any subclass
     * field initializers. Inflating with attach set to true puts the layout inside this frame and
     * returns this frame as view.
     */
    protected void init(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        // The column width is half of what is left of the screen after two paddings plus 8 dp. For
        // example, a 1080 px screen whose margin converts to 80 px gives 500 px per column.
        int width = (ScreenUtil.getScreenWidth(context) -
                DensityUtil.dp2px(context, (UiConstants.PADDING + UiConstants.PADDING + 8))) / 2;//guess内外边距和中间的中间间距
        imgWidth = width;
        // 封面图片最大高宽比为 4:3
        standardHeight = imgWidth * 4 / 3;
        // 封面图片最小高宽比为 3:4
        standardLowestHeight = imgWidth * 3 / 4;
        initView();
    }

    protected void loadImg(ImageView img, String ImgUrl, int cornerDP,
                           GlideRoundTransform.CornerType cornerType, int width2, int height2) {

        ImageLoader.with(mContext).load(ImgUrl, img, width2, height2);
    }
    protected void loadImgWithPicStandardScale(ImageView imgCover, String imageUrl, int roundDP, GlideRoundTransform.CornerType type) {
        if (imgCover == null) return;
        ViewGroup.LayoutParams params;
        // Every branch keeps the same params object, and only width and height are written below.
        if (imgCover.getLayoutParams() instanceof RelativeLayout.LayoutParams)
            params = (RelativeLayout.LayoutParams) imgCover.getLayoutParams();
        else if (imgCover.getLayoutParams() instanceof ConstraintLayout.LayoutParams)
            params = (ConstraintLayout.LayoutParams)imgCover.getLayoutParams();
        else
            params = imgCover.getLayoutParams();
        // With no URL the placeholder is a square the width of the column.
        if (TextUtils.isEmpty(imageUrl)) {
            // 固定高宽不随着图片改变
            params.width = imgWidth;
            params.height = imgWidth;
            imgCover.setLayoutParams(params);
            imgCover.setImageResource(R.drawable.lable_zhanwei_guess);

        } else {
            //Glide读取图片宽高信息
            int[] getWidthAndHeight = ImageLoader.with(mContext).getImageSize(imageUrl);
            int width = getWidthAndHeight[0];
            int height = getWidthAndHeight[1];

            // Multiplying before dividing keeps precision. With imgWidth 300, a 600x1000 image
            // gives 500, which is clamped to 400; a 1200x600 image gives 150, which is raised to
            // 225.
            if (width > 0 && height > 0) {
                params.width = imgWidth;
                // 高 = 原图高 * (规定宽/原图宽)
                params.height = imgHeight = height * imgWidth / width;
                if (imgHeight > standardHeight) {
                    params.height = imgHeight = standardHeight;
                } else if (imgHeight < standardLowestHeight) {
                    params.height = imgHeight = standardLowestHeight;
                }
            } else {
                // If either reported side is not positive, the cover falls back to a column-wide
                // square.
                params.height = params.width = imgWidth;// 正常情况不存在负数
            }

            imgCover.setLayoutParams(params);
            // The loader gets the final clamped size, the same size the view was just given.
            loadImg(imgCover, imageUrl, roundDP, type, params.width, params.height);
        }
    }

    protected void loadProfilePic(String imageUrl, ImageView view) {
        //加载头像
        ImageLoader.with(mContext).loadAvatar(R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, imageUrl, view);
    }

}
