/*
 * Abstract FrameLayout base for the item views of a two-column waterfall list. Each constructor
 * calls init, which inflates the subclass layout into this view, derives the column width and the
 * allowed image heights from the screen width, and only then calls initView. Subclasses then call
 * loadImgWithPicStandardScale, which sizes an ImageView from the picture's aspect ratio within
 * those bounds before loading a thumbnail of that size.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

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
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ScreenUtil2;

/**
 * @Description: 瀑布流ItemView
 */
public abstract class BaseGulLayout extends FrameLayout {
    protected static final String colorRed = "#FF270A";

    protected View view;
    protected Context mContext;
    /**
     * imgWidth is the column width in pixels; standardHeight and standardLowestHeight cap an image
     * at 4:3 tall and 3:4 wide; imgHeight holds the height from the latest load call.
     */
    protected int imgWidth, imgHeight, standardHeight,
            standardLowestHeight;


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


    @LayoutRes
    protected abstract int getLayoutID();

    /**
     * Runs from init after inflation, so views found with getView already exist; it runs inside
     * the superclass constructor, before a subclass's own field initializers.
     */
    protected abstract void initView();

    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    protected void init(Context context) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        // Half of the screen width left after the dp margins; e.g. a 1080 px screen with 40 px of
        // margins gives 520.
        int i = (ScreenUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, 8 + 2 * HomeState.pageSize)) / 2;
        imgWidth = i;
        // With a width of 520 this gives 693 and 390 for the lowest height, using integer
        // division.
        standardHeight = 4 * i / 3;
        standardLowestHeight = 3 * i / 4;
        initView();
    }

    protected void loadImg(final ImageView imageView, String pic, int error,
                           GlideRoundTransform.CornerType roundType, int w, int h) {
        // The thumbnail is requested at the size already set on the view's layout params.
        GlideImageLoader.with(mContext).loadThumbnail(pic, imageView, w, h);
    }

    protected void loadImgWithPicStandardScale(final ImageView imageView, String pic, int error,
                                               GlideRoundTransform.CornerType roundType) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        } else if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        }
        if (TextUtils.isEmpty(pic)) {
            // An item without a picture gets a square placeholder the width of the column, as for
            // a source of unknown size.
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            // Index 0 is read as the source width and index 1 as the height.
            int[] imageSize = GlideImageLoader.with(mContext).getImageSize(pic);
            int originalWidth = imageSize[0];
            int originalHeight = imageSize[1];
            if (originalWidth > 0 && originalHeight > 0) {
                int scaledWidth = imgWidth;
                // Keeps the source aspect ratio at column width; e.g. 800x1600 gives 1040, clamped
                // to 693, and 1000x500 gives 260, raised to 390.
                imgHeight = originalHeight * scaledWidth / originalWidth;
                if (imgHeight > standardHeight) {
                    imgHeight = standardHeight;
                } else if (imgHeight < standardLowestHeight) {
                    imgHeight = standardLowestHeight;
                }
                layoutParams.width = scaledWidth;
                layoutParams.height = imgHeight;
            } else {
                // A size that is not positive in both dimensions falls back to a column-wide
                // square.
                layoutParams.width = layoutParams.height = imgWidth;
            }
            imageView.setLayoutParams(layoutParams);
            loadImg(imageView, pic, error, roundType, layoutParams.width, layoutParams.height);
        }
    }

    protected void loadProfilePic(String pic, ImageView imageView) {
        // The default avatar drawable is passed for both drawable arguments.
        GlideImageLoader.with(mContext).loadAsBitmap(R.drawable.icon_default_avatar
                , R.drawable.icon_default_avatar, pic, imageView);
    }
}
