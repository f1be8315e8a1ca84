/*
 * Draws a grid of category names for the quick filter and styles each cell from the owning
 * GridView's checked state. A checked cell gets red, fake-bold text and a visible chosen marker;
 * an unchecked one gets grey, regular text with the marker removed. The adapter keeps no selection
 * of its own, so callers change checks on the GridView and then call notifyDataSetChanged to
 * restyle.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.dortemex.kf.R;

public class FilterItemGridQuickAdapter extends MyBaseAdapter<SearchCategoryIndex> {

    private final GridView gridView;

    private boolean isBrand = false;

    public FilterItemGridQuickAdapter(Context context, GridView gridView) {
        super(context);
        this.gridView = gridView;
    }

    /**
     * Inflates the row layout against the parent without attaching it, and caches the name and
     * chosen-marker views.
     */
    class QuickItemHolder {
        TextView textView, chosenView;
        View itemView;

        public QuickItemHolder(ViewGroup parent) {
            this.itemView = LayoutInflater.from(parent.getContext())
                    .inflate(cn.DorteMex.android.R.layout.item_drop_down_menu_filter_search_list, parent, false);
            this.textView = itemView.findViewById(cn.DorteMex.android.R.id.tv_drop_down_menu_filter_content);
            this.chosenView = itemView.findViewById(cn.DorteMex.android.R.id.tv_selected_chosen);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickItemHolder holder;
        if (convertView == null) {
            holder = new QuickItemHolder(parent);
            convertView = holder.itemView;
            // Plain tag: the recycle branch casts it straight back to the holder.
            convertView.setTag(holder);
        } else {
            holder = (QuickItemHolder) convertView.getTag();
        }
        String name = data.get(position).getName();
        if (isBrand) {
            name = name.replace("/", "\n");
        }
        holder.textView.setText(name);
        // Text colour, boldness and marker visibility are all reset in both branches, so recycled
        // rows carry no stale styling.
        if (gridView.isItemChecked(position)) {
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.home_red));
            holder.textView.getPaint().setFakeBoldText(true);
            holder.chosenView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color4B5466));
            holder.textView.getPaint().setFakeBoldText(false);
            // GONE rather than INVISIBLE, so an unchecked row frees the marker's space.
            holder.chosenView.setVisibility(View.GONE);
        }
        return convertView;
    }


}
