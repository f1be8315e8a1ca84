/*
 * Image carousel built on BaseBanner whose data items are drawable resource ids. Each page
 * inflates photo_item and gives its image a square size taken from AppConfig.launchCount. On a tap
 * it passes the page position to the listener registered through setImageClickListener, then
 * records the click with Sensors Data tracking. No indicator view is created, and the indicator
 * and title hooks do nothing.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import pageindicator.indicator.RoundCornerIndicaor;

public class ShopLPager extends BaseBanner<Integer, ShopLPager> {

    private RoundCornerIndicaor indicator;
    private ImageClickListener imageClickListner;

    public ShopLPager(Context context) {
        this(context, null);
    }

    public ShopLPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopLPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Returns the base class's mDatas reference itself, not a copy.
     */
    public List<Integer> getList() {
        return mDatas;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public View onCreateItemView(int position) {
        View view = View.inflate(mContext, R.layout.photo_item, null);
        ImageView img = view.findViewById(R.id.imgView);
        int height = AppConfig.launchCount;
        int width = AppConfig.launchCount;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        img.setScaleType(ImageView.ScaleType.FIT_START);
        img.setLayoutParams(layoutParams);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps before a listener is set are still tracked but otherwise ignored.
                if (imageClickListner != null) {
                    imageClickListner.onImageClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // On every page creation, the banner's own layout params are replaced with the same object
        // of launchCount width and height.
        setLayoutParams(layoutParams);
        // Each data entry is used as a drawable resource id, so position must lie within mDatas.
        img.setImageResource(mDatas.get(position));
        return view;
    }

    public interface ImageClickListener {
        public void onImageClick(int position);
    }

    public void setImageClickListener(ImageClickListener imageClickListner) {
        this.imageClickListner = imageClickListner;
    }

    @Override
    public void setCurrentIndicator(int position) {
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
    }
}
