/*
 * Holds a banner carousel's parsed style (indicator look, auto-scroll and loop settings, page
 * widths and per-page intervals) together with its child cells, and hands them to the BannerView
 * it is bound to. The children reach the pager through a chain that getAdapter builds once: a
 * BannerChildAdapter reads this cell's childCellList, a BaseContainerAdapter wraps it, and a
 * BannerPageAdapter wraps that. Paging calls are forwarded to the bound view's BannerViewPager,
 * and they do nothing or return -1 while no view is bound. Replacing the children through
 * setChildCellList refreshes the pages, and when the count changes it also stops auto-scroll and
 * calls notifyCellChanged.
 */
package com.dortemex.ui.component.container.banner2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.core.CellAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.dortemex.ui.component.service.ServiceManager;
import app.imageutil.ErrorLogger;

public class BannerCell extends JsonBaseCell<BannerView> {
    private BannerPageAdapter mBannerAdapter;
    /**
     * Filled only by setSpecialInterval, keyed by page index and holding only positive values; it
     * stays null until that setter gets a non-null object.
     */
    public SparseIntArray mSpecialInterval;//每一页间隔时间
    public BaseCell mHeaderCell;
    public BaseCell mFooterCell;
    /**
     * -1 is the starting value for both margins; setIndicatorMargin writes one value into both.
     */
    public int mIndicatorMarginTop = -1;//小圆点指示器 top
    public int mIndicatorMarginBottom = -1;//小圆点指示器 bottom
    public int mIndicatorRadius;//小圆点 半径
    public int mIndicatorColorDefault;//默认颜色
    public int mIndicatorColorFocus;//默认选中颜色
    public int mIndicatorWidthDefault;//默认宽度
    public int mIndicatorWidthFocus;//选中宽度
    public int mIndicatorResourceIdDefault;//默认图片id
    public int mIndicatorResourceIdFocus;//默认选中图片id
    public String mIndicatorImgDefault;//默认小圆点图片链接
    public String mIndicatorImgFocus;//默认小圆点选中图片链接
    public String mIndicatorGravity;//小圆点的 对齐方式
    public String mIndicatorPos;//小圆点位置
    public int mIndicatorGap;//小圆点的间隔
    public int mIndicatorHeight;//小圆点高度
    public boolean mIndicatorEnable = true;//小圆点显示隐藏

    public boolean mAutoScroll = false;//是否自动滚动
    public int mAutoScrollInternal = 3000;//自动滚动间隔
    public boolean mEnableLoop;//是否轮播
    public int mLoopMinCount;//自动轮播item个数要求超过几个

    public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;//banner 高度
    /**
     * Starts as Float.NaN rather than 0, so a width that was never set stays distinct from any
     * real width, including 0.
     */
    public float mPageWidth = Float.NaN;//viewpager ItemView 的宽度
    /**
     * Page widths keyed by page index, holding only positive values; null until setPageWidthArray
     * gets a non-null object.
     */
    public SparseArray<Float> mPageWidthArray;//指定每个page的宽度
    public int mPageMargin;//viewPager两个页面之间的间距
    public float mItemRatio;//宽高比
    public float mRatio;//裁剪系数
    public int mBgColor;//背景颜色
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Returns null whenever no view is bound, and every paging method below checks for that before
     * using the pager.
     */
    private BannerViewPager getBannerViewPager(){
        return cellView == null? null : cellView.getViewPager();
    }


    /**
     * Builds the adapter chain on first use and caches it, so later calls get the same instance.
     * The child adapter holds this cell and reads childCellList on each call, so it always sees
     * the current children. setAdapter replaces the cached chain.
     */
    public BannerPageAdapter getAdapter() {
        if (mBannerAdapter == null) {
            BannerChildAdapter childAdapter = new BannerChildAdapter(this);
            BaseContainerAdapter containerAdapter = new BaseContainerAdapter(childAdapter);
            mBannerAdapter = new BannerPageAdapter(containerAdapter);
        }
        return mBannerAdapter;
    }

