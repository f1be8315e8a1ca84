/*
 * Supplies the single header row of a vlayout DelegateAdapter page: a PriviRaViewHolder inflated
 * from view_topic_car_model_head and laid out in a LinearLayoutHelper. The row shows whatever
 * PriviRaDetailModel was last given to setPriviRa, which stores the model and redraws the adapter.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.adapter.listener.OnQuickTabSelectedListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.PriviRaViewHolder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class CarHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private PriviRaDetailModel priviRa;
    private List<BBSQuickTab> tabs = new ArrayList<>();
    OnQuickTabSelectedListener listener;

    public CarHeadAdapter(OnQuickTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // All binding is done in this payload overload, and the two-argument form stays empty.
        // priviRa is still null until setPriviRa is called.
        if (holder instanceof PriviRaViewHolder) {
            ((PriviRaViewHolder) holder).bindPriviRa(priviRa);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 100 for the header; onCreateViewHolder ignores viewType and always
        // builds a PriviRaViewHolder.
        return 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper each time lays this adapter's one row out as a plain vertical
        // item within the delegate layout.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflateView(parent, R.layout.view_topic_car_model_head, parent, false);
        // Binding is left to the payload overload of onBindViewHolder; the holder starts with no
        // model.
        return new PriviRaViewHolder(view);
    }

    /**
     * notifyDataSetChanged re-binds the header through the payload overload with the new model.
     */
    public void setPriviRa(PriviRaDetailModel priviRa) {
        this.priviRa = priviRa;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Always one row, even while priviRa is null.
        return 1;
    }
}
