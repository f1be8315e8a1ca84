package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.tireinfo.common.AskRiderItemListeners;
import cn.DorteMex.Activity.tireinfo.viewHolder.TirePromiseDialogDescVH;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromiseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the tire promise dialog: one web page (TirePromiseDialogDescVH) per promise, in the
 * order given to setData.
 */
public class TirePromiseDialogDescAdapter extends RecyclerView.Adapter<TirePromiseDialogDescVH>
        implements AskRiderItemListeners {

    private final Context context;
    private final DialogFragment dialogFragment;
    private final List<PromiseInfo> promiseInfos = new ArrayList<>();

    public TirePromiseDialogDescAdapter(Context context, DialogFragment dialogFragment) {
        this.context = context;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void setData(List<PromiseInfo> promiseInfos) {
        this.promiseInfos.clear();
        if (promiseInfos != null) {
            this.promiseInfos.addAll(promiseInfos);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TirePromiseDialogDescVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_promise_dialog, parent, false);
        return new TirePromiseDialogDescVH(view, dialogFragment);
    }

    @Override
    public void onBindViewHolder(@NonNull TirePromiseDialogDescVH holder, int position) {
        holder.bindViewData(promiseInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return promiseInfos.size();
    }
}
