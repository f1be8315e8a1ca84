/*
 * Builds one icon cell in code. The cell has a vertical column holding a 40dp image box and a
 * one-line title, plus a corner badge at the top right. The image box stacks a static ImageView
 * under a Lottie AEImageView. Setters fill the cell: setImage loads the static icon through Glide,
 * setAE loads a Lottie composition from a URL and hides the static icon once it arrives, and
 * setBackgroundByImgUrl loads a background bitmap. setCorners shows one or two badge texts, and
 * setViewStyle resizes the image and spacing by module type. Because cells are rebound, async
 * callbacks compare their URL with the latest requested one (aeImageView's URL or mBgUrl) and drop
 * stale results. setCheckImageLoading must be called before setImage/setAE, which capture it for
 * TTI timing.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DrawableLoadTarget;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.LottieCompositionFactory;
import com.dortemex.splitview.AEImageView;

import cn.DorteMex.ImageTarget;

import java.util.List;

import org.json.JSONObject;

import com.bumptech.glide.request.transition.Transition;

/**
 * description ：首页图标坑位
 */

public class CmsModularIconPitView extends FrameLayout {
    private Context mContext;
    private LinearLayout ll_main;
    private RelativeLayout rl_img;
    private THDesignBadgeView th_badge_view;
    private ImageView img_main;
    private THDesignTextView tv_main_title;
    private AEImageView aeImageView;
    /**
     * Read when each load starts. Changing it later does not affect loads already running.
     */
    private boolean checkImageLoading;
    /**
     * Latest requested background URL; background callbacks for any other URL are ignored.
     */
    private String mBgUrl;