    public int getCurrentItem() {
        BannerViewPager viewPager = getBannerViewPager();
        // -1 means no bound view, which keeps it apart from the first page, 0.
        return viewPager != null ? viewPager.getCurrentItemFake() : -1;
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return mOnPageChangeListener;
    }
    /**
     * After the base exposure step, records only the child on the page now shown, and only when
     * the pager passes checkExposeView. The index from getCurrentItemFake is bounds-checked, so
     * with 3 children an index of 3 or -1 records nothing.
     */
    @Override
    public void resumeExposeCell() {
        super.resumeExposeCell();
        BannerViewPager viewPager = getBannerViewPager();
        if (viewPager != null && checkExposeView(viewPager)) {
            int currIndex = viewPager.getCurrentItemFake();
            List<BaseCell> childCellList = this.childCellList;
            if (childCellList != null && currIndex >= 0 && currIndex < childCellList.size()) {
                addExposeCell(childCellList.get(currIndex));
            }
        }
    }

    public void setAdapter(BannerPageAdapter adapter) {
        mBannerAdapter = adapter;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.mAutoScroll = autoScroll;
    }

    public void setAutoScrollInternal(int autoScrollInternal) {
        this.mAutoScrollInternal = autoScrollInternal;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    /**
     * The old child count is compared with the new list's size, with null counting as 0, before
     * the list is replaced. When the count changes, auto-scroll on the bound view is stopped
     * first. The adapter is always notified, but notifyCellChanged runs only on a count change: 4
     * children replaced by 4 others just refreshes the pages, while 4 replaced by 5 also calls it.
     */
    @Override
    public void setChildCellList(List<BaseCell> childCellList) {
        setOneOffBind(false);
        boolean isChildSizeChange = getChildCount() != (childCellList == null ? 0 : childCellList.size());
        if (isChildSizeChange && cellView != null) {
            cellView.stopAutoScroll();
        }
        super.setChildCellList(childCellList);
        // getAdapter creates the chain if it does not exist yet, so this notify never meets a null
        // adapter.
        getAdapter().notifyDataSetChanged();
        if (isChildSizeChange) {
            notifyCellChanged();
        }
    }

    /**
     * The position is passed unchanged to setCurrentItemFake; with no bound view the call is
     * dropped.
     */
    public void setCurrentItem(int position) {
        BannerViewPager viewPager = getBannerViewPager();
        if (viewPager != null) {
            viewPager.setCurrentItemFake(position);
        }
    }

    public void setEnableLoop(boolean enableLoop) {
        this.mEnableLoop = enableLoop;
    }

    public void setFooterCell(BaseCell footerCell) {
        this.mFooterCell = footerCell;
    }

    public void setHeaderCell(BaseCell headerCell) {
        this.mHeaderCell = headerCell;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setIndicatorDefaultColor(int indicatorDefaultColor) {
        this.mIndicatorColorDefault = indicatorDefaultColor;
    }

    public void setIndicatorEnable(boolean indicatorEnable) {
        this.mIndicatorEnable = indicatorEnable;
    }

    public void setIndicatorFocusColor(int indicatorFocusColor) {
        this.mIndicatorColorFocus = indicatorFocusColor;
    }

    public void setIndicatorGap(int indicatorGap) {
        this.mIndicatorGap = indicatorGap;
    }

    public void setIndicatorGravity(String indicatorGravity) {
        this.mIndicatorGravity = indicatorGravity;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.mIndicatorHeight = indicatorHeight;
    }

    public void setIndicatorImgDefault(String indicatorImgDefault) {
        this.mIndicatorImgDefault = indicatorImgDefault;
    }

    public void setIndicatorImgFocus(String indicatorImgFocus) {
        this.mIndicatorImgFocus = indicatorImgFocus;
    }

    /**
     * One margin for both sides of the indicator, as the style's indicatorMargin gives it.
     */
    public void setIndicatorMargin(int indicatorMargin) {
        this.mIndicatorMarginTop = indicatorMargin;
        this.mIndicatorMarginBottom = indicatorMargin;
    }

    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        this.mIndicatorMarginBottom = indicatorMarginBottom;
    }

    public void setIndicatorMarginTop(int indicatorMarginTop) {
        this.mIndicatorMarginTop = indicatorMarginTop;
    }

    public void setIndicatorPos(String indicatorPos) {
        this.mIndicatorPos = indicatorPos;
    }

    public void setIndicatorRadius(int indicatorRadius) {
        this.mIndicatorRadius = indicatorRadius;
    }

    public void setIndicatorResourceIdDefault(int indicatorResourceIdDefault) {
        this.mIndicatorResourceIdDefault = indicatorResourceIdDefault;
    }

    public void setIndicatorResourceIdFocus(int indicatorResourceIdFocus) {
        this.mIndicatorResourceIdFocus = indicatorResourceIdFocus;
    }

    public void setIndicatorWidthDefault(int indicatorWidthDefault) {
        this.mIndicatorWidthDefault = indicatorWidthDefault;
    }

    public void setIndicatorWidthFocus(int indicatorWidthFocus) {
        this.mIndicatorWidthFocus = indicatorWidthFocus;
    }

    public void setItemRatio(float itemRatio) {
        this.mItemRatio = itemRatio;
    }

    public void setLoopMinCount(int loopMinCount) {
        this.mLoopMinCount = loopMinCount;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    public void setPageMargin(int pageMargin) {
        this.mPageMargin = pageMargin;
    }

    public void setPageWidth(float pageWidth) {
        this.mPageWidth = pageWidth;
    }

    /**
     * Rebuilds mPageWidthArray from a JSON object keyed by page index, e.g. {"0": 300, "2": 250}
     * sets widths for pages 0 and 2 only. Each value is parsed from the element's JSON text.
     * Entries whose key or value does not parse are logged and skipped, and widths of 0 or less
     * are dropped. A null argument keeps any earlier array.
     */
    public void setPageWidthArray(JsonObject pageWidthArray) {
        if (pageWidthArray != null) {
            mPageWidthArray = new SparseArray<>();
            Iterator<Map.Entry<String, JsonElement>> iterator = pageWidthArray.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> next = iterator.next();
                try {
                    int key = Integer.parseInt(next.getKey());
                    float value = Float.parseFloat(String.valueOf(next.getValue()));
                    if(value > 0){
                        mPageWidthArray.put(key, value);
                    }
                } catch (NumberFormatException ex){
                    ErrorLogger.log(ex);
                }
            }
        }
    }

    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    /**
     * Works like setPageWidthArray but with integer values: {"1": 5000} gives page 1 an interval
     * of 5000 and leaves the other pages without an entry. A value such as 2.5 fails
     * Integer.parseInt, so it is logged and skipped.
     */
    public void setSpecialInterval(JsonObject specialInterval) {
        if (specialInterval != null) {
            mSpecialInterval = new SparseIntArray();
            Iterator<Map.Entry<String, JsonElement>> iterator = specialInterval.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> next = iterator.next();
                try {
                    int key = Integer.parseInt(next.getKey());
                    int value = Integer.parseInt(String.valueOf(next.getValue()));
                    if(value > 0){
                        mSpecialInterval.put(key, value);
                    }
                } catch (NumberFormatException ex){
                    ErrorLogger.log(ex);
                }
            }
        }
    }

    /**
     * Presents the banner's children as a CellAdapter: positions map straight onto childCellList,
     * and the service manager is the banner cell's own. It supplies no layout helper and always
     * reports isMonochrome as false.
     */
    public static class BannerChildAdapter implements CellAdapter {
        public BannerCell cell;

        public BannerChildAdapter(BannerCell cell) {
            this.cell = cell;
        }

        @Override
        public BaseLayoutHelper getLayoutHelper() {
            return null;
        }

        @Override
        public boolean isMonochrome() {
            return false;
        }

        @Override
        public BaseCell getItem(int position) {
            // A position out of range returns null instead of throwing.
            if (position >= 0 && position < cell.childCellList.size()) {
                return cell.childCellList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            return cell.childCellList.size();
        }

        @NonNull
        @Override
        public ServiceManager getServiceManager() {
            return cell.serviceManager;
        }
    }

}
