/*
 * Adapts a list of CornersBean entries into single text rows, each showing a corner's text in its
 * note colour. Rows are recycled through a view holder stored as the view's tag.
 */
package cn.DorteMex.Activity.cms.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.util.ColorUtil;

public class CMSCellCornerAdapter extends MyBaseAdapter<CornersBean> {

    public CMSCellCornerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CornerViewHolder viewHolder;
        View view = convertView;
        // A fresh row is inflated and its TextView is cached in the tag. Recycled rows reuse that
        // holder, so findViewById runs once per row view.
        if (convertView == null) {
            viewHolder = new CornerViewHolder();
            view = ViewInflateUtil.inflateView(parent, R.layout.item_cell_text_verticl_scroll, parent, false);
            viewHolder.nameText = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CornerViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(data.get(position).getCornerText());
        // Color.WHITE is given to ColorUtil.parseColor as the default colour alongside the
        // corner's note colour.
        viewHolder.nameText.setTextColor(
                ColorUtil.parseColor(data.get(position).getNoteColor(), Color.WHITE));

        return view;
    }

    public static class CornerViewHolder {
        public TextView nameText;
    }
}
