/*
 * Lists service names as single text rows using the right_inter_serve_item layout. The list can be
 * set two ways: addList swaps it in silently and skips null, while updateListView swaps it in and
 * refreshes the view.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ServeAdapter extends BaseAdapter
{

    private Context mContext;

    private List<String> list;
    
    static final class ServeViewHolder
    {
        TextView nameText;
    }

    public ServeAdapter(Context context)
    {
        mContext = context;
        // Starts empty so the adapter reports no rows until a list is supplied.
        list = new ArrayList<String>();
    }

    public void addList(List<String> list1)
    {
        if (list1 != null)
        {
            list = list1;
        }

    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ServeViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its text view is cached in
        // the holder kept as the tag.
        if (convertView == null)
        {
            holder = new ServeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.right_inter_serve_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else
        {
            holder = (ServeViewHolder) convertView.getTag();
        }

        String servename = list.get(position);
        holder.nameText.setText(servename);

        return convertView;
    }

    /**
     * Takes the caller's list as is and must not receive null, since getCount reads its size. An
     * empty list shows no rows.
     */
    public void updateListView(List<String> list1)
    {
        this.list = list1;
        notifyDataSetChanged();
    }
}
