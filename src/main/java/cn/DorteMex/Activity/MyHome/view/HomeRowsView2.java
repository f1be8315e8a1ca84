/*
 * A half-width home-page row cell with a large title, a small title, a square image and a
 * promotion tag (PgramView) that shows only when the row has a promote title. setbindUI sets the
 * titles, tag text, colors and background from RowsData, loads the image, and polls until it has a
 * drawable before loadAnimation runs; a click opens the row's link through AdvertiseFloorHelper.
 * animationStyle drives both the tag's setSurePgram mode (style 1) and the image rotation (style
 * 2). isLoadA guards the rotation setup on bind and on attach.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.content.Context;
import android.content.res.Resources;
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

import cn.DorteMex.Activity.MyHome.AdvertiseFloorHelper;
import cn.DorteMex.Activity.MyHome.callback.ImageRequestHost;
import cn.DorteMex.Activity.MyHome.entity.RowsData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorParser;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil2;

public class HomeRowsView2 extends BaseRelativeLayout {
    private TextView rows2_text1, rows2_text2;
    private PgramView rows2_text3;
    private ImageView rows2_img1;
    private View rows2_view;
    private RelativeLayout rows2_layout1;
    private ImageRequestHost igetImageView;
    /**
     * Set from RowsData on each bind; 1 switches the tag's setSurePgram on, and 2 makes
     * loadAnimation rotate the image.
     */
    private int animationStyle = 0;
    /**
     * True between the rotation's start and end callbacks, which blocks a second setup.
     */
    private boolean isLoadA = false;

    public HomeRowsView2(Context context) {
        super(context);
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

    @Override
    protected int getLayoutID() {
        return R.layout.view_rows2;
    }

    public void setIgetImageView(ImageRequestHost igetImageView) {
        this.igetImageView = igetImageView;
    }

    @Override
    protected void initView() {
        rows2_text1 = getView(R.id.rows2_text1);
        rows2_text2 = getView(R.id.rows2_text2);
        rows2_text3 = getView(R.id.rows2_text3);

        rows2_img1 = getView(R.id.rows2_img1);
        LayoutParams layoutParams = (LayoutParams) rows2_img1.getLayoutParams();
        // A 1080 px screen gives 1080 * 82 / 360 = 246 px per side; multiplying first avoids
        // losing precision to integer division.
        layoutParams.width = ScreenUtil2.getScreenWidth(getActivity()) * 82 / 360;
        layoutParams.height = ScreenUtil2.getScreenWidth(getActivity()) * 82 / 360;
        rows2_img1.setScaleType(ImageView.ScaleType.FIT_XY);

        rows2_view = getView(R.id.rows2_view);

        rows2_layout1 = getView(R.id.rows2_layout1);
        // Half the screen width, 540 px on a 1080 px screen.
        rows2_layout1.getLayoutParams().width = ScreenUtil2.getScreenWidth(getActivity()) / 2;
    }

    public void setbindUI(final RowsData data) {
        // The base constructor has normally run initView already; this only covers views whose
        // children were not yet looked up.
        if (rows2_layout1 == null) {
            initView();
        }
        // Reset so a rebound cell can set up its rotation again even if the old one was still
        // marked running.
        isLoadA = false;
        if (data != null) {
            animationStyle = data.getAnimationStyle();
            int bigTilteColor = ColorParser.parseColor(getActivity(), data.getBigTilteColor());
            // A parsed value of 0 counts as no color and falls back to dark grey; fully
            // transparent black also equals 0 and gets the fallback.
            if (bigTilteColor == 0) {
                rows2_text1.setTextColor(Color.parseColor("#333333"));
            } else {
                rows2_text1.setTextColor(bigTilteColor);
            }
            rows2_text1.setText(data.getBigTitle());

            int smallTitleColor = ColorParser.parseColor(getActivity(), data.getSmallTitleColor());
            if (smallTitleColor == 0) {
                rows2_text2.setTextColor(Color.parseColor("#A0A0A0"));
            } else {
                rows2_text2.setTextColor(smallTitleColor);
            }
            rows2_text2.setText(data.getSmallTitle());

            int promoteTitleColor = ColorParser.parseColor(getActivity(), data.getPromoteTitleColor());
            // The tag text defaults to white when the color parses to 0.
            if (promoteTitleColor == 0) {
                rows2_text3.setTextColor(Color.WHITE);
            } else {
                rows2_text3.setTextColor(promoteTitleColor);
            }
            // A null or empty promote title hides the tag with GONE, which also frees its space;
            // its background and shape then keep their earlier values.
            if (TextUtils.isEmpty(data.getPromoteTitle())) {
                rows2_text3.setVisibility(View.GONE);
            } else {
                rows2_text3.setText(data.getPromoteTitle());
                rows2_text3.setVisibility(View.VISIBLE);
                int promoteTitleBgColor = ColorParser.parseColor(getActivity(), data.getPromoteTitleBgColor());
                Resources resources = getResources();
                // A background color that parses to 0 falls back to the transparent color
                // resource.
                if (promoteTitleBgColor == 0) {
                    rows2_text3.setBackgroundColor(resources.getColor(R.color.transparent));
                } else {
                    rows2_text3.setBackgroundColor(promoteTitleBgColor);
                }
                // Only style 1 passes true; style 2, which rotates the image, passes false.
                rows2_text3.setSurePgram(animationStyle == 1 ? true : false);
            }
            // The image is requested at the square size set in initView.
            ImageLoader.with(getActivity()).withHost(igetImageView).load(data.getButtonImageUrl(), rows2_img1, rows2_img1.getLayoutParams().width, rows2_img1.getLayoutParams().height);
            // start the animation once the image has been loaded
            rows2_img1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rows2_img1.getDrawable() != null) {
                        loadAnimation();
                    } else {
                        postDelayed(this, 20L);
                    }
                }
            }, 50);
            // The listener captures this bind's data, so rebinding replaces the link and tracking
            // id it opens.
            rows2_layout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertiseFloorHelper.getInstance().openLink(data.getTrackingId(), getActivity(), data.getLinkUrl());
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared on every attach so the style from the last bind is applied again.
        isLoadA = false;
        loadAnimation();
    }

    private void loadAnimation() {
        if (!isLoadA) {
            if (rows2_img1 != null)
                rows2_img1.clearAnimation();
            if (rows2_img1 != null && animationStyle == 2) {//旋转
                Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_10s);
                operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isLoadA = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isLoadA = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                LinearInterpolator lin = new LinearInterpolator();
                // A linear interpolator keeps the rotation at a constant speed instead of easing
                // in and out.
                operatingAnim.setInterpolator(lin);
                // setAnimation does not force a redraw, so the rotation begins when the view is
                // next drawn.
                rows2_img1.setAnimation(operatingAnim);
            }
        }
    }
}
