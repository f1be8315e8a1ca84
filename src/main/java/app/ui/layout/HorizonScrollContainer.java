/*
 * Shows children in one lazily created horizontally scrolling cell, handing the header and footer
 * to that cell and passing the remaining children to the parent. The fullExpose flag is kept on
 * the container so it applies whether it is set before or after the cell exists. Scroll and focus
 * requests are forwarded only once the cell has been created.
 */
package app.ui.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.horizonScroll.HorizonScrollCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import app.layout.OffsetNotifyStickyHelper;

import java.util.List;

public class HorizonScrollContainer extends WrappingGroup {
    public HorizonScrollCell cell;
    /**
     * Kept here so a cell created later by getBannerCell starts with the same value.
     */
    public boolean fullExpose = false;

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }

    @Override
    public void updateStyle(BackgroundStyle style) {

    }

    /**
     * Does nothing until getBannerCell has created the cell.
     */
    public void focusScrollItem(int position) {
        if (cell != null) cell.focusScrollItem(position);
    }

    @Deprecated
    public RecyclerView getRecyclerView() {
        // Returns null before the cell exists.
        return cell != null ? cell.getRecyclerView() : null;
    }

    @Override
    public HorizonScrollCell getBannerCell() {
        // Created once, taking serviceManager and the current fullExpose at that moment.
        if (cell == null) {
            cell = new HorizonScrollCell();
            cell.serviceManager = serviceManager;
            cell.stringType = "cell-horizon-scroll";
            cell.setFullExpose(fullExpose);
        }
        return cell;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        HorizonScrollCell cell = getBannerCell();
        if (header != null) {
            cell.setHeaderCell(header);
            // The caller's list is changed in place so the header and footer are not also passed
            // to super.updateCells.
            if (cells != null && !cells.isEmpty()) cells.remove(header);
        }
        if (footer != null) {
            cell.setFooterCell(footer);
            if (cells != null && !cells.isEmpty()) cells.remove(footer);
        }

        super.updateCells(cells);
    }

    public void scrollToPosition(int position) {
        if (cell != null) {
            cell.scrollToPosition(position);
        }
    }

    public void setFullExpose(boolean fullExpose) {
        // Storing first and then forwarding covers both orders: an existing cell is updated now,
        // and a later cell gets the stored value.
        this.fullExpose = fullExpose;
        BaseCell cell = this.cell;
        if (cell != null) cell.setFullExpose(fullExpose);
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle newStyle, BackgroundStyle oldStyle) {
        return super.applyStyle(helper, newStyle, oldStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper baseLayoutHelper) {
        if (baseLayoutHelper instanceof OffsetNotifyStickyHelper) return baseLayoutHelper;
        return new OffsetNotifyStickyHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        // A plain BackgroundStyle, since this container reads no extra style fields.
        return new BackgroundStyle();
    }
}
