/*
 * Hosts a horizontal strip of quick tire filters, backed by a RecyclerView and a
 * TireFastFilterAdapter. The view listens to that adapter's clicks and to bottom clicks from a
 * separately supplied TireSubFilterFloating panel. A click first checks whether the panel is
 * visible: if it is, the click only hides and resets it. Otherwise the click scrolls the strip,
 * redraws it and forwards the event to the outer listener set by setOnFilterClickListener.
 * setSubFilterFloating must be called before any expand, click or close callback arrives, because
 * those use the panel without a null check. An exposure tracker is bound to the list at
 * construction; setData refreshes it and onPause flushes it.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.DorteMex.Activity.TirChoose.adapter.TireFastFilterAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

public class TireFastFilter extends LinearLayout implements TireFastFilterAdapter.OnFilterClickListener,
        TireSubFilterFloating.BottomClickListener {

    /**
     * Kept so the delayed scroll in showLastSelectedItem can check that the context has not been
     * destroyed before it touches the list.
     */
    private Context mContext;

    private FrameLayout fl_filter;
    private RecyclerView rvTireTopFilter;
    private TireFastFilterAdapter mFastFilterAdapter;
    /**
     * Outer listener, which may be null; tracking calls are made only inside its null checks, so
     * without it clicks are neither forwarded nor reported.
     */
    private TireFastFilterAdapter.OnFilterClickListener mOnFilterClickListener;
    /**
     * Supplied by setSubFilterFloating rather than inflated here, so it is null until that call.
     */
    private TireSubFilterFloating llSubFilterFloating;
    private ItemExposeOneTimeTracker exposeTimeTrackBinder;

    public TireFastFilter(Context context) {
        this(context, null);
    }

    public TireFastFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.include_tire_fast_filter, this);
        rvTireTopFilter = findViewById(R.id.rv_tire_top_filter);
        fl_filter = findViewById(R.id.fl_filter);
        // Same grey as the non-blue branch of setFastFilterBackgroundColor, so the strip starts in
        // its default look.
        fl_filter.setBackgroundColor(Color.parseColor("#F4F4F4"));
        LinearLayoutManager linearLayoutManager = new TireSmoothScrollLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTireTopFilter.setLayoutManager(linearLayoutManager);
        mFastFilterAdapter = new TireFastFilterAdapter(context);
        // Clicks on items come back to this view, which implements the adapter's listener
        // interface.
        mFastFilterAdapter.setListener(this);
        rvTireTopFilter.setAdapter(mFastFilterAdapter);
        // Every click ends in notifyDataSetChanged, so turning off change animations keeps items
        // from cross-fading on each refresh.
        if (rvTireTopFilter.getItemAnimator() != null) {
            // setChangeDuration is called on the item animator's own type; only the instanceof branch below is
            // certain to be a SimpleItemAnimator.
            rvTireTopFilter.getItemAnimator().setChangeDuration(0);
            if (rvTireTopFilter.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) rvTireTopFilter.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        // Bound once to the list here; setData and onPause later drive it through refreshPage and
        // sensorFastFilterList.
        exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
        exposeTimeTrackBinder.bindRecycleView(rvTireTopFilter);
    }

    public boolean isSubPropertyShow() {
        // True only when a panel has been supplied and is currently visible.
        return llSubFilterFloating != null && llSubFilterFloating.getVisibility() == VISIBLE;
    }

    @Override
    public void onBottomClick() {
        // After a bottom click in the floating panel, every item is redrawn.
        mFastFilterAdapter.notifyDataSetChanged();
    }

    public void onPause() {
        if (exposeTimeTrackBinder != null) {
            exposeTimeTrackBinder.sensorFastFilterList();
        }
    }

    @Override
    public void onSubFilterClose(FastFilterType item) {
        // Selection is cleared and the strip redrawn before the panel is closed and the outer
        // listener is told.
        mFastFilterAdapter.setSelectedType(null);
        mFastFilterAdapter.notifyDataSetChanged();
        llSubFilterFloating.onSubFilterClose();
        if (mOnFilterClickListener != null) {
            mOnFilterClickListener.onSubFilterClose(item);
        }
    }

    @Override
    public void onTopFilterClear(FastFilterType item) {
        // The click is reported and forwarded only when an outer listener exists.
        if (mOnFilterClickListener != null) {
            TrackUtil.reportClickQuickFilterType(item);
            mOnFilterClickListener.onTopFilterClear(item);
        }
    }

    @Override
    public void onTopFilterExpand(FastFilterType item, int fastFilterIndex, int propertyIndex,
                                  int propertyValuesIndex, int subFunctionIndex, int subFunctionValueIndex) {
        //已展开,隐藏并重置
        if (llSubFilterFloating.getVisibility() == VISIBLE) {
            // A tap while the panel is open only closes it: the item is deselected, the panel
            // hidden and reset, and the strip redrawn, with nothing tracked or forwarded.
            item.setSelected(false);
            llSubFilterFloating.setVisibility(GONE);
            llSubFilterFloating.onSubFilterClose();
            mFastFilterAdapter.notifyDataSetChanged();
            return;
        }
        mFastFilterAdapter.setSelectedType(item);
        // A negative fastFilterIndex scrolls left by 64dp over 400ms. Otherwise scrolling happens
        // only when subFunctionIndex is negative. With 5 items, a subFunctionValueIndex of 4 turns
        // on stack-from-end and scrolls to item 4, while any other value scrolls right by 64dp.
        if (fastFilterIndex < 0) {
            rvTireTopFilter.smoothScrollBy(-DensityUtil.dp2px(getContext(), 64F), 0,
                    new LinearInterpolator(), 400);
        } else if (subFunctionIndex < 0) {
            boolean isLastPositionUI
                    = mFastFilterAdapter.getData() != null && mFastFilterAdapter.getData().size() - 1 == subFunctionValueIndex;
            if (isLastPositionUI) {
                if (rvTireTopFilter.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvTireTopFilter.getLayoutManager();
                    // Once set, stack-from-end stays on, because nothing in this class turns it
                    // off again.
                    if (!layoutManager.getStackFromEnd()) {
                        layoutManager.setStackFromEnd(true);
                    }
                }
                rvTireTopFilter.smoothScrollToPosition(subFunctionValueIndex);
            } else {
                rvTireTopFilter.smoothScrollBy(DensityUtil.dp2px(getContext(), 64F), 0,
                        new LinearInterpolator(), 400);
            }
        }
        mFastFilterAdapter.notifyDataSetChanged();
        // Unlike onTopFilterClicked, this path marks the item as selected in the adapter and hands
        // it to the floating panel.
        llSubFilterFloating.onTopFilterExpand(item);
        if (mOnFilterClickListener != null) {
            TrackUtil.reportClickQuickFilterType(item);
            mOnFilterClickListener.onTopFilterExpand(item, fastFilterIndex, propertyIndex,
                    propertyValuesIndex, subFunctionIndex, subFunctionValueIndex);
        }
    }

    @Override
    public void onTopFilterClicked(FastFilterType item, int fastFilterIndex, int propertyIndex,
                                   int propertyValueIndex) {
        //已展开,隐藏并重置
        if (llSubFilterFloating.getVisibility() == VISIBLE) {
            item.setSelected(false);
            llSubFilterFloating.setVisibility(GONE);
            llSubFilterFloating.onSubFilterClose();
            mFastFilterAdapter.notifyDataSetChanged();
            return;
        }
        // Same scroll rules as onTopFilterExpand, keyed on propertyIndex and propertyValueIndex,
        // but no adapter selection is set and the panel is not involved.
        if (fastFilterIndex < 0) {
            rvTireTopFilter.smoothScrollBy(-DensityUtil.dp2px(getContext(), 64F), 0,
                    new LinearInterpolator(), 400);
        } else if (propertyIndex < 0) {
            boolean isLastPositionUI
                    = mFastFilterAdapter.getData() != null && mFastFilterAdapter.getData().size() - 1 == propertyValueIndex;
            if (isLastPositionUI) {
                if (rvTireTopFilter.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvTireTopFilter.getLayoutManager();
                    if (!layoutManager.getStackFromEnd()) {
                        layoutManager.setStackFromEnd(true);
                    }
                }
                rvTireTopFilter.smoothScrollToPosition(propertyValueIndex);
            } else {
                rvTireTopFilter.smoothScrollBy(DensityUtil.dp2px(getContext(), 64F), 0,
                        new LinearInterpolator(), 400);
            }
        }
        mFastFilterAdapter.notifyDataSetChanged();
        if (mOnFilterClickListener != null) {
            TrackUtil.reportClickQuickFilterType(item);
            mOnFilterClickListener.onTopFilterClicked(item, fastFilterIndex, propertyIndex,
                    propertyValueIndex);
        }
    }

    public void setData(List<FastFilterType> dataList) {
        // A null list hides the whole strip, while an empty list still shows it.
        if (dataList != null) {
            setVisibility(VISIBLE);
            mFastFilterAdapter.setData(dataList);
            if (exposeTimeTrackBinder != null) {
                exposeTimeTrackBinder.refreshPage();
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * True switches to the alternate background colour; false restores the grey set in init.
     */
    public void setFastFilterBackgroundColor(boolean isBlue) {
        if (isBlue) {
            fl_filter.setBackgroundColor(Color.parseColor("#F5E4BE"));
        } else {
            fl_filter.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
    }

    public void setOnFilterClickListener(TireFastFilterAdapter.OnFilterClickListener listener) {
        this.mOnFilterClickListener = listener;
    }

    public void setSubFilterFloating(TireSubFilterFloating llSubFilterFloating) {
        this.llSubFilterFloating = llSubFilterFloating;
        // Registers this view for the panel's bottom clicks, so a null panel throws here.
        llSubFilterFloating.setOnBottomClickListener(this);
    }

    public void showLastSelectedItem() {
        List<FastFilterType> list = mFastFilterAdapter.getData();
        if (list != null) {
            int lastSelectedPosition = -1;
            // Scans from the end and stops at index 1, so index 0 is never chosen. For example, if
            // items 2 and 4 are selected, position 4 is picked.
            for (int i = list.size() - 1; i > 0; i--) {
                FastFilterType item = list.get(i);
                if (item != null && (item.isSelected() || !StringUtil.isEmpty(item.getSelectedSubProperty()))) {
                    lastSelectedPosition = i;
                    break;
                }
            }
            if (lastSelectedPosition > 0) {
                final int position = lastSelectedPosition;
                //delay
                rvTireTopFilter.postDelayed(() -> {
                    if (!Util.isContextDestroyed(mContext)) {
                        // 滚动到最后一个
                        rvTireTopFilter.smoothScrollToPosition(position);
                    }
                }, 300);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch that reaches this view, so touches are not passed on
        // to views behind the strip.
        return true;
    }
}
