/*
 * Shows BannerBean items as a banner of images, built on BaseBanner. For each page it inflates an
 * image layout, sizes the image to a fixed share of the screen width, loads the bean's image over
 * a placeholder and sends taps to an optional listener. Title and indicator hooks are left empty,
 * so the pages show only images.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ScreenUtil2;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class EvaluateLPager extends BaseBanner<BannerBean, EvaluateLPager> {
    public EvaluateLPager(Context context) {
        this(context, null, 0);
    }

    /**
     * Returns the banner's own data list field, not a copy, so changes to it act on the list the
     * pages are built from.
     */
    public List<BannerBean> getList() {
        return mDatas;
    }

    public EvaluateLPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateLPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isInEditMode();
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
    }

    @Override
    public View onCreateItemView(int position) {
        // Called per page position; position indexes mDatas, so it must be within the list's
        // bounds.
        View inflate = View.inflate(mContext, R.layout.act_evaluate_lpager, null);
        ImageView imageView = inflate.findViewById(R.id.evaluate_imgView);
        // 设置前面显示
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        // 高度为屏幕宽度的 5/12
        int i = (int) (ScreenUtil.screenWidth * 0.41666666f);
        // Width stays MATCH_PARENT while height is the truncated int above: a screen width of 1000
        // gives 416.66 and a height of 416.
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.height = i;
        imageView.setLayoutParams(llp);
        final BannerBean bean = mDatas.get(position);
        String image = bean.getImage();//取得完整的图片地址
        ImageLoader.with(mContext).loadImage(R.drawable.zhanwei_banner, image, imageView);
        // The same params object is also set on the banner itself, giving it the image's height.
        setLayoutParams(llp);
        imageView.setOnClickListener(view -> {
            // The listener is read at tap time, so it may be set after pages are built and may be
            // absent; the analytics tracking call runs on every tap either way.
            if (pagerClickListener != null)
                pagerClickListener.onImageClick(bean, position, bean.getRoute());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        // No indicator view is supplied, and setCurrentIndicator below does nothing.
        return null;
    }

    private PagerClickListener pagerClickListener;

    @Override
    public void setCurrentIndicator(int position) {
    }

    public void setImageClickListener(PagerClickListener pagerClickListener) {
        this.pagerClickListener = pagerClickListener;
    }

    public interface PagerClickListener {
        /**
         * 图片点击
         */
        void onImageClick(BannerBean item, int position, String route);
    }
}