    public CmsModularIconPitView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView(context);
    }


    /**
     * 初始化 view
     */
    public void initView(Context context) {
        RelativeLayout frameLayout = new RelativeLayout(context);
        this.addView(frameLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        frameLayout.addView(linearLayout, linearLayoutParams);
        //图标的尺寸
        int imgSize = 40;
        RelativeLayout linearLayoutRlImg = new RelativeLayout(context);
        linearLayout.addView(linearLayoutRlImg, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, imgSize), DisplayUtil.dpToPx(context, imgSize)));

        ImageView lottieAnimationView = new ImageView(context);
        linearLayoutRlImg.addView(lottieAnimationView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the static ImageView in the same box, so the animation is drawn on top of
        // it.
        AEImageView lottieAnimationViewAE = new AEImageView(context);
        RelativeLayout.LayoutParams lottieAnimationViewLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lottieAnimationViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lottieAnimationViewAE.setAdjustViewBounds(true);
        linearLayoutRlImg.addView(lottieAnimationViewAE, lottieAnimationViewLayoutParams);

        THDesignTextView textView = new THDesignTextView(context);
        LinearLayout.LayoutParams textViewParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 4dp bottom margin set here is overwritten by setViewStyle.
        textViewParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(context, 4));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setTextColor(getResources().getColor(R.color.black_ued));
        textView.setTextSize(12);
        textView.setLineHeightDp(16);
        linearLayout.addView(textView, textViewParams);

        THDesignBadgeView textViewCorner = new THDesignBadgeView(context);
        RelativeLayout.LayoutParams badgeViewLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        badgeViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        badgeViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeViewLayoutParams.topMargin = DisplayUtil.dpToPx(context, 3);
        badgeViewLayoutParams.rightMargin = DisplayUtil.dpToPx(context, 2);

        // Hidden until setCorners receives at least one corner.
        textViewCorner.setVisibility(View.GONE);
        textViewCorner.setBadgeType(2);
        frameLayout.addView(textViewCorner, badgeViewLayoutParams);

        th_badge_view = textViewCorner;
        ll_main = linearLayout;
        rl_img = linearLayoutRlImg;
        img_main = lottieAnimationView;
        tv_main_title = textView;
        aeImageView = lottieAnimationViewAE;
        aeImageView.setRenderMode(RenderMode.AUTOMATIC);
        // The animation loops forever once a composition is set.
        aeImageView.setRepeatCount(LottieDrawable.INFINITE);
    }

    public void setAE(String aeUrl) {
        // A blank URL clears and hides the animation. The static image is not touched here.
        if (TextUtil.isBlankText(aeUrl)) {
            aeImageView.setAeUrl(null);
            aeImageView.setVisibility(GONE);
            return;
        }
        //非重复的完成回调，才执行后续的动画添加操作
        if (TextUtils.equals(aeUrl, aeImageView.getAeUrl())) return;
        // Touches on the animation are passed to this cell's onTouchEvent. Returning false leaves
        // the animation view to handle the event as usual.
        aeImageView.setOnTouchListener((view, motionEvent) -> {
            onTouchEvent(motionEvent);
            return false;
        });
        // An identical URL has already returned above, so a rebind does not restart the animation.
        // The URL is stored before loading because both callbacks compare against it.
        aeImageView.setAeUrl(aeUrl);
        aeImageView.setModuleName("" + aeUrl);
        aeImageView.setVisibility(VISIBLE);
        // Captured so that the end report of the TTI timing matches whether a start was recorded.
        final boolean trackLoading = checkImageLoading;
        if (trackLoading) {
            TTIPerformanceMonitor.getInstance().startLoadImage("/home", aeUrl);
        }
        LottieCompositionFactory.fromUrl(mContext, aeUrl)
                .addFailureListener(throwable -> {
                    if (trackLoading) {
                        TTIPerformanceMonitor.getInstance().endLoadImage("/home", aeUrl, false);
                    }
                    // A later setAE or setAE(null) has changed the URL, so this failure must not
                    // alter the cell.
                    if (!TextUtils.equals(aeUrl, aeImageView.getAeUrl())) {
                        return;
                    }
                    // On failure the cell falls back to the static image and logs a key-node
                    // event. Errors while building that JSON are reported rather than thrown.
                    aeImageView.setAeUrl(null);
                    aeImageView.setVisibility(GONE);
                    img_main.setVisibility(VISIBLE);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("nodeName", "金刚/宫格资源获取失败");
                        object.put("dataSource", aeUrl);
                        object.put("errorMessage", throwable.getClass().getName() + ":" + throwable.getMessage());
                        EventTracker.getInstance().track2("keyNode", object);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                })
                .addListener(composition -> {
                    if (trackLoading) {
                        TTIPerformanceMonitor.getInstance().endLoadImage("/home", aeUrl, true);
                    }
                    if (!TextUtils.equals(aeUrl, aeImageView.getAeUrl())) {
                        return;
                    }
                    if (aeImageView != null && composition != null) {
                        // On success the animation replaces the static image, which is hidden.
                        aeImageView.setComposition(composition);
                        img_main.setVisibility(GONE);
                    }
                });
    }

    /**
     * 设置背景url
     */
    public void setBackgroundByImgUrl(final String imgUrl) {
        // Recorded before the load starts so that callbacks from earlier URLs can detect they are
        // stale.
        mBgUrl = imgUrl;
        if (TextUtil.isBlankText(imgUrl)) {
            this.setBackground(null);
        } else {
            GlideImageLoader.createForContext(getContext())
                    .setLowQualityMode(true)
                    .loadBitmapCallback(imgUrl, new ImageTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Stale failure: a newer URL was requested, so the current background
                            // is kept.
                            if (!TextUtils.equals(imgUrl, mBgUrl)) {
                                return;
                            }
                            CmsModularIconPitView.this.setBackground(null);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (!TextUtils.equals(imgUrl, mBgUrl)) {
                                return;
                            }
                            Drawable drawable = new BitmapDrawable(null, resource);
                            CmsModularIconPitView.this.setBackground(drawable);
                        }
                    });
        }
    }


    /**
     * 设置背景色和背景图
     *
     * @param color 背景色字符串
     * @param bgUrl 背景图用图字符串
     */
    public void setBgColorAndUrl(String color, String bgUrl) {
        // Unparseable colors fall back to transparent. The color goes on the inner column, while
        // the image becomes this view's own background.
        ll_main.setBackgroundColor(ColorUtil.parseColor(color, mContext.getResources().getColor(R.color.transparent)));
        setBackgroundByImgUrl(bgUrl);

    }


    /**
     * 设置是否做TTI图片点检测
     */
    public void setCheckImageLoading(boolean checkImageLoading) {
        this.checkImageLoading = checkImageLoading;
    }

    /**
     * 右上角图标
     */
    public void setCorners(List<CornersBean> corners) {
        // A null or empty list hides the badge; a non-empty list uses only the first two entries.
        if (corners == null || corners.isEmpty()) {
            th_badge_view.setVisibility(GONE);
        } else {
            th_badge_view.setVisibility(VISIBLE);
            CornersBean cornersBean = corners.get(0);

            // With two corners, the badge gets both texts, starts at alpha 0 and auto-plays on a
            // 5000 ms interval.
            if (corners.size() > 1) {
                CornersBean cornersBean2 = corners.get(1);
                th_badge_view.setText(TextUtil.nullToEmpty(cornersBean.getCornerText()), TextUtil.nullToEmpty(cornersBean2.getCornerText()));
                th_badge_view.setAlpha(0);
                th_badge_view.startAnimAutoPlay(5 * 1000);
            } else {
                th_badge_view.setText(TextUtil.nullToEmpty(cornersBean.getCornerText()));
            }
        }
    }

    /**
     * 设置中间view
     */
    public void setImage(String imgUrl) {
        // The static image is always made visible here; a later successful setAE load hides it
        // again.
        img_main.setVisibility(VISIBLE);
        if (TextUtil.isBlankText(imgUrl)) {
            // A blank URL shows the placeholder drawable as the background instead of loading
            // anything.
            img_main.setBackgroundResource(R.drawable.lable_zhanwei);
        } else {
            // The placeholder background is cleared because the loader is given the same drawable
            // as its own placeholder.
            img_main.setBackground(null);
            final boolean trackLoading = checkImageLoading;
            GlideImageLoader.createForContext(mContext)
                    .setLowQualityMode(true)
                    .loadWithCallback(R.drawable.lable_zhanwei, imgUrl, img_main, new DrawableLoadTarget() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            // The TTI timing starts only when the loader reports that the load
                            // began, and ends in exactly one of the two callbacks below.
                            if (trackLoading) {
                                TTIPerformanceMonitor.getInstance().startLoadImage("/home", imgUrl);
                            }
                        }

                        @Override
                        public void onImageReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (trackLoading) {
                                TTIPerformanceMonitor.getInstance().endLoadImage("/home", imgUrl, true);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (trackLoading) {
                                TTIPerformanceMonitor.getInstance().endLoadImage("/home", imgUrl, false);
                            }
                        }
                    });
        }
    }

    /**
     * 设置title 和颜色
     */
    public void setTitle(String title, String color) {
        // A null title becomes empty text, and an unparseable color falls back to black_ued.
        tv_main_title.setText(TextUtil.nullToEmpty(title));
        tv_main_title.setTextColor(ColorUtil.parseColor(color, getResources().getColor(R.color.black_ued)));
    }


    /**
     * 设置图标样式
     */
    public void setViewStyle(String viewStyle) {
        // The existing params objects are edited in place, so every branch must set each value to
        // avoid keeping values from an earlier style.
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) rl_img.getLayoutParams();
        RelativeLayout.LayoutParams badgeViewLayoutParams = (RelativeLayout.LayoutParams) th_badge_view.getLayoutParams();
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) tv_main_title.getLayoutParams();
        // "53" uses a 62dp image and a bold title. "87", "146" and "179" use 40dp, no padding, no
        // text bottom margin and a 12dp line height. Any other value uses 40dp with 4dp top
        // padding and a 4dp badge top margin.
        if (TextUtils.equals(viewStyle, "53")) {
            imgLayoutParams.width = DisplayUtil.dpToPx(getContext(), 62);
            imgLayoutParams.height = DisplayUtil.dpToPx(getContext(), 62);
            badgeViewLayoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 3);
            badgeViewLayoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 2);
            ll_main.setPadding(0, 0, 0, 0);
            textLayoutParams.bottomMargin = DisplayUtil.dpToPx(getContext(), 4);
            tv_main_title.getPaint().setFakeBoldText(true);
            tv_main_title.setLineHeightDp(16);
        } else if (TextUtils.equals(viewStyle, "87") || TextUtils.equals(viewStyle, "146") || TextUtils.equals(viewStyle, "179")) {
            ll_main.setPadding(0, 0, 0, 0);
            badgeViewLayoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 3);
            badgeViewLayoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 2);
            textLayoutParams.bottomMargin = 0;
            tv_main_title.setLineHeightDp(12);
            imgLayoutParams.width = DisplayUtil.dpToPx(getContext(), 40);
            imgLayoutParams.height = DisplayUtil.dpToPx(getContext(), 40);
            tv_main_title.getPaint().setFakeBoldText(false);
        } else {

            ll_main.setPadding(0, DisplayUtil.dpToPx(getContext(), 4), 0, 0);
            badgeViewLayoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 4);
            badgeViewLayoutParams.rightMargin = DisplayUtil.dpToPx(getContext(), 2);
            textLayoutParams.bottomMargin = DisplayUtil.dpToPx(getContext(), 4);
            tv_main_title.setLineHeightDp(16);

            imgLayoutParams.width = DisplayUtil.dpToPx(getContext(), 40);
            imgLayoutParams.height = DisplayUtil.dpToPx(getContext(), 40);
            tv_main_title.getPaint().setFakeBoldText(false);
        }
    }
}
