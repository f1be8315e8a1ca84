/*
 * Shows a single image loaded from a URL and keeps its own shown/hidden flag.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

public class DradeRexView extends BaseRelativeLayout {
    private ImageView draderex_img1;
    /**
     * Holds the last value given to setVisibilitys. Calling setVisibility directly does not update
     * it, so isVisibility() can differ from the view's real visibility.
     */
    private boolean isVisibility = false;

    public DradeRexView(Context context) {
        super(context);

    }

    public DradeRexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DradeRexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DradeRexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_draderex;
    }

    @Override
    protected void initView() {
        draderex_img1 = (ImageView) getView(R.id.draderex_img1);
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    public void setImgUrl(String ImgUrl) {
        // Loads through ImageLoaderUtil with configure(true), and relies on initView having set
        // draderex_img1.
        ImageLoaderUtil.with(getActivity()).configure(true).loadImage(ImgUrl, draderex_img1);
    }

    /**
     * true shows the view; false uses GONE, not INVISIBLE, so the view also stops taking layout
     * space.
     */
    public void setVisibilitys(boolean visibilitys) {
        isVisibility = visibilitys;
        if (visibilitys) {
            setVisibility(VISIBLE);
        } else
            DradeRexView.this.setVisibility(GONE);
    }
}
