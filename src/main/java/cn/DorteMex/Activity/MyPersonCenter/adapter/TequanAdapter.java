/*
 * Binds a list of TeQuan entries to a row of cells that together fill the screen width. setData
 * swaps in the backing list. getView inflates item_hor_tequan once per recycled cell, scales its
 * icon, label and tag from the cell height, and keeps the looked-up views in a ViewHolder tag. On
 * every call it then fills the image, name, tag text and tag background from the entry at that
 * position.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.domain.TeQuan;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TequanAdapter extends BaseAdapter {

    private List<TeQuan> list;

    private Context context;
    private int level;

    public TequanAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the list reference outright and notifies nothing, so the caller must call
     * notifyDataSetChanged for the new entries to show.
     */
    public void setData(List<TeQuan> list) {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list = list;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cell size is fixed only when a cell is first inflated, so a recycled cell keeps the
        // width it got from the list size at that time.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hor_tequan, parent, false);
            // items share the screen width evenly, with a 88:98 aspect ratio
            int w = ScreenUtil.screenWidth / list.size();
            // Example: a screenWidth of 1080 and 4 items gives w = 270 and h = 270*98/88 = 300
            // with integer division.
            int h = w * 98 / 88;
            convertView.setLayoutParams(new AbsListView.LayoutParams(w, h));

            holder.itemLine = convertView.findViewById(R.id.item_line);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_img_tequan);
            holder.itemText = (TextView) convertView.findViewById(R.id.item_img_wenzi);

            holder.redTag = (TextView) convertView.findViewById(R.id.red_tag);

            // The icon side is 26/98 of the cell height: with h = 300 that is 7800/98 = 79 px, and
            // its top margin below is 4500/98 = 45 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((26 * h) / 98, (26 * h) / 98);
            lp.setMargins(0, (15 * h) / 98, 0, 0);
            holder.itemImage.setLayoutParams(lp);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, (9 * h) / 98, 0, 0);
            holder.itemText.setLayoutParams(lp2);

            // Reuses the tag's own params from the layout, so its parent there must be a
            // LinearLayout or this cast fails.
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) holder.redTag.getLayoutParams();
            lp3.setMargins(0, (9 * h) / 98, 0, 0);
            holder.redTag.setLayoutParams(lp3);
            holder.redTag.setMaxLines(1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled cell may carry either state; the line is
        // hidden only for the last item.
        if (position == list.size() - 1) {
            holder.itemLine.setVisibility(View.GONE);
        } else {
            holder.itemLine.setVisibility(View.VISIBLE);
        }

        TeQuan data = list.get(position);

        ImageLoader.getInstance(context).displayImage(data.getImage(), holder.itemImage);

        holder.itemText.setText(data.getName());

        // Only 0 and 1 pick a background; any other value leaves whatever background the cell last
        // had.
        if (data.getIsClick() == 0) {
            holder.redTag.setBackgroundResource(R.drawable.wait_comment_gray);
        } else if (data.getIsClick() == 1) {
            holder.redTag.setBackgroundResource(R.drawable.wait_comment);
        }
        holder.redTag.setText(data.getFootTitle());

        return convertView;
    }

    class ViewHolder {
        View itemLine;
        ImageView itemImage;
        TextView itemText;
        TextView redTag;
    }

}
