/*
 * Applies a cell's style to its view and then runs the view and cell through init, bind and
 * unbind. bind lays out the view from the cell's StyledCell and notifies a holder that implements
 * CellLifecycleListener. It then calls the cell's bindView through the class that the
 * ClassRegistry holds for the cell's stringType. unbind repeats the listener-then-cell order for
 * unbinding. Both catch and log any exception, so a failing cell never reaches the caller.
 */
package com.dortemex.ui.component.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;
import com.dortemex.ui.component.cell.StyledCell;
import com.dortemex.ui.component.util.Logger;

/**
 * Cell 绑定机制，通过注册表里面的信息，将 View 和 Cell绑定在一起
 *
 */
public class CellBinder {
    /**
     * Maps each cell type string to its cell class; bindCell and unbindCell skip the cell's own
     * callback for types with no entry.
     */
    private ClassRegistry registry;

    public CellBinder(@NonNull ClassRegistry registry) {
        this.registry = registry;
    }

    /**
     * Called on every bind, after the style is applied; views that do not implement
     * CellLifecycleListener are left alone.
     */
    private void initCell(BaseCell cell, View holder) {
        if (holder instanceof CellLifecycleListener) {
            CellLifecycleListener listener = (CellLifecycleListener) holder;
            listener.cellInitialized(cell);
        }
    }

    /**
     * The listener's postBindView runs before the cell's bindView. The cast goes through the
     * registered class, so a cell that is not an instance of it throws ClassCastException, which
     * bind catches and logs.
     */
    private void bindCell(BaseCell cell, View holder) {
        if (holder instanceof CellLifecycleListener) {
            CellLifecycleListener listener = (CellLifecycleListener) holder;
            listener.postBindView(cell);
        }

        if (registry.hasCellClass(cell.stringType)) {
            registry.getCellClass(cell.stringType).cast(cell).bindView(holder);
        }
    }

    /**
     * Mirrors bindCell: the listener's postUnBindView runs first, then the cell's unbindView for
     * registered types.
     */
    private void unbindCell(BaseCell cell, View holder) {
        if (holder instanceof CellLifecycleListener) {
            CellLifecycleListener listener = (CellLifecycleListener) holder;
            listener.postUnBindView(cell);
        }
        if (registry.hasCellClass(cell.stringType)) {
            registry.getCellClass(cell.stringType).cast(cell).unbindView(holder);
        }
    }

    /**
     * Ensures the holder has VirtualLayoutManager layout params, then pushes the StyledCell's
     * size, aspect ratio, margin, padding and background onto it; with no style it only adds
     * default params when the view had none.
     */
    private void applyLayoutStyle(BaseCell cell, View holder) {
        ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
        // A view with no params gets MATCH_PARENT width and WRAP_CONTENT height.
        if (layoutParams == null) {
            //设置LayoutParams，使margin，padding，background，aspectRatio都生效.
            layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.setLayoutParams(layoutParams);
        }
        StyledCell styledCell = cell.getCellStyle();

        if (styledCell == null) {
            return;
        }

        //使用 VirtualLayoutManager.LayoutParams，兼容aspectRatio属性
        if (!(layoutParams instanceof VirtualLayoutManager.LayoutParams)) {
            // Other params are copied into a VirtualLayoutManager.LayoutParams that keeps width,
            // height and, for margin params, the four margins; the copy reaches the view only at
            // setLayoutParams below.
            VirtualLayoutManager.LayoutParams tmp = new VirtualLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                tmp.leftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                tmp.topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                tmp.rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
                tmp.bottomMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
            }
            layoutParams = tmp;
        }

        // The view's own margins, padding and solid background colour are recorded once per style,
        // then the flag is set, so a later bind does not record values that applyMargin and
        // applyPadding have already changed.
        if (!styledCell.isFixedLayout()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
            int[] defaultMargin = {lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
            styledCell.setDefaultMargin(defaultMargin);
            int[] defaultPadding = {holder.getPaddingLeft(), holder.getPaddingTop(), holder.getPaddingRight(), holder.getPaddingBottom()};
            styledCell.setDefaultPadding(defaultPadding);
            if (holder.getBackground() instanceof ColorDrawable) {
                styledCell.setDefaultBgColor(((ColorDrawable) holder.getBackground()).getColor());
            }
            styledCell.setFixedLayout(true);
        }
        VirtualLayoutManager.LayoutParams layoutParams1 = (VirtualLayoutManager.LayoutParams) layoutParams;

        // A width of zero or more is applied after saving the original; any negative value, which
        // includes MATCH_PARENT (-1) and WRAP_CONTENT (-2), restores the saved width. Height
        // follows the same rule.
        if (styledCell.width >= 0) {
            layoutParams1.storeOriginWidth();
            layoutParams1.width = styledCell.width;
        } else {
            layoutParams1.restoreOriginWidth();
        }

        if (styledCell.height >= 0) {
            layoutParams1.storeOriginHeight();
            layoutParams1.height = styledCell.height;
        } else {
            layoutParams1.restoreOriginHeight();
        }

        // Runs after the size rules, so a positive ratio overrides them: a width of 300 with ratio
        // 2 still ends as MATCH_PARENT by WRAP_CONTENT.
        if (styledCell.aspectRatio > 0) {
            layoutParams1.mAspectRatio = styledCell.aspectRatio;
            layoutParams1.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            layoutParams1.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
        } else {
            layoutParams1.mAspectRatio = Float.NaN;
        }

        // Margins go into the params before they are set on the view; padding and background are
        // applied to the view itself.
        styledCell.applyMargin((ViewGroup.MarginLayoutParams) layoutParams);
        holder.setLayoutParams(layoutParams);
        styledCell.applyPadding(holder);
        styledCell.applyBackground(holder);

        // Container views stop clipping children and padding, so content that reaches into the
        // padding or past the bounds is drawn.
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).setClipChildren(false);
            ((ViewGroup) holder).setClipToPadding(false);
        }
    }

    public boolean isCellValid(BaseCell cell) {
        return cell.isValid();
    }

    /**
     * Style, then init, then bind, all in one try, so a failure in any step skips the steps after
     * it and is only logged.
     */
    public void bind(BaseCell cell, View holder) {
        try {
            applyLayoutStyle(cell, holder);
            initCell(cell, holder);
            bindCell(cell, holder);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
    }

    public ClassRegistry getRegistry() {
        return registry;
    }

    /**
     * Runs only the unbind path; the layout changes made by bind stay on the view.
     */
    public void unbind(BaseCell cell, View holder) {
        try {
            unbindCell(cell, holder);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException(e);
        }
    }
}
