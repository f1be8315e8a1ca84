/*
 * Feeds a grid-style keyboard from a list of key labels. The last entry acts as the delete key:
 * its label stays in the layout but is invisible, and the delete icon is shown in its place. Each
 * row's views are looked up once and then reused through the tag on a recycled view.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.List;

public class KeyBoardAdapter extends android.widget.BaseAdapter {

    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public KeyBoardAdapter(Context context, List<String> mDatas) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, because the count and every lookup
        // read it directly.
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KeyBoardViewHolder holder;
        if (view == null) {
            holder = new KeyBoardViewHolder();
            // Attached to the parent only for layout params; the grid adds the view itself.
            view = mInflater.inflate(R.layout.top_keyboard_item,
                    viewGroup, false);

      holder.keyText=(TextView)view .findViewById(R.id.key_board);
      holder.deleteView=   view.findViewById(R.id.wz_Delete);
            view.setTag(holder);
        } else {
            // A recycled view already carries its holder, so findViewById is skipped.
            holder = (KeyBoardViewHolder)view.getTag();
        }

        // With 10 labels, only position 9 becomes the delete key. INVISIBLE keeps that cell's text
        // space, so the icon sits in a cell the same size as the others.
        if (mDatas.size() - 1 == i) {
            holder.keyText.setText(mDatas.get(i));
            holder.keyText.setVisibility(View.INVISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            // Visibility is reset on both branches, because a recycled view may last have been the
            // delete cell.
            holder.keyText.setText(mDatas.get(i));
            holder.keyText.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
        }
        //View.setScaleX / setScaleY (0.6F) 缩小0.6倍
        holder.deleteView.setScaleX(0.6F);
        // The scale is applied on every bind, including rows where the icon is GONE.
        holder.deleteView.setScaleY(0.6F);
        return view;
    }

    public class KeyBoardViewHolder {
        public TextView keyText;
        public View deleteView;
    }
}
