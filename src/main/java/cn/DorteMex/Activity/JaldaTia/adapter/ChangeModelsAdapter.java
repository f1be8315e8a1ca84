/*
 * Each row is inflated from item_change_models into a ChangeModelsHolder, then filled by the
 * holder's bind with the context and the model at that position. The list is kept by reference, so
 * changes to it show only after the owner notifies the adapter, and a null list counts as zero
 * rows. The click callback is read when a tap happens, not when the row is bound, so setting it
 * later still reaches rows already on screen.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.Activity.JaldaTia.viewholder.ChangeModelsHolder;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.kf.R;

import com.android.tuhukefu.callback.StringCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Lists PriviRaDetailModel rows in a RecyclerView; a row tap hands that row's model to the
 * optional callback.
 */
public class ChangeModelsAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<PriviRaDetailModel> models;

    private StringCallback<PriviRaDetailModel> clickCallback;

    public ChangeModelsAdapter(Context context, List<PriviRaDetailModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id names a slot in the list rather than a
        // particular model.
        return position;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes ChangeModelsHolder instances, so this check passes for
        // every holder built here.
        if (holder instanceof ChangeModelsHolder) {
            PriviRaDetailModel model = models.get(position);
            ChangeModelsHolder modelsHolder = (ChangeModelsHolder) holder;
            modelsHolder.bind(context, model);
            // A new listener replaces the old one on each bind, so a recycled row reports the
            // model it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (clickCallback != null) {
                        clickCallback.onResult(model);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_change_models, parent, false);
        return new ChangeModelsHolder(view);
    }

    public void setClickCallback(StringCallback<PriviRaDetailModel> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
