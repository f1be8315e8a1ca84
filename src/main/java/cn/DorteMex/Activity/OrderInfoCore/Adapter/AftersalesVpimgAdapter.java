/*
 * Pages through image URLs in a ViewPager, inflating one page per position with an image over a
 * clickable background layout. A click on the background reports true to the
 * OnLayoutBackClickListener given at construction. A click on the image itself is only tracked by
 * the auto-track helper and is not passed on. Pages are added to the container in instantiateItem
 * and removed in destroyItem. Because getItemPosition returns POSITION_NONE, the pager rebuilds
 * every page after notifyDataSetChanged, so a list set through setData is shown in full.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AftersalesVpimgAdapter extends PagerAdapter {

    private Context mContext;
    private boolean fing = false;
    // 存储图片资源的集合
    private List<String> mList;

    /**
     * A null context returns at once, leaving the loader and listener unset as well.
     */
    public AftersalesVpimgAdapter(Context context,
                                  OnLayoutBackClickListener listener) {
        if (context == null) {
            return;
        }
        mContext = context;
        imgLoader = ImageLoader2.with(mContext);
        TouchListener = listener;
    }

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#destroyItem(ViewGroup, int, Object)
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // object is the page view returned by instantiateItem, so it can be removed directly.
        view.removeView((View) object);
    }

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // 获取图片总数
        return mList.size();
    }

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#isViewFromObject(View, Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key and the page view are the same object, so an identity check matches them.
        return view == object;
    }

    public interface OnLayoutBackClickListener {
        /**
         * 布局灰白层点击
         */
        void onLayoutBackClicl(boolean action);
    }

    private ImageLoader2 imgLoader;
    private OnLayoutBackClickListener TouchListener;

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#instantiateItem(ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 加载页面布局
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.aftersales_viewpage_img_item, container, false);
        LinearLayout mLayout = (LinearLayout) view
                .findViewById(R.id.after_match_click);
        ImageView image = (ImageView) view.findViewById(R.id.after_img_vp);

        // An empty or null URL leaves the image as inflated and starts no load.
        if (!TextUtils.isEmpty(mList.get(position))) {
            imgLoader.loadImage(mList.get(position), image);
        }

        // 添加点击监听
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener may be null; the click is still tracked without a callback.
                if (TouchListener != null)
                    TouchListener.onLayoutBackClicl(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The page is attached to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(view);
        return view;

    }

    public void setData(List<String> mList) {
        if (mList == null) {
            return;
        }
        // Only the reference changes; the pager shows the new list after notifyDataSetChanged.
        this.mList = mList;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes the pager destroy and recreate all pages on each
        // data change.
        return POSITION_NONE;
    }
}
