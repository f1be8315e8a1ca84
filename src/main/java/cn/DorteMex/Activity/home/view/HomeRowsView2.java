/*
 * Binds one home-page row entry into a tile half the screen wide. The tile holds a title, a
 * subtitle, an optional promotion label drawn by PgramView and an image, and it opens the entry's
 * link on click. setbindUI looks up the children on first use, applies each colour with a
 * fallback, shows or hides the promotion label, loads the image and polls until it has a drawable
 * before calling loadAnimation. The isLoadA flag, driven by the animation listener, blocks
 * loadAnimation while an animation runs; setbindUI and onAttachedToWindow both clear it
 * beforehand. animationStyle 2 attaches the image animation, while style 1 instead switches the
 * label's pgram mode on.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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

public class HomeRowsView2 extends BaseRelativeLayout {
    private RelativeLayout rows2_layout1;
    private TextView rows2_text1;
    private TextView rows2_text2;
    private PgramView rows2_text3;
    private ImageView rows2_img1;
    private View rows2_view;
    /**
     * Copied from RowsData on bind: 2 attaches the image animation and 1 turns on setSurePgram for
     * the promotion label; it is 0 until the first bind.
     */
    private int animationStyle = 0;
    private GetImageViewIf igetImageView;
    /**
     * Set by the animation listener between the start and end of an animation; loadAnimation does
     * nothing while it is true.
     */
    private boolean isLoadA = false;

    public HomeRowsView2(Context context) {
        super(context);
    }

    public void setIgetImageView(GetImageViewIf igetImageView) {
        this.igetImageView = igetImageView;
    }

    /**
     * Acts only when the flag is clear. It clears the image's animation and, only when
     * animationStyle is 2, attaches a freshly loaded animation resource with a linear interpolator
     * via setAnimation.
     */
    private void loadAnimation() {
        if (isLoadA) return;
        if (rows2_img1 != null) rows2_img1.clearAnimation();
        Animation animation;
        if (
                rows2_img1 != null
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
            rows2_img1.setAnimation(animation);
        }
    }

    public void setbindUI(final RowsData rowsData) {
        // initView must run before binding, since it finds the views and fixes the image size that
        // the loader reads.
        if (rows2_layout1 == null) initView();
        isLoadA = false;
        if (rowsData != null) {
            animationStyle = rowsData.getAnimationStyle();
            int textColor = ColorUtil.parseColor(getActivity(), rowsData.getBigTilteColor());
            // ColorUtil returning 0 means no usable colour here, so the title falls back to
            // #333333; the same rule gives #A0A0A0 for the subtitle and white for the promotion
            // text.
            if (textColor == 0) {
                rows2_text1.setTextColor(Color.parseColor("#333333"));
            } else {
                rows2_text1.setTextColor(textColor);
            }
            rows2_text1.setText(rowsData.getBigTitle());
            int textColor2 = ColorUtil.parseColor(getActivity(), rowsData.getSmallTitleColor());
            if (textColor2 == 0) {
                rows2_text2.setTextColor(Color.parseColor("#A0A0A0"));
            } else {
                rows2_text2.setTextColor(textColor2);
            }
            rows2_text2.setText(rowsData.getSmallTitle());
            int textColor3 = ColorUtil.parseColor(getActivity(), rowsData.getPromoteTitleColor());
            if (textColor3 == 0) {
                rows2_text3.setTextColor(Color.WHITE);
            } else {
                rows2_text3.setTextColor(textColor3);
            }
            // An empty or null promotion title hides the label entirely (GONE, so it takes no
            // space); otherwise its text, background and pgram mode are set.
            if (!TextUtils.isEmpty(rowsData.getPromoteTitle())) {
                rows2_text3.setText(rowsData.getPromoteTitle());
                rows2_text3.setVisibility(View.VISIBLE);
                int textColor4 = ColorUtil.parseColor(getActivity(), rowsData.getPromoteTitleBgColor());
                // With no usable background colour, the label is left on the transparent colour
                // resource.
                if (textColor4 == 0) {
                    rows2_text3.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    rows2_text3.setBackgroundColor(textColor4);
                }
                // The label switches on its pgram drawing only when the row's animationStyle is 1.
                rows2_text3.setSurePgram(
                        animationStyle == 1
                );
            } else {
                rows2_text3.setVisibility(View.GONE);
            }
            ImageLoaderUtil.with(getActivity()).setImageViewIf(igetImageView)
                    .loadImage(rowsData.getButtonImageUrl(), rows2_img1, rows2_img1.getLayoutParams().width, rows2_img1.getLayoutParams().height)
            ;
            // 等待图片加载完成后再启动动画
            rows2_img1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rows2_img1.getDrawable() != null) {
                        loadAnimation();
                    } else {
                        postDelayed(this, 20);
                    }
                }
            }, 50);

            // Captures this bind's rowsData; a click jumps to its link with its tracking id and
            // then reports the click to Sensors analytics.
            rows2_layout1.setOnClickListener(v ->{
                MyHomeJumpUtil.getInstance()
                        .jumpAndTrackUri(rowsData.getTrackingId(),getActivity(),rowsData.getLinkUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.view_rows2;
    }

    @Override
    protected void initView() {
        rows2_text1 = (TextView) getView(R.id.rows2_text1);
        rows2_text2 = (TextView) getView(R.id.rows2_text2);
        rows2_text3 = (PgramView) getView(R.id.rows2_text3);
        rows2_img1 = (ImageView) getView(R.id.rows2_img1);
        RelativeLayout.LayoutParams img1Param = (RelativeLayout.LayoutParams) rows2_img1.getLayoutParams();
        // The image side is 82/360 of the screen width with integer division: 1080 * 82 / 360 =
        // 246 px on a 1080 px screen.
        img1Param.width = (DisplayUtil.getScreenWidth(getActivity()) * 82) / 360;
        img1Param.height = (DisplayUtil.getScreenWidth(getActivity()) * 82) / 360;
        rows2_img1.setScaleType(ImageView.ScaleType.FIT_XY);
        rows2_view = getView(R.id.rows2_view);
        rows2_layout1 = (RelativeLayout) getView(R.id.rows2_layout1);
        // The tile width is half the screen, 540 px on a 1080 px screen.
        rows2_layout1.getLayoutParams().width = DisplayUtil.getScreenWidth(getActivity()) / 2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag on attach lets a re-attached tile restart its animation from the last
        // bound style.
        isLoadA = false;
        loadAnimation();
    }

    public HomeRowsView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRowsView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRowsView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
