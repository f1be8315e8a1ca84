/*
 * Binds one home-page row entry (title, subtitle and image) into a tile a quarter of the screen
 * wide, and makes the tile open the entry's link on click. setbindUI looks up the child views
 * through initView on first use, applies colours with fallbacks and starts the image load. It then
 * polls until the image has a drawable before calling loadAnimation. The isLoadA flag, set and
 * cleared by the animation listener, keeps loadAnimation from replacing a running animation;
 * setbindUI and onAttachedToWindow clear it first so a rebind or re-attach can start a fresh one.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.RowsData;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class HomeRowsView1 extends BaseRelativeLayout {
    private RelativeLayout rows1_layout1;
    private TextView rows1_text1;
    private TextView rows1_text2;
    private ImageView rows1_img1;
    /**
     * Taken from the bound RowsData; only the value 2 makes loadAnimation attach an animation, and
     * it stays 0 until the first bind.
     */
    private int animationStyle = 0;
    private GetImageViewIf igetImageView;
    /**
     * True while an attached animation has started and not yet ended; loadAnimation returns early
     * while it is set.
     */
    private boolean isLoadA = false;

    public HomeRowsView1(Context context) {
        super(context);
    }

    public void setIgetImageView(GetImageViewIf igetImageView) {
        this.igetImageView = igetImageView;
    }

    /**
     * Clears any animation on the image and, only when animationStyle is 2, loads the animation
     * resource with a linear interpolator and attaches it with setAnimation. Does nothing before
     * initView has found the image view, and nothing while isLoadA is true.
     */
    private void loadAnimation() {
        if (isLoadA) return;
        if (rows1_img1 != null) {
            rows1_img1.clearAnimation();
        }
        Animation animation;
        if (
                rows1_img1 != null
                        && animationStyle == 2
                ) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_10s);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(android.view.animation.Animation animation) {
                    isLoadA = true;
                }

                @Override
                public void onAnimationEnd(android.view.animation.Animation animation) {
                    isLoadA = false;
                }

                @Override
                public void onAnimationRepeat(android.view.animation.Animation animation) {

                }
            });
            animation.setInterpolator(new LinearInterpolator());
            rows1_img1.setAnimation(animation);
        }
    }

    public void setbindUI(final RowsData rowsData) {
        // The child views are looked up on first bind; initView also sizes the image, whose layout
        // params the image load below reads.
        if (rows1_layout1 == null) initView();
        // Cleared so the poll below can attach a new animation even if the previous row's
        // animation was still marked as running.
        isLoadA = false;
        if (rowsData != null) {
            animationStyle = rowsData.getAnimationStyle();
            int textColor = ColorUtil.parseColor(getActivity(), rowsData.getBigTilteColor());
            // A parse result of 0 is taken as no usable colour, so the default dark grey is used
            // instead; the subtitle below falls back to #A0A0A0 the same way.
            if (textColor == 0) {
                rows1_text1.setTextColor(Color.parseColor("#333333"));
            } else {
                rows1_text1.setTextColor(textColor);
            }
            rows1_text1.setText(rowsData.getBigTitle());
            int textColor2 = ColorUtil.parseColor(getActivity(), rowsData.getSmallTitleColor());
            if (textColor2 == 0) {
                rows1_text2.setTextColor(Color.parseColor("#A0A0A0"));
            } else {
                rows1_text2.setTextColor(textColor2);
            }
            rows1_text2.setText(rowsData.getSmallTitle());

            ImageLoaderUtil.with(getActivity()).setImageViewIf(igetImageView)
                    .loadImage(rowsData.getButtonImageUrl(), rows1_img1, rows1_img1.getLayoutParams().width, rows1_img1.getLayoutParams().height)
            ;
            // 等待图片加载完成后再启动动画
            rows1_img1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rows1_img1.getDrawable() != null) {
                        loadAnimation();
                    } else {
                        postDelayed(this, 20);
                    }
                }
            }, 50);
            // rowsData is captured final, so each click uses the data from the bind that set this
            // listener; the jump goes through MyHomeJumpUtil with the tracking id and link, then
            // the click is reported to Sensors analytics.
            rows1_layout1.setOnClickListener(v ->{
                MyHomeJumpUtil.getInstance()
                        .jumpAndTrackUri(rowsData.getTrackingId(),getActivity(),rowsData.getLinkUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.view_rows1;
    }

    @Override
    protected void initView() {
        rows1_text1 = (TextView) getView(R.id.rows1_text1);
        rows1_text2 = (TextView) getView(R.id.rows1_text2);
        rows1_img1 = (ImageView) getView(R.id.rows1_img1);
        RelativeLayout.LayoutParams img1Param = (RelativeLayout.LayoutParams) rows1_img1.getLayoutParams();
        // The image is square, 67/360 of the screen width rounded down: on a 1080 px screen, 1080
        // * 67 / 360 = 201 px per side.
        img1Param.width = (DisplayUtil.getScreenWidth(getActivity()) * 67) / 360;
        img1Param.height = (DisplayUtil.getScreenWidth(getActivity()) * 67) / 360;
        rows1_img1.setScaleType(ImageView.ScaleType.FIT_XY);
        rows1_layout1 = (RelativeLayout) getView(R.id.rows1_layout1);
        // Each tile takes a quarter of the screen width, e.g. 270 px on a 1080 px screen.
        rows1_layout1.getLayoutParams().width = DisplayUtil.getScreenWidth(getActivity()) / 4;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching, for example when a tile scrolls back into a list, clears the flag and
        // re-applies the animation from the last bound animationStyle.
        isLoadA = false;
        loadAnimation();
    }

    public HomeRowsView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRowsView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRowsView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
