/*
 * Feeds a fixed-header tire table through TableDataSource. Each TireSectionEntity is one row: its
 * name goes in the header cell and its section values fill the data cells. Two lists are kept.
 * rows, given to the constructor, answers getSectionCount and getSection, while displayRows,
 * filled by setRows, drives getItemCount, bindSectionIcon and fillRowCells. A row whose section
 * has a remark shows a question mark after its name and opens a dialog with the remark when
 * tapped.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.entity.TireSectionContent;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionEntity;
import cn.DorteMex.Activity.TirChoose.view.fixtablelayout.data.TableDataSource;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.IOSAlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TireSelectAdapter implements TableDataSource {

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * getColumnCount reports this to the table as its column count, and setSelectedIndex replaces
     * it without any refresh.
     */
    public int selectedIndex;

    public List<TireSectionEntity> rows;
    public List<TireSectionEntity> displayRows;

    public OnItemClickListener clickListener;

    public TireSelectAdapter(List<TireSectionEntity> rows, int selectedIndex) {
        this.rows = rows;
        // displayRows starts empty, so the table has no items until setRows is called, whatever
        // the constructor's list holds.
        this.displayRows = new ArrayList<>();
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getSectionCount() {
        return rows.size();
    }

    @Override
    public TireSectionEntity getSection(
            int sectionIndex) {
        return rows.get(sectionIndex);
    }

    @Override
    public void bindSectionIcon(int position, final IconFontTextView v) {
        TireSectionEntity entity = displayRows.get(position);
        if (entity == null) {
            return;
        }
        final String remark = entity.getRemark();
        if (!CarTextUtils.isEmptyOrNull(remark)) {
            // The name is trimmed before the space and the question-mark resource are appended.
            // The click handler captures this row's remark, so each label opens its own text.
            v.setText(entity.getSectionName().trim() + " " + v.getContext().getResources().getString(R.string.question_mark));
            v.setOnClickListener(view -> onRemarkClicked(v, remark,view));
        } else {
            v.setText(entity.getSectionName());

        }
    }
    @SensorsDataInstrumented
    private void onRemarkClicked(IconFontTextView v, String remark, View view) {
        showRemarkDialog(v.getContext(), remark);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @Override
    public OnItemClickListener getItemClickListener() {
        return getItemClickListener2();
    }

    public OnItemClickListener getItemClickListener2() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        return displayRows.size();
    }

    @Override
    public int getColumnCount() {
        return selectedIndex;
    }

    @Override
    public void fillRowCells(int position, List<TextView> cellViews) {
        TireSectionEntity rowData = displayRows.get(position);
        if (rowData == null) {
            return;
        }
        String name = rowData.getSectionName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        List<TireSectionContent> values = rowData.getSectionValues();
        // Cells are filled only when the cell count matches the value count exactly. With three
        // cells and two values nothing is written, and the cells keep their earlier text.
        if (values == null || values.isEmpty() || cellViews == null || cellViews.isEmpty() || cellViews.size() != values.size()) {
            return;
        }
        for (int i = 0; i < cellViews.size(); i++) {
            TextView textView = cellViews.get(i);
            if (textView == null) {
                continue;
            }
            TireSectionContent content = values.get(i);
            if (content == null) {
                continue;
            }
            // In the row named 品牌 each slash becomes a space, so "A/B" shows as "A B", and an
            // empty value leaves the cell untouched. Every other row shows "--" for an empty
            // value.
            if (TextUtils.equals(name, "品牌")) {
                String value = content.getValue();
                if (!TextUtils.isEmpty(value) && value.contains("/")) {
                    textView.setText(value.replace("/", " "));
                } else if (!TextUtils.isEmpty(value)) {
                    textView.setText(value);
                }
            } else {
                String value = content.getValue();
                if (!TextUtils.isEmpty(value)) {
                    textView.setText(value);
                } else {
                    textView.setText("--");
                }
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Copies the list's elements into displayRows instead of keeping the list, so later changes to
     * the caller's list are not seen. The argument must be non-null, because ArrayList.addAll
     * throws on null.
     */
    public void setRows(List<TireSectionEntity> rows) {
        if (displayRows == null) {
            displayRows = new ArrayList<>();
        }
        displayRows.clear();
        displayRows.addAll(rows);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showRemarkDialog(Context context, String msg) {
        // The context is cast to Activity, so it must be one or the cast throws
        // ClassCastException. The dialog hides its title and shows only the remark text.
        final Dialog remarkDialog = new IOSAlertDialog.Builder((Activity) context)
                .setMessage(msg)
                .setTitleHidden(true).create();
        remarkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.cancel();
            }
        });
        remarkDialog.show();
    }

}
