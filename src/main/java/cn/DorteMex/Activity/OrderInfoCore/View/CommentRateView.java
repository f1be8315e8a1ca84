/*
 * Builds a horizontal row of five tappable star images and paints them so the first N show the
 * fill drawable and the rest the empty one. A tap on a star calls setStar with that star's
 * position plus one. setStar notifies the OnRatingChangeListener before repainting, so a listener
 * may swap the fill and empty drawables through the setters and have that same repaint use them;
 * the setters alone repaint nothing.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.util.ScreenUtils;

/**
 * @Description : 评价组件
 */
public class CommentRateView extends LinearLayout {

    /**
     * setStar indexes children by this count, so a star value must stay between 0 and starCount.
     */
    private int starCount = 5;
    /**
     * Last value passed to setStar; the constructor paints with its initial 0, before any listener
     * can be attached.
     */
    private int starStep = 0;
    private OnRatingChangeListener onRatingChangeListener;
    private float starImageSize;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;

    public CommentRateView(Context context) {
        this(context, null);
    }

    public CommentRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        starImageSize = ScreenUtils.dp2px(context, 16);
        // Each side of a star takes half of this gap, so two neighbours end up 8dp + 8dp = 16dp
        // apart.
        starPadding = ScreenUtils.dp2px(context, 16);
        starEmptyDrawable = context.getResources().getDrawable(R.drawable.rate_star_no_selected);
        starFillDrawable = context.getResources().getDrawable(R.drawable.rate_star_selected);
        for (int i = 0; i < starCount; i++) {
            View starImage = getStarImageView(i == 0, i == starCount - 1);
            ImageView iv = (ImageView) starImage.findViewById(cn.dortemex.kf.R.id.iv_item);
            // If the inflated item lacks iv_item, construction stops here with fewer stars and
            // without the initial setStar.
            if (iv == null) {
                return;
            }
            starImage.setOnClickListener(v -> {
                // Position in this layout plus one is the rating, e.g. tapping the third star
                // (index 2) sets 3.
                setStar(indexOfChild(v) + 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            addView(starImage);
        }
        setStar(starStep);
    }

    private View getStarImageView(boolean isFirstStar, boolean isLastStar) {
        // Inflated without a parent, so the item root's XML layout params are not kept and addView
        // gives it this layout's defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_rate_image, null);
        ImageView imageView = (ImageView) view.findViewById(cn.dortemex.kf.R.id.iv_item);
        // Every star gets a 16dp square image and 12dp bottom padding; the first also gets 12dp on
        // its left and the last the full 16dp gap on its right.
        if (isFirstStar) {
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
            imageView.setLayoutParams(imageParams);
            //view 左 12dp、右为星星之间距离
            view.setPadding(ScreenUtils.dp2px(getContext(), 12), 0, Math.round(starPadding / 2), ScreenUtils.dp2px(getContext(), 12));
        } else if (isLastStar) {
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
            imageView.setLayoutParams(imageParams);
            //view 左为星星之间距离、右为星星间距
            view.setPadding(Math.round(starPadding / 2), 0, Math.round(starPadding), ScreenUtils.dp2px(getContext(), 12));
        } else {
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
            imageView.setLayoutParams(imageParams);
            //view 左右为星星之间距离
            view.setPadding(Math.round(starPadding / 2), 0, Math.round(starPadding / 2), ScreenUtils.dp2px(getContext(), 12));
        }

        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        return view;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * star must be 0 to starCount because children are fetched by index, e.g. setStar(3) fills
     * children 0 to 2 and empties 3 and 4.
     */
    public void setStar(int star) {
        starStep = star;
        // The listener runs before the repaint loops, so drawables it sets are the ones used
        // below.
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChanged(star);
        }

        for (int i = 0; i < star; i++) {
            ImageView iv = (ImageView) getChildAt(i).findViewById(cn.dortemex.kf.R.id.iv_item);
            iv.setImageDrawable(starFillDrawable);
        }
        for (int i = star; i < starCount; i++) {
            ImageView iv = (ImageView) getChildAt(i).findViewById(cn.dortemex.kf.R.id.iv_item);
            iv.setImageDrawable(starEmptyDrawable);
        }
    }

    /**
     * Takes effect only at the next setStar call.
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float RatingCount);
    }
}
