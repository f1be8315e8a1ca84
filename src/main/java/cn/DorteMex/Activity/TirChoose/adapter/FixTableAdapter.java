/*
 * Supplies a fixed table view through IDataAdapter from two lists. The entities list backs
 * getSection and getColumnCount. The displayEntities list is what bindRowTexts, bindIconText and
 * getItemCount read. Each displayed row fills its text views position by position from its section
 * values. Its header cell shows the section name, and when a remark exists it adds a question mark
 * and a click that opens the remark in a dialog.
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
import cn.DorteMex.Activity.TirChoose.view.fixtablelayout.inter.IDataAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.IOSAlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FixTableAdapter implements IDataAdapter {

    /**
     * Full section list, kept as the reference passed to the constructor, not as a copy.
     */
    public List<TireSectionEntity> entities;

    /**
     * Rows rendered by the table. Every bind method indexes into this list by row.
     */
    public List<TireSectionEntity> displayEntities;

    public int columnCount;

    public OnItemClickListener itemClickListener;

    public FixTableAdapter(List<TireSectionEntity> entities, int columnCount) {
        this.entities = entities;
        // Starts empty so getItemCount returns 0 until setDisplayEntities fills it.
        this.displayEntities = new ArrayList<>();
        this.columnCount = columnCount;
    }

    public void setDisplayEntities(List<TireSectionEntity> displayEntities) {
        // The public field may have been set to null from outside, so it is recreated before use.
        if (this.displayEntities == null) {
            this.displayEntities = new ArrayList<>();
        }
        // Copies the entries into the held list instead of keeping the caller's list. A later
        // change to the caller's list therefore does not reach the table. A null argument makes
        // addAll throw.
        this.displayEntities.clear();
        this.displayEntities.addAll(displayEntities);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        // Delegates to the plain getter so both names return the same field.
        return getOnItemClickListener();
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return displayEntities.size();
    }

    @Override
    public int getRowCount() {
        // Reports the value stored by the constructor or setColumnCount.
        return columnCount;
    }

    @Override
    public TireSectionEntity getSection(int index) {
        return entities.get(index);
    }

    @Override
    public int getColumnCount() {
        // Reports how many sections the entities list holds.
        return entities.size();
    }

    @Override
    public void bindRowTexts(int rowNum, List<TextView> textViews) {
        // rowNum must be inside displayEntities. An index out of range throws before any of the
        // guards below run.
        TireSectionEntity entity = displayEntities.get(rowNum);
        if (entity == null) {
            return;
        }
        String sectionName = entity.getSectionName();
        if (TextUtils.isEmpty(sectionName)) {
            return;
        }
        List<TireSectionContent> sectionValue = entity.getSectionValues();
        if (sectionValue == null || sectionValue.isEmpty()) {
            return;
        }
        if (textViews == null || textViews.isEmpty()) {
            return;
        }
        // Values map to text views one to one by position. For example, 3 views against 4 values
        // binds nothing, leaving every view as it was.
        if (textViews.size() != sectionValue.size()) {
            return;
        }
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (textView == null) {
                continue;
            }
            TireSectionContent content = sectionValue.get(i);
            if (content == null) {
                continue;
            }
            if (TextUtils.equals(sectionName, "品牌")) {
                // Brand values show slashes as spaces; empty brand values leave the text untouched
                String value = content.getValue();
                // For example, a value "A/B" is shown as "A B".
                if (!TextUtils.isEmpty(value) && value.contains("/")) {
                    value = value.replace("/", " ");
                    textView.setText(value);
                } else if (!TextUtils.isEmpty(value)) {
                    textView.setText(value);
                }
            } else {
                String value = content.getValue();
                if (!TextUtils.isEmpty(value)) {
                    textView.setText(value);
                } else {
                    // Every other section shows "--" for an empty or null value, so the cell is
                    // overwritten instead of keeping earlier text.
                    textView.setText("--");
                }
            }
        }
    }

    @Override
    public void bindIconText(int index, IconFontTextView textView) {
        TireSectionEntity entity = displayEntities.get(index);
        if (entity == null) {
            return;
        }
        String remark = entity.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            // With a remark, the trimmed section name is followed by a space and the question_mark
            // string, and the whole cell opens the dialog.
            textView.setText(entity.getSectionName().trim() + " " + textView.getContext().getResources().getString(R.string.question_mark));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    showRemarkDialog(textView.getContext(), remark);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            textView.setText(entity.getSectionName());
            // The listener is cleared so that a view bound earlier for a row with a remark does
            // not keep opening a dialog.
            textView.setOnClickListener(null);
        }
    }

    public void showRemarkDialog(Context context, String remark) {
        // The context must be an Activity. Any other Context throws ClassCastException at this
        // cast.
        Dialog dialog = new IOSAlertDialog.Builder((Activity) context)
                .setMessage(remark)
                .setCancelable(true)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This parameter shadows the local dialog and refers to the dialog being
                // dismissed.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Nothing in this adapter calls it. getItemClickListener hands it to whoever uses the
     * IDataAdapter.
     */
    public interface OnItemClickListener {
        void OnItemClick(int columnNum);
    }
}
