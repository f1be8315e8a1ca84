/*
 * Shows SingleProperty options as single-choice rows, in either an image layout or a text layout
 * chosen by imgMode. setProperties stores a deep copy of the given items. Each holder receives the
 * adapter's list object when created and the shared click listener when bound. A click marks only
 * the clicked entry as selected, records it as the selection and redraws every row.
 */
package cn.DorteMex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.util.DeepCopier;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SingleProperty> properties;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Decides both which holder class onCreateViewHolder builds and which cast onBindViewHolder
     * applies, so the two must see the same value.
     */
    private boolean imgMode;

    /**
     * Updated by row clicks and by setSelected. setSelected only stores the reference and does not
     * change the per-item flags or redraw.
     */
    private SingleProperty selected;

    public PropertyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setProperties is first called.
        return properties != null ? properties.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (imgMode) {
            ChooseCarPartsImgViewHolder imgViewHolder = (ChooseCarPartsImgViewHolder)holder;
            imgViewHolder.bind(context, position, itemClickListener);
        } else {
            ChooseCarPartsNoImgViewHolder noImgViewHolder = (ChooseCarPartsNoImgViewHolder)holder;
            noImgViewHolder.bind(position, itemClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return imgMode ? new ChooseCarPartsImgViewHolder(inflater.inflate(R.layout.item_choose_car_parts_img,
                parent, false), properties) : new ChooseCarPartsNoImgViewHolder(inflater.inflate(R.layout.item_choose_car_parts_no_img,
                parent, false), properties);
    }

    public SingleProperty getSelected() {
        return selected;
    }

    public void setImgMode(boolean imgMode) {
        this.imgMode = imgMode;
    }

    public void setSelected(SingleProperty selected) {
        this.selected = selected;
    }

    /**
     * 设置属性，这里做了一次深拷贝，拷贝失败时直接使用传入列表中的元素
     */
    public void setProperties(List<SingleProperty> properties) {
        List<SingleProperty> list;
        try {
            list = (List) DeepCopier.deepCopyFully(properties);
        } catch (Exception e) {
            e.printStackTrace();
            list = properties;
        }
        // The list object is created once, then only emptied and refilled. This way holders that
        // received it at creation keep seeing the current items.
        if (this.properties == null) {
            this.properties = new ArrayList<>();
        } else {
            this.properties.clear();
        }
        // A null result leaves the list empty.
        if (list != null) {
            this.properties.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with three items and a click on position 1, items 0 and 2 are set to false and item
     * 1 to true. Item 1 becomes the selection, and then every row is redrawn.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

            for (int i = 0; i < properties.size(); i++) {
                if (i == position) {
                    properties.get(i).setSelected(true);
                    selected = properties.get(i);
                } else properties.get(i).setSelected(false);
            }

            notifyDataSetChanged();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
