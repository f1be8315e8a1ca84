package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.cms.entity.FlipBannerInfo;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import navigation.ActivityNavigator;

/**
 * Icon grid of a CMS module split into pages of rowCount x columnCount cells that flip
 * horizontally; each cell is a CmsModularIconPitView bound by the caller. An optional flip banner
 * (image with a close button) is shown under the pages.
 */
public class FlipViewPager extends LinearLayout {

    public interface OnFlipPageChangeListener {
        /**
         * position is the 0-based page; uri is the flip activity uri given to flipToLastItem, or
         * null.
         */
        void onPageSelected(int position, String uri);

        void onBannerClosed();
    }

    public interface OnBindItemListener {
        void onBind(CmsModularIconPitView convertView, int position);
    }

    public interface OnGridItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager viewPager;
    private final FrameLayout bannerLayout;
    private final ImageView bannerImage;

    private int dataAllCount;
    private int rowCount = 2;
    private int columnCount = 5;
    private int itemHeight;
    private String viewStyle = "";
    private FlipBannerInfo bannerInfo;
    private String flipUri;
    private OnBindItemListener bindListener;
    private OnGridItemClickListener gridItemClickListener;
    private OnFlipPageChangeListener pageChangeListener;

    public FlipViewPager(Context context) {
        this(context, null);
    }

    public FlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position, flipUri);
                }
            }
        });

        bannerLayout = new FrameLayout(context);
        bannerImage = new ImageView(context);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerImage.setAdjustViewBounds(true);
        bannerLayout.addView(bannerImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setGravity(Gravity.CENTER);
        int closeSize = DisplayUtil.dpToPx(context, 20);
        bannerLayout.addView(closeView, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.END | Gravity.TOP));
        bannerImage.setOnClickListener(v -> openBanner());
        closeView.setOnClickListener(v -> {
            bannerLayout.setVisibility(GONE);
            if (pageChangeListener != null) {
                pageChangeListener.onBannerClosed();
            }
        });
        bannerLayout.setVisibility(GONE);
        addView(bannerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Row height for the cell style of the module (see CmsModularIconPitView.setViewStyle): icon,
     * title and their spacing.
     */
    public FlipViewPager setItemHeight(String moduleTypeId) {
        viewStyle = moduleTypeId == null ? "" : moduleTypeId;
        int dp;
        if (TextUtils.equals(viewStyle, "53")) {
            dp = 62 + 16 + 4;
        } else if (TextUtils.equals(viewStyle, "87") || TextUtils.equals(viewStyle, "146") || TextUtils.equals(viewStyle, "179")) {
            dp = 40 + 12;
        } else {
            dp = 4 + 40 + 16 + 4;
        }
        itemHeight = DisplayUtil.dpToPx(getContext(), dp);
        return this;
    }

    public FlipViewPager setDataAllCount(int dataAllCount) {
        this.dataAllCount = Math.max(0, dataAllCount);
        return this;
    }

    public FlipViewPager setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        return this;
    }

    public FlipViewPager setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        return this;
    }

    public FlipViewPager setBannerInfo(FlipBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        return this;
    }

    public FlipViewPager setDataAndListener(OnBindItemListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    public FlipViewPager setGridItemClickListener(OnGridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    /**
     * With a uri (the flip activity, the last item), the pager opens on the page of the last item
     * and reports that uri with page changes; null opens on the first page.
     */
    public FlipViewPager flipToLastItem(String uri) {
        this.flipUri = uri;
        return this;
    }

    public void setVP2ChangeListener(OnFlipPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    private int getPageSize() {
        return rowCount * columnCount;
    }

    private int getPageCount() {
        return (dataAllCount + getPageSize() - 1) / getPageSize();
    }

    /**
     * Builds the pages from the values set before and shows them.
     */
    public void show(String moduleTypeId) {
        if (itemHeight <= 0) {
            setItemHeight(moduleTypeId);
        }
        int rows = Math.min(rowCount, Math.max(1, (dataAllCount + columnCount - 1) / columnCount));
        LayoutParams pagerParams = (LayoutParams) viewPager.getLayoutParams();
        pagerParams.height = rows * itemHeight;
        viewPager.setLayoutParams(pagerParams);
        viewPager.setAdapter(new GridPagerAdapter());
        if (!TextUtils.isEmpty(flipUri) && getPageCount() > 0) {
            viewPager.setCurrentItem(getPageCount() - 1, false);
        }

        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getImageUrl())) {
            bannerLayout.setVisibility(VISIBLE);
            GlideImageLoader.withContext(getContext()).load(R.drawable.def_image, bannerInfo.getImageUrl(), bannerImage);
        } else {
            bannerLayout.setVisibility(GONE);
        }
    }

    private void openBanner() {
        if (bannerInfo == null || TextUtils.isEmpty(bannerInfo.getLink()) || !(getContext() instanceof Activity)) {
            return;
        }
        HomeTrackInfo trackInfo = new HomeTrackInfo(bannerInfo.getUri(), bannerInfo.getLink());
        trackInfo.setRequestId(bannerInfo.getRequestId());
        trackInfo.setPageInstanceId(bannerInfo.getPageInstanceId());
        ActivityNavigator.getInstance().navigate((Activity) getContext(), trackInfo);
    }

    private View createPage(int page) {
        Context context = getContext();
        LinearLayout pageLayout = new LinearLayout(context);
        pageLayout.setOrientation(VERTICAL);
        int first = page * getPageSize();
        for (int row = 0; row < rowCount; row++) {
            int rowFirst = first + row * columnCount;
            if (rowFirst >= dataAllCount) {
                break;
            }
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < columnCount; column++) {
                final int position = rowFirst + column;
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, itemHeight, 1);
                if (position >= dataAllCount) {
                    // Keeps the cells of a short last row at the same width as full rows.
                    rowLayout.addView(new View(context), cellParams);
                    continue;
                }
                CmsModularIconPitView cell = new CmsModularIconPitView(context);
                if (bindListener != null) {
                    bindListener.onBind(cell, position);
                }
                cell.setOnClickListener(v -> {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.onItemClick(position);
                    }
                });
                rowLayout.addView(cell, cellParams);
            }
            pageLayout.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return pageLayout;
    }

    private class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(position);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
