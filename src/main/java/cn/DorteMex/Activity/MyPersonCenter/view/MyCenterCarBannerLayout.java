package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterCarBannerAdapter;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import indicator.IndicatorStyle;
import listeners.OnItemClickListener;
import pageindicator.indicator.RoundCornerIndicaor;

/**
 * Paged banner of the car-service entries of the personal-center car card: each page is one row
 * of entries (MyCenterCarBannerAdapter sizes three to a screen), with a page indicator below when
 * there is more than one page. The position listener receives the current page: 0 when the banner
 * is set, and each page selected afterwards.
 */
public class MyCenterCarBannerLayout extends FrameLayout {

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    private final ViewPager viewPager;
    private final RoundCornerIndicaor indicator;
    private OnPositionChangeListener positionChangeListener;

    public MyCenterCarBannerLayout(Context context) {
        this(context, null);
    }

    public MyCenterCarBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new RoundCornerIndicaor(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicator.setVisibility(GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (positionChangeListener != null) {
                    positionChangeListener.onPositionChanged(position);
                }
            }
        });
    }

    /**
     * Same indicator look as CommonActivityBanner: dot size, gap, corner radius, the selected dot's
     * extra width, and the margin below the indicator.
     */
    public void setIndicatorEntity(IndicatorStyle indicatorStyle) {
        if (indicatorStyle == null) return;
        indicator.setIndicatorGap(indicatorStyle.getGap());
        indicator.setCornerRadius(indicatorStyle.getCornerRadius());
        indicator.setIndicatorWidth(indicatorStyle.getWidth());
        indicator.setIndicatorHeight(indicatorStyle.getHeight());
        indicator.setSelectIndicatorWidthExtra(indicatorStyle.getSelectWidthExtra());
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.setMargins(0, 0, 0, indicatorStyle.getBottomMargin());
        indicator.setLayoutParams(params);
    }

    /**
     * One page per inner list. Clicks on an entry go to onItemClickListener; the listener is told
     * page 0 at once, then every page change.
     */
    public void setBanner(Context context, List<List<CarCmsBean>> pages, OnPositionChangeListener listener,
                          OnItemClickListener<CarCmsBean> onItemClickListener) {
        positionChangeListener = listener;
        final List<List<CarCmsBean>> pageList = pages == null ? new ArrayList<>() : pages;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView row = new RecyclerView(context);
                row.setOverScrollMode(OVER_SCROLL_NEVER);
                row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                MyCenterCarBannerAdapter adapter = new MyCenterCarBannerAdapter(context, pageList.get(position));
                adapter.seOnItemClickListener(onItemClickListener);
                row.setAdapter(adapter);
                container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return row;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (pageList.size() > 1) {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(viewPager, pageList.size());
        } else {
            indicator.setVisibility(GONE);
        }
        viewPager.setCurrentItem(0, false);
        if (positionChangeListener != null) {
            positionChangeListener.onPositionChanged(0);
        }
    }
}
