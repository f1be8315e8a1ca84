/*
 * Scrolling image banner built on BaseBanner over a list of URL strings. For each position it
 * inflates an item view, sizes it to the configured height or a screen-width-based default, and
 * loads the image with rounded corners or at a fixed size. Taps are forwarded with their position
 * to the DisclaimerListener set through setIgetOneInt. It draws no indicator of its own.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.DisclaimerListener;

public class MyCenterBanner extends BaseBanner<String ,MyCenterBanner>{
    private int imgHeight;
    private int cornerRadius = 0;
    private int imgWidth;
    private DisclaimerListener igetOneInt;
    private GlideImageLoader imageLoaderUtil;

    public MyCenterBanner(Context context) {
        this(context, null);
    }

    public MyCenterBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCenterBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor the loader and width are left unset. Outside it, the context must
        // be an Activity, because it is cast to one to read the width.
        if (this.isInEditMode()) return;
        imageLoaderUtil = GlideImageLoader.createForContext(context);
        imgWidth = DisplayUtil.getActivityWidth((Activity) context);
    }

    /**
     * Returns no built-in indicator, so paging dots must come from outside, such as the
     * RoundCornerIndicaor in CommonActivityBanner.
     */
    @Override public View onCreateIndicator() {
        return null;
    }

    @Override public void setCurrentIndicator(int position) {

    }

    @Override public View onCreateItemView(final int position) {
        View inflate = View.inflate(mContext, R.layout.photo_item, null);
        ImageView imgView = (ImageView) inflate.findViewById(R.id.imgView);
        // Worked example: a screen width of 1080 gives a default height of 1080 × 39 / 180 = 234
        // px. This default is used while imgHeight is 0, meaning not yet set.
        int defaultHeigh = AppState.screenWidth*39/180;
        int height = imgHeight == 0?defaultHeigh:imgHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // Center-crop is the default scale type; the rounded-corner path replaces it with FIT_XY.
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = mDatas.get(position);
        if (!MyCenterUtil.isEmptyString(url)){
            if(cornerRadius>0){
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoaderUtil.loadWithRadius(url, imgView, cornerRadius);
            }
            else {
                // Shows the placeholder while loading and requests the image at imgWidth by the
                // computed height.
                imageLoaderUtil.loadSizedPlaceholder(R.drawable.ico_nohub, url, imgView, imgWidth, height);
            }
        }else{
            imgView.setImageResource(R.drawable.ico_nohub);
        }
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after the items are created.
                if (getItemClickListener() != null)
                    getItemClickListener().onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgView.setLayoutParams(params);
        // Also gives the banner itself the item's layout params, so its height follows the item
        // height.
        setLayoutParams(params);
        return inflate;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setIgetOneInt(DisclaimerListener igetOneInt) {
        this.igetOneInt = igetOneInt;
    }

    public void setImgHeight(int height){
        imgHeight = height;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    private DisclaimerListener getItemClickListener(){
        return igetOneInt;
    }
}
