/*
 * Supplies TableAdapter's content: column, row and section counts, the section entities, callbacks
 * that fill a row's text cells or a left-column icon, and the close-icon listener, which may be
 * null.
 */
package cn.DorteMex.Activity.TirChoose.view.fixtablelayout.data;

import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.adapter.TireSelectAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionEntity;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.List;

public interface TableDataSource {

    int getColumnCount();

    int getItemCount();

    int getSectionCount();

    void bindSectionIcon(int position, IconFontTextView iconFontTextView);

    void fillRowCells(int position, List<TextView> views);

    TireSectionEntity getSection(int position);

    TireSelectAdapter.OnItemClickListener getItemClickListener();

}
