/*
 * Supplies a table widget with its column, row and item counts, the section entity for each row
 * and an item click listener. It also fills one row's text views and its icon-font view by index.
 */
package cn.DorteMex.Activity.TirChoose.view.fixtablelayout.inter;

import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.adapter.FixTableAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionEntity;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.List;

public interface IDataAdapter {

    int getColumnCount();

    int getRowCount();

    int getItemCount();

    TireSectionEntity getSection(int row);

    FixTableAdapter.OnItemClickListener getItemClickListener();

    void bindRowTexts(int i, List<TextView> textViews);

    void bindIconText(int i, IconFontTextView iconFontTextView);

}
