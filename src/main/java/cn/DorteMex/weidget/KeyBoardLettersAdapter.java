/*
 * Feeds keyboard keys to an adapter view from a list of labels. It inflates one key layout per row
 * and reuses that row through a holder kept in the view tag. Two labels, the words for delete and
 * space, are drawn as icon-font glyphs in a second text view instead of as text.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.designlibrary.R;

import java.util.List;

public class KeyBoardLettersAdapter extends BaseAdapter {
    /**
     * The list is held by reference as given. A null list makes getCount throw
     * NullPointerException.
     */
    private List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public KeyBoardLettersAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;

        View v = convertView;
        // A new row is inflated only when no recycled view is offered; a recycled view carries its
        // holder in the tag.
        if (v == null) {
            holder = new ViewHolder2();
            v = mInflater.inflate(R.layout.item_keyboard, parent, false);
            holder.keyText = v
                    .findViewById(R.id.key_board_item);
            holder.iconText = v
                    .findViewById(R.id.key_board_icon);
            v.setTag(holder);
        } else {
            holder = (ViewHolder2) v.getTag();
        }

        String title = mDatas.get(position);
        holder.keyText.setText(title);

        // Visibility is set in every branch because a recycled row may still have the other view
        // hidden from its previous label. The key text is set even when it is then hidden.
        if (TextUtils.equals(title, "删除")) {
            holder.keyText.setVisibility(View.GONE);
            holder.iconText.setVisibility(View.VISIBLE);
            holder.iconText.setText(R.string.icon_font_xe647);
        } else if (TextUtils.equals(title, "空格")) {
            holder.keyText.setVisibility(View.GONE);
            holder.iconText.setVisibility(View.VISIBLE);
            holder.iconText.setText(R.string.icon_font_xe6da);
        } else {
            holder.keyText.setVisibility(View.VISIBLE);
            holder.iconText.setVisibility(View.GONE);
        }

        return v;
    }

    public class ViewHolder2 {
        public TextView keyText;
        public TextView iconText;
    }
}
