/*
 * Shows a vertical picker on a RecyclerView in one of two modes chosen before it is built. In
 * wheel mode it uses a BendingAdapter, a WheelBendingDecoration and a LinearSnapHelper, and when
 * scrolling stops it reads the selection from the decoration. In tiled mode it inflates a layout
 * with a TiledAdapter and pads the data with blank rows at both ends; after each fling it scrolls
 * the row nearest the middle to the exact center. Styled attributes are read in the constructors,
 * and callers then set the data, listener and mode before calling sendStart, which builds the list
 * and loads the data. Each selection goes to the TrackingCallback as title, id and adapter
 * position.
 */
package cn.DorteMex.widget.wheelView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.tracking.TrackingCallback;

import cn.DorteMex.widget.wheelView.bean.ChildOffset;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.wheelView.b.BendingAdapter;
import cn.DorteMex.widget.wheelView.b.TiledAdapter;
import cn.DorteMex.widget.wheelView.bean.ChildWheelData;
import cn.DorteMex.widget.wheelView.e.WheelDecoration;
import cn.DorteMex.widget.wheelView.e.WheelBendingDecoration;
import cn.dortemex.util.DisplayUtil;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件，支持滚轮模式与平铺模式
 * centerToTopDistance 中心点到顶部的距离
 * wheelTextHeight item 的高度
 */
public class RecyclerWheelView extends FrameLayout implements TiledAdapter.WheelCallback {

    private Context mContext;
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private int wheelItemCount; // 显示数量
    private int wheelTextHeight;// 每一行的高度
    /**
     * Read from the styled attributes with a default of 2.2 and passed unchanged to the bending
     * decoration; only wheel mode uses it.
     */
    private float wheelAmplitude; // 缩放程度
    private int wheelGravity; // gravity
    private int wheelCheckColor; // 选中文字颜色
    private int wheelDividerColor; // 中间线的颜色
    private int wheelChooseColor; // 未选中文字颜色
    private int wheelCheckTextSize; // 选中文字大小
    private int wheelChooseTextSize; // 未选中文字大小
    private boolean wheelBoldText; // 是否粗体
    private boolean wheelViewMode; // 是否为滚轮模式
    private int wheelDividerHeight; // 中间线的高度
    private WheelDecoration decoration;
    private DecelerateInterpolator interpolator;
    /**
     * Half the tiled list's height in pixels, set in the layout listener in setAdapter; tiled-mode
     * centering compares each row's center with this value.
     */
    private int centerToTopDistance;
    private List<ChildWheelData> childWheelDataList;
    private TiledAdapter tiledAdapter;
    /**
     * Number of blank rows added to each end of the tiled data, so the first and last real rows
     * can reach the middle.
     */
    private int childViewCount;// 上下child总数
    /**
     * Reused on every idle event in tiled mode: it is cleared, not reallocated, and holds the rows
     * near the middle with their distance from it.
     */
    private List<ChildOffset> childOffsetList;
    private List<String> childArrayList;
    private BendingAdapter bendingHolder;
    private TrackingCallback wheelItemListener; // 滚轮的监听


    public RecyclerWheelView(Context context) {
        super(context);
        initView(context, null);
    }

