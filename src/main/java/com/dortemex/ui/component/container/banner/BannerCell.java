/*
 * A banner cell that pages through its child cells inside a BannerView. Its setters store layout
 * and indicator settings (sizes, colors, gravity, infinite looping, auto-scroll interval and
 * per-position intervals) as plain fields. Child cells reach the pager through BannerPagerAdapter,
 * which hands view creation and binding to a BaseContainerAdapter and is wrapped in a
 * BannerAdapterWrapper that is created on first use. When the number of children changes, the view
 * is told before the list is replaced, and the cell is marked changed afterwards.
 */
package com.dortemex.ui.component.container.banner;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.core.CellAdapter;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.util.Logger;

import java.util.List;
import java.util.Map;

public class BannerCell extends JsonBaseCell<BannerView> {
  int mAutoScrollInternal = 3000;
  int mInfiniteMinCount;
  int hGap;
  int mBgColor;
  int mIndicatorMargin;
  int mIndicatorGap;
  int mIndicatorColor;
  int mIndicatorDefaultColor;
  int mIndicatorResourceIdFocus;
  int mIndicatorResourceIdNor;
  int height = ViewGroup.LayoutParams.WRAP_CONTENT;
  int mIndicatorHeight;
  int mIndicatorRadius;
  float mRatio;
  float itemRatio;
  boolean mInfinite;
  boolean indicatorEnable = true;
  String mIndicatorFocus, mIndicatorNor, mIndicatorPos, mIndicatorGravity;

  /**
   * Maps a page position to its own auto-scroll interval, which is always positive; it is filled
   * only by setSpecialInterval.
   */
  SparseIntArray mSpecialInterval;

  /**
   * 头部视图
   */
  BaseCell mHeaderCell;

  /**
   * 尾部视图
   */
  BaseCell mFooterCell;

  private BannerAdapterWrapper mBannerAdapter;

  /**
   * NaN means unset; getPageWidth then falls back to a full page width of 1.
   */
  private float pageWidth = Float.NaN;

  /**
   * Creates the wrapper on first use, so getAdapter never returns null.
   */
  private void initAdapter() {
    if (mBannerAdapter == null) {
      mBannerAdapter = new BannerAdapterWrapper(new BannerPagerAdapter());
    }
  }

  @Override
  public void added() {
    super.added();
    this.hashCode();
  }

  BannerAdapterWrapper getAdapter() {
    initAdapter();
    return mBannerAdapter;
  }

  /**
   * Null until a BannerView is attached to this cell.
   */
  public BannerViewPager getBannerViewPager() {
    return cellView == null ? null : cellView.getViewPager();
  }

  public void setAutoScrollInternal(int auto_scroll_internal) {
    mAutoScrollInternal = auto_scroll_internal;
  }

  public void setBgColor(int bgColor) {
    this.mBgColor = bgColor;
  }

  @Override
  public void setChildCellList(@Nullable List<BaseCell> childCellList) {
    setOneOffBind(false);
    // Compares the old and new sizes, treating null as 0. For example, 3 children replaced by 3
    // others leaves updateView false, so only notifyDataSetChanged runs; 3 replaced by 5 also
    // calls onItemCountChanged before the swap and notifyCellChanged after it.
    boolean updateView =
        (getChildCellList() == null ? 0 : getChildCellList().size()) != (childCellList == null ? 0 : childCellList.size());
    if (updateView && cellView != null) {
      cellView.onItemCountChanged();
    }
    super.setChildCellList(childCellList);
    // Refreshes the adapter only after super has stored the new list, because BannerPagerAdapter
    // reads childCellList directly.
    getAdapter().notifyDataSetChanged();
    if (updateView) {
      notifyCellChanged();
    }
  }

  public void setFooterCell(BaseCell cell) {
    this.mFooterCell = cell;
  }

