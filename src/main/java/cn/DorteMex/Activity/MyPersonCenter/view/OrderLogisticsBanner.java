/*
 * Shows a banner of logistics cards with no page indicator. Each page is built by a new
 * OrderLogisticsBannerViewHolder, which gets the stored click listener and binds the entry at that
 * position in mDatas. The listener is read only when a page is created, so setClickListener must
 * be called before pages are built.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.Activity.MyPersonCenter.domain.Logistics;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OrderLogisticsBanner extends BaseBanner<Logistics,OrderLogisticsBanner> {

    private LayoutInflater mLayoutInflater;
    private View.OnClickListener onClickListener;

    public OrderLogisticsBanner(Context context) {
        this(context, null);
    }

    public OrderLogisticsBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderLogisticsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateIndicator() {
        // No indicator view is supplied, so setCurrentIndicator has nothing to update.
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        OrderLogisticsBannerViewHolder viewHolder = new OrderLogisticsBannerViewHolder(mLayoutInflater, mContext);
        // The holder is given the listener held at this moment, so a later setClickListener does
        // not reach pages already created.
        viewHolder.setClickListener(onClickListener);
        viewHolder.bindData(mDatas.get(position));
        // Each page creation also resizes the banner itself to full width and 99 dp height, which
        // is skipped while it has no layout params.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dp2px(99.0F);
            setLayoutParams(layoutParams);
        }
        return viewHolder.getItemView();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

}
