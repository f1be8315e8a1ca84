/*
 * Weather banner with temperature, a description, an optional right-hand tip with an arrow, a
 * background image, and a looping Lottie animation. Tapping the container opens the uri and link
 * stored by setClickUrl, with a throttle against fast taps. Touches on the animation view are
 * forwarded to the container so that taps there reach the same handler. setAeWeatherBg stores the
 * requested url on the animation view, and its load callbacks drop results for a url that is no
 * longer the stored one. Both setClickUrl and setRightTipsAndColor change the arrow's visibility,
 * so whichever runs last decides it.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.android.R;
import app.util.ClickThrottle;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.DrawableTarget;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.AEImageView;

public class CmsModularWeatherView extends FrameLayout {
    ConstraintLayout cl_weather;
    TextView tv_temperature;
    TextView tv_temperature_tag;
    TextView tv_weather_desc;
    AEImageView ae_weather_bg;
    TextView iftv_arrow_right;
    TextView tv_right_tips;
    /**
     * Jump target read at click time; it stays null until setClickUrl runs and is passed through
     * nullToEmpty before use.
     */
    String uri;
    String link;


    /**
     * Only a Context constructor exists, so this view cannot be inflated from XML, which needs a
     * (Context, AttributeSet) constructor.
     */
    public CmsModularWeatherView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_home_weather, this);
        cl_weather = findViewById(R.id.cl_weather);
        tv_temperature = findViewById(R.id.tv_temperature);
        tv_temperature_tag = findViewById(R.id.tv_temperature_tag);
        tv_weather_desc = findViewById(R.id.tv_weather_desc);
        tv_right_tips = findViewById(R.id.tv_right_tips);
        iftv_arrow_right = findViewById(R.id.iftv_arrow_right);
        ae_weather_bg = findViewById(R.id.ae_weather_bg);
        ae_weather_bg.setRenderMode(RenderMode.AUTOMATIC);
        // Once a composition is set, the animation loops without end.
        ae_weather_bg.setRepeatCount(LottieDrawable.INFINITE);
        // onWeatherTouch always returns false, so the animation view does not consume the touch.
        ae_weather_bg.setOnTouchListener((v, event) -> onWeatherTouch(v,event));
        cl_weather.setOnClickListener(v -> {
            // Fast repeated taps skip the jump but are still recorded by analytics.
            if (!ClickThrottle.isFastClick()) {
                // The cast needs an Activity context; a null uri or link becomes an empty string.
                ActivityJumpHelper.getInstance().trackAndJumpUrl((Activity) getContext(), StringUtils.nullToEmpty(uri), StringUtils.nullToEmpty(link));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // passes touches on the animation on to the container so its click still fires
    public boolean onWeatherTouch(View v, MotionEvent event) {
        // Calling onTouchEvent directly feeds the animation view's event into the container's own
        // press and click handling; returning false lets the animation view handle the event as
        // usual too.
        cl_weather.onTouchEvent(event);
        return false;
    }

    public void setAeWeatherBg(String url){
        if(!StringUtils.isEmpty(url)){
            // A load starts only when url is not the same String object as the one stored last;
            // the stored url marks which load is current.
            if(url != ae_weather_bg.getAeUrl()){
                ae_weather_bg.setAeUrl(url);
                // On failure the view is hidden and the stored url cleared, so a later call with
                // the same url tries again.
                LottieCompositionFactory.fromUrl(getContext(),url).addFailureListener(throwable -> {
                    // A result is ignored if setAeWeatherBg stored a different url before this
                    // load finished.
                    if (url != ae_weather_bg.getAeUrl()) return;
                    ae_weather_bg.setVisibility(View.INVISIBLE);
                    ae_weather_bg.setAeUrl(null);
                }).addListener(lottieComposition -> {
                    if (url != ae_weather_bg.getAeUrl()) return;
                    ae_weather_bg.setVisibility(View.VISIBLE);
                    ae_weather_bg.setComposition(lottieComposition);
                });
            }
        }else {
            // An empty url hides the animation and forgets the stored url, so the next non-empty
            // url always starts a load.
            ae_weather_bg.setVisibility(View.INVISIBLE);
            ae_weather_bg.setAeUrl(null);
        }
    }

    public void setBackgroundByImgUrl(String url){
        if(!StringUtils.isEmpty(url)){
            ImageLoader.withBitmap(getContext()).setCacheable(true)
                    .loadBitmap(url, new DrawableTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(null,resource);
                            cl_weather.setBackground(bitmapDrawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Failure clears cl_weather's background, so an earlier image on
                            // cl_weather does not stay.
                            cl_weather.setBackground(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }else{
            // An empty url clears the container background at once.
            cl_weather.setBackground(null);
        }
    }

    public void setClickUrl(String uri,String link){
        this.uri = uri;
        this.link = link;
        // The arrow shows only when a link is present; a later setRightTipsAndColor call may
        // change it again.
        if(StringUtils.isEmpty(link)){
            iftv_arrow_right.setVisibility(GONE);
        }else {
            iftv_arrow_right.setVisibility(VISIBLE);
        }
    }

    public void setRightTipsAndColor(String rightTips,String color){
        // Empty tips also hide the arrow, even if setClickUrl made it visible.
        if(StringUtils.isEmpty(rightTips)){
            tv_right_tips.setVisibility(GONE);
            iftv_arrow_right.setVisibility(GONE);
        }else {
            tv_right_tips.setVisibility(VISIBLE);
            iftv_arrow_right.setVisibility(VISIBLE);
            tv_right_tips.setText(rightTips);
            tv_right_tips.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
            iftv_arrow_right.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
        }

    }

    public void setTemperatureAndColor(String temperature,String color){
        // Temperature and its tag are shown or hidden together, and the color applies only when
        // text is present.
        if(StringUtils.isEmpty(temperature)){
            tv_temperature.setVisibility(GONE);
            tv_temperature_tag.setVisibility(GONE);

        }else {
            tv_temperature.setVisibility(VISIBLE);
            tv_temperature_tag.setVisibility(VISIBLE);
            tv_temperature.setText(temperature);
            tv_temperature.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
            tv_temperature_tag.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
        }
    }

    public void setWeatherTextAndColor(String weatherText,String color){
        // Empty text hides the description, and the color is then ignored.
        if(StringUtils.isEmpty(weatherText)){
            tv_weather_desc.setVisibility(GONE);
        }else {
            tv_weather_desc.setVisibility(VISIBLE);
            tv_weather_desc.setText(weatherText);
            tv_weather_desc.setTextColor(ColorUtil.parseColor(color,getResources().getColor(R.color.black_ued)));
        }
    }
}
