package cn.DorteMex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice among the values of one car property: rows with an image when every value has one
 * (setHasImg), text rows otherwise. A tap selects that value and clears the others; the chosen
 * value is read with getSingleProperty.
 */
public class ChooseCarPartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SingleProperty> singlePropertyList = new ArrayList<>();
    private SingleProperty singleProperty;
    private boolean hasImg;

    public ChooseCarPartsAdapter(Context context) {
        this.context = context;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
        notifyDataSetChanged();
    }

    public void setSinglePropertyList(List<SingleProperty> list) {
        singlePropertyList.clear();
        if (list != null) {
            singlePropertyList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks property as the chosen value (null clears the choice).
     */
    public void setSingleProperty(SingleProperty property) {
        this.singleProperty = property;
        for (SingleProperty item : singlePropertyList) {
            if (item != null) {
                item.setSelected(item == property);
            }
        }
        notifyDataSetChanged();
    }

    public SingleProperty getSingleProperty() {
        return singleProperty;
    }

    @Override
    public int getItemViewType(int position) {
        return hasImg ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new ChooseCarPartsImgViewHolder(
                    inflater.inflate(R.layout.item_choose_car_parts_img, parent, false), singlePropertyList);
        }
        return new ChooseCarPartsNoImgViewHolder(
                inflater.inflate(R.layout.item_choose_car_parts_no_img, parent, false), singlePropertyList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PropertyAdapter.OnItemClickListener listener = this::onItemClick;
        if (holder instanceof ChooseCarPartsImgViewHolder) {
            ((ChooseCarPartsImgViewHolder) holder).bind(context, position, listener);
        } else if (holder instanceof ChooseCarPartsNoImgViewHolder) {
            ((ChooseCarPartsNoImgViewHolder) holder).bind(position, listener);
        }
    }

    @Override
    public int getItemCount() {
        return singlePropertyList.size();
    }

    private void onItemClick(int position) {
        if (position >= 0 && position < singlePropertyList.size()) {
            setSingleProperty(singlePropertyList.get(position));
        }
    }
}
