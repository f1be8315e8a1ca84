/*
 * Shows Properties options in an image layout or a text layout chosen by imgMode, without copying
 * items and without its own selection logic. The list is created once, refilled in place by
 * setProperties and passed to each holder at creation. Clicks go to a listener supplied from
 * outside, which is handed to each holder on bind. selected changes only through setSelected.
 */
package cn.DorteMex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.automotiveProducts.Properties;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Properties> properties;

    private Context context;

    private LayoutInflater inflater;

    private boolean imgMode;

    private Properties selected;

    /**
     * Null until setItemClickListener is called. Holders receive whatever value it holds at bind
     * time.
     */
    private PropertyAdapter2.OnItemClickListener itemClickListener;

    public PropertyAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Created here and never replaced, so every holder shares the same list.
        properties = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return properties != null ? properties.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (imgMode) {
            ChooseCarPropertiesImgViewHolder imgViewHolder = (ChooseCarPropertiesImgViewHolder)holder;
            imgViewHolder.bind(context, position, itemClickListener);
        } else {
            ChooseCarPropertiesNoImgViewHolder noImgViewHolder = (ChooseCarPropertiesNoImgViewHolder)holder;
            noImgViewHolder.bind(position, itemClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return imgMode ? new ChooseCarPropertiesImgViewHolder(inflater.inflate(R.layout.item_choose_car_parts_img,
                parent, false), properties) : new ChooseCarPropertiesNoImgViewHolder(inflater.inflate(R.layout.item_choose_car_properties_no_img,
                parent, false), properties);
    }

    public Properties getSelected() {
        return selected;
    }

    public void setImgMode(boolean imgMode) {
        this.imgMode = imgMode;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelected(Properties selected) {
        this.selected = selected;
    }

    /**
     * A null list is ignored, which keeps the current items and skips the redraw. Items are copied
     * into the existing list, so the caller's later changes to its own list do not show.
     */
    public void setProperties(List<Properties> properties) {
        if (properties != null) {
            this.properties.clear();
            this.properties.addAll(properties);
            notifyDataSetChanged();
        }
    }

    /**
     * Any implementation is also a ChooseCarPropertiesAdapter.OnItemClickListener.
     */
    public interface OnItemClickListener extends ChooseCarPropertiesAdapter.OnItemClickListener {
        void onItemClick(int position);
    }
}
