/*
 * Shows one text block made of a main title, a sub title, an image, a background image and an
 * optional Lottie animation that replaces the image once it loads. Each setter updates its own
 * part on its own. setAE fetches the animation by URL and keeps that URL on the AEImageView, and
 * its callbacks compare against it to ignore results from superseded requests. The image becomes
 * visible again when setImage is called or when the animation for the current URL fails.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.widget.DrawableTarget;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.request.transition.Transition;
import com.dortemex.splitview.AEImageView;

/**
 * description: 文字block
 */
public class CmsModularTextPitView extends FrameLayout {

    /**
     * The constructor's context, used for inflation, image loading and Lottie fetching.
     */
    private Context mContext;
    private AEImageView aeImageView;
    private TextView tv_main_title;
    private TextView tv_sub_title;
    private ImageView iv_main;
    private LinearLayout v_root;


    public CmsModularTextPitView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.item_module_cms_text, this);
        v_root = findViewById(cn.DorteMex.android.R.id.v_root);
        iv_main = findViewById(cn.dortemex.kf.R.id.iv_img);
        tv_main_title = findViewById(cn.dortemex.kf.R.id.tv_main_title);
        tv_sub_title = findViewById(cn.dortemex.kf.R.id.tv_sub_title);
        aeImageView = findViewById(cn.dortemex.kf.R.id.lav_animation);
        // -1 is Lottie's infinite repeat count, so the animation loops.
        aeImageView.setRenderMode(RenderMode.AUTOMATIC);
        aeImageView.setRepeatCount(-1);
    }

    /**
     * Null text becomes empty, and black_ued is the default color passed to ColorUtil.parseColor.
     * setSubTitle does the same for the sub title.
     */
    public void setTitle(String textTitle, String mainTextColor) {
        tv_main_title.setText(StringUtils.nullToEmpty(textTitle));
        tv_main_title.setTextColor(ColorUtil.parseColor(mainTextColor, getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
    }

    public void setSubTitle(String subTextTitle, String subTextColor) {
        tv_sub_title.setText(StringUtils.nullToEmpty(subTextTitle));
        tv_sub_title.setTextColor(ColorUtil.parseColor(subTextColor, getResources().getColor(cn.dortemex.kf.R.color.black_ued)));
    }

    /**
     * An empty url shows the lable_zhanwei drawable directly. Otherwise the same drawable is the
     * placeholder while the network image loads. Setting VISIBLE here undoes a GONE left by an
     * earlier successful animation, but a later animation load can hide the image again.
     */
    public void setImage(String imageUrl) {
        iv_main.setVisibility(VISIBLE);
        if (StringUtils.isEmpty(imageUrl)) {
            iv_main.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
        } else {
            ImageLoader.from(mContext).setFlag(true).loadImage(cn.dortemex.kf.R.drawable.lable_zhanwei, imageUrl, iv_main);
        }


    }

    /**
     * The bitmap becomes the background of v_root, not of this FrameLayout. It is cleared at once
     * for an empty url and also when the load fails.
     */
    public void setBgImage (String imgUrl) {

        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoader
                    .from(mContext)
                    .setFlag(true)
                    .loadBitmap(imgUrl,
                            new DrawableTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {

                                    Drawable drawable = new BitmapDrawable(null, resource);
                                    v_root.setBackground( drawable);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    v_root.setBackground(null);
                                }
                            });
        } else {
            v_root.setBackground(null);
        }
    }

    /**
     * Nothing happens when the url equals the one already stored, so rebinding the same animation
     * keeps the current composition. The url is stored before the request starts. Both callbacks
     * compare against it, so a response for an older url that arrives after a newer call is
     * dropped.
     */
    public void setAE(String urlAE) {
        if (!StringUtils.isEmpty(urlAE)) {
            if (!TextUtils.equals(urlAE, aeImageView.getAeUrl())) {
                // Touches on the animation are forwarded to this view's onTouchEvent. Returning
                // false lets the animation view handle them too.
                aeImageView.setOnTouchListener((v,event) -> {
                    CmsModularTextPitView.this.onTouchEvent(event);
                    return false;
                });
                aeImageView.setAeUrl(urlAE);
                aeImageView.setModuleName("" + urlAE);
                aeImageView.setVisibility(VISIBLE);


                LottieCompositionFactory.fromUrl(mContext, urlAE)
                        .addFailureListener(throwable -> {
                            if (!TextUtils.equals(urlAE, aeImageView.getAeUrl())) {
                                return;
                            }
                            // Clearing the stored url lets a later setAE with the same url retry,
                            // because the equality check above would otherwise skip it.
                            aeImageView.setAeUrl(null);
                            aeImageView.setVisibility(GONE);
                            iv_main.setVisibility(VISIBLE);
                        })
                        .addListener(result -> {
                            if (aeImageView != null && result != null
                                    && TextUtils.equals(urlAE, aeImageView.getAeUrl())) {

                                aeImageView.setComposition(result);
                                // The image is hidden only after a composition has been set, so it
                                // stays visible while the animation downloads.
                                iv_main.setVisibility(GONE);
                            }
                        });
            }
        } else {
            // An empty url hides the animation but leaves iv_main as it was. If an earlier
            // animation hid the image, setImage has to be called to show it again.
            aeImageView.setAeUrl(null);
            aeImageView.setVisibility(GONE);
        }
    }


}
