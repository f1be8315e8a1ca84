/*
 * Adds expand and collapse toggles to the inherited flow list. Two toggle views are inflated once.
 * Their clicks set the inherited isExpanded flag and ask the inherited adapter to refresh. The
 * fold-change callback registered in the constructor, updateFoldViews, moves those views among the
 * children while expanded. findFoldIndex picks where the fold-up view goes, using its width and
 * the widths of the children counted back from lastTwoPosition.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnimUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 可展开/收起的流式布局
 */
public class ExpansionFoldLayout extends THFlowListView {
    /**
     * Holds the value from AnimUtil.getScreenWidth. It is the width of every blank spacer view
     * that updateFoldViews adds.
     */
    private int itemWidth;
    private View foldUpView;
    private View foldDownView;

    public ExpansionFoldLayout(Context context) {
        this(context, null);
    }

    public ExpansionFoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionFoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth=AnimUtil.getScreenWidth(context);
        // With a null root the views are left detached, so the same instances can be re-added.
        // They are removed before each add, because adding a view that still has a parent throws
        // IllegalStateException.
        foldUpView = LayoutInflater.from(context).inflate(R.layout.layout_fold_up, null);
        foldDownView = LayoutInflater.from(context).inflate(R.layout.layout_fold_down, null);
        foldUpView.setOnClickListener(this::onFoldUpClick);
        foldDownView.setOnClickListener(this::onFoldDownClick);
        // The callback receives four values. updateFoldViews returns at once unless the list is
        // expanded.
        setOnFoldChangeListener(this::updateFoldViews);
    }

    /**
     * 更新折叠收起图
     * @param isExpansion      是否展开了
     * @param shouldShowFold   是否显示折叠view
     * @param lastTwoPosition  倒数第二个的position
     * @param itemsWidthTotal  使用的总宽度
     */
    private void updateFoldViews(boolean isExpansion, boolean shouldShowFold, int lastTwoPosition, int itemsWidthTotal) {
        //收齐时不处理
        if (!isExpansion){
            return;
        }
        try {
            // Removing and then adding moves foldDownView to the last child index.
            removeView(foldDownView);
            addView(foldDownView);
            if (shouldShowFold) {
                removeView(foldUpView);
                // foldDownView has already been appended, so the index returned here only places
                // the fold-up view and its spacer among the items before it.
                int childCount = findFoldIndex(lastTwoPosition, itemsWidthTotal);
                addView(foldUpView, childCount);
                addView(new View(getContext()), childCount + 1, new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                removeView(foldDownView);
                addView(foldDownView);
                addView(new View(getContext()), new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    // 计算收起按钮插入的位置
    private int findFoldIndex(int lastTwoPosition, int itemsWidthTotal) {
        // This is 0 until the fold-up view has been laid out, so on the first pass the first
        // branch wins whenever itemsWidthTotal is 0 or more.
        int foldUpWidth = foldUpView.getWidth();
        int childCount = 0;
        if (foldUpWidth <= itemsWidthTotal) {
            // Example: lastTwoPosition 5, fold-up width 80, itemsWidthTotal 100 gives index 6,
            // just after that child.
            childCount = lastTwoPosition + 1;
        } else {
            // Example: fold-up width 120 and itemsWidthTotal 100, with children 5 and 4 being 50
            // and 80 wide. 120 becomes 70, then -10, so the index is 4. If the width never reaches
            // 0, the index stays at lastTwoPosition.
            childCount = lastTwoPosition;
            for (int i = lastTwoPosition; i >= 0; i--) {
                // Each pass subtracts the width of child i.
                foldUpWidth -= getChildAt(i).getWidth();
                if (foldUpWidth <= 0) {
                    childCount = i;
                    break;
                }
            }
        }
        return childCount;
    }

    @SensorsDataInstrumented
    private void onFoldUpClick(View view) {
        // Collapses the list, has the adapter rebuild the children, then records the click for
        // analytics.
        this.isExpanded = false;
        adapter.notifyDataChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFoldDownClick(View view) {
        // The reverse of onFoldUpClick: expands the list and rebuilds through the adapter.
        this.isExpanded = true;
        adapter.notifyDataChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
