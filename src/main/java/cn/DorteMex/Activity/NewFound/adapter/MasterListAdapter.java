package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewFound.Domain.Master;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The recommended experts of MasterListActivity: head, name, identity, car and like count of each
 * expert; the footer row is handled by BaseFootViewAdapter.
 */
public class MasterListAdapter extends BaseFootViewAdapter<Master> {

    public MasterListAdapter(Activity activity, LoadMoreListener listener) {
        super(activity, listener);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new MasterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_found_master, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MasterViewHolder) {
            ((MasterViewHolder) holder).bind(data.get(position));
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    static class MasterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView identity;
        private final TextView vehicle;
        private final TextView praise;

        MasterViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.master_head);
            name = itemView.findViewById(R.id.master_name);
            identity = itemView.findViewById(R.id.master_identity);
            vehicle = itemView.findViewById(R.id.master_vehicle);
            praise = itemView.findViewById(R.id.master_praise);
        }

        void bind(Master master) {
            ImageLoaderUtil.getInstance(itemView.getContext()).displayImage(R.drawable.lable_zhanwei,
                    R.drawable.lable_zhanwei, master.getUserHead(), head);
            name.setText(master.getUserName());
            identity.setText(master.getUserIdentityName());
            vehicle.setText(master.getVehicle());
            praise.setText(String.valueOf(master.getPraise()));
        }
    }
}
