/*
 * A home-page row cell with a large title, a small title and a square image sized from the screen
 * width; a click opens the row's link through AdvertiseFloorHelper. setbindUI fills the views from
 * RowsData, starts the image load, then polls until the image view has a drawable before it calls
 * loadAnimation. loadAnimation rotates the image only for animationStyle 2, and isLoadA blocks a
 * second setup while one is running; onAttachedToWindow clears that flag and tries again.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.content.Context;
import android.graphics.Color;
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

public class HomeRowsView1 extends BaseRelativeLayout {
    private TextView rows1_text1, rows1_text2;
    private ImageView rows1_img1;
    private View rows1_view;
    private RelativeLayout rows1_layout1;
    private ImageRequestHost igetImageView;
    /**
     * Set from RowsData on each bind; only 2 makes loadAnimation attach the rotation.
     */
    private int animationStyle = 0;
    /**
     * True from the rotation's start callback to its end callback; loadAnimation does nothing
     * while it is set.
     */
    private boolean isLoadA = false;

    public HomeRowsView1(Context context) {
        super(context);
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

    @Override
    protected int getLayoutID() {
        return R.layout.view_rows1;
    }

    public void setIgetImageView(ImageRequestHost igetImageView) {
        this.igetImageView = igetImageView;
    }

    @Override
    protected void initView() {
        rows1_text1 = getView(R.id.rows1_text1);
        rows1_text2 = getView(R.id.rows1_text2);

        rows1_img1 = getView(R.id.rows1_img1);
        LayoutParams layoutParams = (LayoutParams) rows1_img1.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 67 /
        // 360 = 201 px per side.
        layoutParams.width = ScreenUtil2.getScreenWidth(getActivity()) * 67 / 360;
        layoutParams.height = ScreenUtil2.getScreenWidth(getActivity()) * 67 / 360;
        rows1_img1.setScaleType(ImageView.ScaleType.FIT_XY);

        rows1_view = getView(R.id.rows1_view);

        rows1_layout1 = getView(R.id.rows1_layout1);
        // The clickable block takes a quarter of the screen width, 270 px on a 1080 px screen.
        rows1_layout1.getLayoutParams().width = ScreenUtil2.getScreenWidth(getActivity()) / 4;
    }

    public void setbindUI(final RowsData data) {
        // The base constructor has normally run initView already; this only covers views whose
        // children were not yet looked up.
        if (rows1_layout1 == null) {
            initView();
        }
        // Reset so a rebound cell can set up its animation again even if the old one was still
        // marked running.
        isLoadA = false;
        if (data != null) {
            animationStyle = data.getAnimationStyle();
            int bigTilteColor = ColorParser.parseColor(getActivity(), data.getBigTilteColor());
            // A parsed value of 0 counts as no color and falls back to dark grey; fully
            // transparent black also equals 0 and gets the fallback.
            if (bigTilteColor == 0) {
                rows1_text1.setTextColor(Color.parseColor("#333333"));
            } else {
                rows1_text1.setTextColor(bigTilteColor);
            }
            rows1_text1.setText(data.getBigTitle());

            int smallTitleColor = ColorParser.parseColor(getActivity(), data.getSmallTitleColor());
            if (smallTitleColor == 0) {
                rows1_text2.setTextColor(Color.parseColor("#A0A0A0"));
            } else {
                rows1_text2.setTextColor(smallTitleColor);
            }
            rows1_text2.setText(data.getSmallTitle());

            ImageLoader.with(getActivity()).withHost(igetImageView).load(data.getButtonImageUrl(), rows1_img1, (rows1_img1.getLayoutParams().width), rows1_img1.getLayoutParams().height);
            // start the animation once the image has been loaded
            rows1_img1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rows1_img1.getDrawable() != null) {
                        loadAnimation();
                    } else {
                        postDelayed(this, 20L);
                    }
                }
            }, 50);
            // The listener captures this bind's data, so rebinding replaces the link and tracking
            // id it opens.
            rows1_layout1.setOnClickListener(new OnClickListener() {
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
            if (rows1_img1 != null)
                rows1_img1.clearAnimation();
            if (rows1_img1 != null && animationStyle == 2) {//旋转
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
                rows1_img1.setAnimation(operatingAnim);
            }


        }
    }
}
