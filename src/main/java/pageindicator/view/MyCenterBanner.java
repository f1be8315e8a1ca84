/*
 * Shows image URLs as a banner of full-width pictures, one per page, with no page indicator. Each
 * page's height is a fraction of the screen width, chosen by two flags that take effect only for
 * pages created afterwards.
 */
package pageindicator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;

import com.flyco.banner.widget.Banner.base.BaseBanner;

public class MyCenterBanner extends BaseBanner<String, MyCenterBanner> {

    private boolean isMyCenter = false;
    private boolean isIllegal = false;

    public MyCenterBanner(Context context) {
        this(context, null);
    }

    public MyCenterBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCenterBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.photo_item,null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgView);
        // Banner height is derived from the screen width; the illegal-query layout wins over the my-center one
        int height =  ScreenUtil.screenWidth * 39 / 180;
        if(isMyCenter){
             height = ScreenUtil.screenWidth * 85 / 360;
        }
        // With both flags set on a 1080-wide screen, the height ends at 510 rather than 255.
        if(isIllegal){
            height = ScreenUtil.screenWidth * 170 / 360;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                height);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
        // The banner itself gets these params too, so it takes the height of the page built last.
        setLayoutParams(params);
        // A placeholder drawable shows while the URL at this position in the banner's data loads.
        ImageLoader.getInstance(getContext()).displayImage(R.drawable.ico_nohub, mDatas.get(position), imageView);
        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        // Returning null leaves the banner without an indicator.
        return null;
    }

    public void setIsMyCenter(boolean isMyCenter){
        this.isMyCenter = isMyCenter;
    }

    public void setIllegal(boolean illegal) {
        this.isIllegal = illegal;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }
}
