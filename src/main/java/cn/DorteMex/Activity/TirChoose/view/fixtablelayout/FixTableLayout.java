package cn.DorteMex.Activity.TirChoose.view.fixtablelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.TirChoose.adapter.FixTableAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionContent;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionEntity;
import cn.DorteMex.Activity.TirChoose.view.fixtablelayout.inter.IDataAdapter;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * Comparison table with a fixed first column: the section names stay on the left while the tire
 * columns scroll sideways. The header sections come first (a tap on one of their cells reports
 * that column to the adapter's click listener), then the body rows the adapter binds.
 */
public class FixTableLayout extends LinearLayout {

    private static final int ROW_HEIGHT_DP = 46;

    private final LinearLayout labelColumn;
    private final LinearLayout cellRows;
    private IDataAdapter adapter;

    public FixTableLayout(Context context) {
        this(context, null);
    }

    public FixTableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        labelColumn = new LinearLayout(context);
        labelColumn.setOrientation(VERTICAL);
        addView(labelColumn, new LayoutParams(getCellWidth(), LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        cellRows = new LinearLayout(context);
        cellRows.setOrientation(VERTICAL);
        scrollView.addView(cellRows, new HorizontalScrollView.LayoutParams(
                HorizontalScrollView.LayoutParams.WRAP_CONTENT, HorizontalScrollView.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setAdapter(IDataAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Removes the drawn rows, before the table is drawn again for fewer columns.
     */
    public void contentDelUpdate(int columnCount) {
        labelColumn.removeAllViews();
        cellRows.removeAllViews();
    }

    /**
     * Draws the table again with columnCount tire columns.
     */
    public void contentDataUpdate(int columnCount) {
        contentDelUpdate(columnCount);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getColumnCount(); i++) {
            TireSectionEntity section = adapter.getSection(i);
            TextView label = createCell();
            label.setText(section != null ? section.getSectionName() : "");
            labelColumn.addView(label);
            List<TextView> cells = addCellRow(columnCount);
            List<TireSectionContent> values = section != null ? section.getSectionValues() : null;
            for (int column = 0; column < cells.size(); column++) {
                TextView cell = cells.get(column);
                if (values != null && column < values.size() && values.get(column) != null) {
                    cell.setText(values.get(column).getValue());
                }
                final int clickedColumn = column;
                cell.setOnClickListener(v -> {
                    FixTableAdapter.OnItemClickListener listener = adapter.getItemClickListener();
                    if (listener != null) {
                        listener.OnItemClick(clickedColumn);
                    }
                });
            }
        }
        for (int row = 0; row < adapter.getItemCount(); row++) {
            IconFontTextView label = new IconFontTextView(getContext());
            styleCell(label);
            adapter.bindIconText(row, label);
            labelColumn.addView(label);
            adapter.bindRowTexts(row, addCellRow(columnCount));
        }
    }

    private List<TextView> addCellRow(int columnCount) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        List<TextView> cells = new ArrayList<>();
        for (int column = 0; column < columnCount; column++) {
            TextView cell = createCell();
            row.addView(cell);
            cells.add(cell);
        }
        cellRows.addView(row);
        return cells;
    }

    private TextView createCell() {
        TextView cell = new TextView(getContext());
        styleCell(cell);
        return cell;
    }

    private void styleCell(TextView cell) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                getResources().getDisplayMetrics());
        cell.setLayoutParams(new LayoutParams(getCellWidth(), height));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setMaxLines(2);
    }

    private int getCellWidth() {
        return AppConfig.screenWidth / 4;
    }
}
