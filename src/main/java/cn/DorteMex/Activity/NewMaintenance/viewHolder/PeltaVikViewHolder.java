/*
 * Binds one selectable size option in a selector list. initView caches the row and its two child
 * views, and bindData reads the item at the given position and colors the text and check icon by
 * its selected flag.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.view.adapter.SelectorViewHolder;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.maintenance.R;

import java.util.List;

public class PeltaVikViewHolder extends SelectorViewHolder<PeltaVik> {

    private TextView contentText;
    private IconFontTextView selectedIcon;
    // The whole row is the click target.
    public View itemLayout;

    public PeltaVikViewHolder(View view, List<PeltaVik> items) {
        super(view, items);
    }

    @Override
    public void initView() {
        // bindData relies on the views cached here.
        itemLayout = view;
        contentText = (TextView) view.findViewById(R.id.tv_content);
        selectedIcon = (IconFontTextView) view.findViewById(R.id.iv_item_selected);
    }

    public void bindData(int position) {
        PeltaVik item = items.get(position);
        // Original items get a fixed label before the size; other items show the size alone.
        contentText.setText(item.isOriginal() ? new StringBuilder("原配规格：").append(item.getSize()).toString()
                : item.getSize());
        contentText.setTextColor(Color.parseColor(item.isSelected() ? "#333333" : "#999999"));
        selectedIcon.setTextColor(Color.parseColor(item.isSelected() ? "#47AB0F" : "#D9D9D9"));

    }

}
