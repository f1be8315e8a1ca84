package cn.DorteMex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.automotiveProducts.Properties;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one car property step: image rows laid out horizontally when every option has an
 * image (setHorizontal), text rows otherwise. Taps go to the OnItemClickListener, which keeps the
 * selection and hands the list back through setProperties.
 */
public class ChooseCarPropertiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Tap on the zoom icon of an image row; without one the row opens the image preview itself.
     */
    public interface OnZoomClickListener {
        void onZoomClick(int position);
    }

    private final Context context;
    private final List<Properties> properties = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnZoomClickListener onZoomClickListener;
    private boolean horizontal;

    public ChooseCarPropertiesAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnZoomClickListener(OnZoomClickListener listener) {
        this.onZoomClickListener = listener;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        notifyDataSetChanged();
    }

    public void setProperties(List<Properties> list) {
        if (list != properties) {
            properties.clear();
            if (list != null) {
                properties.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return horizontal ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new ChooseCarPropertiesImgViewHolder(
                    inflater.inflate(R.layout.item_choose_car_parts_img, parent, false), properties);
        }
        return new ChooseCarPropertiesNoImgViewHolder(
                inflater.inflate(R.layout.item_choose_car_properties_no_img, parent, false), properties);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChooseCarPropertiesImgViewHolder) {
            ((ChooseCarPropertiesImgViewHolder) holder).bind(context, position, onItemClickListener);
            if (onZoomClickListener != null) {
                View zoomIn = holder.itemView.findViewById(R.id.zoomIn);
                if (zoomIn != null) {
                    zoomIn.setOnClickListener(v -> onZoomClickListener.onZoomClick(position));
                }
            }
        } else if (holder instanceof ChooseCarPropertiesNoImgViewHolder) {
            ((ChooseCarPropertiesNoImgViewHolder) holder).bind(position, onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }
}
