/*
 * Shows an image banner built on the flyco BaseBanner, where each data item is an Android drawable
 * resource id. For each position it inflates a photo item, makes the image a square as wide as
 * CGlobal.screenWidth, and reports taps through an optional ImageClickListener. No indicator view
 * is supplied.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;

import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.List;

import pageindicator.indicator.RoundCornerIndicaor;

public class LPager extends BaseBanner<Integer, LPager> {

    private ImageClickListener imageClickListner;

    private RoundCornerIndicaor indicator;

    public LPager(Context context) {
        super(context, null, 0);
        isInEditMode();
    }

    public LPager(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        isInEditMode();
    }

    public LPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean isEditMode = isInEditMode();
        if (isEditMode) {
        }
    }


    @Override
    public View onCreateItemView(final int position) {
        View inflate = View.inflate(mContext, R.layout.photo_item, null);
        ImageView imageView = inflate.findViewById(R.id.imgView);
        // Width and height both use CGlobal.screenWidth, so on a 1080-pixel-wide screen each image
        // is 1080 by 1080.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(CGlobal.screenWidth, CGlobal.screenWidth);
        // FIT_START keeps the image's aspect ratio and aligns it to the top-left of that square.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setLayoutParams(param);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (imageClickListner != null) {
                    imageClickListner.onImageClick(position);
                }
            }
        });
        // The banner itself is also given the square size, each time an item is created.
        this.setLayoutParams(param);

        // position indexes mDatas directly, so it must lie within the data list's bounds.
        imageView.setImageResource(mDatas.get(position));

        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    /**
     * Returns the banner's data list field itself, not a copy.
     */
    public List<Integer> getList() {
        return mDatas;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public void setCurrentIndicator(int position) {
    }

    public void setImageClickListener(ImageClickListener imageClickListner) {
        this.imageClickListner = imageClickListner;
    }

    /**
     * The index passed to onImageClick is the same position used to look up the tapped image in
     * the data list.
     */
    public interface ImageClickListener {
        void onImageClick(int index);
    }


}