  public void setHeaderCell(BaseCell cell) {
    this.mHeaderCell = cell;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setIndicatorColor(int indicatorColor) {
    this.mIndicatorColor = indicatorColor;
  }

  public void setIndicatorDefaultColor(int default_color) {
    this.mIndicatorDefaultColor = default_color;
  }

  public void setIndicatorEnable(boolean indicatorEnable) {
    this.indicatorEnable = indicatorEnable;
  }

  public void setIndicatorFocus(String indicator_focus) {
    this.mIndicatorFocus = indicator_focus;
  }

  public void setIndicatorGap(int indicator_gap) {
    this.mIndicatorGap = indicator_gap;
  }

  public void setIndicatorGravity(String indicator_gravity) {
    this.mIndicatorGravity = indicator_gravity;
  }

  public void setIndicatorHeight(int indicatorHeight) {
    this.mIndicatorHeight = indicatorHeight;
  }

  public void setIndicatorMargin(int indicator_margin) {
    this.mIndicatorMargin = indicator_margin;
  }

  public void setIndicatorNor(String indicator_nor) {
    this.mIndicatorNor = indicator_nor;
  }

  public void setIndicatorPos(String indicator_pos) {
    this.mIndicatorPos = indicator_pos;
  }

  public void setIndicatorRadius(int indicatorRadius) {
    this.mIndicatorRadius = indicatorRadius;
  }

  public void setInfinite(boolean infinite) {
    this.mInfinite = infinite;
  }

  public void setInfiniteMinCount(int infiniteMinCount) {
    this.mInfiniteMinCount = infiniteMinCount;
  }


  public void setItemRatio(float item_ratio) {
    this.itemRatio = item_ratio;
  }

  public void setPageWidth(float pageWidth) {
    this.pageWidth = pageWidth;
  }

  public void setRatio(float ratio) {
    this.mRatio = ratio;
  }

  /**
   * Keys are page positions and values are intervals, both parsed as integers. For example, {"2":
   * 5000} maps position 2 to 5000. A zero or negative value is skipped, and a non-numeric entry,
   * including a quoted value such as "5000" (String.valueOf keeps its quotes), is logged and
   * skipped. A null object leaves any earlier map in place.
   */
  public void setSpecialInterval(JsonObject jsonObject) {
    if (jsonObject != null) {
      mSpecialInterval = new SparseIntArray();
      for (Map.Entry<String, JsonElement> pairs : jsonObject.entrySet()) {
        try {
          int position = Integer.parseInt(pairs.getKey());
          int interval = Integer.parseInt(String.valueOf(pairs.getValue()));
          if (interval > 0)
            mSpecialInterval.put(position, interval);
        } catch (NumberFormatException e) {
          Logger.printException(e);
        }
      }
    }
  }

  public void sethGap(int hGap) {
    this.hGap = hGap;
  }

  public void setmIndicatorResourceIdFocus(int mIndicatorResourceIdFocus) {
    this.mIndicatorResourceIdFocus = mIndicatorResourceIdFocus;
  }

  public void setmIndicatorResourceIdNor(int mIndicatorResourceIdNor) {
    this.mIndicatorResourceIdNor = mIndicatorResourceIdNor;
  }

  class BannerPagerAdapter extends PagerAdapter {

    /**
     * Item lookups read the cell's childCellList directly, and getItem returns null for a position
     * out of range; the service manager comes from the enclosing cell, and no layout helper is
     * given.
     */
    private BaseContainerAdapter cellAdapter = new BaseContainerAdapter(new CellAdapter() {
      @Override
      public BaseCell getItem(int cellPos) {
        if (cellPos >= 0 && cellPos < childCellList.size()) {
          return childCellList.get(cellPos);
        }
        return null;
      }

      @Override
      public int getItemCount() {
        return childCellList.size();
      }

      @NonNull
      @Override
      public ServiceManager getServiceManager() {
        return BannerCell.this.serviceManager;
      }

      @Override
      public BaseLayoutHelper getLayoutHelper() {
        return null;
      }

      @Override
      public boolean isMonochrome() {
        return false;
      }
    });

    public BannerPagerAdapter() {}

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      if (object instanceof RecyclerView.ViewHolder) {
        container.removeView(((RecyclerView.ViewHolder) object).itemView);
      }
      if (object instanceof BinderViewHolder) {
        ((BinderViewHolder) object).unbind();
      }
    }

    @Override
    public int getCount() {
      return cellAdapter.getItemCount();
    }

    /**
     * Every page gets the same fraction of the pager width: pageWidth 0.8 shows each page at 80%,
     * while NaN, 0 or a negative value gives 1.
     */
    @Override
    public float getPageWidth(int containerPos) {
      if (Float.isNaN(pageWidth) || pageWidth <= 0) {
        return 1.f;
      }
      return pageWidth;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      int type = cellAdapter.getItemViewType(position);
      BinderViewHolder viewHolder = cellAdapter.onCreateViewHolder(container, type);
      viewHolder.bind(childCellList.get(position));
      container.addView(viewHolder.itemView, new ViewPager.LayoutParams());
      return viewHolder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View itemView, @NonNull Object object) {
      return object instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) object).itemView == itemView;
    }

  }
}
