/*
 * Lists vehicle models in one of two layouts, chosen by isQaIn. In the normal layout, rows are
 * grouped by brand type: the first row of each group shows the brand type as a header and hides
 * the divider line, and later rows show the line instead. getPositionForSection and
 * getSectionForPosition support that grouping by scanning for the first entry with a matching
 * brand type. The QA layout shows only the car name.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced wholesale by addList and updateListView, which keep the caller's list object
     * itself.
     */
    private List<Vehicle> list = null;

    /**
     * Chooses the row layout. Set it before rows are bound, because a recycled view's holder has
     * only the fields its own layout filled in.
     */
    private boolean isQaIn;

    public ModelAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * Holds the caller's list directly and does not refresh the view.
     */
    public void addList(List<Vehicle> list) {
        this.list = list;
    }

    public void setQaIn(boolean qaIn) {
        isQaIn = qaIn;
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
        Vehicle vi = list.get(position);
        ModelViewHolder holder = null;
        if (convertView == null) {
            holder = new ModelViewHolder();
            if (isQaIn) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.qa_sec_car_list_item_xml, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.sec_car_item);
            }else {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_car_brand_2, null);
                holder.catalogText = (TextView) convertView
                        .findViewById(R.id.catalog);
                holder.nameText = (TextView) convertView.findViewById(xcrash.lib.R.id.title);
                holder.brandImage = (ImageView) convertView.findViewById(R.id.brand);
                holder.lineText = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.line);
                holder.brandImage.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ModelViewHolder) convertView.getTag();
        }
        // Example with types A, A, B: position 0 is the first A, so it gets a header. Position 1
        // finds A first at 0, not 1, so it shows the line. Position 2 is the first B and gets a
        // header. Headers therefore come out right only when entries of the same type are next to
        // each other.
        if (!isQaIn) {
            String section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(vi.getBrandType());
                holder.lineText.setVisibility(View.GONE);
            } else {
                holder.catalogText.setVisibility(View.GONE);
                holder.lineText.setVisibility(View.VISIBLE);
            }

            // Sets the catalog text again on every row, including rows where it is hidden.
            holder.catalogText.setText(list.get(position).getBrandType());
        }
        holder.nameText.setText(list.get(position).getCarName());
        return convertView;
    }

    /**
     * Linear scan, so each row bind costs a pass over the list up to the first match. Returns -1
     * when no entry has the type.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getBrandType();
            if (section.equals(sortStr)) {
                return i;
            }
        }
        return -1;
    }

    public String getSectionForPosition(int position) {
        return list.get(position).getBrandType();
    }

    public void updateListView(List<Vehicle> modelList) {
        this.list = modelList;
        notifyDataSetChanged();
    }

    static final class ModelViewHolder {
        // 索引
        TextView catalogText;
        // 型号名
        TextView nameText;
        // 分隔线
        TextView lineText;

        // 图片
        ImageView brandImage;
    }

}
