/*
 * Lists live rooms by title from a private list that setData replaces as a whole, followed by a
 * full refresh. Each bound row gets a click listener that opens LiveUserActivity with the tapped
 * room put in the Intent extra "data". Rows are created from one layout, and binding happens only
 * for holders of the inner LiveViewHolder type.
 */
package cn.DorteMex.Activity.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.live.activity.LiveUserActivity;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setData copies elements into it rather than keeping the caller's list.
     */
    private List<LiveRoomInfo> items = new ArrayList<>();
    private Context context;

    public LiveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns LiveViewHolder, so this check always holds for
        // holders made by this adapter.
        if (holder instanceof LiveViewHolder) {
            ((LiveViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_live_list, parent, false));
    }

    /**
     * The argument must be non-null because addAll throws on null, and notifyDataSetChanged
     * redraws every row instead of computing a diff.
     */
    public void setData(List<LiveRoomInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public class LiveViewHolder extends BaseViewHolder {
        private TextView nameView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_live_name);
        }

        /**
         * A new listener is set on every bind so that the click opens the room now shown in this
         * recycled row rather than an earlier one.
         */
        public void bind(LiveRoomInfo data) {
            nameView.setText(data.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), LiveUserActivity.class);
                    // putExtra compiles only if LiveRoomInfo is Serializable or Parcelable, and
                    // the receiving activity reads it back under the key "data".
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                    // The click is reported to the analytics helper after the activity has been
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
