/*
 * Binds layout cells to their views in a fixed order. bindCell first applies layout params and
 * style, then notifies a view that implements CellLifecycleListener, and finally casts the cell to
 * the class registered for its stringType and calls bindView. Unbinding mirrors this with
 * postUnBindView and unbindView. The only state is the CellClassMap given to the constructor,
 * which CellRegistry also fills through getCellClassMap. Failures in bindCell and unbindCell are
 * printed and reported to ErrorLogger rather than thrown.
 */
package app.registry;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.ui.component.cell.BaseCell;

import app.imageutil.ErrorLogger;
import com.dortemex.ui.component.cell.StyledCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class CellBinder {
    /**
     * Looked up by stringType on every bind and unbind; CellRegistry adds entries through
     * getCellClassMap.
     */
    public CellClassMap cellClassMap;

    public CellBinder(@NonNull CellClassMap cellMapping) {
        this.cellClassMap = cellMapping;
    }

    public final void initCell(BaseCell cell, View cellView) {
        if (cellView instanceof CellLifecycleListener) {
            ((CellLifecycleListener) cellView).cellInitialized(cell);
        }
    }

    public boolean isCellValid(BaseCell cell) {
        return cell.isValid();
    }

    /**
     * Layout params and style are applied before the listener calls, so cellInitialized and
     * postBindView see the final params, padding and background; an exception in any step skips
     * the rest and is reported, not rethrown.
     */
    public void bindCell(BaseCell cell, View cellView) {
        try {
            applyLayoutParams(cell, cellView);
            initCell(cell, cellView);
            applyCellBinding(cell, cellView);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.report(e);
        }
    }

    /**
     * postBindView runs before the cell's own bindView. The cast uses the class registered for
     * stringType, so a cell that is not an instance of that class throws ClassCastException, which
     * bindCell catches. Types with no registered class get only the listener call.
     */
    public final void applyCellBinding(BaseCell cell, View cellView) {
        if (cellView instanceof CellLifecycleListener) {
            ((CellLifecycleListener) cellView).postBindView(cell);
        }
        boolean isValid = cellClassMap.hasCellClass(cell.stringType);
        if (isValid) {
            cellClassMap.getCellClass(cell.stringType).cast(cell).bindView(cellView);
        }

    }


    /**
     * The listener call sits outside the try, so an exception from postUnBindView reaches
     * unbindCell, while errors from the cast or unbindView are only printed here and not reported.
     */
    public final void releaseCellView(BaseCell cell, View cellView) {
        if (cellView instanceof CellLifecycleListener) {
            ((CellLifecycleListener) cellView).postUnBindView(cell);
        }
        try {
            boolean isValid = cellClassMap.hasCellClass(cell.stringType);
            if (isValid) {
                cellClassMap.getCellClass(cell.stringType).cast(cell).unbindView(cellView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the view VirtualLayoutManager.LayoutParams and applies the cell's style. A view with
     * no params gets match-parent width and wrap-content height. With no style the method stops
     * there, leaving any other params type in place. On the first call for a style, the view's
     * current margins, padding and color background become the style's defaults and fixedLayout is
     * set, so later calls with that style do not capture them again.
     */
    public final void applyLayoutParams(BaseCell cell, View convertView) {
        ViewGroup.LayoutParams childLayoutParams = convertView.getLayoutParams();
        if (childLayoutParams == null) {
            childLayoutParams = new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT); //wrap_content
            convertView.setLayoutParams(childLayoutParams);
        }
        StyledCell cellStyle = cell.getCellStyle();
        if (cellStyle == null) {
            return;
        }

        //如果不是vlayout的Layoutparams，要复制一份vlayout的，并灌入原有LayoutParams的marginParams
        if (!(childLayoutParams instanceof VirtualLayoutManager.LayoutParams)) {
            VirtualLayoutManager.LayoutParams virtualLP = new VirtualLayoutManager.LayoutParams(childLayoutParams.width, childLayoutParams.height);
            if (childLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) childLayoutParams;
                virtualLP.leftMargin = marginLP.leftMargin;
                virtualLP.topMargin = marginLP.topMargin;
                virtualLP.rightMargin = marginLP.rightMargin;
                virtualLP.bottomMargin = marginLP.bottomMargin;
            }
            childLayoutParams = virtualLP;
        }

        if (!cellStyle.isFixedLayout()) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) childLayoutParams;
            cellStyle.setDefaultMargin(new int[]{marginLP.leftMargin, marginLP.topMargin, marginLP.rightMargin, marginLP.bottomMargin});
            cellStyle.setDefaultPadding(new int[]{convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom()});
            // Only ColorDrawable backgrounds are recorded as the default color; other drawables
            // are not.
            if (convertView.getBackground() instanceof ColorDrawable) {
                cellStyle.setDefaultBgColor(((ColorDrawable) convertView.getBackground()).getColor());
            }
            cellStyle.setFixedLayout(true);
        }

        VirtualLayoutManager.LayoutParams param = (VirtualLayoutManager.LayoutParams) childLayoutParams;

        // A non-negative width, 0 included, replaces param.width after storeOriginWidth, e.g. 300
        // sets it to 300; a negative width such as -1 calls restoreOriginWidth instead. Height
        // follows the same rule below.
        if (cellStyle.width >= 0) {
            int width = cellStyle.width;
            param.storeOriginWidth();
            param.width = width;
        } else {
            param.restoreOriginWidth();
        }

        if (cellStyle.height >= 0) {
            int height = cellStyle.height;
            param.storeOriginHeight();
            param.height = height;
        } else {
            param.restoreOriginHeight();
        }

        // A positive ratio overrides the width and height set above with MATCH_PARENT and
        // WRAP_CONTENT; zero or negative clears it to NaN.
        if (cellStyle.aspectRatio > 0) {
            float ratio = cellStyle.aspectRatio;
            param.mAspectRatio = ratio;
            // 使用宽高比时，宽高一定要设置为-1,-2
            param.width = VirtualLayoutManager.LayoutParams.MATCH_PARENT;
            param.height = VirtualLayoutManager.LayoutParams.WRAP_CONTENT;
        } else {
            param.mAspectRatio = Float.NaN;
        }

        // Margins go onto the params before setLayoutParams, so the params set on the view carry
        // the styled margins.
        cellStyle.applyMargin((ViewGroup.MarginLayoutParams) childLayoutParams);

        convertView.setLayoutParams(childLayoutParams);
        cellStyle.applyPadding(convertView);
        cellStyle.applyBackground(convertView);

        // 设置ViewGroup的clipPadding和clipChildren
        if (convertView instanceof ViewGroup) {
            ((ViewGroup) convertView).setClipChildren(false);
            ((ViewGroup) convertView).setClipToPadding(false);
        }
    }

    public CellClassMap getCellClassMap() {
        return cellClassMap;
    }

    public void unbindCell(BaseCell cell, View cellView) {
        // Catches what releaseCellView lets through, including exceptions from postUnBindView, and
        // reports them.
        try {
            releaseCellView(cell, cellView);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.report(e);
        }

    }
}