    public RecyclerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecyclerWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read by their index inside the RecyclerWheelViewStyle styleable, so these
        // numbers must match the order of its declared attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerWheelViewStyle);
        mContext = context;
        if (typedArray != null) {
            // 是否为滚轮模式
            wheelViewMode = typedArray.getBoolean(10, false);
            // 是否粗体
            wheelBoldText = typedArray.getBoolean(1, false);
            // 字体缩放模式
            wheelAmplitude = typedArray.getFloat(0, 2.2f);
            // 显示行数
            wheelItemCount = typedArray.getInt(9, 3);
            // 每行字体的高度
            wheelTextHeight = (int) typedArray.getDimension(11, DisplayUtil.dpToPxStatic(42));
            // 中间线的高度
            wheelDividerHeight = (int) typedArray.getDimension(7, DisplayUtil.dpToPxStatic(44));

            wheelCheckColor = typedArray.getColor(2, context.getResources().getColor(cn.dortemex.kf.R.color.color000000));
            wheelChooseColor = typedArray.getColor(4, context.getResources().getColor(cn.dortemex.kf.R.color.color999999));
            // Both text-size defaults are the shared button text dimension divided by 5 and
            // truncated to whole pixels.
            wheelCheckTextSize = (int) typedArray.getDimension(3, (int) (context.getResources().getDimension(cn.dortemex.kf.R.dimen.btnTextSizeliu)/5));
            wheelChooseTextSize = (int) typedArray.getDimension(5, (int) (context.getResources().getDimension(cn.dortemex.kf.R.dimen.btnTextSizeliu)/5));
            wheelDividerColor = typedArray.getColor(6, context.getResources().getColor(cn.dortemex.kf.R.color.colorEDEDEE));
            wheelGravity = typedArray.getInt(8, Gravity.CENTER);
            // The TypedArray is recycled after the last read; no attribute may be read below this
            // line.
            typedArray.recycle();
        }

    }


    private void initRecyclerView(Context context) {
        if (context == null) return;
        // A new vertical manager is made when none exists yet, or when a list view was already
        // built.
        if (manager == null || recyclerView != null) {
            manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
        }
        if (wheelViewMode) { // 滚轮
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(manager);
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
            // With the defaults of 42dp rows and 3 rows per side, the height is 42 * (3 * 2 + 1) =
            // 294dp, so the middle row has three rows above and below it.
            int wheelHeight = wheelTextHeight * (wheelItemCount * 2 + 1);// 中间一行加上下各 wheelItemCount 行的高度
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight);
            addView(recyclerView, params);
            bendingHolder = new BendingAdapter(wheelItemCount, wheelTextHeight);
            decoration = new WheelBendingDecoration(bendingHolder, wheelGravity, wheelCheckColor, wheelChooseColor,
                    wheelCheckTextSize, wheelChooseTextSize, wheelDividerColor, wheelDividerHeight, wheelAmplitude,
                    wheelBoldText);
            // The cast holds because decoration was just created as a WheelBendingDecoration.
            recyclerView.addItemDecoration((WheelBendingDecoration) decoration);
            // The scroll listener is attached before the adapter, so the first idle event already
            // has the decoration and holder to read from.
            addOnScrollListener();
            recyclerView.setAdapter(bendingHolder);
        } else {
            initTiledRecyclerView(context);
        }
        // Change animations are turned off, so rebinding a row when the selection changes updates
        // it in place without a cross-fade.
        if (recyclerView.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initTiledRecyclerView(Context context) {
        // The tiled list is taken from the inflated layout, and the whole inflated tree is added
        // as a child, not the list alone.
        View inflate = View.inflate(context, R.layout.wheel_view_layout, null);
        recyclerView = inflate.findViewById(R.id.recyclerWheeView);
        recyclerView.setLayoutManager(manager);
        tiledAdapter = new TiledAdapter(context, this);
        tiledAdapter.setBoldSelected(wheelBoldText);
        tiledAdapter.setColors(wheelCheckColor, wheelChooseColor);
        tiledAdapter.setSizes(wheelCheckTextSize, wheelChooseTextSize);
        addView(inflate);
    }

    private void addOnScrollListener() {
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every visible child is invalidated on each scroll step, so drawing that depends
                // on its current position is refreshed while the list moves.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (wheelViewMode && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = -1;
                    ChildWheelData childData = null;
                    // The center index is read only when the holder has items, so an empty wheel
                    // never asks for position -1.
                    if (decoration != null && bendingHolder != null && bendingHolder.getItemCount() > 0) {
                        position = decoration.getCenterIndex();
                        childData = bendingHolder.getItem(position);
                    }
                    if (childData != null && wheelItemListener != null) {
                        wheelItemListener.onTrack(childData.getTitle(), childData.getId(), position);
                    }
                } else if (!wheelViewMode && RecyclerView.SCROLL_STATE_IDLE == newState) {// 静止

                    LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearManager == null) return;
                    int firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                    // 临时存储列表
                    if (childOffsetList == null) {
                        childOffsetList = new ArrayList<>();
                    } else {
                        childOffsetList.clear();
                    }
                    // 第一个与最后一个可见项之间的中间位置，也就是屏幕中间位置
                    int searchPosition = (lastVisiblePosition - firstVisiblePosition) / 2 + firstVisiblePosition;

                    // At position 0 the neighbor search is skipped and 0 is passed on;
                    // smoothToCenterScrollBy then raises it to childViewCount, the first real row.
                    if (searchPosition != 0) {
                        // 取中间位置及其前后各一项
                        for (int i = searchPosition - 1; i < searchPosition + 2; i++) {
                            View childView = recyclerView.getLayoutManager().findViewByPosition(i);
                            if (childView != null) {
                                int top = childView.getTop();
                                int height = childView.getHeight();
                                int centerY = top + height / 2;
                                ChildOffset offset = new ChildOffset(i, Math.abs(centerToTopDistance - centerY));
                                childOffsetList.add(offset);
                            }
                        }

                        // The candidate whose center is nearest centerToTopDistance wins and
                        // replaces the estimated middle position.
                        ChildOffset minOffset = minDifferItem(childOffsetList);
                        searchPosition = minOffset.position;

                    }
                    // 滚动到正中心
                    smoothToCenterScrollBy(searchPosition);
                }
            }

        });
    }

    /**
     * 查找离中心距离最小的项
     */
    private ChildOffset minDifferItem(List<ChildOffset> childOffsetList) {
        if (null == childOffsetList || childOffsetList.isEmpty()) {
            return null;
        }
        ChildOffset firstOffset = childOffsetList.get(0);
        for (ChildOffset offset : childOffsetList) {
            // The comparison uses <=, so when two rows are equally far from the middle the later
            // one in the list is returned.
            if (null != offset && offset.getDiffer() <= firstOffset.getDiffer()) {
                firstOffset = offset;
            }
        }
        return firstOffset;
    }


    /**
     * 设置适配器数据
     */
    private void setAdapter(final List<ChildWheelData> dataList) {
        // Null or empty data leaves the list without an adapter or padding, and neither mode gets
        // a scroll listener or an initial centering from here.
        if (dataList == null || dataList.isEmpty()) return;
        try {
            if (!wheelViewMode && tiledAdapter != null) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so padding is added only
                        // once even though global layout happens many times.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        centerToTopDistance = recyclerView.getHeight() / 2;
                        // Row heights above 115 are replaced by 114 before the division, and the
                        // field keeps the new value afterwards.
                        if (wheelDividerHeight > 115) wheelDividerHeight = 114;
                        // A 500px list with 100px rows gives ((500 / 100) + 1) / 2 = 3 blank rows
                        // for each end.
                        childViewCount = ((recyclerView.getHeight() / wheelDividerHeight) + 1) / 2;
                        if (dataList != null && !dataList.isEmpty()) {
                            for (int i = 0; i < childViewCount; i++) {
                                // Blank rows are inserted into the list the caller supplied, so
                                // that list grows by twice childViewCount.
                                dataList.add(0, new ChildWheelData());
                            }
                            for (int i = 0; i < childViewCount; i++) {
                                dataList.add(new ChildWheelData());
                            }
                        }
                        tiledAdapter.setData(dataList);
                        recyclerView.setAdapter(tiledAdapter);
                        tiledAdapter.notifyDataSetChanged();
                    }
                });
                addOnScrollListener();
                // After 100ms the view tries to center position childViewCount, the first real row
                // once padding exists; the clamp in smoothToCenterScrollBy keeps the target inside
                // the real rows.
                recyclerView.postDelayed(() -> smoothToCenterScrollBy(childViewCount), 100);
            } else if (wheelViewMode && bendingHolder != null) {
                bendingHolder.setData(dataList);
                bendingHolder.notifyDataSetChanged();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }

    }

    /**
     * 滚动到中间位置
     *
     * @param adapterPosition 传入当前重心位置（正中间）
     */
    private void smoothToCenterScrollBy(int adapterPosition) {
        // Only tiled mode is handled here; in wheel mode the snap helper aligns rows and the
        // scroll listener reports the selection.
        if (adapterPosition < 0 || wheelViewMode) return;
        if (recyclerView == null || tiledAdapter == null || tiledAdapter.getItemCount() <= 0) return;
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }
        // The target is clamped to the real rows: with 10 real rows and 3 blanks per side (16
        // items) it is kept between 3 and 16 - 3 - 1 = 12.
        if (adapterPosition < childViewCount) adapterPosition = childViewCount;
        if (adapterPosition > tiledAdapter.getItemCount() - childViewCount - 1)
            adapterPosition = tiledAdapter.getItemCount() - childViewCount - 1;
        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearManager == null) return;
        View view = linearManager.findViewByPosition(adapterPosition);
        // If the target row is not laid out there is no distance to measure, so nothing scrolls,
        // nothing is marked and no callback runs.
        if (view == null) return;
        int childViewHeight = view.getHeight();
        int middleHeight = childViewHeight / 2;
        int center = view.getTop() + middleHeight;
        // A positive dy means the row's center is below the middle, so the content scrolls up by
        // that many pixels.
        int dy = center - centerToTopDistance;
        recyclerView.smoothScrollBy(0, dy, interpolator);
        ChildWheelData childData = tiledAdapter.getItem(adapterPosition);
        String title = childData.getTitle();
        // The row is marked selected and the listener is notified as soon as the scroll starts,
        // without waiting for it to finish.
        tiledAdapter.checkItem(title, adapterPosition, true);
        wheelItemValue(title, childData.getId(), adapterPosition);
    }


    /**
     * 平铺 滚轮监听
     */
    @Override
    public void scrollToPositionBy(int position) {
        // Called back by TiledAdapter with an adapter position that includes the leading blank
        // rows.
        smoothToCenterScrollBy(position);
    }


    /**
     * 初始化列表并填充数据
     */
    public void sendStart() {
        if (mContext == null) return;
        initRecyclerView(mContext);
        setAdapter(childWheelDataList);
    }

    /**
     * 设置数据
     */
    public void setAdapterArrayData(List<String> childArrayList, TrackingCallback itemListener) {
        // Null or empty input returns before the listener is stored, so an earlier listener stays
        // in place.
        if (childArrayList == null || childArrayList.isEmpty()) return;

        wheelItemListener = itemListener;

        // Earlier entries are kept, so each call appends its titles to those already collected.
        if (childWheelDataList == null) {
            childWheelDataList = new ArrayList<>();
        }
        this.childArrayList = childArrayList;
        for (int i = 0, size = this.childArrayList.size(); i < size; i++) {
            String value = this.childArrayList.get(i);
            // Blank strings are skipped, so positions in the wheel can differ from indexes in the
            // input list.
            if (TextUtil.isBlankText(value)) {
                continue;
            }
            ChildWheelData bean = new ChildWheelData();
            bean.setTitle(value);
            childWheelDataList.add(bean);
        }
    }

    /**
     * 设置数据
     */
    public void setAdapterChildData(List<ChildWheelData> array, TrackingCallback itemListener) {
        // The list is stored by reference; in tiled mode setAdapter later inserts blank rows into
        // this same list.
        childWheelDataList = array;
        wheelItemListener = itemListener;
    }

    /**
     * 设置初始位置
     *
     * @param currentItemPosition 模拟点下直接跳到指定位置
     */
    public void setCurrentItem(int currentItemPosition) {
        // This has no effect before sendStart has built the list; in tiled mode the position
        // counts the leading blank rows.
        if (recyclerView == null || manager == null) return;
        // The jump places the item at the top edge without animation and does not report a
        // selection.
        manager.scrollToPositionWithOffset(currentItemPosition, 0);
    }


    /**
     * 设置滚轮item的监听
     */
    public void setOnWheelItemListener(TrackingCallback itemListener) {
        wheelItemListener = itemListener;
    }

    public void setWheelViewMode(boolean isWheelView) {
        if (mContext == null) return;
        wheelViewMode = isWheelView;
    }

    public void setRecyclerWheelViewMargin(@Nullable View centerWheelParent) {
        if (centerWheelParent == null || !wheelViewMode) return;
        int layoutHeight = centerWheelParent.getLayoutParams().height;
        // With rows 44 high, 3 rows per side and a 40-high parent, this gives 44 * 3 - 40 / 2 =
        // 112, then DimenUtil.computeMargin converts it and the sign is flipped into a negative
        // top margin.
        int marginTop = (wheelDividerHeight * wheelItemCount) - (layoutHeight / 2);
        // The LayoutParams type is chosen from the class of the given view; a view of any other
        // class leaves this view's layout params unchanged.
        if (centerWheelParent instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtil.computeMargin(marginTop) * -1;
            setLayoutParams(params);
        } else if (centerWheelParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtil.computeMargin(marginTop) * -1;
            setLayoutParams(params);
        } else if (centerWheelParent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtil.computeMargin(marginTop) * -1;
            setLayoutParams(params);
        }

    }

    /**
     * 选中项回调
     */
    @Override
    public void wheelItemValue(String value, int id, int pos) {
        // Both tiled centering and the TiledAdapter callback go through here; without a listener
        // the selection is dropped.
        if (wheelItemListener != null) {
            wheelItemListener.onTrack(value, id, pos);
        }
    }
}
