/*
 * Shows PriviRaDetailModel entries in a RecyclerView, one row each, inflated from
 * item_quick_switch_models and filled by SwitchModelViewHolder. Every bind attaches a click
 * handler, which passes the row's model to the OnItemClickListener, and a long-click handler,
 * which passes the position to longClickListener. The caller stores the highlighted row with
 * setSelectedPosition, and bind reads it to pick the row background.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;

import cn.DorteMex.Activity.JaldaTia.viewholder.SwitchModelViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;

import com.android.tuhukefu.callback.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SwitchModelsAdaptor extends RecyclerView.Adapter {
    protected CommonAdapter.LongItemClickListener longClickListener;
    private Context                            context;
    /**
     * Starts at -1, which matches no adapter position, so no row is highlighted until
     * setSelectedPosition is called.
     */
    private int                                selectedPosition =
            -1;                // 当前选中索引
    private List<PriviRaDetailModel>        items;
    private OnItemClickListener<PriviRaDetailModel> itemClickListener;

    public SwitchModelsAdaptor(Context context, List<PriviRaDetailModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwitchModelViewHolder) {
            PriviRaDetailModel item = items.get(position);
            ((SwitchModelViewHolder) holder).bind(context, item);
            // The listener is replaced on each bind, so a recycled row reports the item it was
            // last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                    // Analytics click tracking runs after the callback, whether or not a listener
                    // is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommonAdapter.LongItemClickListener listener =
                            longClickListener;
                    if (listener != null) {
                        // Passes the position captured at bind time, not a position looked up at
                        // the moment of the long press.
                        listener.onLongItemClick(position);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            // The selected row wins, then row 0 gets the stroke-less white shape, and the rest get
            // the stroked white shape. Example: with selection 2, row 0 is plain white, row 1
            // stroked white and row 2 grey.
            if (position == getSelectedPosition()) {
                ((SwitchModelViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_shape_d9d9d9_solid_eeeeee_stroke_radius_8);
            } else if (position == 0) {
                ((SwitchModelViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_8);
            } else {
                ((SwitchModelViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.bg_shape_white_solid_eeeeee_stroke_radius_8);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it moves with the item's index.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwitchModelViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.item_quick_switch_models, parent, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public void setSelectedPosition(int index) {
        // Only stores the index; rows must be rebound before the new background shows.
        this.selectedPosition = index;
    }

    public void setOnItemClickListener(OnItemClickListener<PriviRaDetailModel> callback) {
        this.itemClickListener = callback;
    }
}
